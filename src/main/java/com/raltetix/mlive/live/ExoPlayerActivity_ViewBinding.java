/*
 * Connects seven view fields of ExoPlayerActivity to views found by ID in a source view, and
 * releases them again. The constructor fills all the fields, so they can only be used after it has
 * run. unbind sets the same fields to null and drops the target, and calling it a second time
 * throws. Each lookup fails if its view is missing or has the wrong type, and the quoted field
 * name is used in that error.
 */
package com.raltetix.mlive.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class ExoPlayerActivity_ViewBinding<T extends ExoPlayerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExoPlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each string names the target field. Butter Knife puts it in the exception when the ID is
    // absent from source or the view is not the given class.
    target.textureViewHolder = Utils.findRequiredViewAsType(source, R.id.texture_holder, "field 'textureViewHolder'", FrameLayout.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", TextureView.class);
    target.broadcasterProfileImage = Utils.findRequiredViewAsType(source, R.id.broadcater_profile_image, "field 'broadcasterProfileImage'", ImageView.class);
    target.broadcasterProfileLayout = Utils.findRequiredViewAsType(source, R.id.broadcaster_profile_layout, "field 'broadcasterProfileLayout'", RelativeLayout.class);
    target.bufferingImg = Utils.findRequiredViewAsType(source, R.id.buffering_img, "field 'bufferingImg'", ImageView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.container_fragment, "field 'fragmentContainer'", FrameLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is the only state. A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity does not keep references to views of a layout that is
    // going away.
    target.textureViewHolder = null;
    target.textureView = null;
    target.broadcasterProfileImage = null;
    target.broadcasterProfileLayout = null;
    target.bufferingImg = null;
    target.fragmentContainer = null;
    target.mainLayout = null;

    // Dropping the target makes any later unbind call fail at the guard above.
    this.target = null;
  }
}
