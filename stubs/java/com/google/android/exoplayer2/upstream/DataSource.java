// Stand-in for ExoPlayer 2.7 (not served here): a data source and its factory.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
