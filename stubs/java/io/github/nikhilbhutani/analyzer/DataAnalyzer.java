// Stand-in for EasyDataAnalyzer (not served here): the app's traffic counters from TrafficStats.
package io.github.nikhilbhutani.analyzer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.TrafficStats;

public class DataAnalyzer {
    private final Context context;

    public DataAnalyzer(Context context) {
        this.context = context;
    }

    public String getAppName(ApplicationInfo info) {
        return context.getPackageManager().getApplicationLabel(info).toString();
    }

    public String getReceivedData(ApplicationInfo info) {
        return String.valueOf(TrafficStats.getUidRxBytes(info.uid));
    }

    public String getDataTransmitted(ApplicationInfo info) {
        return String.valueOf(TrafficStats.getUidTxBytes(info.uid));
    }
}
