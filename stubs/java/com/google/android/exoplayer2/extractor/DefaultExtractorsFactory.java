// Stand-in for ExoPlayer 2.7 (not served here): the default extractors factory.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
