package com.raltetix.mlive.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

/**
 * Language helpers: the Burmese (Zawgyi) font for views, and switching the app language.
 */
public class LanUtility {

    /** Sets the Zawgyi font on a text view, or on every text view inside a layout. */
    public void applyFont(View view, Context context) {
        if (view instanceof ViewGroup) {
            myanmar_FontChange((ViewGroup) view, context);
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(Typeface.createFromAsset(context.getAssets(), "zawgyi.ttf"));
        }
    }

    public void myanmar_FontChange(ViewGroup layout, Context context) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            applyFont(layout.getChildAt(i), context);
        }
    }

    /** Saves the language ("English" or "Myanmar") and switches the app's locale to en or my. */
    public void changeLang(String language, Context context) {
        new SharePreferenceUtil(context).setLanguageSet(language);
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        conf.locale = new Locale(language.equals("Myanmar") ? "my" : "en");
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }
}
