// Stand-in for pedroSG94 rtmp-rtsp-stream-client (not served here): a camera open error.
package com.pedro.encoder.input.video;

public class CameraOpenException extends RuntimeException {
}
