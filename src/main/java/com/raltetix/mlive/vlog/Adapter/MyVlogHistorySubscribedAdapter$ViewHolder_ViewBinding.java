/*
 * Fills the five bound fields of a MyVlogHistorySubscribedAdapter.ViewHolder from its row view,
 * and clears them again on unbind. ViewHolder's constructor triggers it through ButterKnife.bind
 * on the UI thread. Each view is looked up by id and type-checked before it is stored. unbind sets
 * every field back to null and then drops its reference to the holder.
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

public class MyVlogHistorySubscribedAdapter$ViewHolder_ViewBinding<T extends MyVlogHistorySubscribedAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyVlogHistorySubscribedAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view class in item_my_vlog_subscribed_list makes this throw while
    // the holder is being created.
    target.userProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'userProfile'", CircleImageView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvFullName'", TextView.class);
    target.tvDateSubscription = Utils.findRequiredViewAsType(source, R.id.tv_date_subscription, "field 'tvDateSubscription'", TextView.class);
    target.tvSubscribeDuration = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_duration, "field 'tvSubscribeDuration'", TextView.class);
    target.layoutAvatar = Utils.findRequiredViewAsType(source, R.id.rlContainerProfilePict, "field 'layoutAvatar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind, which makes any later call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userProfile = null;
    target.tvFullName = null;
    target.tvDateSubscription = null;
    target.tvSubscribeDuration = null;
    target.layoutAvatar = null;

    this.target = null;
  }
}
