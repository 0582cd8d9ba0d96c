/*
 * Receives upload-service broadcasts and, when an upload ends in error, cancellation or
 * completion, clears the upload state shared with FragmentVlogList. Each end path sets the static
 * isUploading to false and uriString to "empty", and writes the same two values to the Vlog
 * preferences so that memory and stored state agree. Progress is only logged.
 */
package com.raltetix.mlive.vlog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.raltetix.mlive.home.FragmentVlogList;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

public class UploadReceiver extends UploadServiceBroadcastReceiver {

    @Override
    public void onProgress(Context context, UploadInfo uploadInfo) {
        Log.i("UploadReceiver", "OnProgress :" + uploadInfo.getProgressPercent());

    }

    @Override
    public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
        Log.i("UploadReceiver", "onError" + uploadInfo + "response: " + serverResponse);

        FragmentVlogList.isUploading = false;
        FragmentVlogList.uriString = "empty";

        SharedPreferences preferences = context.getSharedPreferences("Vlog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("uri_string", "empty");
        editor.putBoolean("is_uploa", false);
        editor.apply();
    }

    @Override
    public void onCompleted(final Context context, final UploadInfo uploadInfo, final ServerResponse serverResponse) {
        // Completion resets the state 2000 ms later through a Handler on the calling thread's
        // Looper, whereas error and cancellation reset it at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Log.i("UploadReceiver", "onCompleted" + uploadInfo + "response: " + serverResponse);
                FragmentVlogList.isUploading = false;
                FragmentVlogList.uriString = "empty";

                SharedPreferences preferences = context.getSharedPreferences("Vlog", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("uri_string", "empty");
                editor.putBoolean("is_uploa", false);
                editor.apply();

            }
        }, 2000);
    }

    @Override
    public void onCancelled(Context context, UploadInfo uploadInfo) {

        FragmentVlogList.isUploading = false;
        FragmentVlogList.uriString = "empty";

        SharedPreferences preferences = context.getSharedPreferences("Vlog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("uri_string", "empty");
        editor.putBoolean("is_uploa", false);
        editor.apply();
    }
}
