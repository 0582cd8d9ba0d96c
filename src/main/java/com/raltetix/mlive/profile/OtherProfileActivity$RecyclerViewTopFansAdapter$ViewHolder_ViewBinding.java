/*
 * Finds a top-fans row's avatar image and rank background inside the row view and assigns them to
 * the holder's fields. unbind() clears those fields again.
 */
package com.raltetix.mlive.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class OtherProfileActivity$RecyclerViewTopFansAdapter$ViewHolder_ViewBinding<T extends OtherProfileActivity.RecyclerViewTopFansAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OtherProfileActivity$RecyclerViewTopFansAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'userImage'", ImageView.class);
    target.rlRankHolderView = Utils.findRequiredViewAsType(source, R.id.rlRankHolderView, "field 'rlRankHolderView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userImage = null;
    target.rlRankHolderView = null;

    this.target = null;
  }
}
