/*
 * Plays one vlog video in an ExoPlayer view and wraps it in the social actions around it: likes,
 * follows, subscriptions, threaded comments, gifts, sharing and reporting. The vlog is picked
 * either from intent extras or from a deep-link URI, and onResume then fetches the vlog detail,
 * which fills the instance fields, builds the player through initialPlayer and paints the screen
 * through setView; setView in turn loads the comments and the top gifter. Every server exchange is
 * an asynchronous Retrofit call whose callback updates fields and views on the main thread.
 * Successful gift sends are pushed onto a static queue that a self-rescheduling Handler drains
 * into LikesAnimator one item at a time. The player is released in onPause, onStop and onDestroy,
 * and onResume treats a null player as the signal to fetch the detail and rebuild everything.
 */
package com.raltetix.mlive.vlog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brouding.doubletaplikeview.DoubleTapLikeView;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.raltetix.mlive.R;
import com.raltetix.mlive.gift.BuyPackageActivity;
import com.raltetix.mlive.gift.PagerAdapter;
import com.raltetix.mlive.gift.model.Basic;
import com.raltetix.mlive.gift.model.Hot;
import com.raltetix.mlive.gift.model.Premium;
import com.raltetix.mlive.home.Event;
import com.raltetix.mlive.home.EventNotification;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.model.ShowGiftImage;
import com.raltetix.mlive.phone_number_registration.SelectLoginActivity;
import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.profile.NewNutsActivity;
import com.raltetix.mlive.profile.ReportList;
import com.raltetix.mlive.profile.ReportModel;
import com.raltetix.mlive.profile.ReportSendSuccessModel;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.stream.util.LikesAnimator;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.GetTime;
import com.raltetix.mlive.vlog.Adapter.ReportAdapter;
import com.raltetix.mlive.vlog.Adapter.TopGiftList;
import com.raltetix.mlive.vlog.AdapterComment.CommentListAdapter;
import com.raltetix.mlive.vlog.model.CommentListResponse;
import com.raltetix.mlive.vlog.model.CommentResponse;
import com.raltetix.mlive.vlog.model.SubComment;
import com.raltetix.mlive.vlog.model.detail_vlog.ModelDetailVlog;
import com.raltetix.mlive.vlog.model.like_unlike_vlog.ModelLikeUnlike;
import com.raltetix.mlive.vlog.model.send_gift.ModelSendGiftVlog;
import com.raltetix.mlive.vlog.model.subscribe.ModelSubscribe;
import com.raltetix.mlive.vlog.model.top_gift.Success;
import com.raltetix.mlive.vlog.model.top_gift.TopGiftVlog;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.myatminsoe.mdetect.Rabbit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

/**
 * Screen for watching a single vlog. Its state falls into four groups: static gift-selection and
 * user fields shared with other classes, ButterKnife-bound views, vlog detail fields copied from
 * the detail response, and the ExoPlayer objects. Most of the instance fields stay at their
 * defaults until getDetailVlog succeeds, so handlers that read id_vlog or id_user before then send
 * 0.
 */
public class ActivityVlogPlayer extends AppCompatActivity {
    String TAG = getClass().getSimpleName();

    // GIFT
    public static Hot hotItem;
    public static Premium premiumItem;
    public static Basic basicItem;
    /**
     * Selects which static item the gift send button reads: "basic" uses basicItem, "hot" uses
     * hotItem, and any other value falls through to premiumItem. It is compared with equals, so it
     * must be non-null whenever chooseCashShop is true and the send button is pressed.
     */
    public static String categoryGift;
    ViewPager gViewPager;
    TabLayout gTabLayout;
    Button btnGiftSend;
    String giftImageUrl,giftName;
    RelativeLayout gField;
    Spinner gSpinner;
    /**
     * Viewer's coin balance. It is set from the profile response, written into the gift box
     * balance text when the box opens, lowered locally just before a send, and then replaced by
     * the sender balance the server returns after a successful send.
     */
    public static int userCoin;
    /**
     * Receiver's coin balance as returned by a successful gift send; it is copied onto the queued
     * ShowGiftImage so the animation item carries it.
     */
    public static int vloggerCoin;// vlogger coin
    /**
     * Gate for the gift send button: while false, pressing send only logs and nothing is computed
     * or sent. This class only reads it.
     */
    public static boolean chooseCashShop = false;
    public static int vlogId = 0;
    public static int vloggerId = 0;
    Button btnRecharge;
    /**
     * Profile of the signed-in viewer, filled by getUserProfile. sendGift reads its avatar and
     * names to build the sender shown with the gift animation, so a successful send that arrives
     * before the profile has loaded has no sender data to use.
     */
    public static com.raltetix.mlive.phone_number_registration.model.Success userData;
    /**
     * Static so the gift queue runnable and sendGift share the one animator built in
     * initGiftAnimator; both check it for null before use.
     */
    static LikesAnimator likesAnimator;
    private LikesAnimator ownLikesAnimator;
    /**
     * u_id is kept as the string from SharedPreferences and parsed with Integer.parseInt wherever
     * a numeric user id is needed, which is in getDetailVlog and sendGift.
     */
    public static String u_id, first_name, last_name, user_avatar, authorization, viewer_name, full_name;
    /**
     * First-in, first-out queue of gift animations. sendGift appends to the end, and the Handler
     * runnable started in onCreate takes index 0 and removes it. Being static, it is shared by
     * every instance of this activity.
     */
    public static ArrayList<ShowGiftImage> showGiftImageArrayList = new ArrayList<>();

    /**
     * True from onGiftBoxEvent until hideGiftBox; mirrors whether the gift field is on screen.
     */
    public static boolean isGiftBoxVisible = false;
    private Boolean isStarted = false;
    private Boolean isVisible = false;
    /**
     * Set to true in getDetailVlog when the vlog owner equals the signed-in user and never set
     * back in this class, so once true it stays true for the activity instance. It blocks gift
     * sending and hides follow, report and subscribe controls.
     */
    private Boolean isOwnVideo=false;
    @BindView(R.id.post_btn) ImageView postBtn;
    @BindView(R.id.reply_layout) LinearLayout replyLayout;
    @BindView(R.id.target_reply) TextView targetReply;
    @BindView(R.id.scroll_view) ScrollView scrollView;
    @BindView(R.id.frame_holder) FrameLayout frameHolder;
    @BindView(R.id.ivReportLive)  ImageView ivReportLive;
    @BindView(R.id.ivReportBottom)  ImageView ivReportBottom;
    @BindView(R.id.iv_loading)  ImageView ivLoading;
    @BindView(R.id.player_view)  SimpleExoPlayerView simpleExoPlayerView;

