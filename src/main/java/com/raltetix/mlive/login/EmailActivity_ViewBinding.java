/*
 * Binds the EmailActivity layout views into the activity's fields, fails fast if any required view
 * is missing, and sends continue-button clicks to onContinueClick. unbind reverses this exactly
 * once.
 */
package com.raltetix.mlive.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class EmailActivity_ViewBinding<T extends EmailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the continue-button view so unbind can remove its click listener after the activity's
   * fields are cleared.
   */
  private View view2131361979;

  @UiThread
  public EmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", TextInputLayout.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'onContinueClick'");
    target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
    view2131361979 = view;
    // ButterKnife's debouncing listener ignores a second click arriving in the same frame, so a
    // double tap triggers onContinueClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Casts the clicked view to Button to match the method's parameter type.
        target.onContinueClick((Button) Utils.castParam(p0, "doClick", 0, "onContinueClick", 0));
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputLayout = null;
    target.edtEmail = null;
    target.btn_continue = null;
    target.progressBar = null;

    view2131361979.setOnClickListener(null);
    view2131361979 = null;

    this.target = null;
  }
}
