/*
 * Binds an EditProfileActivity's views from a layout root: the constructor looks up each required
 * view by id, casts it to the field's type and assigns it. It attaches debounced click listeners
 * to four views (back icon, picture layout, update button, date-of-birth layout), each forwarding
 * the clicked view to one activity method. Those four views are also held in private fields so
 * unbind can remove their listeners. unbind nulls every activity field the constructor set, then
 * the target. A second call throws.
 */
package com.raltetix.mlive.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.raltetix.mlive.R;

public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> implements Unbinder {
  protected T target;

  private View toolbarBackIconView;

  private View layoutPictureView;

  private View btnUpdateView;

  private View dobLayoutView;

  @UiThread
  public EditProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an error naming both the field and the onBack handler. The
    // layout must define every id looked up in this constructor.
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBack'");
    target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    toolbarBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to the type of onBack's first parameter, so a handler
        // declared with a narrower type fails at click time if the view does not match.
        target.onBack(Utils.castParam(p0, "doClick", 0, "onBack", 0));
      }
    });
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
    // Tapping the picture area calls onCameraLayout with the RelativeLayout itself as the
    // argument.
    view = Utils.findRequiredView(source, R.id.layoutPicture, "field 'layoutPicture' and method 'onCameraLayout'");
    target.layoutPicture = Utils.castView(view, R.id.layoutPicture, "field 'layoutPicture'", RelativeLayout.class);
    layoutPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraLayout(Utils.castParam(p0, "doClick", 0, "onCameraLayout", 0));
      }
    });
    target.profilePhoto = Utils.findRequiredViewAsType(source, R.id.profilePhoto, "field 'profilePhoto'", ImageView.class);
    target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.firstNameLayout, "field 'firstNameLayout'", TextInputLayout.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
    target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.lastNameLayout, "field 'lastNameLayout'", TextInputLayout.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
    // Although named like the EditText fields, this one is bound and cast as a TextView, so only
    // TextView methods are reachable through it.
    target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edtNickName, "field 'edtNickName'", TextView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tvPhoneTitle, "field 'tvPhoneTitle'", TextView.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.edtBiography = Utils.findRequiredViewAsType(source, R.id.edtBiography, "field 'edtBiography'", EditText.class);
    target.txtDob = Utils.findRequiredViewAsType(source, R.id.txtDob, "field 'txtDob'", TextView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.radio_man = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radio_man'", RadioButton.class);
    target.radio_woman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radio_woman'", RadioButton.class);
    // The update button's click goes to onUpdateData; because the listener is debounced, a quick
    // second tap during the same dispatch is dropped.
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onUpdateData'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateData(Utils.castParam(p0, "doClick", 0, "onUpdateData", 0));
      }
    });
    // The id layout_dob is bound to the field dobLayout; the two names differ, so search for
    // either when renaming. Its click calls getDob.
    view = Utils.findRequiredView(source, R.id.layout_dob, "field 'dobLayout' and method 'getDob'");
    target.dobLayout = Utils.castView(view, R.id.layout_dob, "field 'dobLayout'", RelativeLayout.class);
    dobLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDob(Utils.castParam(p0, "doClick", 0, "getDob", 0));
      }
    });
    target.txt_gender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txt_gender'", TextView.class);
    target.txt_biography = Utils.findRequiredViewAsType(source, R.id.txt_biography, "field 'txt_biography'", TextView.class);
    target.show_dob = Utils.findRequiredViewAsType(source, R.id.show_dob, "field 'show_dob'", TextView.class);
    // Here progressBar is a real ProgressBar on id progress_bar, unlike the ImageView on
    // loading_icon in the other screens.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is cleared only after all views are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIcon = null;
    target.toolbarMiddleText = null;
    target.toolbarNextIcon = null;
    target.layoutPicture = null;
    target.profilePhoto = null;
    target.firstNameLayout = null;
    target.edtFirstName = null;
    target.lastNameLayout = null;
    target.edtLastName = null;
    target.edtNickName = null;
    target.phoneLayout = null;
    target.tvPhoneTitle = null;
    target.ccp = null;
    target.edtPhone = null;
    target.edtBiography = null;
    target.txtDob = null;
    target.radio_group = null;
    target.radio_man = null;
    target.radio_woman = null;
    target.btnUpdate = null;
    target.dobLayout = null;
    target.txt_gender = null;
    target.txt_biography = null;
    target.show_dob = null;
    target.progressBar = null;
    target.mainLayout = null;

    // All four listeners are cleared, not just nulled locally, because each anonymous listener
    // keeps a reference to the activity.
    toolbarBackIconView.setOnClickListener(null);
    toolbarBackIconView = null;
    layoutPictureView.setOnClickListener(null);
    layoutPictureView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    dobLayoutView.setOnClickListener(null);
    dobLayoutView = null;

    this.target = null;
  }
}
