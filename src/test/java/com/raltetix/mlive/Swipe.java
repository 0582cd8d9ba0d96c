/*
 * Climbs parents from the given view to the row that is a direct child of its RecyclerView, then
 * feeds that list a down event, ten moves and an up event, and settles the host so the swipe's
 * effects show.
 */
package com.raltetix.mlive;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/** A finger swiping a list row to the left (the swipe-left start step): down, moves, up on its RecyclerView. */
public class Swipe {
    public static AppHost left(AppHost host, String idName, int index) {
        View row = host.view(idName, index);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row.getParent();
        // The finger starts at 80% of the row width and moves 9% of the width left every 10 ms.
        // For a row at 0 that is 1000 wide it goes from 800 to -100, lifting at 110 ms.
        float x = row.getLeft() + row.getWidth() * 0.8f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x - row.getWidth() * 0.09f * i, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x - row.getWidth() * 0.9f, y, 0));
        return host.settle();
    }
}
