package com.raltetix.mlive.vlog.Helper;

import android.hardware.Camera;

/**
 * Camera lookups for the vlog recorder.
 */
public class CameraHelper {

    /** Opens the first front-facing camera, or returns null when the device has none. */
    public static Camera getDefaultFrontFacingCameraInstance() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return Camera.open(i);
            }
        }
        return null;
    }
}
