// Stand-in for ExoPlayer 2.7 (not served here): decodes nothing; prepare() reports buffering, then ready, on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {

    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    /**
     * Events always use the main looper; ExoPlayer uses the looper of the thread that built the
     * player.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    SimpleExoPlayer() {
    }

    // No frames are decoded, so video listeners are never called.
    public void addVideoListener(VideoListener listener) {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            setState(playbackState);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * The mode is dropped and never reported, unlike ExoPlayer, which keeps it and tells
     * listeners.
     */
    public void setRepeatMode(int repeatMode) {
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void prepare(MediaSource mediaSource) {
        handler.post(() -> setState(STATE_BUFFERING));
        handler.post(() -> setState(STATE_READY));
    }

    // Nothing is decoded, so there is no position to move.
    public void seekTo(long positionMs) {
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    private void setState(int state) {
        playbackState = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
