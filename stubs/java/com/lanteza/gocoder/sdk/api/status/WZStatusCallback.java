// Stand-in for the GoCoder SDK (not served here): broadcast status callbacks.
package com.lanteza.gocoder.sdk.api.status;

public interface WZStatusCallback {
    void onWZStatus(WZStatus status);

    void onWZError(WZStatus status);
}
