/*
 * Connects OfficialActivity's @BindView fields and its @OnClick method to the views of an inflated
 * layout. The constructor looks each id up in source, throws if a view is missing or of the wrong
 * type, assigns it to the target field and gives the back icon a click listener that calls
 * onBackEvent. unbind reverses this, clearing the fields and the listener.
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

public class OfficialActivity_ViewBinding<T extends OfficialActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after that
   * field is set to null.
   */
  private View toolbarBackIconView;

  @UiThread
  public OfficialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBackEvent'");
    target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    toolbarBackIconView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so onBackEvent runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackEvent(Utils.<ImageView>castParam(p0, "doClick", 0, "onBackEvent", 0));
      }
    });
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txtNoLive = Utils.findRequiredViewAsType(source, R.id.txt_no_live, "field 'txtNoLive'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'progressBar'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbarBackIcon = null;
    target.toolbarMiddleText = null;
    target.toolbarNextIcon = null;
    target.swipeRefreshLayout = null;
    target.txtNoLive = null;
    target.progressBar = null;
    target.mainLayout = null;

    // Removing the listener stops the view from referencing the anonymous listener and, through
    // it, the activity.
    toolbarBackIconView.setOnClickListener(null);
    toolbarBackIconView = null;
  }
}
