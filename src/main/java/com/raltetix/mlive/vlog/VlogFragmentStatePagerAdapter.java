/*
 * Plays a list of vlogs, one per page in a ViewPager, and lets the viewer like, comment on,
 * follow, subscribe to, report, share and send gifts to each one. The activity owns the pager and
 * a gift panel, and each page is a VlogPlayer fragment built from FragmentVlogList.vlogItems.
 * Pages and the activity share state through static fields: the visible page writes vloggerId and
 * vlogId, the gift panel reads them, and all pages use one static ExoPlayer that the visible page
 * creates and the lifecycle callbacks release. A confirmed gift is pushed onto a static queue, and
 * a self-rescheduling Handler loop turns the queue into on-screen animations.
 */
package com.raltetix.mlive.vlog;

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
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseArray;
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

import com.brouding.doubletaplikeview.DoubleTapLikeView;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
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
import com.raltetix.mlive.home.FragmentVlogList;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.model.ShowGiftImage;
import com.raltetix.mlive.phone_number_registration.SelectLoginActivity;
import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;
import com.raltetix.mlive.phone_number_registration.model.Success;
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
import com.raltetix.mlive.vlog.model.VlogList;
import com.raltetix.mlive.vlog.model.detail_vlog.ModelDetailVlog;
import com.raltetix.mlive.vlog.model.like_unlike_vlog.ModelLikeUnlike;
import com.raltetix.mlive.vlog.model.send_gift.ModelSendGiftVlog;
import com.raltetix.mlive.vlog.model.subscribe.ModelSubscribe;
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

/**
 * Activity that hosts the vlog pager and the gift panel. Many fields are static, so the nested
 * VlogPlayer fragments can read and write them without holding a reference to this activity.
 * Static fields also keep their values from one instance of the activity to the next, so a new
 * instance starts with whatever the last one left behind.
 */
public class VlogFragmentStatePagerAdapter extends AppCompatActivity {
    /**
     * Created once in initGiftAnimator during onCreate. callShowGiftMethod and sendGift both check
     * it for null, so while it is unset a gift is neither queued nor animated.
     */
    static LikesAnimator likesAnimator;
    /**
     * Guard for showConfirmDialog, so only one report confirmation can be open at a time.
     * showConfirmDialog sets it to true when its dialog opens, and both of that dialog's buttons
     * set it back to false. The unfollow dialog's cancel button also sets it to false.
     */
    static Boolean isShown = false;
    static ArrayList<VlogList> vlogList;
    /**
     * First-in, first-out queue of gift animations. A successful sendGift appends to it, and the
     * Handler loop in onCreate shows and removes the head on each tick. Because it is static,
     * items still pending when one activity instance is destroyed remain for the next instance.
     */
    public static ArrayList<ShowGiftImage> showGiftImageArrayList = new ArrayList<>();
    ViewPager mPager;
    SharedPreferences prefs;
    String TAG = VlogFragmentStatePagerAdapter.class.getSimpleName();

    public static MyAdapter mAdapter;
    /**
     * Index of the page to open first. onCreate reads it from the "pos" extra, and it stays 0 when
     * the intent carries no extras.
     */
    int position = 0;
    public static int totalGiftCount;

    /**
     * Logged-in user id, read from the "User" preferences in onCreate. sendGift parses it with
     * Integer.parseInt, so it must hold a decimal integer by the time a gift succeeds.
     */
    public static String u_id = null;
    /**
     * Token sent with the profile, gift and user-log requests. VlogPlayer's top-gifter requests
     * also read this field, while several other VlogPlayer requests read the token from
     * preferences or from HomepageActivity instead.
     */
    public static String authorization;
    public static Success userData;
    /**
     * Viewer's coin balance. The profile response sets it. The send handler lowers it to the
     * locally computed remainder, and a successful gift response replaces it with the server's
     * figure. onGiftBoxEvent writes it into balanceTxt, and the send handler reads it back from
     * there.
     */
    public static int userCoin;
    public static int vloggerCoin;
    /**
     * Receiver and vlog of the next gift. setupViewPager seeds them from the starting item, and
     * VlogPlayer.setUserVisibleHint overwrites them whenever a page becomes visible and started.
     */
    public static int vloggerId;
    public static int vlogId;
    /**
     * True from onGiftBoxEvent until the panel is hidden. onBackPressed checks it so that the back
     * key closes the panel before it leaves the activity.
     */
    public static boolean isGiftBoxVisible = false;

    /**
     * Root view of the gift panel. Its visibility is what shows or hides the whole panel, and a
     * tap on it closes the panel.
     */
    RelativeLayout gField;

    //--gift box--///

    Spinner gSpinner;
    Button btnRecharge;
    Button btnGiftSend;

    ViewPager gViewPager;
    TabLayout gTabLayout;

    /**
     * The send button does nothing unless this is true. No code in this class sets it to true.
     */
    public static boolean chooseCashShop = false;

    /**
     * Selected gift, one per category. categoryGift picks which one the send handler reads:
     * "basic" picks basicItem, "hot" picks hotItem, and any other non-null value picks
     * premiumItem. None of these is assigned in this class.
     */
    public static Basic basicItem;
    public static Hot hotItem;
    public static Premium premiumItem;
    public static String categoryGift;

    /**
     * Details of the gift being sent, copied from the selected item when the send button is
     * pressed.
     */
    String giftName;
    String giftImageUrl;

    int idGift;
    TextView balanceTxt;

    int limit;
    int totalAmount;
    /**
     * These starting values are never read. Every branch of the send handler assigns balance,
     * giftCount and giftCoin before it reads them.
     */
    int balance = 1000;
    int giftCount = 2;
    int giftCoin = 10;

    /**
     * True when the selected gift has at least one event. In that case the chosen count is first
     * checked against limit before the balance is checked.
     */
    boolean has_limit = false;
    /**
     * Refilled by each getEvent response. Only the first entry is ever shown.
     */
    List<EventNotification> listEvents = new ArrayList<>();

    /**
     * Milliseconds until the next tick of the gift loop. The first tick waits 2500 ms, and each
     * tick after that sets the value from the queue length.
     */
    int delay = 2500;
    /**
     * Created on the main thread in onCreate, so the loop's runnable also runs on the main thread.
     * onDestroy clears it.
     */
    Handler h;

    /**
     * Builds the pager from the shared vlog list, starts the profile request, prepares the gift
     * animator and the gift panel, and starts the gift animation loop. The content view must be
     * set before any findViewById call and before initGiftAnimator, which uses the window's root
     * view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vlog_player_container);
        // The "User" preferences file is the same one the VlogPlayer pages read for the user id,
        // names, avatar and token.
        prefs = getSharedPreferences("User", Context.MODE_PRIVATE);
        u_id = prefs.getString("u_id", null);
        authorization = prefs.getString("authorization", null);
        // The extras check means that an intent without extras leaves position at 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            position = getIntent().getIntExtra("pos", 0);
        }
        // setupViewPager indexes FragmentVlogList.vlogItems at position. That list must already be
        // filled and must contain that index, or the lookup throws.
        setupViewPager(FragmentVlogList.vlogItems);
        // This request is asynchronous. Until it answers, userData and userCoin keep whatever
        // values earlier instances left in these static fields.
        getUserProfile();
        initGiftAnimator();

        // script gift
        gViewPager = (ViewPager) findViewById(R.id.gift_view_pager);
        gTabLayout = (TabLayout) findViewById(R.id.gift_tab_layout);
        btnGiftSend = (Button) findViewById(R.id.btn_send);
        gField = (RelativeLayout) findViewById(R.id.gift_field);
        gSpinner = (Spinner) findViewById(R.id.gift_count_spinner);
        btnRecharge = (Button) findViewById(R.id.btn_recharge);
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Data.isNetworkAvailabe(getApplicationContext())) {
                    hideGiftBox();
                    Intent intent = new Intent(VlogFragmentStatePagerAdapter.this, NewNutsActivity.class);
                    startActivity(intent);
                } else {
                    Data.dialogErrorHandler(VlogFragmentStatePagerAdapter.this, getResources().getString(R.string.alert), getResources().getString(R.string.no_internet_connection));
                }
            }
        });
        // Looked up inside the gift panel. Its text is parsed back as an integer when a gift is
        // sent, so only onGiftBoxEvent's numeric balance should be written to it.
        balanceTxt = (TextView) gField.findViewById(R.id.balance_txt);
        // A tap on the panel's own background closes it. Child views that consume their own clicks
        // do not reach this listener.
        gField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "OnGFieldClick");
                hideGiftBox();
            }
        });

        // The spinner offers the strings "1" to "9" from giftCountArray. Instance field
        // initializers run before onCreate, so the array is already set here even though it is
        // declared further down. The chosen string is later parsed as the gift quantity.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_with_sortup, giftCountArray);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        gSpinner.setAdapter(adapter);

        // This loop reschedules itself until onDestroy removes it from the Handler. Each tick
        // sets the next delay from the queue length: empty gives 100
        // ms, one item gives 5000 ms, more than one gives 1000 ms. With one item, the animation
        // length is also set to match the delay so the two stay in step.
        h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with three gifts queued, the first tick sees 3 and plays one for 1000
                // ms, the second sees 2 and plays one for 1000 ms, the third sees 1 and plays the
                // last for 5000 ms, and after that the empty queue is polled every 100 ms.
                int gifCount = showGiftImageArrayList.size();
                if (gifCount == 0) {
                    delay = 100;
                } else if (gifCount == 1) {
                    Data.gift_anim_duration = 5000;
                    delay = 5000;
                } else if (gifCount > 1) {
                    Data.gift_anim_duration = 1000;
                    delay = 1000;
                }

                if (gifCount > 0) {
                    // The head is shown before it is removed, so it is taken out of the queue only
                    // after its animation has been handed to the animator.
                    ShowGiftImage item = showGiftImageArrayList.get(0);
                    callShowGiftMethod(item);
                    showGiftImageArrayList.remove(0);
                }
                // Reposts this same runnable with the delay chosen above. Nothing else stops the
                // loop except the removeCallbacksAndMessages call in onDestroy.
                h.postDelayed(this, delay);
            }
        }, delay);
    }

    /**
     * Closes the gift panel with a slide-out animation and clears isGiftBoxVisible. It is called
     * by the recharge button, a background tap, the back key and a successful send.
     */
    public void hideGiftBox(){
        gField.setVisibility(View.GONE);
        android.view.animation.Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        gField.startAnimation(slideDown);
        isGiftBoxVisible = false;
    }

