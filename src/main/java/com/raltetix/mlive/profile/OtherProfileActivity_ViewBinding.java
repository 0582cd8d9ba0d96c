/*
 * Wires the views of the other-user profile layout into an OtherProfileActivity's fields, and
 * sends taps on five of those views to its handler methods. The constructor looks up each view by
 * resource id in the source view, casts it to the field's type and stores it on the target. For
 * each clickable view it also keeps the view in a private field and attaches a listener that calls
 * the matching target method. unbind can be called only once after construction: it nulls every
 * target field, removes the five listeners and drops the target, so a second call throws.
 */
package com.raltetix.mlive.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherProfileActivity_ViewBinding<T extends OtherProfileActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here apart from the target's fields, so unbind can still remove their
   * listeners after it has nulled those fields.
   */
  private View reportIconView;

  private View followingContainerView;

  private View followerContainerView;

  private View chatButtonView;

  private View subscribeContainerView;

  @UiThread
  public OtherProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon'");
    target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_text, "field 'toolbarText'");
    target.toolbarText = Utils.castView(view, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "field 'toolbarImage'");
    target.toolbarImage = Utils.castView(view, R.id.toolbar_image, "field 'toolbarImage'", CircleImageView.class);
    // The description names both the field and the handler, so a failed lookup reports everything
    // that depends on this view. The same view object is cast for the field and kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.imgViewReportUserToolbarIcon, "field 'imgViewReportUserToolbarIcon' and method 'onReportIconClicked'");
    target.imgViewReportUserToolbarIcon = Utils.castView(view, R.id.imgViewReportUserToolbarIcon, "field 'imgViewReportUserToolbarIcon'", ImageView.class);
    reportIconView = view;
    // The debouncing listener stops a quick double tap from calling the handler twice, so
    // onReportIconClicked runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportIconClicked();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // need a field but no listener.
    target.imgViewProfilePicture = Utils.findRequiredViewAsType(source, R.id.imgViewProfilePicture, "field 'imgViewProfilePicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlContainerFollowingCount, "field 'rlContainerFollowing' and method 'onFollowingClicked'");
    target.rlContainerFollowing = Utils.castView(view, R.id.rlContainerFollowingCount, "field 'rlContainerFollowing'", RelativeLayout.class);
    followingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlContainerFollowerCount, "field 'rlContainerFollower' and method 'onFollowerClicked'");
    target.rlContainerFollower = Utils.castView(view, R.id.rlContainerFollowerCount, "field 'rlContainerFollower'", RelativeLayout.class);
    followerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowerClicked();
      }
    });
    target.tvFollowingCount = Utils.findRequiredViewAsType(source, R.id.tvFollowingCount, "field 'tvFollowingCount'", TextView.class);
    target.tvFollowerCount = Utils.findRequiredViewAsType(source, R.id.tvFollowerCount, "field 'tvFollowerCount'", TextView.class);
    target.tvSubscriberCount = Utils.findRequiredViewAsType(source, R.id.tvSubscriberCount, "field 'tvSubscriberCount'", TextView.class);
    target.rvVlogList = Utils.findRequiredViewAsType(source, R.id.rvVlogList, "field 'rvVlogList'", RecyclerView.class);
    target.tvVlogCount = Utils.findRequiredViewAsType(source, R.id.tvVlogCount, "field 'tvVlogCount'", TextView.class);
    target.layoutEmptyVlog = Utils.findRequiredViewAsType(source, R.id.layout_vlog_empty, "field 'layoutEmptyVlog'", LinearLayout.class);
    target.ivVlogMore = Utils.findRequiredViewAsType(source, R.id.iv_vlog_more, "field 'ivVlogMore'", ImageView.class);
    target.homeTown = Utils.findRequiredViewAsType(source, R.id.hometown, "field 'homeTown'", TextView.class);
    target.mliveId = Utils.findRequiredViewAsType(source, R.id.mlive_id, "field 'mliveId'", TextView.class);
    target.sendCoinCount = Utils.findRequiredViewAsType(source, R.id.send_coin_count, "field 'sendCoinCount'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", LinearLayout.class);
    target.plusIcon = Utils.findRequiredViewAsType(source, R.id.plus_icon, "field 'plusIcon'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnChat, "field 'btnChat' and method 'onChatClicked'");
    target.btnChat = Utils.castView(view, R.id.btnChat, "field 'btnChat'", LinearLayout.class);
    chatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClicked();
      }
    });
    // The field named progressBar is typed ImageView here, so the cast fails if the loading_icon
    // view is not an ImageView.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'progressBar'", ImageView.class);
    target.txt_send = Utils.findRequiredViewAsType(source, R.id.txt_send, "field 'txt_send'", TextView.class);
    target.txt_home_town = Utils.findRequiredViewAsType(source, R.id.txt_home_town, "field 'txt_home_town'", TextView.class);
    target.txt_mLive = Utils.findRequiredViewAsType(source, R.id.txt_mLive, "field 'txt_mLive'", TextView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
    target.tvBioDesc = Utils.findRequiredViewAsType(source, R.id.tvBioDesc, "field 'tvBioDesc'", TextView.class);
    target.rvTopFans = Utils.findRequiredViewAsType(source, R.id.rvTopFans, "field 'rvTopFans'", RecyclerView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.lnContainerButton, "field 'layoutButton'", LinearLayout.class);
    target.ivBtnSubscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscribe_icon_bottom, "field 'ivBtnSubscribe'", ImageView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    // The subscriber-count container gets only a click handler and no target field, so the private
    // field is its only reference in this class.
    view = Utils.findRequiredView(source, R.id.rlContainerSubscriberCount, "method 'onSubscribeClicked'");
    subscribeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind one-shot. The local copy lets the target's fields be cleared before
    // this.target is released at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding references into the view hierarchy after
    // unbind.
    target.toolbarBackIcon = null;
    target.toolbarText = null;
    target.toolbarImage = null;
    target.imgViewReportUserToolbarIcon = null;
    target.imgViewProfilePicture = null;
    target.rlContainerFollowing = null;
    target.rlContainerFollower = null;
    target.tvFollowingCount = null;
    target.tvFollowerCount = null;
    target.tvSubscriberCount = null;
    target.rvVlogList = null;
    target.tvVlogCount = null;
    target.layoutEmptyVlog = null;
    target.ivVlogMore = null;
    target.homeTown = null;
    target.mliveId = null;
    target.sendCoinCount = null;
    target.btnFollow = null;
    target.plusIcon = null;
    target.tvFollow = null;
    target.btnChat = null;
    target.progressBar = null;
    target.txt_send = null;
    target.txt_home_town = null;
    target.txt_mLive = null;
    target.tv_report = null;
    target.tvBioDesc = null;
    target.rvTopFans = null;
    target.mainLayout = null;
    target.layoutButton = null;
    target.ivBtnSubscribe = null;
    target.tvSubscribe = null;

    // Removing the listeners releases the anonymous listener objects, each of which captures
    // target.
    reportIconView.setOnClickListener(null);
    reportIconView = null;
    followingContainerView.setOnClickListener(null);
    followingContainerView = null;
    followerContainerView.setOnClickListener(null);
    followerContainerView = null;
    chatButtonView.setOnClickListener(null);
    chatButtonView = null;
    subscribeContainerView.setOnClickListener(null);
    subscribeContainerView = null;

    // This is cleared last, so any later unbind hits the guard above.
    this.target = null;
  }
}
