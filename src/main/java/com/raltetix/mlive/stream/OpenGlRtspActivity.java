/*
 * Runs a camera live broadcast screen: RtspCamera1 draws the preview on a SurfaceView and pushes
 * audio and video to an RTSP server. The screen opens on CreateStreamFragment. startBroadcast
 * reads the server host and credentials from preferences, starts the stream at a URL built from
 * the broadcast hash, and swaps in the streaming fragment. The broadcast can end from back press,
 * from onStop through executeStreamCloseRequest, or from the OK button of the lost-connection
 * dialog. Each of these stops the stream, closes the message through StreamingFragment and reports
 * the stop with sendUserLog. RTSP callbacks post their UI work with runOnUiThread.
 */
package com.raltetix.mlive.stream;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pedro.encoder.input.gl.render.filters.ContrastFilterRender;
import com.pedro.encoder.input.gl.render.filters.ExposureFilterRender;
import com.pedro.encoder.input.gl.render.filters.GammaFilterRender;
import com.pedro.encoder.input.gl.render.filters.GreyScaleFilterRender;
import com.pedro.encoder.input.gl.render.filters.Image70sFilterRender;
import com.pedro.encoder.input.gl.render.filters.LamoishFilterRender;
import com.pedro.encoder.input.gl.render.filters.MoneyFilterRender;
import com.pedro.encoder.input.gl.render.filters.NoFilterRender;
import com.pedro.encoder.input.gl.render.filters.SepiaFilterRender;
import com.pedro.encoder.input.gl.render.filters.TemperatureFilterRender;
import com.pedro.encoder.input.video.CameraOpenException;
import com.pedro.rtplibrary.rtsp.RtspCamera1;
import com.pedro.rtplibrary.view.OpenGlView;
import com.pedro.rtsp.utils.ConnectCheckerRtsp;
import com.pubnub.api.Pubnub;
import com.raltetix.mlive.R;
import com.raltetix.mlive.live.OnLiveEndedActivity;
import com.raltetix.mlive.model.User_Data;
import com.raltetix.mlive.phone_number_registration.SelectLoginActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.stream.fragment.CreateStreamFragment;
import com.raltetix.mlive.stream.fragment.StreamingFragment;
import com.raltetix.mlive.stream.fragment.StreamingFragmentContainer;
import com.raltetix.mlive.stream.model.Stream_Value;
import com.raltetix.mlive.stream.util.Logger;
import com.raltetix.mlive.util.Data;
import com.lanteza.gocoder.sdk.api.errors.WZStreamingError;

import java.util.concurrent.ExecutorService;

