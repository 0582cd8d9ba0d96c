/*
 * Connects FragmentGift's six @BindView fields to views in an inflated layout and releases them
 * again. The constructor looks up each id in source and assigns the typed view to the target's
 * field; a missing view or wrong type fails with an exception naming that field. unbind nulls the
 * fields and drops the target.
 */
package com.raltetix.mlive.vlog.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class FragmentGift_ViewBinding<T extends FragmentGift> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentGift_ViewBinding(T target, View source) {
    this.target = target;

    // These fields are package-private in FragmentGift, which is why this class sits in the same
    // package.
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.balance_txt, "field 'balanceTxt'", TextView.class);
    target.btnGiftSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnGiftSend'", Button.class);
    target.gSpinner = Utils.findRequiredViewAsType(source, R.id.gift_count_spinner, "field 'gSpinner'", Spinner.class);
    target.gField = Utils.findRequiredViewAsType(source, R.id.gift_field, "field 'gField'", RelativeLayout.class);
    target.gTabLayout = Utils.findRequiredViewAsType(source, R.id.gift_tab_layout, "field 'gTabLayout'", TabLayout.class);
    target.gViewPager = Utils.findRequiredViewAsType(source, R.id.gift_view_pager, "field 'gViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.balanceTxt = null;
    target.btnGiftSend = null;
    target.gSpinner = null;
    target.gField = null;
    target.gTabLayout = null;
    target.gViewPager = null;

    // Clearing the reference also lets the fragment be collected while this binding object is
    // still held.
    this.target = null;
  }
}
