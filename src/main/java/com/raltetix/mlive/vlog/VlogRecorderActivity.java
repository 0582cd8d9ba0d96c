/*
 * Records a vlog as a series of short video segments, captured while the user holds a record
 * control, then joins them with ffmpeg and opens the joined file in a trimming screen. A long
 * press starts a CameraView capture into a new timestamped file in the external cache directory
 * and starts a timer shown in the recording toolbar. Lifting the finger stops the capture, and the
 * CameraView listener adds each non-empty file to an ordered segment list. The timer adds up the
 * time of all segments; at two minutes it stops capture and merges once the last file arrives,
 * while the next button merges on demand. Pausing clears the list and resuming resets the timer. A
 * second recording path built on the older Camera and MediaRecorder APIs, with its own preview
 * surface and background prepare task, also lives here.
 */
package com.raltetix.mlive.vlog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegLoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.SessionType;
import com.raltetix.mlive.R;
import com.raltetix.mlive.vlog.Helper.CameraHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import static android.content.ContentValues.TAG;

/**
 * Implements MediaRecorder's info listener so the MediaRecorder path hears when its two-minute
 * limit is hit; only that event is handled.
 */
public class VlogRecorderActivity extends AppCompatActivity implements MediaRecorder.OnInfoListener
{
    /**
     * Request code shared by the permission request in onCreate and the match in
     * onRequestPermissionsResult.
     */
    public static final int           REQUEST_CAMERA_PERMISSION = 1;
    /**
     * Set in onCreate to the absolute path of the app's external cache directory, the same folder
     * where segment files are written.
     */
    public              String        FILE_TEMP;
    @BindView(R.id.toolbarBackIcon)
    ImageView                         btnBack;
    @BindView(R.id.btnActionNext)
    Button                            btnActionNext;
    /**
     * These views are looked up with findViewById in onCreate, unlike the ButterKnife fields, so
     * they are null until that runs.
     */
    ConstraintLayout                  frMainLayout;
    LinearLayout                      lnToolbarWhite;
    LinearLayout                      lnToolbarRecording;
    ImageButton                       imgButtonChangeCamera;
    ImageButton                       imgButtonChangeCameraFlash;
    @BindView(R.id.toolbarBackIconRecording)
    ImageView                         btnBackRecording;
    CameraView                        cameraView;
    @BindView(R.id.ivVideoFromDevice)
    CircleImageView                   ivVideoFromDevice;
    @BindView(R.id.rlContainerRecordButton)
    RelativeLayout                    rlContainerRecordButton;
    @BindView(R.id.imgButtonPlayStopRecord)
    CircleImageView                   imgButtonPlayStopRecord;
    @BindView(R.id.tvTitleVlogToolbarRecording)
    TextView                          tvTitleVlogToolbarRecording;
    @BindView(R.id.lnContainerRecordingControl)
    LinearLayout                      lnContainerRecordingControl;
    /**
     * Set by prepareVideoRecorder and set back to null by releaseMediaRecorder; the CameraView
     * path never uses this recorder.
     */
    MediaRecorder                     mMediaRecorder;
    CameraPreview                     mPreview;
    SurfaceView                       mSurfaceView;
    android.view.SurfaceHolder        mSurfaceHolder;
    /**
     * Camera held by the MediaRecorder path; releaseMediaRecorder locks it and releaseCamera frees
     * it and sets it to null.
     */
    Camera                            mCamera;
    /**
     * Target file of the segment being recorded; each long press replaces it with a new file.
     */
    File                              videoOutputFile;
    /**
     * True from a long press until the finger lifts; the touch listeners use it to tell a
     * finger-up that ends a segment from any other touch, and captureVideo uses it to choose start
     * or stop.
     */
    private boolean isRecording = false;
    /**
     * Uptime in milliseconds when the current segment began, so the timer measures only that
     * segment.
     */
    private long startTime = 0L;
    /**
     * Created while the activity is built on the main thread, so the timer runnable posted here
     * runs on the UI thread and can update views.
     */
    private Handler       customHandler              = new Handler();
    /**
     * Elapsed time of the current segment, total of earlier segments, and their sum shown in the
     * toolbar.
     */
    long                  timeInMilliseconds         = 0L;
    long                  timeSwapBuff               = 0L;
    long                  updatedTime                = 0L;
    boolean               stopTimer                  = false;
    /**
     * Set when the time cap stops capture, so the merge starts inside onVideoTaken once the last
     * segment's file is delivered.
     */
    boolean               mergeAfterStop             = false;
    /**
     * Absolute paths of finished segments in capture order; the concat list, and so the joined
     * video, follows this order.
     */
    ArrayList<String>     arrVideoSegmentList        = new ArrayList<>();
    /**
     * Timer runnable that redraws the elapsed total and reposts itself until stopTimer is set or
     * its callbacks are removed.
     */
    private Runnable updateTimerThread = new Runnable()
    {
        public void run()
        {
            // Example: earlier segments total 45,000 ms and this one has run 20,500 ms, so
            // updatedTime is 65,500, secs becomes 65, then mins is 1 and secs is 5.
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updatedTime = timeSwapBuff + timeInMilliseconds;
            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            // Seconds are padded to two digits, so the example above shows "1:05"; minutes are not
            // padded.
            String xxx = mins + ":" + String.format(Locale.US, "%02d", secs);
            tvTitleVlogToolbarRecording.setText(xxx);
            // The repost comes before the cap check, so the removeCallbacks below also cancels the
            // post just queued.
            if(!stopTimer) customHandler.postDelayed(this, 0);
            Log.d(TAG, "mins " + mins);
            // Two whole minutes means a total of at least 120,000 ms across all segments, matching
            // the MediaRecorder path's 120000 ms limit.
            if(mins >= 2)
            {
                // The segment file is handed over later through onVideoTaken, which is why the
                // merge is flagged instead of started here.
                cameraView.stopCapturingVideo();
                Toast.makeText(VlogRecorderActivity.this, "Max recording duration reached!", Toast.LENGTH_SHORT).show();
                customHandler.removeCallbacks(updateTimerThread);
                mergeAfterStop = true;
            }
            Log.e(TAG, "run: " + xxx);
        }
    };

