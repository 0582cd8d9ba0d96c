// Stand-in for ExoPlayer 1.x (not served here): an ID3 GEOB frame.
package com.google.android.exoplayer.metadata.id3;

public final class GeobFrame extends Id3Frame {
    public String mimeType;
    public String filename;
    public String description;
}
