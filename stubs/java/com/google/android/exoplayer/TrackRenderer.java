// Stand-in for ExoPlayer 1.x (not served here): a renderer of one track (video, audio), which decodes nothing.
package com.google.android.exoplayer;

public abstract class TrackRenderer {
}
