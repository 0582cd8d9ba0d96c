/*
 * Connects NearByActivity's view fields to their layout views by id and routes clicks on the back
 * icon to onBackEvent. The constructor fills the fields from the source view, and unbind nulls
 * them again and detaches the click listener. Unbinding twice throws.
 */
package com.raltetix.mlive.explorer;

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

public class NearByActivity_ViewBinding<T extends NearByActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back icon view so unbind can remove the click listener set on it.
   */
  private View view2131363146;

  @UiThread
  public NearByActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBackEvent'");
    target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    view2131363146 = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so a
    // fast double tap calls onBackEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the ImageView type that onBackEvent expects.
        target.onBackEvent((ImageView) Utils.castParam(p0, "doClick", 0, "onBackEvent", 0));
      }
    });
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'progressBar'", ImageView.class);
    target.txtNoLive = Utils.findRequiredViewAsType(source, R.id.txt_no_live, "field 'txtNoLive'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIcon = null;
    target.toolbarMiddleText = null;
    target.toolbarNextIcon = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.txtNoLive = null;
    target.mainLayout = null;

    view2131363146.setOnClickListener(null);
    view2131363146 = null;

    // The target reference is dropped last, and that null is what makes a later unbind call throw.
    this.target = null;
  }
}
