/*
 * Plays a live HLS stream in a TextureView through DemoPlayer and handles leaving the room.
 * onCreate reads the broadcaster's details from intent extras into static fields, builds the
 * playlist URL from a stored host and the stream hash, and requests the broadcaster's profile.
 * onResume, the surface callbacks and the retry handlers all go through onSurfaceTextureAvailable,
 * which creates, prepares and attaches the player. Player state changes toggle the buffering
 * image, and an idle state opens a reconnect dialog. The exit paths release the player, post a
 * leave request that publishes a disconnect message through the overlay's PubNub client, and open
 * LiveEndedActivity with the profile fields fetched earlier.
 */
package com.raltetix.mlive.live;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.FacebookSdk;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.Utils;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.metadata.id3.GeobFrame;
import com.google.android.exoplayer.metadata.id3.Id3Frame;
import com.google.android.exoplayer.metadata.id3.PrivFrame;
import com.google.android.exoplayer.metadata.id3.TxxxFrame;
import com.google.android.exoplayer.util.DebugTextViewHelper;
import com.google.android.exoplayer.util.Util;
import com.google.gson.GsonBuilder;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.EventNotification;
import com.raltetix.mlive.live.player.DemoPlayer;
import com.raltetix.mlive.live.player.HlsRendererBuilder;
import com.raltetix.mlive.model.CashShopList;
import com.raltetix.mlive.model.ShowGiftImage;
import com.raltetix.mlive.phone_number_registration.SelectLoginActivity;
import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.model.ViewersModel;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.profile.ProfileData;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.stream.message.MessageStackHandler;
import com.raltetix.mlive.stream.message.PubnubMessage;
import com.raltetix.mlive.stream.model.Stream_Value;
import com.raltetix.mlive.stream.util.HeartAnimator;
import com.raltetix.mlive.stream.util.LikesAnimator;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.DataStorage;
import com.raltetix.mlive.util.Database;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.wasabeef.blurry.Blurry;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for player state and errors, ID3 metadata, audio capability
 * changes and TextureView surface events, so all playback callbacks arrive here.
 */
