/*
 * Binds BuyPackageActivity's annotated fields to views found by id in the source view and connects
 * the toolbar back icon's clicks to onBackClick. unbind nulls those fields, removes the click
 * listener and clears the target, so it may run only once; a second call throws
 * IllegalStateException.
 */
package com.raltetix.mlive.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class BuyPackageActivity_ViewBinding<T extends BuyPackageActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back icon so unbind can remove the click listener attached to it.
   */
  private View view2131363146;

  @UiThread
  public BuyPackageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming the field and the method
    // that depend on it.
    target.toolbarBackIcon = Utils.castView(view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBackClick'"), R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    view2131363146 = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before onBackClick is
    // called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick((ImageView) Utils.castParam(p0, "doClick", 0, "onBackClick", 0));
      }
    });
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
    target.buyPackageWebview = Utils.findRequiredViewAsType(source, R.id.buy_package_webview, "field 'buyPackageWebview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'progressBar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIcon = null;
    target.toolbarMiddleText = null;
    target.toolbarNextIcon = null;
    target.buyPackageWebview = null;
    target.progressBar = null;

    view2131363146.setOnClickListener(null);
    view2131363146 = null;

    this.target = null;
  }
}
