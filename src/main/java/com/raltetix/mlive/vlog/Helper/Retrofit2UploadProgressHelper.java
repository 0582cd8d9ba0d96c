package com.raltetix.mlive.vlog.Helper;

/**
 * Upload progress reporting for vlog uploads.
 */
public class Retrofit2UploadProgressHelper {

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }
}
