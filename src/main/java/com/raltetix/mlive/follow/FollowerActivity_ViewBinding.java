/*
 * ButterKnife binder for FollowerActivity that looks up each annotated view in the given root by
 * id and assigns it to the matching field, and wires the back icon's click to onBackEvent. unbind
 * reverses this: it nulls the fields and detaches the click listener, and it may run only once.
 */
package com.raltetix.mlive.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

/**
 * Built by ButterKnife.bind inside FollowerActivity.onCreate; it holds the activity until unbind
 * clears it.
 */
public class FollowerActivity_ViewBinding<T extends FollowerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View toolbarBackIconView;

  @UiThread
  public FollowerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id, and the text passed here
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBackEvent'");
    target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    toolbarBackIconView = view;
    // The debouncing listener drops clicks that arrive right after an earlier one, so a fast
    // double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackEvent();
      }
    });
    // Each lookup also checks the view's type, and a layout view of the wrong class fails the bind
    // with the given field name.
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'progressBar'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIcon = null;
    target.toolbarMiddleText = null;
    target.toolbarNextIcon = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.mainLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    toolbarBackIconView.setOnClickListener(null);
    toolbarBackIconView = null;

    this.target = null;
  }
}
