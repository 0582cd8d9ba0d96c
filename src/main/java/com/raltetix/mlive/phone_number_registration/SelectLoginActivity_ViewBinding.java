/*
 * Connects views in a layout to fields of a SelectLoginActivity. The constructor looks up nine
 * views by id in the given source view and stores each one on the target, and unbind sets those
 * same fields back to null. The constructor must run before unbind, and unbind may run only once,
 * because it also clears the stored target.
 */
package com.raltetix.mlive.phone_number_registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class SelectLoginActivity_ViewBinding<T extends SelectLoginActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the binding as already released.
   */
  protected T target;

  @UiThread
  public SelectLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is absent or the view is of
    // another type, so the layout must contain all nine views with these types.
    target.btnLoginFacebook = Utils.findRequiredViewAsType(source, R.id.btn_fb, "field 'btnLoginFacebook'", Button.class);
    target.btnLoginGoogle = Utils.findRequiredViewAsType(source, R.id.btn_google, "field 'btnLoginGoogle'", Button.class);
    target.btnLoginPhone = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'btnLoginPhone'", Button.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.txt_terms_of_service = Utils.findRequiredViewAsType(source, R.id.terms_of_service, "field 'txt_terms_of_service'", TextView.class);
    target.and = Utils.findRequiredViewAsType(source, R.id.and, "field 'and'", TextView.class);
    target.txt_policy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'txt_policy'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.lnLayoutTermPolicy = Utils.findRequiredViewAsType(source, R.id.lnLayoutTermPolicy, "field 'lnLayoutTermPolicy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLoginFacebook = null;
    target.btnLoginGoogle = null;
    target.btnLoginPhone = null;
    target.text = null;
    target.txt_terms_of_service = null;
    target.and = null;
    target.txt_policy = null;
    target.mainLayout = null;
    target.lnLayoutTermPolicy = null;

    // Drops the reference to the activity and arms the check above against reuse.
    this.target = null;
  }
}
