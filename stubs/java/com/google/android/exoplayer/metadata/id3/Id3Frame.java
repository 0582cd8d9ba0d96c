// Stand-in for ExoPlayer 1.x (not served here): an ID3 frame.
package com.google.android.exoplayer.metadata.id3;

public abstract class Id3Frame {
    public String id;
}
