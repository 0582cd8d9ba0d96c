// Stand-in for ExoPlayer 1.x (not served here): a DRM error with its reason.
package com.google.android.exoplayer.drm;

public final class UnsupportedDrmException extends Exception {
    public static final int REASON_UNSUPPORTED_SCHEME = 1;

    public int reason;
}
