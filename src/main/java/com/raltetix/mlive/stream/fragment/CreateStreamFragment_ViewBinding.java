/*
 * Binds views from a CreateStreamFragment layout to the fragment's fields, and connects two click
 * handlers that unbind later removes. The constructor looks up each view under the source view,
 * casts it to the field's type and stores it on the target. The back icon and the create button
 * also get debounced listeners that call onBack and startLiveEvent with the clicked view. unbind
 * clears the fields, detaches both listeners and drops the target, so a second call throws.
 */
package com.raltetix.mlive.stream.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.raltetix.mlive.R;

public class CreateStreamFragment_ViewBinding<T extends CreateStreamFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon so unbind can remove its listener after target.toolbarBackIcon has already
   * been set to null.
   */
  private View view2131363146;

  private View view2131362108;

  @UiThread
  public CreateStreamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBack'");
    target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    view2131363146 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // the back icon calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView to match onBack's parameter; a wrong type
        // throws an error that names doClick and onBack.
        target.onBack(Utils.<ImageView>castParam(p0, "doClick", 0, "onBack", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.create_stream_btn, "field 'createStreamButton' and method 'startLiveEvent'");
    target.createStreamButton = Utils.castView(view, R.id.create_stream_btn, "field 'createStreamButton'", Button.class);
    view2131362108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLiveEvent(Utils.<Button>castParam(p0, "doClick", 0, "startLiveEvent", 0));
      }
    });
    target.nextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'nextIcon'", ImageView.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.create_stream_title, "field 'titleEditText'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'progressBar'", ImageView.class);
    target.converImage = Utils.findRequiredViewAsType(source, R.id.rImgCoverImage, "field 'converImage'", RoundedImageView.class);
    target.converImageLayout = Utils.findRequiredViewAsType(source, R.id.cover_img_layout, "field 'converImageLayout'", RelativeLayout.class);
    target.txt_change_cover = Utils.findRequiredViewAsType(source, R.id.txt_change_cover, "field 'txt_change_cover'", TextView.class);
    target.tag_txt = Utils.findRequiredViewAsType(source, R.id.tag_txt, "field 'tag_txt'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeating unbind fails here because the last step of unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIcon = null;
    target.createStreamButton = null;
    target.nextIcon = null;
    target.titleEditText = null;
    target.progressBar = null;
    target.converImage = null;
    target.converImageLayout = null;
    target.txt_change_cover = null;
    target.tag_txt = null;
    target.mainLayout = null;

    // Detaching the listeners stops the anonymous handlers, which capture target, from calling a
    // fragment whose views have been released.
    view2131363146.setOnClickListener(null);
    view2131363146 = null;
    view2131362108.setOnClickListener(null);
    view2131362108 = null;

    this.target = null;
  }
}
