/*
 * Shows a chosen video's size and length, lets the user pick a segment in an HgLVideoTrimmer, and
 * sends the result to ActivitySelectMusic. onCreate reads the "video_path" extra, starts loading
 * the FFmpeg binary, gives the trimmer a 120000 ms cap and a fixed output file in the external
 * cache, and fills the size and duration labels. The Next button asks the trimmer to save.
 * getResult, or the success callback of a command run through execFFmpegBinary, calls
 * goToNextActivity, which forwards the original and trimmed paths and finishes this screen.
 * Tap-to-toggle playback works on the simpleExoPlayer field that initPlayer creates.
 */
package com.raltetix.mlive.vlog;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpegLoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.raltetix.mlive.R;
import com.raltetix.mlive.vlog.Helper.videoTrimmer.HgLVideoTrimmer;
import com.raltetix.mlive.vlog.Helper.videoTrimmer.interfaces.OnHgLVideoListener;
import com.raltetix.mlive.vlog.Helper.videoTrimmer.interfaces.OnTrimVideoListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class VlogVideoTrimActivity extends AppCompatActivity implements OnTrimVideoListener, OnHgLVideoListener {

    private static final String TAG = "ContentValues";

    /**
     * Bound by ButterKnife.bind in onCreate through the ViewBinding class, which writes these
     * fields directly, so they must stay non-private and their ids must exist in the layout.
     */
    @BindView(R.id.exoplayerView)
    SimpleExoPlayerView simpleExoPlayerView;

    @BindView(R.id.btnActionNext)
    Button btnActionNext;

    @BindView(R.id.toolbarBackIconRecording)
    ImageView toolbarBackIconRecording;

    @BindView(R.id.tvTitleVlogToolbarRecording)
    TextView tvTitleToolbarRecording;

    @BindView(R.id.ivRecordSymbol)
    ImageView ivRecordSymbol;

    @BindView(R.id.rlContainerTrimVideoPlayer)
    RelativeLayout rlContainerVideoPlayer;

    @BindView(R.id.rlVideoControlTouchArea)
    RelativeLayout rlVideoControlTouchArea;

    @BindView(R.id.ivPlayPauseButton)
    ImageView ivPlayPauseButton;

    @BindView(R.id.tvVideoDuration)
    TextView tvVideoDuration;

    @BindView(R.id.tvVideoSize)
    TextView tvVideoSize;

    /**
     * Source video path from the "video_path" extra; also forwarded as "ori_video_path" to the
     * next screen.
     */
    String strVideoPath;
    String strVideoTrimmedPath;
    String strTrimThumbnailsPath;
    String strVideoDuration;

    int intVideoSize;
    int intStartPosition;
    /**
     * Starts as the full length in milliseconds, as does intVideoDurationInMs.
     */
    int intEndPosition;
    int intVideoDurationInMs;
    int intVideoCurrentDurations;

    Bundle dataIntent;
    TextView tvCroppingMessage;

    SimpleExoPlayer simpleExoPlayer;

    /**
     * Shown by trimVideo and dismissed only in execFFmpegBinary's success callback.
     */
    ProgressDialog pDialog;

    /**
     * Trimming widget found by plain findViewById; configured in onCreate only when a path was
     * supplied.
     */
    HgLVideoTrimmer videoTrimmer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vlog_video_trim);

        // Must follow setContentView, since the bindings look the views up in the inflated layout.
        ButterKnife.bind(this);

        // The shared toolbar's recording title and record symbol are hidden on this screen.
        tvTitleToolbarRecording.setVisibility(View.GONE);
        ivRecordSymbol.setVisibility(View.GONE);

        toolbarBackIconRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        pDialog = new ProgressDialog(this);
        pDialog.setTitle("Processing...");
        pDialog.setMessage("Please wait while video trimming in process...");

        // Loading the FFmpeg binary starts here, before any command can be sent through
        // execFFmpegBinary.
        ffmpegBuilder();

        Intent intent = getIntent();

        if (intent != null) {
            strVideoPath = intent.getStringExtra("video_path");
            Log.e(getLocalClassName(), "onCreate: " + strVideoPath);
        }

        videoTrimmer = ((HgLVideoTrimmer) findViewById(R.id.videoTrimmer));

        if (videoTrimmer != null) {

            if (strVideoPath != null) {
                videoTrimmer.setOnTrimVideoListener(this);
                videoTrimmer.setOnHgLVideoListener(this);
                // 120000 ms caps a selection at two minutes. The destination is the same fixed
                // cache file that trimVideo writes, so each new result replaces the previous one.
                videoTrimmer.setMaxDuration(120000);
                videoTrimmer.setVideoURI(Uri.parse(strVideoPath));
                videoTrimmer.setDestinationPath(getTrimmedVideoPath());
            }
        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Movies/outputsamplevid.mp4";

        // Each getter opens its own MediaMetadataRetriever on the file. For a 95400 ms video,
        // strVideoDuration and the label read "1:35" and both millisecond fields hold 95400.
        strVideoDuration = getVideoDuration(strVideoPath);
        intEndPosition = getVideoDurationInMiliSeconds(strVideoPath);
        intVideoDurationInMs = getVideoDurationInMiliSeconds(strVideoPath);
        tvVideoSize.setText(getVideoSize(strVideoPath));
        tvVideoDuration.setText(getVideoDuration(strVideoPath));

        // Tapping the video area toggles playback through playPauseVideo, since initPlayer
        // disables the player's own controller.
        rlVideoControlTouchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playPauseVideo();
            }
        });

        btnActionNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click animation starts first, then the trimmer performs the save; its result
                // comes back through getResult.
                btnActionNext.startAnimation(AnimationUtils.loadAnimation(VlogVideoTrimActivity.this, R.anim.image_click));
                videoTrimmer.onSaveClicked();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onTrimStarted() {

    }

    @Override
    public void getResult(final Uri uri) {
        Log.e(getLocalClassName(), "getResult: " + uri.getPath());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        goToNextActivity(uri.getPath());
    }

    private void goToNextActivity(String path) {
        // Passes both the untrimmed and trimmed paths. setFlags replaces all flags with
        // NO_ANIMATION so the switch has no transition, and finish removes this screen from the
        // back stack.
        Intent intent = new Intent(getApplicationContext(), ActivitySelectMusic.class);
        intent.putExtra("ori_video_path", strVideoPath);
        intent.putExtra("video_path", path);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    @Override
    public void cancelAction() {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onVideoPrepared() {

    }

    /**
     * Builds the preview player: play-when-ready is set before prepare, so it starts as soon as it
     * is ready. It does not repeat, so playback ends in STATE_ENDED, which playPauseVideo handles
     * by restarting from zero.
     */
    private void initPlayer(String path) {

        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
        simpleExoPlayerView.setPlayer(simpleExoPlayer);
        simpleExoPlayer.setPlayWhenReady(true);
        simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(
                getApplicationContext(), Util.getUserAgent(getApplicationContext(), "HlwintLive"));
        MediaSource mediaSource = new ExtractorMediaSource(Uri.parse(path),
                dataSourceFactory, extractorsFactory, null, new ExtractorMediaSource.EventListener() {
            @Override
            public void onLoadError(IOException e) {

            }
        });
        simpleExoPlayer.addVideoListener(new SimpleExoPlayer.VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            }

            @Override
            public void onRenderedFirstFrame() {
            }
        });
        simpleExoPlayer.prepare(mediaSource);
        simpleExoPlayerView.setUseController(false);

        intVideoCurrentDurations = intVideoDurationInMs;
    }

    /**
     * Toggles playback and flashes an icon. Ready and playing pauses and shows the pause icon;
     * ready and paused shows the play icon and resumes; ended seeks to 0 and plays. Other states,
     * such as buffering, only flash the icon. Without a player nothing happens.
     */
    private void playPauseVideo() {
        if (simpleExoPlayer == null) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        anim.setDuration(2000);
        ivPlayPauseButton.setAnimation(anim);
        ivPlayPauseButton.setVisibility(View.VISIBLE);
        if (simpleExoPlayer.getPlaybackState() == Player.STATE_READY) {
            if (simpleExoPlayer.getPlayWhenReady()) {
                simpleExoPlayer.setPlayWhenReady(false);
                ivPlayPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            } else {
                ivPlayPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
                simpleExoPlayer.setPlayWhenReady(true);
            }
        } else if (simpleExoPlayer.getPlaybackState() == Player.STATE_ENDED) {
            ivPlayPauseButton.setVisibility(View.VISIBLE);
            simpleExoPlayer.seekTo(0);
            simpleExoPlayer.setPlayWhenReady(true);

        }
        // The new Handler posts to the UI thread's looper; after 2000 ms, matching the fade
        // length, the animation is cleared and the icon hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivPlayPauseButton.clearAnimation();
                ivPlayPauseButton.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * Size label by integer division: 3,500,000 bytes is 3417 KB, at least 1000, so 3417 / 1024
     * gives "3MB"; 900,000 bytes gives "878KB". A missing file has length 0 and reads "0KB".
     */
    private String getVideoSize(String videoPath) {
        File file = new File(videoPath);
        long fileSizeKb = file.length() / 1024;
        if (fileSizeKb >= 1000) {
            return ((fileSizeKb / 1024) + "MB");
        }
        return (fileSizeKb + "KB");
    }

    /**
     * Reads the duration in milliseconds, truncates it to whole seconds and formats m:ss with a
     * two-digit second: 95400 ms gives 95 s and "1:35". Minutes are not folded into hours, so
     * 3725000 ms gives "62:05".
     */
    private String getVideoDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int intDuration;
        try {
            retriever.setDataSource(videoPath);
            intDuration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        int intMinute = intDuration / 60;
        int intSecond = intDuration % 60;
        return intMinute + ":" + String.format(Locale.US, "%02d", intSecond);
    }

    /**
     * Raw duration in milliseconds, with the same release and failure behaviour as
     * getVideoDuration.
     */
    private int getVideoDurationInMiliSeconds(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Clears and recreates Pictures/TrimThumbnails, then asks FFmpeg to write one JPEG per second
     * of the span with audio dropped, numbered through the %03d pattern as extracted_img001.jpg,
     * extracted_img002.jpg and so on. Success goes through execFFmpegBinary, which hands the
     * pattern path to goToNextActivity.
     */
    private void extractImagesVideo(int startMs, int endMs, String src) {

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        //create directory for extracted images

        File extractedImgsDir = new File(dir,
                "TrimThumbnails");

        // Deletion repeats until the directory no longer exists, so the recreated directory starts
        // empty.
        while (extractedImgsDir.exists()) {
            deleteRecursive(extractedImgsDir);
        }


        File extractedImgsDir2 = new File(dir,
                "TrimThumbnails");
        extractedImgsDir2.mkdir();

        String extractedImageFileName
                = "extracted_img"        //name
                + "%03d"                 //format
                + ".jpg";                //extension

        File extractedImageFile = new File(extractedImgsDir2, extractedImageFileName);


        Log.d(TAG, "startTrim: " + "src: " + src);
        Log.d(TAG, "startTrim: " + "dest: "
                + extractedImageFile.getAbsolutePath()
        );

        // Times are whole seconds by integer division: startMs 2500 and endMs 10700 give -ss 2 and
        // -t 8.
        String[] cmd = new String[]{"-y", "-i", src, "-an",
                "-r", "1",
                "-ss", "" + (startMs) / 1000,
                "-t", "" + (endMs - startMs) / 1000,
                extractedImageFile.getAbsolutePath()
        };

        execFFmpegBinary(cmd, extractedImageFile.getAbsolutePath());

    }

    /**
     * Same location trimVideo writes: TrimmedVideo/trimmed_video.mp4 under the app's external
     * cache directory. mkdir's result is ignored, so an existing directory is fine.
     */
    private String getTrimmedVideoPath() {

        File file = new File(getExternalCacheDir().getPath());
        File dir = new File(file, "TrimmedVideo");
        dir.mkdir();
        File mVideoFile = new File(dir, "trimmed_video" + ".mp4");
        return mVideoFile.getAbsolutePath();
    }


    /**
     * Shows the progress dialog and runs FFmpeg to cut duration milliseconds starting at st into
     * the fixed trimmed file, with -y allowing overwrite. Both times are truncated to seconds: st
     * 2500 and duration 7900 give -ss 2 and -t 7. Success dismisses the dialog and moves on
     * through execFFmpegBinary.
     */
    private void trimVideo(String src, int st, int duration) {

        pDialog.show();

        File file = new File(getExternalCacheDir().getPath());
        File dir = new File(file, "TrimmedVideo");
        dir.mkdir();
        File mVideoFile = new File(dir, "trimmed_video" + ".mp4");

        String[] cmd = new String[]{"-y", "-i", src,
                "-ss", "" + (st) / 1000,
                "-t", "" + (duration) / 1000,
                mVideoFile.getAbsolutePath()
        };

        execFFmpegBinary(cmd, mVideoFile.getAbsolutePath());
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete removes only
     * empty directories.
     */
    public void deleteRecursive(File fileOrDirectory) {
        Log.e("TAG", "deleteRecursive: " + fileOrDirectory);
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * Yes finishes the activity; Cancel only closes the dialog.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        builder.setTitle("Confirm");
        builder.setMessage("Are you sure you want to leave this page? (All unsaved changes will be removed!)");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Loads the binary on the FFmpeg library singleton; each callback only logs, and an
     * unsupported device only prints the stack trace.
     */
    private void ffmpegBuilder() {
        FFmpeg ffmpeg = FFmpeg.getInstance(this);
        try {
            ffmpeg.loadBinary(new FFmpegLoadBinaryResponseHandler() {

                @Override
                public void onFailure() {
                    Log.e(TAG, "onFailure: ffmpeg ");
                }

                @Override
                public void onSuccess() {
                    Log.e(TAG, "onSuccess: ffmpeg ");
                }

                @Override
                public void onStart() {
                    Log.e(TAG, "onStart: ffmpeg ");
                }

                @Override
                public void onFinish() {
                    Log.e(TAG, "onFinish: ffmpeg ");
                }
            });
        } catch (FFmpegNotSupportedException e) {
            // Handle if FFmpeg is not supported by device
            e.printStackTrace();
        }
    }

    /**
     * Runs the command asynchronously on the FFmpeg singleton. On success it dismisses pDialog and
     * moves on with destPathTrimmedVideo; failure is only logged. If a command is already running
     * the library throws and this request is dropped.
     */
    private void execFFmpegBinary(final String[] command, final String destPathTrimmedVideo) {
        try {
            FFmpeg.getInstance(this).execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    Log.d(TAG, "FAILED with output : " + s);
                }

                @Override
                public void onSuccess(String s) {
                    Log.e(TAG, "onSuccess: execute ");
                    pDialog.dismiss();
                    goToNextActivity(destPathTrimmedVideo);
                }

                @Override
                public void onProgress(String s) {
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // do nothing for now
        }
    }

    /**
     * Combines the video stream of Movies/samplevid.mp4 with the audio of Movies/audiosample.mp3,
     * copying both without re-encoding. -shortest stops at the shorter input, and the result goes
     * to Movies/outputsamplevid.mp4. Callbacks only log.
     */
    private void ffmpegExecute() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Movies/";
        String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Movies/";

        File fileVideoPath = new File(path, "samplevid.mp4");
        File fileAudioPath = new File(path, "audiosample.mp3");
        File fileImagePath = new File(path2, "hlw.png");
        String cmd[] = new String[]{
                "-i", path + "samplevid.mp4", "-i", fileAudioPath.toString(), "-map", "0:v", "-map", "1:a", "-c:v", "copy", "-c:a", "copy", "-shortest", path + "outputsamplevid.mp4", "-y"
        };
        FFmpeg ffmpeg = FFmpeg.getInstance(this);
        try {
            ffmpeg.execute(cmd, new FFmpegExecuteResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    Log.e(TAG, "onSuccess: ffmpeg execute " + "Log.e(TAG, \"onSuccess: ffmpeg execute \" + message); " + message);
                }

                @Override
                public void onProgress(String message) {
                    Log.e(TAG, "onProgress: ffmpeg execute " + message);
                }

                @Override
                public void onFailure(String message) {
                    Log.e(TAG, "onFailure: ffmpeg execute " + message);
                }

                @Override
                public void onStart() {
                    Log.e(TAG, "onStart: execute ");
                }

                @Override
                public void onFinish() {
                    Log.e(TAG, "onFinish: execute ");
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps each file path in its own map under the key "extracted", in listFiles order, which is
     * not sorted. The log line prints the first entry on every pass.
     */
    private ArrayList<HashMap<String, String>> getListExtractedImgFiles(String strVideoFramePath) {
        ArrayList<HashMap<String, String>> listExtractedImgFiles = new ArrayList<HashMap<String, String>>();
        File dir = new File(strVideoFramePath);
        File[] files = dir.listFiles();
        for (File file : files) {
            HashMap<String, String> singleFile = new HashMap<String, String>();
            singleFile.put("extracted", file.getAbsolutePath());
            listExtractedImgFiles.add(singleFile);
            Log.e(TAG, "getListExtractedImgFiles: " + listExtractedImgFiles.get(0).get("extracted"));
        }

        return listExtractedImgFiles;
    }
}
