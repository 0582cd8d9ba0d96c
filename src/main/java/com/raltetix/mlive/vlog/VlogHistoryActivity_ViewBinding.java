/*
 * Binds VlogHistoryActivity: it fills eight view fields from a source view and gives the two
 * header layouts debouncing click listeners that call the activity's tab click methods. The two
 * header views are kept in fields so unbind can detach their listeners after nulling the view
 * fields. After unbind the target reference is cleared, and any further unbind throws.
 */
package com.raltetix.mlive.vlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class VlogHistoryActivity_ViewBinding<T extends VlogHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * The subscribed header and then the share header are stored so unbind can remove their click
   * listeners.
   */
  private View view2131362649;

  private View view2131362648;

  @UiThread
  public VlogHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleToolbarVlog = Utils.findRequiredViewAsType(source, R.id.tvTitleVlogToolbar, "field 'tvTitleToolbarVlog'", TextView.class);
    target.toolbarBackIcon = Utils.findRequiredViewAsType(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    target.vpVlogHistory = Utils.findRequiredViewAsType(source, R.id.vp_vlog_history, "field 'vpVlogHistory'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.ivVlogHistorySubscribed = Utils.findRequiredViewAsType(source, R.id.iv_vlog_history_subscribed, "field 'ivVlogHistorySubscribed'", ImageView.class);
    target.ivVlogHistoryShare = Utils.findRequiredViewAsType(source, R.id.iv_vlog_history_share, "field 'ivVlogHistoryShare'", ImageView.class);
    target.tvVlogHistorySubscribed = Utils.findRequiredViewAsType(source, R.id.tv_vlog_history_subscribed, "field 'tvVlogHistorySubscribed'", TextView.class);
    target.tvVlogHistoryShare = Utils.findRequiredViewAsType(source, R.id.tv_vlog_history_share, "field 'tvVlogHistoryShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ln_layout_vlog_history_subscribed, "method 'onSubscribedTabClicked'");
    view2131362649 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap calls onSubscribedTabClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to LinearLayout to match the method's parameter; a view of
        // another class makes castParam throw with the method name in the message.
        target.onSubscribedTabClicked((LinearLayout) Utils.castParam(p0, "doClick", 0, "onSubscribedTabClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_layout_vlog_history_share, "method 'onShareTabClicked'");
    view2131362648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareTabClicked((LinearLayout) Utils.castParam(p0, "doClick", 0, "onShareTabClicked", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleToolbarVlog = null;
    target.toolbarBackIcon = null;
    target.vpVlogHistory = null;
    target.tabLayout = null;
    target.ivVlogHistorySubscribed = null;
    target.ivVlogHistoryShare = null;
    target.tvVlogHistorySubscribed = null;
    target.tvVlogHistoryShare = null;

    // The listeners are removed so the header views stop calling into the activity once bindings
    // are cleared.
    view2131362649.setOnClickListener(null);
    view2131362649 = null;
    view2131362648.setOnClickListener(null);
    view2131362648 = null;

    this.target = null;
  }
}
