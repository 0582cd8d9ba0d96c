/*
 * Connects the five views of one MyVlogHistoryAdapter row to a ViewHolder and later releases them.
 * The constructor runs on the UI thread when ButterKnife.bind is called from ViewHolder. It finds
 * each view by id in the row's view, checks its type and stores it on the holder. unbind sets the
 * same five fields to null and forgets the holder.
 */
package com.raltetix.mlive.vlog.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyVlogHistoryAdapter$ViewHolder_ViewBinding<T extends MyVlogHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyVlogHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails immediately if the row layout lacks the id or holds a view of another
    // class.
    target.userProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'userProfile'", CircleImageView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvFullName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDateShare = Utils.findRequiredViewAsType(source, R.id.tv_date_share, "field 'tvDateShare'", TextView.class);
    target.layoutAvatar = Utils.findRequiredViewAsType(source, R.id.rlContainerProfilePict, "field 'layoutAvatar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userProfile = null;
    target.tvFullName = null;
    target.tvLocation = null;
    target.tvDateShare = null;
    target.layoutAvatar = null;

    this.target = null;
  }
}
