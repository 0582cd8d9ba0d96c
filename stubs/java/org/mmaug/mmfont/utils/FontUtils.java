// Stand-in for mmfont's FontUtils (not served here): sets a Typeface from the app's assets, if the asset is there.
package org.mmaug.mmfont.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {
    private final Context context;

    public FontUtils(Context context) {
        this.context = context;
    }

    public void setTypeFace(String fontAssetName, TextView view) {
        try {
            view.setTypeface(Typeface.createFromAsset(context.getAssets(), fontAssetName));
        } catch (RuntimeException e) {
            // asset missing: keep the current typeface
        }
    }
}
