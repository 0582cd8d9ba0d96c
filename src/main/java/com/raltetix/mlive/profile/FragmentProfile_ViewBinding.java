/*
 * Binds a FragmentProfile's view fields and click handlers to views found under a source view, and
 * later undoes that binding. The constructor looks up each layout id, casts the view to the
 * field's declared type and assigns it to the target. Views that also have a click method are kept
 * in a private ClickTarget field and given a DebouncingOnClickListener that forwards the click to
 * that method on the target. unbind must run at most once after construction: it nulls every
 * target field, detaches each stored listener and drops the target, and a second call throws.
 */
package com.raltetix.mlive.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets this binding fill a FragmentProfile or any subclass of it, since only
 * fields and methods declared on FragmentProfile are touched.
 */
public class FragmentProfile_ViewBinding<T extends FragmentProfile> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; unbind reads it both to reach the fields
     * it clears and to detect that it has already run.
     */
    protected T target;

    /**
     * Each ClickTarget field holds the exact view a listener was set on, so unbind can remove that
     * listener without searching the layout again. Only views with a click method get such a
     * field; the plain display views below have none.
     */
    private View toolbarBackIconClickTarget;

    private View toolbarNextIconClickTarget;

    private View layoutCoinClickTarget;

    private View layoutSettingClickTarget;

    private View layoutBlockedUserClickTarget;

    private View layoutSubscribeVlogClickTarget;

    private View layoutDailyBonusClickTarget;

    private View layoutFeedbackClickTarget;

    private View layoutReferFriendClickTarget;

    private View layoutMessageClickTarget;

    private View layoutIncomeClickTarget;

    private View followerLayoutClickTarget;

    private View followingLayoutClickTarget;

    private View imgButtonEditProfileClickTarget;

    private View btnLinkPhoneClickTarget;

    private View btnLinkFacebookClickTarget;

    private View btnLinkGoogleClickTarget;

    /**
     * Must run on the UI thread. Views are looked up under source, not under the target, so source
     * must already contain every id listed here. A missing id or a view of the wrong class makes
     * the Utils call throw, and the quoted description strings only serve to name the field and
     * method in that error. Fields assigned before the failing lookup stay set on the target.
     */
    @UiThread
    public FragmentProfile_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // For clickable views the lookup and the cast are split into findRequiredView and
        // castView, because the untyped view must also be stored in its ClickTarget field and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBackEvent'");
        target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
        toolbarBackIconClickTarget = view;
        // The debouncing listener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so a fast double tap calls onBackEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to the parameter type onBackEvent declares. The
                // two zeros are the argument positions in doClick and in onBackEvent, used only to
                // describe a failed cast.
                target.onBackEvent(Utils.castParam(p0, "doClick", 0, "onBackEvent", 0));
            }
        });
        // Display-only views use findRequiredViewAsType, which combines the lookup and the cast;
        // nothing is stored for them apart from the target field, so unbind has only that field to
        // null.
        target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon' and method 'onNextEvent'");
        target.toolbarNextIcon = Utils.castView(view, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
        toolbarNextIconClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextEvent(Utils.castParam(p0, "doClick", 0, "onNextEvent", 0));
            }
        });
        // The view with id profile_image must be a CircleImageView or a subclass of it, or the
        // typed lookup fails and construction stops here.
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        target.followerCount = Utils.findRequiredViewAsType(source, R.id.follower_count, "field 'followerCount'", TextView.class);
        target.fanCount = Utils.findRequiredViewAsType(source, R.id.fan_count, "field 'fanCount'", TextView.class);
        // Each clickable row from here on repeats four steps in the same order: find the view,
        // cast it to RelativeLayout for the field, keep it as the click target, and set a listener
        // that calls one target method.
        view = Utils.findRequiredView(source, R.id.layoutCoin, "field 'layoutCoin' and method 'onCoinEvent'");
        target.layoutCoin = Utils.castView(view, R.id.layoutCoin, "field 'layoutCoin'", RelativeLayout.class);
        layoutCoinClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoinEvent(Utils.castParam(p0, "doClick", 0, "onCoinEvent", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSetting, "field 'layoutSetting' and method 'onSettingEvent'");
        target.layoutSetting = Utils.castView(view, R.id.layoutSetting, "field 'layoutSetting'", RelativeLayout.class);
        layoutSettingClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingEvent(Utils.castParam(p0, "doClick", 0, "onSettingEvent", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutBlockedUser, "field 'layoutBlockedUser' and method 'onBlockedUser'");
        target.layoutBlockedUser = Utils.castView(view, R.id.layoutBlockedUser, "field 'layoutBlockedUser'", RelativeLayout.class);
        layoutBlockedUserClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlockedUser(Utils.castParam(p0, "doClick", 0, "onBlockedUser", 0));
            }
        });
        // Names do not line up here: id layoutSubscribeVlog fills the field layoutSubscribeList
        // and is stored as layoutSubscribeVlogClickTarget, and clicks call
        // onLayoutSubsribeListClick. Renaming any one of these means changing every matching
        // string and call in this file.
        view = Utils.findRequiredView(source, R.id.layoutSubscribeVlog, "field 'layoutSubscribeList' and method 'onLayoutSubsribeListClick'");
        target.layoutSubscribeList = Utils.castView(view, R.id.layoutSubscribeVlog, "field 'layoutSubscribeList'", RelativeLayout.class);
        layoutSubscribeVlogClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutSubsribeListClick(Utils.castParam(p0, "doClick", 0, "onLayoutSubsribeListClick", 0));
            }
        });
        // The daily bonus, feedback, refer-friend, message and income rows below follow the same
        // four steps, each with its own listener and target method.
        view = Utils.findRequiredView(source, R.id.layoutDailyBonus, "field 'layoutDailyBonus' and method 'onBonusEvent'");
        target.layoutDailyBonus = Utils.castView(view, R.id.layoutDailyBonus, "field 'layoutDailyBonus'", RelativeLayout.class);
        layoutDailyBonusClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBonusEvent(Utils.castParam(p0, "doClick", 0, "onBonusEvent", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutFeedback, "field 'layoutFeedback' and method 'onFeedbackEvent'");
        target.layoutFeedback = Utils.castView(view, R.id.layoutFeedback, "field 'layoutFeedback'", RelativeLayout.class);
        layoutFeedbackClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFeedbackEvent(Utils.castParam(p0, "doClick", 0, "onFeedbackEvent", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutReferFriend, "field 'layoutReferFriend' and method 'onReferFriend'");
        target.layoutReferFriend = Utils.castView(view, R.id.layoutReferFriend, "field 'layoutReferFriend'", RelativeLayout.class);
        layoutReferFriendClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReferFriend(Utils.castParam(p0, "doClick", 0, "onReferFriend", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutMessage, "field 'layoutMessage' and method 'onMessageEvent'");
        target.layoutMessage = Utils.castView(view, R.id.layoutMessage, "field 'layoutMessage'", RelativeLayout.class);
        layoutMessageClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageEvent(Utils.castParam(p0, "doClick", 0, "onMessageEvent", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutIncome, "field 'layoutIncome' and method 'onIncomeEvent'");
        target.layoutIncome = Utils.castView(view, R.id.layoutIncome, "field 'layoutIncome'", RelativeLayout.class);
        layoutIncomeClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIncomeEvent(Utils.castParam(p0, "doClick", 0, "onIncomeEvent", 0));
            }
        });
        // txtIncome comes from id income_txt, while txt_income further down comes from id
        // txt_income; they are two separate fields bound to two separate views.
        target.txtIncome = Utils.findRequiredViewAsType(source, R.id.income_txt, "field 'txtIncome'", TextView.class);
        // The follower and following rows are cast to LinearLayout, unlike the RelativeLayout rows
        // above, so the layout must declare them with that class.
        view = Utils.findRequiredView(source, R.id.follower_layout, "field 'followerLayout' and method 'onFollowerEvent'");
        target.followerLayout = Utils.castView(view, R.id.follower_layout, "field 'followerLayout'", LinearLayout.class);
        followerLayoutClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollowerEvent(Utils.castParam(p0, "doClick", 0, "onFollowerEvent", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.following_layout, "field 'followingLayout' and method 'onFollowingEvent'");
        target.followingLayout = Utils.castView(view, R.id.following_layout, "field 'followingLayout'", LinearLayout.class);
        followingLayoutClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollowingEvent(Utils.castParam(p0, "doClick", 0, "onFollowingEvent", 0));
            }
        });
        // The text views from here to tvUserBio get no listener and need no clean-up beyond
        // nulling the field.
        target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txtCoin, "field 'txtCoin'", TextView.class);
        target.vlog = Utils.findRequiredViewAsType(source, R.id.vlog, "field 'vlog'", TextView.class);
        target.follower = Utils.findRequiredViewAsType(source, R.id.follower, "field 'follower'", TextView.class);
        target.following = Utils.findRequiredViewAsType(source, R.id.following, "field 'following'", TextView.class);
        target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
        target.txt_income = Utils.findRequiredViewAsType(source, R.id.txt_income, "field 'txt_income'", TextView.class);
        target.txt_nuts = Utils.findRequiredViewAsType(source, R.id.txt_nuts, "field 'txt_nuts'", TextView.class);
        target.txt_setting = Utils.findRequiredViewAsType(source, R.id.txt_setting, "field 'txt_setting'", TextView.class);
        target.txt_blocked = Utils.findRequiredViewAsType(source, R.id.txt_blocked, "field 'txt_blocked'", TextView.class);
        // The field txt_subscribe_list is filled from id txt_subscrib_vlog, so the id string and
        // the field name differ.
        target.txt_subscribe_list = Utils.findRequiredViewAsType(source, R.id.txt_subscrib_vlog, "field 'txt_subscribe_list'", TextView.class);
        target.txt_daily_bonus = Utils.findRequiredViewAsType(source, R.id.txt_daily_bonus, "field 'txt_daily_bonus'", TextView.class);
        target.txt_feedback = Utils.findRequiredViewAsType(source, R.id.txt_feedback, "field 'txt_feedback'", TextView.class);
        target.txt_refer_friend = Utils.findRequiredViewAsType(source, R.id.txt_refer_friend, "field 'txt_refer_friend'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvUserBio = Utils.findRequiredViewAsType(source, R.id.tvUserBio, "field 'tvUserBio'", TextView.class);
        // The edit-profile icon is clickable as well, so it gets a stored click target and a
        // listener that calls onEditProfileClick.
        view = Utils.findRequiredView(source, R.id.imgButtonEditProfile, "field 'imgButtonEditProfile' and method 'onEditProfileClick'");
        target.imgButtonEditProfile = Utils.castView(view, R.id.imgButtonEditProfile, "field 'imgButtonEditProfile'", ImageView.class);
        imgButtonEditProfileClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditProfileClick(Utils.castParam(p0, "doClick", 0, "onEditProfileClick", 0));
            }
        });
        // The three account link buttons are cast to Button. Each has its own stored click target
        // and listener, so a click on one calls only its own link method.
        view = Utils.findRequiredView(source, R.id.btn_link_to_phone, "field 'btnLinkPhone' and method 'onLinkToPhone'");
        target.btnLinkPhone = Utils.castView(view, R.id.btn_link_to_phone, "field 'btnLinkPhone'", Button.class);
        btnLinkPhoneClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLinkToPhone(Utils.castParam(p0, "doClick", 0, "onLinkToPhone", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_link_to_facebook, "field 'btnLinkFacebook' and method 'onLinkToFacebook'");
        target.btnLinkFacebook = Utils.castView(view, R.id.btn_link_to_facebook, "field 'btnLinkFacebook'", Button.class);
        btnLinkFacebookClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLinkToFacebook(Utils.castParam(p0, "doClick", 0, "onLinkToFacebook", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_link_to_google, "field 'btnLinkGoogle' and method 'onLinkToGoogle'");
        target.btnLinkGoogle = Utils.castView(view, R.id.btn_link_to_google, "field 'btnLinkGoogle'", Button.class);
        btnLinkGoogleClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLinkToGoogle(Utils.castParam(p0, "doClick", 0, "onLinkToGoogle", 0));
            }
        });
        // The remaining views, down to tvCreateVlog, are display-only and are bound with the typed
        // lookup alone.
        target.tvConnectedPhonenumber = Utils.findRequiredViewAsType(source, R.id.tv_connected_phonenumber, "field 'tvConnectedPhonenumber'", TextView.class);
        target.tvConnectedFacebook = Utils.findRequiredViewAsType(source, R.id.tv_connected_facebook, "field 'tvConnectedFacebook'", TextView.class);
        target.tvConnectedGoogle = Utils.findRequiredViewAsType(source, R.id.tv_connected_google, "field 'tvConnectedGoogle'", TextView.class);
        target.tvVlogCount = Utils.findRequiredViewAsType(source, R.id.tv_vlog_count, "field 'tvVlogCount'", TextView.class);
        // tvVlogCountRecycler is filled from id tvVlogCount, while the field tvVlogCount above is
        // filled from tv_vlog_count, so the field whose name matches this id is not the one bound
        // to it.
        target.tvVlogCountRecycler = Utils.findRequiredViewAsType(source, R.id.tvVlogCount, "field 'tvVlogCountRecycler'", TextView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        target.ivTutorialNext1 = Utils.findRequiredViewAsType(source, R.id.ivTutorialProfileNext1, "field 'ivTutorialNext1'", ImageView.class);
        target.fLayoutOverlayTutorial = Utils.findRequiredViewAsType(source, R.id.fLayoutOverlayTutorial, "field 'fLayoutOverlayTutorial'", FrameLayout.class);
        target.fLayoutTutorial1 = Utils.findRequiredViewAsType(source, R.id.fLayoutTutorial1, "field 'fLayoutTutorial1'", FrameLayout.class);
        // The field progressBar is an ImageView taken from id loading_icon, so only ImageView
        // methods are available on it.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'progressBar'", ImageView.class);
        target.recyclerViewVlog = Utils.findRequiredViewAsType(source, R.id.recycler_view_vloglist, "field 'recyclerViewVlog'", RecyclerView.class);
        // btnVlogMore is a CardView that gets no listener here, so any click handling for it has
        // to be set elsewhere.
        target.btnVlogMore = Utils.findRequiredViewAsType(source, R.id.card_vlog_more, "field 'btnVlogMore'", CardView.class);
        target.layoutEmptyVlog = Utils.findRequiredViewAsType(source, R.id.layout_vlog_empty, "field 'layoutEmptyVlog'", LinearLayout.class);
        target.tvCreateVlog = Utils.findRequiredViewAsType(source, R.id.tv_create_vlog, "field 'tvCreateVlog'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, instead of going on to call
        // setOnClickListener on click-target fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields means the fragment no longer refers to these views once it
        // is unbound.
        target.toolbarBackIcon = null;
        target.toolbarMiddleText = null;
        target.toolbarNextIcon = null;
        target.profileImage = null;
        target.followerCount = null;
        target.fanCount = null;
        target.layoutCoin = null;
        target.layoutSetting = null;
        target.layoutBlockedUser = null;
        target.layoutSubscribeList = null;
        target.layoutDailyBonus = null;
        target.layoutFeedback = null;
        target.layoutReferFriend = null;
        target.layoutMessage = null;
        target.layoutIncome = null;
        target.txtIncome = null;
        target.followerLayout = null;
        target.followingLayout = null;
        target.txtCoin = null;
        target.vlog = null;
        target.follower = null;
        target.following = null;
        target.txt_message = null;
        target.txt_income = null;
        target.txt_nuts = null;
        target.txt_setting = null;
        target.txt_blocked = null;
        target.txt_subscribe_list = null;
        target.txt_daily_bonus = null;
        target.txt_feedback = null;
        target.txt_refer_friend = null;
        target.tvUserName = null;
        target.tvUserBio = null;
        target.imgButtonEditProfile = null;
        target.btnLinkPhone = null;
        target.btnLinkFacebook = null;
        target.btnLinkGoogle = null;
        target.tvConnectedPhonenumber = null;
        target.tvConnectedFacebook = null;
        target.tvConnectedGoogle = null;
        target.tvVlogCount = null;
        target.tvVlogCountRecycler = null;
        target.mainLayout = null;
        target.ivTutorialNext1 = null;
        target.fLayoutOverlayTutorial = null;
        target.fLayoutTutorial1 = null;
        target.progressBar = null;
        target.recyclerViewVlog = null;
        target.btnVlogMore = null;
        target.layoutEmptyVlog = null;
        target.tvCreateVlog = null;

        // Each anonymous listener holds the final target parameter and this binding, so removing
        // it means a view that is still alive no longer keeps the target or the binding reachable.
        // The stored view is then dropped as well.
        toolbarBackIconClickTarget.setOnClickListener(null);
        toolbarBackIconClickTarget = null;
        toolbarNextIconClickTarget.setOnClickListener(null);
        toolbarNextIconClickTarget = null;
        layoutCoinClickTarget.setOnClickListener(null);
        layoutCoinClickTarget = null;
        layoutSettingClickTarget.setOnClickListener(null);
        layoutSettingClickTarget = null;
        layoutBlockedUserClickTarget.setOnClickListener(null);
        layoutBlockedUserClickTarget = null;
        layoutSubscribeVlogClickTarget.setOnClickListener(null);
        layoutSubscribeVlogClickTarget = null;
        layoutDailyBonusClickTarget.setOnClickListener(null);
        layoutDailyBonusClickTarget = null;
        layoutFeedbackClickTarget.setOnClickListener(null);
        layoutFeedbackClickTarget = null;
        layoutReferFriendClickTarget.setOnClickListener(null);
        layoutReferFriendClickTarget = null;
        layoutMessageClickTarget.setOnClickListener(null);
        layoutMessageClickTarget = null;
        layoutIncomeClickTarget.setOnClickListener(null);
        layoutIncomeClickTarget = null;
        followerLayoutClickTarget.setOnClickListener(null);
        followerLayoutClickTarget = null;
        followingLayoutClickTarget.setOnClickListener(null);
        followingLayoutClickTarget = null;
        imgButtonEditProfileClickTarget.setOnClickListener(null);
        imgButtonEditProfileClickTarget = null;
        btnLinkPhoneClickTarget.setOnClickListener(null);
        btnLinkPhoneClickTarget = null;
        btnLinkFacebookClickTarget.setOnClickListener(null);
        btnLinkFacebookClickTarget = null;
        btnLinkGoogleClickTarget.setOnClickListener(null);
        btnLinkGoogleClickTarget = null;

        // Cleared last, since it is the value checked at the top; while any earlier step is still
        // running it stays set.
        this.target = null;
    }
}
