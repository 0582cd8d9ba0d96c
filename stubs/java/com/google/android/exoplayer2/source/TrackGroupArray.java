// Stand-in for ExoPlayer 2.7 (not served here): the track groups, never reported.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
