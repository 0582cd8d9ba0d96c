package com.raltetix.mlive.live.player;

import android.view.Surface;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.metadata.id3.Id3Frame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Player wrapper: reports each (playWhenReady, state) change; the renderers draw nothing, so no other event fires.
public class DemoPlayer {

    public interface RendererBuilder {
        void buildRenderers(DemoPlayer player);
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
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private int playbackState = ExoPlayer.STATE_IDLE;
    private boolean playWhenReady;
    private int lastReportedPlaybackState = ExoPlayer.STATE_IDLE;
    private boolean lastReportedPlayWhenReady;
    private boolean backgrounded;
    private long position;

    public DemoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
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
        playbackState = ExoPlayer.STATE_PREPARING;
        reportPlayerState();
        rendererBuilder.buildRenderers(this);
    }

    void onRenderers() {
        playbackState = ExoPlayer.STATE_BUFFERING;
        reportPlayerState();
        playbackState = ExoPlayer.STATE_READY;
        reportPlayerState();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        reportPlayerState();
    }

    public void seekTo(long positionMs) {
        position = positionMs;
    }

    public long getCurrentPosition() {
        return position;
    }

    public boolean getBackgrounded() {
        return backgrounded;
    }

    public void setBackgrounded(boolean backgrounded) {
        this.backgrounded = backgrounded;
    }

    /** No state is reported after release, as with ExoPlayer. */
    public void release() {
        playbackState = ExoPlayer.STATE_IDLE;
    }

    private void reportPlayerState() {
        if (playWhenReady != lastReportedPlayWhenReady || playbackState != lastReportedPlaybackState) {
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedPlaybackState = playbackState;
            for (Listener listener : listeners) {
                listener.onStateChanged(playWhenReady, playbackState);
            }
        }
    }
}
