// Stand-in for ExoPlayer 2.7 (not served here): a bandwidth meter.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