    /**
     * Binds views, asks for permissions, loads ffmpeg, registers the CameraView listener, then
     * wires every control.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vlog_recorder);
        ButterKnife.bind(this);
        // If any of the four permissions is missing, all four are requested; the gallery thumbnail
        // is loaded only once grants exist, either here or in onRequestPermissionsResult.
        if (!hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
        } else {
            getLastVideoThumbnail();
        }
        FILE_TEMP = getExternalCacheDir().getAbsolutePath();
        frMainLayout = findViewById(R.id.frMainLayout);
        lnToolbarWhite = findViewById(R.id.vlogToolbarWhite);
        lnToolbarRecording = findViewById(R.id.vlogToolbar);
        imgButtonChangeCamera = findViewById(R.id.imgButtonChangeCamera);
        imgButtonChangeCameraFlash = findViewById(R.id.imgButtonChangeCameraFlash);
        cameraView = findViewById(R.id.cameraView);
        // Lets CameraView follow this activity's lifecycle, so the camera opens and closes with it
        // without explicit calls here.
        cameraView.setLifecycleOwner(this);
        // Loads the ffmpeg binary up front so it is ready by the time concateVideos runs a
        // command.
        ffmpegBuilder();
        // Must run before any capture: captureVideo does nothing unless the session type is VIDEO,
        // which this call sets.
        setVideoCapture();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnBackRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnBackRecording.startAnimation(AnimationUtils.loadAnimation(VlogRecorderActivity.this, R.anim.image_click));
                finish();
            }
        });
        btnActionNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnActionNext.startAnimation(AnimationUtils.loadAnimation(VlogRecorderActivity.this, R.anim.image_click));
                // Merges whatever segments the list holds at this moment.
                concateVideos();
            }
        });
        ivVideoFromDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), VlogListGalleryActivity.class);
                startActivity(intent);
            }
        });
        // Taps do nothing here; recording is driven only by the long-press and touch listeners
        // below.
        imgButtonPlayStopRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Long press on the button container starts a segment; the inner button has an identical
        // listener, so a press on either one starts recording.
        rlContainerRecordButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isRecording = true;
                // 2 = video
                videoOutputFile = getOutputMediaFile(2);
                lnToolbarRecording.setVisibility(View.VISIBLE);
                lnToolbarWhite.setVisibility(View.GONE);
                btnBackRecording.setEnabled(false);
                btnBackRecording.setVisibility(View.GONE);
                btnActionNext.setEnabled(false);
                btnActionNext.setVisibility(View.GONE);
                lnContainerRecordingControl.setBackgroundColor(Color.TRANSPARENT);
                ivVideoFromDevice.setVisibility(View.GONE);
                Animation textViewTodo = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_up);
                imgButtonPlayStopRecord.startAnimation(textViewTodo);
                Handler handler = new Handler();
                // After three seconds the scale-up animation is cleared and the button is fixed at
                // 40 dp; with density 2.0 that is (int)(80 + 0.5) = 80 px.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        float d = getResources().getDisplayMetrics().density;
                        ViewGroup.LayoutParams p = imgButtonPlayStopRecord.getLayoutParams();
                        p.width = p.height = (int) (40 * d + 0.5f);
                        imgButtonPlayStopRecord.setLayoutParams(p);
                        imgButtonPlayStopRecord.clearAnimation();
                    }
                }, 3000);
                // Only the current segment's start is reset; timeSwapBuff keeps earlier segments
                // in the total.
                startTime = SystemClock.uptimeMillis();
                stopTimer = false;
                customHandler.postDelayed(updateTimerThread, 0);
                // isRecording was set true above, so captureVideo takes its start branch.
                captureVideo(videoOutputFile);
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
        // Ends a segment when the finger lifts, but only if a long press started one.
        rlContainerRecordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(isRecording && event.getAction() == MotionEvent.ACTION_UP)
                {
                    btnBackRecording.setVisibility(View.VISIBLE);
                    btnBackRecording.setEnabled(true);
                    btnActionNext.setVisibility(View.VISIBLE);
                    btnActionNext.setEnabled(true);
                    lnContainerRecordingControl.setBackgroundColor(getResources().getColor(R.color.black_translucent));
                    ivVideoFromDevice.setVisibility(View.VISIBLE);
                    float d = getResources().getDisplayMetrics().density;
                    ViewGroup.LayoutParams p = imgButtonPlayStopRecord.getLayoutParams();
                    // Shrinks the button back to 20 dp; with density 3.0 that is (int)(60 + 0.5) =
                    // 60 px.
                    p.width = p.height = (int) (20 * d + 0.5f);
                    imgButtonPlayStopRecord.setLayoutParams(p);
                    // Adds this segment's time to the running total before the timer stops, so the
                    // next segment continues the count.
                    timeSwapBuff += timeInMilliseconds;
                    stopTimer = true;
                    // Must be false before captureVideo so it takes the stop branch.
                    isRecording = false;
                    customHandler.removeCallbacks(updateTimerThread);
                    captureVideo(videoOutputFile);
                }
                // Returns false so the view still handles the touch itself, which lets it detect
                // the long press that starts recording.
                return false;
            }
        });
        // Same start logic as the container's long press, for presses landing on the inner button.
        imgButtonPlayStopRecord.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isRecording = true;
                // 2 = video
                videoOutputFile = getOutputMediaFile(2);
                lnToolbarRecording.setVisibility(View.VISIBLE);
                lnToolbarWhite.setVisibility(View.GONE);
                btnBackRecording.setEnabled(false);
                btnBackRecording.setVisibility(View.GONE);
                btnActionNext.setEnabled(false);
                btnActionNext.setVisibility(View.GONE);
                lnContainerRecordingControl.setBackgroundColor(Color.TRANSPARENT);
                ivVideoFromDevice.setVisibility(View.GONE);
                Animation textViewTodo = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_up);
                imgButtonPlayStopRecord.startAnimation(textViewTodo);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        float d = getResources().getDisplayMetrics().density;
                        ViewGroup.LayoutParams p = imgButtonPlayStopRecord.getLayoutParams();
                        p.width = p.height = (int) (40 * d + 0.5f);
                        imgButtonPlayStopRecord.setLayoutParams(p);
                        imgButtonPlayStopRecord.clearAnimation();
                    }
                }, 3000);
                startTime = SystemClock.uptimeMillis();
                stopTimer = false;
                customHandler.postDelayed(updateTimerThread, 0);
                captureVideo(videoOutputFile);
                return true;
            }
        });
        // Same finger-up logic as the container's touch listener, for touches on the inner button.
        imgButtonPlayStopRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(isRecording && event.getAction() == MotionEvent.ACTION_UP)
                {
                    btnBackRecording.setVisibility(View.VISIBLE);
                    btnBackRecording.setEnabled(true);
                    btnActionNext.setVisibility(View.VISIBLE);
                    btnActionNext.setEnabled(true);
                    lnContainerRecordingControl.setBackgroundColor(getResources().getColor(R.color.black_translucent));
                    ivVideoFromDevice.setVisibility(View.VISIBLE);
                    float d = getResources().getDisplayMetrics().density;
                    ViewGroup.LayoutParams p = imgButtonPlayStopRecord.getLayoutParams();
                    p.width = p.height = (int) (20 * d + 0.5f);
                    imgButtonPlayStopRecord.setLayoutParams(p);
                    timeSwapBuff += timeInMilliseconds;
                    stopTimer = true;
                    isRecording = false;
                    customHandler.removeCallbacks(updateTimerThread);
                    captureVideo(videoOutputFile);
                }
                return false;
            }
        });
        // Toggles between back and front cameras; any facing other than BACK switches to BACK.
        imgButtonChangeCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgButtonChangeCamera.startAnimation(AnimationUtils.loadAnimation(VlogRecorderActivity.this, R.anim.image_click));
                if(cameraView.getFacing() == Facing.BACK)
                {
                    cameraView.setFacing(Facing.FRONT);
                } else
                {
                    cameraView.setFacing(Facing.BACK);
                }
            }
        });
        // Toggles between OFF and TORCH so the light stays on while recording; any mode other than
        // OFF switches to OFF, and the icon follows.
        imgButtonChangeCameraFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgButtonChangeCameraFlash.startAnimation(AnimationUtils.loadAnimation(VlogRecorderActivity.this, R.anim.image_click));
                if(cameraView.getFlash() == Flash.OFF)
                {
                    Log.e(TAG, "onClick: flash " + cameraView.getFlash());
                    cameraView.setFlash(Flash.TORCH);
                    imgButtonChangeCameraFlash.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_flash_on));
                } else
                {
                    Log.e(TAG, "onClick: flash " + cameraView.getFlash());
                    cameraView.setFlash(Flash.OFF);
                    imgButtonChangeCameraFlash.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_flash_off));
                }
            }
        });
    }

    /**
     * The home/up item closes the screen; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The recorder is released before the camera because releaseMediaRecorder locks mCamera, which
     * releaseCamera then frees; clearing the list means a merge after returning covers only new
     * segments.
     */
    @Override
    protected void onPause() {
        super.onPause();
        releaseMediaRecorder();
        releaseCamera();
        arrVideoSegmentList.clear();
    }

