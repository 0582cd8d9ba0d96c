/*
 * Draws two thumbs over a track and turns touches into percent values. Press, live-move and
 * release events go to every listener. A press picks the thumb to drag. Each move goes through
 * moveThumb, which keeps the order and the width cap and may shift the other thumb. The release
 * reports the final value. setThumbValue changes a thumb silently; initMaxWidth then fixes the
 * current gap as the cap and replays both values as stop events.
 */
package com.raltetix.mlive.vlog.Helper.videoTrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raltetix.mlive.vlog.Helper.videoTrimmer.interfaces.OnRangeSeekBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Start (0) and end (1) thumbs in percent of the bar; they never cross, and after initMaxWidth the range never widens.
 */
public class RangeSeekBarView extends View {

    /**
     * Holds a thumb's pixel width and its position in percent, from 0 to 100.
     */
    public static class Thumb {
        private final int widthBitmap;
        private float value;

        Thumb(int widthBitmap, float value) {
            this.widthBitmap = widthBitmap;
            this.value = value;
        }

        public int getWidthBitmap() {
            return widthBitmap;
        }
    }

    private final List<Thumb> thumbs = new ArrayList<>();
    private final List<OnRangeSeekBarListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint();
    /**
     * 100 percent means no cap until initMaxWidth sets one.
     */
    private float maxWidth = 100;
    /**
     * Index of the thumb chosen on the last press; moves and the release apply to it.
     */
    private int currentThumb;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp converted to pixels; both thumbs share this width.
        int thumbWidth = (int) (16 * getResources().getDisplayMetrics().density);
        thumbs.add(new Thumb(thumbWidth, 0));
        thumbs.add(new Thumb(thumbWidth, 100));
        paint.setColor(Color.parseColor("#EC407A"));
    }

    public List<Thumb> getThumbs() {
        return thumbs;
    }

    public void addOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
        listeners.add(listener);
    }

    /**
     * Sends no listener event, so listeners learn the value only through a later initMaxWidth or
     * drag.
     */
    public void setThumbValue(int index, float value) {
        thumbs.get(index).value = value;
        invalidate();
    }

    public void initMaxWidth() {
        maxWidth = thumbs.get(1).value - thumbs.get(0).value;
        for (int i = 0; i < thumbs.size(); i++) {
            for (OnRangeSeekBarListener listener : listeners) {
                listener.onSeekStop(this, i, thumbs.get(i).value);
            }
        }
    }

    /**
     * Pixels that the thumb values span: the view's width minus one thumb width on each side.
     */
    private float trackWidth() {
        return getWidth() - 2 * thumbs.get(0).widthBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each thumb is drawn outside its value point, the start to the left and the end to the
        // right. Top and bottom bars a quarter of a thumb thick join them.
        int w = thumbs.get(0).widthBitmap;
        float left = w + trackWidth() * thumbs.get(0).value / 100;
        float right = w + trackWidth() * thumbs.get(1).value / 100;
        canvas.drawRect(left - w, 0, left, getHeight(), paint);
        canvas.drawRect(right, 0, right + w, getHeight(), paint);
        canvas.drawRect(left, 0, right, w / 4, paint);
        canvas.drawRect(left, getHeight() - w / 4, right, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pixel x to clamped percent: width 300 and thumb 20 give a 260-pixel track, so x 150 maps
        // to 50.
        float value = Math.max(0, Math.min(100, (event.getX() - thumbs.get(0).widthBitmap) * 100 / trackWidth()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float start = thumbs.get(0).value;
                float end = thumbs.get(1).value;
                // The nearer thumb wins, and ties go to the start thumb. The exception is when the
                // thumbs coincide below 100 and the touch is at or past them: then the end thumb
                // moves, so stacked thumbs can be pulled apart to the right. Example: with both at
                // 50, a touch at 60 picks the end and a touch at 40 picks the start.
                currentThumb = Math.abs(value - start) <= Math.abs(value - end)
                        && !(start == end && value >= start && end < 100) ? 0 : 1;
                for (OnRangeSeekBarListener listener : listeners) {
                    listener.onSeekStart(this, currentThumb, thumbs.get(currentThumb).value);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(currentThumb, value);
                return true;
            case MotionEvent.ACTION_UP:
                for (OnRangeSeekBarListener listener : listeners) {
                    listener.onSeekStop(this, currentThumb, thumbs.get(currentThumb).value);
                }
                return true;
        }
        // Other actions, such as a cancel, are not handled and send no stop event.
        return false;
    }

    private void moveThumb(int index, float value) {
        Thumb other = thumbs.get(1 - index);
        // Clamps against the other thumb so the two keep their order.
        thumbs.get(index).value = index == 0 ? Math.min(value, other.value) : Math.max(value, other.value);
        notifySeek(index);
        // Past the cap, the other thumb is dragged along. With cap 25 and start 0, pulling the end
        // to 40 sets the start to 15, and both moves are reported.
        if (thumbs.get(1).value - thumbs.get(0).value > maxWidth) {
            other.value = index == 0 ? thumbs.get(0).value + maxWidth : thumbs.get(1).value - maxWidth;
            notifySeek(1 - index);
        }
        invalidate();
    }

    private void notifySeek(int index) {
        for (OnRangeSeekBarListener listener : listeners) {
            listener.onSeek(this, index, thumbs.get(index).value);
        }
    }
}
