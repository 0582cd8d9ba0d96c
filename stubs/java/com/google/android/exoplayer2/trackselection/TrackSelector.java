// Stand-in for ExoPlayer 2.7 (not served here): a track selector.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
