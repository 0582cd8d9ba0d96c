// Stand-in for otaliastudios CameraView 1.x (not served here): camera events.
package com.otaliastudios.cameraview;

import java.io.File;

public abstract class CameraListener {

    public void onVideoTaken(File video) {
    }
}
