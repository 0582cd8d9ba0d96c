/*
 * Connects a StreamingFragment to the views of its inflated layout. The constructor finds each
 * view under the source view, stores it in a field of the target, and attaches debounced clicks on
 * the share icon and the close button that call openShare and endStream. unbind reverses all of
 * this: it clears every field, detaches both listeners and drops the target, so the fragment keeps
 * no view references afterwards. The two clickable views are also held here because the close
 * button has no field on the fragment and the share icon's field is cleared before its listener is
 * removed.
 */
package com.raltetix.mlive.stream.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class StreamingFragment_ViewBinding<T extends StreamingFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind; that null is what makes a repeated unbind throw.
   */
  protected T target;

  /**
   * Holds the share icon so unbind can remove its listener after target.imgShare is already null.
   */
  private View view2131363028;

  /**
   * Holds the close button; the fragment has no field for it, so this is the only reference
   * available for detaching its listener.
   */
  private View view2131362389;

  @UiThread
  public StreamingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id under source and throws if the id is missing or the
    // view has a different class. A layout that lacks any of these views therefore fails during
    // binding, not later through a null field.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mainCoordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.txtEarnGift = Utils.findRequiredViewAsType(source, R.id.earn_gift, "field 'txtEarnGift'", TextView.class);
    target.txtMaxGift = Utils.findRequiredViewAsType(source, R.id.max_gift, "field 'txtMaxGift'", TextView.class);
    target.commentField = Utils.findRequiredViewAsType(source, R.id.streaming_comment_field, "field 'commentField'", LinearLayout.class);
    target.filterHolder = Utils.findRequiredViewAsType(source, R.id.filter_holder, "field 'filterHolder'", LinearLayout.class);
    // Both recyclers are only assigned here; nothing in this class gives them adapters.
    target.viewerRecycler = Utils.findRequiredViewAsType(source, R.id.viewer_recycler, "field 'viewerRecycler'", RecyclerView.class);
    target.filterRecycler = Utils.findRequiredViewAsType(source, R.id.filter_recycler, "field 'filterRecycler'", RecyclerView.class);
    // The share icon needs both a field and a click handler, so it is found as a plain View first
    // and cast separately, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.share_img_streamer, "field 'imgShare' and method 'openShare'");
    target.imgShare = Utils.castView(view, R.id.share_img_streamer, "field 'imgShare'", ImageView.class);
    view2131363028 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // opens the share action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // openShare takes no argument, so the clicked view p0 is not passed on.
        target.openShare();
      }
    });
    target.imgScreenshoot = Utils.findRequiredViewAsType(source, R.id.imgScreenshoot, "field 'imgScreenshoot'", ImageView.class);
    target.txtCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'txtCoinCount'", TextView.class);
    target.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", RelativeLayout.class);
    target.heartImage = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'heartImage'", ImageView.class);
    target.viewerListLayout = Utils.findRequiredViewAsType(source, R.id.dummy_view_holder, "field 'viewerListLayout'", RelativeLayout.class);
    target.flipCamera = Utils.findRequiredViewAsType(source, R.id.streaming_change_camera, "field 'flipCamera'", ImageView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.ivChat, "field 'ivChat'", ImageView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    target.ivCapture = Utils.findRequiredViewAsType(source, R.id.ivCapture, "field 'ivCapture'", ImageView.class);
    target.ivChatHide = Utils.findRequiredViewAsType(source, R.id.ivChatHide, "field 'ivChatHide'", ImageView.class);
    target.confettiLayout = Utils.findRequiredViewAsType(source, R.id.confetti_layout, "field 'confettiLayout'", RelativeLayout.class);
    target.commentHolder = Utils.findRequiredViewAsType(source, R.id.rlCommentHolder, "field 'commentHolder'", RelativeLayout.class);
    target.commentTxt = Utils.findRequiredViewAsType(source, R.id.streaming_comment_edt, "field 'commentTxt'", EditText.class);
    target.postBtn = Utils.findRequiredViewAsType(source, R.id.post_btn, "field 'postBtn'", ImageView.class);
    target.tvViewerCount = Utils.findRequiredViewAsType(source, R.id.tv_viewer_count, "field 'tvViewerCount'", TextView.class);
    target.tvBroadcasterName = Utils.findRequiredViewAsType(source, R.id.tv_broadcaster_name, "field 'tvBroadcasterName'", TextView.class);
    target.ivBroadcasterAvatar = Utils.findRequiredViewAsType(source, R.id.iv_broadcaster_avatar, "field 'ivBroadcasterAvatar'", ImageView.class);
    target.containerMenu = Utils.findRequiredViewAsType(source, R.id.rlContainerMenuBroadcastIcon, "field 'containerMenu'", RelativeLayout.class);
    // The tutorial views, from here down to bubleFilter, are bound as plain fields with no
    // handlers in this class.
    target.tutorialLayout = Utils.findRequiredViewAsType(source, R.id.tutorial_layout, "field 'tutorialLayout'", RelativeLayout.class);
    target.btnEndTutorial = Utils.findRequiredViewAsType(source, R.id.button_end_tutorial, "field 'btnEndTutorial'", ImageView.class);
    target.btnNextTutorial = Utils.findRequiredViewAsType(source, R.id.button_next_tutorial, "field 'btnNextTutorial'", ImageView.class);
    target.iconChatTutorial = Utils.findRequiredViewAsType(source, R.id.icon_chat_tutoril, "field 'iconChatTutorial'", ImageView.class);
    target.arrowChat = Utils.findRequiredViewAsType(source, R.id.arrow_chat, "field 'arrowChat'", ImageView.class);
    target.bubleChat = Utils.findRequiredViewAsType(source, R.id.buble_chat, "field 'bubleChat'", ImageView.class);
    target.iconShareTutorial = Utils.findRequiredViewAsType(source, R.id.icon_share_tutorial, "field 'iconShareTutorial'", ImageView.class);
    target.arrowShare = Utils.findRequiredViewAsType(source, R.id.arrow_share, "field 'arrowShare'", ImageView.class);
    target.bubleShare = Utils.findRequiredViewAsType(source, R.id.buble_share, "field 'bubleShare'", ImageView.class);
    target.iconChangeCamera = Utils.findRequiredViewAsType(source, R.id.icon_change_camera_tutorial, "field 'iconChangeCamera'", ImageView.class);
    target.arrowCamera = Utils.findRequiredViewAsType(source, R.id.arrow_camera_totorial, "field 'arrowCamera'", ImageView.class);
    target.bubleCamera = Utils.findRequiredViewAsType(source, R.id.buble_camera, "field 'bubleCamera'", ImageView.class);
    target.iconFilter = Utils.findRequiredViewAsType(source, R.id.icon_filter_tutorial, "field 'iconFilter'", ImageView.class);
    target.arrowFilter = Utils.findRequiredViewAsType(source, R.id.arrow_filter, "field 'arrowFilter'", ImageView.class);
    target.bubleFilter = Utils.findRequiredViewAsType(source, R.id.buble_filter, "field 'bubleFilter'", ImageView.class);
    // The filter select and cancel buttons are bound without listeners, unlike the share icon and
    // the close button.
    target.btnSelectFilter = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelectFilter'", Button.class);
    target.btnCancelFilter = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancelFilter'", Button.class);
    target.layoutBtnFilter = Utils.findRequiredViewAsType(source, R.id.btn_layout_filter, "field 'layoutBtnFilter'", LinearLayout.class);
    target.dataCounter = Utils.findRequiredViewAsType(source, R.id.tv_data_counter, "field 'dataCounter'", TextView.class);
    // Only a method is bound to the close button, so the description names no field and the view
    // is never cast.
    view = Utils.findRequiredView(source, R.id.img_btn_close, "method 'endStream'");
    view2131362389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // endStream takes no view either; p0 is ignored.
        target.endStream();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared first; the private view references stay valid for the listener
    // removal that follows.
    target.coordinatorLayout = null;
    target.txtEarnGift = null;
    target.txtMaxGift = null;
    target.commentField = null;
    target.filterHolder = null;
    target.viewerRecycler = null;
    target.filterRecycler = null;
    target.imgShare = null;
    target.imgScreenshoot = null;
    target.txtCoinCount = null;
    target.coinLayout = null;
    target.heartImage = null;
    target.viewerListLayout = null;
    target.flipCamera = null;
    target.ivChat = null;
    target.ivFilter = null;
    target.ivCapture = null;
    target.ivChatHide = null;
    target.confettiLayout = null;
    target.commentHolder = null;
    target.commentTxt = null;
    target.postBtn = null;
    target.tvViewerCount = null;
    target.tvBroadcasterName = null;
    target.ivBroadcasterAvatar = null;
    target.containerMenu = null;
    target.tutorialLayout = null;
    target.btnEndTutorial = null;
    target.btnNextTutorial = null;
    target.iconChatTutorial = null;
    target.arrowChat = null;
    target.bubleChat = null;
    target.iconShareTutorial = null;
    target.arrowShare = null;
    target.bubleShare = null;
    target.iconChangeCamera = null;
    target.arrowCamera = null;
    target.bubleCamera = null;
    target.iconFilter = null;
    target.arrowFilter = null;
    target.bubleFilter = null;
    target.btnSelectFilter = null;
    target.btnCancelFilter = null;
    target.layoutBtnFilter = null;
    target.dataCounter = null;

    // Removing the listeners keeps the anonymous handlers, which capture target, from calling into
    // a fragment whose views are gone.
    view2131363028.setOnClickListener(null);
    view2131363028 = null;
    view2131362389.setOnClickListener(null);
    view2131362389 = null;

    // Clearing target last makes any later unbind fail at the guard above.
    this.target = null;
  }
}
