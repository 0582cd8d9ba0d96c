/*
 * Runs the overlay a viewer sees on top of a live stream: chat, hearts, gifts, the viewer strip,
 * follow, report and block dialogs, and a data-usage counter. onCreateView copies the
 * broadcaster's details from ExoPlayerActivity's static fields. It then loads the viewer's own
 * profile and the broadcaster's profile through Retrofit and subscribes to the PubNub channel
 * named by broadcaster_id. Incoming channel messages arrive through the OnMessageCallback
 * overrides, which switch to the UI thread before touching views. Outgoing actions such as
 * comments, taps, gifts, follow news and connect or disconnect notices are published on that same
 * channel. Three self-rescheduling Handler loops (gift queue, follow prompt, data counter) run
 * until onDestroyView removes them, and many static fields such as pubnub, pubnubUserSender,
 * userData and viewerData are shared with other classes.
 */
package com.raltetix.mlive.live;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;
import com.pubnub.api.PubnubException;
import com.raltetix.mlive.R;
import com.raltetix.mlive.gift.BuyPackageActivity;
import com.raltetix.mlive.gift.PagerAdapter;
import com.raltetix.mlive.gift.model.Basic;
import com.raltetix.mlive.gift.model.Hot;
import com.raltetix.mlive.gift.model.Premium;
import com.raltetix.mlive.home.Event;
import com.raltetix.mlive.home.EventNotification;
import com.raltetix.mlive.home.HomeFragment;
import com.raltetix.mlive.home.adapter.AdapterFakeViewer;
import com.raltetix.mlive.model.CashShopList;
import com.raltetix.mlive.model.ShowGiftImage;
import com.raltetix.mlive.phone_number_registration.SelectLoginActivity;
import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.model.ViewersModel;
import com.raltetix.mlive.phone_number_registration.model.ViewersResponse;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.profile.NewNutsActivity;
import com.raltetix.mlive.profile.OtherProfileActivity;
import com.raltetix.mlive.profile.ReportList;
import com.raltetix.mlive.profile.ReportModel;
import com.raltetix.mlive.profile.ReportSendSuccessModel;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.stream.adapter.ReportAdapterOnLive;
import com.raltetix.mlive.stream.callback.OnMessageCallback;
import com.raltetix.mlive.stream.message.MessageStackHandler;
import com.raltetix.mlive.stream.message.PubnubMessage;
import com.raltetix.mlive.stream.message.PubnubMessageHandler;
import com.raltetix.mlive.stream.util.HeartAnimator;
import com.raltetix.mlive.stream.util.LikesAnimator;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.DataStorage;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.nikhilbhutani.analyzer.DataAnalyzer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnMessageCallback so that the PubnubMessageHandler created in initPubnub can route
 * decoded channel messages to the on...Received and onUser... methods below. It also implements
 * View.OnClickListener, whose own onClick does nothing.
 */
