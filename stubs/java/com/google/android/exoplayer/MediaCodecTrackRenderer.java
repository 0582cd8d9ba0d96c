// Stand-in for ExoPlayer 1.x (not served here): only the decoder start-up error.
package com.google.android.exoplayer;

public abstract class MediaCodecTrackRenderer {

    public static class DecoderInitializationException extends Exception {
        public final String decoderName;
        public final String mimeType;
        public final boolean secureDecoderRequired;

        public DecoderInitializationException(String decoderName, String mimeType, boolean secureDecoderRequired, Throwable cause) {
            super(cause);
            this.decoderName = decoderName;
            this.mimeType = mimeType;
            this.secureDecoderRequired = secureDecoderRequired;
        }
    }
}
