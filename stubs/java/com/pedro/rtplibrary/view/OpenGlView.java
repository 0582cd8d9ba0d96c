// Stand-in for pedroSG94 rtmp-rtsp-stream-client (not served here): a plain SurfaceView.
package com.pedro.rtplibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class OpenGlView extends SurfaceView {

    public OpenGlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
