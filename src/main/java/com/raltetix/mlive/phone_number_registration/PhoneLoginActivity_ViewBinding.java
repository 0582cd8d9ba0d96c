/*
 * Binds PhoneLoginActivity's phone, password, login, back, sign-up and forgot-password views from
 * source by ID, throwing if any view is missing or of the wrong type. The forgot-password view
 * also gets a click listener that calls onForgotPassClicked. unbind undoes all of this.
 */
package com.raltetix.mlive.phone_number_registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class PhoneLoginActivity_ViewBinding<T extends PhoneLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this same view.
   */
  private View tvForgotPasswordView;

  @UiThread
  public PhoneLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.txtRegister = Utils.findRequiredViewAsType(source, R.id.txt_signup, "field 'txtRegister'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'onForgotPassClicked'");
    target.tvForgotPassword = Utils.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    tvForgotPasswordView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick burst of taps calls
    // onForgotPassClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPassClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind hits this guard, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNumber = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.btnBack = null;
    target.txtRegister = null;
    target.tvForgotPassword = null;

    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;

    this.target = null;
  }
}
