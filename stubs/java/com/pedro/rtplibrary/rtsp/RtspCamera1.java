// Stand-in for pedroSG94 rtmp-rtsp-stream-client (not served here): no camera, encoder or network; plain state and callbacks.
package com.pedro.rtplibrary.rtsp;

import android.view.SurfaceView;

import com.pedro.encoder.input.gl.render.filters.BaseFilterRender;
import com.pedro.rtplibrary.view.GlInterface;
import com.pedro.rtsp.utils.ConnectCheckerRtsp;

public class RtspCamera1 {
    private final ConnectCheckerRtsp connectChecker;
    private boolean streaming;
    private boolean onPreview;
    private boolean frontCamera;
    private BaseFilterRender filter;

    public RtspCamera1(SurfaceView surfaceView, ConnectCheckerRtsp connectChecker) {
        this.connectChecker = connectChecker;
    }

    public boolean prepareAudio() {
        return true;
    }

    public boolean prepareVideo() {
        return true;
    }

    public void setAuthorization(String user, String password) {
    }

    public void startStream(String url) {
        streaming = true;
        new Thread(connectChecker::onConnectionSuccessRtsp).start();
    }

    public void stopStream() {
        streaming = false;
        connectChecker.onDisconnectRtsp();
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void startPreview(int cameraFacing) {
        onPreview = true;
        frontCamera = cameraFacing == 1;
    }

    public void stopPreview() {
        onPreview = false;
    }

    public boolean isRecording() {
        return false;
    }

    public void stopRecord() {
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public GlInterface getGlInterface() {
        return filterRender -> filter = filterRender;
    }
}
