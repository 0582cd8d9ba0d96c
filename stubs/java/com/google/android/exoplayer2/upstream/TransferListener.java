// Stand-in for ExoPlayer 2.7 (not served here): a data transfer listener; nothing is transferred.
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