    /**
     * LikesAnimator is given the window's root view, the gift_holder container id and the
     * gift_view layout. This only works after setContentView has installed the layout that holds
     * gift_holder.
     */
    private void initGiftAnimator() {
        likesAnimator = new LikesAnimator(getApplicationContext(), VlogFragmentStatePagerAdapter.this, getWindow().getDecorView().getRootView(), R.id.gift_holder, R.layout.gift_view);
    }

    /**
     * Passes the queued gift's count, name, image and sender to the animator. When the animator is
     * missing, the item is skipped without any error.
     */
    private void callShowGiftMethod(ShowGiftImage item) {
        if (likesAnimator != null) {
            likesAnimator.showLike(item.getItemCount(), item.getItemName(), item.getItemImage(), item.getSenderUser());
        }
    }


    /**
     * Opens the gift panel. A VlogPlayer page calls this from its gift icons when the vlog is not
     * the viewer's own. Each call puts a fresh category PagerAdapter into the panel's pager,
     * slides the panel up, shows userCoin as the balance, and installs a new send handler in place
     * of the previous one.
     */
    public void onGiftBoxEvent() {
        isGiftBoxVisible = true;
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        gViewPager.setAdapter(pagerAdapter);
        gTabLayout.setupWithViewPager(gViewPager);
        gTabLayout.setSelectedTabIndicatorHeight(0);

        // Custom tab views can only be set after setupWithViewPager has created one tab per
        // adapter page. The adapter must have at least three pages, or getTabAt(2) returns null.
        setCustomTab(gTabLayout, 0, "Upcoming");
        setCustomTab(gTabLayout, 1, "Completed");
        setCustomTab(gTabLayout, 2, "Completed");

        gViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(gTabLayout));
        // Keeps all the category pages alive while the user switches tabs.
        gViewPager.setOffscreenPageLimit(3);
        gTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        gField.setVisibility(View.VISIBLE);

