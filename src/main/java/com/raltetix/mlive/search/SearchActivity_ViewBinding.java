/*
 * Connects SearchActivity's view fields to the views in its layout by id and routes back-icon
 * clicks to onBackEvent; unbind undoes both. ButterKnife.bind in SearchActivity.onCreate
 * constructs it against the activity's window. Every lookup is required, so a missing id or a view
 * of the wrong type throws during construction, with the quoted field name in the message. An
 * instance can be unbound only once.
 */
package com.raltetix.mlive.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener after the target field has been nulled.
     */
    private View toolbarBackIconView;

    @UiThread
    public SearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One view serves both as the field and as the click source, so it is looked up once and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBackEvent'");
        target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
        toolbarBackIconView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run again, so
        // a fast double tap reaches onBackEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked View to ImageView to match onBackEvent's parameter.
                target.onBackEvent(Utils.castParam(p0, "doClick", 0, "onBackEvent", 0));
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_not_found, "field 'txtEmpty'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'progressBar'", ImageView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'searchView'", SearchView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        target.rlContainerRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlContainerRecyclerView, "field 'rlContainerRecyclerView'", RelativeLayout.class);
        target.rlContainerSearch = Utils.findRequiredViewAsType(source, R.id.rlContainerSearch, "field 'rlContainerSearch'", RelativeLayout.class);
        target.rlContainerSearchNotFound = Utils.findRequiredViewAsType(source, R.id.rlContainerNotFound, "field 'rlContainerSearchNotFound'", RelativeLayout.class);
        target.tvActionSearch = Utils.findRequiredViewAsType(source, R.id.tvActionSearch, "field 'tvActionSearch'", TextView.class);
        target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tvSearchTitle, "field 'tvSearchTitle'", TextView.class);
        target.tvSearchNotFoundTitle = Utils.findRequiredViewAsType(source, R.id.tvSearchNotFoundTitle, "field 'tvSearchNotFoundTitle'", TextView.class);
        target.tvSearchNotFoundDesc = Utils.findRequiredViewAsType(source, R.id.tvSearchNotFoundDesc, "field 'tvSearchNotFoundDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarBackIcon = null;
        target.recyclerView = null;
        target.txtEmpty = null;
        target.progressBar = null;
        target.searchView = null;
        target.mainLayout = null;
        target.rlContainerRecyclerView = null;
        target.rlContainerSearch = null;
        target.rlContainerSearchNotFound = null;
        target.tvActionSearch = null;
        target.tvSearchTitle = null;
        target.tvSearchNotFoundTitle = null;
        target.tvSearchNotFoundDesc = null;

        // Removing the listener drops its reference to target, so the view no longer keeps the
        // activity reachable.
        toolbarBackIconView.setOnClickListener(null);
        toolbarBackIconView = null;

        this.target = null;
    }
}
