// Stand-in for ExoPlayer 2.7 (not served here): playback speed and pitch, never reported.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
