// Stand-in for otaliastudios CameraView 1.x (not served here): flash mode.
package com.otaliastudios.cameraview;

public enum Flash {
    OFF, TORCH
}
