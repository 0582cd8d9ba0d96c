// Stand-in for the GoCoder SDK (not served here): without a licensed SDK no broadcast starts.
package com.lanteza.gocoder.sdk.api.broadcast;

import com.lanteza.gocoder.sdk.api.errors.WZError;
import com.lanteza.gocoder.sdk.api.status.WZStatus;
import com.lanteza.gocoder.sdk.api.status.WZStatusCallback;

public class WZBroadcast {
    private WZStatus status = new WZStatus(WZStatus.IDLE, null);

    public WZStatus getStatus() {
        return status;
    }

    // WowzaGoCoder.init accepts no key, so the broadcast is refused and stays idle.
    public void startBroadcast(WZBroadcastConfig config, WZStatusCallback callback) {
        status = new WZStatus(WZStatus.IDLE, new WZError("The GoCoder SDK is not licensed"));
        callback.onWZError(status);
    }

    public void endBroadcast(WZStatusCallback callback) {
        status = new WZStatus(WZStatus.IDLE, null);
        callback.onWZStatus(status);
    }
}
