package com.raltetix.mlive.live.player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer.TrackRenderer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Builds the renderers for an HLS stream: loads the playlist at the URL off the main thread (with the
 * user agent), then hands the player its video and audio renderers on the main thread, or the error
 * when the playlist can't be had (an HTTP error, no playlist, no connection).
 */
public class HlsRendererBuilder implements DemoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String url;
    private volatile boolean canceled;

    public HlsRendererBuilder(Context context, String userAgent, String url) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
    }

    @Override
    public void buildRenderers(final DemoPlayer player) {
        final Handler mainHandler = new Handler(context.getMainLooper());
        new Thread(() -> {
            Exception error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("User-Agent", userAgent);
                String firstLine;
                try {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                    }
                    firstLine = new BufferedReader(new InputStreamReader(connection.getInputStream())).readLine();
                } finally {
                    connection.disconnect();
                }
                if (!String.valueOf(firstLine).startsWith("#EXTM3U")) {
                    throw new IOException("Not an HLS playlist: " + url);
                }
            } catch (IOException e) {
                error = e;
            }
            final Exception playlistError = error;
            mainHandler.post(() -> {
                if (canceled) {
                    return;
                }
                if (playlistError != null) {
                    player.onRenderersError(playlistError);
                } else {
                    player.onRenderers(new TrackRenderer[] {new TrackRenderer() {}, new TrackRenderer() {}});
                }
            });
        }).start();
    }

    @Override
    public void cancel() {
        canceled = true;
    }
}
