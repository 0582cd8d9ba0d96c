// Stand-in for ExoPlayer 2.7 (not served here): the media timeline, never reported.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
