/*
 * Drives the broadcaster's on-screen overlay during a live stream: it binds the layout with
 * ButterKnife, wires the chat, camera, filter, share and close controls, and reacts to PubNub
 * channel events delivered through the OnMessageCallback methods. Comments and the close notice go
 * out on, and events arrive from, a channel named by the static streamId. Incoming gifts are
 * queued in showGiftImageArrayList and drained by a self-reposting loop on mHandler, while joins
 * and leaves edit viewerData, which the periodic REST refresh in getViewers also replaces.
 * onCreateView must run first, since it builds the animators, message stack, filter list and
 * subscription the other methods use; onResume starts the viewer refresh that onPause stops, and
 * onDestroyView clears mHandler and unsubscribes.
 */
package com.raltetix.mlive.stream.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;
import com.pubnub.api.PubnubException;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.adapter.AdapterFakeViewer;
import com.raltetix.mlive.live.OnLiveEndedActivity;
import com.raltetix.mlive.model.ActionTags;
import com.raltetix.mlive.model.AppUser;
import com.raltetix.mlive.model.ShowGiftImage;
import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.model.ViewersModel;
import com.raltetix.mlive.phone_number_registration.model.ViewersResponse;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.stream.OpenGlRtspActivity;
import com.raltetix.mlive.stream.adapter.TagsAdapter;
import com.raltetix.mlive.stream.callback.OnMessageCallback;
import com.raltetix.mlive.stream.filter.AdapterListFilter;
import com.raltetix.mlive.stream.filter.FilterModel;
import com.raltetix.mlive.stream.message.MessageStackHandler;
import com.raltetix.mlive.stream.message.PubnubMessage;
import com.raltetix.mlive.stream.message.PubnubMessageHandler;
import com.raltetix.mlive.stream.model.Stream_Value;
import com.raltetix.mlive.stream.util.HeartAnimator;
import com.raltetix.mlive.stream.util.LikesAnimator;
import com.raltetix.mlive.stream.util.Logger;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.DataStorage;
import com.raltetix.mlive.util.SharePreferenceUtil;

