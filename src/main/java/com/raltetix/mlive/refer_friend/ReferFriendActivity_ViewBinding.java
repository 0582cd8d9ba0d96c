/*
 * Connects ReferFriendActivity's fields and click handlers to the inflated view tree. The
 * constructor looks up each required view by id, casts it to the field's declared type and assigns
 * it to the target. For the back icon, add button and parent layout, it also installs debouncing
 * click listeners that call onBack, onReferEvent and onSurfaceEvent. Those three views are kept in
 * fields so unbind can detach their listeners. unbind nulls every bound field, removes the
 * listeners and clears the target, so a second call throws.
 */
package com.raltetix.mlive.refer_friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class ReferFriendActivity_ViewBinding<T extends ReferFriendActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon view so unbind can remove its click listener.
   */
  private View view2131363146;

  /**
   * Holds the add-referral button so unbind can remove its click listener.
   */
  private View view2131361975;

  /**
   * Holds the parent layout so unbind can remove its click listener.
   */
  private View view2131362835;

  /**
   * Every lookup is required. If an id is missing from the layout, the lookup fails using the
   * quoted field description, so the layout must contain all twenty ids.
   */
  @UiThread
  public ReferFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBack'");
    target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    view2131363146 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // re-enabled, so a rapid double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
    target.rlContainerToolbar = Utils.findRequiredViewAsType(source, R.id.rlContainerToolbar, "field 'rlContainerToolbar'", RelativeLayout.class);
    target.rlUpperLayout = Utils.findRequiredViewAsType(source, R.id.upper_layout, "field 'rlUpperLayout'", RelativeLayout.class);
    target.rlBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'rlBottomLayout'", RelativeLayout.class);
    target.lnContainerNoticeText = Utils.findRequiredViewAsType(source, R.id.lnContainerNoticeText, "field 'lnContainerNoticeText'", LinearLayout.class);
    target.txtMyId = Utils.findRequiredViewAsType(source, R.id.txt_my_id, "field 'txtMyId'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_label = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txt_label'", TextView.class);
    target.edtRefer = Utils.findRequiredViewAsType(source, R.id.edt_refer, "field 'edtRefer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_refer, "field 'btnRefer' and method 'onReferEvent'");
    target.btnRefer = Utils.castView(view, R.id.btn_add_refer, "field 'btnRefer'", Button.class);
    view2131361975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to Button. That lets onReferEvent disable exactly the
        // button that was pressed.
        target.onReferEvent(Utils.<Button>castParam(p0, "doClick", 0, "onReferEvent", 0));
      }
    });
    target.beforeReferLayout = Utils.findRequiredViewAsType(source, R.id.before_refer_layout, "field 'beforeReferLayout'", RelativeLayout.class);
    target.afterReferLayout = Utils.findRequiredViewAsType(source, R.id.after_refer_layout, "field 'afterReferLayout'", RelativeLayout.class);
    target.referText = Utils.findRequiredViewAsType(source, R.id.refer_text, "field 'referText'", TextView.class);
    target.txtErrorMsg = Utils.findRequiredViewAsType(source, R.id.txt_error_msg, "field 'txtErrorMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.parent_layout, "field 'mainLayout' and method 'onSurfaceEvent'");
    target.mainLayout = Utils.castView(view, R.id.parent_layout, "field 'mainLayout'", RelativeLayout.class);
    view2131362835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSurfaceEvent();
      }
    });
    target.txtNoticeTitle = Utils.findRequiredViewAsType(source, R.id.txt_notice_title, "field 'txtNoticeTitle'", TextView.class);
    target.txtNoticeLabel = Utils.findRequiredViewAsType(source, R.id.txt_notice_label, "field 'txtNoticeLabel'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIcon = null;
    target.toolbarMiddleText = null;
    target.toolbarNextIcon = null;
    target.rlContainerToolbar = null;
    target.rlUpperLayout = null;
    target.rlBottomLayout = null;
    target.lnContainerNoticeText = null;
    target.txtMyId = null;
    target.txt_name = null;
    target.txt_label = null;
    target.edtRefer = null;
    target.btnRefer = null;
    target.beforeReferLayout = null;
    target.afterReferLayout = null;
    target.referText = null;
    target.txtErrorMsg = null;
    target.mainLayout = null;
    target.txtNoticeTitle = null;
    target.txtNoticeLabel = null;
    target.imageView = null;

    // Detaching the listeners stops the retained views from calling into the activity after the
    // bindings are released.
    view2131363146.setOnClickListener(null);
    view2131363146 = null;
    view2131361975.setOnClickListener(null);
    view2131361975 = null;
    view2131362835.setOnClickListener(null);
    view2131362835 = null;

    this.target = null;
  }
}
