// Stand-in for ExoPlayer 1.x (not served here): an ID3 PRIV frame.
package com.google.android.exoplayer.metadata.id3;

public final class PrivFrame extends Id3Frame {
    public String owner;
}
