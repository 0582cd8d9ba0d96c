// Stand-in for the GoCoder SDK (not served here): a camera preview view with no camera; preview is plain state.
package com.lanteza.gocoder.sdk.api.devices;

import android.content.Context;
import android.widget.FrameLayout;

import com.lanteza.gocoder.sdk.api.broadcast.WZBroadcastConfig;
import com.lanteza.gocoder.sdk.api.errors.WZError;
import com.lanteza.gocoder.sdk.api.geometry.WZSize;

public class WZCameraView extends FrameLayout {

    public interface PreviewStatusListener {
        void onWZCameraPreviewStarted(WZCamera camera, WZSize frameSize, int rotation);

        void onWZCameraPreviewStopped(int cameraId);

        void onWZCameraPreviewError(WZCamera camera, WZError error);
    }

    private final WZSize frameSize = new WZSize(1280, 720);
    private WZCamera camera = new WZCamera(false);
    private PreviewStatusListener listener;
    private boolean previewing;

    public WZCameraView(Context context) {
        super(context);
    }

    public WZSize getFrameSize() {
        return frameSize;
    }

    public WZCamera getCamera() {
        return camera;
    }

    public WZCamera switchCamera() {
        camera = new WZCamera(!camera.isFront());
        return camera;
    }

    public void setCameraConfig(WZBroadcastConfig config) {
    }

    public void setScaleMode(int scaleMode) {
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /**
     * No camera is opened and nothing is drawn in this stub: the listener hears a start at once
     * with a fixed 1280x720 frame and rotation 0, while the GoCoder SDK opens the device camera.
     */
    public void startPreview(WZBroadcastConfig config, PreviewStatusListener listener) {
        this.listener = listener;
        startPreview();
    }

    public void startPreview() {
        previewing = true;
        if (listener != null) {
            listener.onWZCameraPreviewStarted(camera, frameSize, 0);
        }
    }

    public void stopPreview() {
        previewing = false;
        if (listener != null) {
            listener.onWZCameraPreviewStopped(0);
        }
    }
}
