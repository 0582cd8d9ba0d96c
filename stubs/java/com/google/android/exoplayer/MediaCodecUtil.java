// Stand-in for ExoPlayer 1.x (not served here): only the decoder query error.
package com.google.android.exoplayer;

public final class MediaCodecUtil {

    public static class DecoderQueryException extends Exception {
    }
}
