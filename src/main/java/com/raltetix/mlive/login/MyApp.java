/*
 * Runs once at process start, before any activity. It initialises MDetect, which TutorialActivity
 * later queries for Unicode, and configures the upload service's namespace and OkHttp stack.
 */
package com.raltetix.mlive.login;

import android.app.Application;

import me.myatminsoe.mdetect.MDetect;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.okhttp.OkHttpStack;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        MDetect.INSTANCE.init(this);

        UploadService.NAMESPACE = "com.raltetix.mlive";

        // configure the library to use the Ok HTTP stack
        UploadService.HTTP_STACK = new OkHttpStack();
    }


}
