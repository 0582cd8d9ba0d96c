/*
 * Connects a SettingActivity instance to the views of its inflated layout. The constructor looks
 * up each view by resource id, casts it to the declared type and stores it in the activity's
 * fields. For six of those views it also attaches click listeners that forward to the activity's
 * handler methods. unbind() reverses this by nulling every field and detaching every listener, and
 * may run only once per instance.
 */
package com.raltetix.mlive.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.raltetix.mlive.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  protected T target;

  /**
   * Each view field below keeps one clickable view so unbind() can remove the listener it was
   * given; views bound without a click handler are not kept here.
   */
  private View view2131363146;

  private View view2131362533;

  private View view2131362576;

  private View view2131362565;

  private View view2131362663;

  private View view2131362550;

  /**
   * Must run on the UI thread. source is the root view searched for every id, and any missing or
   * wrongly typed view makes construction fail with the quoted description in the error message.
   */
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBackClick'");
    target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    view2131363146 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap does not call onBackClick twice. The anonymous class captures target, which is why
    // unbind() must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the handler's parameter type and fails with a
        // message naming onBackClick if the types don't match.
        target.onBackClick(Utils.castParam(p0, "doClick", 0, "onBackClick", 0));
      }
    });
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_about, "field 'layout_about' and method 'onAboutClick'");
    target.layout_about = Utils.castView(view, R.id.layout_about, "field 'layout_about'", RelativeLayout.class);
    view2131362533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick(Utils.castParam(p0, "doClick", 0, "onAboutClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_terms, "field 'layout_terms' and method 'onTermsClick'");
    target.layout_terms = Utils.castView(view, R.id.layout_terms, "field 'layout_terms'", RelativeLayout.class);
    view2131362576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClick(Utils.castParam(p0, "doClick", 0, "onTermsClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy, "field 'layout_privacy' and method 'onPrivacyClick'");
    target.layout_privacy = Utils.castView(view, R.id.layout_privacy, "field 'layout_privacy'", RelativeLayout.class);
    view2131362565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyClick(Utils.castParam(p0, "doClick", 0, "onPrivacyClick", 0));
      }
    });
    // message_switch and language_switch are SwitchButton while live_switch is a SwitchCompat;
    // changing either widget type in the layout breaks the cast here.
    target.message_switch = Utils.findRequiredViewAsType(source, R.id.message_switch, "field 'message_switch'", SwitchButton.class);
    target.live_switch = Utils.findRequiredViewAsType(source, R.id.live_switch, "field 'live_switch'", SwitchCompat.class);
    target.language_switch = Utils.findRequiredViewAsType(source, R.id.language_switch, "field 'language_switch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logout_btn' and method 'onLogoutClick'");
    target.logout_btn = Utils.castView(view, R.id.logout_btn, "field 'logout_btn'", TextView.class);
    view2131362663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick(Utils.castParam(p0, "doClick", 0, "onLogoutClick", 0));
      }
    });
    // The field name layoutFAQ differs from its id layout_faq. The description strings name the
    // field, so renaming it means updating this text as well.
    view = Utils.findRequiredView(source, R.id.layout_faq, "field 'layoutFAQ' and method 'onFAQEvent'");
    target.layoutFAQ = Utils.castView(view, R.id.layout_faq, "field 'layoutFAQ'", RelativeLayout.class);
    view2131362550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFAQEvent(Utils.castParam(p0, "doClick", 0, "onFAQEvent", 0));
      }
    });
    target.textView_languages = Utils.findRequiredViewAsType(source, R.id.textView_languages, "field 'textView_languages'", TextView.class);
    target.txt_push_notification = Utils.findRequiredViewAsType(source, R.id.txt_push_notification, "field 'txt_push_notification'", TextView.class);
    target.txt_live_notification = Utils.findRequiredViewAsType(source, R.id.txt_live_notification, "field 'txt_live_notification'", TextView.class);
    target.txt_about_us = Utils.findRequiredViewAsType(source, R.id.txt_about_us, "field 'txt_about_us'", TextView.class);
    target.txt_terms_of_use = Utils.findRequiredViewAsType(source, R.id.txt_terms_of_use, "field 'txt_terms_of_use'", TextView.class);
    target.txt_privacy_policy = Utils.findRequiredViewAsType(source, R.id.txt_privacy_policy, "field 'txt_privacy_policy'", TextView.class);
    target.txt_faq = Utils.findRequiredViewAsType(source, R.id.txt_faq, "field 'txt_faq'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radio_eng = Utils.findRequiredViewAsType(source, R.id.radio_eng, "field 'radio_eng'", RadioButton.class);
    target.radio_bur = Utils.findRequiredViewAsType(source, R.id.radio_bur, "field 'radio_bur'", RadioButton.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
  }

  /**
   * Detaches the views from the activity so that neither a kept binding nor a listener holds on to
   * the other. Callers must call it at most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIcon = null;
    target.toolbarMiddleText = null;
    target.toolbarNextIcon = null;
    target.layout_about = null;
    target.layout_terms = null;
    target.layout_privacy = null;
    target.message_switch = null;
    target.live_switch = null;
    target.language_switch = null;
    target.logout_btn = null;
    target.layoutFAQ = null;
    target.textView_languages = null;
    target.txt_push_notification = null;
    target.txt_live_notification = null;
    target.txt_about_us = null;
    target.txt_terms_of_use = null;
    target.txt_privacy_policy = null;
    target.txt_faq = null;
    target.radioGroup = null;
    target.radio_eng = null;
    target.radio_bur = null;
    target.mainLayout = null;

    // Listeners are removed after the fields are cleared, using the views kept by the constructor,
    // since the activity's own fields are null by now.
    view2131363146.setOnClickListener(null);
    view2131363146 = null;
    view2131362533.setOnClickListener(null);
    view2131362533 = null;
    view2131362576.setOnClickListener(null);
    view2131362576 = null;
    view2131362565.setOnClickListener(null);
    view2131362565 = null;
    view2131362663.setOnClickListener(null);
    view2131362663 = null;
    view2131362550.setOnClickListener(null);
    view2131362550 = null;

    // Clearing target last marks this binding as used up for the check at the top.
    this.target = null;
  }
}
