/*
 * Connects ActivitySubscribeList's @BindView fields and its @OnClick method to views found under a
 * source root view, and undoes this on unbind. The constructor looks up each id and fails right
 * away if a required view is missing or has the wrong type. unbind nulls every field, detaches the
 * back-icon click listener and then clears target. A second unbind therefore throws instead of
 * running twice.
 */
package com.raltetix.mlive.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class ActivitySubscribeList_ViewBinding<T extends ActivitySubscribeList> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still detach the click listener after target.toolbarBackIcon has been
   * set to null.
   */
  private View toolbarBackIconView;

  @UiThread
  public ActivitySubscribeList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view points
    // at both uses of this id.
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBackEvent'");
    target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    toolbarBackIconView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a burst of rapid taps calls onBackEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackEvent();
      }
    });
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
    target.ivSubscribed = Utils.findRequiredViewAsType(source, R.id.iv_subscribed, "field 'ivSubscribed'", ImageView.class);
    target.ivSubscriber = Utils.findRequiredViewAsType(source, R.id.iv_subscriber, "field 'ivSubscriber'", ImageView.class);
    target.tvSubscribed = Utils.findRequiredViewAsType(source, R.id.tv_subscribed, "field 'tvSubscribed'", TextView.class);
    target.tvSubscriber = Utils.findRequiredViewAsType(source, R.id.tv_subscriber, "field 'tvSubscriber'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.layoutSubscribed = Utils.findRequiredViewAsType(source, R.id.layout_subscribed, "field 'layoutSubscribed'", LinearLayout.class);
    target.layoutSubscriber = Utils.findRequiredViewAsType(source, R.id.layout_subscriber, "field 'layoutSubscriber'", LinearLayout.class);
    // The underline bars are declared as plain View fields, so findRequiredView is used without a
    // type cast.
    target.lineSubscribed = Utils.findRequiredView(source, R.id.line_subscribed, "field 'lineSubscribed'");
    target.lineSubscriber = Utils.findRequiredView(source, R.id.line_subscriber, "field 'lineSubscriber'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so this check turns a repeated unbind into
    // an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIcon = null;
    target.toolbarMiddleText = null;
    target.toolbarNextIcon = null;
    target.ivSubscribed = null;
    target.ivSubscriber = null;
    target.tvSubscribed = null;
    target.tvSubscriber = null;
    target.viewPager = null;
    target.layoutSubscribed = null;
    target.layoutSubscriber = null;
    target.lineSubscribed = null;
    target.lineSubscriber = null;

    // Removing the listener drops the anonymous listener, which holds target, so the view no
    // longer reaches the activity.
    toolbarBackIconView.setOnClickListener(null);
    toolbarBackIconView = null;

    this.target = null;
  }
}
