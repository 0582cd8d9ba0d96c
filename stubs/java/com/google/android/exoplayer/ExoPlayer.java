// Stand-in for ExoPlayer 1.x (not served here): the player, made by its Factory, moves through the states
// (preparing, buffering, ready) and tells its listeners on the thread that made it; it decodes nothing.
package com.google.android.exoplayer;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface ExoPlayer {
    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;

    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);
    }

    final class Factory {
        /**
         * rendererCount is ignored here; the library sizes its player for that many renderers.
         */
        public static ExoPlayer newInstance(int rendererCount) {
            return new Player();
        }

        private static final class Player implements ExoPlayer {
            private final Handler handler = new Handler();
            private final List<Listener> listeners = new CopyOnWriteArrayList<>();
            private int state = STATE_IDLE;
            private boolean playWhenReady;
            private long position;

            public void addListener(Listener listener) {
                listeners.add(listener);
            }

            /** The renderers decode nothing, so they have buffered as soon as they are prepared. */
            public void prepare(TrackRenderer... renderers) {
                change(playWhenReady, STATE_PREPARING);
                handler.post(() -> change(playWhenReady, STATE_BUFFERING));
                handler.post(() -> change(playWhenReady, STATE_READY));
            }

            public void setPlayWhenReady(boolean playWhenReady) {
                change(playWhenReady, state);
            }

            public boolean getPlayWhenReady() {
                return playWhenReady;
            }

            /**
             * The position only changes through seekTo, so it never advances while playing, unlike
             * the library's player.
             */
            public void seekTo(long positionMs) {
                position = positionMs;
            }

            public long getCurrentPosition() {
                return position;
            }

            public int getPlaybackState() {
                return state;
            }

            /** Nothing is reported after release. */
            public void release() {
                handler.removeCallbacksAndMessages(null);
                listeners.clear();
                state = STATE_IDLE;
            }

            private void change(boolean playWhenReady, int state) {
                if (playWhenReady == this.playWhenReady && state == this.state) return;
                this.playWhenReady = playWhenReady;
                this.state = state;
                for (Listener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }

    void addListener(Listener listener);

    void prepare(TrackRenderer... renderers);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    long getCurrentPosition();

    int getPlaybackState();

    void release();
}
