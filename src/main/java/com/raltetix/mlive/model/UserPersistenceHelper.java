/*
 * Stores and reloads AppUser as one Gson JSON string under a single key in a private
 * SharedPreferences file. Save and restore must use the same file and key names, so renaming a
 * constant orphans the saved user.
 */
package com.raltetix.mlive.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class UserPersistenceHelper {

    private static final String USER_PERSISTANCE_SHARED_PREFS = "user_persistance";
    private static final String USER_DATA_SHARED_PREFS_KEY = "user_data";


    public static void saveUserToSharedPrefs(Context context, AppUser userData) {

        SharedPreferences prefs = context.getSharedPreferences(UserPersistenceHelper.USER_PERSISTANCE_SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefsEditor = prefs.edit();

        Gson gson = new Gson();

        String userObjectJsonString = gson.toJson(userData, AppUser.class);

        sharedPrefsEditor.putString(UserPersistenceHelper.USER_DATA_SHARED_PREFS_KEY, userObjectJsonString);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following restore sees the new value.
        sharedPrefsEditor.apply();
    }

    public static AppUser restore(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(UserPersistenceHelper.USER_PERSISTANCE_SHARED_PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(UserPersistenceHelper.USER_DATA_SHARED_PREFS_KEY, "");

        // With no stored user this returns null, which getInstance turns into a fresh AppUser.
        if (json.length() == 0) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(json, AppUser.class);
    }
}
