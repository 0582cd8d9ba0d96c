// Stand-in for ExoPlayer 1.x (not served here): no audio output changes happen, so the listener is never called.
package com.google.android.exoplayer.audio;

import android.content.Context;

public final class AudioCapabilitiesReceiver {

    public interface Listener {
        void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
    }

    public AudioCapabilitiesReceiver(Context context, Listener listener) {
    }

    public AudioCapabilities register() {
        return new AudioCapabilities();
    }

    public void unregister() {
    }
}
