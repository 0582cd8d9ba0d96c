/*
 * Hosts the camera preview and drives a live broadcast through the GoCoder SDK. onCreate starts
 * the SDK, attaches a camera view and shows the stream-creation fragment. Each onResume with
 * permissions granted calls getCameraResume, which builds the broadcaster, audio device and config
 * from stored server settings and restarts the preview. startStreaming then sends that config
 * under a stream name, and only works once that setup has run. SDK status and error callbacks come
 * back to this activity, which updates the UI, marks the live as active and schedules reconnect
 * attempts; closing paths end the broadcast and move to the live-ended screen.
 */
package com.raltetix.mlive.stream;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pubnub.api.Pubnub;
import com.raltetix.mlive.R;
import com.raltetix.mlive.live.OnLiveEndedActivity;
import com.raltetix.mlive.model.User_Data;
import com.raltetix.mlive.phone_number_registration.PhoneLoginActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.stream.fragment.CreateStreamFragment;
import com.raltetix.mlive.stream.fragment.StreamingFragment;
import com.raltetix.mlive.stream.model.Stream_Value;
import com.raltetix.mlive.stream.util.Logger;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;
import com.lanteza.gocoder.sdk.api.WowzaGoCoder;
import com.lanteza.gocoder.sdk.api.broadcast.WZBroadcast;
import com.lanteza.gocoder.sdk.api.broadcast.WZBroadcastConfig;
import com.lanteza.gocoder.sdk.api.devices.WZAudioDevice;
import com.lanteza.gocoder.sdk.api.devices.WZCamera;
import com.lanteza.gocoder.sdk.api.devices.WZCameraView;
import com.lanteza.gocoder.sdk.api.errors.WZError;
import com.lanteza.gocoder.sdk.api.errors.WZStreamingError;
import com.lanteza.gocoder.sdk.api.geometry.WZSize;
import com.lanteza.gocoder.sdk.api.logging.WZLog;
import com.lanteza.gocoder.sdk.api.status.WZStatus;
import com.lanteza.gocoder.sdk.api.status.WZStatusCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.myatminsoe.mdetect.MDetect;

import org.json.JSONObject;
import org.mmaug.mmfont.utils.FontUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity passes itself as the status callback to startBroadcast and endBroadcast, and as the
 * preview listener to startPreview. SDK events therefore arrive in onWZStatus, onWZError and the
 * onWZCameraPreview methods; the TextureView listener methods have empty bodies.
 */
