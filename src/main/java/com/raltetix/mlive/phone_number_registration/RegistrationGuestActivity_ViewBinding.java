/*
 * Assigns RegistrationGuestActivity's form views from source by ID: the email, name, password and
 * birthday fields, the gender radio group and buttons, the birthday layout, and the sign-up and
 * cancel buttons. unbind clears them again. Each lookup throws if its view is missing or of the
 * wrong type, so the layout must hold every one of these IDs. No listeners are attached here; the
 * activity wires its own in onCreate.
 */
package com.raltetix.mlive.phone_number_registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class RegistrationGuestActivity_ViewBinding<T extends RegistrationGuestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegistrationGuestActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each string names the field only for the error message raised when its view cannot be found.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etFName = Utils.findRequiredViewAsType(source, R.id.et_f_name, "field 'etFName'", EditText.class);
    target.etLName = Utils.findRequiredViewAsType(source, R.id.et_l_name, "field 'etLName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.male = Utils.findRequiredViewAsType(source, R.id.male, "field 'male'", RadioButton.class);
    target.female = Utils.findRequiredViewAsType(source, R.id.female, "field 'female'", RadioButton.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", EditText.class);
    target.bodLayout = Utils.findRequiredViewAsType(source, R.id.bod_layout, "field 'bodLayout'", LinearLayout.class);
    target.btnSignup = Utils.findRequiredViewAsType(source, R.id.btn_signup, "field 'btnSignup'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards a repeated unbind: the first call nulls target at its end, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to these views once bindings are cleared.
    target.etEmail = null;
    target.etFName = null;
    target.etLName = null;
    target.etPassword = null;
    target.radioGroup = null;
    target.male = null;
    target.female = null;
    target.etBirthday = null;
    target.bodLayout = null;
    target.btnSignup = null;
    target.btnCancel = null;

    this.target = null;
  }
}