    /**
     * Resets the timer totals and shows the plain toolbar, so each visit starts at "00:00".
     */
    @Override
    protected void onResume() {
        super.onResume();
        startTime = 0L;
        timeSwapBuff = 0L;
        updatedTime = 0L;
        tvTitleVlogToolbarRecording.setText("00:00");
        lnToolbarRecording.setVisibility(View.GONE);
        lnToolbarWhite.setVisibility(View.VISIBLE);
    }

    /**
     * Returns false at the first permission not granted; a null context, a null list or an empty
     * list all give true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if(context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The thumbnail load runs once for each granted entry in the result; denied entries load
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch(requestCode)
        {
            case REQUEST_CAMERA_PERMISSION:
                for(int result : grantResults)
                {
                    if(grantResults.length > 0 && result == PackageManager.PERMISSION_GRANTED) getLastVideoThumbnail();
                }
        }
    }

    /**
     * Passes the merged file path to the trimming screen under the key "video_path".
     */
    private void intentToPreviewVideo(String videoPath) {
        Intent intent = new Intent(this, VlogVideoTrimActivity.class);
        intent.putExtra("video_path", videoPath);
        startActivity(intent);
    }

    /**
     * Turns the display rotation into degrees and combines it with the camera's mounted
     * orientation; the result is set on both the preview and the recorder, so mMediaRecorder must
     * already exist.
     */
    public void setCameraDisplayOrientation(Activity activity,
                                            int cameraId, android.hardware.Camera camera) {
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        switch(rotation)
        {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int                                           result;
        // Example: a front camera mounted at 270 with the display at 90 gives (270 + 90) % 360 =
        // 0, then (360 - 0) % 360 = 0.
        if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else
        {  // back-facing
            // Example: a back camera mounted at 90 with the display at 0 gives (90 - 0 + 360) %
            // 360 = 90; adding 360 keeps the value non-negative when degrees exceeds the mounted
            // angle.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
        mMediaRecorder.setOrientationHint(result);
    }

    /**
     * Toggles MediaRecorder recording: stops and frees everything when recording, otherwise
     * prepares and starts on a background task.
     */
    private void onRecordStart() {
        if(isRecording)
        {
            // stop recording and release camera
            try
            {
                mMediaRecorder.stop();  // stop the recording
            } catch(RuntimeException e)
            {
                // RuntimeException is thrown when stop() is called immediately after start().
                // In this case the output file is not properly constructed ans should be deleted.
                Log.d("TAG", "RuntimeException: stop() is called immediately after start()");
                videoOutputFile.delete();
            }
            releaseMediaRecorder(); // release the MediaRecorder object
            // Locking here returns camera control from MediaRecorder before the camera is
            // released.
            mCamera.lock();         // take camera access back from MediaRecorder
            releaseCamera();
            // inform the user that recording has stopped
            isRecording = false;
            // getDrawable(int) on a Context exists from Lollipop on, so older versions keep the
            // current icon.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) imgButtonPlayStopRecord.setImageDrawable(getDrawable(R.drawable.ic_record_start));
        } else
        {
            // initialize video camera
            new MediaPrepareTask().execute(null, null, null);
        }
    }

    /**
     * Reset before release clears the recorder's configuration first; this assumes mCamera is set
     * whenever mMediaRecorder is, since it locks the camera afterwards.
     */
    private void releaseMediaRecorder() {
        if(mMediaRecorder != null)
        {
            // clear recorder configuration
            mMediaRecorder.reset();
            // release the recorder object
            mMediaRecorder.release();
            mMediaRecorder = null;
            // Lock camera for later use i.e taking it back from MediaRecorder.
            // MediaRecorder doesn't need it anymore and we will release it if the activity pauses.
            mCamera.lock();
        }
    }

    /**
     * The null check makes repeat calls do nothing.
     */
    private void releaseCamera() {
        if(mCamera != null)
        {
            // release the camera for other applications
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * SurfaceView that shows a given Camera's preview on its own surface, restarting the preview
     * when the surface changes.
     */
    public class CameraPreview extends SurfaceView implements android.view.SurfaceHolder.Callback
    {
        private SurfaceHolder mHolder;
        private Camera        mCameraPreview;

        public CameraPreview(Context context, Camera camera) {
            super(context);
            mCameraPreview = camera;
             mHolder = getHolder();
             mHolder.addCallback(this);
             // The push-buffers type matters only on old platform versions; newer ones choose the
             // surface type by themselves.
             mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.e("TAG", "surfaceCreated: ");
            try
            {
                mCameraPreview.setPreviewDisplay(holder);
                mCameraPreview.startPreview();
            } catch(IOException e)
            {
                Log.d("TAG", "Error setting camera preview: " + e.getMessage());
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            // Changes can arrive before a surface exists, and the preview cannot be bound without
            // one.
            if(mHolder.getSurface() == null)
            {
                // preview surface does not exist
                return;
            }
            // stop preview before making changes
            try
            {
                // The preview is stopped before rebinding because a running preview cannot take
                // new settings.
                mCameraPreview.stopPreview();
            } catch(Exception e)
            {
                // ignore: tried to stop a non-existent preview
            }
            // start preview with new settings
            try
            {
                mCameraPreview.setPreviewDisplay(mHolder);
                mCameraPreview.startPreview();
            } catch(Exception e)
            {
                Log.d("TAG", "Error starting camera preview: " + e.getMessage());
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

    public void initVideoRecorder() {
    }

    /**
     * Builds a MediaRecorder on the front camera; steps run in MediaRecorder's required order,
     * with unlock before setCamera and prepare last. Returns false, with the recorder released,
     * when no output file can be made or prepare fails.
     */
    private boolean prepareVideoRecorder() {
        mMediaRecorder = new MediaRecorder();
        mCamera = CameraHelper.getDefaultFrontFacingCameraInstance();

        // Replaces the camera-switch handler set in onCreate; from here on that button only
        // selects the front camera.
        imgButtonChangeCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick: ");
                cameraView.setFacing(Facing.FRONT);
            }
        });
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        parameters.getSupportedPreviewSizes();
        parameters.getSupportedVideoSizes();
        // Step 1: Unlock and set camera to MediaRecorder
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);
        // Step 2: Set sources
        mMediaRecorder.setMaxDuration(120000);
        mMediaRecorder.setOnInfoListener(this);
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // Step 3: Set output file (2 = video)
        videoOutputFile = getOutputMediaFile(2);
        // getOutputMediaFile gives null when storage is not mounted or the folder cannot be
        // created.
        if(videoOutputFile == null)
        {
            return false;
        }
        mMediaRecorder.setOutputFile(videoOutputFile.getPath());

        // Step 4: Prepare configured MediaRecorder
        try
        {
            mMediaRecorder.prepare();
        } catch(IllegalStateException e)
        {
            Log.d("TAG", "IllegalStateException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        } catch(IOException e)
        {
            Log.d("TAG", "IOException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        }
        return true;
    }

    /* type: 1 = image, 2 = video */
    public File getOutputMediaFile(int type) {
        // Check that the external storage is mounted
        if(!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) return null;
        // Files go into the app's external cache directory, created only when it does not yet
        // exist.
        File mediaStorageDir = new File(getExternalCacheDir().getPath());

        // Create the storage directory if it does not exist
        if(!mediaStorageDir.exists())
        {
            if(!mediaStorageDir.mkdirs())
            {
                Log.d("CameraSample", "failed to create directory");
                return null;
            }
        }
        Log.e(TAG, "getOutputMediaFile: " + mediaStorageDir.getAbsolutePath());
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File         mediaFile;
        // The name is a prefix, a timestamp in year-month-day_hour-minute-second form, and an
        // extension: type 1 gives IMG_ with .jpg, type 2 gives VID_ with .mp4, and any other type
        // gives null.
        if(type == 1)
        {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if(type == 2)
        {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else
        {
            return null;
        }
        return mediaFile;
    }

    /**
     * Runs recorder setup and start off the UI thread, then reports success back on it.
     */
    class MediaPrepareTask extends AsyncTask<Void, Void, Boolean>
    {

        @Override
        protected Boolean doInBackground(Void... voids) {
            // initialize video camera
            if(prepareVideoRecorder())
            {
                // Camera is available and unlocked, MediaRecorder is prepared,
                // now you can start recording
                mMediaRecorder.start();

                // inform the user that recording has started
                isRecording = true;
                return true;
            } else
            {
                // prepare didn't work, release the camera
                releaseMediaRecorder();
                // inform user
                return false;
            }
        }

        /**
         * On failure the activity closes; on Lollipop and later the button shows the stop icon.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if(!result)
            {
                finish();
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) imgButtonPlayStopRecord.setImageDrawable(getDrawable(R.drawable.ic_record_stop));
        }
    }

    /**
     * At the time limit the recorder and camera are freed and the start icon returns; other info
     * codes are ignored.
     */
    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        switch(what)
        {
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                isRecording = false;
                releaseMediaRecorder();
                releaseCamera();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) imgButtonPlayStopRecord.setImageDrawable(getDrawable(R.drawable.ic_record_start));
        }
    }

    /**
     * Every finished CameraView capture passes through this listener, which is the only place
     * segments join the list.
     */
    private void setVideoCapture() {
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onVideoTaken(File video) {
                super.onVideoTaken(video);
                Log.e(TAG, "onVideoTaken: " + video.getAbsolutePath());
                // Zero-length files are skipped so the concat list names only files with content.
                if(video.length() > 0) arrVideoSegmentList.add(video.getAbsolutePath());
                // Clearing the flag first means a later capture does not merge again on its own.
                if(mergeAfterStop)
                {
                    mergeAfterStop = false;
                    concateVideos();
                }
            }
        });
        cameraView.setSessionType(SessionType.VIDEO);
    }

    /**
     * Starts capture into the given file when isRecording is true and stops otherwise; the file is
     * used only when starting.
     */
    private void captureVideo(File videoOutputFile) {
        if(cameraView.getSessionType() != SessionType.VIDEO)
        {
            return;
        }
        if(isRecording)
        {
            cameraView.startCapturingVideo(videoOutputFile);
        } else
        {
            cameraView.stopCapturingVideo();
        }
    }

    /**
     * Loads the newest device video into the gallery shortcut: results are sorted by DATE_TAKEN
     * ascending, so the last row is the most recent.
     */
    private void getLastVideoThumbnail() {
        // which video properties are we querying
        String[] projection = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
        };
        // content:// style URI for the "primary" external storage volume
        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Make the query.
        Cursor cur = getContentResolver().query(videos,
                projection, // Which columns to return
                null,       // Which rows to return (all rows)
                null,       // Selection arguments (none)
                // Put the results in ascending order by date taken
                MediaStore.Video.Media.DATE_TAKEN);
        // With no rows moveToLast fails and getString throws; the catch absorbs that and leaves
        // the image unchanged, while finally still closes the cursor.
        try
        {
            cur.moveToLast();
            String absoluteFilePath = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            Glide.with(this).load(absoluteFilePath).asBitmap().into(ivVideoFromDevice);
        } catch(Exception e)
        {
            e.printStackTrace();
        } finally
        {
            if(cur != null) cur.close();
        }
    }

    /**
     * Glide decodes a frame from the video at this path as a bitmap for the gallery shortcut.
     */
    private void getVideoThumb(String pathVideo) {
        // MICRO_KIND: 96 x 96 thumbnail
        ThumbnailUtils.createVideoThumbnail(pathVideo, MediaStore.Video.Thumbnails.MICRO_KIND);
        Glide.with(this).load(pathVideo).asBitmap().into(ivVideoFromDevice);
    }

    /**
     * Create list.txt that can be used by ffmpeg. The list file contains one entry
     * for each of the passed file paths.
     *
     * @param files the paths of the files to list.
     * @return the path of the list file, or "/" if it could not be written.
     */
    private static String generateList(ArrayList<String> files) {
        Log.e(TAG, "generateList: " + files);
        File result;
        Writer writer = null;

        try
        {
            // Without a directory argument the temp file goes into the default temporary folder,
            // named from the prefix, a random part and the suffix.
            result = File.createTempFile("ffmpeg-list", ".txt");
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(result)));
            for(String file : files)
            {
                // One "file '<path>'" line per segment, the format ffmpeg's concat demuxer reads,
                // kept in list order.
                writer.write("file '" + file + "'\n");
                Log.d(TAG, "Writing to list file: file '" + file + "'");
            }
        } catch(IOException e)
        {
            e.printStackTrace();
            return "/";
        } finally
        {
            if(writer != null)
            {
                try
                {
                    // Closing in finally flushes the buffered lines to disk before ffmpeg reads
                    // the file.
                    writer.close();
                } catch(IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        Log.d(TAG, "Wrote list file to " + result.getAbsolutePath());
        return result.getAbsolutePath();
    }

    /**
     * Joins all listed segments into one MP4 and, on success, opens it in the trimming screen.
     */
    private void concateVideos() {
        File cacheDir = new File(getExternalCacheDir().getPath());
        File mergedDir = new File(cacheDir, "MergedVideos");
        // mkdir's result is ignored; if the folder already exists the path is still usable.
        mergedDir.mkdir();
        // The merged file has a fixed name, so each merge replaces the previous one; "-y" lets
        // ffmpeg overwrite it without asking.
        File merged = new File(mergedDir, "merged" + ".mp4");
        // "-f concat" reads the list file, "-safe 0" accepts the absolute paths written in it, and
        // "-c copy" joins streams without re-encoding, so segments need matching codec settings.
        String[] command = {"-y", "-f", "concat", "-safe", "0", "-i", generateList(arrVideoSegmentList), "-c", "copy", merged.getAbsolutePath()};
        execFFmpegBinary(command, merged.getAbsolutePath());
    }

    /**
     * Loads the ffmpeg binary for this device; the callbacks only log, and an unsupported device
     * is logged through the caught exception.
     */
    private void ffmpegBuilder() {
        FFmpeg ffmpegFileInstance = FFmpeg.getInstance(this);
        try
        {
            ffmpegFileInstance.loadBinary(new FFmpegLoadBinaryResponseHandler() {
                @Override
                public void onStart() {
                    Log.e(TAG, "onStart: ffmpeg ");
                }

                @Override
                public void onFailure() {
                    Log.e(TAG, "onFailure: ffmpeg ");
                }

                @Override
                public void onSuccess() {
                    Log.e(TAG, "onSuccess: ffmpeg ");
                }

                @Override
                public void onFinish() {
                    Log.e(TAG, "onFinish: ffmpeg ");
                }
            });
        } catch(FFmpegNotSupportedException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs the command on the shared FFmpeg instance; success opens the trimming screen with the
     * merged file, and failure only logs.
     */
    private void execFFmpegBinary(final String[] command, final String mergedFilePath) {
        try
        {
            FFmpeg.getInstance(VlogRecorderActivity.this).execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onSuccess(String output) {
                    Log.e(TAG, "onSuccess: execute ");
                    // Reached only when ffmpeg exits successfully, so the preview never opens for
                    // a failed merge.
                    intentToPreviewVideo(mergedFilePath);
                }

                @Override
                public void onProgress(String mergedVideos) {
                    Log.d(TAG, "Started command : ffmpeg " + command);
                }

                @Override
                public void onFailure(String s) {
                    Log.d(TAG, "FAILED with output : " + s);
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "Finished command : ffmpeg " + command);
                }

                public void onStart() {
                }

            });

        } catch(FFmpegCommandAlreadyRunningException e)
        {
        }
    }
}