import io.github.nikhilbhutani.analyzer.DataAnalyzer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class StreamingFragment extends Fragment implements OnMessageCallback {
    public static final String TAG = "StreamingFragment";
    View view;
    protected ViewGroup containerConfetti;
    /**
     * Static, so one client is shared by every instance and by the static closeMessage; initPubnub
     * replaces it on each onCreateView, and onDestroyView unsubscribes it from all channels.
     */
    public static Pubnub pubnub;
    @BindView(R.id.imgScreenshoot)
    ImageView imgScreenshoot;
    @BindView(R.id.ivCapture)
    ImageView ivCapture;
    @BindView(R.id.streaming_comment_field)
    LinearLayout commentField;
    @BindView(R.id.tv_viewer_count)
    TextView tvViewerCount;
    @BindView(R.id.tv_coin_count)
    TextView txtCoinCount;
    @BindView(R.id.rlCommentHolder)
    RelativeLayout commentHolder;
    @BindView(R.id.streaming_comment_edt)
    EditText commentTxt;
    @BindView(R.id.streaming_change_camera)
    ImageView flipCamera;
    @BindView(R.id.confetti_layout)
    RelativeLayout confettiLayout;
    @BindView(R.id.tv_broadcaster_name)
    TextView tvBroadcasterName;
    @BindView(R.id.iv_broadcaster_avatar)
    ImageView ivBroadcasterAvatar;
    @BindView(R.id.rlContainerMenuBroadcastIcon)
    RelativeLayout containerMenu;
    @BindView(R.id.filter_recycler)
    RecyclerView filterRecycler;
    @BindView(R.id.filter_holder)
    LinearLayout filterHolder;
    @BindView(R.id.post_btn)
    ImageView postBtn;
    @BindView(R.id.mainCoordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.share_img_streamer)
    ImageView imgShare;
    @BindView(R.id.viewer_recycler)
    RecyclerView viewerRecycler;
    @BindView(R.id.dummy_view_holder)
    RelativeLayout viewerListLayout;
    @BindView(R.id.arrow_camera_totorial)
    ImageView arrowCamera;
    @BindView(R.id.arrow_chat)
    ImageView arrowChat;
    @BindView(R.id.arrow_filter)
    ImageView arrowFilter;
    @BindView(R.id.arrow_share)
    ImageView arrowShare;
    @BindView(R.id.buble_camera)
    ImageView bubleCamera;
    @BindView(R.id.buble_chat)
    ImageView bubleChat;
    @BindView(R.id.buble_filter)
    ImageView bubleFilter;
    @BindView(R.id.buble_share)
    ImageView bubleShare;
    @BindView(R.id.icon_change_camera_tutorial)
    ImageView iconChangeCamera;
    @BindView(R.id.icon_chat_tutoril)
    ImageView iconChatTutorial;
    @BindView(R.id.icon_filter_tutorial)
    ImageView iconFilter;
    @BindView(R.id.icon_share_tutorial)
    ImageView iconShareTutorial;
    @BindView(R.id.button_next_tutorial)
    ImageView btnNextTutorial;
    @BindView(R.id.button_end_tutorial)
    ImageView btnEndTutorial;
    @BindView(R.id.tutorial_layout)
    RelativeLayout tutorialLayout;
    @BindView(R.id.coin_layout)
    RelativeLayout coinLayout;
    @BindView(R.id.ivChatHide)
    ImageView ivChatHide;
    @BindView(R.id.ivChat)
    ImageView ivChat;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.tv_data_counter)
    TextView dataCounter;
    @BindView(R.id.max_gift)
    TextView txtMaxGift;
    @BindView(R.id.earn_gift)
    TextView txtEarnGift;
    @BindView(R.id.btn_layout_filter)
    LinearLayout layoutBtnFilter;
    @BindView(R.id.btn_cancel)
    Button btnCancelFilter;
    @BindView(R.id.btn_select)
    Button btnSelectFilter;
    private AdapterListFilter adapterListFilter;
    SharePreferenceUtil shared;
    private Stream_Value streamData;
    Handler mViewerHandler;
    Runnable mViewerRunnable;
    /**
     * Set by pubnubCallback after each publish: true after a successful delivery and false after
     * an error, so it tracks the outcome of the last publish.
     */
    public static boolean isPubnubSubcribe = false;
    public static boolean crop = false;
    private boolean firstLoad = true;
    Context mContext;
    private Success userProfile;
    private int userCoin;
    private DataAnalyzer mDataAnalyzer;
    public Success broadcastDetail;
    int intTutorialStatusLive;
    String language;
    public static boolean tagsStatus = false;
    ArrayList<FilterModel> filterList;
    public static ArrayList<ActionTags> actionTagsArrayList = new ArrayList<>();
    public static ArrayList<String> tag_name_list = new ArrayList<>();
    public static ArrayList<ActionTags> actionAllTagsList = new ArrayList<>();
    public static ArrayList<String> all_tag_name_list = new ArrayList<>();
    ArrayList<ActionTags> chooselist = new ArrayList<>();
    private TagsAdapter tagsAdapter;
    private int size;
    private boolean isFront = true;
    private static final int SELECT_FILE = 1;
    public static Bitmap cropbitmap;
    Snackbar snackbar;
    private AlertDialog dialog;
    private ImageView expandButton;
    public static String titlename = null;
    SharedPreferences prefs;
    /**
     * Source of the channel name: initPubnub subscribes to String.valueOf(streamId), and comments
     * and the close message are published there. Nothing in this class assigns it, so it stays 0
     * unless set from outside.
     */
    public static int streamId = 0;
    private static boolean image_updated = false;
    private boolean isInBackground = false;
    private ApplicationInfo mApplicationInfo;
    private int viewCount = 0;
    private String u_id;
    private String u_token;
    private int velocityNormal;
    private int velocitySlow;
    /**
     * FIFO of received gifts. It is only touched through mHandler, by the add posted in
     * onLikeReceived and by the drain loop in onCreateView, so adds and removes run on that
     * handler's thread.
     */
    private ArrayList<ShowGiftImage> showGiftImageArrayList = new ArrayList<>();
    /**
     * Wait before the next gift-loop tick; the loop rewrites it from the queue size, and
     * refreshViewer also reads it for its first delay.
     */
    int delay = 3000;
    /**
     * Created once and added to viewerRecycler only in inisiationFakeViewer.
     */
    private RecyclerView.ItemDecoration decoration = new OverlapDecoration();
    /**
     * Viewers currently shown. Each getViewers response replaces it, onUserConnected and
     * onUserDisconnected edit it, and tvViewerCount is set to its size after each of those
     * updates.
     */
    List<ViewersModel> viewerData = new ArrayList<>();
    List<ViewersModel> connect_set = new ArrayList<>();
    private int viewer_limit = 100;
    private AdapterFakeViewer adapterFakeViewer;
    /**
     * selectedFilter is the row being previewed and activeFilter the committed one;
     * btnSelectFilter copies the first into the second, and btnCancelFilter reapplies the second.
     * Both are public static, so code outside this fragment can read and set them.
     */
    public static int selectedFilter = 0;
    public static int activeFilter = 0;
    private HeartAnimator heartAnimator;
    private LikesAnimator likesAnimator;
    PubnubUserSender pubnubUserSender;

    /**
     * Bound to the looper of the thread that constructs the fragment. It hosts the gift loop, the
     * data-usage runnable, the delayed coin animations and the gift-queue adds, and onDestroyView
     * removes all of them in one call.
     */
    private Handler mHandler = new Handler();
    /**
     * Traffic baselines read from DataAnalyzer; mRunnable moves them forward on each tick, so only
     * traffic since the last tick is added to dataUsage.
     */
    private float startRX = 0;
    private float startTx = 0;
    /**
     * Running usage total shown by dataCounter; onCreateView seeds it from DataStorage and onStop
     * saves it back.
     */
    private float dataUsage = 0;
    @BindView(R.id.img_heart)
    public ImageView heartImage;

    /**
     * Shared publish callback for comments and the close message; it only logs the result and
     * flips isPubnubSubcribe.
     */
    public static Callback pubnubCallback = new Callback() {
        @Override
        public void successCallback(String channel, Object response) {
            super.successCallback(channel, response);
            Logger.log("Pubnub message delivery succeed.");
            isPubnubSubcribe = true;
        }

        @Override
        public void errorCallback(String channel, PubnubError error) {
            super.errorCallback(channel, error);
            Logger.log("Comment publish error: " + error.toString());
            isPubnubSubcribe = false;
        }
    };
    private MessageStackHandler messageStackHandler;
    private boolean isKeyboardShown = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getActivity();
        isAdded();


        // Reads the stored id, token and tutorial flag from the "User" preferences; a missing flag
        // reads as 0, which shows the tutorial below.
        prefs = getContext().getSharedPreferences("User", Context.MODE_PRIVATE);
        u_id = prefs.getString("u_id", null);
        u_token = prefs.getString("u_token", null);
        intTutorialStatusLive = prefs.getInt("live_tutorial", 0);


        // Keeps the soft keyboard hidden when the screen opens; it appears only once the comment
        // field is used.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        view = inflater.inflate(R.layout.fragment_streaming, container, false);
        // Every @BindView field is null until this bind, so all the setup below must come after
        // it.
        ButterKnife.bind(this, view);
        tagsAdapter = new TagsAdapter(chooselist, getContext());
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mContext = getActivity();

        // LikesAnimator is given the inflated view, so this must follow the inflate; it is built a
        // second time further down.
        initGiftAnimator();


        FacebookSdk.sdkInitialize(getActivity());


        // FOR CHANGE HEIGHT OF VIEW ACCORDING TO SCREEN SIZE
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        LinearLayout rlCommentField = (LinearLayout) view.findViewById(R.id.streaming_comment_field);
        ViewGroup.LayoutParams lp = rlCommentField.getLayoutParams();
        // The comment area gets a third of the screen height in pixels; for example, a 1920 px
        // tall display gives 640 px.
        lp.height = height / 3;
        rlCommentField.setLayoutParams(lp);

        //INITIAL CONFETTI PROPERTIES


        containerConfetti = (ViewGroup) view.findViewById(R.id.confetti_layout);

        // Builds filterList and its adapter before the select and cancel listeners below, which
        // index into both.
        setupListFilter();

        // START GIFT ANIM


        final Handler h = mHandler;

        // Gift display loop. Each tick picks the next wait from the queue size and shows at most
        // one gift, so a backlog plays faster. With an empty queue it checks again in 100 ms; with
        // one gift it shows it and waits 5000 ms; with three gifts it shows one, waits 1000 ms and
        // leaves two for the next tick. The first tick comes after the initial 3000 ms.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                int giftQueue = showGiftImageArrayList.size();
                if (giftQueue == 0) {
                    delay = 100;
                } else if (giftQueue == 1) {
                    // Data.gift_anim_duration is written before the gift is shown and always
                    // equals the wait chosen in the same tick.
                    Data.gift_anim_duration=5000;
                    delay = 5000;
                } else if (giftQueue > 1) {
                    Data.gift_anim_duration=1000;
                    delay = 1000;
                }


                if (giftQueue > 0) {
                    ShowGiftImage comment = showGiftImageArrayList.get(0);
                    callShowGiftMethod(comment);
                    // The wait was chosen from the queue size before this removal; the head is
                    // only dropped after it has been handed to callShowGiftMethod.
                    showGiftImageArrayList.remove(0);

                }


                // Reposts itself with the new wait until onDestroyView clears mHandler.
                h.postDelayed(this, delay);
            }
        }, delay);


        getUserProfile();

        // DISPLAY DATA USAGE
        float usage = DataStorage.getDataUsagePref(container.getContext()).getFloat("DATA_USAGE", 0f);
        dataUsage = usage;

        mDataAnalyzer = new DataAnalyzer(container.getContext());
        try {
            // Looks up this app's own package for the analyzer. If the lookup fails, the error is
            // printed and mApplicationInfo stays null when it is passed to the calls below.
            mApplicationInfo = container.getContext().getPackageManager().getApplicationInfo("com.raltetix.mlive", 0);
            mDataAnalyzer.getAppName(mApplicationInfo);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String rx = mDataAnalyzer.getReceivedData(mApplicationInfo);
        String tx = mDataAnalyzer.getDataTransmitted(mApplicationInfo);
        // The analyzer returns numbers as text, so both values must parse as floats; otherwise
        // Float.parseFloat throws here.
        startRX = Float.parseFloat(rx);
        startTx = Float.parseFloat(tx);
        // The first data-usage tick runs after one second; mRunnable then reposts itself.
        mHandler.postDelayed(mRunnable, 1000);


        // Opening chat slides the menu away and shows the comment input; the keyboard itself is
        // left to the field.
        ivChat.setOnClickListener(view -> {
            hideMenuList();
            showCommentInputField();
        });

        // Guards against a detached fragment, since the camera switch is delegated to the host
        // activity.
        flipCamera.setOnClickListener(view -> {
            if (getActivity() == null) {
                Log.i("changeCamera", "null");
                return;
            }
            Log.i("changeCamera", "clicked");


            ((OpenGlRtspActivity) getActivity()).changeCamera();
        });

        ivFilter.setOnClickListener(view -> {
            showFilterList();
            hideMenuList();
        });


        ivCapture.setOnClickListener(view -> {
        });


        // These listeners rely on the bound views. initMessageStackHandler must come before the
        // disclaimer branch below, which checks the handler for null.
        initOnSurfaceClick();
        initOnCommentTextClickListener();
        initCommentPublishing();

        initMessageStackHandler();

        // Slides the control menu in when the screen first opens.
        showMenuList();


        // The host is cast to OpenGlRtspActivity here and in the handlers below; any other host
        // throws ClassCastException.
        OpenGlRtspActivity openGlStreamActivity = (OpenGlRtspActivity) getActivity();
        broadcastDetail = OpenGlRtspActivity.broadcastDetail;

        // getView() is still null while onCreateView runs, so this returns at once here; the close
        // button also gets the @OnClick endStream binding.
        initCloseButton();
        // Subscribes with the current streamId, so the stream id must be set before this view is
        // created.
        initPubnub();
        // Builds a new LikesAnimator, replacing the one created at the start of this method.
        initGiftAnimator();
        initHeartAnimator();

        // First-time broadcasters see the tutorial after one second, and the countdown waits for
        // btnEndTutorial. Returning broadcasters go straight to the countdown and the conduct
        // notice.
        if (intTutorialStatusLive != 1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    showTutorial();
                }
            }, 1000L);

        } else {
            ((OpenGlRtspActivity) getActivity()).initCountDownAnimation();
            if (messageStackHandler != null) {
                messageStackHandler.addNoticeDisclaimer("Be polite and respectful. Any smoking, vulgar, pornography and nudity display behaviours are prohibited in HLWINTLIVE. If conducted, account will be banned. Moderators will keep inspecting 24 hours. Warn tips: Third party Top Up is not allowed and lead to abnormal state, Account disclosure, suspension or ban.");
            }
        }

        // Moves the tutorial from its first page (camera and chat hints) to its second (filter and
        // share hints).
        btnNextTutorial.setOnClickListener(view -> {
            Animation alpha_out = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out);
            Animation alpha_in = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);

            iconChangeCamera.startAnimation(alpha_out);
            iconChatTutorial.startAnimation(alpha_out);
            arrowCamera.startAnimation(alpha_out);
            arrowChat.startAnimation(alpha_out);
            bubleChat.startAnimation(alpha_out);
            bubleCamera.startAnimation(alpha_out);

            iconChangeCamera.setVisibility(View.INVISIBLE);
            iconChatTutorial.setVisibility(View.INVISIBLE);
            arrowCamera.setVisibility(View.INVISIBLE);
            arrowChat.setVisibility(View.INVISIBLE);
            bubleCamera.setVisibility(View.INVISIBLE);
            bubleChat.setVisibility(View.INVISIBLE);

            iconFilter.startAnimation(alpha_in);
            arrowFilter.startAnimation(alpha_in);
            bubleFilter.startAnimation(alpha_in);

            iconFilter.setVisibility(View.VISIBLE);
            arrowFilter.setVisibility(View.VISIBLE);
            bubleFilter.setVisibility(View.VISIBLE);

            iconShareTutorial.startAnimation(alpha_in);
            arrowShare.startAnimation(alpha_in);
            bubleShare.startAnimation(alpha_in);

            iconShareTutorial.setVisibility(View.VISIBLE);
            arrowShare.setVisibility(View.VISIBLE);
            bubleShare.setVisibility(View.VISIBLE);

            // Swaps the buttons, so the next tap on the tutorial ends it.
            btnNextTutorial.setVisibility(View.GONE);
            btnEndTutorial.setVisibility(View.VISIBLE);
        });
        // Hiding the layout and storing live_tutorial = 1 sends later streams down the other
        // branch in onCreateView. The countdown and notice then start just as they would for a
        // returning broadcaster.
        btnEndTutorial.setOnClickListener(view -> {
            // end tutorial
            Animation alpha_out = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out);
            tutorialLayout.startAnimation(alpha_out);
            tutorialLayout.setVisibility(View.GONE);

            SharedPreferences.Editor shared = prefs.edit();
            shared.putInt("live_tutorial", 1);
            shared.apply();
            ((OpenGlRtspActivity) getActivity()).initCountDownAnimation();

            if (messageStackHandler != null) {
                messageStackHandler.addNoticeDisclaimer("Be polite and respectful. Any smoking, vulgar, pornography and nudity display behaviours are prohibited in HLWINTLIVE. If conducted, account will be banned. Moderators will keep inspecting 24 hours. Warn tips: Third party Top Up is not allowed and lead to abnormal state, Account disclosure, suspension or ban.");
            }


        });

        // Commits the previewed filter: activeFilter takes selectedFilter and exactly one row is
        // flagged, which relies on list positions matching filter numbers. For example,
        // selectedFilter 3 flags Exposure and clears Beauty.
        btnSelectFilter.setOnClickListener(view -> {
            hideFilterList();
            showMenuList();

            activeFilter = selectedFilter;
            for (int i = 0; i < filterList.size(); i++) {
                if (i == activeFilter) {
                    FilterModel filterModel = filterList.get(i);
                    filterModel.setSelectedFilter(true);
                    filterList.set(i, filterModel);
                } else {
                    FilterModel filterModel2 = filterList.get(i);
                    filterModel2.setSelectedFilter(false);
                    filterList.set(i, filterModel2);
                }
            }
            adapterListFilter.notifyDataSetChanged();
        });

        // Discards the preview. The activity's effect is set back to activeFilter and the row
        // flags are rebuilt around it; for example, previewing 8 while activeFilter is 0 re-flags
        // row 0 (Beauty).
        btnCancelFilter.setOnClickListener(view -> {
            hideFilterList();
            showMenuList();
            ((OpenGlRtspActivity) getContext()).setFilterEffect(activeFilter);

            for (int i = 0; i < filterList.size(); i++) {
                if (i == activeFilter) {
                    FilterModel filterModel = filterList.get(i);
                    filterModel.setSelectedFilter(true);
                    filterList.set(i, filterModel);
                } else {
                    FilterModel filterModel2 = filterList.get(i);
                    filterModel2.setSelectedFilter(false);
                    filterList.set(i, filterModel2);
                }
            }
            adapterListFilter.notifyDataSetChanged();


        });

        return view;
    }


    /**
     * Fades out and removes the filter, capture, share and camera controls; showIcon is the
     * reverse.
     */
    public void hideIcon() {


        Animation alpha_out = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out);
        ivFilter.startAnimation(alpha_out);
        ivFilter.setVisibility(View.GONE);

        ivCapture.startAnimation(alpha_out);
        ivCapture.setVisibility(View.GONE);

        imgShare.startAnimation(alpha_out);
        imgShare.setVisibility(View.GONE);

        flipCamera.startAnimation(alpha_out);
        flipCamera.setVisibility(View.GONE);


    }

    /**
     * Fades the four controls that hideIcon removed back in.
     */
    public void showIcon() {

        Animation alpha_in = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
        ivFilter.startAnimation(alpha_in);
        ivFilter.setVisibility(View.VISIBLE);

        ivCapture.startAnimation(alpha_in);
        ivCapture.setVisibility(View.VISIBLE);

        imgShare.startAnimation(alpha_in);
        imgShare.setVisibility(View.VISIBLE);

        flipCamera.startAnimation(alpha_in);
        flipCamera.setVisibility(View.VISIBLE);


    }


    /**
     * Fades the tutorial overlay in; the Next and End buttons take it from here.
     */
    public void showTutorial() {
        Animation alpha_in = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
        tutorialLayout.startAnimation(alpha_in);
        tutorialLayout.setVisibility(View.VISIBLE);

    }

    boolean filterShow = false;

    /**
     * The holder is set VISIBLE only in onAnimationEnd. Clearing the animation there leaves the
     * view resting at its layout position.
     */
    public void showFilterList() {
        filterShow = true;
        Animation slideTopUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        slideTopUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                Log.e("StreamingFragment", "onAnimationStart: show ");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("StreamingFragment", "onAnimationEnd: show ");
                filterHolder.setVisibility(View.VISIBLE);
                filterHolder.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        filterHolder.startAnimation(slideTopUp);


    }

    /**
     * VISIBLE is set right after the fade starts so the holder stays drawn while it fades;
     * onAnimationEnd then sets GONE.
     */
    public void hideFilterList() {
        filterShow = false;
        Animation slideTopDown = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        slideTopDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                Log.e("StreamingFragment", "onAnimationStart: hide ");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("StreamingFragment", "onAnimationEnd: hide ");
                filterHolder.setVisibility(View.GONE);
                filterHolder.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        filterHolder.startAnimation(slideTopDown);
        filterHolder.setVisibility(View.VISIBLE);

    }

    /**
     * containerMenu turns VISIBLE only once the slide-in ends; hideKeyboardIfOpened keys off this
     * visibility.
     */
    public void showMenuList() {
        Animation slideBottomUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        slideBottomUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                containerMenu.setVisibility(View.VISIBLE);
                containerMenu.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        containerMenu.startAnimation(slideBottomUp);

    }

    /**
     * containerMenu becomes GONE only after the slide-out ends, so hideKeyboardIfOpened sees it as
     * visible during the animation.
     */
    public void hideMenuList() {
        Animation slideBottomDown = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        slideBottomDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                containerMenu.setVisibility(View.GONE);
                containerMenu.clearAnimation();


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        containerMenu.startAnimation(slideBottomDown);

    }

    /**
     * Only reveals the input row; the cursor appears after the field is tapped, through
     * initOnCommentTextClickListener.
     */
    private void showCommentInputField() {
        commentHolder.setVisibility(View.VISIBLE);
    }


    // START SETUP FILTER LIST

    public void setupListFilter() {


        // Each entry's first argument matches its list position (0 to 10), and the select and
        // cancel handlers compare positions with activeFilter. Beauty starts flagged to match
        // activeFilter's default of 0.
        filterList = new ArrayList<FilterModel>();
        filterList.add(new FilterModel(0, "Beauty", R.drawable.beauty, true));
        filterList.add(new FilterModel(1, "None", R.drawable.normal, false));
        filterList.add(new FilterModel(2, "Contrast", R.drawable.contrast, false));
        filterList.add(new FilterModel(3, "Exposure", R.drawable.exposure, false));
        filterList.add(new FilterModel(4, "Gamma", R.drawable.gamma, false));
        filterList.add(new FilterModel(5, "Grey Scale", R.drawable.grey_scale, false));
        filterList.add(new FilterModel(6, "Image70s", R.drawable.image70s, false));
        filterList.add(new FilterModel(7, "Lamoish", R.drawable.lamoish, false));
        filterList.add(new FilterModel(8, "Sepia", R.drawable.sepia, false));
        filterList.add(new FilterModel(9, "Temperature", R.drawable.temperature, false));
        filterList.add(new FilterModel(10, "Money", R.drawable.money, false));

        adapterListFilter = new AdapterListFilter(getActivity(), filterList);
        adapterListFilter.notifyDataSetChanged();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(mLayoutManager);
        filterRecycler.setHasFixedSize(true);
        filterRecycler.setItemAnimator(new DefaultItemAnimator());
        filterRecycler.setAdapter(adapterListFilter);
    }


    //FAKE VIEWER HANDLE

    public void inisiationFakeViewer(List<ViewersModel> viewerData) {
        // First-load setup, after which firstLoad is cleared so later refreshes use
        // setupFakeViewer. Unlike setupFakeViewer, it adds the overlap decoration, which must
        // happen only once because addItemDecoration stacks decorations. The row is shown only
        // when there is at least one viewer.
        adapterFakeViewer = new AdapterFakeViewer(getActivity(), CreateStreamFragment.broadcast_id, viewerData);
        viewerRecycler.setAdapter(adapterFakeViewer);


        viewerRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));


        viewerRecycler.setItemAnimator(new DefaultItemAnimator());
        viewerRecycler.addItemDecoration(decoration);

        adapterFakeViewer.notifyDataSetChanged();
        firstLoad = false;
        if (viewerData.size() != 0) {
            viewerListLayout.setVisibility(View.VISIBLE);
        }
    }


    public void setupFakeViewer(List<ViewersModel> viewerData) {
        // Builds a fresh adapter on every refresh after the first. The decoration added by
        // inisiationFakeViewer stays on the RecyclerView, so it is not added again here.
        adapterFakeViewer = new AdapterFakeViewer(getActivity(), CreateStreamFragment.broadcast_id, viewerData);
        adapterFakeViewer.notifyDataSetChanged();
        viewerRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        viewerRecycler.setHasFixedSize(true);
        viewerRecycler.setItemAnimator(new DefaultItemAnimator());
        viewerRecycler.setAdapter(adapterFakeViewer);
        if (viewerData.size() != 0) {
            viewerListLayout.setVisibility(View.VISIBLE);
        }
    }


    private void initOnSurfaceClick() {
        // Tapping the video overlay dismisses the keyboard and the comment input.
        confettiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.i("StreamingFragment", "surfaceClicked");
                hideKeyboardIfOpened();

            }
        });
    }

    /**
     * Turns the cursor off, hides the keyboard and the input row, then brings the menu back only
     * if both the menu and the filter list are GONE. Tapping while the filter list is open
     * therefore leaves the menu hidden.
     */
    private void hideKeyboardIfOpened() {
        if (commentTxt != null) {
            commentTxt.setCursorVisible(false);
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isKeyboardShown) {
            imm.hideSoftInputFromWindow(commentTxt.getWindowToken(), 0);
        }

        commentHolder.setVisibility(View.GONE);
        if (containerMenu.getVisibility() == View.GONE && filterHolder.getVisibility() == View.GONE) {
            showMenuList();
        }
    }

    private void initOnCommentTextClickListener() {
        // The cursor stays hidden until the field is tapped.
        commentTxt.setCursorVisible(false);
        commentTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                commentTxt.setCursorVisible(true);
            }
        });
    }

    private void initCommentPublishing() {
        // Done, or an Enter key event, hides the keyboard and fires postBtn, so both ways of
        // sending share one publish path.
        commentTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // IME actions can arrive with a null event, hence the null check before reading
                // the key code.
                if ((actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(commentTxt.getWindowToken(), 0);
                    postBtn.performClick();
                    return true;
                }

                return false;
            }
        });

        postBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: post button ");

                // Publishes only when a client exists and the text is not empty. The field is
                // cleared only after publish returns without a JSONException, so a message that
                // fails to build stays in the field.
                if (pubnub != null) {
                    String commentText = String.valueOf(commentTxt.getText());
                    if (commentText == null || commentText.length() == 0) {
                        return;
                    }
                    try {
                        // pubnubUserSender comes from getUserProfile and is still null until that
                        // response arrives.
                        JSONObject message = PubnubMessage.generateCommentMessage(commentText, pubnubUserSender);
                        pubnub.publish(String.valueOf(streamId), message, pubnubCallback);
                        commentTxt.setText("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null)
            return;
        OpenGlRtspActivity openGlStreamActivity = (OpenGlRtspActivity) getActivity();
        broadcastDetail = OpenGlRtspActivity.broadcastDetail;
    }


    //CALL ALL VIEWER


    private void refreshViewer() {
        // Creates a new Handler and runnable on each onResume; onPause removes the current
        // runnable. The first fetch waits for the outer delay field (3000 ms at start, or whatever
        // the gift loop last chose), and the runnable's own 10000 ms delay sets the repeat. Each
        // fetch asks for page 1 with a limit of 1000.
        mViewerHandler = new Handler();
        mViewerRunnable = new Runnable() {
            private int delay = 10000;

            @Override
            public void run() {
                Log.i("VIEWER", "REFRESHED");
                getViewers(1, 1000);
                mViewerHandler.postDelayed(this, delay);
            }
        };

        mViewerHandler.postDelayed(mViewerRunnable, delay);
    }


    private void initMessageStackHandler() {
        // Tells MessageStackHandler which holder, layouts and view ids to use for chat rows,
        // follow buttons and news rows; it needs the inflated view.
        messageStackHandler = new MessageStackHandler(getActivity(), view);
        messageStackHandler.setMessageHolderId(R.id.message_holder);
        messageStackHandler.setMessageViewId(R.layout.message_view);
        messageStackHandler.setMessageTextViewId(R.id.message_user_name);
        messageStackHandler.setAvatarViewId(R.id.sender_profile);
        messageStackHandler.setFollowButtonViewId(R.layout.btn_follow_view);
        messageStackHandler.setFollowButtonId(R.id.btn_follow);
        messageStackHandler.setNewsViewId(R.layout.news_view);
    }

    public void initPubnub() {
        // A new client is created on each view creation, replacing the static reference.
        pubnub = new Pubnub("YOUR_PUBNUB_PUBLISH_KEY", "YOUR_PUBNUB_SUBSCRIBE_KEY", true);
        String relay = System.getProperty("mlive.pubnub"); // a PubNub relay host:port given in place of PubNub's origin
        // Everything before the first dot becomes the origin and the rest becomes the domain, so a
        // value a.b.c gives origin a and domain b.c. A value with no dot throws at index 1. Cache
        // busting is turned off before the override.
        if (relay != null) { pubnub.setCacheBusting(false); pubnub.setOrigin(relay.split("\\.", 2)[0]); pubnub.setDomain(relay.split("\\.", 2)[1]); }
        try {
            Log.i(TAG, "init pubnub :" + String.valueOf(streamId));
            // The fragment is passed as the callback target, so channel events reach the
            // OnMessageCallback methods below.
            pubnub.subscribe(String.valueOf(streamId), new PubnubMessageHandler(this));
        } catch (PubnubException e) {
            e.printStackTrace();
        }
    }

    /**
     * Announces the end of the stream on the current channel, with the stored app user as sender;
     * it does nothing without a client. onStop and both close paths call it.
     */
    public static void closeMessage(Context context) {
        if (pubnub != null) {
            try {
                JSONObject closeMessage = PubnubMessage.generateClosedMessage(AppUser.getInstance(context).toUsers());
                pubnub.publish(String.valueOf(streamId), closeMessage, pubnubCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initCloseButton() {
        if (getView() == null)
            return;
        View closeButton = getView().findViewById(R.id.img_btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button first keeps a second tap from repeating the shutdown.
                closeButton.setEnabled(false);
                Log.w(TAG, "close");
                if (getActivity() != null) {
                    OpenGlRtspActivity openGlStreamActivity = (OpenGlRtspActivity) getActivity();
                    // The close message is sent before the broadcast stops and the host finishes;
                    // OnLiveEndedActivity is then opened.
                    closeMessage(openGlStreamActivity.getApplicationContext());
                    openGlStreamActivity.stopBroadcast();

                    openGlStreamActivity.finish();
                    Intent intent = new Intent(openGlStreamActivity, OnLiveEndedActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Gifts are drawn into gift_holder using the gift_view layout.
     */
    private void initGiftAnimator() {
        likesAnimator = new LikesAnimator(FacebookSdk.getApplicationContext(), getActivity(), view, R.id.gift_holder, R.layout.gift_view);
    }

    /**
     * Hearts are drawn into heart_holder using the heart_view layout.
     */
    private void initHeartAnimator() {
        heartAnimator = new HeartAnimator(R.id.heart_holder, R.layout.heart_view, getActivity(), view, "stream");
    }

    /**
     * No-op; this screen takes no action on block events.
     */
    @Override
    public void onBlockReceived(PubnubUserSender usersSender) {

    }

    /**
     * Posts to the UI thread, so the heart is drawn there whatever thread delivers the event; it
     * is skipped once the fragment is detached.
     */
    @Override
    public void onHeartReceived(PubnubUserSender usersSender) {
        if (getActivity() == null)
            return;
        if (heartAnimator != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    heartAnimator.showHeart(heartImage);
                }
            });


        }
    }

    /**
     * Called only from the gift loop; it passes the queued gift's count, name, image and sender to
     * LikesAnimator on the UI thread.
     */
    private void callShowGiftMethod(ShowGiftImage showGiftImage) {
        if (likesAnimator != null) {


            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG,"timeduration:"+delay+",anim_duration:"+ Data.gift_anim_duration);
                    likesAnimator.showLike(showGiftImage.getItemCount(), showGiftImage.getItemName(), showGiftImage.getItemImage(), showGiftImage.getSenderUser());

                }
            });


        }
    }

    @Override
    public void onChangeCamera(Boolean front) {

    }

    @Override
    public void onPauseBroadcast(PubnubUserSender usersSender) {

    }

    @Override
    public void onPubnubConnected() {

    }

    @Override
    public void onReplayBroadcast(PubnubUserSender usersSender) {

    }


    /**
     * Counts the label from initialValue to finalValue over 1500 ms, setting the text on every
     * frame; for example, 120 to 150 shows the numbers in between.
     */
    public void animateTextView(int initialValue, int finalValue, final TextView textview) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                textview.setText(valueAnimator.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
    }


    /**
     * Has two effects: after one second the coin label counts from its current number to
     * broadcasterCoin, and the gift is queued for the loop. The label must hold a plain integer,
     * since Integer.parseInt reads it.
     */
    @Override
    public void onLikeReceived(String itemCount, String itemName, String itemImage, PubnubUserSender sender, Integer broadcasterCoin) {

        if (getActivity() == null)
            return;
        Log.i("BroadcasterCoin", String.valueOf(broadcasterCoin));

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateTextView(Integer.parseInt(txtCoinCount.getText().toString()), broadcasterCoin, txtCoinCount);

            }
        }, 1000);
        if (likesAnimator != null) {
            // queue the gift; the gift loop in onCreateView shows it
            ShowGiftImage showGiftImage = new ShowGiftImage();
            showGiftImage.setItemCount(itemCount);
            showGiftImage.setItemName(itemName);
            showGiftImage.setItemImage(itemImage);
            showGiftImage.setSenderUser(sender);
            showGiftImage.setBroadcasterCoin(broadcasterCoin);


            // The add is posted on mHandler, the same handler that drains the queue, so the loop
            // never sees a half-made change.
            mHandler.post(() -> showGiftImageArrayList.add(showGiftImage));
        }
    }


    @Override
    public void onStreamClosed(PubnubUserSender senderUser) {

    }


    @Override
    public void onUserConnected(PubnubUserSender connectUser) {


        if (getActivity() == null) {
            return;
        }

        viewCount += 1;

        ViewersModel viewers = new ViewersModel();
        viewers.setIdUsers(connectUser.getIdUsers());
        viewers.setUsersAvatar(connectUser.getUsersAvatar());
        viewers.setUsersFirstName(connectUser.getUsersFirstName());

        // Works on a copy of viewerData, so the shown list is replaced in one UI-thread step
        // below.
        connect_set.clear();
        for (int data = 0; data < viewerData.size(); data++) {
            connect_set.add(viewerData.get(data));
        }

        Log.e(TAG, "onUserConnected connect_set: " + connect_set.size());

        // Trace with viewerData [A,B] and new user C: the loop appends C once for each entry whose
        // id differs, giving [A,B,C,C], the line after appends C again, and the first-per-id pass
        // keeps [A,B,C]. If C was already listed, [A,C] stays [A,C].
        for (int data = 0; data < connect_set.size(); data++) {
            if (connect_set.get(data).getIdUsers().intValue() != viewers.getIdUsers().intValue()) {
                connect_set.add(viewers);
                Log.e("Connect", viewers + " ");
            }
        }
        connect_set.add(viewers);

        // keep the first entry for each user id
        List<ViewersModel> result = new ArrayList<>();
        Set<Integer> seenNumbers = new HashSet<Integer>();
        for (ViewersModel number : connect_set) {
            if (seenNumbers.add(number.getIdUsers())) {
                result.add(number);
            }
        }
        Log.e(TAG, "onUserConnected connect_set: " + connect_set.size());

        Log.e(TAG, "onUserConnected result: " + result.size());
        // Reversal puts the newcomer first, e.g. [A,B,C] becomes [C,B,A]; the earlier entries flip
        // order on each join.
        Collections.reverse(result);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewerData.clear();
                viewerData.addAll(result);
                if (adapterFakeViewer != null) {
                    adapterFakeViewer.notifyDataSetChanged();
                }
                viewerRecycler.scrollToPosition(0);
                Log.e(TAG, "onUserConnected viewerData: " + viewerData.size());
                tvViewerCount.setText("+" + String.valueOf(viewerData.size()));

            }
        });
    }

    @Override
    public void onUserDisconnected(PubnubUserSender senderUser) {

        if (getActivity() == null) {
            return;
        }

        // viewCount never goes below zero.
        if (viewCount > 0) {
            viewCount -= 1;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < viewerData.size(); i++) {
                    // Ids are compared as strings, so a null id on both sides also counts as a
                    // match.
                    if(String.valueOf(senderUser.getIdUsers()).equals(String.valueOf(viewerData.get(i).getIdUsers()))){
                        viewerData.remove(i);

                        adapterFakeViewer.notifyItemRemoved(i);
                        adapterFakeViewer.notifyItemRangeChanged(i, viewerData.size());
                    }
                }
                tvViewerCount.setText("+" + String.valueOf(viewerData.size()));


            }
        });


    }

    @Override
    public void onCommentReceived(String message, PubnubUserSender usersSender) {

        Log.i("PubnubMessage", message);
        if (messageStackHandler != null) {
            Log.i("getActivity ", message);
            messageStackHandler.addMessage(getActivity(), message, usersSender);
        }

    }

    @Override
    public void onNewsReceived(PubnubUserSender usersSender, String message) {
        Log.i("OnFollow Received", "StreamingFragment");
        if (messageStackHandler != null) {
            messageStackHandler.addNews(message, usersSender);
        }
    }


    @Override
    public void onPause() {
        mViewerHandler.removeCallbacks(mViewerRunnable);
        super.onPause();
        isInBackground = true;
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        if (pubnub != null) {
            pubnub.unsubscribeAll();
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "response SF2 STOPPED");

        if (getActivity() != null) {
            OpenGlRtspActivity openGlStreamActivity = (OpenGlRtspActivity) getActivity();
            openGlStreamActivity.stopBroadcast();
            closeMessage(openGlStreamActivity.getApplicationContext());
            DataStorage.saveDataUsage("authorization", FacebookSdk.getApplicationContext(), dataUsage);
        }

    }

    @Override
    public void onResume() {
        isInBackground = false;
        refreshViewer();
        super.onResume();
    }

    //GET VIEWERS

    public void getViewers(Integer page, Integer limit) {
        // Fetches the viewer list with the stored authorization header. On success it replaces
        // viewerData and chooses the first-load or refresh setup.
        SharedPreferences shareData = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        String header = shareData.getString("authorization", null);
        String broadcast_id_share = shareData.getString("broadcast_id", null);
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Log.i(TAG, "get viewers");
        Log.i(TAG, broadcast_id_share);
        // The request uses CreateStreamFragment.broadcast_id, not the broadcast_id preference
        // logged above.
        Call<ViewersResponse> call = service.getListViewer(header, CreateStreamFragment.broadcast_id, page, limit);
        call.enqueue(new retrofit2.Callback<ViewersResponse>() {
            @Override
            public void onResponse(Call<ViewersResponse> call, Response<ViewersResponse> response) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Log.w("fakeViewers =>", gson.toJson(response));
                // Only a 200 carrying exactly this message string replaces the list; any other 200
                // is logged and ignored.
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Broadcast viewer list.")) {
                        viewerData.clear();
                        viewerData.addAll(response.body().getSuccess());
                        // firstLoad stays true until inisiationFakeViewer runs, so the decoration
                        // is added only on the first successful fetch.
                        if (firstLoad) {
                            inisiationFakeViewer(viewerData);
                        } else {
                            setupFakeViewer(viewerData);
                        }
                        Gson gsonViewer = new GsonBuilder().setPrettyPrinting().create();
                        Log.w("viewers =>", gsonViewer.toJson(viewerData));
                        Log.e(TAG, "getViewerDataList viewerData: " + viewerData.size());
                        tvViewerCount.setText("+" + String.valueOf(viewerData.size()));
                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    Log.i(TAG, "Token Expire");
                    Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    // Other codes read the "message" field from the JSON error body; if the body
                    // is missing or not JSON, the exception's message is logged instead.
                    try {
                        // get error response
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i(TAG, "error response");
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }

                }
            }

            // Failures are ignored; the refresh loop tries again on its next tick.
            @Override
            public void onFailure(Call<ViewersResponse> call, Throwable t) {

            }
        });
    }


    @OnClick(R.id.share_img_streamer)
    public void openShare() {
        prefs = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);

        String userFirstName = prefs.getString("u_first_name", "");
        String userLastName = prefs.getString("u_last_name", "");

        Log.i("LoginErr", userFirstName);
        Log.i("LoginErr", userLastName);

        String userFullName=userFirstName +" "+ userLastName;


        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.setType("text/plain");

        String shareSub = userFullName+" video chat room, provide rich and wonderful video show . \n Here you can chat, make friends, and get reward! \n "+ Uri.parse("http://live-app.example/");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hlwintlive live broadcast");
        sendIntent.putExtra(Intent.EXTRA_TEXT,  shareSub);

        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }


    @OnClick(R.id.img_btn_close)
    public void endStream() {
        Log.w(TAG, "close");
        if (getActivity() != null) {
            OpenGlRtspActivity openGlStreamActivity = (OpenGlRtspActivity) getActivity();
            closeMessage(openGlStreamActivity.getApplicationContext());
            openGlStreamActivity.stopBroadcast();

            openGlStreamActivity.finish();
            Intent intent = new Intent(openGlStreamActivity, OnLiveEndedActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Adds the app's received and sent traffic to the data usage counter every second.
     */
    private final Runnable mRunnable = new Runnable() {
        // Each tick adds the traffic since the last tick. Example: received grows by 1572864 and
        // sent by 524288; together that is 2097152, divided by 1048576 (1024 × 1024) it adds 2.0,
        // shown as "2.0 Mb".
        public void run() {
            String currentRX = mDataAnalyzer.getReceivedData(mApplicationInfo);
            String currentTx = mDataAnalyzer.getDataTransmitted(mApplicationInfo);
            float diffRX = Float.parseFloat(currentRX) - startRX;
            float diffTx = Float.parseFloat(currentTx) - startTx;

            // Moving the baselines to the current readings means the next tick counts only new
            // traffic.
            startRX = startRX + diffRX;
            startTx = startTx + diffTx;
            dataUsage = dataUsage + ((diffRX + diffTx) / 1048576);

            dataCounter.setText(String.format("%.1f", dataUsage) + " Mb");

            // Reposts itself every second until onDestroyView removes it, so the counter
            // keeps running while the view lives.
            mHandler.postDelayed(mRunnable, 1000);
            // The counter is hidden after each update, so its text stays current but is not shown.
            dataCounter.setVisibility(View.GONE);
        }
    };

    public void getUserProfile() {
        // Loads the broadcaster's profile with the stored authorization header. On a 200 with
        // "User profile", it fills the coin count, avatar and name, and builds the sender attached
        // to outgoing comments.
        SharedPreferences shareData = getContext().getSharedPreferences("User", Context.MODE_PRIVATE);
        String tk = shareData.getString("authorization", null);
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);

        Call<JSONResponse> call = service.getUserProfileData(tk);
        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Log.w("LiveBroadcast =>", gson.toJson(response));
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("User profile")) {
                        // The coin label set here is the starting number that onLikeReceived later
                        // parses and animates.
                        userProfile = response.body().getSuccess();
                        userCoin = userProfile.getUsersCoin();

                        txtCoinCount.setText(String.valueOf(userCoin));
                        Glide.with(getContext()).load(userProfile.getUsersAvatar()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBroadcasterAvatar);
                        tvBroadcasterName.setText(userProfile.getUsersFirstName() + " " + userProfile.getUsersLastName());
                        // Marks the name as selected, which a marquee-ellipsized TextView needs
                        // before it scrolls.
                        tvBroadcasterName.setSelected(true);

                        // Until this runs, comments are published with a null sender.
                        pubnubUserSender = new PubnubUserSender();
                        pubnubUserSender.setIdUsers(userProfile.getIdUsers());
                        pubnubUserSender.setUsersAvatar(userProfile.getUsersAvatar());
                        pubnubUserSender.setUsersFirstName(userProfile.getUsersFirstName());
                        pubnubUserSender.setUsersLastName(userProfile.getUsersLastName());


                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    Log.i(TAG, "Token Expire");
                    // Same expired-session handling as in getViewers.
                    Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        // get error response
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
     * A negative right offset pulls each next avatar 20 px over the previous one. Both branches
     * set the same offset, so the first item is treated like the rest.
     */
    private class OverlapDecoration extends RecyclerView.ItemDecoration {
        private static final int overlap = -20;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(0, 0, overlap, 0);
            } else {
                outRect.set(0, 0, overlap, 0);
            }
        }
    }


}
