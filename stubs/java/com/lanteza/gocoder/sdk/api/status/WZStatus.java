// Stand-in for the GoCoder SDK (not served here): a broadcast state and its last error.
package com.lanteza.gocoder.sdk.api.status;

import com.lanteza.gocoder.sdk.api.errors.WZError;

public class WZStatus {
    public static final int IDLE = 0;
    public static final int RUNNING = 3;

    private final int state;
    private final WZError lastError;

    public WZStatus(int state, WZError lastError) {
        this.state = state;
        this.lastError = lastError;
    }

    public int getState() {
        return state;
    }

    public WZError getLastError() {
        return lastError;
    }

    public boolean isIdle() {
        return state == IDLE;
    }

    public boolean isRunning() {
        return state == RUNNING;
    }
}
