// Stand-in for the GoCoder SDK (not served here): a camera with no capabilities.
package com.lanteza.gocoder.sdk.api.devices;

public class WZCamera {
    private final boolean front;

    public WZCamera(boolean front) {
        this.front = front;
    }

    public boolean isFront() {
        return front;
    }

    public boolean hasCapability(int capability) {
        return false;
    }

    public void setFocusMode(int focusMode) {
    }
}
