/*
 * Binds the seven view fields of a TopFansMoreAdapter.ViewHolder to views found by id in a row
 * view, and clears them again on unbind.
 */
package com.raltetix.mlive.profile;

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

public class TopFansMoreAdapter$ViewHolder_ViewBinding<T extends TopFansMoreAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public TopFansMoreAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivRankBadge = Utils.findRequiredViewAsType(source, R.id.ivRankBadge, "field 'ivRankBadge'", ImageView.class);
    target.userProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'userProfile'", CircleImageView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvFullName'", TextView.class);
    target.tvNutsCount = Utils.findRequiredViewAsType(source, R.id.tvNutsCount, "field 'tvNutsCount'", TextView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_now_layout, "field 'liveLayout'", RelativeLayout.class);
    target.imgLiveStatus = Utils.findRequiredViewAsType(source, R.id.imgLiveStatus, "field 'imgLiveStatus'", ImageView.class);
    target.imgFollowStatus = Utils.findRequiredViewAsType(source, R.id.imgFollowStatus, "field 'imgFollowStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRankBadge = null;
    target.userProfile = null;
    target.tvFullName = null;
    target.tvNutsCount = null;
    target.liveLayout = null;
    target.imgLiveStatus = null;
    target.imgFollowStatus = null;

    // Dropping the holder reference marks this binding as cleared for the check above.
    this.target = null;
  }
}