public class StreamingActivityCV2 extends AppCompatActivity implements
        WZStatusCallback, WZCameraView.PreviewStatusListener, TextureView.SurfaceTextureListener {
    private static volatile String CLASS_LABEL = "RecordActivity";
    private static volatile String LOG_TAG = CLASS_LABEL;

    //Permission request codes
    private static final int PERMISSIONS_REQUEST_CODE = 0x1;

    /**
     * Public and static, so other classes can reach the view without a reference to the activity;
     * each successful onCreate replaces it with a new view.
     */
    public static WZCameraView goCoderCameraView;

    public static TextureView textureView;

    public static FrameLayout cameraViewContainer;

    //WOWZA GoCoder API
    // Main interfaces that need to be initialized
    private WowzaGoCoder goCoder;
    /**
     * Created together with the broadcaster and config in getCameraResume while the broadcaster is
     * null or idle; stopBroadcast, startStreaming and endBroadcast read these fields.
     */
    private WZAudioDevice goCoderAudioDevice;
    private WZBroadcast goCoderBroadcaster;
    private WZBroadcastConfig goCoderBroadcastConfig;

    /**
     * Both come from the "User" preferences file in onCreate; authorization is sent as the token
     * argument of every sendUserLog request.
     */
    SharedPreferences prefs;
    String authorization;
    public static String TAG = "StreamingActivity";
    /**
     * Created once in onCreate and refilled by unstableConnectionDialog each time it is shown.
     */
    Dialog conDialog;

    private static final int REQUEST_MEDIA_PROJECTION = 1;
    /**
     * Raised by takeStreamThumb; volatile so a write on one thread becomes visible to reads on
     * other threads.
     */
    volatile boolean thumbShutter = false;

    public ImageView imageCountDown;

    /**
     * Passed to startStreaming on resume and on reconnect; when null, startStreaming falls back to
     * the stored "broadcast_hash", and executeStreamCloseRequest does nothing.
     */
    public Success broadcastDetail;
    private String broadcast_id;
    private String u_token;
    WZStreamingError configValidationError;

    /**
     * A single-thread executor, so any tasks submitted to it run one at a time in submission
     * order.
     */
    private volatile ExecutorService executor;
    private Pubnub pubnub;

    /**
     * When true and the broadcaster is idle, getCameraResume starts the stream again right after
     * rebuilding the preview.
     */
    public boolean isBroadcast = false;
    public boolean isEnd = false;
    /**
     * Set to 1 when the SDK reports the state logged as "Running"; onBackPressed reads it to
     * choose between ending the live and only closing the screen.
     */
    public int streaming_active = 0;
    /**
     * Set by the delayed retry in onWZError, so the next "Starting" state shows a "Connected.."
     * toast instead of the countdown animation.
     */
    public boolean isReconnecting = false;
    ImageView img;
    private static final int REQUEST_EXTERNAL_STORAGE = 2;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Lock and flag for the wait in endBroadcast(true): the flag is cleared before the end
     * request, and the SDK callback sets it back to true and wakes the waiter. It starts as true
     * so a wait with nothing pending returns at once.
     */
    private static Object sBroadcastLock = new Object();

    private static boolean sBroadcastEnded = true;
    private RelativeLayout rlMainBroadcastLayout;
    Snackbar snackbar;
    /**
     * Stays 0 until the policy snackbar has been shown on the first "Ready" state, then becomes 1,
     * so this activity instance shows it only once.
     */
    int snackCount = 0;

    public Stream_Value streamData;
    public User_Data userData;




    /**
     * Order matters: the layout and preferences come first, the fragment is committed, and only
     * then is the SDK started. If starting fails, the method returns before the camera view, the
     * container visibility and img are set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_streaming_activity_cv2);
        // Reads the "User" file; getCameraResume reads the server host and credentials from a
        // separate "PREF_WOWZA" file, so the host logged here is not the one used for
        // broadcasting.
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        authorization = prefs.getString("authorization", null);
        Log.e(TAG, "onCreate: "+prefs.getString("WOWZA_HOST",null));
        imageCountDown = (ImageView) findViewById(R.id.imgCount);


        // Committed before the SDK is started, so the fragment is added even when SDK start fails
        // and onCreate returns early.
        showCreateStreamFragment();
        Logger.log("Thread id from Activity: " +
                Thread.currentThread().getId() + " name: " + Thread.currentThread().getName());
        executor = Executors.newSingleThreadExecutor();

        // This local variable shadows the field but opens the same "User" file in the same mode.
        SharedPreferences prefs = getSharedPreferences("User", MODE_PRIVATE);
        broadcast_id = prefs.getString("broadcast_id", null);
        u_token = prefs.getString("u_token", null);
        conDialog = new Dialog(StreamingActivityCV2.this);

        rlMainBroadcastLayout = (RelativeLayout) findViewById(R.id.mainContainer);



        // Initialize the GoCoder SDK
        goCoder = WowzaGoCoder.init(getApplicationContext(), "YOUR_GOCODER_LICENSE_KEY");

        // A null result means SDK start failed, and getLastError supplies the reason.
        // getCameraResume also checks goCoder, so no broadcaster is built in that case.
        if (goCoder == null) {
            // If initialization failed, retrieve the last error and display it
            Toast.makeText(StreamingActivityCV2.this, "GoCoder SDK error: " + WowzaGoCoder.getLastError().getErrorDescription(), Toast.LENGTH_LONG).show();
            return;
        }

        cameraViewContainer = (FrameLayout) findViewById(R.id.main_stream_container);
        goCoderCameraView = new WZCameraView(this.getApplicationContext());

        double AspectRatio = goCoderCameraView.getFrameSize().aspectRatio();
        int DeviceHeight = StreamingActivityCV2.this.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        int widthPixels = StreamingActivityCV2.this.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // Height scaled by the camera frame aspect ratio and rounded; with 1920 px and a ratio of
        // 0.75 this gives 1440.
        int imageAdjustedWidth = (int) Math.round(DeviceHeight * AspectRatio);

        // 3:4 preview sized to the full device height
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceHeight / 4 * 3, DeviceHeight);
        // The width above is height / 4 * 3 with integer division first: 1920 px gives 480 * 3 =
        // 1440, and 1922 px also gives 1440 because 1922 / 4 truncates to 480. The gravity centres
        // that 3:4 box inside the container.
        params.gravity = Gravity.CENTER;

        goCoderCameraView.setLayoutParams(params);
        cameraViewContainer.addView(goCoderCameraView);

        // Stopping a running preview before starting it again is the same pattern used in
        // getCameraResume, so startPreview never runs on a preview that is already active.
        if (goCoderCameraView != null && goCoderCameraView.isPreviewing())
            goCoderCameraView.stopPreview();
        goCoderCameraView.startPreview();

        // Reached only when SDK start succeeded.
        findViewById(R.id.streaming_container).setVisibility(View.VISIBLE);
        img = (ImageView) findViewById(R.id.imgView);
    }

    /**
     * replace removes whatever fragment currently fills streaming_container, including a
     * StreamingFragment.
     */
    public void showCreateStreamFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.streaming_container, new CreateStreamFragment()).commit();
    }

    /**
     * switchCamera returns the camera that is now active. The focus mode is changed only when that
     * camera reports the matching capability, and nothing happens before the view exists.
     */
    public void changeCamera() {
        if (goCoderCameraView == null) return;
        WZCamera camera = goCoderCameraView.switchCamera();
        if (camera != null && camera.hasCapability(3)) {
            camera.setFocusMode(3);
        }
    }

    /**
     * Posts the action id and name with the stored authorization token; the outcome is handled
     * only in the asynchronous callback. A 200 reply with the exact success text is just logged,
     * any other 200 text is shown as a toast, and a 401 sends the user to phone login and closes
     * this screen. Other codes log the "message" field of the error body. onFailure is empty, so
     * network failures produce no message.
     */
    public void sendUserLog(Context context, int action, final String actionName) {
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> call = service.sendUserLog(authorization, action, actionName);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Log.w("takslog =>", gson.toJson(response));
                if (response.code() == 200) {
                    // The match is exact and case-sensitive; any other wording, even a small
                    // change, is shown to the user as a toast.
                    if (response.body().getMessage().equals("Activity successfully added.")) {
                        Log.i(TAG, actionName);
                    } else Toast.makeText(StreamingActivityCV2.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                } else if (response.code() == 401) { // Authentication Error
                    Log.i(TAG, "Token expire");
                    Intent i = new Intent(StreamingActivityCV2.this, PhoneLoginActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    String responseObj = "";
                    try {
                        // The error body must be JSON with a "message" key; a non-JSON body or a
                        // missing key throws, and the catch below logs the exception text.
                        responseObj = new JSONObject(response.errorBody().string()).getString("message");
                        Log.i("Response", responseObj);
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
     * Returns at once when permissions are missing or getCameraResume has not yet built a
     * broadcaster. If the config fails validation, only a toast is posted to the UI thread and
     * nothing is ended. Otherwise an end is requested only while the broadcaster reports running,
     * with this activity receiving the status.
     */
    public void stopBroadcast() {
        Log.i(TAG, "response ENDBROADCAST");
        if (!mPermissionsGranted) return;

        if (goCoderBroadcaster == null) {
            return;
        }
        // Ensure the minimum set of configuration settings have been specified necessary to
        // initiate a broadcast streaming session
        configValidationError = goCoderBroadcastConfig.validateForBroadcast();

        if (configValidationError != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(StreamingActivityCV2.this, "GoCoder SDK error: ", Toast.LENGTH_LONG).show();
                }
            });
        } else if (goCoderBroadcaster.getStatus().isRunning()) {
            goCoderBroadcaster.endBroadcast(this);
        }

        // These warnings appear only when the status reads idle at this point, for example when
        // stopBroadcast is called with no broadcast running.
        if (goCoderBroadcaster.getStatus().isIdle()) {
            if (!goCoderBroadcastConfig.isAudioEnabled())
                Toast.makeText(StreamingActivityCV2.this, "The audio stream is currently turned off", Toast.LENGTH_LONG).show();

            if (!goCoderBroadcastConfig.isVideoEnabled())
                Toast.makeText(StreamingActivityCV2.this, "The video stream is currently turned off", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing while goCoderBroadcastConfig is null, that is until getCameraResume has run
     * with permissions granted. The stream name comes from the details' broadcast hash, or from
     * "broadcast_hash" in the "User" file when details is null; status updates then go to
     * onWZStatus and onWZError.
     */
    public void startStreaming(Success broadcastDetails) {
        if (goCoderBroadcastConfig != null) {

            if (broadcastDetails == null) {
                SharedPreferences prefs = getSharedPreferences("User", MODE_PRIVATE);
                String wowzaAux = prefs.getString("broadcast_hash", null);
                goCoderBroadcastConfig.setStreamName(wowzaAux);
            } else {
                goCoderBroadcastConfig.setStreamName(broadcastDetails.getBroadcastsHash());
            }

            goCoderBroadcaster.startBroadcast(goCoderBroadcastConfig, this);
        }
    }

    /**
     * Starts true and is recomputed in onResume and getCameraResume; stopBroadcast returns early
     * while it is false.
     */
    private boolean mPermissionsGranted = true;

    /**
     * Checks every permission in Data.mRequiredPermissions with the application context; camera
     * and broadcaster setup runs only when all of them are already granted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPermissionsGranted = hasPermissions(getApplicationContext(), Data.mRequiredPermissions);
        if (mPermissionsGranted) {
            getCameraResume();
        }
    }

    /**
     * Runs on every stop, including when another screen covers this one. When broadcastDetail is
     * set and the network is up, this ends the live and finishes the activity.
     */
    @Override
    public void onStop() {
        super.onStop();
        executeStreamCloseRequest();
    }

    /**
     * While the state reported as running has been seen, back ends the broadcast, sends the close
     * message and opens the live-ended screen with NEW_TASK | CLEAR_TOP. Otherwise it clears the
     * static tag lists and title of CreateStreamFragment so the next stream form starts empty.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (streaming_active == 1) {
            stopBroadcast();
            StreamingFragment.closeMessage(getApplicationContext());
            Intent i = new Intent(StreamingActivityCV2.this, OnLiveEndedActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        } else {
            CreateStreamFragment.actionAllTagsList.clear();
            CreateStreamFragment.all_tag_name_list.clear();
            CreateStreamFragment.titlename = "";
            finish();
        }
    }

    /**
     * With broadcastDetail set and the network down, only an error dialog is shown and the
     * activity stays open; with no details, nothing happens.
     */
    private void executeStreamCloseRequest() {
        if (broadcastDetail != null) {
            if (Data.isNetworkAvailabe(getApplicationContext())) {
                stopBroadcast();
                StreamingFragment.closeMessage(getApplicationContext());
                sendUserLog(getApplicationContext(), 11, "Stop Broadcasting");
                finish();
            } else
                Data.dialogErrorHandler(StreamingActivityCV2.this, this.getResources().getString(R.string.alert), this.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Builds a new broadcaster, audio device and config on every call while the broadcaster is
     * idle. Settings from an earlier resume are then replaced, not reused; an active broadcast
     * keeps its own. Permissions are requested at runtime only on
     * Android 6.0 and above. Older versions treat them as granted at install.
     */
    public void getCameraResume() {
        // Check for and request realtime permissions on Android 6.0+ devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // requestPermissions is asynchronous, so mPermissionsGranted stays false for this
            // call; the setup below is skipped and the toast at the end is shown instead.
            mPermissionsGranted = hasPermissions(this, Data.mRequiredPermissions);
            if (!mPermissionsGranted) ActivityCompat.requestPermissions(this, Data.mRequiredPermissions, PERMISSIONS_REQUEST_CODE);
        } else mPermissionsGranted = true;


        if (mPermissionsGranted) {
            // Start the camera preview
            if (goCoder != null && goCoderCameraView != null) {
                if (goCoderBroadcaster == null || goCoderBroadcaster.getStatus().isIdle()) {
                    // Create an audio device instance for capturing and broadcasting audio
                    goCoderAudioDevice = new WZAudioDevice();

                    // Create a broadcaster instance
                    goCoderBroadcaster = new WZBroadcast();

                    // Create a configuration instance for the broadcaster
                    goCoderBroadcastConfig = new WZBroadcastConfig();
                }

                // Applied on every call, outside the rebuild check, so these values are also
                // written into the config of a broadcast that is already running.
                goCoderBroadcastConfig.setVideoFramerate(15);
                goCoderBroadcastConfig.setVideoBitRate(600);

                Log.i("FLIP HORIZONTAL", "TRUE");

                // Host and credentials come from the "PREF_WOWZA" file, not from the "User" file
                // used elsewhere in this class.
                SharedPreferences prefs = getSharedPreferences("PREF_WOWZA", Context.MODE_PRIVATE);

                String wowzaHost = prefs.getString("WOWZA_HOST", null);
                String wowzaPassword = prefs.getString("WOWZA_PASSWORD", null);
                String wowzaUsername = prefs.getString("WOWZA_USERNAME", null);

                Log.i(TAG, wowzaHost);
                Log.i(TAG, wowzaUsername);
                goCoderBroadcastConfig.setHostAddress(wowzaHost);
                // Credentials are set when either value is non-empty: an empty username with
                // password "x" sets both, the username as an empty string. When both are empty, a
                // freshly built config has none.
                if (wowzaUsername.isEmpty() != true || wowzaPassword.isEmpty() != true) {
                    goCoderBroadcastConfig.setUsername(wowzaUsername);
                    goCoderBroadcastConfig.setPassword(wowzaPassword);
                }
                // 1935 is the standard RTMP port; the application name is fixed, and the stream
                // name is added later by startStreaming.
                goCoderBroadcastConfig.setPortNumber(1935);
                goCoderBroadcastConfig.setApplicationName("live");

                // Designate the camera preview as the video source
                goCoderCameraView.setCameraConfig(goCoderBroadcastConfig);

                goCoderCameraView.setScaleMode(2);
                goCoderBroadcastConfig.setVideoBroadcaster(goCoderCameraView);
                // Designate the audio device as the audio source
                goCoderBroadcastConfig.setAudioBroadcaster(goCoderAudioDevice);

                // Restarting with the config and this listener makes the preview use the new
                // capture settings and report to onWZCameraPreview methods.
                if (goCoderCameraView != null && goCoderCameraView.isPreviewing())
                    goCoderCameraView.stopPreview();
                goCoderCameraView.startPreview(goCoderBroadcastConfig, this);

                // When a broadcast was already under way and the broadcaster is idle, it is
                // restarted right after the preview comes back, with the same details.
                if (this.isBroadcast && goCoderBroadcaster.getStatus().isIdle()) {
                    // Start streaming
                    startStreaming(broadcastDetail);
                } else {
                    if (goCoderCameraView != null && goCoderCameraView.isPreviewing())
                        goCoderCameraView.stopPreview();
                    goCoderCameraView.startPreview(goCoderBroadcastConfig, this);
                }
            }
            // When the active camera is not the front one it is switched, so on a device with a
            // front and a back camera each resume ends on the front camera.
            if (!goCoderCameraView.getCamera().isFront()) {
                goCoderCameraView.switchCamera();
            }
        } else {

            // Shown whenever the permission check failed, including right after a runtime request
            // has just been issued.
            Toast.makeText(StreamingActivityCV2.this, "The video stream is currently turned off", Toast.LENGTH_LONG).show();
        }

    }

    /*
     * Utility method to check for the granting of a specific permission
     */
    private static boolean hasPermissions(Context context, String[] permissions) {
        // Returns false at the first permission not granted; an empty array yields true.
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The click listener is attached in OnShowListener because getButton returns null until the
     * dialog is shown. Replacing the default listener means OK dismisses the dialog and opens
     * phone login with NEW_TASK | CLEAR_TASK, which clears the back stack. Exceptions, for example
     * from showing on an unusable context, are only printed.
     */
    public void callSessionExpDialog(Context context) {
        try {
            final AlertDialog builder = new AlertDialog.Builder(context, R.style.InvitationDialog)
                    .setPositiveButton(R.string.invitation_ok, null)
                    .create();

            builder.setTitle(R.string.alert);
            builder.setMessage(getString(R.string.sessionExp));
            builder.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button b1 = builder.getButton(AlertDialog.BUTTON_POSITIVE);
                    b1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            builder.dismiss();
                            Intent i = new Intent(StreamingActivityCV2.this, PhoneLoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            finish();
                        }
                    });
                }
            });
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only logs and raises thumbShutter.
     */
    public void takeStreamThumb() {
        Logger.log("TakeStreamThumb");
        thumbShutter = true;
    }

    /**
     * The stream id travels as the "stream_id" argument; the fragment replaces the creation form
     * in the same container.
     */
    public void moveToStreamingFragment(int stream_id) {
        FragmentManager manager = getSupportFragmentManager();
        StreamingFragment fragment = new StreamingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("stream_id", stream_id);
        fragment.setArguments(bundle);
        manager.beginTransaction().replace(R.id.streaming_container, fragment).commit();
    }

    /**
     * The preview is stopped only when it is running and the network is available; offline, it
     * keeps running while paused. getCameraResume restarts it on the next resume either way.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "SACTIVITY PAUSE");

        // For a running broadcaster only the network check is made, and its result is not used.
        if (goCoderBroadcaster != null) {
            if (goCoderBroadcaster.getStatus().isRunning()) {
                Data.isNetworkAvailabe(this);
            }
        }
        if (goCoderCameraView != null)
            if (goCoderCameraView.isPreviewing()) {
                if (Data.isNetworkAvailabe(this)) {
                    Log.i(TAG, "response ENDBROADCAST FIREED");
                    goCoderCameraView.stopPreview();
                }
            }
    }

    /**
     * Restarts the plain preview without a config for every request code and result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        goCoderCameraView.startPreview();
    }

    /**
     * Synchronized on the activity. With waitForEndCallback true, the calling thread blocks until
     * the SDK end callback reports a status or an error. With false, the end is requested with
     * this activity as callback and the method returns at once. An idle broadcaster only produces
     * an error log.
     */
    protected synchronized void endBroadcast(boolean waitForEndCallback) {
        Log.i(TAG, "response ENDBROADCAST FIREED");
        if (!goCoderBroadcaster.getStatus().isIdle()) {
            if (waitForEndCallback) {
                // Cleared before endBroadcast so a callback arriving before the wait below still
                // sets it to true, and the loop then skips waiting.
                sBroadcastEnded = false;
                goCoderBroadcaster.endBroadcast(new WZStatusCallback() {
                    @Override
                    public void onWZStatus(WZStatus goCoderStatus) {
                        Log.i(TAG, "response ENDBROADCAST FIREED WZSTATUS");
                        synchronized (sBroadcastLock) {
                            sBroadcastEnded = true;
                            sBroadcastLock.notifyAll();
                        }
                    }

                    @Override
                    public void onWZError(final WZStatus goCoderStatus) {
                        WZLog.error(TAG, goCoderStatus.getLastError());

                        Log.i(TAG, "response ENDBROADCAST FIREED WZERROR");

                        synchronized (sBroadcastLock) {
                            sBroadcastEnded = true;
                            sBroadcastLock.notifyAll();
                        }
                    }
                });

                // The loop rechecks the flag after each wake-up, guarding against spurious
                // wakeups. InterruptedException is swallowed, so an interrupt does not end the
                // wait.
                synchronized (sBroadcastLock) {
                    while (!sBroadcastEnded) {
                        try {
                            sBroadcastLock.wait();
                        } catch (InterruptedException ex) {
                        }
                    }
                }
            } else {
                goCoderBroadcaster.endBroadcast(this);
                Log.i(TAG, "response ENDBROADCAST FIREED WZERROR ELSE");
            }
        } else
            WZLog.error(TAG, "endBroadcast() called without an active broadcast");
    }

    /**
     * Requests the end without waiting for the SDK callback.
     */
    protected synchronized void endBroadcast() {
        endBroadcast(false);
    }

    //WOWZA STATUS CALLBACK
    @Override
    public void onWZStatus(WZStatus goCoderStatus) {
        final StringBuffer statusMessage = new StringBuffer();
        // The switch uses the SDK's raw state numbers; the code logs 0 to 4 as Idle, Starting,
        // Ready, Running and Stopping. Other values do nothing.
        switch (goCoderStatus.getState()) {
            case 0: {
                statusMessage.append("The broadcast is stopped");
                Log.i("WZSTATE ", "Idle");
                break;
            }
            case 1: {
                Log.i("WZSTATE ", "Starting");
                // After a retry from onWZError the user sees "Connected.."; on a first start the
                // countdown animation plays over imageCountDown.
                if (isReconnecting) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.custom_toast,
                                    (ViewGroup) findViewById(R.id.custom_toast_container));
                            TextView text = (TextView) layout.findViewById(R.id.text);
                            text.setText("Connected..");
                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(layout);
                            toast.show();
                        }
                    });
                } else {
                    // Posting to the main looper moves the animation onto the UI thread, because
                    // this status callback is not guaranteed to run there.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            new MyCountDownAnimation(imageCountDown, getApplicationContext()).start();
                        }
                    });
                }
                break;


            }
            case 2: {
                Log.i("WZSTATE ", "Ready");
                // The snackCount gate limits the policy snackbar to the first "Ready" state of
                // this activity.
                if (snackCount == 0) {

                    // setDuration(4000) overrides LENGTH_LONG, so the snackbar shows for 4000 ms.
                    snackbar = Snackbar.make(rlMainBroadcastLayout, "", Snackbar.LENGTH_LONG).setDuration(4000);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundResource(R.color.blourBlack2);
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(getApplicationContext());
                    String languageCode = sharePreferenceUtil.getLanguageSet();

                    LanUtility langUti = new LanUtility();
                    FontUtils fontUtils = new FontUtils(this);

                    // The language setting is compared case-insensitively, so "myanmar" also
                    // selects the zawgyi typeface.
                    if (languageCode.equalsIgnoreCase("Myanmar")) {
                        fontUtils.setTypeFace("zawgyi.ttf", textView);
                    }

                    // MDetect decides whether the device renders Unicode text; if not, the string
                    // meant for the zawgyi font is used.
                    if (MDetect.INSTANCE.isUnicode()) {
                        textView.setText(getResources().getString(R.string.viewer_policy_un));
                    } else {
                        textView.setText(getResources().getString(R.string.viewer_policy));
                    }


                    // Raises the line limit so the long policy text can wrap past the snackbar's
                    // default limit.
                    textView.setMaxLines(11);
                    snackbar.show();
                    snackCount = 1;
                }
                break;
            }
            case 3: { // WZState.STARTED
                Log.i("WZSTATE ", "Running");
                // onBackPressed reads this value.
                streaming_active = 1;
                break;
            }
            case 4: { // WZState.STOPPING
                Log.i("WZSTATE ", "Stopping");
                break;
            }


            default:

        }
    }


    /**
     * Every error logs, shows a toast and schedules its own check 15000 ms (15 s) later. Several
     * errors within that window therefore lead to several startStreaming calls.
     */
    @Override
    public void onWZError(final WZStatus goCoderStatus) {
        Log.i(TAG, "WZERR" + goCoderStatus.getLastError());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
// Access to the user-interface always needs to be done from the UI thread, and thus done via `runOnUiThread`
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.custom_toast,
                        (ViewGroup) findViewById(R.id.custom_toast_container));
                TextView text = (TextView) layout.findViewById(R.id.text);
                text.setText("Unstable connection, Trying to reconnecting..");
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                // Retry the broadcast after a delay, or end the live when offline
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Online, the retry marks the reconnect and starts again with the same
                        // broadcastDetail; offline, the dialog lets the user end the live.
                        if (Data.isNetworkAvailabe(getApplicationContext())) {
                            isReconnecting = true;
                            startStreaming(broadcastDetail);
                        } else {
                            unstableConnectionDialog();
                        }
                    }
                }, 15000);
            }
        });

    }

    /**
     * Each call replaces the dialog's content with a fresh layout. The negative button is
     * INVISIBLE, so it keeps its space but cannot be seen. OK ends the broadcast, opens the
     * live-ended screen and finishes this activity.
     */
    public void unstableConnectionDialog() {
        conDialog.setContentView(R.layout.bad_connection_dialog);
        TextView txt_title = (TextView) conDialog.findViewById(R.id.txt_title);
        TextView txt_message = (TextView) conDialog.findViewById(R.id.txt_message);
        Button btn_negative = (Button) conDialog.findViewById(R.id.btn_negative);
        Button btn_positive = (Button) conDialog.findViewById(R.id.btn_positif);

        btn_negative.setVisibility(View.INVISIBLE);
        txt_title.setText("Message !");
        txt_message.setText("No connection. Live ended..");
        btn_positive.setText("Ok");
        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conDialog.dismiss();
            }
        });

        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conDialog.dismiss();
                stopBroadcast();
                Intent streamCreated = new Intent(StreamingActivityCV2.this, OnLiveEndedActivity.class);
                startActivity(streamCreated);
                finish();
            }
        });
        // A transparent window background lets the layout's own background show.
        conDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = conDialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Clearing FLAG_DIM_BEHIND leaves the live preview behind the dialog undimmed; the window
        // is centred and as wide as the screen.
        wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        conDialog.show();
    }

    //WOWZA PREVIEW STATUS LISTENER
    @Override
    public void onWZCameraPreviewStarted(WZCamera wzCamera, WZSize wzSize, int i) {
        // The preview listener callbacks only write logs.
        Log.i(TAG, "response broadcast STARTED");
    }

    @Override
    public void onWZCameraPreviewStopped(int i) {
        Log.i(TAG, "response broadcast Stopped");
    }

    @Override
    public void onWZCameraPreviewError(WZCamera wzCamera, WZError wzError) {
        Log.i(TAG, "response broadcast Error");
    }

    //TEXTURE VIEW LISTENER
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int i, int i1) {

    }

    /**
     * No work is done on size changes or on new frames.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells Android the app itself will release the SurfaceTexture, instead of
        // the view doing it after this call.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

}
