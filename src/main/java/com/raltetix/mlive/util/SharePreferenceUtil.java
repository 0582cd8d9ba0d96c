package com.raltetix.mlive.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App language ("English" or "Myanmar", the default) and the device's Burmese font encoding ("unicode" or "zawgyi").
 */
public class SharePreferenceUtil {

    private final SharedPreferences prefs;

    public SharePreferenceUtil(Context context) {
        prefs = context.getSharedPreferences("LANGUAGE_SETTING", Context.MODE_PRIVATE);
    }

    public String getLanguageSet() {
        return prefs.getString("language_set", "Myanmar");
    }

    public void setLanguageSet(String language) {
        prefs.edit().putString("language_set", language).apply();
    }

    public void seLanFont(String font) {
        prefs.edit().putString("language_font", font).apply();
    }
}
