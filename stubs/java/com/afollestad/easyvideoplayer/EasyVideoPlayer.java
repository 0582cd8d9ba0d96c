// Stand-in for afollestad's EasyVideoPlayer (not served here): keeps the source and reports preparing/prepared/started; it renders no video.
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EasyVideoPlayer extends FrameLayout {
    private EasyVideoCallback callback;
    private boolean autoPlay;

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setSource(Uri source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                callback.onPreparing(EasyVideoPlayer.this);
                callback.onPrepared(EasyVideoPlayer.this);
                if (autoPlay) callback.onStarted(EasyVideoPlayer.this);
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Empty here, so looping is ignored, unlike the library, whose player restarts the video when
     * it ends.
     */
    public void setLoop(boolean loop) {
    }
}
