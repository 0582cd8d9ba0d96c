/*
 * Links FAQActivity's annotated fields to the views of an inflated layout and wires the toolbar
 * back icon's click to both onBackClick overloads; unbind reverses this. The constructor runs on
 * the UI thread after the layout has been inflated. Every view is required, so a missing id or a
 * wrong type fails at bind time with a message naming the field. unbind works once only, because
 * it clears target and a second call throws.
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

public class FAQActivity_ViewBinding<T extends FAQActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what the guard in unbind
   * checks.
   */
  protected T target;

  /**
   * Kept separately so unbind can remove the listener after nulling the target's field.
   */
  private View toolbarBackIconView;

  @UiThread
  public FAQActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no toolbarBackIcon, naming the field and
    // both handler methods.
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon', method 'onBackClick', and method 'onBackClick'");
    target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    toolbarBackIconView = view;
    // The debouncing listener ignores rapid repeated clicks, so one tap triggers the handlers only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is cast to ImageView for the one-argument overload; the no-argument
        // overload then runs on the same tap.
        target.onBackClick(Utils.<ImageView>castParam(clickedView, "doClick", 0, "onBackClick", 0));
        target.onBackClick();
      }
    });
    // The remaining views are looked up and type-checked in turn; any that is missing or of the
    // wrong class stops the binding here.
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
    // The question and answer pairs are bound in order from q1/a1 to q7/a7, each to the layout id
    // with the same name.
    target.q1 = Utils.findRequiredViewAsType(source, R.id.q1, "field 'q1'", TextView.class);
    target.a1 = Utils.findRequiredViewAsType(source, R.id.a1, "field 'a1'", TextView.class);
    target.q2 = Utils.findRequiredViewAsType(source, R.id.q2, "field 'q2'", TextView.class);
    target.a2 = Utils.findRequiredViewAsType(source, R.id.a2, "field 'a2'", TextView.class);
    target.q3 = Utils.findRequiredViewAsType(source, R.id.q3, "field 'q3'", TextView.class);
    target.a3 = Utils.findRequiredViewAsType(source, R.id.a3, "field 'a3'", TextView.class);
    target.q4 = Utils.findRequiredViewAsType(source, R.id.q4, "field 'q4'", TextView.class);
    target.a4 = Utils.findRequiredViewAsType(source, R.id.a4, "field 'a4'", TextView.class);
    target.q5 = Utils.findRequiredViewAsType(source, R.id.q5, "field 'q5'", TextView.class);
    target.a5 = Utils.findRequiredViewAsType(source, R.id.a5, "field 'a5'", TextView.class);
    target.q6 = Utils.findRequiredViewAsType(source, R.id.q6, "field 'q6'", TextView.class);
    target.a6 = Utils.findRequiredViewAsType(source, R.id.a6, "field 'a6'", TextView.class);
    target.q7 = Utils.findRequiredViewAsType(source, R.id.q7, "field 'q7'", TextView.class);
    target.a7 = Utils.findRequiredViewAsType(source, R.id.a7, "field 'a7'", TextView.class);
    target.wvFAQ = Utils.findRequiredViewAsType(source, R.id.wvFAQ, "field 'wvFAQ'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the views, so the activity holds none of them after unbind.
    target.toolbarBackIcon = null;
    target.toolbarMiddleText = null;
    target.toolbarNextIcon = null;
    target.mainLayout = null;
    target.q1 = null;
    target.a1 = null;
    target.q2 = null;
    target.a2 = null;
    target.q3 = null;
    target.a3 = null;
    target.q4 = null;
    target.a4 = null;
    target.q5 = null;
    target.a5 = null;
    target.q6 = null;
    target.a6 = null;
    target.q7 = null;
    target.a7 = null;
    target.wvFAQ = null;

    // Removing the listener stops the icon from keeping the activity reachable through the
    // anonymous listener.
    toolbarBackIconView.setOnClickListener(null);
    toolbarBackIconView = null;

    // Clearing target last marks the bindings as cleared for the guard at the top of unbind.
    this.target = null;
  }
}
