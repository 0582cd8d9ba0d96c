// Stand-in for the GoCoder SDK (not served here): logging to logcat.
package com.lanteza.gocoder.sdk.api.logging;

import android.util.Log;

public final class WZLog {

    public static void error(String tag, Object message) {
        Log.e(tag, String.valueOf(message));
    }
}
