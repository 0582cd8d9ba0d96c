/*
 * Handles Firebase instance ID token refreshes by fetching the new registration token and writing
 * it to logcat; the token is not stored or sent anywhere.
 */
package com.raltetix.mlive.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FireIDService extends FirebaseInstanceIdService {
    private static final String TAG = "FireIDService";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Displaying token on logcat
        Log.d(TAG, "Token [" + refreshedToken + "]");
    }
}
