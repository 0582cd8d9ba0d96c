/*
 * Formats timestamps as short labels for the UI. One gives a day label by comparing calendar dates
 * in the device's time zone; the other gives an elapsed-time phrase from the gap to now.
 */
package com.raltetix.mlive.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GetTime {

    /** Day label of a chat message: "Today", "Yesterday" or the date, e.g. "05 Mar 2019". */
    public static String getSmsTodayYestFromMilli(long millis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        Calendar day = Calendar.getInstance();
        if (sameDay(time, day)) return "Today";
        // add on DAY_OF_YEAR carries into the previous year, so on 1 January a message from 31
        // December still reads Yesterday.
        day.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(time, day)) return "Yesterday";
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(time.getTime());
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** How long ago, e.g. "just now", "5 minutes ago", "an hour ago", "3 days ago". */
    public static String getTimeAgo(Date date) {
        // A future date gives a negative diff, which is under a minute and so reads just now.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < DateUtils.MINUTE_IN_MILLIS) return "just now";
        if (diff < 2 * DateUtils.MINUTE_IN_MILLIS) return "a minute ago";
        // Integer division floors: a gap of 5 min 59 s gives "5 minutes ago", and below, 23 h 59
        // min gives "23 hours ago".
        if (diff < DateUtils.HOUR_IN_MILLIS) return diff / DateUtils.MINUTE_IN_MILLIS + " minutes ago";
        if (diff < 2 * DateUtils.HOUR_IN_MILLIS) return "an hour ago";
        if (diff < DateUtils.DAY_IN_MILLIS) return diff / DateUtils.HOUR_IN_MILLIS + " hours ago";
        if (diff < 2 * DateUtils.DAY_IN_MILLIS) return "yesterday";
        return diff / DateUtils.DAY_IN_MILLIS + " days ago";
    }
}
