// Stand-in for ExoPlayer 1.x (not served here): an ID3 frame.
package com.google.android.exoplayer.metadata.id3;

public abstract class Id3Frame {
    public final String id;

    protected Id3Frame(String id) {
        this.id = id;
    }
}
