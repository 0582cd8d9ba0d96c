// Stand-in for ExoPlayer 1.x (not served here): a playback error.
package com.google.android.exoplayer;

public class ExoPlaybackException extends Exception {
}
