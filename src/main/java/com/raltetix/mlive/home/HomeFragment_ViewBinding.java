/*
 * ButterKnife binding for HomeFragment. The constructor finds R.id.childContainer as a FrameLayout
 * and stores it in fragmenContainer, throwing if the view is absent. unbind clears the field, and
 * a second unbind call throws.
 */
package com.raltetix.mlive.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.fragmenContainer = Utils.findRequiredViewAsType(source, R.id.childContainer, "field 'fragmenContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmenContainer = null;

    this.target = null;
  }
}
