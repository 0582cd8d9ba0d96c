/*
 * Tells whether one runtime permission is granted to the activity by comparing the ActivityCompat
 * check with PERMISSION_GRANTED.
 */
package com.raltetix.mlive.profile.cropiwa.util;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

public class Permissions {
    public static boolean isGranted(Activity activity, String permission) {
        return ActivityCompat.checkSelfPermission(activity, permission) ==
                PermissionChecker.PERMISSION_GRANTED;
    }
}