        android.view.animation.Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_center);
        gField.startAnimation(slideUp);
        // The send handler parses this text back into balance, so the balance check uses the coin
        // value that was current when the panel opened.
        balanceTxt.setText(String.valueOf(userCoin));

        btnGiftSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "btnGiftSend");
                // Works out the cost of the selected gift and decides whether to send it. Example:
                // a gift costing 10 coins with 3 chosen gives totalAmount 30. A balance of 100
                // then leaves 70, which becomes userCoin before the request is sent, while a
                // balance of 20 opens the recharge dialog instead.
                if (chooseCashShop) {
                    Log.i(TAG, "chooseCashShop True");
                    // categoryGift must be non-null whenever chooseCashShop is true, because
                    // equals is called on it directly.
                    if (categoryGift.equals("basic")) {
                        idGift = basicItem.getIdGifts();
                        giftName = basicItem.getGiftsName();
                        giftImageUrl = basicItem.getGiftsImage();
                        balance = Integer.parseInt(balanceTxt.getText().toString());
                        giftCount = Integer.parseInt(gSpinner.getSelectedItem().toString());
                        giftCoin = basicItem.getGiftsCoin();
                        totalAmount = giftCoin * giftCount;
                        // A gift with any events counts as limited, and its gifts limit applies to
                        // the quantity chosen.
                        if (basicItem.getEvents().size() > 0) {
                            has_limit = true;
                        } else
                            has_limit = false;
                        limit = basicItem.getGiftsLimit();
                    } else if (categoryGift.equals("hot")) {
                        idGift = hotItem.getIdGifts();
                        giftName = hotItem.getGiftsName();
                        giftImageUrl = hotItem.getGiftsImage();
                        balance = Integer.parseInt(balanceTxt.getText().toString());
                        giftCount = Integer.parseInt(gSpinner.getSelectedItem().toString());
                        giftCoin = hotItem.getGiftsCoin();
                        totalAmount = giftCoin * giftCount;
                        if (hotItem.getEvents().size() > 0) {
                            has_limit = true;
                        } else
                            has_limit = false;
                        limit = hotItem.getGiftsLimit();
                    } else {
                        idGift = premiumItem.getIdGifts();
                        giftName = premiumItem.getGiftsName();
                        giftImageUrl = premiumItem.getGiftsImage();
                        balance = Integer.parseInt(balanceTxt.getText().toString());
                        giftCount = Integer.parseInt(gSpinner.getSelectedItem().toString());
                        giftCoin = premiumItem.getGiftsCoin();
                        totalAmount = giftCoin * giftCount;
                        if (premiumItem.getEvents().size() > 0) {
                            has_limit = true;
                        } else
                            has_limit = false;

                        limit = premiumItem.getGiftsLimit();
                    }
                    Log.i(TAG, String.valueOf(has_limit));
                    Log.i(TAG, String.valueOf(giftCount));
                    Log.i(TAG, String.valueOf(limit));
                    // Limited gift: a count above the limit hides the panel and shows the current
                    // event instead of sending. Example: with limit 5, choosing 7 calls getEvent,
                    // while choosing 3 goes on to the balance check. In this branch a short
                    // balance opens the recharge dialog but leaves the panel open.
                    if (has_limit) {
                        Log.i("has_limit", String.valueOf(has_limit));
                        Log.i("balance", String.valueOf(balance));
                        Log.i("amount", String.valueOf(totalAmount));
                        if (giftCount > limit) {
                            getEvent();
                            gField.setVisibility(View.GONE);
                            isGiftBoxVisible = false;
                        } else if (giftCount <= limit) {
                            //cek balance amount
                            if (balance < totalAmount) {
                                callDialog();
                            } else {
                                // The remainder becomes userCoin before the server confirms the
                                // gift. On success the response replaces it with the server's own
                                // figure, and on a network failure sendGift reloads the profile.
                                int r = balance - totalAmount;
                                Log.i(TAG,"remain coins:" + r + ", balance:"+balance + ", total Amount:" + totalAmount);
                                userCoin = r;
                                sendGift(idGift, vloggerId, 2, vlogId, giftCount, giftName, giftImageUrl);
                            }

                        }
                    } else {
                        Log.i("has_limit", String.valueOf(has_limit));
                        Log.i("balance", String.valueOf(balance));
                        Log.i("amount", String.valueOf(totalAmount));
                        if (balance < totalAmount) {
                            gField.setVisibility(View.GONE);
                            isGiftBoxVisible = false;
                            callDialog();

                        } else {
                            int r = balance - totalAmount;
                            Log.i(TAG,"remain coins:" + r + ", balance:"+balance + ", total Amount:" + totalAmount);
                            userCoin = r;
                            sendGift(idGift, vloggerId, 2, vlogId, giftCount, giftName, giftImageUrl);
                        }
                    }
                }
            }
        });

    }

    /**
     * Loads the viewer's profile. It sets userData and userCoin only for HTTP 200 with the exact
     * message "User profile". 401 or 500 shows the session-expired dialog, and any other code only
     * logs the message from the error body.
     */
    private void getUserProfile() {
        ServiceApi apiService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> profileResponseCall = apiService.getProfileData(authorization);
        profileResponseCall.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.e(TAG, "onResponse: " + response.isSuccessful());
                Log.e(TAG, "onResponse: " + response.code());
                if (response.code() == 200) {
                    // A 200 response is assumed to have a body, and its message must match
                    // exactly. Any other 200 message leaves userData and userCoin unchanged.
                    if (response.body().getMessage().equals("User profile")) {
                        userData = response.body().getSuccess();
                        userCoin = userData.getUsersCoin();
                        Log.e(TAG, "onResponse: coin viewer " + userCoin);
                        Log.e(TAG, "onResponse: avatar " + userData.getUsersAvatar());
                    }

                } else if (response.code() == 401 || response.code() == 500) {
                    Data.dialogErrorHandler(VlogFragmentStatePagerAdapter.this, getResources().getString(R.string.alert),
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
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Sends qty copies of a gift to a user for one vlog. On a confirmed success it stores the
     * server's coin totals, updates the gift count on the visible page, hides the panel, queues
     * the animation and records a user log. The panel stays open on any other outcome.
     */
    public void sendGift(int idGift, int idUsersReceiver, int giftsVlogsLivestreaming, int idVlogs, int qty, String giftName, String giftImageUrl) {
        Log.i(TAG, "sendGift");
        Log.i(TAG, String.valueOf(idGift));
        Log.i(TAG, String.valueOf(idUsersReceiver));
        Log.i(TAG, String.valueOf(giftsVlogsLivestreaming));
        Log.i(TAG, String.valueOf(idVlogs));
        Log.i(TAG, String.valueOf(qty));
        ServiceApi apiService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<ModelSendGiftVlog> call = apiService.sendGiftVlog(authorization, idGift, idUsersReceiver, giftsVlogsLivestreaming, idVlogs, qty);
        call.enqueue(new Callback<ModelSendGiftVlog>() {
            @Override
            public void onResponse(Call<ModelSendGiftVlog> call, Response<ModelSendGiftVlog> response) {
                // The whole Response object is serialized with Gson, only for logging.
                String json1 = new GsonBuilder().setPrettyPrinting().create().toJson(response);
                Log.w("sendGIft =>", json1);
                if (response.code() == 200) {
                    // Success is recognised only by this exact message. Any other 200 message is
                    // logged, and nothing else in the activity changes.
                    if (response.body().getMessage().equals("Successfully sending gift.")) {
                        com.raltetix.mlive.vlog.model.send_gift.Success success = response.body().getSuccess();
                        // The server's sender and receiver coin values and the vlog's total gift
                        // count replace the local figures.
                        userCoin = success.getUsersCoinSender();
                        vloggerCoin = success.getUsersCoinReceiver();
                        totalGiftCount = success.getTotalGift();

                        //set total gift count
                        VlogPlayer currentFrag = null;
                        List<Fragment> frags = getSupportFragmentManager().getFragments();
                        if (frags != null) {
                            for (Fragment f : frags) {
                                if (f instanceof VlogPlayer && ((VlogPlayer) f).pos == mPager.getCurrentItem()) {
                                    currentFrag = (VlogPlayer) f;
                                }
                            }
                        }
                        if (currentFrag != null) {
                            currentFrag.setTotalGiftCount(totalGiftCount);
                        }
                        // The panel closes only after a confirmed success.
                        hideGiftBox();

                        // Sender details for the animation are built from u_id and the profile in
                        // userData. Both must already be loaded, because u_id is parsed as an
                        // integer and userData is dereferenced.
                        PubnubUserSender item = new PubnubUserSender();
                        item.setIdUsers(Integer.parseInt(u_id));
                        item.setUsersAvatar(userData.getUsersAvatar());
                        item.setUsersFirstName(userData.getUsersFirstName());
                        item.setUsersLastName(userData.getUsersLastName());

                        // The gift is queued rather than shown right away. The Handler loop plays
                        // it on a later tick, so several quick gifts play one after another.
                        if (likesAnimator != null) {
                            ShowGiftImage imageItem = new ShowGiftImage();
                            imageItem.setItemCount(String.valueOf(qty));
                            imageItem.setItemName(giftName);
                            imageItem.setItemImage(giftImageUrl);
                            imageItem.setSenderUser(item);
                            imageItem.setBroadcasterCoin(vloggerCoin);

                            showGiftImageArrayList.add(imageItem);

                        }
                        // Records the gift under user-log type 12 with its gift id in the message.
                        sendUserLog(12,"Id Gift : "+idGift);
                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    Log.i(TAG, "Token Expire");
                    Data.dialogErrorHandler(VlogFragmentStatePagerAdapter.this, getResources().getString(R.string.alert),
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

            // After a network failure, the profile is fetched again so that userCoin returns to
            // the server's balance after the local deduction.
            @Override
            public void onFailure(Call<ModelSendGiftVlog> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                getUserProfile();
                Data.dialogErrorHandler(VlogFragmentStatePagerAdapter.this, getResources().getString(R.string.alert),
                        getResources().getString(R.string.error_msg));
            }
        });
    }

    /**
     * Records a user activity entry. The result is only logged, and failures are ignored. Unlike
     * the other requests in this activity, a 401 here opens the login screen and finishes this
     * activity.
     */
    public void sendUserLog(int type,String message) {
        ServiceApi apiService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> call = apiService.sendUserLog(authorization,type,message);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                String json1 = new GsonBuilder().setPrettyPrinting().create().toJson(response);
                Log.w("takslog =>", json1);
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Activity successfully added.")) {
                        Log.i(TAG, message);
                    }
                } else if (response.code() == 401) {
                    Log.i(TAG, "Token expire");
                    Intent intent = new Intent(getApplicationContext(), SelectLoginActivity.class);
                    startActivity(intent);
                    finish();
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
                //do nothing
            }
        });
    }
    /**
     * Inflates view_tab_label and uses its root as the tab view. The layout's root must be a
     * TextView for the cast to work. getTabAt(i) must exist, so the tabs have to be created first.
     */
    private void setCustomTab(TabLayout tabLayout, int i, String text) {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View viewTab = inflater.inflate(R.layout.view_tab_label, null);
        TextView tvTab = (TextView) viewTab;
        tvTab.setText(text);
        tabLayout.getTabAt(i).setCustomView(tvTab);
    }

    /**
     * Spinner choices, so a single gift can be sent 1 to 9 times.
     */
    String[] giftCountArray = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9"};

    /**
     * Shows a dialog offering a recharge. Cancel only dismisses it. OK dismisses it and then opens
     * the coin purchase screen, or the no-connection error when there is no network. Any exception
     * thrown while building the dialog is printed and no dialog appears.
     */
    private void callDialog() {
        Log.i("callDialog", "nuts entek");
        try {
            final Dialog errorHandler = new Dialog(this);
            errorHandler.setContentView(R.layout.new_dialog);
            TextView title = (TextView) errorHandler.findViewById(R.id.txt_title);
            TextView message = (TextView) errorHandler.findViewById(R.id.txt_message);
            Button btnCancel = (Button) errorHandler.findViewById(R.id.btn_negative);
            Button btnPositif = (Button) errorHandler.findViewById(R.id.btn_positif);
            title.setText(Rabbit.zg2uni("Recharge"));
            message.setText(Rabbit.zg2uni("Recharge your nuts ?"));
            btnCancel.setText(R.string.cancel);
            btnPositif.setText(R.string.invitation_ok);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorHandler.dismiss();
                }
            });
            // Listen for ok button clicking
            btnPositif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorHandler.dismiss();
                    if (Data.isNetworkAvailabe(VlogFragmentStatePagerAdapter.this)) {
                        Intent intent = new Intent(VlogFragmentStatePagerAdapter.this, NewNutsActivity.class);
                        startActivity(intent);

                    } else {
                        Data.dialogErrorHandler(VlogFragmentStatePagerAdapter.this, getResources().getString(R.string.alert), getResources().getString(R.string.no_internet_connection));
                    }

                }
            });


            // The transparent window background lets the layout draw its own shape. The attribute
            // object is changed in place. Assigning flags replaces every existing window flag with
            // FLAG_DIM_BEHIND alone.
            errorHandler.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wmlp = errorHandler.getWindow().getAttributes();
            wmlp.gravity = Gravity.CENTER;
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

            errorHandler.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Fetches page 1 with up to 10 events, without an authorization token, and shows the first one
     * as a dialog. It is called when the gift count exceeds the gift's limit. An empty list, a
     * non-200 code or a failure shows nothing.
     */
    public void getEvent() {
        ServiceApi serviceApi = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<Event> eventCall = serviceApi.getEvents(1, 10);
        eventCall.enqueue(new Callback<Event>() {
            @Override
            public void onResponse(Call<Event> call, Response<Event> response) {
                Log.e(TAG, "onResponse: get event " + response.code());
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: get event " + response.body().getMessage());
                    // Clearing before adding means that listEvents holds only the latest response.
                    listEvents.clear();
                    listEvents.addAll(response.body().getSuccess());
                    if (listEvents.size()>0) {
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventName());
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationButton());
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationImage());
                        // These calls require the first event to have non-null categories and
                        // types objects, or the callback throws.
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationCategories().getEventNotificationCategoriesName());
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationUrl());
                        String name = listEvents.get(0).getEventName();
                        String button = listEvents.get(0).getEventNotificationButton();
                        String image = listEvents.get(0).getEventNotificationImage();
                        String type = listEvents.get(0).getEventNotificationTypes().getEventNotificationTypesName();
                        String url = listEvents.get(0).getEventNotificationUrl();

                        // The last two arguments are passed as empty strings.
                        showEventDialogs(name, button,image,type,url, "", "");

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
     * Shows one event in a non-cancelable dialog, so only the close icon or the action button
     * closes it. The image is loaded with Picasso and shows a loading placeholder until it
     * arrives. The button opens the package purchase screen when type is "activity", and otherwise
     * opens url in a viewing app.
     */
    public void showEventDialogs(String name, String button, String image, String type, String url, String from, String datetime) {
        final Dialog eventDlg = new Dialog(this);
        eventDlg.setContentView(R.layout.event_box_dialog);
        FrameLayout eventImg = eventDlg.findViewById(R.id.valentine_box);
        ImageView ivClose = eventDlg.findViewById(R.id.close_image);
        final ImageView ivImage = eventDlg.findViewById(R.id.image_event);
        Button enBtn = eventDlg.findViewById(R.id.en_button);
        Picasso.with(VlogFragmentStatePagerAdapter.this).load(image).placeholder(R.drawable.loading).into(ivImage);
        enBtn.setText(button);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventDlg.dismiss();
            }
        });
        enBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("activity")) {
                    Intent i = new Intent(VlogFragmentStatePagerAdapter.this, BuyPackageActivity.class);
                    startActivity(i);
                } else {
                    String finalurl = "";
                    if (url.startsWith("https://") || url.startsWith("http://")) {
                        finalurl = url;
                    } else {
                        finalurl = "http://" + url;
                    }

                    // The ACTION_VIEW URI is started once, through setData.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(finalurl));
                    startActivity(intent);

                }
                // The dialog is dismissed after either target has been started.
                eventDlg.dismiss();
            }
        });
        eventDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = eventDlg.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // This dialog clears the dim flag, while the other dialogs in this file set it.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        eventDlg.setCancelable(false);
        eventDlg.show();
    }

    /**
     * The first back press only closes an open gift panel. Otherwise the activity handles back as
     * usual and the shared player is released.
     */
    @Override
    public void onBackPressed() {
        if (isGiftBoxVisible) {
            hideGiftBox();
        } else {
            super.onBackPressed();
            Log.i(TAG, "notVisible");
            VlogPlayer.releasePlayer();
        }
    }

    /**
     * releasePlayer checks for null, so calling it from onPause, onStop, onDestroy and
     * onBackPressed in turn releases the player once and does nothing afterwards.
     */
    @Override
    public void onStop() {
        super.onStop();
        VlogPlayer.releasePlayer();
    }

    /**
     * Removing every callback and message stops the gift loop for good. Items still in the static
     * queue stay there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (h != null) {
            h.removeCallbacksAndMessages(null);
        }
        VlogPlayer.releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        VlogPlayer.releasePlayer();
    }

    /**
     * One page of the pager, showing one vlog with its player, comments and actions. All pages
     * share the static player, trackSelector and GifterList. Playback starts only on a page that
     * is both started and visible, and any page that loses visibility releases the shared player.
     */
    public static class VlogPlayer extends Fragment {
        /**
         * pos and the vlog item travel in the arguments, so a page rebuilt from saved state gets
         * them back. VlogList must be Serializable.
         */
        static VlogPlayer newInstance(int pos, VlogList vlogItem) {
            VlogPlayer frag = new VlogPlayer();
            Bundle args = new Bundle();
            args.putInt("pos", pos);
            args.putSerializable("vlogItem", vlogItem);
            frag.setArguments(args);
            return frag;
        }

        private static final String TAG = "VlogPlayer";
        /**
         * Stays null until the first comment list response arrives. sendComment clears it, so a
         * comment list must have loaded before a comment is posted.
         */
        private ArrayList<com.raltetix.mlive.vlog.model.Success> commentItems;
        private DataSource.Factory mediaDataSourceFactory;
        /**
         * Shared by every page. The page that last ran initialialPlayer owns it, and releasePlayer
         * from any page or from the activity releases it.
         */
        public static SimpleExoPlayer player;
        /**
         * Playback needs both flags: isVisible follows setUserVisibleHint, and isStarted is set in
         * onStart.
         */
        private Boolean isVisible = false;
        private Boolean isStarted = false;
        int pos;

        RelativeLayout layoutOverlayProfil;

        SimpleExoPlayerView simpleExoPlayerView;
        LinearLayout layoutThumbnail;
        LinearLayout layoutRequest;
        LinearLayout layoutTopGifter;
        LinearLayout layoutBtnFollow;
        LinearLayout layoutBtnSubscribe;
        LinearLayout overlayIcon;

        FrameLayout frameHolder;
        LinearLayout replyLayout , bottomLayout;
        EditText commentTxt;
        ImageView postBtn , ivTopGifter, ivTopGifterOverlay;

        /**
         * Static, so each page's onCreate overwrites them with the same values from preferences.
         */
        public static String first_name, last_name, user_avatar, viewer_name, full_name, u_id;

        String title, link, vlog_thumbnail, date_uploaded, time_uploaded, profil_pic, username, uploadedOn,vloggerName;
        TextView targetReply;
        /**
         * id_vlog_comments is 0 for a top-level comment. showReplyComment sets it to the comment
         * being answered, and hideReplyComment resets it to 0.
         */
        int id_vlog, id_vlog_comments, id_user, childPosition, groupPosition, total_like, total_view, totalGiftCount , totalGiftCoin;
        boolean isOwnVideo = false, status_like, status_following , isSubscribed;

        /**
         * Starts true so that hideKeyboardIfOpened tries to hide the keyboard even before the
         * layout listener has run once.
         */
        private boolean isKeyboardShown = true;
        private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
        //Like & Double Tap Like
        CheckBox likeBtn, likeBtnOverlay;
        DoubleTapLikeView doubleTapLikeView;
        TextView likeCount , likeCountOverlay ,tvVloggerName,userName , titleVlog, totalView,tvSubscribe;
        ImageView vlogThumbnail, profileImage,ivSubscribeIconBottom;
        ImageView ivReportLive, ivReportBottom,btnFollow,ivShare,ivGift ,ivBroadcasterAva,  ivShareBottom, ivGiftOverlay;
        ImageView ivClose, ivBack, ivLoading;
        TextView totalComment, uploadTime, tvGiftCount, tvGiftCountOverlay, tvFollowing;

        private ReportAdapter reportAdapter;

        View view;
        private List<ReportModel> reportData = new ArrayList<>();

        private ExpandableListView ExpandList;
        private CommentListAdapter commentListAdapter;

        private TopGiftList topGifterAdapter;

        private BandwidthMeter bandwidthMeter;
        private static DefaultTrackSelector trackSelector;

        /**
         * Static, so every page shares it and each getTopGifterList call replaces it.
         */
        static ArrayList<com.raltetix.mlive.vlog.model.top_gift.Success> GifterList;

        VlogList vlogItem;

        ScrollView scrollView;

        /**
         * Parses upload dates in year-month-day form. It is static, so all pages use the same
         * formatter.
         */
        public static final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

        SharedPreferences prefs;

        /**
         * Keeps the screen on and the soft keyboard hidden while pages are shown. It copies the
         * vlog's fields from the arguments into this page. u_id must be stored as a decimal
         * integer, because a missing or non-numeric value makes the Integer.parseInt below throw.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            prefs = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
            u_id = prefs.getString("u_id", null);
            first_name = prefs.getString("u_first_name", null);
            last_name = prefs.getString("u_last_name", null);
            user_avatar = prefs.getString("u_profile_pic", null);
            // newInstance always supplies arguments, and the next line reads them without a check.
            pos = getArguments() != null ? getArguments().getInt("pos") : 1;
            vlogItem = (VlogList) getArguments().getSerializable("vlogItem");
            Log.i(TAG, "position " + pos);
            link = vlogItem.getVlogsUrl();
            id_vlog = vlogItem.getIdVlogs();
            vlog_thumbnail = vlogItem.getVlogsThumbnail();
            id_user = vlogItem.getIdUsers();
            profil_pic = vlogItem.getUsersAvatar();
            username = vlogItem.getUsersName();
            title = vlogItem.getVlogsDescription();
            total_view = vlogItem.getVlogsTotalView();
            total_like = vlogItem.getVlogsTotalLike();
            date_uploaded = vlogItem.getVlogsDate();
            time_uploaded = vlogItem.getVlogsTime();
            status_following = vlogItem.isStatusFollowing();
            status_like = vlogItem.getVlogsStatusLike();
            // First and last name are joined with one space. A null part becomes the text "null".
            vloggerName = vlogItem.getUserFirtsName() + " " + vlogItem.getUserLastName();
            totalGiftCount = vlogItem.getTotalGift();
            totalGiftCoin = vlogItem.getTotalGiftCoin();
            // When the vlog belongs to the logged-in user, onCreateView hides the follow,
            // subscribe and report controls, and the gift icons show a notice instead of opening
            // the gift panel.
            if (id_user == Integer.parseInt(u_id)) {
                isOwnVideo = true;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the pager adds the page's view itself.
            view = inflater.inflate(R.layout.fragment_vlog_player, container, false);
            scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
            bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
            overlayIcon = (LinearLayout) view.findViewById(R.id.overlay_icon);
            frameHolder = (FrameLayout) view.findViewById(R.id.frame_holder);
            doubleTapLikeView = (DoubleTapLikeView) view.findViewById(R.id.layout_double_tap_like);
            replyLayout = (LinearLayout) view.findViewById(R.id.reply_layout);
            layoutOverlayProfil = (RelativeLayout)view.findViewById(R.id.layout_overlay_profil);
            layoutThumbnail = (LinearLayout)view.findViewById(R.id.layout_thumbnail);
            layoutBtnFollow = (LinearLayout)view.findViewById(R.id.layout_btn_follow);
            layoutRequest = (LinearLayout)view.findViewById(R.id.layout_request);
            layoutTopGifter = (LinearLayout)view.findViewById(R.id.layout_topgifter);
            layoutBtnSubscribe = (LinearLayout)view.findViewById(R.id.layout_subscribe);
            simpleExoPlayerView = (SimpleExoPlayerView) view.findViewById(R.id.player_view);

            Log.i(TAG, "init editText View");
            commentTxt = (EditText) view.findViewById(R.id.streaming_comment_edt);
            postBtn = (ImageView) view.findViewById(R.id.post_btn);
            ivReportLive = (ImageView) view.findViewById(R.id.ivReportLive);
            ivReportBottom = (ImageView) view.findViewById(R.id.ivReportBottom);
            ivClose = (ImageView) view.findViewById(R.id.iv_close);
            ivBack = (ImageView) view.findViewById(R.id.iv_back);
            vlogThumbnail = (ImageView) view.findViewById(R.id.vlog_thumbnail);
            ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
            profileImage = (ImageView) view.findViewById(R.id.profile_image);
            ivBroadcasterAva = (ImageView) view.findViewById(R.id.iv_broadcaster_avatar);
            ivShare = (ImageView) view.findViewById(R.id.iv_share_icon_overlay);
            ivShareBottom = (ImageView) view.findViewById(R.id.iv_share_icon_bottom);
            ivGift = (ImageView) view.findViewById(R.id.iv_gift);
            ivGiftOverlay = (ImageView) view.findViewById(R.id.iv_gift_overlay);
            ivTopGifter = (ImageView) view.findViewById(R.id.iv_top_gifter);
            ivTopGifterOverlay = (ImageView) view.findViewById(R.id.iv_top_gifter_overlay);
            ivSubscribeIconBottom = (ImageView)view.findViewById(R.id.iv_subscribe_icon_bottom);

            userName = (TextView) view.findViewById(R.id.tv_username);
            uploadTime = (TextView) view.findViewById(R.id.upload_time);
            totalView = (TextView) view.findViewById(R.id.view_count);
            titleVlog = (TextView) view.findViewById(R.id.title);
            likeCount = (TextView) view.findViewById(R.id.like_count);
            likeCountOverlay = (TextView)view.findViewById(R.id.tv_like_count_overlay);
            targetReply = (TextView) view.findViewById(R.id.target_reply);
            tvVloggerName = (TextView) view.findViewById(R.id.tv_vlogger_name);
            totalComment = (TextView) view.findViewById(R.id.tv_comment_count);
            tvFollowing = (TextView) view.findViewById(R.id.tv_isFollowing);
            tvGiftCount = (TextView) view.findViewById(R.id.tv_total_gift);
            tvGiftCountOverlay = (TextView) view.findViewById(R.id.tv_total_gift_overlay);
            tvSubscribe = (TextView)view.findViewById(R.id.tv_subscribe);
            likeBtnOverlay = (CheckBox) view.findViewById(R.id.like_icon_overlay);
            likeBtn = (CheckBox) view.findViewById(R.id.likeIcon);
            btnFollow = (ImageView) view.findViewById(R.id.btn_follow);
            ExpandList = (ExpandableListView) view.findViewById(R.id.list);

            // Resizes the list for the state the clicked group is about to take, then returns
            // false so the list still expands or collapses that group itself.
            ExpandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {
                    setListViewHeight(parent, groupPosition);
                    return false;
                }
            });

            if (isOwnVideo) {
                btnFollow.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_white));
                layoutBtnFollow.setVisibility(View.GONE);
                ivReportLive.setVisibility(View.INVISIBLE);
                ivReportBottom.setVisibility(View.GONE);
                layoutBtnSubscribe.setVisibility(View.GONE);
            } else {
                btnFollow.setImageDrawable(getResources().getDrawable(R.drawable.ic_plus_white));
            }


            // Both close and back release the shared player before finishing the activity.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivClose.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.image_click));
                    releasePlayer();
                    getActivity().finish();
                }
            });

            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivBack.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.image_click));
                    releasePlayer();
                    getActivity().finish();
                }
            });

            // Both report icons load the report reasons and then show them in a list dialog.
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

            // Shares a text with the vlogger's name, the title and a link built from id_user and
            // id_vlog. Request code 1 makes onActivityResult record the share. It is recorded for
            // any result, including a cancelled chooser.
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivShare.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.image_click));
                    Intent intent = new Intent();
                    intent.setType("text/plain");
                    intent.setAction(Intent.ACTION_SEND);
                    String shareBody = "Watch "+vloggerName+" Vlog: "+title+" on Hlwintlive! Like and give gifts to this user's Vlog by following this link " + "https://share.example/vlog/" + id_user+"/"+id_vlog;
                    String shareSub = "Hlwintlive Vlog";
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivityForResult(Intent.createChooser(intent, "Share via"),1);
                    Log.e(TAG, "onClick: activity share");
                }
            });

            ivShareBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivShareBottom.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.image_click));
                    Intent intent = new Intent();
                    intent.setType("text/plain");
                    intent.setAction(Intent.ACTION_SEND);
                    String shareBody = "Watch "+vloggerName+" Vlog: "+title+" on Hlwintlive! Like and give gifts to this user's Vlog by following this link " + "https://share.example/vlog/" + id_user+"/"+id_vlog;
                    String shareSub = "Hlwintlive Vlog";
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivityForResult(Intent.createChooser(intent, "Share via"),1);
                    Log.e(TAG, "onClick: activity share");
                }
            });

            // Opens the subscription page for this vlogger in a dialog fragment. The lifecycle
            // callback refreshes the subscription state when a fragment view in this manager is
            // destroyed and then unregisters itself. It reacts to the first such view that is
            // destroyed, whichever fragment owns it.
            ivSubscribeIconBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivSubscribeIconBottom.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.image_click));
                    Bundle bundle = new Bundle();
                    bundle.putInt("id_users_vlog", id_user);
                    WebViewDialogFragment dialogFragment = new WebViewDialogFragment();
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Webview);
                    dialogFragment.show(getFragmentManager(), "fragment_subscribe");

                    // false means fragments in child managers are not watched.
                    getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                            super.onFragmentViewDestroyed(fm, f);
                            Log.i(TAG, "dialogFragmentDismiss");
                            checkSubscribe(id_user);
                            getFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                        }
                    }, false);
                }
            });

            // Both gift icons share this logic. The cast requires the host activity to be
            // VlogFragmentStatePagerAdapter.
            ivGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivGift.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.image_click));
                    if (isOwnVideo) {
                        dialogCantSendGift();
                    } else {
                        ((VlogFragmentStatePagerAdapter) getActivity()).onGiftBoxEvent();
                    }
                }
            });

            ivGiftOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivGiftOverlay.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.image_click));
                    if (isOwnVideo) {
                        dialogCantSendGift();
                    } else {
                        ((VlogFragmentStatePagerAdapter) getActivity()).onGiftBoxEvent();
                    }
                }
            });

            // Both top-gifter controls load up to 1000 gifters from page 1 and show them in a list
            // dialog.
            layoutTopGifter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("id_vlog" , String.valueOf(id_vlog));
                    getTopGifterList(getContext(), id_vlog, 1, 1000);
                }
            });

            ivTopGifterOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("id_vlog" , String.valueOf(id_vlog));
                    getTopGifterList(getContext(), id_vlog, 1, 1000);
                }
            });
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    Log.i(TAG, "onScrollChanged");
                    Rect scrollBounds = new Rect();
                    scrollView.getHitRect(scrollBounds);
                    titleVlog.getLocalVisibleRect(scrollBounds);
                }
            });

            // setValue uses getResources through Glide and sets text, so it runs only while the
            // fragment is attached.
            if (isAdded()) {
                setValue();
            }
            // The bandwidth meter drives adaptive track selection in initialPlayer and also serves
            // as the data source's transfer listener. initialPlayer only runs once isStarted is
            // true, and onStart comes after onCreateView, so both objects exist by then.
            bandwidthMeter = new DefaultBandwidthMeter();
            mediaDataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "Hlwintlive"), (TransferListener<? super DataSource>) bandwidthMeter);
            // Comments, subscription state and the top gifter's avatar load as three independent
            // requests.
            getCommentItems();
            checkSubscribe(id_user);
            getTopGifter(getContext(), id_vlog, 1, 1000);

            replyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideReplyComment();
                }
            });

            // Both like checkboxes and the double tap ask the server to toggle the like. The
            // checked state and the counts are then taken from the response, not from the local
            // tap.
            likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeUnlikeVlog(id_vlog);
                }
            });

            likeBtnOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeUnlikeVlog(id_vlog);
                }
            });

            doubleTapLikeView.setOnTapListener(new DoubleTapLikeView.OnTapListener() {
                @Override
                public void onDoubleTap(View v) {
                    likeUnlikeVlog(id_vlog);
                }

                @Override
                public void onTap() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    Log.i(TAG, "tappppp");

                }
            });

            // The button shows Following at once. A page already following goes to the unfollow
            // confirmation, and the button keeps Following if that is cancelled. A page not yet
            // following sends the follow request right away, and the response sets the final
            // label.
            layoutBtnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBtnFollow(true);
                    int user_id = id_user;
                    if (status_following) {
                        clickFollowOrUnfollowButton(true, user_id);
                    } else {
                        clickFollowOrUnfollowButton(false, user_id);
                    }
                }
            });

            initGlobalLayoutListener();
            initCommentPublishing();
            return view;
        }

        /**
         * Request code 1 comes only from the two share buttons.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            Log.e(TAG, "onActivityResult: "+requestCode+", "+resultCode );
            if (requestCode == 1){
               shareVlog();
            }
        }

        /**
         * Fills the page's views from its fields and shows the upload time relative to now.
         * time_uploaded must have three colon-separated parts. Only ParseException is caught, so a
         * shorter value or a non-numeric part throws. Example: "14:05:09" gives hour 14, minute 5
         * and second 9 on the parsed day.
         */
        public void setValue() {

            try {

                Date dateTimeComment = inputFormat.parse(date_uploaded);
                Log.i("TIME" ,time_uploaded);
                String[] parts = time_uploaded.split(":");
                String hour = parts[0];
                String minute = parts[1];
                String second = parts[2];

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateTimeComment);
                // HOUR_OF_DAY takes the 24-hour hour, so 14 means two in the afternoon.
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
                calendar.set(Calendar.MINUTE, Integer.parseInt(minute));
                calendar.set(Calendar.SECOND, Integer.parseInt(second));
                Log.i("time in millis", String.valueOf(calendar.getTime()));
                uploadedOn = GetTime.getTimeAgo(calendar.getTime());
                uploadTime.setText(GetTime.getTimeAgo(calendar.getTime()));

            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.i("status_like", String.valueOf(status_like));
            // Both like checkboxes always mirror status_like.
            if (status_like) {
                likeBtn.setChecked(true);
                likeBtnOverlay.setChecked(true);
            } else {
                likeBtn.setChecked(false);
                likeBtnOverlay.setChecked(false);
            }
            Log.i("status_following", String.valueOf(status_following));
            // Only a true status changes the label. A false one leaves the label that onCreateView
            // or an earlier call set.
            if (status_following) {
                setBtnFollow(true);
            }
            // Glide.with(this) ties these loads to the fragment's lifecycle.
            Glide.with(this).load(vlog_thumbnail).fitCenter().into(vlogThumbnail);
            Glide.with(this).load(R.drawable.refresh_jump).fitCenter().into(ivLoading);
            Glide.with(this).load(profil_pic).fitCenter().into(ivBroadcasterAva);
            Glide.with(this).load(profil_pic).fitCenter().into(profileImage);
            userName.setText(vloggerName);
            userName.setSelected(true);
            tvVloggerName.setText(vloggerName);
            tvVloggerName.setSelected(true);
            tvGiftCount.setText(""+totalGiftCount);
            tvGiftCountOverlay.setText(""+totalGiftCount);
            titleVlog.setText(title);
            titleVlog.setSelected(true);
            likeCount.setText(""+total_like);
            likeCountOverlay.setText(""+total_like);
            totalView.setText(total_view+" views");
        }
        /**
         * Called by the activity after a successful gift. It writes the new total into
         * FragmentVlogList.vlogItems at this page's position as well as into this page's labels,
         * so it needs the page's views to exist.
         */
        public void setTotalGiftCount(int totalGiftCount){
            FragmentVlogList.vlogItems.get(pos).setTotalGift(totalGiftCount);
            this.totalGiftCount = totalGiftCount;
            tvGiftCount.setText(String.valueOf(totalGiftCount));
            tvGiftCountOverlay.setText(String.valueOf(totalGiftCount));
        }

        /**
         * Loads only the top gifter's avatar into both top-gifter icons. An empty list leaves the
         * icons unchanged. It uses the activity's static authorization field.
         */
        public void getTopGifter(final Context context, Integer id_vlog, Integer page, Integer limit){

            Log.i("page :", String.valueOf(page));
            Log.i("limit :", String.valueOf(limit));
            ServiceApi apiService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
            Call<TopGiftVlog> call = apiService.getGifterList(authorization, id_vlog, page, limit);
            call.enqueue(new Callback<TopGiftVlog>() {
                @Override
                public void onResponse(Call<TopGiftVlog> call, Response<TopGiftVlog> response) {
                    String json1 = new GsonBuilder().setPrettyPrinting().create().toJson(response);
                    Log.w("VLogList =>", json1);
                    if (response.code() == 200) {
                        if (response.body().getMessage().equals("Top gifter list.")) {
                            List<com.raltetix.mlive.vlog.model.top_gift.Success> topgift = response.body().getSuccess();

                            if (topgift.size() > 0) {
                                Glide.with(context).load(topgift.get(0).getUsersAvatar()).fitCenter().into(ivTopGifter);
                                Glide.with(context).load(topgift.get(0).getUsersAvatar()).fitCenter().into(ivTopGifterOverlay);
                            }
                        } else {
                            Log.i(TAG, "Uknown Message");
                        }
                    } else if (response.code() == 401) {
                        Log.i(TAG, "Token Expire");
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
                public void onFailure(Call<TopGiftVlog> call, Throwable t) {
                    Log.i("Response", t.getMessage());
                }
            });
        }
        /**
         * Like getTopGifter, but it also rebuilds GifterList from copies of each entry and opens
         * the gifter dialog. An empty list still opens the dialog, with only the header.
         */
        public void getTopGifterList(final Context context, Integer id_vlog, Integer page, Integer limit){

            Log.i("page :", String.valueOf(page));
            Log.i("limit :", String.valueOf(limit));
            ServiceApi apiService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
            Call<TopGiftVlog> call = apiService.getGifterList(authorization, id_vlog, page, limit);
            call.enqueue(new Callback<TopGiftVlog>() {
                @Override
                public void onResponse(Call<TopGiftVlog> call, Response<TopGiftVlog> response) {
                    String json1 = new GsonBuilder().setPrettyPrinting().create().toJson(response);
                    Log.w("VLogList =>", json1);
                    if (response.code() == 200) {
                        if (response.body().getMessage().equals("Top gifter list.")) {
                            List<com.raltetix.mlive.vlog.model.top_gift.Success> topgift = response.body().getSuccess();
                            GifterList = new ArrayList<>();

                            for(
                                    int x = 0;x<topgift.size();x++)

                            {
                                // Each copy keeps the id, avatar, names, coins and following
                                // status of the server entry.
                                com.raltetix.mlive.vlog.model.top_gift.Success item = new com.raltetix.mlive.vlog.model.top_gift.Success(topgift.get(x).getIdUsers(), topgift.get(x).getUsersAvatar(), topgift.get(x).getUsersFirstName(), topgift.get(x).getUsersLastName(), topgift.get(x).getUsersCoin(), topgift.get(x).getStatusFollowing());
                                GifterList.add(item);
                            }

                            if (topgift.size() > 0) {
                                Glide.with(context).load(topgift.get(0).getUsersAvatar()).fitCenter().into(ivTopGifter);
                                Glide.with(context).load(topgift.get(0).getUsersAvatar()).fitCenter().into(ivTopGifterOverlay);
                            }

                            Log.i("gifter", String.valueOf(GifterList.size()));
                            setupTopGifterAdapter(GifterList);
                        } else {
                            Log.i(TAG, "Uknown Message");
                        }
                    } else if (response.code() == 401) {
                        Log.i(TAG, "Token Expire");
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
                public void onFailure(Call<TopGiftVlog> call, Throwable t) {
                    Log.i("Response", t.getMessage());
                }
            });
        }

        /**
         * Shows the gifters in an expanded bottom dialog. TopGiftList also receives u_id. Item
         * clicks do nothing.
         */
        private void setupTopGifterAdapter(ArrayList<com.raltetix.mlive.vlog.model.top_gift.Success> item){
            topGifterAdapter = new TopGiftList(getContext(), item, u_id);

            // create new dialog
            DialogPlus dialog = DialogPlus.newDialog(getContext())
                    .setAdapter(topGifterAdapter)
                    .setHeader(R.layout.header_top_gifter)
                    .setBackgroundColorResId(R.color.black_semi_transparent1)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        }
                    })
                    .setExpanded(true)
                    .create();
            dialog.show();
        }

        /**
         * btnFollow is checked for null before anything is set. The label changes in the same
         * branch as the icon.
         */
        public void setBtnFollow(boolean status) {
            if (status) {
                if (btnFollow != null) {
                    btnFollow.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_white));
                    tvFollowing.setText("Following");
                }
            } else {
                if (btnFollow != null) {

                    btnFollow.setImageDrawable(getResources().getDrawable(R.drawable.ic_plus_white));
                    tvFollowing.setText("Follow");
                }
            }
        }

        /**
         * The report icon comes back only for other users' vlogs, matching what onCreateView hid.
         */
        public void showOverlay() {
            Log.i("showOverlay", "");
            if(!isOwnVideo){
                ivReportLive.setVisibility(View.VISIBLE);
            }
            overlayIcon.setVisibility(View.VISIBLE);
            layoutOverlayProfil.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
        }

        public void hideOverlay() {
            Log.i("hideOverlay", "");
            overlayIcon.setVisibility(View.GONE);
            layoutOverlayProfil.setVisibility(View.GONE);
            ivReportLive.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }



        /**
         * The pager calls this as pages become primary or stop being primary. A visible, started
         * page creates the player, refreshes its details and makes itself the gift target. Because
         * player is static, a false hint on any page releases whichever page currently owns it.
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            Log.i("setUserVisibleHint", pos + String.valueOf(isVisibleToUser));
            isVisible = isVisibleToUser;
            if (isStarted && isVisible) {
                initialPlayer();
                getDetailVlog(id_user,id_vlog);
                // Writes into the activity's static fields, so the gift panel sends to the page
                // now on screen.
                vloggerId = id_user;
                vlogId = id_vlog;
            }
            else {
                releasePlayer();
            }
        }
        /**
         * Reads the subscription state for the vlogger and updates the subscribe icon and label.
         * It uses HomepageActivity's token. The isAdded check protects the getResources calls when
         * the response arrives after the page has detached.
         */
        private void checkSubscribe(Integer id_users) {
            Log.i("checkSubscribe", "" + id_users + " ");
            ServiceApi apiService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
            Call<ModelSubscribe> call = apiService.checkSubcribe(HomepageActivity.authorization, id_users);
            call.enqueue(new Callback<ModelSubscribe>() {
                @Override
                public void onResponse(Call<ModelSubscribe> call, Response<ModelSubscribe> response) {
                    String json1 = new GsonBuilder().setPrettyPrinting().create().toJson(response);
                    Log.i("detailVlog =>", json1);
                    if (response.code() == 200) {
                        if (response.body().getMessage().equals("Check subscribe.")) {
                            Boolean subscribe = response.body().getSuccess().getStatusSubscribe();
                            isSubscribed = subscribe;
                            Log.i("isSubscribe" , String.valueOf(subscribe));
                            tvSubscribe.setSelected(true);
                            if(isAdded()){
                                if(subscribe){
                                    ivSubscribeIconBottom.setImageDrawable(getResources().getDrawable(R.drawable.ic_subscribed));
                                    tvSubscribe.setText("Subscribed");
                                } else {
                                    ivSubscribeIconBottom.setImageDrawable(getResources().getDrawable(R.drawable.ic_subscribe));
                                    tvSubscribe.setText("Subscribe");
                                }
                            }

                        } else {
                            Log.i(TAG, "Uknown Message");
                        }
                    } else if (response.code() == 401) {
                        Log.i(TAG, "Token Expire");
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
                public void onFailure(Call<ModelSubscribe> call, Throwable t) {
                    Log.i("ResponseVlog", t.getMessage());

                }
            });

        }
        /**
         * isStarted is never set back to false in this class, so after the first start only
         * visibility gates playback from here.
         */
        @Override
        public void onStart() {
            super.onStart();
            Log.i("onStart", "");
            isStarted = true;
            if (isVisible && isStarted) {
                initialPlayer();
            }
        }

        /**
         * Rebuilds the player after the activity's onPause released it. The null check avoids a
         * second player when onStart has just made one.
         */
        @Override
        public void onResume() {
            super.onResume();
            if (isVisible && isStarted && player == null) {
                initialPlayer();
            }
        }

        /**
         * Creates a fresh track selector and player on each call and attaches them to this page's
         * view. The player loops the single vlog, starts 100 ms in, and hides the controls. The
         * listener hides the thumbnail and the spinner when playback is ready and shows the
         * spinner while it buffers.
         */
        private void initialPlayer() {
            Log.i("initialPlayer", "" + pos);
            simpleExoPlayerView.requestFocus();

            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);
            simpleExoPlayerView.setPlayer(player);
            player.setPlayWhenReady(true);
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            Log.i("videoUrl", vlogItem.getVlogsUrl());

            // The handler and the event listener are null, so the media source reports no load
            // events.
            MediaSource videoSource = new ExtractorMediaSource(Uri.parse(vlogItem.getVlogsUrl()),
                    mediaDataSourceFactory, extractorsFactory, null, null);

            player.prepare(videoSource);
            player.seekTo(100);
            simpleExoPlayerView.setUseController(false);
            player.addVideoListener(new SimpleExoPlayer.VideoListener() {
                @Override
                public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                    Log.i("onVideoSizeChanged", "height" + height + " width " + width);
                }

                @Override
                public void onRenderedFirstFrame() {
                    Log.i("onRenderedFirstFrame", "");
                }
            });
            player.addListener(new ExoPlayer.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest) {
                    Log.i("onTimelineChanged", "" + timeline);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Log.i("onTracksChanged", "" + trackGroups);
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Log.i("onLoadingChanged", "" + isLoading);
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (playbackState == Player.STATE_READY) {
                        Log.i("onPlayerStateChanged", "Ready");
                        layoutThumbnail.setVisibility(View.GONE);
                        ivLoading.setVisibility(View.GONE);
                        layoutRequest.requestFocus();
                        if (simpleExoPlayerView != null) {
                            simpleExoPlayerView.requestFocus();
                        }
                    }
                    if (playbackState == Player.STATE_BUFFERING) {
                        Log.i("onPlayerStateChanged", "Buffering");
                        ivLoading.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Log.i("onRepeatModeChanged", "" + repeatMode);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    Log.i("onShuffleChanged", "" + shuffleModeEnabled);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Log.i("onPlayerError", "" + error);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    Log.i("onPositionDiscontinuity", "" + reason);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Log.i("onPlaybackChanged", "" + playbackParameters);
                }

                @Override
                public void onSeekProcessed() {
                    Log.i("onSeekProcessed", "");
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
         * Static, so the activity can call it without a page. It saves playWhenReady, releases the
         * player and clears both static references. A second call finds player null and does
         * nothing.
         */
        public static void releasePlayer() {
            if (player != null) {
                Log.i("releasePlayer", "");
                shouldAutoPlay = player.getPlayWhenReady();
                player.release();
                player = null;
                trackSelector = null;
            }
        }

        public static boolean shouldAutoPlay;


        public void closeFragmentGift() {
            Log.i("VlogPlayer", "CloseFragment");
        }

        /**
         * DONE on the keyboard or the Enter key hides the keyboard and triggers the post button.
         * For DONE the first test short-circuits, so the key event is only read for other actions.
         * Any other action returns false and keeps the default handling.
         */
        private void initCommentPublishing() {
            Log.i(TAG, "init editText listener");
            commentTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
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
                public void onClick(View v) {
                    Log.e(TAG, "onClick: post button " );
                    // Empty text is ignored. sendComment reads id_vlog_comments before
                    // hideReplyComment resets it to 0, so a reply goes to the chosen comment.
                    if (commentTxt.getText() != null && commentTxt.getText().length() != 0) {
                        Log.i("IDVLOG", String.valueOf(id_vlog));
                        Log.i("IDVLOGCOMMENT", String.valueOf(id_vlog_comments));
                        sendComment(id_vlog, id_vlog_comments, String.valueOf(commentTxt.getText()));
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
         * Detects the soft keyboard from the height difference between the root view and the
         * visible frame. For example, a 1920 px root with a 1100 px visible frame gives 820 > 200,
         * so it counts as shown. The listener is added once per view creation and removed in
         * onDestroyView.
         */
        private void initGlobalLayoutListener() {
            // The listener is attached to the activity's content view, which every page shares.
            // That is why onDestroyView has to remove it.
            final View root = getActivity().findViewById(android.R.id.content);
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    Rect r = new Rect();
                    root.getWindowVisibleDisplayFrame(r);

                    int heightDiff = root.getRootView().getHeight() - (r.bottom - r.top);
                    if (heightDiff > 200) { // if more than 200 pixels, its probably a keyboard...
                        isKeyboardShown = true; // keyboard has opened
                        if(commentTxt!=null) {
                            commentTxt.setCursorVisible(true);
                        }
                    } else {
                        isKeyboardShown = false;
                        if(commentTxt!=null) {
                            commentTxt.setCursorVisible(false);
                        }
                    }
                }
            };
            root.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // getActivity can be null after detach, and without the removal a destroyed page's
            // listener would keep running on the shared content view. Clearing the field makes a
            // second call do nothing.
            if (globalLayoutListener != null && getActivity() != null) {
                View root = getActivity().findViewById(android.R.id.content);
                if (root != null) {
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                }
                globalLayoutListener = null;
            }
        }

        private void hideKeyboardIfOpened() {
            if(commentTxt!=null) {
                commentTxt.setCursorVisible(false);
            }
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard is hidden only when the layout listener last saw it open.
            if (isKeyboardShown) {
                imm.hideSoftInputFromWindow(commentTxt.getWindowToken(), 0);
            }
        }

        /**
         * Stores the comment being answered and its group and child positions, then shows the
         * reply bar with the username. The next post sends id_comment as the parent.
         */
        public void showReplyComment(int id_comment, String username, int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            id_vlog_comments = id_comment;
            replyLayout.setVisibility(View.VISIBLE);
            targetReply.setText(username);
        }

        public void hideReplyComment() {
            id_vlog_comments = 0;
            replyLayout.setVisibility(View.GONE);
            targetReply.setText("");
        }

        /**
         * Reads the token again from preferences rather than using the activity's copy. After
         * success, this page's comment list is cleared and loaded again from page 1.
         */
        public void sendComment(int id_vlogs, int id_vlog_comments, String comment) {
            // The token is read from preferences at each call, not taken from the activity's
            // field.
            prefs = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
            String authorization = prefs.getString("authorization", null);
            RetrofitServiceGeneratorNewApi
                    .createService(ServiceApi.class)
                    .addComment(authorization, id_vlogs, id_vlog_comments, comment).enqueue(new Callback<CommentResponse>() {
                @Override
                public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                    if (response.code() == 200) {
                        String json1 = new GsonBuilder().setPrettyPrinting().create().toJson(response.body().getSuccess());
                        Log.w("responseReply =>", json1);
                        // Clears the current list and redraws it before reloading from page 1.
                        // commentListAdapter must already exist, so a comment list must have
                        // loaded before.
                        commentItems.clear();
                        commentListAdapter.notifyDataSetChanged();
                        getCommentItems();
                    } else if (response.code() == 401) {
                        Log.i(TAG, "401, sendComment");
                        Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert),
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
                public void onFailure(Call<CommentResponse> call, Throwable t) {
                    Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert),
                            getResources().getString(R.string.error_msg));
                }
            });
        }

        /**
         * Loads up to 100 comments and rebuilds this page's list. The server order is reversed
         * before display.
         */
        public void getCommentItems() {
            ServiceApi apiService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
            // Uses HomepageActivity's token and fetches page 1 with a limit of 100.
            Call<CommentListResponse> call = apiService.getVlogComment(HomepageActivity.authorization, id_vlog, 1, 100);
            call.enqueue(new Callback<CommentListResponse>() {
                @Override
                public void onResponse(Call<CommentListResponse> call, Response<CommentListResponse> response) {
                    String json1 = new GsonBuilder().setPrettyPrinting().create().toJson(response);
                    Log.w("CommentList =>", json1);
                    if (response.code() == 200) {
                        if (response.body().getMessage().equals("Vlog comment list.")) {
                            List<com.raltetix.mlive.vlog.model.Success> photoCommentList = response.body().getSuccess();
                            // A new list each time, so the adapter built below holds only this
                            // response's comments.
                            commentItems = new ArrayList<>();

                            for (int x = 0; x < photoCommentList.size(); x++) {
                                com.raltetix.mlive.vlog.model.Success item = photoCommentList.get(x);
                                List<SubComment> subComment = item.getSubComment();
                                Log.i("id", String.valueOf(item.getIdVlogComments()));
                                Log.i("date", item.getVlogCommentsDate());
                                Log.i("comment", item.getVlogCommentsMessage());
                                Log.i("idUser", String.valueOf(item.getIdUsers()));
                                Log.i("idVlog", String.valueOf(item.getIdVlogs()));
                                Log.i("avatar", item.getUsersAvatar());
                                Log.i("username", item.getUsersName());
                                Log.i("firtsName", item.getUsersFirstName());
                                Log.i("lastName", item.getUsersLastName());
                                Log.i("username", item.getUsersName());
                                String json3 = new GsonBuilder().setPrettyPrinting().create().toJson(subComment);
                                Log.w("subComment =>", json3);

                                // Each top-level comment is copied with its sub-comments attached.
                                // The sub-comments become the expandable children.
                                commentItems.add(new com.raltetix.mlive.vlog.model
                                        .Success
                                        (
                                                item.getIdVlogComments(),
                                                item.getVlogCommentsDate(),
                                                item.getVlogCommentsTime(),
                                                item.getVlogCommentsMessage(),
                                                item.getIdUsers(),
                                                item.getIdVlogs(),
                                                item.getUsersAvatar(),
                                                item.getUsersName(),
                                                item.getUsersFirstName(),
                                                item.getUsersLastName(),
                                                subComment
                                        ));

                            }

                            // The server order is reversed. Example: comments A, B, C are
                            // displayed as C, B, A.
                            Collections.reverse(commentItems);

                            // A new adapter is built only while the page is attached. Otherwise
                            // the previous adapter is set again.
                            if (getContext() != null && getActivity() != null) {
                                commentListAdapter = new CommentListAdapter(getActivity(), commentItems, getContext(), VlogPlayer.this);
                            }
                            ExpandList.setAdapter(commentListAdapter);
                            Log.i("sizecomment", String.valueOf(commentItems.size()));
                            // Passing group 0 counts group 0's children whenever that group is
                            // collapsed, as if it were about to expand.
                            if (ExpandList.getCount() > 0) {
                                setListViewHeight(ExpandList, 0);
                            }
                            // getCount returns the list's visible rows, so expanded replies are
                            // counted along with top-level comments.
                            totalComment.setText("Comment " + String.valueOf(ExpandList.getCount()));

                        } else {
                            Log.i(TAG, "Uknown Message");
                        }
                    } else if (response.code() == 401) {
                        Log.i(TAG, "401, getCommentItem");
                        Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert),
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
                public void onFailure(Call<CommentListResponse> call, Throwable t) {
                    Log.i("Response", t.getMessage());
                }
            });
        }

        /**
         * Records a share of this vlog with a fixed 2 as the first value and uses
         * HomepageActivity's token. The result is only logged.
         */
        public void shareVlog() {
            ServiceApi apiService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
            Call<JsonObject> shareCall = apiService.shareVlog(HomepageActivity.authorization, 2, id_vlog);
            shareCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e(TAG, "onResponse: share " + response.code());
                    if (response.code() == 200) {
                        if (response.body().get("message").getAsString().equals("Data successfully added.")) {
                            JsonObject share = response.body().get("success").getAsJsonObject();
                            Log.e(TAG, "onResponse: share " + share);

                        } else {
                            Log.e(TAG, "Uknown Message");
                        }
                    } else if (response.code() == 401) {
                        Log.e(TAG, "401, getCommentItem");
                        Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert),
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
                    Log.e("Response", t.getMessage());
                }
            });
        }

        /**** Sets the list height to the measured height of its groups and
         **** of the children of the groups that will be expanded. ****/
        private void setListViewHeight(ExpandableListView listView,
                                       int group) {
            // A group's children are counted when its expanded state differs from "is the clicked
            // group", which is the state after the click flips it. Example: three groups of 100 px
            // each, clicking collapsed group 1 that has two 50 px children, with 2 px dividers,
            // gives 300 + 100 + 2 × 2 = 404 px.
            ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
            int totalHeight = 0;
            // EXACTLY fixes each row to the list's width, and UNSPECIFIED lets each row report its
            // natural height.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                    View.MeasureSpec.EXACTLY);
            for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                View groupItem = listAdapter.getGroupView(i, false, null, listView);
                groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                totalHeight += groupItem.getMeasuredHeight();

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
            // An empty list gives 0 + divider × (0 − 1), which is negative, so the minimum of 200
            // px is used instead.
            if (height < 10)
                height = 200;
            params.height = height;
            listView.setLayoutParams(params);
            listView.requestLayout();


        }

        /**
         * The server toggles the like, and the response sets both checkboxes, the shown counts,
         * status_like and the vlog item's fields. The token is read from preferences at each call.
         */
        public void likeUnlikeVlog(int id) {
            prefs = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
            String authorization = prefs.getString("authorization", null);
            RetrofitServiceGeneratorNewApi
                    .createService(ServiceApi.class)
                    .likeOrUnlikeVlog(authorization, id).enqueue(new Callback<ModelLikeUnlike>() {
                @Override
                public void onResponse(Call<ModelLikeUnlike> call, Response<ModelLikeUnlike> response) {
                    if (response.code() == 200) {
                        com.raltetix.mlive.vlog.model.like_unlike_vlog.Success success = response.body().getSuccess();

                        likeBtn.setChecked(success.getStatusLike());
                        likeBtnOverlay.setChecked(success.getStatusLike());
                        vlogItem.setVlogsStatusLike(success.getStatusLike());
                        vlogItem.setVlogsTotalLike(success.getTotalLike());
                        likeCount.setText(String.valueOf(success.getTotalLike()));
                        likeCountOverlay.setText(String.valueOf(success.getTotalLike()));
                        status_like = success.getStatusLike();

                    } else if (response.code() == 401) {
                        Log.i(TAG, "401, likeOrUnlikeVlog");
                        Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert),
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
                public void onFailure(Call<ModelLikeUnlike> call, Throwable t) {
                    Log.e("onFailure", t.getMessage());
                }
            });

        }

        //follow or unfollow
        public void clickFollowOrUnfollowButton(boolean follow, int id_user) {
            // One call object is built first. It is enqueued after confirmation when follow is
            // true, which means the page currently follows and this is an unfollow. It is enqueued
            // right away when follow is false.
            String authorization = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE).getString("authorization", null);
            Call<JsonObject> followCall = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).clickFollowUnfollow(authorization, id_user);
            if (follow) {
                // alert dialog for unfollow
                final Dialog alertDialog = new Dialog(getActivity());
                alertDialog.setContentView(R.layout.alert_unblock_dialog);
                TextView txtTitle = (TextView) alertDialog.findViewById(R.id.txt_title);
                TextView txtMessage = (TextView) alertDialog.findViewById(R.id.txt_message);
                Button btnOk = (Button) alertDialog.findViewById(R.id.btn_positif);
                Button btnNo = (Button) alertDialog.findViewById(R.id.btn_cancel);
                txtTitle.setText(Rabbit.zg2uni("Message"));
                txtMessage.setText(Rabbit.zg2uni("Are you sure you want to unfollow?"));
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        isShown = false;
                    }
                });
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        followCall.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                Log.e(TAG, "onResponse: follow " + response.code());

                                if (response.code() == 200) {
                                    String message = String.valueOf(response.body().get("message").getAsString());
                                    Log.e(TAG, "onResponse: " + response.body().get("message"));
                                    // The page changes to not following only on this exact
                                    // message. Any other reply leaves the button showing
                                    // Following.
                                    if (message.equals("Unfollow successfully.")) {
                                        status_following = false;
                                        vlogItem.setStatusFollowing(false);
                                        setBtnFollow(false);

                                    }

                                } else if (response.code() == 401) {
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
                                Log.e(TAG, t.getMessage());

                            }
                        });
                    }
                });

                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
                wmlp.gravity = Gravity.CENTER;
                wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wmlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

                alertDialog.getWindow().setAttributes(wmlp);

                // Neither an outside tap nor the back key closes it, so only the two buttons can.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.show();
            } else {
                followCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.e(TAG, "onResponse: follow " + response.code());

                        if (response.code() == 200) {
                            String message = String.valueOf(response.body().get("message").getAsString());
                            Log.e(TAG, "onResponse: " + response.body().get("message"));
                            if (message.equals("Follow successfully.")) {
                                setBtnFollow(true);
                                status_following = true;
                                vlogItem.setStatusFollowing(true);
                            } else {
                                // Any message other than the follow confirmation marks the user as
                                // not following and sets the button back from Following, which
                                // was set on tap.
                                status_following  = false;
                                setBtnFollow(false);
                            }

                        } else if (response.code() == 401) {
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
                        Log.e(TAG, t.getMessage());

                    }
                });
            }


        }

        /**
         * Loads page 1 with up to 10 report reasons, without a token. On the exact message the
         * list is replaced and shown. Failures are ignored.
         */
        public void getReportData() {
            ServiceApi serviceApi = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
            Call<ReportList> reportCall = serviceApi.getReportReasonData(1, 10);
            reportCall.enqueue(new Callback<ReportList>() {
                @Override
                public void onResponse(Call<ReportList> call, Response<ReportList> response) {
                    if (response.code() == 200) {
                        Log.e(TAG, "onResponse: " + response.body().getSuccess());
                        if (response.body().getMessage().equals("Report reason list.")) {
                            reportData.clear();
                            reportData.addAll(response.body().getSuccess());
                            String json1 = new GsonBuilder().setPrettyPrinting().create().toJson(response.body().getSuccess());
                            Log.w("reportData =>", json1);

                            showReportDialog(reportData);
                        }
                    } else if (response.code() == 401) {
                        Log.i(TAG, "401, getReportData");
                        Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert),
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

                }
            });


        }

        /**
         * Tells the owner that gifts to their own vlog are not allowed. Both buttons are hidden.
         * The dialog keeps the default cancelable setting, so the back key closes it.
         */
        private void dialogCantSendGift() {
            Log.i("callDialog", "own video");
            try {
                final Dialog errorHandler = new Dialog(getContext());
                errorHandler.setContentView(R.layout.alert_unblock_dialog);
                TextView title = (TextView) errorHandler.findViewById(R.id.txt_title);
                TextView message = (TextView) errorHandler.findViewById(R.id.txt_message);
                Button btnCancel = (Button) errorHandler.findViewById(R.id.btn_cancel);
                Button btnPositif = (Button) errorHandler.findViewById(R.id.btn_positif);
                title.setText(Rabbit.zg2uni("Message"));
                message.setText(Rabbit.zg2uni("Cannot send Gift to your own Vlog !"));
                btnCancel.setVisibility(View.GONE);
                btnPositif.setVisibility(View.GONE);

                errorHandler.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams wmlp = errorHandler.getWindow().getAttributes();
                wmlp.gravity = Gravity.CENTER;
                wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wmlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

                errorHandler.show();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        /**
         * Any HTTP response, whatever its code, shows the block-success alert. Only a network
         * failure shows the error alert.
         */
        private void sendBlockUserRequest(int idUsersReported) {
            String authorization = getContext().getSharedPreferences("User", Context.MODE_PRIVATE).getString("authorization", null);
            ServiceApi serviceVlog = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
            Call<ReportSendSuccessModel> reportCall = serviceVlog.sendBlockUserRequest(authorization, idUsersReported);
            reportCall.enqueue(new Callback<ReportSendSuccessModel>() {
                @Override
                public void onResponse(Call<ReportSendSuccessModel> call, Response<ReportSendSuccessModel> response) {
                    Log.e(TAG, "onResponse: " + response.code());
                    Data.dialogAlert(getActivity(), getResources().getString(R.string.alert), "Block User Success!");

                }

                @Override
                public void onFailure(Call<ReportSendSuccessModel> call, Throwable t) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    Data.dialogAlert(getActivity(), getResources().getString(R.string.alert), "Error Occurred!");

                }
            });

        }

        /**
         * Choosing a reason opens the confirmation for that reason and closes the list.
         */
        private void showReportDialog(final List<ReportModel> itemReported) {
            reportAdapter = new ReportAdapter(getActivity(), itemReported);
            // create new dialog
            DialogPlus dialog = DialogPlus.newDialog(getContext())
                    .setAdapter(reportAdapter)
                    .setHeader(R.layout.header_report_vlog)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                            showConfirmDialog("Report This User", "Are you sure want to report this user ?", itemReported.get(position));
                            dialog.dismiss();
                        }
                    })
                    .setExpanded(true)
                    .create();

            dialog.show();
        }

        /**
         * Does nothing while isShown is true. isShown is set after show, and either button clears
         * it. OK sends the chosen reason for this vlog.
         */
        private void showConfirmDialog(String title, String message, final ReportModel item) {

            if (!isShown) {
                final Dialog alertDialog = new Dialog(getActivity());
                alertDialog.setContentView(R.layout.alert_unblock_dialog);
                TextView txtTitle = (TextView) alertDialog.findViewById(R.id.txt_title);
                TextView txtMessage = (TextView) alertDialog.findViewById(R.id.txt_message);
                Button btnOk = (Button) alertDialog.findViewById(R.id.btn_positif);
                Button btnNo = (Button) alertDialog.findViewById(R.id.btn_cancel);
                txtTitle.setText(Rabbit.zg2uni(title));
                txtMessage.setText(Rabbit.zg2uni(message));
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        isShown = false;
                    }
                });
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        isShown = false;
                        sendReportDataToServer(item.getIdReportReason());
                    }
                });

                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
                wmlp.gravity = Gravity.CENTER;
                wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wmlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

                alertDialog.getWindow().setAttributes(wmlp);

                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.show();
                isShown = true;
            }


        }
        /**
         * Refreshes this page's fields from the server. id_vlog and id_user are replaced too, so
         * later requests from this page use the server's values. isOwnVideo is not recomputed. The
         * views are redrawn only while the page is attached.
         */
        public void getDetailVlog(Integer idUser , Integer idVlog){
            Log.i("getDetailVlog", "" +idUser +" "+idVlog );
            ServiceApi apiService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
            Call<ModelDetailVlog> call = apiService.getDetailVlog(HomepageActivity.authorization, idUser, idVlog);
            call.enqueue(new Callback<ModelDetailVlog>() {
                @Override
                public void onResponse(Call<ModelDetailVlog> call, Response<ModelDetailVlog> response) {
                    String json1 = new GsonBuilder().setPrettyPrinting().create().toJson(response);
                    Log.i("detailVlog =>", json1);
                    if (response.code() == 200) {
                        if (response.body().getMessage().equals("Detail vlog.")) {
                            com.raltetix.mlive.vlog.model.detail_vlog.Success success = response.body().getSuccess();
                            link  = success.getVlogs().getVlogsUrl();
                            id_vlog = success.getVlogs().getIdVlogs();
                            vlog_thumbnail = success.getVlogs().getVlogsThumbnail();
                            id_user = success.getIdUsers();
                            profil_pic = success.getUsersAvatar();
                            username = success.getUsersName();
                            title =  success.getVlogs().getVlogsDescription();
                            total_view = success.getVlogs().getVlogsTotalView();
                            total_like = success.getVlogs().getVlogsTotalLike();
                            date_uploaded = success.getVlogs().getVlogsDate();
                            time_uploaded = success.getVlogs().getVlogsTime();
                            status_following = success.getStatusFollowing();
                            status_like = success.getVlogs().getVlogsStatusLike();
                            vloggerName  = success.getUsersFirstName()+" "+success.getUsersLastName();
                            totalGiftCount = success.getVlogs().getTotalGift();
                            totalGiftCoin = success.getVlogs().getTotalCoin();
                            if(isAdded()) {
                                setValue();
                            }

                        } else {
                            Log.i(TAG, "Uknown Message");
                        }
                    } else if (response.code() == 401) {
                        Log.i(TAG, "Token Expire");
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
                public void onFailure(Call<ModelDetailVlog> call, Throwable t) {
                    Log.i("ResponseVlog", t.getMessage());

                }
            });
        }

        /**
         * reason must be a decimal integer string. It reports the vlogger and this vlog with a
         * fixed 2. 200 with the exact message shows a success toast, 400 shows the
         * already-reported toast, and 401 does nothing.
         */
        public void sendReportDataToServer(String reason) {
            String authorization = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE).getString("authorization", null);
            ServiceApi apiService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
            Call<ReportSendSuccessModel> reportCall = apiService.sendReportDataToServer(authorization, id_user, 2, Integer.parseInt(reason), id_vlog);
            reportCall.enqueue(new Callback<ReportSendSuccessModel>() {
                @Override
                public void onResponse(Call<ReportSendSuccessModel> call, Response<ReportSendSuccessModel> response) {
                    Log.e(TAG, "onResponse: report user " + response.code());
                    if (response.code() == 200) {
                        if (response.body().getMessage().equals("Successfully reporting.")) {

                            Toast.makeText(getContext(), "Report send successfully !", Toast.LENGTH_LONG).show();
                        }
                    } else if (response.code() == 400) {
                        Toast.makeText(getContext(), "You have already reported this users today.", Toast.LENGTH_LONG).show();
                    } else if (response.code() == 401) {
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
                public void onFailure(Call<ReportSendSuccessModel> call, Throwable t) {
                    if (t != null) {
                        Log.e(TAG, "onFailure: " + t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Builds a new VlogPlayer for each position from the list passed in. The pager's state adapter
     * saves and destroys pages that leave the offscreen window. getCount follows the size of the
     * same list object.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {
        ArrayList<VlogList> vlogItems;
        SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

        public MyAdapter(FragmentManager fm, ArrayList<VlogList> items) {
            super(fm);
            vlogItems = items;
        }

        @Override
        public int getCount() {
            return vlogItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            return VlogPlayer.newInstance(position, vlogItems.get(position));
        }
    }

    /**
     * Keeps one page on each side alive and opens the start page. It seeds vloggerId and vlogId so
     * the gift panel has a target before any page reports that it is visible.
     */
    private void setupViewPager(ArrayList<VlogList> vlogList) {
        mAdapter = new MyAdapter(getSupportFragmentManager(), vlogList);

        mPager = (ViewPager) findViewById(R.id.viewpager);
        mPager.setOffscreenPageLimit(1);
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(position);
        vloggerId = vlogList.get(position).getIdUsers();
        vlogId = vlogList.get(position).getIdVlogs();


        // The page listener only logs. Gift targets and playback follow setUserVisibleHint
        // instead.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("onPageScrolled", String.valueOf(position));

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("onPageSelected", String.valueOf(position));
                Log.i("currentFragment", String.valueOf(getVisibleFragment()));

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("ScrollStateChanged", String.valueOf(state));
            }
        });
    }

    /**
     * Returns the first fragment in the manager's list that reports isVisible, or null when there
     * is none or the list is null.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible())
                    return fragment;
            }
        }
        return null;
    }
}