import me.myatminsoe.mdetect.Rabbit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenGlRtspActivity extends AppCompatActivity implements ConnectCheckerRtsp, View.OnClickListener, SurfaceHolder.Callback {
    ImageView img;
    private RtspCamera1 rtspCamera1;
    private static volatile String CLASS_LABEL = "RecordActivity";
    private volatile static String LOG_TAG = OpenGlRtspActivity.CLASS_LABEL;
    OpenGlView openGlView;
    private volatile ExecutorService executor;
    private TextureView textureView;
    private SurfaceView surfaceView;
    public static String ipAddress;
    private boolean mPermissionsGranted = true;
    /**
     * Set once stopBroadcast has sent the stop log, so executeStreamCloseRequest does not send a
     * second one. Nothing in this class resets it to false.
     */
    private boolean stopLogged;
    private String u_token;
    private Pubnub pubnub;
    public ImageView imageCountDown;
    private String broadcast_id;

    public Stream_Value streamData;
    public User_Data userData;
    public boolean isBroadcast = false;
    public boolean isEnd = false;
    public int streaming_active = 0;
    public boolean isReconnecting = false;
    WZStreamingError configValidationError;


    /**
     * Static, so it is shared by every instance. onStop only tears the broadcast down while this
     * holds a value.
     */
    public static Success broadcastDetail;
    public static FrameLayout cameraViewContainer;
    public static String TAG = "StreamingActivity";

    Dialog conDialog;

    String username, password;
    SharedPreferences prefs;
    String authorization;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_open_gl);

        // The field copy of the User preferences is the one sendUserLog clears when the server
        // answers 401.
        prefs = getSharedPreferences("User", MODE_PRIVATE);

        // Sent as the authorization argument of every sendUserLog call. It is null if the key was
        // never stored.
        authorization = prefs.getString("authorization", null);

        Log.e(TAG, "onCreate: " + prefs.getString("WOWZA_HOST", null));
        imageCountDown = (ImageView) findViewById(R.id.imgCount);
        Logger.log("Thread id from Activity: " + String.valueOf(Thread.currentThread().getId()) + " name: " + Thread.currentThread().getName());

        // This local shadows the field but opens the same User file, so both read the same values.
        SharedPreferences prefs;
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        broadcast_id = prefs.getString("broadcast_id", null);
        u_token = prefs.getString("u_token", null);

        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);

        FrameLayout frameLayout = findViewById(R.id.main_stream_container);

        // The holder callback must be registered before the surface exists, because surfaceChanged
        // is what starts the camera preview.
        surfaceView.getHolder().addCallback(this);

        // Passing this as the connect checker routes the onConnection and onAuth callbacks below
        // back to this activity.
        rtspCamera1 = new RtspCamera1(surfaceView, this);



        // Example: with heightPixels 1920, the width becomes 1920 / 4 * 3 = 1440. The integer
        // division runs first, so a height not divisible by 4 is rounded down before the multiply.
        int width = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        int height = getApplicationContext().getResources().getDisplayMetrics().heightPixels;

        // 3:4 preview sized from the screen height
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width / 4 * 3, height);
        params.gravity = Gravity.CENTER;

        surfaceView.setLayoutParams(params);
        if (frameLayout != null) {
            frameLayout.removeView(surfaceView);
        }

        frameLayout.addView(surfaceView);


        // The first screen is the create-stream form, and startBroadcast is what replaces it
        // later.
        showCreateStreamFragment();
    }

    public void initCountDownAnimation() {
        // The application context is used only to load the fade animation resources.
        new MyCountDownAnimation(imageCountDown, getApplicationContext()).start();
    }

    /**
     * List positions 0 to 10 map to eleven filters. For example, position 3 becomes 4 and selects
     * the exposure filter. Any other value leaves the current filter unchanged.
     */
    public void setFilterEffect(int filterPos) {
        filterPos++; // the filter list's ids start at 0 (Beauty), this switch at 1
        if (filterPos == 1) {
            rtspCamera1.getGlInterface().setFilter(new CustomBeautyFilter());
        } else if (filterPos == 2) {
            rtspCamera1.getGlInterface().setFilter(new NoFilterRender());
        } else if (filterPos == 3) {
            rtspCamera1.getGlInterface().setFilter(new ContrastFilterRender());
        } else if (filterPos == 4) {
            rtspCamera1.getGlInterface().setFilter(new ExposureFilterRender());
        } else if (filterPos == 5) {
            rtspCamera1.getGlInterface().setFilter(new GammaFilterRender());
        } else if (filterPos == 6) {
            rtspCamera1.getGlInterface().setFilter(new GreyScaleFilterRender());
        } else if (filterPos == 7) {
            rtspCamera1.getGlInterface().setFilter(new Image70sFilterRender());
        } else if (filterPos == 8) {
            rtspCamera1.getGlInterface().setFilter(new LamoishFilterRender());
        } else if (filterPos == 9) {
            rtspCamera1.getGlInterface().setFilter(new SepiaFilterRender());
        } else if (filterPos == 10) {
            rtspCamera1.getGlInterface().setFilter(new TemperatureFilterRender());
        } else if (filterPos == 11) {
            rtspCamera1.getGlInterface().setFilter(new MoneyFilterRender());
        }

    }

    /**
     * Audio is prepared first. Because && short-circuits, video is only prepared if audio
     * succeeded, and a failure at either step shows a toast and starts nothing.
     */
    public void startBroadcast(Success broadcastData) {

        SharedPreferences prefs = getSharedPreferences("PREF_WOWZA", MODE_PRIVATE);

        String host = prefs.getString("WOWZA_HOST", null);
        String username = prefs.getString("WOWZA_USERNAME", null);
        String password = prefs.getString("WOWZA_PASSWORD", null);

        if (rtspCamera1.prepareAudio() && rtspCamera1.prepareVideo()) {
            // Credentials are set before startStream, so they are in place when the connection
            // opens.
            rtspCamera1.setAuthorization(username, password);
            rtspCamera1.startStream("rtsp://" + host + ":1935/live/" + broadcastData.getBroadcastsHash());
            // The streaming fragment is shown as soon as the stream is started, without waiting
            // for onConnectionSuccessRtsp. A later failure surfaces through
            // onConnectionFailedRtsp.
            showStreamFragment(broadcastData.getUsersId());
            Log.i(TAG, "rtsp://" + host + ":1935/live/" + broadcastData.getBroadcastsHash());
        } else {
            Toast.makeText(this, "Error preparing stream, This device cant do it", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The id reaches the fragment through the static StreamingFragment.streamId, unlike
     * moveToStreamingFragment, which uses a stream_id argument Bundle.
     */
    public void showStreamFragment(int streamId) {
        StreamingFragment.streamId = streamId;
        getSupportFragmentManager().beginTransaction().replace(R.id.streaming_container, new StreamingFragmentContainer()).commit();
    }

    /**
     * Does nothing when no stream is active, so the several exit paths can all call it. Only a
     * real stop sends the stop log and sets stopLogged.
     */
    public void stopBroadcast() {
        if (rtspCamera1.isStreaming()) {
            rtspCamera1.stopStream();
            sendUserLog(getApplicationContext(), 11, "Stop Broadcasting");
            stopLogged = true;
        }
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first. Only while streaming does it also stop the
        // broadcast, close the message and open OnLiveEndedActivity.
        super.onBackPressed();

        if (rtspCamera1.isStreaming()) {
            stopBroadcast();
            StreamingFragment.closeMessage(getApplicationContext());
            Intent intent = new Intent(OpenGlRtspActivity.this, OnLiveEndedActivity.class);
            // CLEAR_TOP removes activities above an existing OnLiveEndedActivity instance in the
            // task instead of stacking a new one over them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();


        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume, because permissions can be revoked while the activity is in
        // the background.
        mPermissionsGranted = hasPermissions(getApplicationContext(), Data.mRequiredPermissions);
    }






    @Override
    protected void onDestroy() {
        if (rtspCamera1 != null) {
            // Guarded because rtspCamera1 may be unset if onCreate did not complete.
            rtspCamera1.stopPreview();
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the screen for any reason runs the close request, so a broadcast does not
        // continue once the activity is no longer visible.
        executeStreamCloseRequest();
    }

    private void executeStreamCloseRequest() {
        // if there's a broadcast, stop the stream and close the activity
        if (broadcastDetail != null) {
            // When offline, the stream is not stopped and the activity is not finished; only the
            // error dialog is shown.
            if (Data.isNetworkAvailabe(getApplicationContext())) {
                stopBroadcast();

                StreamingFragment.closeMessage(getApplicationContext());


                // If stopBroadcast found no active stream, no stop log has gone out yet, so it is
                // sent here. Either way the server gets a stop log from this close.
                if (!stopLogged) {
                    sendUserLog(getApplicationContext(), 11, "Stop Broadcasting");
                }

                finish();


            } else {

                Data.dialogErrorHandler(OpenGlRtspActivity.this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));

            }

        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview starts once the surface has a size. This runs on every surface change, not
        // just the first.
        rtspCamera1.startPreview(1);
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Recording and streaming are stopped before the preview, while the surface they draw on
        // still exists.
        if (rtspCamera1.isRecording()) {
            rtspCamera1.stopRecord();
        }
        if (rtspCamera1.isStreaming()) {
            rtspCamera1.stopStream();
        }
        rtspCamera1.stopPreview();
    }

    public void changeCamera() {
        try {
            // A failed camera switch leaves the current camera in use and shows the exception
            // message.
            rtspCamera1.switchCamera();
        } catch (CameraOpenException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void moveToStreamingFragment(int streamId) {
        FragmentManager streamingFragmentManager = getSupportFragmentManager();

        StreamingFragment streamingFragment = new StreamingFragment();

        Bundle bundle = new Bundle();
        // The fragment reads its id from the stream_id argument rather than from the static field
        // used by showStreamFragment.
        bundle.putInt("stream_id", streamId);
        streamingFragment.setArguments(bundle);

        streamingFragmentManager.beginTransaction().replace(R.id.streaming_container, streamingFragment).commit();

    }

    /**
     * Outcomes: 200 with the exact success message is logged, and any other 200 message is
     * toasted. 401 clears the User preferences and sends the user to SelectLoginActivity. Other
     * codes log the message field of the error body JSON. Network failures are ignored.
     */
    public void sendUserLog(Context context, int act_id, final String message) {
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).sendUserLog(authorization, act_id, message).enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, final Response<JSONResponse> response) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Log.w("takslog =>", gson.toJson(response));
                if (response.code() == 200) {
                    // The comparison is an exact string match, so any change in the server wording
                    // turns success into a toast.
                    if (response.body().getMessage().equals("Activity successfully added.")) {
                        Log.i(TAG, message);
                    } else {
                        Toast.makeText(OpenGlRtspActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() == 401) {
                    // The whole User file is cleared, including the authorization, broadcast_id
                    // and u_token values this screen reads.
                    prefs.edit().clear().apply();

                    Log.i(TAG, "Token expire");
                    Intent percelIntent = new Intent(OpenGlRtspActivity.this, SelectLoginActivity.class);
                    startActivity(percelIntent);
                    finish();
                } else {
                    try {
                        // If the body is not JSON or has no message field, the catch logs the
                        // exception text instead.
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
     * Being volatile, a write from takeStreamThumb is visible to another thread that reads the
     * flag.
     */
    volatile boolean thumbShutter = false;

    public void takeStreamThumb() {
        Logger.log("TakeStreamThumb");
        thumbShutter = true;

    }

    /**
     * Static, so one dialog at a time is allowed across every instance. Only the OK button sets it
     * back to 0.
     */
    private static int isShown = 0;

    public void lostConnection(Activity activity, String title, String message) {
        Log.i("ErrorHandler shown", String.valueOf(isShown));
        Log.i("ErrorHandler", activity.getClass().getName());
        Log.i("message", message);

        // Repeated connection failures while a dialog is open are dropped instead of stacking more
        // dialogs.
        if (isShown > 0) return;
        isShown++;

        final Dialog errorHandler = new Dialog(activity);
        errorHandler.setContentView(R.layout.error_handler_dialog);

        TextView dialog_title = (TextView) errorHandler.findViewById(R.id.txt_title);
        TextView dialog_message = (TextView) errorHandler.findViewById(R.id.txt_message);
        Button btn_ok = (Button) errorHandler.findViewById(R.id.btn_ok);


        // Title and message pass through Rabbit.zg2uni before they are displayed.
        dialog_title.setText(Rabbit.zg2uni(title));
        dialog_message.setText(Rabbit.zg2uni(message));

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                errorHandler.dismiss();
                isShown = 0;
                // If the stream already stopped, OK only dismisses the dialog and the activity
                // stays open.
                if (rtspCamera1.isStreaming()) {
                    stopBroadcast();
                    StreamingFragment.closeMessage(getApplicationContext());

                    Intent intent = new Intent(OpenGlRtspActivity.this, OnLiveEndedActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();


                }


            }
        });

        // A transparent window background lets the layout's own background show. MATCH_PARENT
        // width and FLAG_DIM_BEHIND give a full-width dialog over a dimmed screen.
        errorHandler.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = errorHandler.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        errorHandler.getWindow().setAttributes(lp);
        errorHandler.setCanceledOnTouchOutside(false);
        // The dialog cannot be cancelled by back or outside touch, so OK is the only way to close
        // it and reset isShown.
        errorHandler.setCancelable(false);

        errorHandler.show();
    }

    /**
     * Returns false at the first permission not granted, and true for an empty array.
     */
    private static boolean hasPermissions(Context context, String[] permissions) {

        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void showCreateStreamFragment() {
        // replace removes any fragment already in streaming_container, so calling this again
        // discards the streaming fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.streaming_container, new CreateStreamFragment()).commit();
    }


    @Override
    public void onConnectionSuccessRtsp() {
        // Toast and Dialog calls must run on the main thread, so each RTSP callback posts its work
        // with runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(OpenGlRtspActivity.this, "Connection success", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onConnectionFailedRtsp(String reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The failure reason is not shown. Every failure displays the generic no-internet
                // text through lostConnection.
                lostConnection(OpenGlRtspActivity.this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
            }
        });
    }

    @Override
    public void onDisconnectRtsp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(OpenGlRtspActivity.this, "Disconnected", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAuthErrorRtsp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(OpenGlRtspActivity.this, "Auth error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAuthSuccessRtsp() {
        // An auth success posts an empty runnable, so it has no visible effect.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
