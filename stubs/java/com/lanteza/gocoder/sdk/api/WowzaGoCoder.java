// Stand-in for the GoCoder SDK (not served here): the licence check refuses every key.
package com.lanteza.gocoder.sdk.api;

import android.content.Context;

import com.lanteza.gocoder.sdk.api.errors.WZError;

public final class WowzaGoCoder {
    private static WZError lastError;

    public static WowzaGoCoder init(Context context, String licenseKey) {
        lastError = new WZError("The GoCoder SDK license key is not valid");
        return null;
    }

    public static WZError getLastError() {
        return lastError;
    }
}
