/*
 * Binds the six row views of the friend-search list to the holder's fields and clears them again.
 * The constructor looks up each view by id in the inflated row and stores it on the target holder.
 * unbind() then nulls those same fields and drops the target, so it can run only once per binding.
 */
package com.raltetix.mlive.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ListFriendsSearchAdapter$ViewHolder_ViewBinding<T extends ListFriendsSearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListFriendsSearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife throws if a view with this id is missing or has another type, and puts the
    // quoted field description in the message.
    target.userProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'userProfile'", CircleImageView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvFullName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvIdUser = Utils.findRequiredViewAsType(source, R.id.tv_id_user, "field 'tvIdUser'", TextView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_now_layout, "field 'liveLayout'", RelativeLayout.class);
    target.imgLiveStatus = Utils.findRequiredViewAsType(source, R.id.imgLiveStatus, "field 'imgLiveStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() hits this check, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userProfile = null;
    target.tvFullName = null;
    target.tvLocation = null;
    target.tvIdUser = null;
    target.liveLayout = null;
    target.imgLiveStatus = null;

    this.target = null;
  }
}
