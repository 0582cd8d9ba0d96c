/*
 * Keeps one ExoPlayer and a list of listeners, with reportPlayerState as the single place that
 * sends state, and only when the (playWhenReady, state) pair differs from the last one sent.
 * Control runs from prepare to the builder and then to onRenderers or onRenderersError.
 * ExoPlayer's own callbacks come back in through onPlayerStateChanged and onPlayerError.
 */
package com.raltetix.mlive.live.player;

import android.view.Surface;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.metadata.id3.Id3Frame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wraps an ExoPlayer player: its RendererBuilder makes the renderers for the stream (the player is
 * PREPARING meanwhile), the player is prepared with them, and each (playWhenReady, state) change and
 * each error goes to the listeners. A builder's error is reported as an error, then IDLE.
 */
public class DemoPlayer implements ExoPlayer.Listener {

    /**
     * Number of slots the ExoPlayer is created with; HlsRendererBuilder's renderer array has this
     * length too.
     */
    private static final int RENDERER_COUNT = 2; // video, audio

    public interface RendererBuilder {
        /** Hands the player its renderers (onRenderers) or the error (onRenderersError) on the main thread. */
        void buildRenderers(DemoPlayer player);

        /** No answer reaches the player after this. */
        void cancel();
    }

    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    public interface Id3MetadataListener {
        void onId3Metadata(List<Id3Frame> id3Frames);
    }

    public interface InfoListener {
    }

    public interface InternalErrorListener {
    }

    private final RendererBuilder rendererBuilder;
    private final ExoPlayer player = ExoPlayer.Factory.newInstance(RENDERER_COUNT);
    /**
     * Callbacks iterate a snapshot, so a listener added during a callback first hears the next
     * event.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * True from prepare until the builder answers or release runs; while true, getPlaybackState
     * reports PREPARING whatever ExoPlayer says.
     */
    private boolean buildingRenderers;
    /**
     * Last pair sent to listeners; starting at (false, IDLE) means nothing is reported until one
     * of the two values changes.
     */
    private int lastReportedPlaybackState = ExoPlayer.STATE_IDLE;
    private boolean lastReportedPlayWhenReady;
    private boolean backgrounded;

    public DemoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        player.addListener(this);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setMetadataListener(Id3MetadataListener listener) {
    }

    public void setInfoListener(InfoListener listener) {
    }

    public void setInternalErrorListener(InternalErrorListener listener) {
    }

    public void setSurface(Surface surface) {
    }

    public void prepare() {
        // Set before reporting so listeners see PREPARING at once, before the builder's work
        // starts.
        buildingRenderers = true;
        reportPlayerState();
        rendererBuilder.buildRenderers(this);
    }

    void onRenderers(TrackRenderer[] renderers) {
        // Cleared before prepare so that the states ExoPlayer then reports pass through instead of
        // PREPARING.
        buildingRenderers = false;
        player.prepare(renderers);
    }

    void onRenderersError(Exception e) {
        buildingRenderers = false;
        for (Listener listener : listeners) {
            listener.onError(e);
        }
        // Building is over and the player was never prepared, so listeners get the error first and
        // ExoPlayer's own state right after it.
        reportPlayerState();
    }

    public int getPlaybackState() {
        return buildingRenderers ? ExoPlayer.STATE_PREPARING : player.getPlaybackState();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public boolean getBackgrounded() {
        return backgrounded;
    }

    public void setBackgrounded(boolean backgrounded) {
        this.backgrounded = backgrounded;
    }

    /** No state is reported after release, as with ExoPlayer. */
    public void release() {
        // Cancelling first keeps a late builder answer from preparing the released player.
        rendererBuilder.cancel();
        buildingRenderers = false;
        player.release();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The arguments are ignored and the state is re-read, so PREPARING still wins while
        // renderers are being built.
        reportPlayerState();
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Unlike state, errors are not deduplicated: each one goes to every listener.
        for (Listener listener : listeners) {
            listener.onError(e);
        }
    }

    private void reportPlayerState() {
        boolean playWhenReady = player.getPlayWhenReady();
        int playbackState = getPlaybackState();
        // Example: once (false, PREPARING) has been sent, a change to playWhenReady sends (true,
        // PREPARING), and a repeat callback with that same pair sends nothing.
        if (playWhenReady != lastReportedPlayWhenReady || playbackState != lastReportedPlaybackState) {
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedPlaybackState = playbackState;
            for (Listener listener : listeners) {
                listener.onStateChanged(playWhenReady, playbackState);
            }
        }
    }
}
