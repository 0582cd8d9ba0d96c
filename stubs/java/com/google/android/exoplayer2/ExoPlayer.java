// Stand-in for ExoPlayer 2.7 (not served here): the player interface.
package com.google.android.exoplayer2;

public interface ExoPlayer extends Player {

    interface EventListener extends Player.EventListener {
    }
}
