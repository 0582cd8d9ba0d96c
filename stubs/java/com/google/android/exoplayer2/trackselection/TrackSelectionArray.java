// Stand-in for ExoPlayer 2.7 (not served here): the selected tracks, never reported.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
