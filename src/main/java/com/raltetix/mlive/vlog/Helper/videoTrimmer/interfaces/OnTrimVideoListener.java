package com.raltetix.mlive.vlog.Helper.videoTrimmer.interfaces;

import android.net.Uri;

/**
 * Trim callbacks: start, the output file's Uri, cancel, or a failure message.
 */
public interface OnTrimVideoListener {
    void onTrimStarted();

    void getResult(Uri uri);

    void cancelAction();

    void onError(String message);
}
