/*
 * Binds the nine views of ActivitySelectMusic from a root view into the activity's fields, and
 * nulls them again on unbind. The constructor and unbind share target. The constructor sets it and
 * fills the fields, while unbind checks it, clears the same fields and resets it, so a second
 * unbind throws.
 */
package com.raltetix.mlive.vlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class ActivitySelectMusic_ViewBinding<T extends ActivitySelectMusic> implements Unbinder {
  protected T target;

  /**
   * Runs on the main thread and writes the activity's fields directly, so those fields must be
   * visible to this class in the same package rather than private.
   */
  @UiThread
  public ActivitySelectMusic_ViewBinding(T target, View source) {
    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbarBackIcon = Utils.findRequiredViewAsType(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    target.toolbarCloseIcon = Utils.findRequiredViewAsType(source, R.id.toolbarCloseIcon, "field 'toolbarCloseIcon'", ImageView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    // The title field is filled from tvTitleVlogToolbar, the same id the search-music binding uses
    // for its title.
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleVlogToolbar, "field 'tvTitleToolbar'", TextView.class);
    target.tvToolbarSkip = Utils.findRequiredViewAsType(source, R.id.tvToolbarSkip, "field 'tvToolbarSkip'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnLibrary = Utils.findRequiredViewAsType(source, R.id.btn_library, "field 'btnLibrary'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the order they were bound, so a field added to the constructor needs a
    // matching line here.
    target.coordinatorLayout = null;
    target.toolbarBackIcon = null;
    target.toolbarCloseIcon = null;
    target.ivLoading = null;
    target.tvTitleToolbar = null;
    target.tvToolbarSkip = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.btnLibrary = null;

    this.target = null;
  }
}
