/*
 * Links AboutUsActivity's annotated fields to the views of an inflated layout and wires the back
 * icon's click to both of its handlers; unbind reverses all of this. The constructor runs on the
 * UI thread after the layout exists. unbind works only once, because it clears target and a second
 * call throws.
 */
package com.raltetix.mlive.privacy_policy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept separately so unbind can still remove the click listener after it has nulled the target's
   * field.
   */
  private View toolbarBackIconView;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no toolbarBackIcon, naming the field and
    // both handler methods that depend on it.
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon', method 'onBackClick', and method 'onBackEvent'");
    target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    toolbarBackIconView = view;
    // The debouncing listener ignores a burst of repeated clicks. Each accepted click calls
    // onBackClick with the clicked view cast to ImageView, and then onBackEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(Utils.<ImageView>castParam(clickedView, "doClick", 0, "onBackClick", 0));
        target.onBackEvent();
      }
    });
    // Every remaining view is required too; a missing id or a wrong type fails here with a message
    // naming the field.
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
    target.aboutP1 = Utils.findRequiredViewAsType(source, R.id.about_p1, "field 'aboutP1'", TextView.class);
    target.aboutP2 = Utils.findRequiredViewAsType(source, R.id.about_p2, "field 'aboutP2'", TextView.class);
    target.wvAboutUs = Utils.findRequiredViewAsType(source, R.id.wvAboutUs, "field 'wvAboutUs'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call to unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIcon = null;
    target.toolbarMiddleText = null;
    target.toolbarNextIcon = null;
    target.mainLayout = null;
    target.aboutP1 = null;
    target.aboutP2 = null;
    target.wvAboutUs = null;

    // Detaching the listener stops the icon from keeping the activity reachable through the
    // anonymous listener.
    toolbarBackIconView.setOnClickListener(null);
    toolbarBackIconView = null;

    this.target = null;
  }
}
