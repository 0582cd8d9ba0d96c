// Stand-in for ExoPlayer 1.x (not served here): the device's audio output capabilities.
package com.google.android.exoplayer.audio;

public final class AudioCapabilities {
}
