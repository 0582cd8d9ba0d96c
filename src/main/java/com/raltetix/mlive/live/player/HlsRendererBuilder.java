package com.raltetix.mlive.live.player;

import android.content.Context;

// Builds the renderers for an HLS stream; with no media pipeline here they are ready at once.
public class HlsRendererBuilder implements DemoPlayer.RendererBuilder {

    public HlsRendererBuilder(Context context, String userAgent, String url) {
    }

    @Override
    public void buildRenderers(DemoPlayer player) {
        player.onRenderers();
    }
}
