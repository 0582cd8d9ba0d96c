/*
 * Fills and clears the view fields of OfficialAdapter.ViewHolder. The constructor finds each view
 * by id under the source view and casts it to the field's type, throwing if a required view is
 * missing or has the wrong type. unbind nulls those fields and drops the target.
 */
package com.raltetix.mlive.explorer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class OfficialAdapter$ViewHolder_ViewBinding<T extends OfficialAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OfficialAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    target.txt_live_now = Utils.findRequiredViewAsType(source, R.id.txt_live_now, "field 'txt_live_now'", TextView.class);
    target.followerCount = Utils.findRequiredViewAsType(source, R.id.follower_count, "field 'followerCount'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fullName = null;
    target.txt_live_now = null;
    target.followerCount = null;
    target.userImage = null;
    target.liveLayout = null;

    this.target = null;
  }
}
