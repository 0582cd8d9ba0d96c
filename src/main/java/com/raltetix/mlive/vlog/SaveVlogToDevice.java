/*
 * Burns a logo watermark into a local video with FFmpeg and writes the result under the external
 * Movies folder, reporting progress through a notification. doInBackground posts an ongoing
 * notification with a thumbnail of the video and writes the logo to a PNG in the external cache
 * through saveBitmapToFile. It then hands FFmpeg a command that uses both paths. The FFmpeg
 * handler callbacks, not onPostExecute, switch the notification to its finished or failed text.
 * All of them reuse notification id 1, so one entry is updated. The source path and the title used
 * as the output file name come from the constructor; the execute params are ignored.
 */
package com.raltetix.mlive.vlog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.raltetix.mlive.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveVlogToDevice extends AsyncTask<String, Void, String> {

    private final Context mContext;
    String videoFilePath, title;
    NotificationCompat.Builder builder;
    NotificationManagerCompat notificationManager;

    public SaveVlogToDevice(Context context, String path, String title) {
        mContext = context;
        videoFilePath = path;
        this.title = title;
    }


    @Override
    protected String doInBackground(String... params) {

        Bitmap vlogThumbnail = ThumbnailUtils.createVideoThumbnail(videoFilePath, MediaStore.Video.Thumbnails.MINI_KIND);
        notificationManager = NotificationManagerCompat.from(mContext);
        // "saveVlog01" is the channel id. On Android 8 and later the notification appears only if
        // a channel with that id exists.
        builder = new NotificationCompat.Builder(mContext, "saveVlog01");
        builder.setContentTitle("Save vlog to Device")
                .setContentText("Saving in progress")
                .setSmallIcon(R.drawable.hlwint_launch)
                .setPriority(-1);
        builder.setLargeIcon(vlogThumbnail);
        builder.setOngoing(true);
        // Max 100, current 0, indeterminate: an animated bar without a percentage, since
        // onProgress only logs and no progress is read from FFmpeg.
        builder.setProgress(100, 0, true);
        notificationManager.notify(1, builder.build());


        // The logo drawable is decoded and written to a file because FFmpeg reads its second input
        // from a path.
        String watermarkPath = saveBitmapToFile("hlwint_watermark.png", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.hwlint_logo));


        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Movies");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        // The title becomes the file name, so the title "trip" writes Movies/trip.mp4. The
        // trailing -y in the command makes FFmpeg overwrite an existing file of that name.
        final String tempOutput = mediaStorageDir + "/" + title + ".mp4";
        final String output = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Movies/outputsamplevidwatermarked.mp4";

        // overlay the scaled watermark at the bottom-left corner, copying the audio stream unchanged
        final String[] command = {"-i", videoFilePath, "-i", watermarkPath, "-filter_complex", "[1]scale=88:44[b];[0][b] overlay=5:H-h-5", "-c:a", "copy", tempOutput, "-y"};
        FFmpeg ffmpeg = FFmpeg.getInstance(mContext);
        try {
            ffmpeg.execute(command, new FFmpegExecuteResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    Log.e("ContentValues", "onSuccess: ffmpeg execute watermark " + message);
                    builder.setContentText("Saving complete")
                            .setProgress(100, 100, false);
                    // Clearing the ongoing flag lets the user dismiss the notification once saving
                    // has ended.
                    builder.setOngoing(false);
                    notificationManager.notify(1, builder.build());
                }

                @Override
                public void onProgress(String message) {
                    Log.e("ContentValues", "onProgress: ffmpeg execute watermark " + message);
                }

                @Override
                public void onFailure(String message) {
                    Log.e("ContentValues", "onFailure: ffmpeg execute watermark " + message);
                    builder.setContentText("Failed to save")
                            .setProgress(100, 100, false);
                    builder.setOngoing(false);
                    notificationManager.notify(1, builder.build());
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


        return "Executed";
    }

    /**
     * Writes bitmap as a PNG into img_watermark under the external cache directory and returns its
     * absolute path, or the string "error" when writing fails. Each call with the same filename
     * overwrites the earlier file, and the quality value 100 has no effect on lossless PNG.
     */
    String saveBitmapToFile(String filename, Bitmap bitmap) {
        File outputDir = new File(mContext.getExternalCacheDir().getPath(), "img_watermark");
        outputDir.mkdir();


        File file = new File(outputDir, filename);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (IOException e) {
            Log.e("app", e.getMessage());

            // The stream is closed again here because the close after compress is skipped when an
            // exception was thrown first.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            return "error";
        }

        return file.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String result) {
        Log.i("AsyncTask", "onPostExecute");
    }


    @Override
    protected void onPreExecute() {
        Log.i("AsyncTask", "onPreExecute");
    }

    @Override
    protected void onProgressUpdate(Void... values) {

        Log.i("AsyncTask", "onProgressUpdate");

    }
}
