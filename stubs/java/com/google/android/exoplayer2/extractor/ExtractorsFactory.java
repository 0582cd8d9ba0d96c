// Stand-in for ExoPlayer 2.7 (not served here): a container extractors factory.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
