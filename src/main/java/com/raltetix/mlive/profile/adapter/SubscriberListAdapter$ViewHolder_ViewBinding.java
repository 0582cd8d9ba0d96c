/*
 * Connects the six view fields of a subscriber row's ViewHolder to the views with matching ids
 * inside the row view, and clears them again on unbind. The constructor needs the inflated row as
 * source. Utils.findRequiredViewAsType fails if an id is absent or its view has another type, and
 * the quoted field name goes into that error. unbind nulls each field and then the target.
 */
package com.raltetix.mlive.profile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubscriberListAdapter$ViewHolder_ViewBinding<T extends SubscriberListAdapter.ViewHolder> implements Unbinder {

  /**
   * Set in the constructor and nulled by unbind, so a null here means the bindings are already
   * gone.
   */
  protected T target;

  @UiThread
  public SubscriberListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.userProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'userProfile'", CircleImageView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvFullName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDateSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_date_subscribe, "field 'tvDateSubscribe'", TextView.class);
    target.layoutAvatar = Utils.findRequiredViewAsType(source, R.id.rlContainerProfilePict, "field 'layoutAvatar'", RelativeLayout.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userProfile = null;
    target.tvFullName = null;
    target.tvLocation = null;
    target.tvDateSubscribe = null;
    target.layoutAvatar = null;
    target.tvSubscribe = null;

    this.target = null;
  }
}
