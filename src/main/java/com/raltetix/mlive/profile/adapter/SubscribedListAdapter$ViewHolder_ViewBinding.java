/*
 * Connects the five view fields of a SubscribedListAdapter.ViewHolder to the views with matching
 * ids in a row, and later disconnects them. The constructor finds each id in source and casts it
 * to the field's type, and fails when a view is absent or has another type. tv_date_subscribe
 * gives the date text and rlContainerProfilePict the avatar container. unbind nulls all five
 * fields and the target.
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

public class SubscribedListAdapter$ViewHolder_ViewBinding<T extends SubscribedListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubscribedListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.userProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'userProfile'", CircleImageView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvFullName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDateSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_date_subscribe, "field 'tvDateSubscribe'", TextView.class);
    target.layoutAvatar = Utils.findRequiredViewAsType(source, R.id.rlContainerProfilePict, "field 'layoutAvatar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is already null, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userProfile = null;
    target.tvFullName = null;
    target.tvLocation = null;
    target.tvDateSubscribe = null;
    target.layoutAvatar = null;

    this.target = null;
  }
}
