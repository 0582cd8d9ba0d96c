// Stand-in for ExoPlayer 1.x (not served here): an ID3 TXXX frame.
package com.google.android.exoplayer.metadata.id3;

public final class TxxxFrame extends Id3Frame {
    public String description;
    public String value;
}
