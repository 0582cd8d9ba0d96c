/*
 * Fills ActivityVlogPlayer's view fields from a root view. These cover the player surface, the
 * overlay and bottom bars with their like, gift, share, report, subscribe and follow controls, the
 * comment input and an expandable list. The constructor resolves every id in one pass, so the
 * layout passed as source must hold all of them, or the activity fails at binding time rather than
 * at first use. unbind reverses the pass: it checks target, nulls each of the same fields, then
 * drops target so a repeated call throws.
 */
package com.raltetix.mlive.vlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brouding.doubletaplikeview.DoubleTapLikeView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.raltetix.mlive.R;

public class ActivityVlogPlayer_ViewBinding<T extends ActivityVlogPlayer> implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; a null value is the only record that
   * unbinding already happened.
   */
  protected T target;

  /**
   * Expects the main thread, since it reads the view tree under source and writes the activity's
   * widget fields.
   */
  @UiThread
  public ActivityVlogPlayer_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in the order written. The first id that is missing, or has another widget type,
    // stops the constructor with an exception naming that field, leaving the fields after it
    // unassigned.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.overlayIcon = Utils.findRequiredViewAsType(source, R.id.overlay_icon, "field 'overlayIcon'", LinearLayout.class);
    target.frameHolder = Utils.findRequiredViewAsType(source, R.id.frame_holder, "field 'frameHolder'", FrameLayout.class);
    // DoubleTapLikeView comes from an outside library, so this id must point at that custom view
    // in the layout or the type check fails.
    target.doubleTapLikeView = Utils.findRequiredViewAsType(source, R.id.layout_double_tap_like, "field 'doubleTapLikeView'", DoubleTapLikeView.class);
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'replyLayout'", LinearLayout.class);
    target.layoutOverlayProfil = Utils.findRequiredViewAsType(source, R.id.layout_overlay_profil, "field 'layoutOverlayProfil'", RelativeLayout.class);
    target.layoutThumbnail = Utils.findRequiredViewAsType(source, R.id.layout_thumbnail, "field 'layoutThumbnail'", LinearLayout.class);
    target.layoutBtnFollow = Utils.findRequiredViewAsType(source, R.id.layout_btn_follow, "field 'layoutBtnFollow'", LinearLayout.class);
    target.layoutRequest = Utils.findRequiredViewAsType(source, R.id.layout_request, "field 'layoutRequest'", LinearLayout.class);
    target.layoutTopGifter = Utils.findRequiredViewAsType(source, R.id.layout_topgifter, "field 'layoutTopGifter'", LinearLayout.class);
    // The ExoPlayer view is bound like any other widget; this class only stores it and never
    // touches the player itself.
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
    target.commentTxt = Utils.findRequiredViewAsType(source, R.id.streaming_comment_edt, "field 'commentTxt'", EditText.class);
    target.postBtn = Utils.findRequiredViewAsType(source, R.id.post_btn, "field 'postBtn'", ImageView.class);
    target.ivReportLive = Utils.findRequiredViewAsType(source, R.id.ivReportLive, "field 'ivReportLive'", ImageView.class);
    target.ivReportBottom = Utils.findRequiredViewAsType(source, R.id.ivReportBottom, "field 'ivReportBottom'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.vlogThumbnail = Utils.findRequiredViewAsType(source, R.id.vlog_thumbnail, "field 'vlogThumbnail'", ImageView.class);
    // Here the loading image comes from R.id.iv_loading, while the two music bindings use
    // R.id.ivLoading, so each layout has to keep its own id spelling.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.ivVloggerAva = Utils.findRequiredViewAsType(source, R.id.iv_broadcaster_avatar, "field 'ivVloggerAva'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share_icon_overlay, "field 'ivShare'", ImageView.class);
    target.ivShareBottom = Utils.findRequiredViewAsType(source, R.id.iv_share_icon_bottom, "field 'ivShareBottom'", ImageView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.ivGiftOverlay = Utils.findRequiredViewAsType(source, R.id.iv_gift_overlay, "field 'ivGiftOverlay'", ImageView.class);
    target.ivTopGifter = Utils.findRequiredViewAsType(source, R.id.iv_top_gifter, "field 'ivTopGifter'", ImageView.class);
    target.ivTopGifterOverlay = Utils.findRequiredViewAsType(source, R.id.iv_top_gifter_overlay, "field 'ivTopGifterOverlay'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.uploadTime = Utils.findRequiredViewAsType(source, R.id.upload_time, "field 'uploadTime'", TextView.class);
    target.totalView = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'totalView'", TextView.class);
    target.titleVlog = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleVlog'", TextView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", TextView.class);
    target.likeCountOverlay = Utils.findRequiredViewAsType(source, R.id.tv_like_count_overlay, "field 'likeCountOverlay'", TextView.class);
    target.targetReply = Utils.findRequiredViewAsType(source, R.id.target_reply, "field 'targetReply'", TextView.class);
    target.tvVloggerName = Utils.findRequiredViewAsType(source, R.id.tv_vlogger_name, "field 'tvVloggerName'", TextView.class);
    target.totalComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'totalComment'", TextView.class);
    target.tvFollowing = Utils.findRequiredViewAsType(source, R.id.tv_isFollowing, "field 'tvFollowing'", TextView.class);
    target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_total_gift, "field 'tvGiftCount'", TextView.class);
    target.tvGiftCountOverlay = Utils.findRequiredViewAsType(source, R.id.tv_total_gift_overlay, "field 'tvGiftCountOverlay'", TextView.class);
    // Both like controls are bound as CheckBox, so the layout must declare them as CheckBox or a
    // subclass of it, not as plain images like the other icons.
    target.likeBtnOverlay = Utils.findRequiredViewAsType(source, R.id.like_icon_overlay, "field 'likeBtnOverlay'", CheckBox.class);
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.likeIcon, "field 'likeBtn'", CheckBox.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", ImageView.class);
    // The activity field is named ExpandList, so renaming it means changing both this assignment
    // and the matching one in unbind.
    target.ExpandList = Utils.findRequiredViewAsType(source, R.id.list, "field 'ExpandList'", ExpandableListView.class);
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.balance_txt, "field 'balanceTxt'", TextView.class);
    // The field name and the id differ here: inputField is filled from view_stream_viewers_holder,
    // so renaming either side means checking the other.
    target.inputField = Utils.findRequiredViewAsType(source, R.id.view_stream_viewers_holder, "field 'inputField'", LinearLayout.class);
    target.layoutSubscribe = Utils.findRequiredViewAsType(source, R.id.layout_subscribe, "field 'layoutSubscribe'", LinearLayout.class);
    target.ivSubscribeBottom = Utils.findRequiredViewAsType(source, R.id.iv_subscribe_icon_bottom, "field 'ivSubscribeBottom'", ImageView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: the first call leaves target null, so this throw reports the
    // misuse instead of failing with a null dereference on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the activity keeps no widget
    // references after unbinding. A field bound above but missed here would keep its view
    // reachable.
    target.scrollView = null;
    target.bottomLayout = null;
    target.overlayIcon = null;
    target.frameHolder = null;
    target.doubleTapLikeView = null;
    target.replyLayout = null;
    target.layoutOverlayProfil = null;
    target.layoutThumbnail = null;
    target.layoutBtnFollow = null;
    target.layoutRequest = null;
    target.layoutTopGifter = null;
    target.simpleExoPlayerView = null;
    target.commentTxt = null;
    target.postBtn = null;
    target.ivReportLive = null;
    target.ivReportBottom = null;
    target.ivClose = null;
    target.ivBack = null;
    target.vlogThumbnail = null;
    target.ivLoading = null;
    target.profileImage = null;
    target.ivVloggerAva = null;
    target.ivShare = null;
    target.ivShareBottom = null;
    target.ivGift = null;
    target.ivGiftOverlay = null;
    target.ivTopGifter = null;
    target.ivTopGifterOverlay = null;
    target.userName = null;
    target.uploadTime = null;
    target.totalView = null;
    target.titleVlog = null;
    target.likeCount = null;
    target.likeCountOverlay = null;
    target.targetReply = null;
    target.tvVloggerName = null;
    target.totalComment = null;
    target.tvFollowing = null;
    target.tvGiftCount = null;
    target.tvGiftCountOverlay = null;
    target.likeBtnOverlay = null;
    target.likeBtn = null;
    target.btnFollow = null;
    target.ExpandList = null;
    target.balanceTxt = null;
    target.inputField = null;
    target.layoutSubscribe = null;
    target.ivSubscribeBottom = null;
    target.tvSubscribe = null;

    // Reset last, after the fields are cleared, so the guard above only trips once a full clearing
    // pass has run.
    this.target = null;
  }
}
