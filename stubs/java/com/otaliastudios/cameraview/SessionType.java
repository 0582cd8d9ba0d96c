// Stand-in for otaliastudios CameraView 1.x (not served here): picture or video session.
package com.otaliastudios.cameraview;

public enum SessionType {
    PICTURE, VIDEO
}
