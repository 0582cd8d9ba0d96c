// Stand-in for Firebase Instance ID (not served here): a random token made once, kept in the app's preferences once a context is known.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    static volatile Context context;
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) token = UUID.randomUUID().toString();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("firebase_iid", Context.MODE_PRIVATE);
            token = prefs.getString("token", token);
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
