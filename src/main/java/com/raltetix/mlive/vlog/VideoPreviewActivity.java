/*
 * Plays the video named by the launch "path" extra in a looping, autoplaying player, can burn a
 * logo watermark into it with FFmpeg, and passes whichever video is current to the trim screen.
 * onCreate loads the FFmpeg binary, wires both buttons, and builds a non-cancelable progress
 * dialog whose bar and percentage text are driven by the upload progress callback.
 * strUploadVideoUri starts as the incoming path and is replaced by the watermarked output only in
 * the watermark command's success handler. So the trim screen gets the watermarked file only after
 * a pass has finished. The watermark step first writes the logo drawable as a PNG to the external
 * cache. It then runs an FFmpeg filter that scales the logo and overlays it in the top-right
 * corner.
 */
package com.raltetix.mlive.vlog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpegLoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.raltetix.mlive.R;
import com.raltetix.mlive.vlog.Helper.Retrofit2UploadProgressHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoPreviewActivity extends AppCompatActivity implements Retrofit2UploadProgressHelper.UploadCallbacks,
        EasyVideoCallback {

    /**
     * Preview player; its source is swapped to an FFmpeg output file when a command succeeds.
     */
    EasyVideoPlayer player;
    Button btnUploadVlog, btnWatermarkVlog;
    /**
     * strVideoUri is the original path and stays the watermark input; strUploadVideoUri is the
     * path handed to the trim screen; strAuthorization is read from the "User" preferences.
     */
    String strVideoUri, strAuthorization, strUploadVideoUri;
    Bundle data;
    SharedPreferences sharedPref;
    /**
     * Progress dialog and its two child views, all created in onCreate from the upload progress
     * layout.
     */
    Dialog dialogProgress;
    ProgressBar progressBar;
    TextView tvUploadProgressNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSupportActionBar().setBackgroundDrawable(getDrawable(R.drawable.bg_transparent));
        } else {
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
        }
        player = findViewById(R.id.player);
        btnUploadVlog = findViewById(R.id.btnUploadVlog);
        btnWatermarkVlog = findViewById(R.id.btnWatermarkVlog);

        // The layout is inflated on its own rather than into the activity, so the bar and
        // percentage text are looked up on this view, not with the activity's findViewById.
        View view = LayoutInflater.from(this).inflate(R.layout.vlog_upload_progress_layout, null);
        dialogProgress = new Dialog(this);
        dialogProgress.setContentView(view);
        // Back presses and outside taps cannot dismiss the dialog.
        dialogProgress.setCancelable(false);
        progressBar = view.findViewById(R.id.progressVlogUpload);
        tvUploadProgressNumber = view.findViewById(R.id.tvProgressPercentage);

        // Precondition: the launching intent must carry extras with a "path" string, since
        // getExtras returns null when there are none.
        data = this.getIntent().getExtras();
        strVideoUri = data.getString("path");
        // Until a watermark pass succeeds, the trim screen receives the untouched original path.
        strUploadVideoUri = strVideoUri;

        sharedPref = this.getSharedPreferences("User", Context.MODE_PRIVATE);
        strAuthorization = sharedPref.getString("authorization", "");
        // The binary load is started here so it can be ready before the watermark button runs an
        // FFmpeg command.
        ffmpegBuilder();
        player.setCallback(this);
        player.setSource(Uri.parse(strVideoUri));
        player.setAutoPlay(true);
        player.setLoop(true);
        btnUploadVlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upload button hands the trim screen the video currently shown in the player:
                // the previewed path, or the watermarked file once a watermark pass has succeeded.
                intentToTrimVideo();
            }
        });
        // Each tap starts a new watermark pass that writes to the same output file.
        btnWatermarkVlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ffmpegExecuteWatermark();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow closes this screen; the item is still passed to super afterwards.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The player callbacks below must exist for EasyVideoCallback, but none of them reacts to
     * player events.
     */
    @Override
    public void onBuffering(int percent) {

    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {

    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onStarted(EasyVideoPlayer player) {
    }

    @Override
    public void onPaused(EasyVideoPlayer player) {

    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {

    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends strUploadVideoUri under "STR_KEY_VIDEO_PATH", so the trim screen gets the watermarked
     * file only if the last pass succeeded.
     */
    private void intentToTrimVideo() {
        Intent trimVideoIntent = new Intent(VideoPreviewActivity.this, VlogVideoTrimActivity.class);
        trimVideoIntent.putExtra("STR_KEY_VIDEO_PATH", strUploadVideoUri);
        startActivity(trimVideoIntent);

    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * non-empty directory; for dir/a.mp4, a.mp4 goes first, then dir.
     */
    public void deleteRecursive(File fileOrDirectory) {
        Log.e("TAG", "deleteRecursive: " + fileOrDirectory);
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();

    }

    /**
     * Upload progress sets the bar and shows the same number as the percentage text, for example
     * 42 gives bar 42 and text "42".
     */
    @Override
    public void onProgressUpdate(int percentage) {
        Log.e("TAG", "onProgressUpdate: " + percentage);
        progressBar.setProgress(percentage);
        tvUploadProgressNumber.setText(String.valueOf(percentage));
    }

    /**
     * Upload failure and completion are only logged; neither one changes the dialog or the player.
     */
    @Override
    public void onError() {
        Log.e("TAG", "onError: ");
    }

    @Override
    public void onFinish() {
        Log.e("TAG", "onFinish: complete");
    }

    /**
     * Loads the FFmpeg binary into the shared instance; every handler only logs, so nothing here
     * records whether loading worked.
     */
    private void ffmpegBuilder() {
        FFmpeg ffmpeg = FFmpeg.getInstance(VideoPreviewActivity.this);

        try {
            ffmpeg.loadBinary(new FFmpegLoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    Log.e("ContentValues", "onFailure: ffmpeg ");
                }

                @Override
                public void onSuccess() {
                    Log.e("ContentValues", "onSuccess: ffmpeg ");
                }

                @Override
                public void onStart() {
                    Log.e("ContentValues", "onStart: ffmpeg ");
                }

                @Override
                public void onFinish() {
                    Log.e("ContentValues", "onFinish: ffmpeg ");
                }
            });
        } catch (FFmpegNotSupportedException e) {
            // Handle if FFmpeg is not supported by device
            e.printStackTrace();
        }
    }

    private void ffmpegExecute() {
        String strVideoUri = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Movies/samplevid.mp4";
        String strImageUri = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Movies/hlw.png";
        String strAudioUri = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Movies/audiosample.mp3";
        final String strOuputUri = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Movies/outputsamplevid.mp4";

        // Takes the video stream of the first input and the audio of the second, copies both
        // without re-encoding, and ends at the shorter of the two.
        String[] cmds = {
                "-i", strVideoUri,
                "-i", strAudioUri,
                "-map", "0:v",
                "-map", "1:a",
                "-c:v", "copy",
                "-c:a", "copy",
                "-shortest",
                strOuputUri,
                "-y"
        };

        FFmpeg ffmpeg = FFmpeg.getInstance(VideoPreviewActivity.this);

        try {
            ffmpeg.execute(cmds, new FFmpegExecuteResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    Log.e("ContentValues", "onSuccess: ffmpeg execute Log.e(TAG, \"onSuccess: ffmpeg execute \" + message); " + message);
                    // Only the player is switched to the output here; strUploadVideoUri is left
                    // unchanged.
                    player.setSource(Uri.parse(strOuputUri));
                }

                @Override
                public void onProgress(String message) {
                    Log.e("ContentValues", "onProgress: ffmpeg execute " + message);

                }

                @Override
                public void onFailure(String message) {
                    Log.e("ContentValues", "onFailure: ffmpeg execute " + message);
                }

                @Override
                public void onStart() {
                    Log.e("ContentValues", "onStart: execute ");
                }

                @Override
                public void onFinish() {
                    Log.e("ContentValues", "onFinish: execute ");
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // Handle if FFmpeg is already running
            e.printStackTrace();
        }
    }

    /**
     * The FFmpeg input is the field strVideoUri, the original preview, so repeated passes start
     * from the original each time rather than stacking logos.
     */
    private void ffmpegExecuteWatermark() {
        String strSampleVideoUri = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Movies/samplevid.mp4";
        String strImageUri = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Movies/hlw.png";
        String strAudioUri = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Movies/audiosample.mp3";
        String strOuputUri = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Movies/outputsamplevid.mp4";

        final String strOutputUriWatermark = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Movies/outputsamplevidwatermarked.mp4";

        // The logo drawable is decoded and rewritten to the cache on every call before the command
        // is built.
        String strWatermarkImgFilePath = saveBitmapToFile("hlwint_watermark.png",
                BitmapFactory.decodeResource(
                        getResources(),
                        R.drawable.hwlint_logo
                )
        );

        // [1]scale=88:44[b] resizes the logo input to 88x44 as label b; overlay=W-w-15:15 puts it
        // 15px from the top and right edges, e.g. on a 1280-wide video x = 1280-88-15 = 1177. The
        // overlay re-encodes the video, so the ultrafast preset is used, while audio is copied
        // unchanged.
        String[] cmds = {
                "-i", strVideoUri,
                "-i", strWatermarkImgFilePath,
                "-filter_complex", "[1]scale=88:44[b];[0][b] overlay=W-w-15:15",
                "-preset", "ultrafast",
                "-c:a", "copy",
                strOutputUriWatermark,
                "-y"
        };

        FFmpeg ffmpeg = FFmpeg.getInstance(VideoPreviewActivity.this);

        try {
            ffmpeg.execute(cmds, new FFmpegExecuteResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    Log.e("ContentValues", "onSuccess: ffmpeg execute watermark " + message);
                    // The upload path is updated before the player switches, so the trim screen
                    // and the preview both point to the watermarked file.
                    strUploadVideoUri = strOutputUriWatermark;
                    player.setSource(Uri.parse(strOutputUriWatermark));
                }

                @Override
                public void onProgress(String message) {
                    Log.e("ContentValues", "onProgress: ffmpeg execute watermark " + message);

                }

                @Override
                public void onFailure(String message) {
                    Log.e("ContentValues", "onFailure: ffmpeg execute watermark " + message);
                }

                @Override
                public void onStart() {
                    Log.e("ContentValues", "onStart: execute ");
                }

                @Override
                public void onFinish() {
                    Log.e("ContentValues", "onFinish: execute ");
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // Handle if FFmpeg is already running
            e.printStackTrace();
        }
    }


    /**
     * Writes the bitmap as a PNG into an img_watermark folder under the external cache and returns
     * its absolute path, or the string "error" on an IOException. mkdir's result is ignored, so an
     * existing folder is reused.
     */
    String saveBitmapToFile(String name, Bitmap bitmap) {
        File sdCardDirectory = new File(getExternalCacheDir().getPath(), "img_watermark");
        sdCardDirectory.mkdir();
        File image = new File(sdCardDirectory, name);
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(image);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            // The stream is closed before the path is returned, so the file is complete on disk
            // when FFmpeg reads it.
            outStream.close();
            return image.getAbsolutePath();
        } catch (IOException e) {
            Log.e("app", e.getMessage());
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            return "error";
        }

    }

}
