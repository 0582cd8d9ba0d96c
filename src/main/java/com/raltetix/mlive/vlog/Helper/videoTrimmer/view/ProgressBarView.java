/*
 * Fills the span between two percentages of its own width and redraws as range events arrive. It
 * starts full, from 0 to 100, until an event changes either edge.
 */
package com.raltetix.mlive.vlog.Helper.videoTrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.raltetix.mlive.vlog.Helper.videoTrimmer.interfaces.OnRangeSeekBarListener;

/**
 * A thin bar that marks the range chosen on the RangeSeekBarView it listens to.
 */
public class ProgressBarView extends View implements OnRangeSeekBarListener {

    private final Paint paint = new Paint();
    private float start = 0;
    private float end = 100;

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#EC407A"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Percent to pixels: width 400 with start 25 and end 75 fills x 100 to 300 over the full
        // height.
        canvas.drawRect(getWidth() * start / 100, 0, getWidth() * end / 100, getHeight(), paint);
    }

    /**
     * Index 0 moves the left edge and any other index the right; invalidate schedules the redraw.
     */
    private void setRange(int index, float value) {
        if (index == 0) {
            start = value;
        } else {
            end = value;
        }
        invalidate();
    }

    @Override
    public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value) {
        setRange(index, value);
    }

    @Override
    public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
        setRange(index, value);
    }

    /**
     * A press doesn't move a thumb, so there is nothing to redraw.
     */
    @Override
    public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
    }

    @Override
    public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value) {
        setRange(index, value);
    }
}
