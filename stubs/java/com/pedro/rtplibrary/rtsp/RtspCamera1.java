// Stand-in for pedroSG94 rtmp-rtsp-stream-client (not served here): no camera, encoder or network; plain state and callbacks.
package com.pedro.rtplibrary.rtsp;

import android.view.SurfaceView;

import com.pedro.rtplibrary.view.GlInterface;
import com.pedro.rtsp.utils.ConnectCheckerRtsp;

public class RtspCamera1 {
    private final ConnectCheckerRtsp connectChecker;
    private boolean streaming;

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

    /**
     * No connection is made here: any url reports success on a new thread, while the library
     * connects to the server and may report failure.
     */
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
    }

    public void stopPreview() {
    }

    public boolean isRecording() {
        return false;
    }

    public void stopRecord() {
    }

    public void switchCamera() {
    }

    public GlInterface getGlInterface() {
        return filterRender -> {
        };
    }
}
