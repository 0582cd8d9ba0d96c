/*
 * Binds the fragment's recyclerView and swipe_refresh_layout views into its fields when built with
 * the inflated view, and nulls them on unbind so the fragment holds no views afterwards.
 */
package com.raltetix.mlive.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class FragmentSubscriberList_ViewBinding<T extends FragmentSubscriberList> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentSubscriberList_ViewBinding(T target, View source) {
    this.target = target;

    // Looked up by the id recyclerView; a missing view or one of another type throws with a
    // message naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
