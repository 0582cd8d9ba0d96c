/*
 * Connects a FragmentOverlayInfo to the widgets of its inflated layout and later releases them, as
 * a ButterKnife Unbinder. The constructor looks up each resource id under the given root view,
 * casts the result to the field's declared type and stores it on the target. It also attaches
 * debounced click listeners that forward to four target methods. The four clickable views are kept
 * in this object's own fields so that unbind can detach their listeners. Construct it once on the
 * UI thread after the layout exists; unbind nulls every target field, removes the listeners and
 * clears target, so it can succeed only once.
 */
package com.raltetix.mlive.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class FragmentOverlayInfo_ViewBinding<T extends FragmentOverlayInfo> implements Unbinder {
  /**
   * Held until unbind; a null value means the binding was already cleared, and unbind relies on
   * that to reject a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the gift box; the next three fields do the
   * same for their views.
   */
  private View giftBoxClick;

  private View btnRechargeClick;

  private View coinLayoutClick;

  private View imgBtnCloseClick;

  /**
   * Every lookup is required: if an id is absent under view, or the view found has the wrong type,
   * Utils throws with the quoted field description. The layout must therefore contain all these
   * ids before this runs.
   */
  @UiThread
  public FragmentOverlayInfo_ViewBinding(final T target, View view) {
    this.target = target;

    // Reused for each view that needs both a field and a listener; each value is copied into its
    // own Click field before the next lookup overwrites it.
    View clickView;
    target.mainLayout = Utils.findRequiredViewAsType(view, R.id.parent_layout, "field 'mainLayout'", RelativeLayout.class);
    target.commentTxt = Utils.findRequiredViewAsType(view, R.id.streaming_comment_edt, "field 'commentTxt'", EditText.class);
    target.shareImg = Utils.findRequiredViewAsType(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    target.postBtn = Utils.findRequiredViewAsType(view, R.id.post_btn, "field 'postBtn'", ImageView.class);
    target.reportLayout = Utils.findRequiredViewAsType(view, R.id.report_layout, "field 'reportLayout'", ConstraintLayout.class);
    target.reportBackIcon = Utils.findRequiredViewAsType(view, R.id.report_back_icon, "field 'reportBackIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvViewerCount = Utils.findRequiredViewAsType(view, R.id.tv_viewer_count, "field 'tvViewerCount'", TextView.class);
    // Found untyped first because the same view is both the giftBox field, cast on the next line,
    // and the listener host.
    clickView = Utils.findRequiredView(view, R.id.gift_box, "field 'giftBox' and method 'onGiftBoxEvent'");
    target.giftBox = Utils.castView(clickView, R.id.gift_box, "field 'giftBox'", LinearLayout.class);
    giftBoxClick = clickView;
    // The debouncing listener forwards the first click to doClick and drops further clicks until
    // the main thread processes the re-enable it posts, so a double tap runs onGiftBoxEvent once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftBoxEvent();
      }
    });
    target.giftImage = Utils.findRequiredViewAsType(view, R.id.gift_image, "field 'giftImage'", ImageView.class);
    target.giftText = Utils.findRequiredViewAsType(view, R.id.gift_text, "field 'giftText'", ImageView.class);
    target.gField = Utils.findRequiredViewAsType(view, R.id.gift_field, "field 'gField'", RelativeLayout.class);
    target.gTabLayout = Utils.findRequiredViewAsType(view, R.id.gift_tab_layout, "field 'gTabLayout'", TabLayout.class);
    target.gViewPager = Utils.findRequiredViewAsType(view, R.id.gift_view_pager, "field 'gViewPager'", ViewPager.class);
    clickView = Utils.findRequiredView(view, R.id.btn_recharge, "field 'btnRecharge' and method 'onRecharge'");
    target.btnRecharge = Utils.castView(clickView, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeClick = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the parameter type that onRecharge declares; the
        // name and index arguments only feed the error message if that cast fails.
        target.onRecharge(Utils.castParam(p0, "doClick", 0, "onRecharge", 0));
      }
    });
    target.btnGiftSend = Utils.findRequiredViewAsType(view, R.id.btn_send, "field 'btnGiftSend'", Button.class);
    target.gSpinner = Utils.findRequiredViewAsType(view, R.id.gift_count_spinner, "field 'gSpinner'", Spinner.class);
    clickView = Utils.findRequiredView(view, R.id.coin_layout, "field 'coinLayout' and method 'onCoinLayoutClick'");
    target.coinLayout = Utils.castView(clickView, R.id.coin_layout, "field 'coinLayout'", RelativeLayout.class);
    coinLayoutClick = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same cast-and-forward as for recharge, with onCoinLayoutClick receiving the clicked
        // view.
        target.onCoinLayoutClick(Utils.castParam(p0, "doClick", 0, "onCoinLayoutClick", 0));
      }
    });
    target.broadcasterCoinTxt = Utils.findRequiredViewAsType(view, R.id.tv_coin_count, "field 'broadcasterCoinTxt'", TextView.class);
    target.giftActionLayout = Utils.findRequiredViewAsType(view, R.id.gift_action_layout, "field 'giftActionLayout'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(view, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.bufferingImg = Utils.findRequiredViewAsType(view, R.id.buffering_img, "field 'bufferingImg'", ImageView.class);
    target.viewerRecycler = Utils.findRequiredViewAsType(view, R.id.viewer_recycler, "field 'viewerRecycler'", RecyclerView.class);
    target.heartImage = Utils.findRequiredViewAsType(view, R.id.img_heart, "field 'heartImage'", ImageView.class);
    target.dataCounter = Utils.findRequiredViewAsType(view, R.id.tv_data_counter, "field 'dataCounter'", TextView.class);
    target.confettiLayout = Utils.findRequiredViewAsType(view, R.id.confetti_layout, "field 'confettiLayout'", RelativeLayout.class);
    target.imgButtonReportLive = Utils.findRequiredViewAsType(view, R.id.imgButtonReportLive, "field 'imgButtonReportLive'", ImageView.class);
    clickView = Utils.findRequiredView(view, R.id.img_btn_close, "field 'imgBtnClose' and method 'endStream'");
    target.imgBtnClose = Utils.castView(clickView, R.id.img_btn_close, "field 'imgBtnClose'", ImageView.class);
    imgBtnCloseClick = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // endStream takes no argument, so the clicked view is not passed on.
        target.endStream();
      }
    });
    target.ivBroadcasterAvatar = Utils.findRequiredViewAsType(view, R.id.iv_broadcaster_avatar, "field 'ivBroadcasterAvatar'", ImageView.class);
    target.tv_broadcaster_name = Utils.findRequiredViewAsType(view, R.id.tv_broadcaster_name, "field 'tv_broadcaster_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, which would otherwise reach the Click fields after they were
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any target code that touches these fields sees null, so the target must not use
    // its views once unbound.
    target.mainLayout = null;
    target.commentTxt = null;
    target.shareImg = null;
    target.postBtn = null;
    target.reportLayout = null;
    target.reportBackIcon = null;
    target.recyclerView = null;
    target.tvViewerCount = null;
    target.giftBox = null;
    target.giftImage = null;
    target.giftText = null;
    target.gField = null;
    target.gTabLayout = null;
    target.gViewPager = null;
    target.btnRecharge = null;
    target.btnGiftSend = null;
    target.gSpinner = null;
    target.coinLayout = null;
    target.broadcasterCoinTxt = null;
    target.giftActionLayout = null;
    target.coordinatorLayout = null;
    target.bufferingImg = null;
    target.viewerRecycler = null;
    target.heartImage = null;
    target.dataCounter = null;
    target.confettiLayout = null;
    target.imgButtonReportLive = null;
    target.imgBtnClose = null;
    target.ivBroadcasterAvatar = null;
    target.tv_broadcaster_name = null;

    // Each anonymous listener captures target, so a view still holding one would keep the fragment
    // reachable; removing them breaks that link.
    giftBoxClick.setOnClickListener(null);
    giftBoxClick = null;
    btnRechargeClick.setOnClickListener(null);
    btnRechargeClick = null;
    coinLayoutClick.setOnClickListener(null);
    coinLayoutClick = null;
    imgBtnCloseClick.setOnClickListener(null);
    imgBtnCloseClick = null;

    // Clearing target last makes any later unbind fail the guard above.
    this.target = null;
  }
}
