/*
 * Binds eight views of a RoomChatActivity to its fields by looking up each id in the source view
 * with a type check, and unbind sets those fields back to null. The binding may be unbound only
 * once.
 */
package com.raltetix.mlive.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class RoomChatActivity_ViewBinding<T extends RoomChatActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RoomChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in that error.
    target.toolbarBackButton = Utils.findRequiredViewAsType(source, R.id.toolbarBackIcon, "field 'toolbarBackButton'", ImageView.class);
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextButton = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextButton'", ImageView.class);
    target.lnSendMessageTextContainer = Utils.findRequiredViewAsType(source, R.id.bottomlayout, "field 'lnSendMessageTextContainer'", LinearLayout.class);
    target.layoutStickyHeader = Utils.findRequiredViewAsType(source, R.id.layout_sticky_header, "field 'layoutStickyHeader'", LinearLayout.class);
    target.tvHeaderTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvHeaderTime'", TextView.class);
    target.LayoutAlertTextSendMsg = Utils.findRequiredViewAsType(source, R.id.layout_alert_reply_msg, "field 'LayoutAlertTextSendMsg'", LinearLayout.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackButton = null;
    target.toolbarMiddleText = null;
    target.toolbarNextButton = null;
    target.lnSendMessageTextContainer = null;
    target.layoutStickyHeader = null;
    target.tvHeaderTime = null;
    target.LayoutAlertTextSendMsg = null;
    target.tvAlert = null;

    // Dropping the reference lets the activity be collected and marks this binding as spent.
    this.target = null;
  }
}
