// Stand-in for hashtag-helper (not served here): only the types the app declares.
package com.volokh.danylo.hashtaghelper;

public final class HashTagHelper {

    public interface OnHashTagClickListener {
        void onHashTagClicked(String hashTag);
    }
}
