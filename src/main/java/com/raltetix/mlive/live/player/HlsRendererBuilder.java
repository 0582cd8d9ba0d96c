package com.raltetix.mlive.live.player;

import android.content.Context;

/**
 * Builds the renderers for an HLS stream. The ExoPlayer here has no media pipeline, so the
 * renderers are ready at once and the stream itself is not fetched.
 */
public class HlsRendererBuilder implements DemoPlayer.RendererBuilder {

    public HlsRendererBuilder(Context context, String userAgent, String url) {
    }

    @Override
    public void buildRenderers(DemoPlayer player) {
        player.onRenderers();
    }
}
