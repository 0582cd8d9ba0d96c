// Stand-in for ExoPlayer 1.x (not served here): only the decoder start-up error.
package com.google.android.exoplayer;

public abstract class MediaCodecTrackRenderer {

    public static class DecoderInitializationException extends Exception {
        public String decoderName;
        public String mimeType;
        public boolean secureDecoderRequired;
    }
}