public class FragmentOverlayInfo extends Fragment implements
        OnMessageCallback,
        View.OnClickListener {

    public static final int comeFrom = 0;
    public static final String TAG = HomeFragment.class.getSimpleName();
    private static boolean isKeyboardShown = true;
    /**
     * One static list shared by every instance and by any class that reads it. getViewers fills it
     * from the server, onUserConnected rebuilds it, and onUserDisconnected removes entries from
     * it. Its size is what the "+N" viewer label shows.
     */
    public static List<ViewersModel> viewerData = new ArrayList<>();
    /**
     * Identity attached to every outgoing PubNub message. It stays null until getUserProfile's
     * response builds it from the viewer's profile.
     */
    public static PubnubUserSender pubnubUserSender;
    public static String otherUserID = null;
    public static String broadcaster_id;
    public static String broadcast_id;
    public static int broadcaster_coin;
    public static String large_profile_pic = null;
    public static String fullName;
    public static String profilePic;
    public static String nickName;
    public static String rtsp;
    public static Success userData;
    /**
     * The gift send handler in onGiftBoxEvent reads chooseCashShop, categoryGift and the basic,
     * hot and premium items, but this class never assigns them. Sending does nothing past
     * disabling the button unless chooseCashShop is true and the item matching categoryGift is
     * set.
     */
    public static boolean chooseCashShop = false;
    public static CashShopList cashShopValue;
    public static Basic basicItem;
    public static Hot hotItem;
    public static Premium premiumItem;
    public static String categoryGift;
    /**
     * Static, so the static sendNewsFollowing and any other class reach the same client. It is
     * created anew in initPubnub each time a view is built.
     */
    public static Pubnub pubnub;
    /**
     * Shared completion callback passed to every publish call here; both overrides only defer to
     * the PubNub Callback defaults.
     */
    public static Callback pubnubCallback = new Callback() {
        @Override
        public void successCallback(String channel, Object message) {
            super.successCallback(channel, message);
        }

        @Override
        public void errorCallback(String channel, PubnubError error) {
            super.errorCallback(channel, error);

        }
    };
    /**
     * Scratch values for the gift being sent. They are filled by the send handler in
     * onGiftBoxEvent from the chosen item and the spinner, then passed to sendGift.
     */
    int balance;
    int idGift;
    String giftName;
    String giftImageUrl;
    int giftCoin;
    int giftCount;
    int totalAmount;
    int limit;
    @BindView(R.id.parent_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.coin_layout)
    RelativeLayout coinLayout;
    @BindView(R.id.confetti_layout)
    RelativeLayout confettiLayout;
    @BindView(R.id.iv_broadcaster_avatar)
    ImageView ivBroadcasterAvatar;
    @BindView(R.id.tv_coin_count)
    TextView broadcasterCoinTxt;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.streaming_comment_edt)
    EditText commentTxt;
    @BindView(R.id.post_btn)
    ImageView postBtn;
    @BindView(R.id.img_btn_close)
    ImageView imgBtnClose;
    @BindView(R.id.img_heart)
    public ImageView heartImage;
    @BindView(R.id.buffering_img)
    ImageView bufferingImg;

    @BindView(R.id.report_back_icon)
    ImageView reportBackIcon;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.gift_box)
    LinearLayout giftBox;
    @BindView(R.id.imgButtonReportLive)
    ImageView imgButtonReportLive;
    @BindView(R.id.tv_viewer_count)
    TextView tvViewerCount;
    @BindView(R.id.tv_broadcaster_name)
    TextView tv_broadcaster_name;
    @BindView(R.id.viewer_recycler)
    RecyclerView viewerRecycler;

    //GIFT BOX
    @BindView(R.id.gift_count_spinner)
    Spinner gSpinner;
    @BindView(R.id.gift_view_pager)
    ViewPager gViewPager;
    @BindView(R.id.gift_tab_layout)
    TabLayout gTabLayout;

    @BindView(R.id.gift_image)
    ImageView giftImage;
    @BindView(R.id.gift_text)
    ImageView giftText;
    @BindView(R.id.gift_action_layout)
    LinearLayout giftActionLayout;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.gift_field)
    RelativeLayout gField;
    @BindView(R.id.tv_data_counter)
    TextView dataCounter;

    @BindView(R.id.share_img)
    ImageView shareImg;

    private float dataUsage = 0;
    private int currentPosition = 0;
    private int numOfColumns = 1;
    @BindView(R.id.report_layout)
    public ConstraintLayout reportLayout;
    /**
     * Spinner choices for how many of a gift to send, so giftCount is parsed from one of these and
     * ranges from 1 to 9.
     */
    String[] giftCountArray = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};
    @BindView(R.id.btn_send)
    Button btnGiftSend;
    public Integer total_viewer;
    public int broadcasterId;
    public String firstName;
    public String lastName;
    public String userAvatar;
    public String userNickname;
    public String userBio;
    public String userCity;
    public String location;
    public String hash;
    public int following;
    public int follower;
    public Integer followerCount;
    public Integer followingCount;
    public Integer nutsCount;
    private Handler mHandler = new Handler();
    private Handler giftHandler;
    /**
     * Set by onPubnubConnected when the viewer's profile has not arrived yet. getUserProfile's
     * response then publishes the connected message once and clears it.
     */
    private boolean pendingConnectedMessage = false;

    // Determine if first load occurs
    private boolean firstLoad = true;


    private MessageStackHandler messageStackHandler;
    private ReportAdapterOnLive reportAdapter;
    private ApplicationInfo mApplicationInfo;
    private float startRX = 0;
    private float startTx = 0;
    private int broadcasterCoin;
    private ImageView plusIcon;
    private TextView tvFollow;
    private LinearLayout btnFollow;
    private LinearLayout btnReport;
    private GridLayoutManager gridLayoutManager;
    private HeartAnimator heartAnimator;
    private LikesAnimator likesAnimator;
    private DataAnalyzer mDataAnalyzer;
    private AdapterFakeViewer adapterFakeViewer;
    private DialogPlus dialogPlus;
    DialogPlusBuilder dialogPlusBuilder;
    private Context mContext;
    private String WOWZA_HOST;
    private boolean bIsFollow;
    private boolean isFansFollow;
    private int userCoin;
    private Success broadcasterData;
    private Uri contentUri;
    private String u_id;
    private String u_token;
    private String authorization;
    CallbackManager callbackManager;
    Snackbar snackbar;
    SharePreferenceUtil share;
    String language;
    LanUtility utility;
    View view;
    /**
     * A single decoration instance, so adding it twice would stack another -20 offset on every
     * item.
     */
    private RecyclerView.ItemDecoration decoration = new OverlapDecoration();
    /**
     * Moves up and down with connect and disconnect messages, starting from -1. It is only logged;
     * the label uses viewerData.size().
     */
    private int viewerCount = -1;

    /**
     * Gives every viewer avatar a right offset of -20 px, so each item is drawn 20 px over its
     * neighbour and the strip looks stacked.
     */
    private class OverlapDecoration extends RecyclerView.ItemDecoration {
        private static final int overlap = -20;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, recyclerView, state);
            // Both branches set the same rectangle, so the first item gets the same -20 px right
            // offset as the rest.
            int itemPosition = recyclerView.getChildAdapterPosition(view);
            if (itemPosition == 0)
                outRect.set(0, 0, overlap, 0);
            else
                outRect.set(0, 0, overlap, 0);
        }
    }

    /**
     * Working list reused by onUserConnected to merge the current viewers with a newly connected
     * one before duplicates are dropped.
     */
    List<ViewersModel> connect_set = new ArrayList<>();

    /**
     * Becomes true once the viewer leaves through recharge or the stream-ended dialog, so a later
     * stream-closed message no longer opens streamEndedDialog.
     */
    private boolean isFinished = false;
    /**
     * True when the chosen gift has events attached. In that case a count above the gift's limit
     * opens the event dialog instead of sending.
     */
    boolean has_limit = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCoinLayoutClick, which passes this context to Data.getTopListSender.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ButterKnife must bind before any @BindView field is used, and `view` is also read later
        // by initHeartAnimator, initGiftAnimator and initMessageStackHandler.
        view = inflater.inflate(R.layout.fragment_overlay_info, container, false);
        ButterKnife.bind(this, view);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        LinearLayout commentField = view.findViewById(R.id.streaming_comment_field);
        ViewGroup.LayoutParams params = commentField.getLayoutParams();
        // The comment area is one third of the screen height, for example 640 px on a 1920 px
        // display.
        params.height = height / 3;
        commentField.setLayoutParams(params);


        SharedPreferences sharedPref2 = FacebookSdk.getApplicationContext().getSharedPreferences("PREF_WOWZA", Context.MODE_PRIVATE);

        WOWZA_HOST = sharedPref2.getString("WOWZA_HOST", "");

        // The event dialog is shown over the room, so it needs the activity's window; the other
        // two use the application context and are never shown.
        eventDialog = new Dialog(getActivity());
        // These two dialogs use the application context rather than the activity.
        conDialog = new Dialog(FacebookSdk.getApplicationContext());
        exitDialog = new Dialog(FacebookSdk.getApplicationContext());
        reportDialogBottom = new Dialog(getActivity());
        tv_broadcaster_name.setSelected(true);
        share = new SharePreferenceUtil(FacebookSdk.getApplicationContext());
        // The language preference chooses which drawable labels the gift box: mm_text when it
        // equals "Myanmar" ignoring case, eng_text otherwise.
        language = share.getLanguageSet();
        utility = new LanUtility();

        if (language.equalsIgnoreCase("Myanmar")) {
            Glide.with(this).load(R.drawable.mm_text).into(giftText);
        } else {
            Glide.with(this).load(R.drawable.eng_text).into(giftText);
        }

        SharedPreferences sp = FacebookSdk.getApplicationContext().getSharedPreferences("User", Context.MODE_PRIVATE);
        // Account values saved at login. The authorization string is sent with most Retrofit calls
        // in this class and may be null if nothing was stored.
        u_id = sp.getString("u_id", null);
        u_token = sp.getString("u_token", null);
        authorization = sp.getString("authorization", null);

        SharedPreferences sharedPreferences = DataStorage.getDataUsagePref(FacebookSdk.getApplicationContext());
        // The counter continues from the stored DATA_USAGE total, and mRunnable adds each second's
        // traffic to it.
        dataUsage = sharedPreferences.getFloat("DATA_USAGE", 0);

        // The viewer's own profile is requested only when a network is available; otherwise an
        // alert is shown and userData stays null until onPubnubConnected asks again.
        if (Data.isNetworkAvailabe(FacebookSdk.getApplicationContext())) {
            getUserProfile();
        } else {
            Data.dialogErrorHandler(getActivity(),
                    getResources().getString(R.string.alert),
                    getResources().getString(R.string.no_internet_connection));
        }
        // These copies must precede initStreamingPlayBtn and getViewers: the PubNub channel is
        // named by broadcaster_id, and getViewers parses broadcast_id as an int.
        broadcaster_coin = ExoPlayerActivity.broadcaster_coin;
        following = ExoPlayerActivity.following;
        follower = ExoPlayerActivity.follower;
        broadcaster_id = ExoPlayerActivity.broadcaster_id;
        broadcast_id = ExoPlayerActivity.broadcast_id;
        fullName = ExoPlayerActivity.fullName;
        profilePic = ExoPlayerActivity.profilePic;
        nickName = ExoPlayerActivity.nickName;
        location = ExoPlayerActivity.location;
        broadcasterCoin = ExoPlayerActivity.broadcaster_coin;

        // Control order: controls are enabled after 300 ms, then PubNub, comments, hearts and
        // surface taps are wired, then the viewer list is requested (page 1, up to 1000 entries).
        initStreamPlay();
        initStreamingPlayBtn();
        getViewers(1, 1000);

        Glide.with(this)
                .load(R.drawable.refresh_jump)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bufferingImg);

        Glide.with(this)
                .load(R.drawable.box)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(giftImage);

        broadcasterCoinTxt.setText(String.valueOf(broadcaster_coin));

        tv_broadcaster_name.setText(fullName);

        // The marquee is set up 400 ms later. Setting it selected again makes it scroll, with -1
        // repeating it without end.
        tv_broadcaster_name.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_broadcaster_name.setMaxLines(1);
                tv_broadcaster_name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_broadcaster_name.setMarqueeRepeatLimit(-1);
                tv_broadcaster_name.setSelected(true);

            }
        }, 400);

        Log.e(TAG, "onCreate: coin user " + broadcasterCoin );

        Glide.with(FacebookSdk.getApplicationContext())
                .load(profilePic)
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivBroadcasterAvatar);

        ivBroadcasterAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar shows the broadcaster card built from the values copied from
                // ExoPlayerActivity above, not from getOtherProfile's later response.
                Data.showViewersProfile(getActivity(), broadcaster_id, profilePic,
                        fullName, nickName, location, String.valueOf(broadcasterCoin),
                        String.valueOf(following), String.valueOf(follower));
            }
        });

        // initMessageStackHandler also starts the follow prompt loop, whose first run waits for
        // the `delay` field, which is still 2500 ms here.
        initMessageStackHandler();
        initOnCommentTextClickListener();
        initGlobalLayoutListener();

        gridLayoutManager = new GridLayoutManager(getActivity(), numOfColumns);
        // reportData is still empty at this point; getReportDataDialogBottom fills the same list
        // later.
        reportAdapter = new ReportAdapterOnLive(FacebookSdk.getApplicationContext(), reportData);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(reportAdapter);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_with_sortup, giftCountArray);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        gSpinner.setAdapter(adapter);

        initGiftAnimator();

        // Gift queue loop. It first runs after `delay` (2500 ms), shows at most one queued gift
        // per run, and picks the next wait from how many were waiting. Empty queue: poll again in
        // 100 ms. One gift: show it with a 5000 ms animation and wait 5000 ms. Two or more: 1000
        // ms each. For example, three queued gifts play at 1 s, 1 s, then 5 s spacing, after which
        // polling returns to 100 ms.
        final Handler h = giftHandler = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                int total = showGiftImageArrayList.size();

                if (total == 0) {
                    delay = 100;
                } else if (total == 1) {
                    // The animation duration is written to the shared Data field before
                    // callShowGiftMethod posts the animation, so the LikesAnimator run for this
                    // gift can use it.
                    Data.gift_anim_duration = 5000;
                    delay = 5000;
                } else if (total > 1) {
                    Data.gift_anim_duration = 1000;
                    delay = 1000;
                }
                if (total > 0) {
                    ShowGiftImage temp = showGiftImageArrayList.get(0);
                    callShowGiftMethod(temp);
                    // Removes the head only after showing it, so gifts play in the order
                    // onLikeReceived queued them.
                    showGiftImageArrayList.remove(0);
                }
                // Reschedules on the same Handler that onDestroyView clears, which is the only
                // place this loop stops.
                h.postDelayed(this, delay);
            }
        }, delay);


        mDataAnalyzer = new DataAnalyzer(getContext());

        try {
            // Looks up this app's own package so DataAnalyzer can report its traffic. On
            // NameNotFoundException the stack trace is printed and mApplicationInfo stays null.
            mApplicationInfo = getActivity().getPackageManager().getApplicationInfo("com.raltetix.mlive", 0);
            mDataAnalyzer.getAppName(mApplicationInfo);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }

        // Baselines for the data counter, so mRunnable counts only traffic after this point.
        startRX = Float.parseFloat(mDataAnalyzer.getReceivedData(mApplicationInfo));
        startTx = Float.parseFloat(mDataAnalyzer.getDataTransmitted(mApplicationInfo));

        // Starts the once-per-second data counter; onDestroyView removes mRunnable.
        mHandler.postDelayed(mRunnable, 1000);

        callbackManager = CallbackManager.Factory.create();

        // Both the profile screen's static and this class's static id are pointed at the
        // broadcaster before the broadcaster's profile is requested.
        OtherProfileActivity.otherUserID = broadcaster_id;
        otherUserID = broadcaster_id;

        getOtherProfile(broadcaster_id);


        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift box, post button and comment field are disabled while sharing.
                // initOnSurfaceClick, sendGift and the recharge paths re-enable some of them.
                giftBox.setEnabled(false);
                postBtn.setEnabled(false);
                commentTxt.setEnabled(false);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String sAux = "";
                // Uses firstName and lastName from getOtherProfile. If that response has not
                // arrived, both are null and the text contains "null null".
                sAux += firstName + " " + lastName + " video chat room, provide rich and wonderful video show . \n Here you can chat, make friends, and get reward!" +
                        " \n " +
                        Uri.parse("http://streamora.example/");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Streamora live broadcast");
                sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(sendIntent, "Share via"));

            }
        });

        /** Add Disallow Messages Notice */
        if (messageStackHandler != null)
            messageStackHandler.addNoticeDisclaimer("Be polite and respectful. Any smoking, vulgar, pornography and nudity display behaviours are prohibited " +
                    "in STREAMORA. If conducted, account will be banned. Moderators will keep inspecting 24 hours. Warn tips: Third party Top Up is not allowed and " +
                    "lead to abnormal state, Account disclosure, suspension or ban.");

        return view;
    }

    /**
     * Leaving for the recharge screen sets isFinished, so a stream-closed message received
     * meanwhile does not open the end dialog.
     */
    @OnClick(R.id.btn_recharge)
    public void onRecharge(Button btn) {
        if (Data.isNetworkAvailabe(FacebookSdk.getApplicationContext())) {
            isFinished = true;
            gField.setVisibility(View.GONE);
            Intent i = new Intent(getContext(), NewNutsActivity.class);
            startActivity(i);
        } else {
            Data.dialogErrorHandler(getActivity(),
                    getResources().getString(R.string.alert),
                    getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Loads the signed-in viewer's profile. Only a 200 response whose message is exactly "User
     * profile" fills userData, userCoin and pubnubUserSender. 401 and 500 show the session-expired
     * alert, and other codes log the error body's message.
     */
    private void getUserProfile() {
        final Call<JSONResponse> call = RetrofitServiceGeneratorNewApi
                .createService(ServiceApi.class)
                .getProfileData(authorization);
        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                android.util.Log.e(TAG, "onResponse: " + response.isSuccessful());
                android.util.Log.e(TAG, "onResponse: " + response.code());
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("User profile")) {
                        userData = response.body().getSuccess();
                        userCoin = userData.getUsersCoin();
                        pubnubUserSender = new PubnubUserSender();
                        pubnubUserSender.setIdUsers(userData.getIdUsers());
                        pubnubUserSender.setUsersAvatar(userData.getUsersAvatar());
                        pubnubUserSender.setUsersFirstName(userData.getUsersFirstName());
                        pubnubUserSender.setUsersLastName(userData.getUsersLastName());
                        Log.e(TAG, "onResponse: coin viewer " + userCoin);
                        Log.e(TAG, "onResponse: avatar " + userData.getUsersAvatar());
                        // Finishes the handshake started in onPubnubConnected. If both the first
                        // and a repeated profile request are in flight, whichever returns first
                        // with the flag set publishes, and clearing the flag keeps it to one
                        // message.
                        if (pendingConnectedMessage && pubnub != null) {
                            pendingConnectedMessage = false;
                            try {
                                pubnub.publish(broadcaster_id, PubnubMessage.generateConnectedMessage(pubnubUserSender), pubnubCallback);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                } else if (response.code() == 401 || response.code() == 500) {
                    Data.dialogErrorHandler(getActivity(),
                            getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        // errorBody may not be JSON; any parse failure is caught and only its
                        // message is logged.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                android.util.Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Loads the broadcaster's profile into instance fields used later by the share text, the
     * LiveEndedActivity extras and the follow prompt loop (bIsFollow). onNewsReceived calls it
     * again so bIsFollow follows the server.
     */
    private void getOtherProfile(String broadcaster_id) {
        String other_user_id = broadcaster_id;
        final Call<JSONResponse> call = RetrofitServiceGeneratorNewApi
                .createService(ServiceApi.class)
                .getOtherProfile(authorization, other_user_id);
        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                android.util.Log.e(TAG, "onResponse: " + response.message());
                if (response.code() == 200) {
                    // Fields change only when the message matches exactly; any other 200 body
                    // leaves the previous values, and broadcasterId stays 0 until the first
                    // success.
                    if (response.body().getMessage().equals("User profile")) {
                        broadcasterData = response.body().getSuccess();

                        broadcasterId = broadcasterData.getIdUsers();
                        bIsFollow = broadcasterData.isStatusFollowing();
                        firstName = broadcasterData.getUsersFirstName();
                        lastName = broadcasterData.getUsersLastName();
                        userAvatar = broadcasterData.getUsersAvatar();
                        userNickname = broadcasterData.getUsersName();
                        userBio = broadcasterData.getUsersBio();
                        followerCount = broadcasterData.getUsersFollower();
                        followingCount = broadcasterData.getUsersFollowing();
                        nutsCount = broadcasterData.getUsersCoin();
                        userCity = broadcasterData.getUsersCity();

                        android.util.Log.e(TAG, "onResponse: status following " + bIsFollow);

                    }

                } else if (response.code() == 401) {
                    Data.dialogErrorHandler(getActivity(),
                            getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                android.util.Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }


    /**
     * Re-enables the close, gift, comment, share and post controls 300 ms later, but only if a
     * network is available when called; otherwise they keep whatever state the layout gave them.
     */
    public void initStreamPlay() {

        if (Data.isNetworkAvailabe(FacebookSdk.getApplicationContext())) {
            // A new Handler not tracked in any field, so onDestroyView does not cancel this post.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    imgBtnClose.setEnabled(true);
                    giftBox.setEnabled(true);
                    commentTxt.setEnabled(true);
                    shareImg.setEnabled(true);
                    postBtn.setEnabled(true);
                    mainLayout.setClickable(true);
                    Log.i("initStreamPlay", "called");

                }
            }, 300);

        }
    }


    /**
     * The order matters: initPubnub sets the static pubnub that the comment and tap handlers check
     * for null when they fire.
     */
    private void initStreamingPlayBtn() {
        initPubnub();
        initCommentPublishing();
        initHeartAnimator();
        initOnSurfaceClick();
        showCommentTextView();
        imgButtonReportLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogOnBlockOrReport();
            }
        });
    }

    /**
     * Creates a new client on every call, replacing the static one, and subscribes to the channel
     * named by broadcaster_id with a PubnubMessageHandler built on this fragment.
     */
    private void initPubnub() {
        pubnub = new Pubnub("YOUR_PUBNUB_PUBLISH_KEY", "YOUR_PUBNUB_SUBSCRIBE_KEY", true);
        String relay = System.getProperty("mlive.pubnub"); // a PubNub relay host:port given in place of PubNub's origin
        // With the property set to a value such as X.Y.Z:port, the part before the first dot
        // becomes the origin (X) and the rest the domain (Y.Z:port). A value with no dot leaves no
        // second element, and index 1 throws.
        if (relay != null) { pubnub.setCacheBusting(false); pubnub.setOrigin(relay.split("\\.", 2)[0]); pubnub.setDomain(relay.split("\\.", 2)[1]); }
        try {
            Log.i(TAG, "init pubnub :" + broadcaster_id);
            // A PubnubException here is only logged, so the overlay stays up with no incoming
            // messages.
            pubnub.subscribe(broadcaster_id, new PubnubMessageHandler(this));
        } catch (PubnubException e) {
            e.printStackTrace();
            Log.i(TAG, broadcaster_id);
            Log.i(TAG, "error subscribe pubnub");
        }
    }

    /**
     * Sends comments either through the post button or through the keyboard's Done or Enter key.
     */
    private void initCommentPublishing() {
        commentTxt.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for IME actions, so the Enter check is guarded before reading its
                // key code.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(commentTxt.getWindowToken(), 0);
                    // Routes the keyboard path through the post button's listener, so both paths
                    // share one publishing rule.
                    postBtn.performClick();
                    return true;
                }
                return false;
            }
        });
        postBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: post button ");
                // Nothing is sent while pubnub is null or the field is empty. The sender attached
                // is the current pubnubUserSender, which may still be null before the profile
                // loads.
                if (pubnub != null) {
                    String comment = String.valueOf(commentTxt.getText());
                    if (comment != null && comment.length() != 0) {
                        JSONObject commentMessage = null;
                        try {
                            commentMessage = PubnubMessage.generateCommentMessage(comment, pubnubUserSender);
                            pubnub.publish(broadcaster_id, commentMessage, pubnubCallback);
                            // The field is cleared only after publish returns without a
                            // JSONException, so a failed message keeps its text.
                            commentTxt.setText("");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void initHeartAnimator() {
        // Needs `view` already inflated, since the animator is given the root view and looks up
        // heart_holder in it.
        heartAnimator = new HeartAnimator(R.id.heart_holder, R.layout.heart_view, getActivity(), view, "live");
    }

    /**
     * A tap on the bare overlay sends a heart, closes the gift panel and gives the controls back.
     */
    private void initOnSurfaceClick() {
        view.findViewById(R.id.parent_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (snackbar != null) {
                            snackbar.dismiss();
                        }

                        if (pubnub != null) {
                            try {
                                pubnub.publish(broadcaster_id, PubnubMessage.generateHeartMessage(pubnubUserSender), pubnubCallback);
                                // These steps run only if the heart message was built and
                                // published without a JSONException, and never while pubnub is
                                // null.
                                gField.setVisibility(View.GONE);
                                shareImg.setEnabled(true);
                                giftBox.setEnabled(true);
                                postBtn.setEnabled(true);
                                commentTxt.setEnabled(true);
                                hideKeyboardIfOpened();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.coin_layout)
    public void onCoinLayoutClick(RelativeLayout rl) {
        // Requests the top list of senders (page 1, 100 per page) for broadcasterId. That id is 0
        // until getOtherProfile has succeeded.
        Data.getTopListSender(authorization,1,100,mContext,broadcasterId);
        Log.i("GetTopfans","Called");
        hideKeyboardIfOpened();
        if (gField.getVisibility() == View.VISIBLE) {
            gField.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the gift panel. Each call builds a new PagerAdapter, rewires the tabs, binds the
     * balance label to userCoin and installs the send handler.
     */
    @OnClick(R.id.gift_box)
    public void onGiftBoxEvent() {
        Log.i(TAG, "onGiftBoxEvent");

        FragmentManager manager = getActivity().getSupportFragmentManager();
        PagerAdapter adapter = new PagerAdapter(manager);

        gViewPager.setAdapter(adapter);
        gTabLayout.setupWithViewPager(gViewPager);
        gTabLayout.setSelectedTabIndicatorHeight(0);

        // getTabAt returns null for a position the adapter lacks, so the adapter must supply at
        // least three pages or setCustomTab fails.
        setCustomTab(gTabLayout, 0, "Upcoming");
        setCustomTab(gTabLayout, 1, "Completed");
        setCustomTab(gTabLayout, 2, "Completed");

        gViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(gTabLayout));

        // Keeps all three gift pages alive so switching tabs does not rebuild them.
        gViewPager.setOffscreenPageLimit(3);
        gTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        btnGiftSend.setEnabled(true);
        // This registration is replaced by the anonymous listener below, because a View holds one
        // click listener; only that one runs.
        btnGiftSend.setOnClickListener(this);

        // The comment, post and share controls are disabled while the panel is open and are
        // re-enabled when it closes by a tap, a failed balance check or a successful send.
        gField.setVisibility(View.VISIBLE);

        shareImg.setEnabled(false);
        postBtn.setEnabled(false);
        commentTxt.setEnabled(false);

        Animation giftAnim = AnimationUtils.loadAnimation(FacebookSdk
                .getApplicationContext(), R.anim.slide_up_center);
        gField.startAnimation(giftAnim);

        final TextView balanceTxt = (TextView) gField.findViewById(R.id.balance_txt);
        final Spinner countSpinner = (Spinner) gField.findViewById(R.id.gift_count_spinner);
        // The send handler re-parses this label as the balance, so it must show a plain integer.
        balanceTxt.setText(String.valueOf(userCoin));

        /**Send GIFT SECTION **/

        btnGiftSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is disabled on every press and is re-enabled only when onGiftBoxEvent
                // runs again.
                btnGiftSend.setEnabled(false);

                Log.i(TAG, "btnGiftSend");

                // Only a chosen cash-shop item is sent. categoryGift "basic" and "hot" pick those
                // items, and any other value falls through to premiumItem.
                if (chooseCashShop == true) {
                    Log.i(TAG, "chooseCashShop True");

                    if (categoryGift.equals("basic")) {
                        idGift = basicItem.getIdGifts();
                        giftName = basicItem.getGiftsName();
                        giftImageUrl = basicItem.getGiftsImage();
                        balance = Integer.parseInt(balanceTxt.getText().toString());
                        giftCount = Integer.parseInt(countSpinner.getSelectedItem().toString());
                        giftCoin = basicItem.getGiftsCoin();
                        // For example, a 50-coin gift with 3 chosen gives totalAmount 150.
                        totalAmount = giftCoin * giftCount;
                        // A gift with one or more events attached is limited, and its limit caps
                        // the count that may be sent in one press.
                        if (basicItem.getEvents().size() > 0) {
                            has_limit = true;
                        } else {
                            has_limit = false;
                        }
                        limit = basicItem.getGiftsLimit();
                    } else if (categoryGift.equals("hot")) {
                        idGift = hotItem.getIdGifts();
                        giftName = hotItem.getGiftsName();
                        giftImageUrl = hotItem.getGiftsImage();
                        balance = Integer.parseInt(balanceTxt.getText().toString());
                        giftCount = Integer.parseInt(countSpinner.getSelectedItem().toString());
                        giftCoin = hotItem.getGiftsCoin();
                        totalAmount = giftCoin * giftCount;

                        if (hotItem.getEvents().size() > 0) {
                            has_limit = true;
                        } else {
                            has_limit = false;
                        }
                        limit = hotItem.getGiftsLimit();
                    } else {
                        idGift = premiumItem.getIdGifts();
                        giftName = premiumItem.getGiftsName();
                        giftImageUrl = premiumItem.getGiftsImage();
                        balance = Integer.parseInt(balanceTxt.getText().toString());
                        giftCount = Integer.parseInt(countSpinner.getSelectedItem().toString());
                        giftCoin = premiumItem.getGiftsCoin();
                        totalAmount = giftCoin * giftCount;

                        if (premiumItem.getEvents().size() > 0) {
                            has_limit = true;
                        } else {
                            has_limit = false;
                        }
                        limit = premiumItem.getGiftsLimit();
                    }

                    Log.i(TAG, "send cashshop data: senderid:" + (userData != null ? userData.getIdUsers() : null) +
                            ", receiver_id:" + broadcaster_id + ",item_id" + idGift +
                            "item_quantity" + giftCount + ",totalAmount:" + totalAmount);


                    Log.i(TAG, String.valueOf(has_limit));
                    Log.i(TAG, String.valueOf(giftCount));
                    Log.i(TAG, String.valueOf(limit));

                    // Limited gift: a count above the limit (say 3 with limit 2) opens the first
                    // event's dialog and closes the panel; a count within it goes on to the
                    // balance check.
                    if (has_limit == true) {
                        Log.i("has_limit", String.valueOf(has_limit));
                        Log.i("balance", String.valueOf(balance));
                        Log.i("amount", String.valueOf(totalAmount));
                        if (giftCount > limit) {
                            getEvent();
                            gField.setVisibility(View.GONE);
                        } else if (giftCount <= limit) {
                            // With a balance of 100 and a total of 150, the panel closes, controls
                            // return and the recharge prompt opens; nothing is sent.
                            if (balance < totalAmount) {
                                gField.setVisibility(View.GONE);
                                shareImg.setEnabled(true);
                                postBtn.setEnabled(true);
                                commentTxt.setEnabled(true);
                                callDialog();
                            } else {
                                int remainCoins = balance - totalAmount;

                                Log.i(TAG, "remain coins:" + remainCoins + ", balance:" + balance + ", total Amount:" + totalAmount);

                                // The local balance is lowered at once, for example 200 - 150 =
                                // 50, and sendGift's success response later overwrites it with the
                                // server's figure.
                                userCoin = remainCoins;
                                // broadcaster_id and broadcast_id must be numeric strings or
                                // Integer.parseInt throws. The 1 is passed through as sendGift's
                                // send_type.
                                sendGift(idGift,
                                        Integer.parseInt(broadcaster_id),
                                        1,
                                        Integer.parseInt(broadcast_id),
                                        giftCount,
                                        giftName,
                                        giftImageUrl);
                            }
                        }
                    } else {
                        Log.i("has_limit", String.valueOf(has_limit));
                        Log.i("balance", String.valueOf(balance));
                        Log.i("amount", String.valueOf(totalAmount));
                        if (balance < totalAmount) {
                            gField.setVisibility(View.GONE);
                            shareImg.setEnabled(true);
                            postBtn.setEnabled(true);
                            commentTxt.setEnabled(true);
                            callDialog();
                        } else {
                            int remainCoins = balance - totalAmount;

                            Log.i(TAG, "remain coins:" + remainCoins + ", balance:" + balance + ", total Amount:" + totalAmount);

                            userCoin = remainCoins;
                            sendGift(idGift,
                                    Integer.parseInt(broadcaster_id),
                                    1,
                                    Integer.parseInt(broadcast_id),
                                    giftCount,
                                    giftName,
                                    giftImageUrl);
                        }
                    }
                }
            }
        });

    }

    /**
     * Inflates a plain TextView label and installs it as the custom view of the tab at the given
     * position.
     */
    private void setCustomTab(TabLayout tab, int position, String tabName) {
        Context context = FacebookSdk.getApplicationContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_tab_label, null);
        TextView textView = (TextView) view;
        textView.setText(tabName);
        TabLayout.Tab tabs = tab.getTabAt(position);
        tabs.setCustomView(textView);
    }


    List<EventNotification> listEvents = new ArrayList<>();

    /**
     * Fetches page 1 of events (10 per page) and, when any exist, shows the first one through
     * showEventDialogs with empty gift name and image.
     */
    public void getEvent() {
        final Call<Event> call = RetrofitServiceGeneratorNewApi
                .createService(ServiceApi.class)
                .getEvents(1, 10);
        call.enqueue(new retrofit2.Callback<Event>() {
            @Override
            public void onResponse(Call<Event> call, Response<Event> response) {
                Log.e(TAG, "onResponse: get event " + response.code());
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: get event " + response.body().getMessage());
                    listEvents.clear();
                    listEvents.addAll(response.body().getSuccess());

                    if (listEvents.size() > 0) {
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventName());
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationButton());
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationImage());
                        // Logs the first event's category name, so an event without a category
                        // object throws here before the dialog is shown.
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationCategories().getEventNotificationCategoriesName());
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationUrl());

                        String event_name = listEvents.get(0).getEventName();
                        String buttonText = listEvents.get(0).getEventNotificationButton();
                        String imageUrl = listEvents.get(0).getEventNotificationImage();
                        String eventNotificationType = listEvents.get(0).getEventNotificationTypes().getEventNotificationTypesName();
                        String eventUrl = listEvents.get(0).getEventNotificationUrl();
                        showEventDialogs(event_name, buttonText, imageUrl, eventNotificationType, eventUrl, "", "");
                    }

                }
            }

            @Override
            public void onFailure(Call<Event> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    Dialog conDialog;


    /**
     * Offers recharge when the balance is short. Cancel only closes the prompt; confirm leaves the
     * room for the recharge screen.
     */
    private void callDialog() {
        Log.i("callDialog", "nuts entek");

        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.new_dialog);


            final TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
            final TextView txtMessage = (TextView) dialog.findViewById(R.id.txt_message);
            final Button btnDeny = (Button) dialog.findViewById(R.id.btn_negative);
            final Button btnConfirm = (Button) dialog.findViewById(R.id.btn_positif);

            txtTitle.setText(me.myatminsoe.mdetect.Rabbit.zg2uni("Recharge"));
            txtMessage.setText(me.myatminsoe.mdetect.Rabbit.zg2uni("Recharge your nuts ?"));

            btnDeny.setText(R.string.cancel);
            btnConfirm.setText(R.string.invitation_ok);

            btnDeny.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (Data.isNetworkAvailabe(FacebookSdk.getApplicationContext())) {
                        // isFinished is set before finishing, so a stream-closed message arriving
                        // meanwhile is ignored.
                        isFinished = true;
                        Intent i = new Intent(FacebookSdk.getApplicationContext(), NewNutsActivity.class);
                        startActivity(i);
                        // The activity is finished before the disconnect notice is published. That
                        // is possible because pubnub is a static field that does not depend on the
                        // activity.
                        getActivity().finish();
                        if(pubnub != null){
                            try {
                                pubnub.publish(broadcaster_id, PubnubMessage.generateDisconnectedMessage(pubnubUserSender), pubnubCallback);
                                pubnub.unsubscribeAll();
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }

                    } else {
                        Data.dialogErrorHandler(getActivity(),
                                getResources().getString(R.string.alert),
                                getResources().getString(R.string.no_internet_connection));
                    }
                }
            });

            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigning flags replaces every window flag with only FLAG_DIM_BEHIND, rather than
            // adding it.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Asks the server to transfer the gift. On a 200 response with the exact success message, it
     * updates both balances from the response, re-enables the controls and announces the gift on
     * the channel so every viewer's queue shows it.
     */
    public void sendGift(final int idGift,
                         final int receiver_id,
                         final int send_type,
                         final int broadcast_id,
                         final int item_quantity,
                         final String giftName,
                         final String itemImage) {

        Log.i(TAG, "sendGift");
        Log.i(TAG, String.valueOf(idGift));
        Log.i(TAG, String.valueOf(receiver_id));
        Log.i(TAG, String.valueOf(send_type));
        Log.i(TAG, String.valueOf(broadcast_id));
        Log.i(TAG, String.valueOf(item_quantity));

        final Call<JSONResponse> call = RetrofitServiceGeneratorNewApi
                .createService(ServiceApi.class)
                .sendGift(authorization, idGift, receiver_id, send_type, broadcast_id, item_quantity);

        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Log.w("sendGIft =>", gson.toJson(response));

                // Only the exact message "Successfully sending gift." counts as success; any other
                // 200 body is only logged, and the panel stays as it was.
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Successfully sending gift.")) {
                        Success success = response.body().getSuccess();
                        // Both balances come from the server: the viewer's for the balance label
                        // next time the panel opens, and the broadcaster's to include in the gift
                        // message.
                        userCoin = success.getUsersCoinSender();
                        broadcasterCoin = success.getUsersCoinReceiver();

                        shareImg.setEnabled(true);
                        postBtn.setEnabled(true);
                        commentTxt.setEnabled(true);

                        if (pubnub != null) {
                            JSONObject heartMessage;
                            try {
                                heartMessage = PubnubMessage.generateLikeMessage(String.valueOf(item_quantity), giftName, itemImage, pubnubUserSender, broadcasterCoin);
                                pubnub.publish(broadcaster_id, heartMessage, pubnubCallback);
                                // A new LikesAnimator replaces the current one after each sent
                                // gift.
                                initGiftAnimator();
                                hideKeyboardIfOpened();
                                gField.setVisibility(View.GONE);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Log type 12 records the gift id; it is sent even when pubnub is null and
                        // no channel message went out.
                        sendUserLog(12, "Id Gift : " + idGift);
                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    Log.i(TAG, "Token Expire");
                    Data.dialogErrorHandler(getActivity(),
                            getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Created once in onCreateView against the activity, then refilled by each showEventDialogs
     * call.
     */
    Dialog eventDialog;

    /**
     * Shows one event on the shared eventDialog. The button either opens the package purchase
     * screen (type "activity") or opens the event URL, and in both cases first leaves the viewer
     * room.
     */
    public void showEventDialogs(String eventName, String eventButon, String eventImage, final String eventType, final String eventUrl, String giftName, String giftImage) {

        // setContentView replaces the previous content, so listeners from an earlier event do not
        // carry over.
        eventDialog.setContentView(R.layout.event_box_dialog);

        FrameLayout giftLayout = (FrameLayout) eventDialog.findViewById(R.id.valentine_box);
        ImageView closeBox = (ImageView) eventDialog.findViewById(R.id.close_image);
        ImageView eventImg = (ImageView) eventDialog.findViewById(R.id.image_event);
        Button button = (Button) eventDialog.findViewById(R.id.en_button);

        Picasso
                .with(FacebookSdk.getApplicationContext())
                .load(eventImage)
                .placeholder(R.drawable.loading)
                .into(eventImg);

        button.setText(eventButon);
        closeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventDialog.dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The cast requires the host activity to be an ExoPlayerActivity; any other host
                // throws ClassCastException.
                if (eventType.equals("activity")) {
                    ((ExoPlayerActivity) getActivity()).exitViewerRoom();
                    Intent intent = new Intent(FacebookSdk.getApplicationContext(), BuyPackageActivity.class);
                    startActivity(intent);
                } else {
                    String url = eventUrl;
                    if (!url.startsWith("https://") && !url.startsWith("http://")) {
                        url = "http://" + url;
                    }
                    ((ExoPlayerActivity) getActivity()).exitViewerRoom();
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }

                eventDialog.dismiss();
            }
        });

        eventDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = eventDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Only the dim flag is cleared here, leaving the window's other flags intact so the stream
        // behind stays undimmed.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Not cancelable, so back presses and outside taps do not close it; only the close image
        // or the button does.
        eventDialog.setCancelable(false);
        eventDialog.show();

    }

    /**
     * Hides the cursor, and closes the soft keyboard only when the layout listener last judged it
     * open.
     */
    private void hideKeyboardIfOpened() {
        if (commentTxt != null)
            commentTxt.setCursorVisible(false);

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isKeyboardShown)
            imm.hideSoftInputFromWindow(commentTxt.getWindowToken(), 0);
    }

    private void showCommentTextView() {
        LinearLayout commentField = view.findViewById(R.id.streaming_comment_field);
        commentField.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for confirmation before blocking the broadcaster. On confirm, broadcaster_id must be
     * numeric for the parse to succeed.
     */
    public void showBlockConfirmationDialog() {

        final Dialog vMainDialog = new Dialog(getActivity());
        vMainDialog.setContentView(R.layout.dialog_block_user);
        vMainDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = vMainDialog.getWindow().getAttributes();

        Button btnCancel = vMainDialog.findViewById(R.id.btnCancel);
        Button btnBlockUser = vMainDialog.findViewById(R.id.btnBlockUser);
        TextView mDialogTitle = vMainDialog.findViewById(R.id.txt_title);
        TextView mDialogMesage = vMainDialog.findViewById(R.id.txt_message);


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vMainDialog.dismiss();
            }
        });

        btnBlockUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vMainDialog.dismiss();
                sendBlockUserRequest(Integer.parseInt(broadcaster_id));
            }
        });

        layoutParams.gravity = Gravity.CENTER;
        layoutParams.dimAmount = 0.4f;
        // Replaces the window flags with just FLAG_DIM_BEHIND at 40% dim, and setAttributes
        // applies them before showing.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        vMainDialog.getWindow().setAttributes(layoutParams);
        if (vMainDialog.isShowing()) {
            vMainDialog.dismiss();
        } else {
            vMainDialog.show();
        }
    }

    /**
     * Sends the block request with a token read fresh from preferences. Any non-2xx response or
     * network failure shows a generic error alert.
     */
    private void sendBlockUserRequest(int user_id) {
        Context context = FacebookSdk.getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences("User", Context.MODE_PRIVATE);

        String authorization_token = sharedPref.getString("authorization", null);
        final Call<ReportSendSuccessModel> call = RetrofitServiceGeneratorNewApi.
                createService(ServiceApi.class).
                sendBlockUserRequest(authorization_token, user_id);

        call.enqueue(new retrofit2.Callback<ReportSendSuccessModel>() {

            @Override
            public void onResponse(Call<ReportSendSuccessModel> call, Response<ReportSendSuccessModel> response) {
                android.util.Log.e(TAG, "onResponse: " + response.code());

                // A success alert is shown only for a successful HTTP response.
                if (response.isSuccessful()) {
                    Data.dialogAlert(getActivity(),
                            getResources().getString(R.string.alert),
                            "Block User Success!");
                } else {
                    Data.dialogAlert(getActivity(),
                            getResources().getString(R.string.alert),
                            "Error Occurred!");
                }

            }

            @Override
            public void onFailure(Call<ReportSendSuccessModel> call, Throwable t) {
                android.util.Log.e(TAG, "onFailure: " + t.getMessage());

                Data.dialogAlert(getActivity(),
                        getResources().getString(R.string.alert),
                        "Error Occurred!");

            }
        });

    }

    /**
     * Bottom sheet that lets the viewer choose between block, which asks for confirmation first,
     * and report, which loads the reasons first.
     */
    private void showDialogOnBlockOrReport() {
        final Dialog mDialog = new Dialog(getActivity());
        mDialog.setContentView(R.layout.report_layout_dialog_block_or_report_user);
        mDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();

        Button btnBlockUser = mDialog.findViewById(R.id.btnBlockUser);
        Button btnReportUser = mDialog.findViewById(R.id.btnReportUser);
        Button btnCancel = mDialog.findViewById(R.id.btnCancel);


        btnBlockUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                showBlockConfirmationDialog();
            }
        });

        btnReportUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                getReportDataDialogBottom();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.dimAmount = 0.4f;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mDialog.getWindow().setAttributes(layoutParams);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        } else {
            mDialog.show();
        }
    }


    /**
     * First bind of the viewer strip: sets a new adapter, a horizontal layout and the overlap
     * decoration, then clears firstLoad so later refreshes skip the decoration.
     */
    public void inisiationFakeViewer(List<ViewersModel> fakeVewerData) {


        adapterFakeViewer = new AdapterFakeViewer(getActivity(), Integer.parseInt(broadcast_id), fakeVewerData);
        viewerRecycler.setAdapter(adapterFakeViewer);
        viewerRecycler.setLayoutManager(new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        viewerRecycler.setItemAnimator(new DefaultItemAnimator());
        // Adding the decoration again would add another -20 px per item, which is why only this
        // first-load path adds it.
        viewerRecycler.addItemDecoration(decoration);
        adapterFakeViewer.notifyDataSetChanged();
        firstLoad = false;
    }

    /**
     * Later refreshes rebind a fresh adapter and layout manager while keeping the decoration added
     * on first load.
     */
    public void setupFakeViewer(List<ViewersModel> fakeVewerData) {

        adapterFakeViewer = new AdapterFakeViewer(getActivity(), Integer.parseInt(broadcast_id), fakeVewerData);
        viewerRecycler.setAdapter(adapterFakeViewer);
        viewerRecycler.setLayoutManager(new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        viewerRecycler.setItemAnimator(new DefaultItemAnimator());
        adapterFakeViewer.notifyDataSetChanged();
    }

    private List<ReportModel> reportData = new ArrayList<>();
    Dialog reportDialogBottom;

    /**
     * Fetches report reasons (page 1, 10 per page). On the exact message "Report reason list." it
     * fills reportData and shows them in the shared bottom dialog, whose OK button has the adapter
     * submit the chosen reason.
     */
    public void getReportDataDialogBottom() {
        final Call<ReportList> call = RetrofitServiceGeneratorNewApi.
                createService(ServiceApi.class).
                getReportReasonData(1, 10);

        call.enqueue(new retrofit2.Callback<ReportList>() {

            @Override
            public void onResponse(Call<ReportList> call, Response<ReportList> response) {
                android.util.Log.e(TAG, "onResponse: " + (response.body() != null ? response.body().getSuccess() : null));
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Report reason list.")) {
                        reportData.clear();
                        reportData.addAll(response.body().getSuccess());

                        // A separate adapter over the same reportData list, built with an extra
                        // argument of 1, unlike the one set in onCreateView.
                        final ReportAdapterOnLive reportAdapter = new ReportAdapterOnLive(FacebookSdk.getApplicationContext(), reportData, 1);
                        reportAdapter.notifyDataSetChanged();

                        reportDialogBottom.setContentView(R.layout.report_layout_dialog);


                        GridLayoutManager gridManager = new GridLayoutManager(FacebookSdk.getApplicationContext(), 1);
                        RecyclerView recyclerViewReport = reportDialogBottom.findViewById(R.id.recycler_view_report);
                        Button report_ok = reportDialogBottom.findViewById(R.id.btn_report_ok_dialog);
                        Button report_cancel = reportDialogBottom.findViewById(R.id.btn_report_cancel_dialog);

                        report_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reportDialogBottom.dismiss();
                                reportAdapter.sendReportDataToServer();
                            }
                        });

                        report_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                reportDialogBottom.dismiss();
                            }
                        });

                        recyclerViewReport.setHasFixedSize(true);
                        recyclerViewReport.setLayoutManager(gridManager);
                        recyclerViewReport.setItemAnimator(new DefaultItemAnimator());
                        recyclerViewReport.setAdapter(reportAdapter);

                        reportDialogBottom.getWindow().setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));

                        WindowManager.LayoutParams layoutParams = reportDialogBottom.getWindow().getAttributes();
                        layoutParams.gravity = Gravity.BOTTOM;
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        // Clears only the dim flag so the stream stays visible behind the reasons
                        // sheet.
                        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                        reportDialogBottom.show();
                        android.util.Log.e(TAG, "onResponse: " + reportData);
                    }
                } else if (response.code() == 401) {
                    Data.dialogErrorHandler(getActivity(),
                            getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ReportList> call, Throwable t) {

                // Any network failure is reported to the viewer as having no internet connection.
                Data.dialogErrorHandler(getActivity(),
                        getResources().getString(R.string.alert),
                        getResources().getString(R.string.no_internet_connection));

            }
        });
    }


    /**
     * Loads the broadcast's viewer list into the static viewerData and redraws the strip and the
     * "+N" count. Only a 200 response with message "Broadcast viewer list." changes anything.
     */
    public void getViewers(Integer page, Integer pageSize) {

        Context context = FacebookSdk.getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences("User", Context.MODE_PRIVATE);

        String authorization_token = sharedPref.getString("authorization", null);

        ServiceApi serviceApi = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // Log.i throws on a null message, so broadcast_id must already have been copied from
        // ExoPlayerActivity; the parse below also needs it to be numeric.
        Log.i("broadcast_id", broadcast_id);

        Call<ViewersResponse> fakeViewersCall = serviceApi.getListViewer(authorization_token, Integer.parseInt(broadcast_id), page, pageSize);
        fakeViewersCall.enqueue(new retrofit2.Callback<ViewersResponse>() {
            @Override
            public void onResponse(Call<ViewersResponse> call, Response<ViewersResponse> response) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Log.w("fakeViewers =>", gson.toJson(response));

                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Broadcast viewer list.")) {

                        viewerData.clear();
                        viewerData.addAll(response.body().getSuccess());

                        // inisiationFakeViewer or setupFakeViewer both create adapterFakeViewer,
                        // so the notify below never sees null.
                        if (firstLoad) {
                            inisiationFakeViewer(viewerData);
                        } else {
                            setupFakeViewer(viewerData);
                        }
                        adapterFakeViewer.notifyDataSetChanged();
                        Log.e(TAG, "getViewerDataList viewerData: " + viewerData.size());
                        // The label is the list size, for example "+12" for twelve viewers, not
                        // the viewerCount field.
                        tvViewerCount.setText("+" + String.valueOf(viewerData.size()));
                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    Log.i(TAG, "Token Expire");
                    Data.dialogErrorHandler(getActivity(),
                            getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<ViewersResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Configures the chat stack with the layout and view ids it inflates for messages, follow
     * buttons and news. It then starts the follow prompt loop, which needs this handler.
     */
    private void initMessageStackHandler() {
        messageStackHandler = new MessageStackHandler(getActivity(), view);
        messageStackHandler.setMessageHolderId(R.id.message_holder);
        messageStackHandler.setMessageViewId(R.layout.message_view);
        messageStackHandler.setMessageTextViewId(R.id.message_user_name);
        messageStackHandler.setAvatarViewId(R.id.sender_profile);
        messageStackHandler.setFollowButtonViewId(R.layout.btn_follow_view);
        messageStackHandler.setFollowButtonId(R.id.btn_follow);
        messageStackHandler.setNewsViewId(R.layout.news_view);
        refreshAddFollowBtn();
    }


    Handler mViewerHandler;
    Runnable mViewerRunnable;

    /**
     * Repeatedly offers a follow button in the chat while the viewer does not follow the
     * broadcaster. bIsFollow comes from getOtherProfile and is updated by clickFollowOrUnfollow.
     */
    private void refreshAddFollowBtn() {
        Log.i("VIEWER", "REFRESHED");

        mViewerHandler = new Handler();
        mViewerRunnable = new Runnable() {

            // Later runs wait 120000 ms (two minutes); the first waits for the fragment's `delay`,
            // 2500 ms when called from onCreateView.
            private int delay = 120000;

            @Override
            public void run() {
                if (!bIsFollow) {
                    Log.i(TAG, "status follow FALSE");
                    if (!bIsFollow) {
                        if (messageStackHandler != null) {
                            Log.i(TAG, "add follow button");
                            messageStackHandler.addFollowButton("has become a Follower ", pubnubUserSender);
                        }
                    }
                }
                // Reschedules even after bIsFollow turns true, so the check continues every two
                // minutes until onDestroyView removes it.
                mViewerHandler.postDelayed(this, delay);
            }
        };
        // first run uses the fragment's delay field, later runs the runnable's own delay
        mViewerHandler.postDelayed(mViewerRunnable, delay);
    }


    /**
     * The cursor stays hidden until the field is tapped; the global layout listener then shows or
     * hides it as the keyboard opens or closes.
     */
    private void initOnCommentTextClickListener() {
        commentTxt.setCursorVisible(false);
        commentTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentTxt.setCursorVisible(true);
            }
        });
    }

    /**
     * Detects the soft keyboard by how much the visible window frame is shorter than the root
     * view.
     */
    private void initGlobalLayoutListener() {
        final View contentView = getActivity().findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                contentView.getWindowVisibleDisplayFrame(rect);

                // For example, a 1920 px root with a visible frame 820 px tall gives a difference
                // of 1100 px, which counts as keyboard shown.
                int heightDiff = contentView.getRootView().getHeight() - (rect.bottom - rect.top);
                // The 200 px threshold treats smaller differences, such as system bars, as
                // keyboard hidden.
                if (heightDiff > 200) {
                    isKeyboardShown = true;
                    if (commentTxt != null)
                        commentTxt.setCursorVisible(true);
                } else {
                    isKeyboardShown = false;
                    if (commentTxt != null)
                        commentTxt.setCursorVisible(false);
                }
            }
        });
    }

    /**
     * Binds the gift animation to gift_holder in this fragment's view; callShowGiftMethod does
     * nothing while this is null.
     */
    private void initGiftAnimator() {
        likesAnimator = new LikesAnimator(FacebookSdk.getApplicationContext(),
                getActivity(),
                view,
                R.id.gift_holder,
                R.layout.gift_view);
    }

    /**
     * Shared wait for the gift queue loop. It starts at 2500 ms, which also sets the first follow
     * prompt's wait, and the gift loop then resets it to 100, 1000 or 5000 ms.
     */
    int delay = 2500;

    /**
     * Plays one queued gift on the UI thread with the count, name, image and sender stored in the
     * ShowGiftImage.
     */
    private void callShowGiftMethod(final ShowGiftImage sgImgs) {

        if (likesAnimator != null) {

            // Once the fragment is detached there is no activity to post to, so the gift is
            // dropped silently.
            if (getActivity() == null)
                return;

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Log.d(TAG, "timeduration:" + delay + ",anim_duration:" + Data.gift_anim_duration);

                    likesAnimator.showLike(sgImgs.getItemCount(), sgImgs.getItemName(), sgImgs.getItemImage(), sgImgs.getSenderUser());

                }
            });

        }
    }

    /**
     * FIFO of gifts waiting to animate. onLikeReceived adds to it through mHandler, and the gift
     * loop in onCreateView removes the head.
     */
    private ArrayList<ShowGiftImage> showGiftImageArrayList = new ArrayList<>();


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * All three loops reschedule themselves, so they are removed here before the views they update
     * go away.
     */
    @Override
    public void onDestroyView() {
        // Passing null removes every pending runnable and message on giftHandler, including the
        // gift loop.
        giftHandler.removeCallbacksAndMessages(null);
        mViewerHandler.removeCallbacks(mViewerRunnable);
        mHandler.removeCallbacks(mRunnable);
        super.onDestroyView();
    }

    public static Fragment newInstance(int theType) {
        Fragment fragment = new FragmentTransparent();
        return fragment;
    }

    /**
     * Registered on btnGiftSend, btnFollow and btnReport, but each registration is replaced at
     * once by an anonymous listener; this body does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Handles a gift announced on the channel: it counts the broadcaster's coin label up to the
     * new total and queues the gift for the animation loop.
     */
    @Override
    public void onLikeReceived(String itemCount, String itemName, String itemImage, PubnubUserSender sender, final Integer broadcasterCoin) {
        Log.i("onLikeReceived from :", String.valueOf(sender.getUsersFirstName()));
        Log.i("BroadcasterCoin", String.valueOf(broadcasterCoin));

        if (getActivity() == null)
            return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The label must hold a plain integer to parse. For example, from 120 to 170 the
                // text counts up over 1500 ms.
                animateTextView(Integer.parseInt(broadcasterCoinTxt.getText().toString()), broadcasterCoin, broadcasterCoinTxt);
            }
        });
        Log.i(TAG, "OnlikeReceived");
        if (likesAnimator != null) {
            ShowGiftImage shwgImgs = new ShowGiftImage();
            shwgImgs.setItemCount(itemCount);
            shwgImgs.setItemName(itemName);
            shwgImgs.setItemImage(itemImage);
            shwgImgs.setSenderUser(sender);
            shwgImgs.setBroadcasterCoin(broadcasterCoin);
            // Only queues the gift here, on the main thread; the loop set up in onCreateView
            // drains the queue and animates it. If likesAnimator is null, the gift is dropped,
            // although the coin counter above still updates.
            mHandler.post(() -> showGiftImageArrayList.add(shwgImgs));
        }
    }

    /**
     * Counts the TextView from initialValue to finalValue over 1500 ms, writing each animated int
     * as text.
     */
    public void animateTextView(int initialValue, int finalValue, final TextView textview) {

        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textview.setText(animation.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
    }

    /**
     * Adds a newly connected viewer to the shared list. If the viewer is new, it goes to the
     * front; if the id is already there, the existing entry keeps its place. The count label is
     * then refreshed.
     */
    @Override
    public void onUserConnected(PubnubUserSender sender) {

        viewerCount++;

        ViewersModel viewersModel = new ViewersModel();
        viewersModel.setIdUsers(sender.getIdUsers());
        viewersModel.setUsersAvatar(sender.getUsersAvatar());
        viewersModel.setUsersFirstName(sender.getUsersFirstName());

        // Rebuilt from scratch on every call, so it starts as a copy of viewerData.
        connect_set.clear();

        //First List
        for (int a = 0; a < viewerData.size(); a++) {
            connect_set.add(viewerData.get(a));
        }

        //Show Log
        Log.e(TAG, "onUserConnected connect_set: " + connect_set.size());

        //Add New Changes
        for (int b = 0; b < connect_set.size(); b++) {
            // Appends the new viewer once for each differing entry, and the loop also walks those
            // appended copies. With ids [3, 7] and a new 9 this gives [3, 7, 9, 9, 9] after the
            // extra add below.
            if (connect_set.get(b).getIdUsers().intValue() != viewersModel.getIdUsers().intValue()) {
                connect_set.add(viewersModel);
                Log.e("Connect", viewersModel + " ");
            }
        }
        // Guarantees the viewer is present even when viewerData is empty, which gives [9] in that
        // case.
        connect_set.add(viewersModel);

        // Keeps only the first entry per id in list order, so [3, 7, 9, 9, 9] becomes [3, 7, 9].
        // If the id was already present, the older entry wins, and the identity check below then
        // finds a different object at the end.
        List<ViewersModel> result = new ArrayList<>();
        Set<Integer> keys = new HashSet<>();
        for (ViewersModel viewers : connect_set) {
            if (keys.add(viewers.getIdUsers())) {
                result.add(viewers);
            }
        }

        //Updated
        Log.e(TAG, "onUserConnected connect_set: " + connect_set.size());

        Log.e(TAG, "onUserConnected result: " + result.size());

        // A newly appended viewer is at the end, so moving it to index 0 matches the
        // scroll to position 0 below.
        if (result.get(result.size() - 1) == viewersModel) {
            result.add(0, result.remove(result.size() - 1));
        }

        //Just remove viewers data and add all new list with changes
        viewerData.clear();
        // A shared static list is replaced in place, so other holders of viewerData see the merged
        // contents.
        viewerData.addAll(result);

        // The list is updated even when detached; only the view refresh is skipped.
        if (getActivity() == null)
            return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                viewerRecycler.scrollToPosition(0);
                Log.e(TAG, "onUserConnected viewerData: " + viewerData.size());
                tvViewerCount.setText("+" + String.valueOf(viewerData.size()));

            }
        });

    }

    /**
     * Removes the departing viewer from the shared list by comparing ids as strings, then
     * refreshes the count label on the UI thread.
     */
    @Override
    public void onUserDisconnected(PubnubUserSender sender) {
        // Tracks connect and disconnect messages only for logging; the label uses
        // viewerData.size().
        viewerCount--;

        for (int i = 0; i < viewerData.size(); i++) {
            // The index keeps advancing after a removal, so an entry that slides into position i
            // is not rechecked in this pass.
            String connect_id = String.valueOf(sender.getIdUsers());
            if (connect_id.equals(String.valueOf(viewerData.get(i).getIdUsers()))) {
                viewerData.remove(i);
            }
        }

        if (getActivity() == null)
            return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "onUserDisconnected viewerCount: " + viewerCount);
                Log.e("viewerDataSize", "onUserDisconnected viewerData: " + viewerData.size());
                tvViewerCount.setText("+" + String.valueOf(viewerData.size()));
            }
        });

    }

    /**
     * Passes each chat message and its sender to the message stack, which handles display; nothing
     * is shown while the stack is null.
     */
    @Override
    public void onCommentReceived(String message, PubnubUserSender sender) {
        Log.i("pubnubMessage :", message);
        /** Add all message to pubnub to chat */
        if (messageStackHandler != null) {
            Log.i("messageADDED :", message);
            messageStackHandler.addMessage(getActivity(), message, sender);
        }
    }


    /**
     * Shows the stream-ended dialog on the UI thread unless the viewer is already leaving
     * (isFinished).
     */
    @Override
    public void onStreamClosed(PubnubUserSender sender) {

        if (getActivity() == null)
            return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinished)
                    return;

                streamEndedDialog(broadcaster_id);
            }
        });

    }

    /**
     * No action is taken for pause, replay or camera-change messages in this overlay.
     */
    @Override
    public void onPauseBroadcast(PubnubUserSender sender) {

    }

    @Override
    public void onReplayBroadcast(PubnubUserSender sender) {

    }

    @Override
    public void onChangeCamera(Boolean isFrontCamera) {

    }

    /**
     * Runs when the PubNub subscription connects and announces this viewer with a connected
     * message on the broadcaster's channel.
     */
    @Override
    public void onPubnubConnected() {

        /** Start to send publish message to pubnub network and declared it is connected*/
        Log.i(TAG, "onPubnubConnected");

        // Announces this viewer on the broadcaster's channel. When the profile has not loaded yet,
        // a new profile request is started and the message is sent once the profile has
        // returned.
        if (pubnub != null) {
            try {
                if(userData!=null){
                    Log.i(TAG,"messageStackHandler "+messageStackHandler);
                    pubnub.publish(broadcaster_id, PubnubMessage.generateConnectedMessage(pubnubUserSender), pubnubCallback);
                }
                else{
                    Log.i(TAG,"messageStackHandler "+messageStackHandler);
                    pendingConnectedMessage = true;
                    getUserProfile();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Plays one heart animation on heartImage for each heart message, on the UI thread and only
     * while attached.
     */
    @Override
    public void onHeartReceived(PubnubUserSender sender) {
        if (heartAnimator != null) {
            if (getActivity() == null)
                return;

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    heartAnimator.showHeart(heartImage);
                }
            });
        }
    }

    /**
     * Block messages are ignored here.
     */
    @Override
    public void onBlockReceived(PubnubUserSender sender) {
    }

    /**
     * Treats news as follow news: it refreshes the broadcaster profile so bIsFollow and the follow
     * prompt loop pick up the change, then shows the news unless it came from this viewer.
     */
    @Override
    public void onNewsReceived(PubnubUserSender sender, String news) {
        getOtherProfile(broadcaster_id);
        Log.i("OnFollow Received", TAG);
        Log.i("senderID", String.valueOf(sender.getIdUsers()));
        Log.i("viewerID", String.valueOf(userData != null ? userData.getIdUsers() : null));

        // The viewer's own follow news is not echoed into the chat. Until userData is loaded,
        // all follow news is shown.
        if (userData == null || userData.getIdUsers().intValue() != sender.getIdUsers().intValue()) {
            if (messageStackHandler != null) {
                messageStackHandler.addNews(news, sender);
            }
        }
    }

    /**
     * Records an activity of type logtive with a free-text parameter. A 401 sends the viewer to
     * the login screen and finishes the activity; other failures are only logged.
     */
    public void sendUserLog(int logtive, final String param) {
        final Call<JSONResponse> call = RetrofitServiceGeneratorNewApi
                .createService(ServiceApi.class)
                .sendUserLog(authorization, logtive, param);

        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Log.w("takslog =>", gson.toJson(response));

                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Activity successfully added.")) {
                        Log.i(TAG, param);
                    }
                } else if (response.code() == 401) {
                    // The 401 path calls getActivity().finish(), so a response arriving after
                    // detach would have no activity to finish.
                    Log.i(TAG, "Token expire");
                    Intent i = new Intent(FacebookSdk.getApplicationContext(), SelectLoginActivity.class);
                    startActivity(i);
                    getActivity().finish();
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
            }
        });
    }


    /**
     * Fetches the given user's profile only to learn whether the viewer follows them, then redraws
     * the card's follow button through followFansFunction.
     */
    private void getStatusFollow(String id) {
        Context context = FacebookSdk.getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences("User", Context.MODE_PRIVATE);

        String authoriazation_token = sharedPref.getString("authorization", null);
        String other_user_id = id;
        final Call<JSONResponse> call = RetrofitServiceGeneratorNewApi
                .createService(ServiceApi.class)
                .getOtherProfile(authoriazation_token, other_user_id);
        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                android.util.Log.e(TAG, "onResponse: " + response.message());
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("User profile")) {
                        Success success = response.body().getSuccess();

                        // isFansFollow is what the card's follow button later passes to
                        // clickFollowOrUnfollow, so this response decides whether a tap follows or
                        // asks to unfollow.
                        isFansFollow = success.isStatusFollowing();
                        followFansFunction(isFansFollow);
                        android.util.Log.e(TAG, "onResponse: status following " + bIsFollow);

                    }

                } else if (response.code() == 401) {
                    Data.dialogErrorHandler(getActivity(),
                            getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                android.util.Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Redraws the profile card's follow button as "following" (gray) or "follow" (flat selector).
     * It needs plusIcon, tvFollow and btnFollow, which showTopFansProfile assigns.
     */
    private void followFansFunction(boolean follow) {

        Log.e(TAG, "followFansFunction: " + follow);

        if (follow) {
            plusIcon.setImageResource(R.drawable.following);
            // MDetect decides whether the Unicode variant of the label string is used.
            if (MDetect.INSTANCE.isUnicode()) {
                tvFollow.setText(tvFollow.getResources().getString(R.string.following_un));
            } else {
                tvFollow.setText(R.string.following);
            }
            tvFollow.setTextColor(ContextCompat.getColor(
                    FacebookSdk.getApplicationContext(), R.color.colorWhite));
            btnFollow.setBackgroundResource(R.drawable.gray_background);
        } else {
            plusIcon.setImageResource(R.drawable.follow_white);
            if (MDetect.INSTANCE.isUnicode()) {
                tvFollow.setText(tvFollow.getResources().getString(R.string.follow_un));
            } else {
                tvFollow.setText(R.string.follow);
            }
            tvFollow.setTextColor(ContextCompat.getColor(
                    FacebookSdk.getApplicationContext(), R.color.colorWhite));
            btnFollow.setBackgroundResource(R.drawable.flat_selector);
        }
    }

    /**
     * Static helper that publishes follow news on ExoPlayerActivity's broadcaster channel with the
     * given client and callback; it does nothing when the client is null.
     */
    public static void sendNewsFollowing(Pubnub pubnub,
                                         PubnubUserSender pubnubUserSender,
                                         Callback callback) {

        Log.i("Send News Following", "not send");
        if (pubnub != null) {
            Log.i("Send News Following", "sended");

            try {

                pubnub.publish(ExoPlayerActivity.broadcaster_id,
                        PubnubMessage.generateNewsMessage(pubnubUserSender, "has become a Follower "),
                        callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds and shows the bottom profile card for a listed user. The follow state is requested
     * first, and the follow and report buttons are hidden on the viewer's own card.
     */
    public void showTopFansProfile(final Context context,
                                   final String id,
                                   String profile,
                                   String full_name,
                                   String nick_name,
                                   String city_name,
                                   String nuts_given,
                                   String current_nuts,
                                   String following) {

        Log.i("Called", "DONE");
        Log.i("Id ::", id);

        // Retrofit delivers this response later, after the card's follow views below are assigned,
        // so followFansFunction can redraw them.
        getStatusFollow(id);

        Context mContext = FacebookSdk.getApplicationContext();
        SharedPreferences sp = mContext.getSharedPreferences("PREF_WOWZA", Context.MODE_PRIVATE);

        SharedPreferences sharedPref = FacebookSdk.getApplicationContext().getSharedPreferences("User", Context.MODE_PRIVATE);
        // u_id comes from the login preferences; comparing it with id detects the viewer's own
        // card.
        u_id = sharedPref.getString("u_id", null);

        final Dialog myDialog = new Dialog(context);
        myDialog.setContentView(R.layout.topfans_dialog_profile);

        CircleImageView mProfileImageView = myDialog.findViewById(R.id.profile_image);
        TextView mTextViewNickName = myDialog.findViewById(R.id.txt_nick_name);
        TextView mTextViewFullName = myDialog.findViewById(R.id.txt_full_name);
        TextView mTextViewLocation = myDialog.findViewById(R.id.txt_location);
        TextView mTextViewNuts = myDialog.findViewById(R.id.txt_nuts);
        TextView mTextViewFollowings = myDialog.findViewById(R.id.txt_followers);
        TextView mTextNutsGiven = myDialog.findViewById(R.id.txt_nutsgiven);

        LinearLayout mNutsBackground = myDialog.findViewById(R.id.nuts_bg);
        LinearLayout mFollowingBackground = myDialog.findViewById(R.id.followers_bg);
        LinearLayout mNutsGivenBackground = myDialog.findViewById(R.id.nuts_given_bg);
        LinearLayout btnContainer = myDialog.findViewById(R.id.btn_container);
        // These fields are replaced on every call, so followFansFunction always updates the most
        // recently opened card.
        plusIcon = myDialog.findViewById(R.id.plus_icon);
        tvFollow = myDialog.findViewById(R.id.tv_follow);
        btnFollow = myDialog.findViewById(R.id.btn_follow);
        btnReport = myDialog.findViewById(R.id.btn_report);

        if (id.equals(u_id)) {
            btnFollow.setVisibility(View.GONE);
            btnReport.setVisibility(View.GONE);
        }

        // An empty string hides the matching nuts row; current_nuts and nuts_given must not be
        // null here or equals throws.
        if (current_nuts.equals("")) {
            mNutsBackground.setVisibility(View.GONE);
        }
        if (nuts_given.equals("")) {
            mNutsGivenBackground.setVisibility(View.GONE);
        }

        // As with the gift button, the second setOnClickListener replaces this one.
        btnFollow.setOnClickListener(this);
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickFollowOrUnfollow(context, isFansFollow, id);
            }
        });

        btnReport.setOnClickListener(this);
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report reasons for this user and closes the card; the reasons sheet
                // appears when its request returns.
                getReportDataDialogBottom();
                myDialog.dismiss();
            }
        });

        Picasso
                .with(FacebookSdk.getApplicationContext())
                .load(profile)
                .placeholder(R.drawable.default_user)
                .into(mProfileImageView);

        mTextViewFullName.setText(full_name);

        if (nick_name == null || nick_name.isEmpty()) {

            mTextViewNickName.setVisibility(View.GONE);
        } else {
            mTextViewNickName.setText("@" + nick_name);
        }


        if (city_name == null || city_name.isEmpty()) {
            mTextViewLocation.setVisibility(View.GONE);
        } else {
            mTextViewLocation.setText(city_name);
        }

        mTextViewFollowings.setText(following);


        // Both nut counts are written only when both are non-null, although empty values already
        // hid their rows above.
        if (current_nuts != null && nuts_given != null) {
            mTextViewNuts.setText(current_nuts);
            mTextNutsGiven.setText(nuts_given);
        }

        myDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = myDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Clears only the dim flag so the stream stays visible behind the card.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        myDialog.show();

    }

    Dialog exitDialog;

    /**
     * Toggles following of user id. When already following it asks for confirmation before
     * sending; otherwise it sends at once, and on success it publishes follow news to the
     * broadcaster's channel.
     */
    public void clickFollowOrUnfollow(final Context context, boolean following, final String id) {
        Context mContext = FacebookSdk.getApplicationContext();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("User", Context.MODE_PRIVATE);

        final String authorization_token = sharedPreferences.getString("authorization", null);
        // The call is built before the branch, and id must be numeric for Integer.parseInt. In the
        // unfollow branch it is enqueued only if the viewer confirms.
        final Call<JsonObject> call = RetrofitServiceGeneratorNewApi
                .createService(ServiceApi.class)
                .clickFollowUnfollow(
                        authorization_token,
                        Integer.parseInt(id));
        if (following) {

            final Dialog unfollowDialog = new Dialog(context);
            unfollowDialog.setContentView(R.layout.new_dialog);

            final TextView txtTitle = (TextView) unfollowDialog.findViewById(R.id.txt_title);
            final TextView txtMessage = (TextView) unfollowDialog.findViewById(R.id.txt_message);
            final Button btnDeny = (Button) unfollowDialog.findViewById(R.id.btn_negative);
            final Button btnConfirm = (Button) unfollowDialog.findViewById(R.id.btn_positif);

            txtTitle.setText(R.string.alert);
            txtMessage.setText("Are you sure you want to unfollow?");
            btnDeny.setText(R.string.cancel);
            btnConfirm.setText(R.string.invitation_ok);

            btnDeny.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unfollowDialog.dismiss();
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unfollowDialog.dismiss();

                    call.enqueue(new retrofit2.Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            android.util.Log.e(TAG, "onResponse: follow " + response.code());
                            if (response.code() == 200) {
                                String msg = String.valueOf(response.body().get("message").getAsString());
                                android.util.Log.e(TAG, "onResponse: " + response.body().get("message"));
                                // Only the exact message "Unfollow successfully." clears both
                                // follow flags; another 200 body leaves them unchanged.
                                if (msg.equals("Unfollow successfully.")) {
                                    bIsFollow = false;
                                    isFansFollow = false;
                                    followFansFunction(false);
                                }

                            } else if (response.code() == 400) {
                                // A 400 response is taken to mean the viewer is not following, and
                                // the button is redrawn to match.
                                isFansFollow = false;
                                followFansFunction(false);
                            } else if (response.code() == 401) {
                                Data.dialogErrorHandler(getActivity(), getResources()
                                                .getString(R.string.alert),
                                        getResources().getString(R.string.sessionExp));
                            } else {
                                try {
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    Log.i("Response", jObjError.getString("message"));
                                } catch (Exception e) {
                                    Log.i("Response", e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Log.i(context.getPackageName(), t.getMessage());
                        }
                    });
                }
            });

            unfollowDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = unfollowDialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            unfollowDialog.show();

        } else {
            Log.i(context.getPackageName(), "clickFollowOrUnfollow: false");
            call.enqueue(new retrofit2.Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    android.util.Log.e(TAG, "onResponse: follow " + response.code());
                    if (response.code() == 200) {
                        String msg = String.valueOf(response.body().get("message").getAsString());
                        android.util.Log.e(TAG, "onResponse: " + msg);
                        // Only the exact message "Follow successfully." sets both flags and
                        // announces the follow; bIsFollow being true makes the follow prompt loop
                        // stop offering its button.
                        if (msg.equals("Follow successfully.")) {
                            bIsFollow = true;
                            isFansFollow = true;

                            if (pubnub != null) {
                                Log.i("Send News Following", "sended");

                                try {

                                    pubnub.publish(ExoPlayerActivity.broadcaster_id,
                                            PubnubMessage.generateNewsMessage(pubnubUserSender, "has become a Follower "),
                                            pubnubCallback);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            followFansFunction(true);
                        }
                    } else if (response.code() == 400) {
                        // A 400 response here is taken to mean the viewer already follows, so the
                        // button shows "following".
                        isFansFollow = true;
                        followFansFunction(true);
                    } else if (response.code() == 401) {
                        Data.dialogErrorHandler(getActivity(),
                                getResources().getString(R.string.alert),
                                getResources().getString(R.string.sessionExp));
                    } else {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Log.i("Response", jObjError.getString("message"));
                        } catch (Exception e) {
                            Log.i("Response", e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.i(context.getPackageName(), t.getMessage());
                }
            });
        }

    }

    /**
     * Tells the viewer the stream ended. Its single button announces the viewer's departure,
     * leaves the channel, opens LiveEndedActivity with the broadcaster's profile, and finishes the
     * activity.
     */
    public void streamEndedDialog(final String broadcaster_id) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.alert_dialog);

        final TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
        final TextView txtMessage = (TextView) dialog.findViewById(R.id.txt_message);
        final Button btnOkay = (Button) dialog.findViewById(R.id.btn_positif);

        txtTitle.setText(Rabbit.zg2uni("Message"));
        txtMessage.setText(Rabbit.zg2uni("Current stream has ended."));

        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The disconnect notice is published before unsubscribeAll, so other viewers still
                // receive it.
                if (pubnub != null) {
                    try {
                        pubnub.publish(broadcaster_id, PubnubMessage.generateDisconnectedMessage(pubnubUserSender), pubnubCallback);
                        pubnub.unsubscribeAll();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Intent i = new Intent(FacebookSdk.getApplicationContext(), LiveEndedActivity.class);
                // These extras come from getOtherProfile. If it never succeeded, broadcasterId is
                // sent as "0" and the names are null.
                i.putExtra("broadcaster_id", String.valueOf(broadcasterId));
                i.putExtra("first_name", firstName);
                i.putExtra("last_name", lastName);
                i.putExtra("profile_pic", userAvatar);
                i.putExtra("status_follow", bIsFollow);
                i.putExtra("nick_name", userNickname);
                i.putExtra("user_bio", userBio);
                // total_viewer is the current size of the shared viewer list, not the viewerCount
                // field.
                i.putExtra("total_viewer", viewerData.size());
                startActivity(i);

                dialog.dismiss();
                // Set before finishing so any further stream-closed message is ignored.
                isFinished = true;
                getActivity().finish();
            }
        });

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

    }

    /**
     * The close button leaves through ExoPlayerActivity.exitViewerRoom, which requires the host to
     * be an ExoPlayerActivity.
     */
    @OnClick(R.id.img_btn_close)
    public void endStream() {

        Log.i("imgClose Klik", "kliked");
        ((ExoPlayerActivity) getActivity()).exitViewerRoom();

    }

    /**
     * Updates the data counter once per second with the traffic since the previous tick.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {


            // The readings arrive as strings and must parse as floats; the deltas below are taken
            // from the previous tick's readings.
            float estimatedRX = Float.parseFloat(mDataAnalyzer.getReceivedData(mApplicationInfo));
            float estimatedTx = Float.parseFloat(mDataAnalyzer.getDataTransmitted(mApplicationInfo));

            float actualRX = estimatedRX - startRX;
            float actualTx = estimatedTx - startTx;

            // Adding the delta moves each baseline to the current reading, so the next tick
            // measures only new traffic.
            startRX += actualRX;
            startTx += actualTx;

            // The sum of both deltas is divided by 1048576 (1024 × 1024). For example, 524288
            // received plus 524288 sent in one second adds 1.0 to the total.
            dataUsage += (actualRX + actualTx) / 1048576.f;
            // Shown to one decimal with the suffix " Mb", for example "12.3 Mb".
            dataCounter.setText(String.format("%.1f", dataUsage) + " Mb");
            // Reposts itself on mHandler, which onDestroyView clears to stop the counter.
            mHandler.postDelayed(mRunnable, 1000);
        }
    };

}