    @BindView(R.id.title)  TextView titleVlog;
    @BindView(R.id.view_count)  TextView totalView;
    @BindView(R.id.upload_time)  TextView uploadTime;
    @BindView(R.id.tv_total_gift)
    TextView tvGiftCount;
    @BindView(R.id.tv_total_gift_overlay)
    TextView tvGiftCountOverlay;
    @BindView(R.id.streaming_comment_edt) EditText commentTxt;
    @BindView(R.id.like_count)  TextView likeCount;
    @BindView(R.id.tv_like_count_overlay)  TextView likeCountOverlay;
    @BindView(R.id.btn_follow)  ImageView btnFollow;
    @BindView(R.id.tv_isFollowing)  TextView tvFollowing;
    /**
     * The comment input row. It is hidden while the gift box is open and shown again by
     * hideGiftBox, so the two never overlap.
     */
    @BindView(R.id.view_stream_viewers_holder)
    LinearLayout inputField;
    @BindView(R.id.vlog_thumbnail)  ImageView vlogThumbnail;
    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.iv_gift) ImageView ivGift;
    @BindView(R.id.iv_gift_overlay) ImageView ivGiftOverlay;
    @BindView(R.id.iv_share_icon_overlay)  ImageView ivShare;
    @BindView(R.id.iv_share_icon_bottom)  ImageView ivShareBottom;
    @BindView(R.id.iv_top_gifter) ImageView ivTopGifter;
    @BindView(R.id.iv_top_gifter_overlay) ImageView ivTopGifterOverlay;
    @BindView(R.id.profile_image)  ImageView profileImage;
    @BindView(R.id.iv_broadcaster_avatar)  ImageView ivVloggerAva;
    @BindView(R.id.overlay_icon) LinearLayout overlayIcon;
    @BindView(R.id.layout_overlay_profil) RelativeLayout layoutOverlayProfil;
    /**
     * likeBtn and likeBtnOverlay show the same like state in the page and in the video overlay;
     * every path that changes one sets both.
     */
    @BindView(R.id.likeIcon) CheckBox likeBtn;
    @BindView(R.id.like_icon_overlay) CheckBox likeBtnOverlay;
    @BindView(R.id.layout_request) LinearLayout layoutRequest;
    @BindView(R.id.layout_double_tap_like)  DoubleTapLikeView doubleTapLikeView;
    @BindView(R.id.tv_comment_count)   TextView totalComment;
    /**
     * Threaded comment list: each group is a top-level comment and its children are the replies,
     * as built in getCommentItems.
     */
    @BindView(R.id.list) ExpandableListView ExpandList;
    @BindView(R.id.tv_username) TextView userName;
    @BindView(R.id.tv_vlogger_name) TextView tvVloggerName;
    @BindView(R.id.layout_thumbnail) LinearLayout layoutThumbnail;
    @BindView(R.id.balance_txt) TextView balanceTxt;
    @BindView(R.id.layout_subscribe) LinearLayout layoutSubscribe;
    @BindView(R.id.tv_subscribe) TextView tvSubscribe;
    @BindView(R.id.iv_subscribe_icon_bottom) ImageView ivSubscribeBottom;
    @BindView(R.id.layout_btn_follow) LinearLayout layoutBtnFollow;
    @BindView(R.id.layout_topgifter) LinearLayout layoutTopGifter;
    @BindView(R.id.bottom_layout)  LinearLayout bottomLayout;

    private CommentListAdapter commentListAdapter;
    private TopGiftList topGifterAdapter;
    /**
     * Copy of the top gifter list built in getTopGifterList and handed to the DialogPlus adapter.
     */
    static ArrayList<Success> GifterList;
    /**
     * Parses only the upload date at day precision; the time of day is merged in afterwards in
     * setView. It is a static SimpleDateFormat shared by all instances.
     */
    public static final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Backing list for commentListAdapter. It stays null until the first comment load succeeds,
     * and each load replaces it with a new list.
     */
    private static ArrayList<com.raltetix.mlive.vlog.model.Success> commentItems;
    /**
     * groupPosition, childPosition and id_vlog_comments describe the current reply target set by
     * showReplyComment; id_vlog_comments 0 means the next post is a top-level comment, and
     * hideReplyComment restores 0.
     */
    int groupPosition;
    int childPosition;
    int id_vlog_comments;

    /**
     * Vlog detail copied out of the detail response by getDetailVlog; id_vlog and id_user here are
     * the server's values, while id_vlogs and id_users_vlog below are the ones the screen was
     * opened with.
     */
    int id_vlog;
    String date_uploaded;
    String time_uploaded;
    String uploadedOn;
    String profil_pic;
    String username;
    String title;
    String vloggerName;
    int total_view;
    int total_like;
    int totalGiftCount;
    int totalGiftCoin;
    int id_user;
    int idGift;
    int totalAmount;
    /**
     * balance, giftCount and giftCoin start with placeholder defaults but are overwritten by the
     * send handler before totalAmount is computed, so the defaults never reach a send.
     */
    int balance = 1000;
    int giftCount = 2;
    int giftCoin = 10;
    /**
     * Per-gift quantity ceiling, meaningful only while has_limit is true, which the send handler
     * sets when the chosen gift has any events.
     */
    int limit;
    boolean status_like, status_following;
    boolean has_limit = false;
    /**
     * Static guard so only one confirm dialog is open at a time: showConfirmDialog sets it and
     * skips when it is already true, and the dialog buttons clear it.
     */
    static Boolean isShown = false;
    String link,vlog_thumbnail;
    SharedPreferences prefs;

    // EXO PLAYER
    public boolean shouldAutoPlay;
    /**
     * Non-null exactly while a player is built; releasePlayer nulls it and onResume uses null as
     * the trigger to fetch the detail and build a new one.
     */
    public SimpleExoPlayer player;
    private DataSource.Factory mediaDataSourceFactory;
    private DefaultTrackSelector trackSelector;
    private BandwidthMeter bandwidthMeter;
    /**
     * Never assigned in this class, so it stays 0 and is only logged in onCreate.
     */
    int pos;

    private ReportAdapter reportAdapter;
    private List<ReportModel> reportData = new ArrayList<>();
    /**
     * Kept current by the global layout listener from the window height gap; hideKeyboardIfOpened
     * asks the input method manager to hide the keyboard only while it is true.
     */
    private boolean isKeyboardShown = true;
    /**
     * Ids the screen was opened with, from intent extras or the deep link; they select the vlog to
     * fetch and are also the receiver and vlog ids passed to sendGift.
     */
    int id_users_vlog, id_vlogs;
    /**
     * Full detail response object; the follow and unfollow callbacks write the new following
     * status back into it.
     */
    com.raltetix.mlive.vlog.model.detail_vlog.Success detailVlog;

    /**
     * Gap in milliseconds before the next poll of the gift queue; the queue runnable rewrites it
     * on every run.
     */
    int delay = 2500;
    private Handler h;
    private Call<ModelDetailVlog> detailVlogCall;
    /**
     * Quantities offered in the gift spinner; the send handler parses the selected entry, so the
     * count is always 1 to 9.
     */
    String[] giftCountArray = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};

    /**
     * Sets up the screen in a fixed order: bind views, read the stored session, work out which
     * vlog to show, wire listeners, build the gift animator and fetch the profile, then prepare
     * the gift box and start the gift queue poller. The vlog itself is not fetched here; onResume
     * does that because player is still null.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vlog_player);
        ButterKnife.bind(this);

        // Keeps the screen on while the activity is visible so long playback does not sleep, and
        // starts with the soft keyboard hidden.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        // authorization is the session token sent with every call below, and u_id is the signed-in
        // user id used for the own-vlog check and as the gift sender.
        authorization = prefs.getString("authorization", null);
        u_id = prefs.getString("u_id", null);
        user_avatar = prefs.getString("u_profile_pic", null);
        // Extras give the ids and a thumbnail URL so something can be shown before the detail
        // arrives; missing ids default to 0.
        if(getIntent()!=null && getIntent().getExtras()!=null ){
            id_users_vlog = getIntent().getIntExtra("id_users_vlog", 0);
            id_vlogs = getIntent().getIntExtra("id_vlogs", 0);
            vlog_thumbnail = getIntent().getStringExtra("vlogThumbnail");
        }
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        // A view intent with data is treated as a deep link, and its ids replace any taken from
        // the extras. Everything after the first "vlog/" is split on "/": for data ending in
        // "vlog/12/345", parts is ["12","345"], so id_users_vlog becomes 12 and id_vlogs 345. The
        // subscription state is checked at once for that user.
        if (action != null && data != null) {
            String param = data.toString();
            String url = param.split("vlog/")[1];
            String[] parts = url.split("/"); // separate string around "/"
            String userId = parts[0];
            String vlogId = parts[1];
            Log.i("userId",userId);
            Log.i("vlogId",vlogId);
            id_users_vlog = Integer.parseInt(userId);
            id_vlogs = Integer.parseInt(vlogId);
            checkSubscribe(id_users_vlog);
        }
        // Shows the thumbnail from the extras, which is null on a deep link, and the animated
        // loading image until the player reports ready.
        Glide.with(ActivityVlogPlayer.this).load(vlog_thumbnail).fitCenter().into(vlogThumbnail);
        Glide.with(ActivityVlogPlayer.this).load(R.drawable.refresh_jump).fitCenter().into(ivLoading);
        Log.i(TAG,"position "+pos);
        // These calls need the views bound above; initGiftAnimator must run before any gift is
        // sent because sendGift only queues animations while likesAnimator is non-null.
        initListener();
        initGlobalLayoutListener();
        initCommentPublishing();
        initGiftAnimator();
        // Fetches the viewer profile so userCoin holds the coin balance by the time the gift box
        // is opened.
        getUserProfile();

        //gift
        gViewPager = (ViewPager) findViewById(R.id.gift_view_pager);
        gTabLayout = (TabLayout) findViewById(R.id.gift_tab_layout);

        btnGiftSend = (Button) findViewById(R.id.btn_send);
        gField = (RelativeLayout) findViewById(R.id.gift_field1);
        gSpinner = (Spinner) findViewById(R.id.gift_count_spinner);
        btnRecharge = (Button) findViewById(R.id.btn_recharge);
        // Recharge opens the coin purchase screen, closing the gift box first, but only when a
        // network is available; otherwise an alert is shown.
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Data.isNetworkAvailabe(getApplicationContext())) {
                    hideGiftBox();
                    Intent intent = new Intent(ActivityVlogPlayer.this, NewNutsActivity.class);
                    startActivity(intent);
                } else {
                    Data.dialogErrorHandler(ActivityVlogPlayer.this, getResources().getString(R.string.alert), getResources().getString(R.string.no_internet_connection));
                }
            }
        });
        // Replaces the ButterKnife-bound balanceTxt with the one inside gField, so the send
        // handler parses the balance shown in the gift field.
        balanceTxt = (TextView) gField.findViewById(R.id.balance_txt);
        // A tap on the gift field itself closes the gift box.
        gField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "OnGFieldClick");
                hideGiftBox();
            }
        });

        // The spinner offers the quantities 1 to 9 from giftCountArray.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this, R.layout.spinner_item_with_sortup, giftCountArray);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        gSpinner.setAdapter(adapter);

        // Shows the queued gift animations one at a time
        h = new Handler();
        h.postDelayed(new Runnable() {

            @Override
            public void run() {
                int size = showGiftImageArrayList.size();

                // Gap and animation length follow the queue size: empty polls again after 100 ms;
                // one waiting item plays for 5000 ms with a 5000 ms gap; two or more play for 1000
                // ms each, so a queue of 3 drains in about 3 seconds.
                if (size == 0) {
                    delay = 100;
                } else if (size == 1) {
                    Data.gift_anim_duration = 5000;
                    delay = 5000;
                } else if (size > 1) {
                    Data.gift_anim_duration = 1000;
                    delay = 1000;
                }
                // The head item is shown first and only then removed, so items play in the order
                // sendGift queued them.
                if (size > 0) {
                    ShowGiftImage item = showGiftImageArrayList.get(0);
                    callShowGiftMethod(item);
                    showGiftImageArrayList.remove(0);
                }
                // Re-posts itself with the delay chosen on this run, so the next poll waits for
                // the animation just started.
                h.postDelayed(this, delay);
            }
        }, delay);

    }

    /**
     * Called when the share chooser started with request code 1 returns. It reports the share to
     * the server for every result, without checking requestCode or resultCode, so a cancelled
     * chooser is recorded too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: "+requestCode+", "+resultCode);
        shareVlog();
    }

    //    gift
    private void initGiftAnimator(){
        likesAnimator = new LikesAnimator(getApplicationContext(), this, getWindow().getDecorView().getRootView(), R.id.gift_holder, R.layout.gift_view);
        ownLikesAnimator = likesAnimator;
    }

    /**
     * Passes one queued item's count, name, image and sender to the animator; when the animator is
     * null the item is simply dropped by the caller.
     */
    private void callShowGiftMethod(ShowGiftImage item){
        if (likesAnimator != null){
            likesAnimator.showLike(item.getItemCount(), item.getItemName(), item.getItemImage(), item.getSenderUser());
        }

    }

    /**
     * Paints the vlog detail fields onto the views and starts the comment and top gifter loads. It
     * needs date_uploaded in yyyy-MM-dd form and time_uploaded as H:M:S; for a time of "14:05:09"
     * the calendar is set to 14:05:09 on the parsed day and GetTime.getTimeAgo turns that into the
     * relative text. A date that fails to parse only skips the upload time; a time without two
     * colons throws instead.
     */
    public void setView() {
        try {
            Date date = inputFormat.parse(date_uploaded);
            Log.i("TIME", time_uploaded);
            String time = time_uploaded;
            String[] strArr = time.split(":");
            String first = strArr[0];
            String second = strArr[1];
            String third = strArr[2];
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(first));
            calendar.set(Calendar.MINUTE, Integer.parseInt(second));
            calendar.set(Calendar.SECOND, Integer.parseInt(third));
            Log.i("time in millis", String.valueOf(calendar.getTime()));
            uploadedOn = GetTime.getTimeAgo(calendar.getTime());
            uploadTime.setText(GetTime.getTimeAgo(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // set ALl views to UI
        Log.i("status_like", String.valueOf(status_like));
        // The like checkboxes follow the server's like state for this viewer in both the page and
        // the overlay.
        if (status_like == true){
            likeBtn.setChecked(true);
            likeBtnOverlay.setChecked(true);
        } else {
            likeBtn.setChecked(false);
            likeBtnOverlay.setChecked(false);
        }
        Log.i("status_following", String.valueOf(status_following));
        // Only the following case updates the button; when not following, the button keeps
        // whatever state it already has.
        if (status_following == true){
            setBtnFollow(true);
        }

        Glide.with(ActivityVlogPlayer.this).load(vlog_thumbnail).fitCenter().into(vlogThumbnail);
        Glide.with(ActivityVlogPlayer.this).load(profil_pic).fitCenter().into(ivVloggerAva);
        Glide.with(ActivityVlogPlayer.this).load(profil_pic).fitCenter().into(profileImage);
        userName.setText(vloggerName);
        userName.setSelected(true);
        tvVloggerName.setText(vloggerName);
        tvVloggerName.setSelected(true);
        tvGiftCount.setText(totalGiftCount+"");
        tvGiftCountOverlay.setText(totalGiftCount+"");
        titleVlog.setText(title);
        titleVlog.setSelected(true);
        likeCount.setText(total_like+"");
        likeCountOverlay.setText(total_like+"");
        totalView.setText(total_view+" views");

        // Both loads depend on id_vlog, which is why they are started here, after the detail has
        // set it, rather than in onCreate. The top gifter request uses page 1 with a limit of
        // 1000.
        getCommentItems();
        getTopGifter(ActivityVlogPlayer.this, id_vlog,1,1000);
    }

    /**
     * Wires all taps whose handling does not depend on the detail response. Handlers that send
     * id_vlog or id_user read the fields at tap time, so before the detail has loaded they send 0.
     */
    public void initListener(){ /// Normal Listener

        // Returning false lets the list expand or collapse the group itself; the height is
        // measured just before that toggle, which is why setListViewHeight counts the clicked
        // group's replies by its state after the toggle.
        ExpandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                setListViewHeight(parent, groupPosition);
                return false;
            }
        });

        // Close and back both release the player before finishing so playback stops at once rather
        // than waiting for onPause.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivClose.startAnimation(AnimationUtils.loadAnimation(ActivityVlogPlayer.this, R.anim.image_click));
                releasePlayer();
                finish();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivBack.startAnimation(AnimationUtils.loadAnimation(ActivityVlogPlayer.this, R.anim.image_click));
                releasePlayer();
                finish();
            }
        });

        // The top and bottom report icons both fetch the report reasons and then show the reason
        // picker.
        ivReportLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReportData();
            }
        });
        ivReportBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReportData();
            }
        });

        // Shares a fixed text built from vloggerName, title, id_user and id_vlog through the
        // system chooser. It is started for a result with request code 1 so that onActivityResult
        // can record the share through shareVlog.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivShare.startAnimation(AnimationUtils.loadAnimation(ActivityVlogPlayer.this, R.anim.image_click));
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody= "Watch "+vloggerName+" Vlog: "+title+ " on Streamora! Like and give gifts to this user's Vlog by following this link https://streamora.example/vlog/"+id_user+"/"+id_vlog;
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Streamora Vlog");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivityForResult(Intent.createChooser(shareIntent, "Share via"), 1);
                Log.e(TAG, "onClick: activity share");
            }
        });

        ivShareBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivShareBottom.startAnimation(AnimationUtils.loadAnimation(ActivityVlogPlayer.this, R.anim.image_click));
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody= "Watch "+vloggerName+" Vlog: "+title+ " on Streamora! Like and give gifts to this user's Vlog by following this link https://streamora.example/vlog/"+id_user+"/"+id_vlog;
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Streamora Vlog");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivityForResult(Intent.createChooser(shareIntent, "Share via"), 1);
                Log.e(TAG, "onClick: activity share");
            }
        });

        // The gift icons in the page and in the overlay both refuse with a dialog on the viewer's
        // own vlog and otherwise open the gift box.
        ivGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivGift.startAnimation(AnimationUtils.loadAnimation(ActivityVlogPlayer.this, R.anim.image_click));
                if (isOwnVideo){
                    dialogCantSendGift();
                } else {
                    onGiftBoxEvent();
                }
            }
        });

        ivGiftOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivGiftOverlay.startAnimation(AnimationUtils.loadAnimation(ActivityVlogPlayer.this, R.anim.image_click));
                if (isOwnVideo){
                    dialogCantSendGift();
                } else {
                    onGiftBoxEvent();
                }
            }
        });

        // The top gifter row and the overlay icon load the full gifter list (page 1, limit 1000)
        // and open it in a dialog.
        layoutTopGifter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("id_vlog", String.valueOf(id_vlog));
                getTopGifterList(ActivityVlogPlayer.this, id_vlog,1,1000);
            }
        });
        ivTopGifterOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("id_vlog", String.valueOf(id_vlog));
                getTopGifterList(ActivityVlogPlayer.this, id_vlog,1,1000);
            }
        });

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                Log.i(TAG,"onScrollChanged");
                Rect scrollViewKK = new Rect();
                scrollView.getHitRect(scrollViewKK);

                // Checks if the title is visible in the scroll view
                titleVlog.getLocalVisibleRect(scrollViewKK);
            }
        });

        // Tapping the reply banner cancels the reply so the next post is a top-level comment.
        replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideReplyComment();
            }
        });

        // Both like buttons and a double tap call the same toggle endpoint; the checkbox flips on
        // tap, but the response then sets both checkboxes and counts to the server's state.
        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likeUnlikeVlog(id_vlog);
            }
        });

        likeBtnOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likeUnlikeVlog(id_vlog);
            }
        });

        // Only the double tap does anything; a single tap posts an empty runnable and logs.
        doubleTapLikeView.setOnTapListener(new DoubleTapLikeView.OnTapListener() {
            @Override
            public void onDoubleTap(View view) {
                likeUnlikeVlog(id_vlog);
            }

            @Override
            public void onTap() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                Log.i(TAG, "tappppp");
            }
        });

        // status_following decides the path: when following, the unfollow confirmation dialog is
        // shown and the call waits for the user; when not following, the follow call is sent at
        // once. The button is set to match status_following before either path.
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBtnFollow(status_following);
                if (status_following == true){
                    clickFollowOrUnfollowButton(true, id_user);
                } else {
                    clickFollowOrUnfollowButton(false, id_user);
                }
            }
        });
    }

    /**
     * Opens the gift box: builds a new PagerAdapter and tabs on every open, shows the gift field
     * with a slide-up animation, writes userCoin into the balance text and sets the send handler.
     * The offscreen page limit of 3 keeps all three tab pages alive while the box is open.
     */
    public void onGiftBoxEvent() {

        isGiftBoxVisible = true;
        inputField.setVisibility(View.GONE);

        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        gViewPager.setAdapter(adapter);
        gTabLayout.setupWithViewPager(gViewPager);
        gTabLayout.setSelectedTabIndicatorHeight(0);
        // setCustomTab needs the tabs that setupWithViewPager has just created from the adapter;
        // it must run after that line.
        setCustomTab(gTabLayout, 0, "Upcoming");
        setCustomTab(gTabLayout, 1, "Completed");
        setCustomTab(gTabLayout, 2, "Completed");
        gViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(gTabLayout));
        gViewPager.setOffscreenPageLimit(3);
        gTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        gField.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_center);
        gField.startAnimation(animation);
        // This balance text is the one the send handler parses, so the balance a send is checked
        // against is userCoin as it was when the box opened.
        balanceTxt.setText(String.valueOf(userCoin));

        // Replaced on every open, so only one send handler is attached at a time.
        btnGiftSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i(TAG,"btnGiftSend");
                // All three branches collect the same data from the selected item: id, name,
                // image, price per unit and limit. The balance comes from the balance text and the
                // count from the spinner.
                if (chooseCashShop) {
                    Log.i(TAG,"chooseCashShop True");
                    if (categoryGift.equals("basic")){
                        idGift = basicItem.getIdGifts();
                        giftName = basicItem.getGiftsName();
                        giftImageUrl = basicItem.getGiftsImage();
                        balance = Integer.parseInt(String.valueOf(balanceTxt.getText().toString()));
                        giftCount = Integer.parseInt(String.valueOf(gSpinner.getSelectedItem().toString()));
                        giftCoin = basicItem.getGiftsCoin();
                        // Total price is the unit price times the quantity; a 10-coin gift with 3
                        // selected costs 30.
                        totalAmount = (giftCoin * giftCount);
                        // A gift counts as limited whenever it has at least one event attached;
                        // only then is limit applied below.
                        if(basicItem.getEvents().size() > 0){
                            has_limit = true;
                        } else {
                            has_limit = false;
                        }
                        limit = basicItem.getGiftsLimit();

                    }else if(categoryGift.equals("hot")){
                        idGift = hotItem.getIdGifts();
                        giftName = hotItem.getGiftsName();
                        giftImageUrl = hotItem.getGiftsImage();
                        balance = Integer.parseInt(String.valueOf(balanceTxt.getText().toString()));
                        giftCount = Integer.parseInt(String.valueOf(gSpinner.getSelectedItem().toString()));
                        giftCoin = hotItem.getGiftsCoin();
                        totalAmount = (giftCoin * giftCount);
                        if(hotItem.getEvents().size() > 0){
                            has_limit = true;
                        } else {
                            has_limit = false;
                        }
                        limit = hotItem.getGiftsLimit();

                    }else {
                        idGift = premiumItem.getIdGifts();
                        giftName = premiumItem.getGiftsName();
                        giftImageUrl = premiumItem.getGiftsImage();
                        balance = Integer.parseInt(String.valueOf(balanceTxt.getText().toString()));
                        giftCount = Integer.parseInt(String.valueOf(gSpinner.getSelectedItem().toString()));
                        giftCoin = premiumItem.getGiftsCoin();
                        totalAmount = (giftCoin * giftCount);
                        if(premiumItem.getEvents().size() > 0){
                            has_limit = true;
                        } else {
                            has_limit = false;
                        }
                        limit = premiumItem.getGiftsLimit();

                    }
                    Log.i(TAG, String.valueOf(has_limit));
                    Log.i(TAG, String.valueOf(giftCount));
                    Log.i(TAG, String.valueOf(limit));

                    // For a limited gift the quantity is checked before the balance. With limit 5:
                    // choosing 7 fetches and shows the first event and hides the gift field;
                    // choosing 3 at a price of 30 with balance 20 opens the recharge dialog with
                    // the box still open; with balance 50 the local balance becomes 20 and the
                    // gift is sent.
                    if (has_limit == true) {
                        Log.i("has_limit", String.valueOf(has_limit));
                        Log.i("balance", String.valueOf(balance));
                        Log.i("amount", String.valueOf(totalAmount));
                        if (giftCount > limit) {
                            //getList from promotion
                            getEvent();
                            gField.setVisibility(View.GONE);
                        } else if (giftCount <= limit) {
                            //check balance if less than limit
                            if (balance < totalAmount) {
                                callDialog();
                            } else {
                                int remainCoins = balance - totalAmount;
                                Log.i(TAG, "remain coins:" + remainCoins + ", balance:" + balance + ", total Amount:" + totalAmount);
                                // userCoin is lowered locally before the server answers; on a
                                // successful send it is overwritten by the server's sender
                                // balance.
                                userCoin = remainCoins;
                                // The gift goes to the user and vlog the screen was opened with;
                                // the type argument is always 2 from this screen.
                                sendGift(idGift, id_users_vlog, 2, id_vlogs, giftCount, giftName, giftImageUrl);
                            }
                        }

                    } else {
                        Log.i("has_limit", String.valueOf(has_limit));
                        Log.i("balance", String.valueOf(balance));
                        Log.i("amount", String.valueOf(totalAmount));
                        // Without a limit only the balance matters; here the gift field is hidden
                        // before the recharge dialog, unlike the limited branch.
                        if (balance < totalAmount) {
                            gField.setVisibility(View.GONE);
                            callDialog();
                        } else {
                            int remainCoins = balance - totalAmount;
                            Log.i(TAG, "remain coins:" + remainCoins + ", balance:" + balance + ", total Amount:" + totalAmount);
                            userCoin = remainCoins;
                            sendGift(idGift, id_users_vlog, 2, id_vlogs, giftCount, giftName, giftImageUrl);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the viewer profile. Only a 200 response whose message is "User profile" stores
     * userData and userCoin; 401 and 500 both show the session-expired alert, and other codes log
     * the server message from the error body.
     */
    private void getUserProfile() {
        Call<JSONResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getProfileData(authorization);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.e(TAG, "onResponse: " + response.isSuccessful());
                Log.e(TAG, "onResponse: " + response.code());
                if (response.code() == 200) {
                    String message = response.body().getMessage();
                    if (message.equals("User profile")) {
                        userData = response.body().getSuccess();
                        userCoin = userData.getUsersCoin();
                        Log.e(TAG, "onResponse: coin viewer " + userCoin);
                        Log.e(TAG, "onResponse: avatar " + userData.getUsersAvatar());
                    }
                } else if (response.code() == HTTP_UNAUTHORIZED || response.code() == HTTP_INTERNAL_ERROR) {
                    Data.dialogErrorHandler(ActivityVlogPlayer.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.i("Response",jsonObject.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Records a share of the current vlog with type 2 and id_vlog. Success is only logged; 401
     * shows the session-expired alert.
     */
    public void shareVlog() {
        Call<JsonObject> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).shareVlog(authorization, 2,id_vlog);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e(TAG, "onResponse: share "+response.code());
                if (response.code() == 200) {
                    String getResult = response.body().get("message").getAsString();
                    if (getResult.equals("Data successfully added.")) {
                       Log.e(TAG, "onResponse: share "+response.body().get("success").getAsJsonObject());
                    } else {
                        Log.e(TAG, "Uknown Message");
                    }
                }else if (response.code() == HTTP_UNAUTHORIZED) {
                    Log.e(TAG, "401, getCommentItem");
                    Data.dialogErrorHandler(ActivityVlogPlayer.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.i("Response",jsonObject.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("Response",t.getMessage());
            }
        });
    }

    /**
     * Sends a gift and, on the server's success message, refreshes the coin balances and gift
     * total, closes the gift box, queues the animation and writes an activity log entry. The
     * giftName and giftImage arguments are used only for the animation item, not sent to the
     * server. A transport failure reloads the profile balance and shows an error alert.
     */
    public void sendGift(int idGifts, int id_users, int type, int id_vlogs, int quantity, String giftName, String giftImage) {

        Log.i(TAG,"sendGift");
        Log.i(TAG, String.valueOf(idGifts));
        Log.i(TAG, String.valueOf(id_users));
        Log.i(TAG, String.valueOf(type));
        Log.i(TAG, String.valueOf(id_vlogs));
        Log.i(TAG, String.valueOf(quantity));
        Call<ModelSendGiftVlog> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).sendGiftVlog(authorization,idGifts,id_users,type,id_vlogs,quantity);
        call.enqueue(new Callback<ModelSendGiftVlog>() {
            @Override
            public void onResponse(Call<ModelSendGiftVlog> call, Response<ModelSendGiftVlog> response) {
                com.google.gson.Gson gson = new GsonBuilder().setPrettyPrinting().create();
                String jsonResponse = gson.toJson(response.body());
                Log.w("sendGIft =>",jsonResponse);
                if (response.code() == 200) {
                    String message = response.body().getMessage();
                    if (message.equals("Successfully sending gift.")) {
                        com.raltetix.mlive.vlog.model.send_gift.Success sendGiftSuccess = response.body().getSuccess();

                        // The balances and the new gift total all come from the server, so the
                        // local deduction made before sending is replaced with authoritative
                        // values.
                        userCoin = sendGiftSuccess.getUsersCoinSender();
                        vloggerCoin = sendGiftSuccess.getUsersCoinReceiver();
                        totalGiftCount = sendGiftSuccess.getTotalGift();
                        setTotalGiftCount(totalGiftCount);
                        hideGiftBox();
                        // sender shown with the gift animation
                        PubnubUserSender user = new PubnubUserSender();
                        // The sender is built from u_id and userData, so both must be set before a
                        // successful response is handled.
                        user.setIdUsers(Integer.parseInt(u_id));
                        user.setUsersAvatar(userData.getUsersAvatar());
                        user.setUsersFirstName(userData.getUsersFirstName());
                        user.setUsersLastName(userData.getUsersLastName());
                        // The item is queued rather than played directly so that gifts sent in
                        // quick succession play one after another through the Handler poller.
                        if (likesAnimator!=null){
                            ShowGiftImage item = new ShowGiftImage();
                            item.setItemCount(String.valueOf(quantity));
                            item.setItemName(giftName);
                            item.setItemImage(giftImage);
                            item.setSenderUser(user);
                            item.setBroadcasterCoin(vloggerCoin);
                            showGiftImageArrayList.add(item);
                        }

                        // send data to takslog
                        sendUserLog(12,"Id Gift : " + idGifts);
                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == HTTP_UNAUTHORIZED) {
                    Log.i(TAG, "Token Expire");
                    Data.dialogErrorHandler(ActivityVlogPlayer.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {

                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.i("Response",jsonObject.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<ModelSendGiftVlog> call, Throwable t) {
                getUserProfile();
                Data.dialogErrorHandler(ActivityVlogPlayer.this, getResources().getString(R.string.alert), getResources().getString(R.string.error_msg));
            }
        });
    }

    /**
     * Posts an activity log entry. A 200 with the expected message only logs; a 401 opens the
     * login screen and finishes this activity; other codes log the server message.
     */
    public void sendUserLog(int id_live, String message) {
        Call<JSONResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).sendUserLog(authorization, id_live, message);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                com.google.gson.Gson gson = new GsonBuilder().setPrettyPrinting().create();
                String jsonResponse = gson.toJson(response.body());
                Log.w("takslog =>", jsonResponse);
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Activity successfully added.")) {
                        Log.i(TAG, message);
                    }
                } else if (response.code() == HTTP_UNAUTHORIZED) {
                    Log.i(TAG, "Token expire");
                    Intent intent = new Intent(getApplicationContext(), SelectLoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.i("Response",jsonObject.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Hides the gift field with a slide-out animation and brings the comment input row back,
     * clearing isGiftBoxVisible.
     */
    public void hideGiftBox() {
        gField.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        gField.startAnimation(animation);
        isGiftBoxVisible = false;
        inputField.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the field and both gift count labels in step.
     */
    public void setTotalGiftCount(int giftCount){
        totalGiftCount = giftCount;
        tvGiftCount.setText(String.valueOf(giftCount));
        tvGiftCountOverlay.setText(String.valueOf(giftCount));
    }

    /**
     * Reused for every event fetch; each successful response clears it before adding the new page.
     */
    List<EventNotification> listEvents = new ArrayList<>();
    /**
     * Fetches the first page of up to 10 events and shows a dialog for the first one only. The
     * event type comes from its type name, and id_event and eventStyle are passed as empty
     * strings. An empty list or a non-200 response shows nothing.
     */
    public void getEvent() {
        Call<Event> listNotificationCall = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getEvents(1, 10);
        listNotificationCall.enqueue(new Callback<Event>() {
            @Override
            public void onResponse(Call<Event> call, Response<Event> response) {
                Log.e(TAG, "onResponse: get event " + response.code());
                if (response.code() == HTTP_OK) {
                    Log.e(TAG, "onResponse: get event " + response.body().getMessage());
                    listEvents.clear();
                    listEvents.addAll(response.body().getSuccess());
                    if (listEvents.size() > 0) {
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventName());
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationButton());
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationImage());
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationCategories().getEventNotificationCategoriesName());
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationUrl());
                        String eventName = listEvents.get(0).getEventName();
                        String buttonName = listEvents.get(0).getEventNotificationButton();
                        String eventImage = listEvents.get(0).getEventNotificationImage();
                        String eventType = listEvents.get(0).getEventNotificationTypes().getEventNotificationTypesName();
                        String url = listEvents.get(0).getEventNotificationUrl();
                        showEventDialogs(eventName, buttonName, eventImage, eventType, url, "","");
                    }
                }
            }

            @Override
            public void onFailure(Call<Event> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Offers a recharge when the balance is too low. Confirming opens the coin purchase screen
     * when a network is available and an alert otherwise; any exception while building the dialog
     * is only printed.
     */
    private void callDialog() {
        Log.i("callDialog", "nuts entek");
        try {
            final Dialog dialog = new Dialog(ActivityVlogPlayer.this);
            dialog.setContentView(R.layout.new_dialog);

            TextView title = (TextView) dialog.findViewById(R.id.txt_title);
            TextView message = (TextView) dialog.findViewById(R.id.txt_message);
            Button btnCancel = (Button) dialog.findViewById(R.id.btn_negative);
            Button btnActivity = (Button) dialog.findViewById(R.id.btn_positif);

            // Display text is passed through Rabbit.zg2uni before being set, as in the other
            // dialogs here.
            title.setText(Rabbit.zg2uni("Recharge"));
            message.setText(Rabbit.zg2uni("Recharge your nuts ?"));
            btnCancel.setText(R.string.cancel);
            btnActivity.setText(R.string.invitation_ok);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // User clicked OK button and move to new nuts view
                    dialog.dismiss();
                    if (Data.isNetworkAvailabe(ActivityVlogPlayer.this)) {
                        Intent intent = new Intent(ActivityVlogPlayer.this, NewNutsActivity.class);
                        startActivity(intent);
                    } else {
                        Data.dialogErrorHandler(ActivityVlogPlayer.this, getResources().getString(R.string.alert), getResources().getString(R.string.no_internet_connection));
                    }
                }
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ActionBar.LayoutParams.MATCH_PARENT;
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showEventDialogs(String eventName, String buttonName, String eventImage, String eventType, String url, String id_event, String eventStyle) {
        final Dialog dialogLayout = new Dialog(this);
        dialogLayout.setContentView(R.layout.event_box_dialog);
        FrameLayout layoutBg = (FrameLayout) dialogLayout.findViewById(R.id.valentine_box);
        ImageView close = (ImageView) dialogLayout.findViewById(R.id.close_image);
        ImageView event = (ImageView) dialogLayout.findViewById(R.id.image_event);
        Button enBtn = (Button) dialogLayout.findViewById(R.id.en_button);
        Picasso.with(this).load(eventImage).placeholder(R.drawable.loading).into(event);

        enBtn.setText(buttonName);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLayout.dismiss();
            }
        });

        enBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventType.equals("activity")) {
                    Intent intent = new Intent(ActivityVlogPlayer.this, BuyPackageActivity.class);
                    startActivity(intent);
                } else {
                    String uri = url;
                    if (!uri.startsWith("https://") && !uri.startsWith("http://")) {
                        uri = "http://" + uri;
                    }
                    Intent browse = new Intent(Intent.ACTION_VIEW);
                    browse.setData(Uri.parse(uri));
                    startActivity(browse);
                }
                dialogLayout.dismiss();
            }
        });

        dialogLayout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialogLayout.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ActionBar.LayoutParams.MATCH_PARENT;
        // Unlike the other dialogs, this one clears the dim flag so the screen behind stays
        // undimmed.
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Back and outside taps do not close it; only the close icon or the action button dismiss
        // it.
        dialogLayout.setCancelable(false);
        dialogLayout.show();
    }




    /**
     * Replaces a tab's label with an inflated view_tab_label TextView; the position must already
     * exist, since getTabAt returns null for a missing tab.
     */
    private void setCustomTab(TabLayout tabLayout, int position, String title) {
        LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
        TextView customView = (TextView) layoutInflater.inflate(R.layout.view_tab_label, null);
        customView.setText(title);
        tabLayout.getTabAt(position).setCustomView(customView);
    }

    /**
     * Fetches the vlog detail for the given user and vlog ids. On the "Detail vlog." message it
     * copies the detail into the fields, decides whether the vlog is the viewer's own, shows or
     * hides the owner-only controls, then builds the player and paints the views. It rereads the
     * token from SharedPreferences first. 401 is only logged.
     */
    public void getDetailVlog(Integer id_users_vlog, Integer id_vlogs) {
        Log.i("iduser", String.valueOf(id_users_vlog));
        Log.i("idvlog", String.valueOf(id_vlogs));
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        authorization = prefs.getString("authorization", null);

        Call<ModelDetailVlog> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getDetailVlog(authorization, id_users_vlog, id_vlogs);
        detailVlogCall = call;
        call.enqueue(new Callback<ModelDetailVlog>() {
            @Override
            public void onResponse(Call<ModelDetailVlog> call, Response<ModelDetailVlog> response) {
                com.google.gson.Gson gson = new GsonBuilder().setPrettyPrinting().create();
                String jsonResponse = gson.toJson(response.body());
                Log.i("detailVlog =>",jsonResponse);
                if (response.code() == 200) {
                    String getResult = response.body().getMessage();
                    if (getResult.equals("Detail vlog.")) {
                        detailVlog = response.body().getSuccess();
                        link = detailVlog.getVlogs().getVlogsUrl();
                        id_vlog = detailVlog.getVlogs().getIdVlogs();
                        vlog_thumbnail = detailVlog.getVlogs().getVlogsThumbnail();

                        id_user = detailVlog.getIdUsers();
                        profil_pic = detailVlog.getUsersAvatar();
                        username = detailVlog.getUsersName();
                        title = detailVlog.getVlogs().getVlogsDescription();
                        total_view = detailVlog.getVlogs().getVlogsTotalView();
                        total_like = detailVlog.getVlogs().getVlogsTotalLike();
                        date_uploaded = detailVlog.getVlogs().getVlogsDate();
                        time_uploaded = detailVlog.getVlogs().getVlogsTime();
                        status_following = detailVlog.getStatusFollowing();
                        status_like = detailVlog.getVlogs().getVlogsStatusLike();
                        // The displayed name is first and last name joined by a space.
                        vloggerName = (detailVlog.getUsersFirstName() + " " + detailVlog.getUsersLastName());
                        totalGiftCount = detailVlog.getVlogs().getTotalGift();
                        totalGiftCoin = detailVlog.getVlogs().getTotalCoin();

                        // check users is own or not
                        if (id_user == Integer.parseInt(u_id)) {
                            isOwnVideo = true;
                        }

                        // On the viewer's own vlog the follow, report and subscribe controls are
                        // hidden; otherwise subscribe is shown and wired.
                        if (isOwnVideo) {
                            btnFollow.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_white));
                            layoutBtnFollow.setVisibility(View.GONE);
                            ivReportLive.setVisibility(View.INVISIBLE);
                            ivReportBottom.setVisibility(View.GONE);
                            layoutSubscribe.setVisibility(View.GONE);
                        } else {
                            btnFollow.setImageDrawable(getResources().getDrawable(R.drawable.ic_plus_white));
                            layoutSubscribe.setVisibility(View.VISIBLE);
                            // Subscribing happens in a WebViewDialogFragment given the owner's id.
                            // A one-shot fragment lifecycle callback rechecks the subscription
                            // when a fragment view in this manager is destroyed and then
                            // unregisters itself, so the icon reflects any change made in the
                            // dialog.
                            ivSubscribeBottom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ivSubscribeBottom.startAnimation(AnimationUtils.loadAnimation(ActivityVlogPlayer.this, R.anim.image_click));
                                    Bundle args = new Bundle();
                                    args.putInt("id_users_vlog", id_user);
                                    WebViewDialogFragment webViewDialogFragment = new WebViewDialogFragment();
                                    webViewDialogFragment.setArguments(args);
                                    webViewDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Webview);
                                    webViewDialogFragment.show(getSupportFragmentManager(), "fragment_subscribe");
                                    getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                                        @Override
                                        public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                                            super.onFragmentViewDestroyed(fm, f);
                                            Log.i(TAG, "dialogFragmentDismiss");
                                            checkSubscribe(id_user);
                                            getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                                        }
                                    }, false);
                                }
                            });
                        }
                        // Order matters: initialPlayer reads link and setView reads the other
                        // fields, so both run only after every field above has been set.
                        initialPlayer();
                        setView();

                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == HTTP_UNAUTHORIZED) {
                    Log.i(TAG, "Token Expire");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.i("Response",jsonObject.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<ModelDetailVlog> call, Throwable t) {
                Log.i("ResponseVlog",t.getMessage());
            }
        });
    }

    // When keyboard shows, add cursor to EditText
    private void initGlobalLayoutListener() {
        // Detects the soft keyboard from the gap between the root view height and the visible
        // frame. With a 1920 px root and a 1000 px visible frame the gap is 920, above the 200 px
        // threshold, so the keyboard counts as shown and the cursor is made visible; when it
        // closes the gap drops and the cursor is hidden.
        final View activityRootView = findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 200) {
                    isKeyboardShown = true;

                    if (commentTxt != null) {
                        commentTxt.setCursorVisible(true);
                    }
                } else {
                    isKeyboardShown = false;
                    if (commentTxt != null) {
                        commentTxt.setCursorVisible(false);
                    }
                }
            }
        });
    }

    /**
     * Lets Done or Enter on the comment field post the comment by hiding the keyboard and clicking
     * the post button, so both ways of posting share one path.
     */
    private void initCommentPublishing() {
        Log.i(TAG, "init editText listener");
        commentTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(commentTxt.getWindowToken(), 0);
                    postBtn.performClick();
                    return true;  // consume.
                } else {
                    return false;
                }
            }


        });

        postBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: post button ");

                //check string is not empty
                if (commentTxt.getText() != null && commentTxt.getText().length() != 0) {
                    Log.i("IDVLOG", String.valueOf(id_vlog));
                    Log.i("IDVLOGCOMMENT", String.valueOf(id_vlog_comments));

                    sendComment(id_vlog, id_vlog_comments, String.valueOf(commentTxt.getText()));
                    // The input is cleared and the keyboard hidden immediately, before the server
                    // answers; an active reply target is cleared after posting.
                    commentTxt.setText("");
                    hideKeyboardIfOpened();
                    if (replyLayout.getVisibility() == View.VISIBLE) {
                        hideReplyComment();
                    }
                }
            }
        });

    }

    /**
     * Loads gifters for the vlog and shows only the first one's avatar in the page and overlay;
     * the list is assumed to come back with the top gifter first. The context argument is used for
     * Glide.
     */
    public void getTopGifter(Context context, Integer idVlog, Integer page, Integer limit){
        Log.i("page :", String.valueOf(page));
        Log.i("limit :", String.valueOf(limit));
        Call<TopGiftVlog> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getGifterList(authorization, idVlog, page, limit);
        call.enqueue(new Callback<TopGiftVlog>() {
            @Override
            public void onResponse(Call<TopGiftVlog> call, Response<TopGiftVlog> response) {
                com.google.gson.Gson gson = new GsonBuilder().setPrettyPrinting().create();
                String jsonResponse = gson.toJson(response.body());
                Log.w("VLogList =>",jsonResponse);
                if (response.code() == 200) {
                    String getResult = response.body().getMessage();
                    if (getResult.equals("Top gifter list.")) {
                        List<Success> gifterData = response.body().getSuccess();
                        // With no gifters the icons keep whatever image they already had.
                        if (gifterData.size() > 0 ){
                            Glide.with(context).load(gifterData.get(0).getUsersAvatar()).fitCenter().into(ivTopGifter);
                            Glide.with(context).load(gifterData.get(0).getUsersAvatar()).fitCenter().into(ivTopGifterOverlay);
                        }

                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == HTTP_UNAUTHORIZED) {
                    Log.i(TAG, "Token Expire");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.i("Response",jsonObject.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<TopGiftVlog> call, Throwable t) {
                Log.i("Response",t.getMessage());
            }
        });
    }

    /**
     * Same request as getTopGifter, but it also copies every gifter into a new GifterList and
     * opens the list dialog, refreshing the top gifter avatars along the way.
     */
    public void getTopGifterList(Context context, Integer idVlog, Integer page, Integer limit){
        Log.i("page :", String.valueOf(page));
        Log.i("limit :", String.valueOf(limit));
        Call<TopGiftVlog> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getGifterList(authorization, idVlog, page, limit);
        call.enqueue(new Callback<TopGiftVlog>() {
            @Override
            public void onResponse(Call<TopGiftVlog> call, Response<TopGiftVlog> response) {
                com.google.gson.Gson gson = new GsonBuilder().setPrettyPrinting().create();
                String jsonResponse = gson.toJson(response.body());
                Log.w("VLogList =>",jsonResponse);
                if (response.code() == 200) {
                    String getResult = response.body().getMessage();
                    if (getResult.equals("Top gifter list.")) {
                        List<Success> gifterData = response.body().getSuccess();
                        GifterList = new ArrayList<>();
                        for(int i = 0; i<gifterData.size();i++){
                            GifterList.add(new Success(gifterData.get(i).getIdUsers(), gifterData.get(i).getUsersAvatar(), gifterData.get(i).getUsersFirstName(), gifterData.get(i).getUsersLastName(),
                                    gifterData.get(i).getUsersCoin(), gifterData.get(i).getStatusFollowing()));
                        }
                        if (gifterData.size() > 0 ){
                            Glide.with(context).load(gifterData.get(0).getUsersAvatar()).fitCenter().into(ivTopGifter);
                            Glide.with(context).load(gifterData.get(0).getUsersAvatar()).fitCenter().into(ivTopGifterOverlay);
                        }
                        Log.i("gifter", String.valueOf(GifterList.size()));
                        setupTopGifterAdapter(GifterList);
                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == HTTP_UNAUTHORIZED) {
                    Log.i(TAG, "Token Expire");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.i("Response",jsonObject.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<TopGiftVlog> call, Throwable t) {
                Log.i("Response",t.getMessage());
            }
        });
    }

    /**
     * Builds a new adapter and DialogPlus on every call; u_id is passed to the adapter and item
     * taps only log.
     */
    private void setupTopGifterAdapter(ArrayList<Success> successList) {

        topGifterAdapter = new TopGiftList(ActivityVlogPlayer.this, successList, u_id);
        DialogPlus.newDialog(this)
                .setAdapter(topGifterAdapter)
                .setHeader(R.layout.header_top_gifter)
                .setBackgroundColorResId(R.color.black_semi_transparent1)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        Log.i("click", String.valueOf(topGifterAdapter.getItem(position)));
                    }
                })
                .setExpanded(true)
                .create().show();
    }

    /**
     * Sets only the button icon and label; status_following is changed separately by the callers.
     */
    public void setBtnFollow(boolean isFollow) {
        if (isFollow == true){
            btnFollow.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_white));
            tvFollowing.setText("Following");
        } else {
            btnFollow.setImageDrawable(getResources().getDrawable(R.drawable.ic_plus_white));
            tvFollowing.setText("Follow");
        }

    }

    /**
     * The overlay report icon is shown only for other users' vlogs; the rest of the overlay is
     * always shown.
     */
    public void showOverlay() {
        Log.i("showOverlay", "");
        if (!isOwnVideo){
            ivReportLive.setVisibility(View.VISIBLE);
        }

        overlayIcon.setVisibility(View.VISIBLE);
        layoutOverlayProfil.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all overlay controls, including the report icon, regardless of ownership.
     */
    public void hideOverlay(){
        Log.i("hideOverlay", "");
        overlayIcon.setVisibility(View.GONE);
        layoutOverlayProfil.setVisibility(View.GONE);
        ivReportLive.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("onStart","");
    }

    /**
     * Release here and in onPause and onDestroy; releasePlayer is a no-op once player is null, so
     * the repeated calls are harmless.
     */
    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();

    }

    /**
     * Because onPause releases the player, every return to the foreground finds player null and
     * fetches the detail again, which rebuilds the player and reloads comments and the top gifter.
     */
    @Override
    public void onResume() {
        super.onResume();
       if (player == null){
         getDetailVlog(id_users_vlog, id_vlogs);

       }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        if (h != null) {
            h.removeCallbacksAndMessages(null);
        }
        if (likesAnimator == ownLikesAnimator) {
            likesAnimator = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
        if (detailVlogCall != null) {
            detailVlogCall.cancel();
        }
    }

    /**
     * Builds a new ExoPlayer for link. The one bandwidth meter is both the data source's transfer
     * listener and the input to adaptive track selection, so measured throughput drives track
     * choice. Playback starts as soon as it is ready and repeats the single item forever.
     */
    private void initialPlayer() {
        // Load the video
        bandwidthMeter = new DefaultBandwidthMeter();
        mediaDataSourceFactory = new DefaultDataSourceFactory(ActivityVlogPlayer.this, Util.getUserAgent(ActivityVlogPlayer.this, "Streamora"), (TransferListener) bandwidthMeter);
        simpleExoPlayerView.requestFocus();
        // Create a player instance.

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        player = ExoPlayerFactory.newSimpleInstance(ActivityVlogPlayer.this, trackSelector);
        // Bind the player to the view.
        simpleExoPlayerView.setPlayer(player);
        player.setPlayWhenReady(true);

        player.setRepeatMode(ExoPlayer.REPEAT_MODE_ONE);

        // This is the MediaSource representing the media to be played.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // Prepare the player with the source.
        String videoUrl = link;
        Log.i("videoUrl", videoUrl);
        // link is used as a progressive stream through the default extractors; the event handler
        // and listener are passed as null, so load errors reach only the player's own listener.
        ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(videoUrl), mediaDataSourceFactory, extractorsFactory, null, null);
        player.prepare(videoSource);

        // Starts 100 ms into the video, and the built-in controls are hidden, so the screen's own
        // icons are the only controls.
        player.seekTo(100);
        simpleExoPlayerView.setUseController(false); // HIDE controller
        player.addVideoListener(new SimpleExoPlayer.VideoListener() {
            @Override
            public void onVideoSizeChanged(int i, int i1, int i2, float v) {
                Log.i("onVideoSizeChanged", "height" + i1 + " width " + i);
            }

            @Override
            public void onRenderedFirstFrame() {
                Log.i("onRenderedFirstFrame", "");
            }

        });

        //video Listener
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object o) {
                Log.i("onTimelineChanged",  "" + timeline);
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
                Log.i("onTracksChanged",""+trackGroupArray);
            }

            @Override
            public void onLoadingChanged(boolean b) {
                Log.i("onLoadingChanged",""+b);
            }

            // READY hides the thumbnail and loading image and moves focus to the player view;
            // BUFFERING shows the loading image again. Other states, such as ended, change
            // nothing, and since repeat mode is on, ended is not expected here.
            @Override
            public void onPlayerStateChanged(boolean play, int state) {
                if (state == ExoPlayer.STATE_READY) {
                    Log.i("onPlayerStateChanged", "Ready");
                    layoutThumbnail.setVisibility(View.GONE);
                    ivLoading.setVisibility(View.GONE);
                    layoutRequest.requestFocus();
                    if (simpleExoPlayerView!=null){
                        simpleExoPlayerView.requestFocus();
                    }
                }
                if (state == ExoPlayer.STATE_BUFFERING) {
                    Log.i("onPlayerStateChanged", "Buffering");
                    ivLoading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRepeatModeChanged(int i) {
                Log.i("onRepeatModeChanged",""+i);

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean b) {
                Log.i("onShuffleChanged",""+b);

            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                Log.i("onPlayerError",""+e);
            }

            @Override
            public void onPositionDiscontinuity(int i) {
                Log.i("onPositionDiscontinuity",""+i);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Log.i("onPlaybackChanged",""+playbackParameters);
            }

            @Override
            public void onSeekProcessed() {
                Log.i("onSeekProcessed","");
            }
        });
    }

    private void hideBackBtn() {
        ivBack.setVisibility(View.GONE);
    }

    private void showBackBtn() {
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * Stores whether playback was set to play, releases the player and nulls both player and
     * trackSelector; the null check makes repeated calls from the lifecycle methods safe.
     */
    public void releasePlayer() {
        if (player != null) {
            Log.i("releasePlayer", "");
            shouldAutoPlay = player.getPlayWhenReady();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * Always hides the cursor, but only asks the input method manager to hide the keyboard while
     * the layout listener reports it shown.
     */
    private void hideKeyboardIfOpened() {
        if (commentTxt != null) {
            commentTxt.setCursorVisible(false);
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (isKeyboardShown == true) {
            imm.hideSoftInputFromWindow(commentTxt.getWindowToken(), 0);
        }

    }

    /**
     * Sets the reply target for the next post: the comment id is what sendComment sends, the
     * positions are only stored, and the banner shows whom the reply is to.
     */
    public void showReplyComment(int vlog_comment_id, String username, int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        // SetTargetID
        this.id_vlog_comments = vlog_comment_id;
        replyLayout.setVisibility(View.VISIBLE);
        targetReply.setText(username);
    }

    /**
     * Resets the target to 0 so the next post is a top-level comment, and hides the banner.
     */
    public void hideReplyComment(){
        id_vlog_comments = 0;
        replyLayout.setVisibility(View.GONE);
        targetReply.setText("");
    }

    /**
     * Posts a comment or reply with a token reread from SharedPreferences. On 200 it empties the
     * current list and notifies the adapter before reloading, so old rows disappear until
     * getCommentItems builds a fresh adapter. A transport failure shows a generic error alert.
     */
    public void sendComment(int id_vlog_send, int id_vlog_comment, String message) {
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        String authorization = prefs.getString("authorization", null);
        Call<CommentResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).addComment(authorization, id_vlog_send, id_vlog_comment, message);
        call.enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                if (response.code() == 200) {
                    com.google.gson.Gson gson = new GsonBuilder().setPrettyPrinting().create();

                    String jsonResponse = gson.toJson(response.body().getSuccess());
                    Log.w("responseReply =>",jsonResponse);

                    if (commentListAdapter != null) {
                        commentItems.clear();
                        commentListAdapter.notifyDataSetChanged();
                    }
                    getCommentItems();

                } else if (response.code() == 401) {
                    Log.i(TAG, "401, sendComment");
                    Data.dialogErrorHandler(ActivityVlogPlayer.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.i("Response",jsonObject.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                Data.dialogErrorHandler(ActivityVlogPlayer.this, getResources().getString(R.string.alert), getResources().getString(R.string.error_msg));
            }
        });
    }

    /**
     * Loads the first page of up to 100 comments with HomepageActivity.authorization rather than
     * this class's token, copies each comment with its replies into a new commentItems, reverses
     * the order and installs a new adapter. The list view height is then fixed by hand because the
     * list sits inside a ScrollView.
     */
    public void getCommentItems() {
        Call<CommentListResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getVlogComment(HomepageActivity.authorization, id_vlog, 1,100);
        call.enqueue(new Callback<CommentListResponse>() {
            @Override
            public void onResponse(Call<CommentListResponse> call, Response<CommentListResponse> response) {
                com.google.gson.Gson gson = new GsonBuilder().setPrettyPrinting().create();
                String jsonResponse = gson.toJson(response.body());
                Log.w("CommentList =>",jsonResponse);
                if (response.code() == 200) {
                    String getResult = response.body().getMessage();

                    if (getResult.equals("Vlog comment list.")) {
                        List<com.raltetix.mlive.vlog.model.Success> comments = response.body().getSuccess();
                        commentItems = new ArrayList<>();
                        for(int i = 0; i<comments.size();i++){
                            com.raltetix.mlive.vlog.model.Success comment = comments.get(i);
                            List<SubComment> subComment = comment.getSubComment();
                            Log.i("id",String.valueOf(comment.getIdVlogComments()));
                            Log.i("date",comment.getVlogCommentsDate());
                            Log.i("comment",comment.getVlogCommentsMessage());
                            Log.i("idUser",String.valueOf(comment.getIdUsers()));
                            Log.i("idVlog",String.valueOf(comment.getIdVlogs()));
                            Log.i("avatar",comment.getUsersAvatar());
                            Log.i("username",comment.getUsersName());
                            com.google.gson.Gson gsonSubComment = new GsonBuilder().setPrettyPrinting().create();

                            String jsonResponseSubComment = gsonSubComment.toJson(subComment);
                            Log.w("subComment =>",jsonResponseSubComment);
                            commentItems.add(new com.raltetix.mlive.vlog.model.Success(comment.getIdVlogComments(), comment.getVlogCommentsDate(), comment.getVlogCommentsTime(), comment.getVlogCommentsMessage(),comment.getIdUsers(), comment.getIdVlogs(), comment.getUsersAvatar(), comment.getUsersName(), comment.getUsersFirstName(),comment.getUsersLastName(), subComment));
                        }
                        // Reverses the server's order: comments received as A, B, C are shown as
                        // C, B, A.
                        Collections.reverse(commentItems);
                        // Parent list ko adapter
                        commentListAdapter = new CommentListAdapter(ActivityVlogPlayer.this, commentItems, ActivityVlogPlayer.this, null);

                        ExpandList.setAdapter(commentListAdapter);

                        Log.i("sizecomment", String.valueOf(commentItems.size()));
                        // Group 0 is passed as the group about to toggle, so with every group
                        // collapsed the replies of the first comment are included in the height.
                        if(ExpandList.getCount()>0){
                            setListViewHeight(ExpandList,0);
                        }
                        // getCount on the list counts visible rows, which is the number of
                        // top-level comments while the groups are collapsed; replies are not
                        // included then.
                        totalComment.setText("Comment " + String.valueOf(ExpandList.getCount()));

                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == HTTP_UNAUTHORIZED) {
                    Log.i(TAG, "401, getCommentItem");
                    Data.dialogErrorHandler(ActivityVlogPlayer.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.i("Response",jsonObject.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentListResponse> call, Throwable t) {
                Log.i("Response",t.getMessage());
            }
        });
    }

    /**
     * Sets the list's height to fit all its rows so it can sit inside the ScrollView without
     * scrolling on its own. Every group row is measured at the list's width; a group's replies are
     * added when the group will be expanded after the pending toggle, meaning it is expanded now
     * and is not group, or collapsed now and is group. Dividers add (groupCount - 1) times the
     * divider height.
     */
    private void setListViewHeight(ExpandableListView listView,
                                   int group) {
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            // Worked case: three group rows of 100 px, a 2 px divider and group 0 collapsed with
            // two 50 px replies, called with group 0. The groups give 300, group 0's replies add
            // 100 and the dividers add 4, for a height of 404.
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null,
                            listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                    totalHeight += listItem.getMeasuredHeight();

                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // A total under 10 px, for example an empty adapter, falls back to 200 px so the area
        // stays visible.
        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    /**
     * Toggles the viewer's like on the server; the response gives the new like state and total,
     * which are written to both checkboxes, both counts and status_like.
     */
    public void likeUnlikeVlog(int idVlog) {
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        final String authorization = prefs.getString("authorization", null);
        Call<ModelLikeUnlike> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).likeOrUnlikeVlog(authorization, idVlog);
        call.enqueue(new Callback<ModelLikeUnlike>() {
            @Override
            public void onResponse(Call<ModelLikeUnlike> call, Response<ModelLikeUnlike> response) {
                if (response.code() == 200) {
                    com.raltetix.mlive.vlog.model.like_unlike_vlog.Success successLikeUnlike = response.body().getSuccess();
                    likeBtn.setChecked(successLikeUnlike.getStatusLike());
                    likeBtnOverlay.setChecked(successLikeUnlike.getStatusLike());
                    likeCount.setText(successLikeUnlike.getTotalLike()+"");
                    likeCountOverlay.setText(successLikeUnlike.getTotalLike()+"");
                    status_like = successLikeUnlike.getStatusLike();

                } else if (response.code() == 401) {
                    Log.i(TAG, "401, likeOrUnlikeVlog");
                    Data.dialogErrorHandler(ActivityVlogPlayer.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.i("Response",jsonObject.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelLikeUnlike> call, Throwable t) {
                Log.e("onFailure",t.getMessage());
            }
        });
    }

    /**
     * Follows or unfollows the user idFollowing through one toggle endpoint. The call is created
     * up front but sent only on a chosen path: for an unfollow only after the user confirms, and
     * for a follow at once. Cancelling the confirmation sends nothing and clears isShown.
     */
    public void clickFollowOrUnfollowButton(boolean isFollow, int idFollowing) {
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        String authorization = prefs.getString("authorization", null);
        Call<JsonObject> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).clickFollowUnfollow(authorization, idFollowing);
        if (isFollow) { /// If status follow == True
            final Dialog dialogFollow = new Dialog(ActivityVlogPlayer.this);
            dialogFollow.setContentView(R.layout.alert_unblock_dialog);
            TextView title = (TextView) dialogFollow.findViewById(R.id.txt_title);
            TextView message = (TextView) dialogFollow.findViewById(R.id.txt_message);
            Button btnPositif = (Button) dialogFollow.findViewById(R.id.btn_positif);
            Button btnCancel = (Button) dialogFollow.findViewById(R.id.btn_cancel);
            title.setText(Rabbit.zg2uni("Message"));
            message.setText(Rabbit.zg2uni("Are you sure you want to unfollow?"));

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogFollow.dismiss();
                    isShown = false;
                }
            });

            btnPositif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogFollow.dismiss();
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            Log.e(TAG, "onResponse: follow "+response.code());
                            if (response.code() == 200) {
                                String message2 = String.valueOf(response.body().get("message").getAsString());
                                Log.e(TAG, "onResponse: "+ response.body().get("message"));
                                // Only the exact unfollow success message changes the state; the
                                // field, the detail object and the button are all set to not
                                // following.
                                if (message2.equals("Unfollow successfully.")) {
                                    status_following = false;
                                    detailVlog.setStatusFollowing(false);
                                    setBtnFollow(false);
                                }
                            } else if (response.code() != HTTP_UNAUTHORIZED) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                    Log.i("Response",jsonObject.getString("message"));
                                } catch (Exception e) {
                                    Log.i("Response",e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Log.e(TAG, t.getMessage());
                        }
                    });
                }
            });

            dialogFollow.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = dialogFollow.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ActionBar.LayoutParams.MATCH_PARENT;
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialogFollow.getWindow().setAttributes(params);
            dialogFollow.setCanceledOnTouchOutside(false);
            dialogFollow.setCancelable(false);
            dialogFollow.show();

        } else { // if more continue follow
            // call api
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e(TAG, "onResponse: follow "+response.code());
                    if (response.code() == 200) {
                        String message = String.valueOf(response.body().get("message").getAsString());

                        Log.e(TAG, "onResponse: "+ response.body().get("message"));
                        // Only the exact follow success message marks the user as followed; any
                        // other 200 message leaves status_following false.
                        if (message.equals("Follow successfully.")) {
                            setBtnFollow(true);
                            status_following = true;
                            detailVlog.setStatusFollowing(true);
                        } else {
                            status_following = false;
                        }
                    } else if (response.code() != HTTP_UNAUTHORIZED) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Log.i("Response",jsonObject.getString("message"));
                        } catch (Exception e) {
                            Log.i("Response",e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e(TAG, t.getMessage());
                }
            });
        }
    }

    /**
     * Fetches the first 10 report reasons and opens the picker with them; 401 shows the
     * session-expired alert.
     */
    public void getReportData(){
        Call<ReportList> callReportData = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getReportReasonData(1, 10);
        callReportData.enqueue(new Callback<ReportList>() {
            @Override
            public void onResponse(Call<ReportList> call, Response<ReportList> response) {
                if (response.code()== HTTP_OK){
                    Log.e(TAG, "onResponse: "+response.body().getSuccess());
                    if (response.body().getMessage().equals("Report reason list.")){
                        // reportData is cleared and refilled in place because the same list is
                        // passed to the adapter and read by position on item click.
                        reportData.clear();
                        reportData.addAll(response.body().getSuccess());
                        com.google.gson.Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        String jsonResponse = gson.toJson(response.body().getSuccess());
                        Log.w("reportData =>",jsonResponse);
                        showReportDialog(reportData);
                    }
                } else if (response.code() == HTTP_UNAUTHORIZED){
                    Log.i(TAG, "401, getReportData");
                    Data.dialogErrorHandler(ActivityVlogPlayer.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.i("Response",jsonObject.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ReportList> call, Throwable t) {

            }
        });

    }

    /**
     * Informs the owner that gifts to their own vlog are refused. Both buttons are hidden, so the
     * dialog closes only through back or an outside tap.
     */
    private void dialogCantSendGift() {
        Log.i("callDialog", "own video");
        try {
            final Dialog dialog = new Dialog(ActivityVlogPlayer.this);
            dialog.setContentView(R.layout.alert_unblock_dialog);
            TextView title = (TextView) dialog.findViewById(R.id.txt_title);
            TextView message = (TextView) dialog.findViewById(R.id.txt_message);
            Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
            Button btnPositive = (Button) dialog.findViewById(R.id.btn_positif);
            title.setText(Rabbit.zg2uni("Message"));
            message.setText(Rabbit.zg2uni("Cannot send Gift to your own Vlog !"));
            btnCancel.setVisibility(View.GONE);
            btnPositive.setVisibility(View.GONE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ActionBar.LayoutParams.MATCH_PARENT;
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a block request for usersBlock with a token reread from SharedPreferences, then shows
     * an alert when the call completes or fails.
     */
    private void sendBlockUserRequest(int usersBlock){
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        String authorization = prefs.getString("authorization", null);

        Call<ReportSendSuccessModel> callBlockUser = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).sendBlockUserRequest(authorization, usersBlock);
        callBlockUser.enqueue(new Callback<ReportSendSuccessModel>() {
            @Override
            public void onResponse(Call<ReportSendSuccessModel> call, Response<ReportSendSuccessModel> response) {
                Log.e(TAG, "onResponse: "+response.code());
                Data.dialogAlert(ActivityVlogPlayer.this, getResources().getString(R.string.alert), "Block User Success!");
            }

            @Override
            public void onFailure(Call<ReportSendSuccessModel> call, Throwable t) {
                Log.e(TAG, "onFailure: "+t.getMessage());
                Data.dialogAlert(ActivityVlogPlayer.this, getResources().getString(R.string.alert), "Error Occurred!");
            }
        });
    }

    /**
     * Shows the report reasons in a DialogPlus list; picking one opens the confirmation for that
     * reason and dismisses the list.
     */
    private void showReportDialog(final List<ReportModel> reportData) {
        reportAdapter = new ReportAdapter(ActivityVlogPlayer.this, reportData);
        DialogPlus.newDialog(this)
                .setAdapter(reportAdapter)
                .setHeader(R.layout.header_report_vlog)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        Log.e("click", String.valueOf(reportAdapter.getItem(position)));
                        showConfirmDialog("Report This User", "Are you sure want to report this user ?", reportData.get(position));
                        dialog.dismiss();
                    }
                })
                .setExpanded(true)
                .create().show();
    }

    /**
     * Asks for confirmation before reporting. The static isShown guard means a second request is
     * ignored while a confirmation is already open; both buttons clear it, and confirming sends
     * the report with the chosen reason id.
     */
    private void showConfirmDialog(String title, String message, ReportModel reportModel) {
        if (!isShown) {
            final Dialog dialogConfirm = new Dialog(ActivityVlogPlayer.this);
            dialogConfirm.setContentView(R.layout.alert_unblock_dialog);
            TextView titleCd = (TextView) dialogConfirm.findViewById(R.id.txt_title);
            TextView messageCd = (TextView) dialogConfirm.findViewById(R.id.txt_message);
            Button btnPositifCd = (Button) dialogConfirm.findViewById(R.id.btn_positif);
            Button btnCancelCd = (Button) dialogConfirm.findViewById(R.id.btn_cancel);
            titleCd.setText(Rabbit.zg2uni(title));
            messageCd.setText(Rabbit.zg2uni(message));

            btnCancelCd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogConfirm.dismiss();
                    isShown = false;
                }
            });

            btnPositifCd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogConfirm.dismiss();
                    isShown = false;
                    sendReportDataToServer(reportModel.getIdReportReason());
                }
            });

            dialogConfirm.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = dialogConfirm.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ActionBar.LayoutParams.MATCH_PARENT;
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialogConfirm.getWindow().setAttributes(params);
            dialogConfirm.setCanceledOnTouchOutside(false);
            dialogConfirm.setCancelable(false);
            dialogConfirm.show();
            isShown = true;
        }
    }

    /**
     * Reports the vlog owner id_user for vlog id_vlog with type 2 and the reason id parsed from
     * its string form, so idReportReason must be numeric. A 400 is shown as a repeated report for
     * the day; other non-401 errors log the server message.
     */
    public void sendReportDataToServer(String idReportReason) {
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        String authorization = prefs.getString("authorization", null);

        Call<ReportSendSuccessModel> callReportBusiness = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).sendReportDataToServer(authorization,id_user,2,Integer.parseInt(idReportReason),id_vlog);
        callReportBusiness.enqueue(new Callback<ReportSendSuccessModel>() {
            @Override
            public void onResponse(Call<ReportSendSuccessModel> call, Response<ReportSendSuccessModel> response) {
                Log.e(TAG, "onResponse: report user "+response.code());
                if (response.code() == 200){
                    if (response.body().getMessage().equals("Successfully reporting.")){
                        Toast.makeText(ActivityVlogPlayer.this, "Report send successfully !", Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() == 400){
                    Toast.makeText(ActivityVlogPlayer.this, "You have already reported this users today.", Toast.LENGTH_LONG).show();
                } else if (response.code() != HTTP_UNAUTHORIZED){
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.i("Response",jsonObject.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ReportSendSuccessModel> call, Throwable t) {
                if (t != null){
                    Log.e(TAG, "onFailure: "+t.getMessage());
                }
            }
        });

    }

    /**
     * Fetches whether the viewer subscribes to idUsers and sets the subscribe icon and label; it
     * is called for a deep link in onCreate and again after the subscribe dialog closes. Non-200
     * responses leave the current icon unchanged.
     */
    private void checkSubscribe(Integer idUsers){
        Log.i("checkSubscribe",idUsers+" ");

        Call<ModelSubscribe> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).checkSubcribe(HomepageActivity.authorization, idUsers);
        call.enqueue(new Callback<ModelSubscribe>() {
            @Override
            public void onResponse(Call<ModelSubscribe> call, Response<ModelSubscribe> response) {
                com.google.gson.Gson gson = new GsonBuilder().setPrettyPrinting().create();
                String jsonResponse = gson.toJson(response.body());
                Log.i("detailVlog =>",jsonResponse);
                if (response.code() == 200) {
                    String getResult = response.body().getMessage();
                    if (getResult.equals("Check subscribe.")) {
                      // A null status would throw when unboxed by the if below, so the server is
                      // expected to always send it with the "Check subscribe." message.
                      Boolean isSubscribe = response.body().getSuccess().getStatusSubscribe();
                       Log.i("isSubscribe", String.valueOf(isSubscribe));
                        tvSubscribe.setSelected(true);
                       if (isSubscribe){
                           ivSubscribeBottom.setImageDrawable(getResources().getDrawable(R.drawable.ic_subscribed));
                           tvSubscribe.setText("Subscribed");
                       } else {
                           ivSubscribeBottom.setImageDrawable(getResources().getDrawable(R.drawable.ic_subscribe));
                           tvSubscribe.setText("Subscribe");
                       }

                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == HTTP_UNAUTHORIZED) {
                    Log.i(TAG, "Token Expire");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.i("Response",jsonObject.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelSubscribe> call, Throwable t) {
                Log.i("ResponseVlog",t.getMessage());
            }
        });

    }



}
