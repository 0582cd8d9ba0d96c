/*
 * Connects TagsSearchActivity's annotated view fields to views found in the given source view and
 * routes clicks on the back icon to onBackEvent. The constructor looks up every view by id and
 * fails when one is missing or of the wrong type; unbind nulls those fields and detaches the click
 * listener, and may run only once per binding.
 */
package com.raltetix.mlive.search;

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

public class TagsSearchActivity_ViewBinding<T extends TagsSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the back icon.
   */
  private View toolbarBackIconView;

  @UiThread
  public TagsSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The text names the field and method for the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBackEvent'");
    target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    toolbarBackIconView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after the previous one, so a
    // quick double tap calls onBackEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the ImageView that onBackEvent takes.
        target.onBackEvent(Utils.castParam(p0, "doClick", 0, "onBackEvent", 0));
      }
    });
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'progressBar'", ImageView.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIcon = null;
    target.toolbarMiddleText = null;
    target.toolbarNextIcon = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.txtSearch = null;
    target.mainLayout = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    toolbarBackIconView.setOnClickListener(null);
    toolbarBackIconView = null;

    this.target = null;
  }
}
