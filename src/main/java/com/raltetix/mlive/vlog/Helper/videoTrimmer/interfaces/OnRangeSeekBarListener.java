package com.raltetix.mlive.vlog.Helper.videoTrimmer.interfaces;

import com.raltetix.mlive.vlog.Helper.videoTrimmer.view.RangeSeekBarView;

/**
 * Thumb events of a RangeSeekBarView: index 0 is the start thumb, 1 the end; value is in percent of the bar.
 */
public interface OnRangeSeekBarListener {
    void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value);
}
