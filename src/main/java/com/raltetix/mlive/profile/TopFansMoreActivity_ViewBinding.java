/*
 * Binds TopFansMoreActivity's toolbar, list, refresh layout and loading icon fields to views in
 * its layout, and routes taps on the back icon to onBackClicked() through a debouncing listener.
 * unbind() nulls those six fields, removes the one listener and then clears target, throwing if
 * called a second time.
 */
package com.raltetix.mlive.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class TopFansMoreActivity_ViewBinding<T extends TopFansMoreActivity> implements Unbinder {
  protected T target;

  /**
   * The back icon is kept separately so unbind() can detach its listener after the activity's
   * field has been nulled.
   */
  private View view2131363146;

  @UiThread
  public TopFansMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBackClicked'");
    target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    view2131363146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onBackClicked takes no view, so unlike handlers with a parameter, no castParam step is
        // needed.
        target.onBackClicked();
      }
    });
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The loading_icon view is an ImageView, stored in the field named progressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'progressBar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind(), so a repeated call fails here before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIcon = null;
    target.toolbarMiddleText = null;
    target.toolbarNextIcon = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;

    view2131363146.setOnClickListener(null);
    view2131363146 = null;

    this.target = null;
  }
}
