/*
 * Binds the seven view fields of an AdapterTopRank.ViewHolder to the views with matching ids in a
 * row view, and clears them again on unbind. The constructor fills every field before the holder
 * uses them, and unbind can succeed only once, because it nulls target at the end and a second
 * call then throws.
 */
package com.raltetix.mlive.explorer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class AdapterTopRank$ViewHolder_ViewBinding<T extends AdapterTopRank.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdapterTopRank$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given class; the quoted field name only labels that error.
    target.ivRankBadge = Utils.findRequiredViewAsType(source, R.id.ivRankBadge, "field 'ivRankBadge'", ImageView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'ivProfile'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvNutsCount = Utils.findRequiredViewAsType(source, R.id.tvNutsCount, "field 'tvNutsCount'", TextView.class);
    target.imgLiveStatus = Utils.findRequiredViewAsType(source, R.id.imgLiveStatus, "field 'imgLiveStatus'", ImageView.class);
    target.imgFollowStatus = Utils.findRequiredViewAsType(source, R.id.imgFollowStatus, "field 'imgFollowStatus'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails here rather than writing
    // to a null holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRankBadge = null;
    target.ivProfile = null;
    target.tvName = null;
    target.tvNutsCount = null;
    target.imgLiveStatus = null;
    target.imgFollowStatus = null;
    target.tvUsername = null;

    this.target = null;
  }
}
