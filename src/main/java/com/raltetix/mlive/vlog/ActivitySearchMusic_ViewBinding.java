/*
 * Looks up ActivitySearchMusic's views under a root view, stores them in the activity's fields,
 * and clears them again on unbind. The constructor does every lookup at once, so each id must
 * exist under source or construction fails.
 */
package com.raltetix.mlive.vlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class ActivitySearchMusic_ViewBinding<T extends ActivitySearchMusic> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public ActivitySearchMusic_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it; a missing id or another view
    // type throws, naming the quoted field.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchView'", SearchView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvActionSearch, "field 'tvSearch'", TextView.class);
    target.toolbarBackIcon = Utils.findRequiredViewAsType(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    target.toolbarCloseIcon = Utils.findRequiredViewAsType(source, R.id.toolbarCloseIcon, "field 'toolbarCloseIcon'", ImageView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleVlogToolbar, "field 'tvTitleToolbar'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerMusic = Utils.findRequiredViewAsType(source, R.id.recycler_music, "field 'recyclerMusic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchView = null;
    target.tvSearch = null;
    target.toolbarBackIcon = null;
    target.toolbarCloseIcon = null;
    target.ivLoading = null;
    target.tvTitleToolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerMusic = null;

    // Dropping the reference last means this binding object no longer keeps the activity
    // reachable.
    this.target = null;
  }
}
