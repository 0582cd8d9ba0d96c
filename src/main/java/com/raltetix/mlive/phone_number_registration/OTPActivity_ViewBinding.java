/*
 * Connects the four view fields of OTPActivity to their layout views and releases them again. The
 * constructor looks each one up by id in the source view, and unbind sets them back to null and
 * drops the target reference, which works only once.
 */
package com.raltetix.mlive.phone_number_registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.raltetix.mlive.R;

public class OTPActivity_ViewBinding<T extends OTPActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OTPActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.editTextCarrierNumber = Utils.findRequiredViewAsType(source, R.id.editText_carrierNumber, "field 'editTextCarrierNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnNext = null;
    target.btnBack = null;
    target.ccp = null;
    target.editTextCarrierNumber = null;

    this.target = null;
  }
}
