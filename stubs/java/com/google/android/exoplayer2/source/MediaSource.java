// Stand-in for ExoPlayer 2.7 (not served here): a media source.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
