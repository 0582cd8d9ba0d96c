/*
 * ButterKnife binding for StreamingFragmentContainer. The constructor assigns the R.id.viewpager
 * view of source to the target's viewPager. unbind clears that field and the target reference, and
 * a second unbind throws IllegalStateException.
 */
package com.raltetix.mlive.stream.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class StreamingFragmentContainer_ViewBinding<T extends StreamingFragmentContainer> implements Unbinder {
  protected T target;

  @UiThread
  public StreamingFragmentContainer_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
