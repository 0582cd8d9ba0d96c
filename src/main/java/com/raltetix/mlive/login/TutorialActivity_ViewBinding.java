/*
 * Binds the TutorialActivity layout views into the activity's fields, failing fast if a required
 * view is missing, and routes start-button clicks to start(). unbind clears these fields and the
 * click listener exactly once.
 */
package com.raltetix.mlive.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class TutorialActivity_ViewBinding<T extends TutorialActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the start-button view so unbind can remove the listener it receives below.
   */
  private View view2131362018;

  @UiThread
  public TutorialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'dotsLayout'", TabLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'start'");
    target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", Button.class);
    view2131362018 = view;
    // The debouncing listener drops a repeated click in the same frame, so one tap advances the
    // pager only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.dotsLayout = null;
    target.btn_start = null;
    target.mainLayout = null;

    view2131362018.setOnClickListener(null);
    view2131362018 = null;

    this.target = null;
  }
}
