/*
 * Binds the fragment's toolbar back icon, title and round icon, its recharge and redeem
 * containers, and three text views to its fields when the binder is built. Clicks on the back icon
 * and the two containers go through debounced listeners to the fragment's handlers. unbind()
 * reverses all of this and may run only once.
 */
package com.raltetix.mlive.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NutsOverviewFragment_ViewBinding<T extends NutsOverviewFragment> implements Unbinder {
  /**
   * unbind() clears this, and a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Kept only so unbind() can detach the back icon's click listener.
   */
  private View view2131363146;

  /**
   * Kept only so unbind() can detach the recharge container's click listener.
   */
  private View view2131362631;

  /**
   * Kept only so unbind() can detach the redeem container's click listener.
   */
  private View view2131362634;

  @UiThread
  public NutsOverviewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the layout lacks the
    // view, so a missing view fails at construction instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'imgCustomToolbarBackButton' and method 'onBackClicked'");
    target.imgCustomToolbarBackButton = Utils.castView(view, R.id.toolbarBackIcon, "field 'imgCustomToolbarBackButton'", ImageView.class);
    view2131363146 = view;
    // The fragment's handler takes no arguments, so the clicked view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Views without click handlers are found and cast in one call.
    target.tvCustomToolbarTitleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'tvCustomToolbarTitleText'", TextView.class);
    target.cImgCustomToolbarIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'cImgCustomToolbarIcon'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.lnContainerRecharge, "field 'lnContainerRecharge' and method 'onRechargeClicked'");
    target.lnContainerRecharge = Utils.castView(view, R.id.lnContainerRecharge, "field 'lnContainerRecharge'", LinearLayout.class);
    view2131362631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClicked();
      }
    });
    // The fragment field is spelled lnCOntainerRedeem, so renaming it means changing both this
    // assignment and its clearing in unbind().
    view = Utils.findRequiredView(source, R.id.lnContainerRedeem, "field 'lnCOntainerRedeem' and method 'onRedeemClicked'");
    target.lnCOntainerRedeem = Utils.castView(view, R.id.lnContainerRedeem, "field 'lnCOntainerRedeem'", LinearLayout.class);
    view2131362634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeemClicked();
      }
    });
    target.tvNutsCount = Utils.findRequiredViewAsType(source, R.id.tvNutsCount, "field 'tvNutsCount'", TextView.class);
    target.tvRechargeDesc = Utils.findRequiredViewAsType(source, R.id.tvRechargeDesc, "field 'tvRechargeDesc'", TextView.class);
    target.tvRedeemDesc = Utils.findRequiredViewAsType(source, R.id.tvRedeemDesc, "field 'tvRedeemDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCustomToolbarBackButton = null;
    target.tvCustomToolbarTitleText = null;
    target.cImgCustomToolbarIcon = null;
    target.lnContainerRecharge = null;
    target.lnCOntainerRedeem = null;
    target.tvNutsCount = null;
    target.tvRechargeDesc = null;
    target.tvRedeemDesc = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the fragment.
    view2131363146.setOnClickListener(null);
    view2131363146 = null;
    view2131362631.setOnClickListener(null);
    view2131362631 = null;
    view2131362634.setOnClickListener(null);
    view2131362634 = null;
  }
}
