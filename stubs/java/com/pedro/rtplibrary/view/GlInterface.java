// Stand-in for pedroSG94 rtmp-rtsp-stream-client (not served here): the preview filter target.
package com.pedro.rtplibrary.view;

import com.pedro.encoder.input.gl.render.filters.BaseFilterRender;

public interface GlInterface {
    void setFilter(BaseFilterRender baseFilterRender);
}
