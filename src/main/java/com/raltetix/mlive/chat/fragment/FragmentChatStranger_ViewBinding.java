/*
 * Binds and clears the three view fields of FragmentChatStranger: the constructor looks each view
 * up by id in the inflated root and assigns it, and unbind sets them back to null.
 */
package com.raltetix.mlive.chat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class FragmentChatStranger_ViewBinding<T extends FragmentChatStranger> implements Unbinder {
    protected T target;

    @UiThread
    public FragmentChatStranger_ViewBinding(T target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing from the layout or the view has another
        // type.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.swipeRefreshChatRoomFriendLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshChatRoomFriendLayout, "field 'swipeRefreshChatRoomFriendLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.coordinatorLayout = null;
        target.swipeRefreshChatRoomFriendLayout = null;
        target.recyclerView = null;

        this.target = null;
    }
}
