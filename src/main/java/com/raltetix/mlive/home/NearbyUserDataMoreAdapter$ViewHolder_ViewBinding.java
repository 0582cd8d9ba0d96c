/*
 * Binds the seven row views of a nearby-user view holder by id in the constructor and clears them
 * again in unbind. The holder is kept as the target in between.
 */
package com.raltetix.mlive.home;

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

public class NearbyUserDataMoreAdapter$ViewHolder_ViewBinding<T extends NearbyUserDataMoreAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NearbyUserDataMoreAdapter$ViewHolder_ViewBinding(T target, View source) {
    // Each lookup below fails with the quoted field description if the view is missing from source
    // or has another type, so the row layout must contain all seven ids.
    this.target = target;

    target.userProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'userProfile'", CircleImageView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvFullName'", TextView.class);
    target.followerCount = Utils.findRequiredViewAsType(source, R.id.follower_count, "field 'followerCount'", TextView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_now_layout, "field 'liveLayout'", RelativeLayout.class);
    target.imgLiveStatus = Utils.findRequiredViewAsType(source, R.id.imgLiveStatus, "field 'imgLiveStatus'", ImageView.class);
    target.imgFollowStatus = Utils.findRequiredViewAsType(source, R.id.imgFollowStatus, "field 'imgFollowStatus'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of this method, so a second unbind call stops here with
    // an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field drops the holder's references to the row views, so they are not
    // kept alive through the holder.
    target.userProfile = null;
    target.tvFullName = null;
    target.followerCount = null;
    target.liveLayout = null;
    target.imgLiveStatus = null;
    target.imgFollowStatus = null;
    target.tvUsername = null;

    this.target = null;
  }
}
