/*
 * Connects ChatActivity's annotated view fields to views in its layout, and later clears them. The
 * constructor looks up each id in source and assigns the result to the target, so the layout must
 * already be set when it runs. unbind nulls every field and then its own target reference, so each
 * binder can be unbound only once.
 */
package com.raltetix.mlive.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  protected T target;

  @UiThread
  public ChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws instead of leaving the field null when the id is missing or the view is
    // not of the requested class; the quoted field name goes into that error message.
    target.childContainer = Utils.findRequiredViewAsType(source, R.id.childContainer, "field 'childContainer'", FrameLayout.class);
    target.ivStranger = Utils.findRequiredViewAsType(source, R.id.iv_strangger, "field 'ivStranger'", ImageView.class);
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
    target.layoutStranger = Utils.findRequiredViewAsType(source, R.id.layout_stranger, "field 'layoutStranger'", LinearLayout.class);
    target.layoutOfficial = Utils.findRequiredViewAsType(source, R.id.layout_official, "field 'layoutOfficial'", LinearLayout.class);
    target.tvStranger = Utils.findRequiredViewAsType(source, R.id.tv_stranger, "field 'tvStranger'", TextView.class);
    target.tvOfficial = Utils.findRequiredViewAsType(source, R.id.tv_official, "field 'tvOfficial'", TextView.class);
    // These two fields are typed as plain View, so no class check or cast is requested.
    target.lineStranger = Utils.findRequiredView(source, R.id.line_stranger, "field 'lineStranger'");
    target.lineOfficial = Utils.findRequiredView(source, R.id.line_official, "field 'lineOfficial'");
    target.toolbarBackButton = Utils.findRequiredViewAsType(source, R.id.toolbarBackIcon, "field 'toolbarBackButton'", ImageView.class);
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextButton = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.childContainer = null;
    target.ivStranger = null;
    target.ivOfficial = null;
    target.layoutStranger = null;
    target.layoutOfficial = null;
    target.tvStranger = null;
    target.tvOfficial = null;
    target.lineStranger = null;
    target.lineOfficial = null;
    target.toolbarBackButton = null;
    target.toolbarMiddleText = null;
    target.toolbarNextButton = null;

    this.target = null;
  }
}
