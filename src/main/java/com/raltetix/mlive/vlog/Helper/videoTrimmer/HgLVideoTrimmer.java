/*
 * Lets the user pick a segment of one video and cuts it to a file with FFmpeg. setVideoURI reads
 * the length, places the end thumb and locks the bar's width to maxDuration. The bar's seek and
 * stop events keep the start and end positions in step, in milliseconds. onSaveClicked turns them
 * into an FFmpeg stream-copy command and reports through the trim listener. Call setMaxDuration
 * and setOnHgLVideoListener before setVideoURI, and set the destination and trim listener before
 * saving.
 */
package com.raltetix.mlive.vlog.Helper.videoTrimmer;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.raltetix.mlive.vlog.Helper.videoTrimmer.interfaces.OnHgLVideoListener;
import com.raltetix.mlive.vlog.Helper.videoTrimmer.interfaces.OnRangeSeekBarListener;
import com.raltetix.mlive.vlog.Helper.videoTrimmer.interfaces.OnTrimVideoListener;
import com.raltetix.mlive.vlog.Helper.videoTrimmer.view.RangeSeekBarView;

import java.io.File;

/**
 * Video trimmer: a range bar at most maxDuration wide; save cuts that range into the destination file with FFmpeg.
 */
public class HgLVideoTrimmer extends FrameLayout {

    /**
     * Built in code and added as the only child, so the layout needs no inner views.
     */
    private final RangeSeekBarView rangeSeekBar;
    private Uri src;
    private String destinationPath;
    /**
     * maxDuration, duration and both positions are in milliseconds. duration stays 0 when the
     * video's length is unknown.
     */
    private int maxDuration;
    private int duration;
    private int startPosition;
    private int endPosition;
    private OnTrimVideoListener onTrimVideoListener;
    private OnHgLVideoListener onHgLVideoListener;

    public HgLVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        rangeSeekBar = new RangeSeekBarView(context, null);
        addView(rangeSeekBar);
        // Live seeks and the final stop both feed setPosition, so the positions track the drag.
        // Press and creation events carry nothing new.
        rangeSeekBar.addOnRangeSeekBarListener(new OnRangeSeekBarListener() {
            @Override
            public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value) {
            }

            @Override
            public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
                setPosition(index, value);
            }

            @Override
            public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
            }

            @Override
            public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value) {
                setPosition(index, value);
            }
        });
    }

    /**
     * Turns a thumb's percent into milliseconds: duration 60000 and value 40 give 24000. Index 0
     * sets the start, and any other index sets the end.
     */
    private void setPosition(int index, float value) {
        if (index == 0) {
            startPosition = (int) (duration * value / 100);
        } else {
            endPosition = (int) (duration * value / 100);
        }
    }

    public void setOnTrimVideoListener(OnTrimVideoListener onTrimVideoListener) {
        this.onTrimVideoListener = onTrimVideoListener;
    }

    public void setOnHgLVideoListener(OnHgLVideoListener onHgLVideoListener) {
        this.onHgLVideoListener = onHgLVideoListener;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
    }

    /** Reads the video's length; the range starts at 0 and covers at most maxDuration. */
    public void setVideoURI(Uri videoURI) {
        src = videoURI;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(getContext(), videoURI);
        // The length comes back as a millisecond string, or null when it is unknown.
        String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
        duration = length == null ? 0 : Integer.parseInt(length);
        startPosition = 0;
        // With no known length the cut runs for maxDuration, and FFmpeg stops at the end.
        endPosition = duration > 0 ? Math.min(duration, maxDuration) : maxDuration;
        if (duration > 0) {
            // Example: duration 60000 and maxDuration 15000 give an end of 15000, so the end thumb
            // goes to 25 percent. initMaxWidth then caps the range at 25 percent and replays both
            // thumbs, which recomputes start 0 and end 15000.
            rangeSeekBar.setThumbValue(1, endPosition * 100f / duration);
            rangeSeekBar.initMaxWidth();
        }
        // Throws if no OnHgLVideoListener was set.
        onHgLVideoListener.onVideoPrepared();
    }

    public void onSaveClicked() {
        onTrimVideoListener.onTrimStarted();
        // -y overwrites the destination, -ss seeks to the start in seconds and -t gives the
        // length. Start 3000 and end 18000 give -ss 3.0 -t 15.0. -c copy copies the streams
        // without re-encoding.
        String[] cmd = {"-y", "-ss", String.valueOf(startPosition / 1000f), "-i", src.getPath(),
                "-t", String.valueOf((endPosition - startPosition) / 1000f), "-c", "copy", destinationPath};
        try {
            // Runs asynchronously. On success the destination comes back as a file Uri; on failure
            // FFmpeg's message is passed on.
            FFmpeg.getInstance(getContext()).execute(cmd, new ExecuteBinaryResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    onTrimVideoListener.getResult(Uri.fromFile(new File(destinationPath)));
                }

                @Override
                public void onFailure(String message) {
                    onTrimVideoListener.onError(message);
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // A save made while another FFmpeg command is still running is reported as an error.
            onTrimVideoListener.onError(e.getMessage());
        }
    }
}
