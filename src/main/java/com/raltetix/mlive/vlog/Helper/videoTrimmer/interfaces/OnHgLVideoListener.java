/*
 * Called once setVideoURI has read the video and set the range.
 */
package com.raltetix.mlive.vlog.Helper.videoTrimmer.interfaces;

public interface OnHgLVideoListener {
    void onVideoPrepared();
}
