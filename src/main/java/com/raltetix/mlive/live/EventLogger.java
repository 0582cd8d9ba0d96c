/*
 * Turns each DemoPlayer callback into one Logcat line under the EventLogger tag. Errors go at
 * error level with their stack trace and the rest at debug level, while startSession and
 * endSession bracket a timed session.
 */
package com.raltetix.mlive.live;

import android.os.SystemClock;
import android.util.Log;

import com.raltetix.mlive.live.player.DemoPlayer;

/**
 * Logs the player's state changes, video size changes and errors, and the session's length when it ends.
 */
public class EventLogger implements DemoPlayer.Listener, DemoPlayer.InfoListener, DemoPlayer.InternalErrorListener {
    private static final String TAG = "EventLogger";
    /**
     * Elapsed-realtime millis taken at the last startSession; it is zero until that first runs, so
     * an earlier endSession logs the time since boot.
     */
    private long sessionStartMs;

    public void startSession() {
        sessionStartMs = SystemClock.elapsedRealtime();
        Log.d(TAG, "start");
    }

    public void endSession() {
        // For example, a start at 10000 ms and an end at 12500 ms logs end [2500 ms].
        Log.d(TAG, "end [" + (SystemClock.elapsedRealtime() - sessionStartMs) + " ms]");
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state [" + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "playerFailed", e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.d(TAG, "videoSizeChanged [" + width + ", " + height + "]");
    }
}
