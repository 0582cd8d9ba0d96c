// Stand-in for otaliastudios CameraView 1.x (not served here): camera facing.
package com.otaliastudios.cameraview;

public enum Facing {
    BACK, FRONT
}
