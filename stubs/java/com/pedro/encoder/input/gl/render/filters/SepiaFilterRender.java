// Stand-in for pedroSG94 rtmp-rtsp-stream-client (not served here): a preview filter; nothing is rendered.
package com.pedro.encoder.input.gl.render.filters;

public class SepiaFilterRender extends BaseFilterRender {
}
