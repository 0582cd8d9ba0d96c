/*
 * ButterKnife-style binding for AdapterFollow.ViewHolder. The constructor looks up each required
 * view in the row by resource id and assigns it to the matching holder field, cast to the expected
 * type. unbind reverses this by nulling the same fields and dropping the target reference. It can
 * run only once per binding.
 */
package com.raltetix.mlive.follow;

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

public class AdapterFollow$ViewHolder_ViewBinding<T extends AdapterFollow.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdapterFollow$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the field name string is used in that error message.
    target.userProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'userProfile'", CircleImageView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.name, "field 'fullName'", TextView.class);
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
    // A second unbind call fails here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userProfile = null;
    target.fullName = null;
    target.followerCount = null;
    target.liveLayout = null;
    target.imgLiveStatus = null;
    target.imgFollowStatus = null;
    target.tvUsername = null;

    // Clearing the target is what makes later unbind calls throw.
    this.target = null;
  }
}
