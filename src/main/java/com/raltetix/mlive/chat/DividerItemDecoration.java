/*
 * Draws a horizontal divider across the RecyclerView's padded width just below each visible child.
 * The divider image comes either from the theme's listDivider attribute or from a given drawable
 * resource id.
 */
package com.raltetix.mlive.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS= {android.R.attr.listDivider};
    private Drawable divider;

    public DividerItemDecoration(Context context) {
        // Reads the theme's android:listDivider; recycle releases the TypedArray, and the
        // extracted drawable stays usable afterwards.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, int dividerId) {
        divider = ContextCompat.getDrawable(context, dividerId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For example, a child with bottom 200, bottomMargin 8 and a divider of intrinsic
            // height 2 gets bounds from top 208 to bottom 210, running from the left padding to
            // the width minus the right padding.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top +  divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
