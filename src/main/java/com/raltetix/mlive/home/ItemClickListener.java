/*
 * Callback for an item click, giving the view, its position and whether it was long-pressed.
 */
package com.raltetix.mlive.home;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position, boolean isLongClick);
}
