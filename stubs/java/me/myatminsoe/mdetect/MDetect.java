// Stand-in for MDetect (not served here): reports that this device renders Unicode Burmese.
package me.myatminsoe.mdetect;

import android.content.Context;

public final class MDetect {
    public static final MDetect INSTANCE = new MDetect();

    private MDetect() {
    }

    public void init(Context context) {
    }

    public boolean isUnicode() {
        return true;
    }
}
