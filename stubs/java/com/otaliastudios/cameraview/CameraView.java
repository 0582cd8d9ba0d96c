// Stand-in for otaliastudios CameraView 1.x (not served here): no camera; a capture is an ffmpeg test pattern clip.
package com.otaliastudios.cameraview;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<CameraListener> listeners = new ArrayList<>();
    private Facing facing = Facing.BACK;
    private Flash flash = Flash.OFF;
    private SessionType sessionType = SessionType.PICTURE;
    private File videoFile;
    private long startedAt;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The owner is ignored in this stub, while CameraView 1.x opens and closes the camera with the
     * owner's lifecycle.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public Flash getFlash() {
        return flash;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * Nothing is recorded here; only the file and the start time are kept, while CameraView
     * records the camera into that file.
     */
    public void startCapturingVideo(File file) {
        videoFile = file;
        startedAt = SystemClock.uptimeMillis();
    }

    // Writes a test pattern clip as long as the capture (at least 1 s), then calls onVideoTaken on the main looper.
    public void stopCapturingVideo() {
        if (videoFile == null) {
            return;
        }
        final File file = videoFile;
        final long seconds = Math.max(1, (SystemClock.uptimeMillis() - startedAt) / 1000);
        videoFile = null;
        new Thread(() -> {
            try {
                new ProcessBuilder("ffmpeg", "-nostdin", "-v", "quiet", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=15",
                        "-t", String.valueOf(seconds), "-pix_fmt", "yuv420p", file.getAbsolutePath()).start().waitFor();
            } catch (IOException | InterruptedException e) {
                throw new RuntimeException(e);
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                for (CameraListener listener : listeners) {
                    listener.onVideoTaken(file);
                }
            });
        }).start();
    }
}
