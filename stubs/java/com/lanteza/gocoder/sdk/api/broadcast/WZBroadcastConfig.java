// Stand-in for the GoCoder SDK (not served here): broadcast settings.
package com.lanteza.gocoder.sdk.api.broadcast;

import android.text.TextUtils;

import com.lanteza.gocoder.sdk.api.devices.WZAudioDevice;
import com.lanteza.gocoder.sdk.api.devices.WZCameraView;
import com.lanteza.gocoder.sdk.api.errors.WZStreamingError;

public class WZBroadcastConfig {
    private String hostAddress;
    private String applicationName;
    private String streamName;
    private WZCameraView videoBroadcaster;
    private WZAudioDevice audioBroadcaster;

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    /**
     * The port number, user name, password, frame rate and bit rate setters drop their values in
     * this stub, while the GoCoder SDK keeps them for the broadcast.
     */
    public void setPortNumber(int portNumber) {
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setUsername(String username) {
    }

    public void setPassword(String password) {
    }

    public void setVideoFramerate(int videoFramerate) {
    }

    public void setVideoBitRate(int videoBitRate) {
    }

    public void setVideoBroadcaster(WZCameraView videoBroadcaster) {
        this.videoBroadcaster = videoBroadcaster;
    }

    public void setAudioBroadcaster(WZAudioDevice audioBroadcaster) {
        this.audioBroadcaster = audioBroadcaster;
    }

    public boolean isVideoEnabled() {
        return videoBroadcaster != null;
    }

    public boolean isAudioEnabled() {
        return audioBroadcaster != null;
    }

    public WZStreamingError validateForBroadcast() {
        if (TextUtils.isEmpty(hostAddress) || TextUtils.isEmpty(applicationName) || TextUtils.isEmpty(streamName)) {
            return new WZStreamingError("The host address, application name and stream name are required");
        }
        return null;
    }
}
