// Stand-in for pedroSG94 rtmp-rtsp-stream-client (not served here): RTSP connection callbacks.
package com.pedro.rtsp.utils;

public interface ConnectCheckerRtsp {
    void onConnectionSuccessRtsp();

    void onConnectionFailedRtsp(String reason);

    void onDisconnectRtsp();

    void onAuthErrorRtsp();

    void onAuthSuccessRtsp();
}