public class ExoPlayerActivity extends AppCompatActivity implements DemoPlayer.Listener,
        DemoPlayer.Id3MetadataListener, AudioCapabilitiesReceiver.Listener, TextureView.SurfaceTextureListener,
        View.OnClickListener {

    public static final String TAG = "ExoPlayerActivity";

    /**
     * Optional intent extra read in onResume; when present it replaces the content type inferred
     * from the URI.
     */
    public static final String CONTENT_TYPE_EXTRA = "content_type";
    /**
     * Intent extra copied into contentId in onResume.
     */
    public static final String CONTENT_ID_EXTRA = "content_id";
    /**
     * Intent extra copied into provider in onResume.
     */
    public static final String PROVIDER_EXTRA = "provider";

    /**
     * Extra key whose non-empty value replaces the URI's last path segment when inferContentType
     * picks a content type.
     */
    private static final String CONTENT_EXT_EXTRA = "type";

    private static final int ERROR_DIALOG_REQUEST_CODE = 1;
    private static final int MENU_GROUP_TRACKS = 1;

    /**
     * Process-wide cookie store; the static block limits it to cookies from the original server,
     * and onCreate installs it as the default CookieHandler.
     */
    private static final CookieManager defaultCookieManager = new CookieManager();
    private static final int ID_OFFSET = 2;

    /**
     * Static lists created once in the static initializer and shared by every instance in the
     * process.
     */
    public static ArrayList<CashShopList> cashShopLists;
    public static ArrayList<CashShopList> hotlists;

    Context mContext;

    @BindView(R.id.container_fragment)
    FrameLayout fragmentContainer;

    @BindView(R.id.texture_holder)
    FrameLayout textureViewHolder;

    @BindView(R.id.texture_view)
    TextureView textureView;

    @BindView(R.id.parent_layout)
    RelativeLayout mainLayout;

    /**
     * Static client, set to null in onDestroy; the leave request publishes through
     * FragmentOverlayInfo.pubnub instead.
     */
    public static Pubnub pubnub;
    public static PubnubUserSender pubnubUserSender;
    public static Success userData;

    /**
     * Static broadcaster details filled from intent extras in onCreate, so they outlive the
     * activity. rtsp holds the HTTP HLS playlist URL built there.
     */
    public static String profilePic, nickName, fullName, location,
            broadcaster_id, broadcast_id, rtsp;
    String bcID;
    private String cashShopName;

    /**
     * Static counts read from intent extras, each defaulting to 0 when the extra is absent.
     */
    public static int broadcaster_coin;
    public static int following;
    public static int follower;

    /**
     * Shared PubNub callback whose two methods only delegate to the superclass; it is passed to
     * the disconnect publish in executeLeaveRequest.
     */
    public static com.pubnub.api.Callback pubnubCallback;
    List<EventNotification> listEvents = new ArrayList<>();

    /**
     * Set true in onResume and after a granted permission, but onSurfaceTextureAvailable passes
     * true to the player directly.
     */
    public boolean playWhenReady = false;

    private AspectRatioFrameLayout videoFrame;
    private TextView playerStateTextView;

    @BindView(R.id.broadcaster_profile_layout)
    RelativeLayout broadcasterProfileLayout;

    @BindView(R.id.broadcater_profile_image)
    ImageView broadcasterProfileImage;

    @BindView(R.id.buffering_img)
    ImageView bufferingImg;

    private View shutterView;

    private MessageStackHandler messageStackHandler;

    private DebugTextViewHelper debugViewHelper;
    private TextView debugTextView;

    /**
     * Null whenever no player exists; onSurfaceTextureAvailable creates one when it is null, and
     * releasePlayer sets it back to null.
     */
    private DemoPlayer player;
    /**
     * videoSurface wraps videoSurfaceTexture; both are replaced together only when a different
     * texture arrives, and the surface is released in onDestroy.
     */
    private Surface videoSurface;
    private SurfaceTexture videoSurfaceTexture;
    /**
     * Set true when a player is created and after onError, so the next onSurfaceTextureAvailable
     * calls prepare exactly once.
     */
    private boolean playerNeedsPrepare;

    /**
     * Saved by releasePlayer and passed to seekTo when the player is recreated.
     */
    private long playerPosition;
    protected ViewGroup container;

    /**
     * Built from the host and hash in onCreate, replaced in onResume by the intent's data URI when
     * one exists, and read by getRendererBuilder.
     */
    private Uri contentUri;
    private int contentType;
    private String contentId;
    private String provider;

    private EventLogger eventLogger;
    private AlertDialog dialog;

    /**
     * When false, onPause releases the player instead of keeping audio running in the background.
     */
    private boolean enableBackgroundAudio;
    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    private boolean mRetryProviderInstall;

    private String url = "http://live-host.example/";

    /**
     * Stream host read from the PREF_WOWZA preferences in onCreate and inserted into the playlist
     * URL.
     */
    private String WOWZA_HOST;
    public String hash;
    private int intContentCategoryId = 1;
    private String streamUrl = null;

    private static boolean isKeyboardShown;

    static {
        defaultCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        cashShopLists = new ArrayList<>();
        hotlists = new ArrayList<>();
        isKeyboardShown = true;
        pubnubCallback = new com.pubnub.api.Callback() {
            @Override
            public void successCallback(String channel, Object message) {
                super.successCallback(channel, message);
            }

            @Override
            public void errorCallback(String channel, PubnubError error) {
                super.errorCallback(channel, error);
            }
        };
    }

    private static final float BLUR_RADIUS = 25f;
    /**
     * While this is null, callShowGiftMethod does nothing.
     */
    private LikesAnimator likesAnimator;
    private int size;
    private int velocitySlow, velocityNormal;

    public AlertDialog.Builder alert;
    private ProfileData profilData;
    private String u_id;
    private String u_token;
    public String firstName, lastName, userAvatar, userNickname, userBio, userCity;
    public Integer followerCount, followingCount, nutsCount, total_viewer;
    private boolean isFansFollow;
    Dialog conDialog;
    Dialog exitDialog;
    private String authorization;
    private TextView tvFollow;
    private ImageView plusIcon;
    private HeartAnimator heartAnimator;
    private Success broadcasterData;
    public int broadcasterId;
    private LinearLayout btnReport;
    private ViewerListAdapter adapterLiveViewer;
    private Stream_Value stream;
    private int broadcasterCoin, userCoin;
    private boolean bIsFollow;
    DialogPlusBuilder dialogPlusBuilder;
    private DialogPlus dialogPlus;
    private LinearLayout btnFollow;
    /**
     * Restored from the flag preferences when the activity starts without extras.
     */
    private int currentPosition = 0;
    /**
     * Set true on every exit path just before finish.
     */
    private boolean isFinished = false;
    private int viewer_limit = 100;
    private String streamName;
    List<ViewersModel> connect_set = new ArrayList<>();

    /**
     * Only written to the log in callShowGiftMethod.
     */
    int delay = 2500;
    /**
     * Moves from 0 to 1 on the first READY state and stays there.
     */
    int snackCount = 0;
    public ImageView progressBar;
    /**
     * Its size is sent as total_viewer when the stream-ended dialog is confirmed.
     */
    private List<ViewersModel> viewerData = new ArrayList<>();
    SQLiteDatabase database;
    SharedPreferences prefs;

    /**
     * Loaded from the data-usage preferences at startup, default 0.
     */
    private float dataUsage = 0f;

    /**
     * Builds the video view and reads the user's credentials and the broadcaster's extras. It
     * starts the profile request and mounts the overlay fragment; playback itself starts from
     * onResume or the surface callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.exoplayer_activity);

        ButterKnife.bind(this);

        // The host defaults to an empty string when nothing was stored.
        SharedPreferences sharedPreferences = getSharedPreferences("PREF_WOWZA", Context.MODE_PRIVATE);
        WOWZA_HOST = sharedPreferences.getString("WOWZA_HOST", "");

        // W holds the screen height and H the width. The texture is sized W/4*3 wide and W tall, a
        // centred 3:4 portrait box. With a height of 1920 that gives 1440 by 1920; the division
        // comes first, so 1922 also yields 480*3 = 1440.
        int W = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        int H = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(W/4*3, W);
        params.gravity = Gravity.CENTER;
        textureView.setLayoutParams(params);
        // Registering the activity routes onSurfaceTextureAvailable and the other surface events
        // here.
        textureView.setSurfaceTextureListener(this);
        // mirror the video horizontally
        textureView.setScaleX(-1);

        // addView throws if the view already has a parent, so it is detached first when that
        // parent is the holder.
        if(textureViewHolder != null){
            textureViewHolder.removeView(textureView);
        }

        textureViewHolder.addView(textureView);

        // Installs the shared cookie manager only if it is not already the default, so repeated
        // launches keep one handler.
        if (CookieHandler.getDefault() != defaultCookieManager) {
            CookieHandler.setDefault(defaultCookieManager);
        }

        // The receiver calls onAudioCapabilitiesChanged when audio output changes; it is
        // unregistered in onDestroy.
        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(this, this);
        audioCapabilitiesReceiver.register();

        Log.i("ACTIVITY", "ExoPlayerActivity");

        mContext = this;

        // Keeps the keyboard hidden on entry and the screen awake while watching.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FacebookSdk.sdkInitialize(getApplicationContext());

        database = new Database(this).getDataBase();

        container = (ViewGroup) findViewById(R.id.parent_layout);

        conDialog = new Dialog(this);
        exitDialog = new Dialog(this);

        // Credentials saved at login; authorization is the header used by all three Retrofit calls
        // and is null if nothing was stored.
        SharedPreferences sharedPrefs = getSharedPreferences("User", Context.MODE_PRIVATE);
        u_id = sharedPrefs.getString("u_id", null);
        u_token = sharedPrefs.getString("u_token", null);
        authorization = sharedPrefs.getString("authorization", null);

        dataUsage = DataStorage.getDataUsagePref(this).getFloat("DATA_USAGE", 0f);

        // With extras, the broadcaster fields and stream URL are filled here; without them, only
        // the saved position is restored and contentUri stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            broadcaster_coin = getIntent().getIntExtra("broadcaster_coin", 0);
            following = getIntent().getIntExtra("following",0);
            follower = getIntent().getIntExtra("follower", 0);
            broadcaster_id = getIntent().getStringExtra("broadcaster_id");
            broadcast_id = getIntent().getStringExtra("broadcast_id");
            fullName = getIntent().getStringExtra("full_name");
            profilePic = getIntent().getStringExtra("profile_pic");
            nickName = getIntent().getStringExtra("nick_name");
            firstName = getIntent().getStringExtra("first_name");
            lastName = getIntent().getStringExtra("last_name");
            location = getIntent().getStringExtra("location");
            hash = getIntent().getStringExtra("hash");
            broadcasterCoin = getIntent().getIntExtra("usersCoin", 0);

            rtsp = "http://"+ WOWZA_HOST +":1935/live/" + hash + "/playlist.m3u8";

            contentUri = Uri.parse(rtsp);

            // The result is discarded; onResume computes contentType again from the intent.
            inferContentType(contentUri, CONTENT_EXT_EXTRA);

            // Animated image loaded into bufferingImg, which onStateChanged shows during buffering
            // and hides at READY.
            Glide.with(this)
                    .load(R.drawable.refresh_jump)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bufferingImg);

            // The profile picture is blurred with radius 3 and shown in the broadcaster layout,
            // which covers the video until the player first reaches READY.
            Picasso.with(this).load(profilePic).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    Blurry.with(getApplicationContext())
                            .radius(3)
                            .async()
                            .from(bitmap).into(broadcasterProfileImage);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    Log.e("Bitmap profil", "cant load");
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });

        } else {
            // Only the saved position is recovered; the static broadcaster fields keep whatever
            // values an earlier launch left.
            restoreFlag();
        }

        // Runs on both branches; broadcaster_id is static, so without extras this requests the id
        // left by an earlier launch, or null.
        getOtherProfile(broadcaster_id);

        // The overlay fragment is placed over the video in container_fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment, new FragmentOverlayContainer()).commit();
    }

    /**
     * Rains confetti bitmaps down across the whole container width, with fade-out, and lets the
     * user touch the pieces.
     */
    public void showLoveAnimation() {
        int pW = container.getWidth() / (new Random().nextInt(8)+1);
        int pH = container.getHeight();

        ConfettiSource confettiSource = new ConfettiSource(pW, pH);

        // numConfetti must be above zero, because Random.nextInt(0) throws when a piece is
        // generated.
        final List<Bitmap> allPossibleConfetti = Data.generateConfettiBitmaps(getResources());
        final Interpolator alphaInterpolator = Utils.getDefaultAlphaInterpolator();
        final int numConfetti = allPossibleConfetti.size();

        ConfettoGenerator confettoGenerator = new ConfettoGenerator() {
            @Override
            public Confetto generateConfetto(Random random) {
                final Bitmap bitmap = allPossibleConfetti.get(random.nextInt(numConfetti));
                return new BitmapConfetto(bitmap);
            }
        };

        final Resources res = getResources();
        // Size and velocities come from dimension resources and are cached in fields on every
        // call.
        this.size = res.getDimensionPixelSize(R.dimen.default_confetti_size);
        this.velocitySlow = res.getDimensionPixelOffset(R.dimen.default_velocity_slow);
        this.velocityNormal = res.getDimensionPixelOffset(R.dimen.default_velocity_normal);

        // The source is a line one confetto size above the top edge, from x = 0 to the container
        // width, so pieces enter from outside the view.
        ConfettiSource soruce = new ConfettiSource(0, -size, container.getWidth(), -size);
        // An emission duration of 3000 ms at 30 per second releases about 90 pieces.
        new ConfettiManager(getApplicationContext(), confettoGenerator, soruce, container)
                .setEmissionDuration(3000)
                .setEmissionRate(30)
                .setVelocityX(0, velocitySlow)
                .setVelocityY(velocityNormal, velocitySlow)
                .setRotationalVelocity(45, 20)
                .setRotationalAcceleration(30, 10)
                .setTargetRotationalVelocity(90)
                .enableFadeOut(Utils.getDefaultAlphaInterpolator())
                .setTouchEnabled(true)
                .setTouchEnabled(true)
                .animate();
    }

    /**
     * Shows a message that the stream ended. Its button opens LiveEndedActivity with the profile
     * fields filled by getOtherProfile, which are still null if that response has not arrived. It
     * then releases the player and finishes.
     */
    public void streamEndedDialog(final String brd_id) {
        final Dialog mDialog = new Dialog(this);
        mDialog.setContentView(R.layout.alert_dialog);

        TextView txtTitle = (TextView) mDialog.findViewById(R.id.txt_title);
        TextView txtMessage = (TextView) mDialog.findViewById(R.id.txt_message);

        Button btnPositif = (Button) mDialog.findViewById(R.id.btn_positif);

        txtTitle.setText(Rabbit.zg2uni("Message"));
        txtMessage.setText(Rabbit.zg2uni("Current stream has ended."));
        btnPositif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExoPlayerActivity.this, LiveEndedActivity.class);
                // brd_id is the caller's id, not the static broadcaster_id.
                intent.putExtra("broadcaster_id", String.valueOf(brd_id));
                intent.putExtra("first_name", firstName);
                intent.putExtra("last_name", lastName);
                intent.putExtra("profile_pic", userAvatar);
                intent.putExtra("status_follow", bIsFollow);
                intent.putExtra("nick_name", userNickname);
                intent.putExtra("user_bio", userBio);
                intent.putExtra("total_viewer", viewerData.size());
                startActivity(intent);
                mDialog.dismiss();
                releasePlayer();
                isFinished = true;
                finish();
            }
        });

        // A transparent background lets the dialog layout's own shape show.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Assigning the flags replaces every other window flag with only the dim-behind flag.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
    }

    /**
     * Plays the gift animation with the gift's count, name, image and sender. runOnUiThread runs
     * it at once on the UI thread and posts it otherwise.
     */
    private void callShowGiftMethod(final ShowGiftImage gift) {
        if(likesAnimator != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "timeduration:"+delay +",anim_duration:"+Data.gift_anim_duration);
                    likesAnimator.showLike(
                            gift.getItemCount(), gift.getItemName(), gift.getItemImage(), gift.getSenderUser());
                }
            });
        }
    }

    /**
     * Reads current_position from the flag preferences, defaulting to 0.
     */
    private void restoreFlag() {
        SharedPreferences prefs = getSharedPreferences("flag", MODE_PRIVATE);
        currentPosition = prefs.getInt("current_position", 0);
    }

    private void showCommentTextView() {
        findViewById(R.id.streaming_comment_field).setVisibility(View.VISIBLE);
    }

    /**
     * Fetches a user's profile asynchronously. On 200 with the exact message User profile it
     * copies the follow state, names, avatar, bio, counts and city into fields. On 401 it shows a
     * session-expired dialog, and on any other code it logs the server's message. Until the
     * response arrives, the fields keep their earlier values.
     */
    private void getOtherProfile(String id) {
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> userTokenResponse = service.getOtherProfile(authorization, id);
        userTokenResponse.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.e(ExoPlayerActivity.TAG, "onResponse: "+response.message());
                if (response.code() == 200) {

                    // Any other message text leaves every field unchanged.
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

                        Log.e(ExoPlayerActivity.TAG, "onResponse: status following "+bIsFollow);
                    }

                } else if (response.code() == 401) {
                    Data.dialogErrorHandler(ExoPlayerActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    try {

                        // The error body is parsed as JSON; a parse or read failure is only
                        // logged.
                        JSONObject json = new JSONObject(response.errorBody().string());
                        String msg = json.getString("message");
                        Log.i("Response", msg);
                    } catch (Exception ex) {
                        Log.i("Response", ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Log.e(ExoPlayerActivity.TAG, "onFailure: "+t.getMessage());
            }
        });
    }

    /**
     * dialogPlusBuilder must be assigned before this is called. A new DialogPlus is created on
     * every call.
     */
    public void showDialogListViewer(final Context context) {
        dialogPlus = dialogPlusBuilder.create();
        if (dialogPlus.isShowing()) {dialogPlus.dismiss();}
        dialogPlus.show();
    }

    /**
     * Shows the following or follow state through the icon, label and background. It picks Unicode
     * string resources when MDetect reports Unicode. plusIcon, tvFollow and btnFollow must be
     * assigned before the call.
     */
    private void followFansFunction(boolean bIsFollow) {
        Log.e(TAG, "followFansFunction: "+bIsFollow );
        if (bIsFollow) {
            plusIcon.setImageResource(R.drawable.following);
            if(MDetect.INSTANCE.isUnicode())
                tvFollow.setText(getResources().getString(R.string.following_un));
            else
                tvFollow.setText(R.string.following);
            tvFollow.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
            btnFollow.setBackgroundResource(R.drawable.gray_background);
        } else {
            plusIcon.setImageResource(R.drawable.follow_white);
            if(MDetect.INSTANCE.isUnicode())
                tvFollow.setText(getResources().getString(R.string.follow_un));
            else
                tvFollow.setText(R.string.follow);
            tvFollow.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
            btnFollow.setBackgroundResource(R.drawable.flat_selector);
        }
    }

    /**
     * Asks for confirmation before leaving. The profile is requested again first, but that call is
     * asynchronous, so the extras passed below may still hold the earlier response's values.
     */
    public void exitViewerRoom() {
        getOtherProfile(broadcaster_id);

        exitDialog.setContentView(R.layout.new_dialog);

        TextView tvTitle = (TextView) exitDialog.findViewById(R.id.txt_title);
        TextView txtMsg = (TextView) exitDialog.findViewById(R.id.txt_message);

        Button btnYes = (Button) exitDialog.findViewById(R.id.btn_negative);
        btnYes.setOnClickListener(this);

        Button btnNo = (Button) exitDialog.findViewById(R.id.btn_positif);

        tvTitle.setText(R.string.alert);
        txtMsg.setText("Are you sure you want to exit?");
        btnYes.setText(R.string.cancel);
        btnNo.setText(R.string.invitation_ok);

        // A view keeps one click listener, so this one replaces the activity set above; cancel
        // only closes the dialog.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        btnNo.setOnClickListener(this);
        // This listener likewise replaces the activity as the OK button's handler.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // Without a network connection the player keeps running and an error dialog is
                // shown instead of leaving.
                if (Data.isNetworkAvailabe(getApplicationContext())) {
                    // The player is released and the flag set before the leave request is queued;
                    // the request's callback can still arrive after finish.
                    releasePlayer();
                    isFinished = true;
                    executeLeaveRequest();
                    Intent intent = new Intent(ExoPlayerActivity.this, LiveEndedActivity.class);
                    intent.putExtra("broadcaster_id", String.valueOf(broadcasterId));
                    intent.putExtra("first_name", firstName);
                    intent.putExtra("last_name", lastName);
                    intent.putExtra("profile_pic", userAvatar);
                    intent.putExtra("status_follow", bIsFollow);
                    intent.putExtra("nick_name", userNickname);
                    intent.putExtra("user_bio", userBio);
                    // The viewer count comes from the overlay fragment's static list.
                    intent.putExtra("total_viewer", FragmentOverlayInfo.viewerData.size());
                    startActivity(intent);
                    finish();
                } else {
                    Data.dialogErrorHandler(ExoPlayerActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.no_internet_connection));
                }
            }
        });

        // The width, gravity and flag are changed on the window's live attributes object before
        // show.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = exitDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        exitDialog.show();
    }

    /**
     * Called when the player goes idle. Exit leaves the room as exitViewerRoom does but without a
     * network check, passing the static nickName and profilePic from the intent. Keep Connect
     * retries playback after 10 seconds.
     */
    public void badConnectionDialog() {
        conDialog.setContentView(R.layout.new_dialog);

        TextView tvTitle = (TextView) conDialog.findViewById(R.id.txt_title);
        TextView txtMsg = (TextView) conDialog.findViewById(R.id.txt_message);

        Button btnYes = (Button) conDialog.findViewById(R.id.btn_negative);
        btnYes.setOnClickListener(this);

        Button btnNo = (Button) conDialog.findViewById(R.id.btn_positif);

        tvTitle.setText("Message !");
        txtMsg.setText("Sorry, we are trying to re-connect to your broadcaster");
        btnYes.setText("Exit");
        btnNo.setText("Keep Connect");

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conDialog.dismiss();
                releasePlayer();
                isFinished = true;
                executeLeaveRequest();
                Intent intent = new Intent(ExoPlayerActivity.this, LiveEndedActivity.class);
                // The id is also stored in LiveEndedActivity's static field as well as in the
                // extra.
                LiveEndedActivity.broadcaster_id = broadcaster_id;
                intent.putExtra("broadcaster_id", broadcaster_id);
                intent.putExtra("first_name", firstName);
                intent.putExtra("last_name", lastName);
                intent.putExtra("status_follow", bIsFollow);
                intent.putExtra("nick_name", nickName);
                intent.putExtra("profile_pic", profilePic);
                intent.putExtra("total_viewer", FragmentOverlayInfo.viewerData.size());
                Log.e(TAG, "onClick: broadcaster " + broadcaster_id);
                startActivity(intent);
                finish();
            }
        });
        btnNo.setOnClickListener(this);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conDialog.dismiss();
                // After 10000 ms the surface callback runs again. An existing player is prepared
                // only if onError set playerNeedsPrepare, and the surface is reattached.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
                        onSurfaceTextureAvailable(surfaceTexture, textureView.getWidth(), textureView.getHeight());
                    }
                }, 10000);
            }
        });

        conDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = conDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // This clears the dim flag, so the screen behind is not darkened, unlike in the exit
        // dialog.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        conDialog.show();
    }

    /**
     * Back opens the exit confirmation instead of finishing right away.
     */
    @Override
    public void onBackPressed() {
        exitViewerRoom();
    }

    /**
     * Tells the server this viewer left. broadcast_id must be a decimal integer, or parseInt
     * throws before any request is made. On 200 with Viewer ended. it logs task 14 and publishes a
     * disconnect message on the channel named by broadcaster_id, then unsubscribes from all
     * channels.
     */
    public void executeLeaveRequest() {
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> randomFeed = service.leaveStream(authorization, Integer.parseInt(broadcast_id));

        randomFeed.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // The whole Retrofit response is serialized with Gson only for logging.
                Log.w("LeaveStream =>", new GsonBuilder().setPrettyPrinting().create().toJson(response));


                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Viewer ended.")) {
                        sendUserLog(14, "Leave Stream");

                        //send disconnect message
                        // The room's client and sender are the overlay's (FragmentOverlayInfo).
                        if(FragmentOverlayInfo.pubnub!=null) {
                            try {
                                Log.i("pubnub ", "generate disconnected message");
                                FragmentOverlayInfo.pubnub.publish(broadcaster_id, PubnubMessage.generateDisconnectedMessage(FragmentOverlayInfo.pubnubUserSender), pubnubCallback);
                                // All channels are left after the publish is queued, so the client
                                // stops receiving room messages.
                                FragmentOverlayInfo.pubnub.unsubscribeAll();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        Log.i("ExoPlayerActivity", "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    // A 401 is only logged here; sendUserLog is the call that sends the user to
                    // login.
                    Log.i("ExoPlayerActivity","Token Expire");
                } else {
                    try {
                        JSONObject json = new JSONObject(response.errorBody().string());
                        String msg = json.getString("message");
                        Log.i("Response", msg);
                    } catch (Exception ex) {
                        Log.i("Response", ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Log.e("ERROR : ", t.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // contentUri is overwritten with the intent's data URI when one is present. That value is
        // used for the permission check and content type; the player builder reads contentUri
        // when it is created.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Intent intent = getIntent();
            contentUri = intent.getData() != null ? intent.getData() : contentUri;
            Log.e("URL :", String.valueOf(contentUri));
            if (contentUri != null) {
                contentType = intent.getIntExtra(CONTENT_TYPE_EXTRA,
                        inferContentType(contentUri, intent.getStringExtra(CONTENT_EXT_EXTRA)));
            }
            // Both values are null when the extras do not carry them.
            contentId = intent.getStringExtra(CONTENT_ID_EXTRA);
            provider = intent.getStringExtra(PROVIDER_EXTRA);
        }

        // With no player, one is created here if the texture is ready; otherwise the surface
        // listener creates it when the texture appears. An existing player, kept only when
        // background audio was enabled, is brought back to the foreground.
        if (player == null) {
            // While permission is requested, creation waits; the permission dialog pauses the
            // activity, so the next onResume reaches this check again.
            if (!maybeRequestPermission()) {
                playWhenReady = true;
                if (textureView.isAvailable()) {
                    onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
                }
            }
        } else {
            player.setBackgrounded(false);
        }
    }

    /**
     * Releasing here saves the position, so the next onResume rebuilds the player and seeks back.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!enableBackgroundAudio) {
            releasePlayer();
        }
    }

    /**
     * Unregisters the audio receiver, releases the player and the Surface, and clears the static
     * PubNub reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        audioCapabilitiesReceiver.unregister();
        this.releasePlayer();
        if (videoSurface != null) {
            videoSurface.release();
        }
        pubnub = null;
    }

    // AudioCapabilitiesReceiver.Listener methods

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        // The renderers are built for the current audio capabilities, so a change rebuilds the
        // player while keeping its backgrounded flag. If the texture is unavailable, the player
        // stays null until the surface callback.
        if (player == null) {
            return;
        }
        boolean backgrounded = player.getBackgrounded();
        releasePlayer();
        if (textureView.isAvailable()) {
            onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
            player.setBackgrounded(backgrounded);
        }
    }

    // Permission request listener method

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked and the request code is ignored; a denial closes the
        // activity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission granted. Start playing.
            playWhenReady = true;
        } else {
            // Permission denied. Display an error.
            Toast.makeText(getApplicationContext(), R.string.storage_permission_denied, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    // Internal methods

    @TargetApi(23)
    private boolean maybeRequestPermission() {
        if (requiresPermission(contentUri)) {
            requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, 0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only on API 23 and above, for a local file URI, when storage read permission is not
     * granted; the HTTP playlist URL never qualifies.
     */
    @TargetApi(23)
    private boolean requiresPermission(Uri uri) {
        return Util.SDK_INT >= 23
                && Util.isLocalFileUri(uri)
                && checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Always builds an HLS renderer from contentUri, whatever contentType says; contentUri must be
     * non-null here.
     */
    private DemoPlayer.RendererBuilder getRendererBuilder() {
        String userAgent = Util.getUserAgent(this, "ExoPlayerDemo");
        return new HlsRendererBuilder(this, userAgent, contentUri.toString());
    }

    /**
     * Saves the position before release so a new player can seek back. The event logger lives and
     * ends with the player. A second call does nothing because player is null.
     */
    private void releasePlayer() {
        if (player != null) {
            playerPosition = player.getCurrentPosition();
            player.release();
            player = null;
            eventLogger.endSession();
            eventLogger = null;
        }
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        String text = "playWhenReady=" + playWhenReady + ", playbackState=";
        switch (playbackState) {
            case ExoPlayer.STATE_BUFFERING:
                text += "buffering";
                if (broadcasterProfileLayout.getVisibility() != View.VISIBLE) {
                    bufferingImg.setVisibility(View.VISIBLE);
                }
                break;
            case ExoPlayer.STATE_ENDED:
                text += "ended";
                break;
            case ExoPlayer.STATE_IDLE:
                text += "idle";
                // Idle is also the state before prepare and after a failure, and each entry shows
                // the dialog again.
                badConnectionDialog();
                break;
            case ExoPlayer.STATE_PREPARING:
                text += "preparing";
                break;
            case ExoPlayer.STATE_READY:
                text += "ready";
                broadcasterProfileLayout.setVisibility(View.GONE);
                bufferingImg.setVisibility(View.GONE);
                // Marks that READY has been reached at least once.
                if (snackCount == 0) { snackCount = 1; }
                break;
            default:
                text += "unknown";
                break;
        }
        Log.i("PlayerState : ", text);
    }

    /**
     * Turns DRM and decoder setup failures into a toast; other exceptions show nothing. In every
     * case the player is marked for another prepare.
     */
    @Override
    public void onError(Exception e) {
        String errorString = null;
        if (e instanceof UnsupportedDrmException) {
            // Special case DRM failures.
            UnsupportedDrmException unsupportedDrmException = (UnsupportedDrmException) e;
            // Below API 18 DRM is reported as unsupported; otherwise the reason picks unsupported
            // scheme or unknown error.
            errorString = getString(Util.SDK_INT < 18 ? R.string.error_drm_not_supported
                    : unsupportedDrmException.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                    ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown);
        } else if (e instanceof ExoPlaybackException
                && e.getCause() instanceof MediaCodecTrackRenderer.DecoderInitializationException) {
            // Special case for decoder initialization failures.
            MediaCodecTrackRenderer.DecoderInitializationException decoderInitializationException =
                    (MediaCodecTrackRenderer.DecoderInitializationException) e.getCause();
            // A null decoder name means no decoder was found: querying failed, a secure decoder
            // was needed, or none exists for the MIME type. A named decoder means it was found but
            // could not be created.
            if (decoderInitializationException.decoderName == null) {
                if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                    errorString = getString(R.string.error_querying_decoders);
                } else if (decoderInitializationException.secureDecoderRequired) {
                    errorString = getString(R.string.error_no_secure_decoder,
                            decoderInitializationException.mimeType);
                } else {
                    errorString = getString(R.string.error_no_decoder,
                            decoderInitializationException.mimeType);
                }
            } else {
                errorString = getString(R.string.error_instantiating_decoder,
                        decoderInitializationException.decoderName);
            }
        }
        if (errorString != null) {
            Toast.makeText(getApplicationContext(), errorString, Toast.LENGTH_LONG).show();
        }
        // The next onSurfaceTextureAvailable, such as the Keep Connect retry, calls prepare again
        // on the same player.
        playerNeedsPrepare = true;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                   float pixelWidthHeightRatio) {
        // Only logged; the view keeps the fixed 3:4 size set in onCreate.
        Log.i("onVideoSizeChanged", String.valueOf(width) + " " +  String.valueOf(height) + " " + String.valueOf(unappliedRotationDegrees));
    }

    @Override
    public void onId3Metadata(List<Id3Frame> id3Frames) {
        // Each frame is logged with the fields of its type: description and value for TXXX, owner
        // for PRIV, MIME type, filename and description for GEOB, and only the id for any other
        // type.
        for (Id3Frame id3Frame : id3Frames) {
            if (id3Frame instanceof TxxxFrame) {
                TxxxFrame txxxFrame = (TxxxFrame) id3Frame;
                Log.i("ExoPlayerActivity", String.format("ID3 TimedMetadata %s: description=%s, value=%s",
                        txxxFrame.id, txxxFrame.description, txxxFrame.value));
            } else if (id3Frame instanceof PrivFrame) {
                PrivFrame privFrame = (PrivFrame) id3Frame;
                Log.i("ExoPlayerActivity", String.format("ID3 TimedMetadata %s: owner=%s",
                        privFrame.id, privFrame.owner));
            } else if (id3Frame instanceof GeobFrame) {
                GeobFrame geobFrame = (GeobFrame) id3Frame;
                Log.i("ExoPlayerActivity", String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
                        geobFrame.id, geobFrame.mimeType, geobFrame.filename, geobFrame.description));
            } else {
                Log.i("ExoPlayerActivity", String.format("ID3 TimedMetadata %s", id3Frame.id));
            }
        }
    }



    /**
     * A non-empty extension wins: m3u8 becomes .m3u8. Otherwise the URI's last segment is used,
     * such as playlist.m3u8, and ExoPlayer's Util maps that name to a content type.
     */
    private static int inferContentType(Uri uri, String fileExtension) {

        String lastPathSegment = !TextUtils.isEmpty(fileExtension) ? "." + fileExtension
                : uri.getLastPathSegment();

        Log.i("laspathsegment", lastPathSegment);
        return Util.inferContentType(lastPathSegment);
    }

    /**
     * Called by TextureView and also directly from onResume, onAudioCapabilitiesChanged and the
     * retry handlers. A Surface is reused while the texture is the same. A new player seeks to the
     * saved position and gets the event logger, and prepare runs once per creation or error. The
     * surface is set and playback requested on every call.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        if(surfaceTexture != null){
            // A different texture gets a fresh Surface, and the previous Surface is released first
            // so it is not leaked.
            if (videoSurface == null || videoSurfaceTexture != surfaceTexture) {
                if (videoSurface != null) {
                    videoSurface.release();
                }
                videoSurface = new Surface(surfaceTexture);
                videoSurfaceTexture = surfaceTexture;
            }
            Surface surface = videoSurface;
            if (player == null) {
                player = new DemoPlayer(getRendererBuilder());
                player.addListener(this);
                player.setMetadataListener(this);
                // playerPosition is 0 for a first start and the saved position after a release.
                player.seekTo(playerPosition);
                playerNeedsPrepare = true;
                eventLogger = new EventLogger();
                eventLogger.startSession();
                player.addListener(eventLogger);
                player.setInfoListener(eventLogger);
                player.setInternalErrorListener(eventLogger);
           }
           if (playerNeedsPrepare) {
                player.prepare();
                playerNeedsPrepare = false;
            }
            player.setSurface(surface);
            player.setPlayWhenReady(true);
        }else{
            // surface not ready yet, retry later
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
                    onSurfaceTextureAvailable(surfaceTexture, textureView.getWidth(), textureView.getHeight());
                }
            }, 10000);
        }
    }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture itself, which lets
     * onSurfaceTextureAvailable reuse the same texture and Surface.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * No action; the dialog buttons that register the activity have their own listeners set right
     * after.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * Every item, including the first, gets a right offset of -20 pixels, so each next item is
     * drawn 20 pixels over the previous one.
     */
    private class OverlapDecoration extends RecyclerView.ItemDecoration {

        private final static int overlap = -20;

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

    /**
     * Records a user activity with a task code and message. A 401 sends the user to the login
     * screen and closes this activity, and other error codes log the server's message. Network
     * failures are ignored.
     */
    public void sendUserLog(int taskCode, final String taskMessage) {
        Log.e("ExoPlayerActivity", "sendUserLog: " + taskCode);
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> randomFeed = service.sendUserLog(authorization, taskCode, taskMessage);
        randomFeed.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.w("takslog =>", new GsonBuilder().setPrettyPrinting().create().toJson(response));

                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Activity successfully added.")) {
                        Log.i(ExoPlayerActivity.class.getSimpleName(), taskMessage);
                    }
                } else if (response.code() == 401) {
                    Log.i(TAG, "Token expire");
                    Intent intent = new Intent(ExoPlayerActivity.this, SelectLoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    try {
                        JSONObject json = new JSONObject(response.errorBody().string());
                        String msg = json.getString("message");
                        Log.i("Response", msg);
                    } catch (Exception ex) {
                        Log.i("Response", ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Returns true without checking bIsFollow or the fetched profile.
     */
    public boolean isFollowing() {
        return true;
    }
}
