/*
 * Lets the user pick a time window from an audio track, preview it, and then combine that window
 * with a video before moving on to VlogPreviewActivity. onCreate reads the audio details from the
 * intent, or from the media store when no duration was passed, and builds a MediaPlayer. The
 * player's onPrepared callback stores the real duration and places the range thumbs. Dragging a
 * thumb updates intStartPos and intEndPos in milliseconds, and a Handler pauses playback once the
 * window has played. The Next button runs two chained ffmpeg commands on files in the external
 * cache: first a stream-copied cut of the audio, then a mux of that audio with the video. Only
 * when the mux succeeds does gotoNextActivity forward the merged path.
 */
package com.raltetix.mlive.vlog;

import static android.content.ContentValues.TAG;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpegLoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.raltetix.mlive.R;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.vlog.Helper.videoTrimmer.interfaces.OnRangeSeekBarListener;
import com.raltetix.mlive.vlog.Helper.videoTrimmer.view.ProgressBarView;
import com.raltetix.mlive.vlog.Helper.videoTrimmer.view.RangeSeekBarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.myatminsoe.mdetect.Rabbit;

import net.frakbot.jumpingbeans.JumpingBeans;

import rm.com.audiowave.AudioWaveView;
import rm.com.audiowave.OnSamplingListener;

public class VlogAudioTrimActivity extends AppCompatActivity {
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.tvTitleVlogToolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.btnActionNextToolbarWhite)
    Button btnActionNextToolbarWhite;

    @BindView(R.id.wave)
    AudioWaveView audioWaveView;
    @BindView(R.id.civAudioAlbumArt)
    CircleImageView civAudioAlbumArt;
    @BindView(R.id.tvAudioTitle)
    TextView tvAudioTitle;
    @BindView(R.id.tvAudioArtist)
    TextView tvAudioArtist;
    @BindView(R.id.tvAudioStartTime)
    TextView tvAudioStartTime;
    @BindView(R.id.tvAudioTotalTime)
    TextView tvAudioTotalTime;
    @BindView(R.id.ivAudioStartStop)
    ImageView ivAudioStartStop;
    @BindView(R.id.btnAudioLoopMode)
    Button btnAudioLoopMode;

    @BindView(R.id.timeLineBar)
    RangeSeekBarView rangeSeekbarView;
    @BindView(R.id.timeVideoViewTop)
    ProgressBarView progressBarViewTop;
    @BindView(R.id.timeVideoViewBottom)
    ProgressBarView progressBarViewBottom;

    /**
     * Player states. intPlayerState is set to STOP when a player is built and to PREPARED in
     * onPrepared; start and seek calls are made only in the PREPARED state.
     */
    public final int STATE_PLAYER_STOP = 0;
    public final int STATE_PLAYER_PREPARED = 1;
    public final int STATE_PLAYER_PAUSE = 2;

    /**
     * Paths and display strings received from the launching intent. strVideoAudioMergedPath is
     * filled only after an ffmpeg run succeeds, and gotoNextActivity reads it from there.
     */
    String strAudioPath, strAudioTitle, strAudioArtist, strAudioDuration, strThumbnailPath, strVideoPath,
           strOriVideoPath, strVideoAudioMergedPath;

    MediaPlayer mediaPlayer;
    /**
     * idMusics is passed through unchanged to the next screen.
     */
    int idMusics, intPlayerState;

    private Handler customHandler = new Handler();
    private Handler handlerAutoStopPlay = new Handler();
    /**
     * These three values feed the elapsed-time text built in updateTimerThread; updatedTime is
     * their sum in milliseconds.
     */
    long timeInMilliseconds = 0L;
    long timeSwapBuff = 0L;
    long updatedTime = 0L;
    boolean stopTimer = false;
    boolean bLoopMode = false;
    Dialog dialogMergeVideo;
    JumpingBeans tvDownloading;
    private SeekBar seekBar;
    private Runnable runAutoStopPlay;
    boolean isUploadMusic = false;
    /**
     * intMaxDuration is the length parsed from the intent or the media store.
     * intUserSetMaxDuration starts with the same value, is replaced by the player's own duration
     * in onPrepared, and is the base that maps thumb percentages to milliseconds. intStartPos and
     * intEndPos hold the chosen window in milliseconds.
     */
    int intMaxDuration = 0;
    int intUserSetMaxDuration = 0;
    int intStartPos = 0;
    int intEndPos = 0;

    // Shows the elapsed time and reposts itself until stopTimer is set
    private Runnable updateTimerThread = new Runnable() {
        @Override
        public void run() {
            // Splits the summed milliseconds into minutes and zero-padded seconds, for example
            // 125000 ms gives 125 s and the text "2:05".
            updatedTime = timeSwapBuff + timeInMilliseconds;
            int secs = (int) (updatedTime / 1000L);
            int mins = secs / 60;
            secs = secs % 60;
            String strTime = mins + ":" + String.format(Locale.US, "%02d", secs);
            tvAudioStartTime.setText(strTime);
            // The runnable reposts itself with no delay, so it keeps running on the main thread
            // until stopTimer becomes true.
            if (!stopTimer) {
                customHandler.postDelayed(this, 0L);
            }
            Log.e(TAG, "run: " + strTime);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vlog_audio_trim);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Only the upload flag and the music id are read under this null check; the other extras
        // are read inside the try block further down.
        if (intent != null) {
            isUploadMusic = intent.getBooleanExtra("audio_is_upload", false);
            idMusics =getIntent().getIntExtra("audio_id",0);
            Log.e(getLocalClassName(), "getIntent: " + isUploadMusic);
        }

        seekBar = new SeekBar(this);
        dialogMergeVideo = new Dialog(VlogAudioTrimActivity.this);
        tvTitleToolbar.setText("Trim Music");
        btnActionNextToolbarWhite.setVisibility(View.VISIBLE);

        toolbarBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Data.dialogConfirmation(VlogAudioTrimActivity.this,
                        getResources().getString(R.string.confirmation),
                        getResources().getString(R.string.confirm_data_lost));

            }
        });
        // The trim starts before the player is released. ffmpeg runs asynchronously, so releasing
        // the player here does not wait for the merge, and the preview stops at once.
        btnActionNextToolbarWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ffmpegExecuteTrimAudio(strAudioPath);
                if (mediaPlayer!=null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });


        // A missing extras bundle throws a NullPointerException that is caught below, so every
        // field from this point on stays null and getMusicInfo is not reached.
        try {
            strOriVideoPath = getIntent().getExtras().getString("ori_video_path");
            strAudioPath = getIntent().getExtras().getString("audio_path");
            Log.e(TAG, "onCreate: ori " + strAudioPath);
            strVideoPath = getIntent().getExtras().getString("video_path");
            strThumbnailPath = getIntent().getExtras().getString("audio_thumbnail");
            strAudioArtist = getIntent().getExtras().getString("audio_artist");
            strAudioTitle = getIntent().getExtras().getString("audio_title");
            strAudioDuration = getIntent().getExtras().getString("audio_duration");
            Log.e(TAG, "onCreate: audio trim string " + strAudioDuration);
            // A duration string from the intent is expected as "m:ss", for example "3:05", which
            // gives 185000 ms. When no string was passed, the title, artist and length are looked
            // up in the media store by file path instead.
            if (strAudioDuration != null && !strAudioDuration.equals("")) {
                intMaxDuration = getMsFromTimeFormat(strAudioDuration);
                intUserSetMaxDuration = getMsFromTimeFormat(strAudioDuration);
                tvAudioArtist.setText(strAudioArtist);
                tvAudioTitle.setText(strAudioTitle);
                tvAudioStartTime.setText("00:00");
                tvAudioTotalTime.setText(strAudioDuration);
                Glide.with(this).load(strThumbnailPath).asBitmap().into(civAudioAlbumArt);
            }
            else {
                getMusicInfo();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Loads the ffmpeg binary early so it is already in place when Next runs the trim command.
        ffmpegBuilder();
        // onResume builds a player only when none exists, so the first launch keeps this one.
        setAudioPlayer();

        ivAudioStartStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(getLocalClassName(), "onClick: start stop" );
                setAudioPlayerStartStop();

            }
        });


        // The loop button is created disabled. A click only flips bLoopMode and swaps the
        // background between two drawables.
        btnAudioLoopMode.setEnabled(false);
        btnAudioLoopMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bLoopMode) {
                    bLoopMode = false;
                    btnAudioLoopMode.setBackground(getResources().getDrawable(R.drawable.rounded_bg_gradient_base));
                } else {
                    bLoopMode = true;
                    btnAudioLoopMode.setBackground(getResources().getDrawable(R.drawable.rounded_bg_following));
                }
            }
        });

        // The margins must be applied before the range listeners are used, so the wave and bars
        // line up with the thumb track.
        setUpMargins();
        rangeSeekbarView.addOnRangeSeekBarListener(new OnRangeSeekBarListener() {
            @Override
            public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value) {

            }

            @Override
            public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
                // index 0 is the left (start) thumb and index 1 is the right (end) thumb. value is
                // a percentage of the track length.
                onSeekThumbs(index, value);
            }

            @Override
            public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {

            }

            @Override
            public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value) {
                // The auto-pause is rescheduled only when a drag ends, not on every move.
                onStopSeekThumbs();
            }
        });

        // simulate raw wave data
        Random r = new Random();
        // 200 KiB of random bytes give the wave view something to draw. They do not come from the
        // audio file, and the view is disabled right after so it ignores touches.
        byte[] by = new byte[1024 * 200];
        r.nextBytes(by);
        audioWaveView.setRawData(by, new OnSamplingListener() {
            @Override
            public void onComplete() {
                // hit when raw data has loaded onto audio wave
                Log.e(getLocalClassName(), "onComplete: sampling");
            }
        });
        audioWaveView.setEnabled(false);

        // The two progress bars listen after the activity's own listener, so both follow every
        // thumb move.
        rangeSeekbarView.addOnRangeSeekBarListener(progressBarViewTop);
        rangeSeekbarView.addOnRangeSeekBarListener(progressBarViewBottom);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause nulls the player after releasing it. This null check therefore rebuilds the
        // player when the screen returns, while a fresh launch keeps the player made in onCreate.
        if (mediaPlayer == null) {
            setAudioPlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing and nulling together keeps later null checks in the click handlers and in
        // runAutoStopPlay from touching a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Removes any pending auto-pause so it cannot fire after the player has been released.
        handlerAutoStopPlay.removeCallbacks(runAutoStopPlay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handlerAutoStopPlay.removeCallbacks(runAutoStopPlay);
    }

    @Override
    public void onBackPressed() {
        // Going back through the system button shows the same confirmation as the toolbar back
        // icon instead of leaving at once.
        Data.dialogConfirmation(VlogAudioTrimActivity.this,
                getResources().getString(R.string.confirmation),
                getResources().getString(R.string.confirm_data_lost));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setUpMargins() {
        // Each thumb's bitmap width is used as a left and right inset, so the wave and both
        // progress bars cover exactly the span the thumb centres can travel. The casts need the
        // three views to sit in a RelativeLayout.
        int widthBitmap = rangeSeekbarView.getThumbs().get(0).getWidthBitmap();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) audioWaveView.getLayoutParams();
        lp.setMargins(widthBitmap,
                0, widthBitmap, 0);
        audioWaveView.setLayoutParams(lp);

        RelativeLayout.LayoutParams lpTime = (RelativeLayout.LayoutParams) progressBarViewTop.getLayoutParams();
        lpTime.setMargins(widthBitmap,
                0, widthBitmap, 0);
        progressBarViewTop.setLayoutParams(lpTime);

        RelativeLayout.LayoutParams lpTime1 = (RelativeLayout.LayoutParams) progressBarViewBottom.getLayoutParams();
        // The bottom bar also gets a 4 px top margin, which sets it slightly apart from the wave.
        lpTime1.setMargins(widthBitmap,
                4, widthBitmap, 0);
        progressBarViewBottom.setLayoutParams(lpTime1);
    }

    private void setSeekBarPosition() {

        // When the player length is at least the parsed length, the window is centred in the
        // track. Example: parsed 200000 ms and player 200500 ms give start 100250 − 100000 = 250
        // and end 100250 + 100000 = 200250. The thumbs then go to 250·100/200500 = 0 and
        // 200250·100/200500 = 99 after integer division.
        if (intUserSetMaxDuration >= intMaxDuration) {

            intStartPos = (intUserSetMaxDuration / 2) - (intMaxDuration / 2);
            intEndPos = (intUserSetMaxDuration / 2) + (intMaxDuration / 2);

            rangeSeekbarView.setThumbValue(0, (intStartPos * 100) / intUserSetMaxDuration);
            rangeSeekbarView.setThumbValue(1, (intEndPos * 100) / intUserSetMaxDuration);

        } else {
            // Otherwise the window starts at whatever intStartPos already holds and ends at the
            // player's length, and the thumbs are left where they are.
            intEndPos = intUserSetMaxDuration;
        }

        // Called after the thumb values are set, so the thumb track is measured with the final
        // positions.
        rangeSeekbarView.initMaxWidth();
    }

    private void onSeekThumbs(int index, float value) {
        switch (index) {
            case 0: {
                // Turns the percentage into milliseconds of the player's length. For example, 25
                // on a 180000 ms track gives 45000. The multiplication is done in float because
                // value is a float.
                intStartPos = (int) ((intUserSetMaxDuration * value) / 100L);
                tvAudioStartTime.setText(timeFormatter(Long.valueOf(intStartPos)));
                // While prepared, moving the start thumb seeks there and starts playback, so the
                // user hears the new start point as they drag.
                if (intPlayerState == STATE_PLAYER_PREPARED&&mediaPlayer!=null) {
                    mediaPlayer.seekTo(intStartPos);
                    mediaPlayer.start();
                }
                Log.e(getLocalClassName(), "onSeekThumbs: start " + intStartPos);
                break;
            }
            case 1: {
                // The end thumb only updates intEndPos and its label. Playback stops at this point
                // through the auto-pause, not through a seek.
                intEndPos = (int) ((intUserSetMaxDuration * value) / 100L);
                tvAudioTotalTime.setText(timeFormatter(Long.valueOf(intEndPos)));
                Log.e(getLocalClassName(), "onSeekThumbs: end " + intEndPos);
            }
        }

    }

    private void onStopSeekThumbs() {
        handlerAutoStopPlay.removeCallbacks(runAutoStopPlay);
        // The delay is the window length, so playback pauses after that many milliseconds. For
        // example, a start of 45000 and an end of 90000 pause after 45000 ms.
        handlerAutoStopPlay.postDelayed(runAutoStopPlay, intEndPos - intStartPos);
    }

    private void setProgressBarPosition(int position) {
        if (intUserSetMaxDuration > 0) {
            // Maps a millisecond position onto a 0 to 1000 scale of the player's length; 45000 of
            // 180000 gives 250. The check on a positive length prevents a division by zero before
            // onPrepared has run.
            long pos = 1000L * position / intUserSetMaxDuration;
            seekBar.setProgress((int) pos);
        }
    }

    public void gotoNextActivity() {
        // Forwards the merged video path together with the original audio details. Artist and
        // title are taken from the text views, so values filled in by getMusicInfo are forwarded
        // too.
        Intent intent = new Intent(VlogAudioTrimActivity.this, VlogPreviewActivity.class);
        intent.putExtra("ori_video_path", strOriVideoPath);
        intent.putExtra("video_path", strVideoPath);
        intent.putExtra("video_audio_path", strVideoAudioMergedPath);
        intent.putExtra("audio_id", idMusics);
        intent.putExtra("audio_path", strAudioPath);
        intent.putExtra("audio_duration", strAudioDuration);
        intent.putExtra("audio_artist", tvAudioArtist.getText().toString());
        intent.putExtra("audio_title", tvAudioTitle.getText().toString());
        intent.putExtra("audio_is_upload", isUploadMusic);
        Log.e(TAG, "gotoNextActivity: ori audio " + strAudioPath);
        startActivity(intent);
        // finish removes this screen, so going back from the preview does not return here.
        finish();

    }


    void setAudioPlayer() {
        // The state stays STOP until onPrepared fires. A failed setDataSource is only logged, and
        // prepareAsync is still called on that player.
        intPlayerState = STATE_PLAYER_STOP;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mediaPlayer.setDataSource(strAudioPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A new auto-pause runnable is built with each player. It pauses that player and shows the
        // play icon. The null check covers a runnable that fires after onPause has cleared the
        // field.
        runAutoStopPlay = new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "run: while play");
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    ivAudioStartStop.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));

                }
            }
        };
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                Log.e(TAG, "onBufferingUpdate: "+mp.getDuration() );
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "onInfo: "+mp.getCurrentPosition() );

                return false;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
            }
        });
        mediaPlayer.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
            @Override
            public void onTimedText(MediaPlayer mp, TimedText text) {
                Log.e(TAG, "onTimedText: "+ text.getText() );
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                intPlayerState = STATE_PLAYER_PREPARED;
                // The player's own duration replaces the parsed one, so the thumb-to-millisecond
                // mapping uses the real track length.
                intUserSetMaxDuration = mp.getDuration();

                setSeekBarPosition();
            }
        });
        mediaPlayer.prepareAsync();
    }

    void setAudioPlayerStartStop() {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ivAudioStartStop.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
            } else {
                // Any earlier auto-pause is cancelled before a new one is scheduled for the window
                // length, so only one is pending at a time.
                handlerAutoStopPlay.removeCallbacks(runAutoStopPlay);
                handlerAutoStopPlay.postDelayed(runAutoStopPlay, intEndPos - intStartPos);

                if (intPlayerState == STATE_PLAYER_PREPARED) {
                    // Playback starts first and then seeks to the window start, so each play
                    // begins at the left thumb and not where it last paused.
                    mediaPlayer.start();
                    mediaPlayer.seekTo(intStartPos);
                    ivAudioStartStop.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));

                } else {
                    // An unprepared player is prepared again. Calling prepareAsync while a prepare
                    // is still running throws IllegalStateException, and that exception is only
                    // logged.
                    try {
                        mediaPlayer.prepareAsync();
                    } catch (IllegalStateException e) {
                        Log.e(getLocalClassName(), "setAudioPlayerStartStop: player is still preparing");
                    }
                }
            }
        } else
            setAudioPlayer();
    }

    void getMusicInfo() {
        Log.i("getMusicInfo", "");

        MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
        metaRetriver.setDataSource(strAudioPath);
        releaseRetriever(metaRetriver);
        try {
            Glide.with(this).load(strThumbnailPath).asBitmap().into(civAudioAlbumArt);
        } catch (Exception e) {
            Log.e(getLocalClassName(), "getMusicInfo: error exception" );
        }

        // Looks up the media store row whose _data column equals the audio path. When no row
        // matches, the loop body never runs and the duration fields keep their earlier values,
        // which are zero on a fresh launch.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, "track", MediaStore.Audio.Media.TITLE, "_display_name", "_data", "duration", "year"}, "_data = ?", new String[]{strAudioPath}, "");
        while (cursor.moveToNext()) {
            cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
            cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            cursor.getString(cursor.getColumnIndex("track"));
            cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
            cursor.getString(cursor.getColumnIndex("_display_name"));
            cursor.getString(cursor.getColumnIndex("_data"));
            cursor.getString(cursor.getColumnIndex("duration"));
            cursor.getString(cursor.getColumnIndex("year"));
            tvAudioArtist.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
            tvAudioTitle.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
            tvAudioStartTime.setText("00:00");

            // The media store reports duration in milliseconds. It is parsed straight into both
            // duration fields, unlike the "m:ss" string handled in onCreate.
            strAudioDuration = cursor.getString(cursor.getColumnIndexOrThrow("duration"));

            // Fall back to reading the duration from the file itself when the media store has none
            if (strAudioDuration == null || strAudioDuration.equals("") || strAudioDuration.equals("null")) {
                strAudioDuration = String.valueOf(getWavMusicFileDuration(strAudioPath));
                intMaxDuration = Integer.parseInt(strAudioDuration);
                intUserSetMaxDuration = Integer.parseInt(strAudioDuration);
                tvAudioTotalTime.setText(timeFormatter(Long.valueOf(strAudioDuration)));

            } else {
                intMaxDuration = Integer.parseInt(strAudioDuration);
                intUserSetMaxDuration = Integer.parseInt(strAudioDuration);
                // Example: a duration of "185999" is shown as "3:05" because timeFormatter drops
                // the leftover milliseconds.
                tvAudioTotalTime.setText(timeFormatter(Long.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("duration")))));

            }
            Log.e(getLocalClassName(), "getMusicInfo: data " + cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
            Log.e(getLocalClassName(), "getMusicInfo: duration " + cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
            Log.e(getLocalClassName(), "getMusicInfo: artist " + cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
            Log.e(getLocalClassName(), "getMusicInfo: title " + cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
        }
        cursor.close();

    }

    /**
     * Returns the file's duration in milliseconds as reported by MediaMetadataRetriever. Any
     * exception gives 0, and that includes a missing duration, because parseInt(null) throws.
     */
    int getWavMusicFileDuration(String strWavMusicPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            retriever.setDataSource(strWavMusicPath);
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            Log.e("catch", "getWavMusicFileDuration: exception");
            return 0;

        } finally {
            // Releasing in finally frees the retriever on both the success path and the failure
            // path.
            releaseRetriever(retriever);
        }
    }

    /**
     * Swallows any exception from release, so cleanup inside a finally block cannot replace the
     * value being returned.
     */
    private void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            Log.e("catch", "releaseRetriever: exception");
        }
    }

    String timeFormatter(Long time) {
        // Integer division drops the milliseconds. For example, 65999 becomes 65 s and the text
        // "1:05", with minutes not padded and seconds padded to two digits.
        int tempStrAudioDuration = (int) (time / 1000L);
        int min = tempStrAudioDuration / 60;
        int sec = tempStrAudioDuration % 60;
        String strDurTimeFormat = min + ":" + String.format(Locale.US, "%02d", sec);

        return strDurTimeFormat;
    }

    /**
     * Accepts only a string that is entirely "digits:digits", for example "3:05" → 3·60000 +
     * 5·1000 = 185000. Anything else, such as "1:02:03" or "", returns 0.
     */
    Integer getMsFromTimeFormat(String strTimeFormat) {
        long mills = 0;
        Pattern p = Pattern.compile("(\\d+):(\\d+)");
        Matcher m = p.matcher(strTimeFormat);
        if (m.matches()) {
            int mins = Integer.parseInt(m.group(1));
            int secs = Integer.parseInt(m.group(2));
            // The 60L and 1000L literals make the multiplication happen in long; the result is
            // then cut down to int when it is returned.
            mills = mins * 60L * 1000L + secs * 1000L;
            System.out.println("mins=" + mins + " secs=" + secs + " ms=" + mills);

        }
        return (int) mills;
    }

    public void dialogMerging() {
        // Reuses the single dialog made in onCreate and fills it with fresh content on every call.
        // Both buttons are hidden and the dialog cannot be cancelled, so only the ffmpeg callbacks
        // dismiss it.
        dialogMergeVideo.setContentView(R.layout.alert_unblock_dialog);
        TextView tvTitle = dialogMergeVideo.findViewById(R.id.txt_title);
        TextView tvMessage = dialogMergeVideo.findViewById(R.id.txt_message);
        Button btnPositif = dialogMergeVideo.findViewById(R.id.btn_positif);
        Button btnCancel = dialogMergeVideo.findViewById(R.id.btn_cancel);
        btnPositif.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnPositif.setText("DELETE");
        tvTitle.setText(Rabbit.zg2uni("Message"));

        tvMessage.setText( Rabbit.zg2uni("Merging Video, Please wait..."));
        // JumpingBeans appends animated dots to the message while the merge runs.
        tvDownloading = JumpingBeans.with(tvMessage).appendJumpingDots().build();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMergeVideo.dismiss();
                tvDownloading.stopJumping();

            }
        });

        btnPositif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMergeVideo.dismiss();


            }
        });

        // ColorDrawable(0) gives a transparent window background, so only the layout's own shape
        // shows. The window is then made full width, centred and dimmed behind.
        dialogMergeVideo.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialogMergeVideo.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogMergeVideo.getWindow().setAttributes(lp);
        dialogMergeVideo.setCanceledOnTouchOutside(false);
        dialogMergeVideo.setCancelable(false);
        dialogMergeVideo.show();
    }

    /**
     * Builds a Yes/Cancel dialog. Yes finishes the activity, and Cancel only closes the dialog.
     */
    private void showConfirmDialog() {

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);


        builder.setTitle("Confirm");
        builder.setMessage("Are you sure you want to leave this page? (All unsaved changes will be removed!)");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });


        AlertDialog alert = builder.create();
        alert.show();

    }

    private void ffmpegBuilder() {
        // FFmpeg.getInstance is also used by the execute methods below, which rely on the binary
        // loaded here. A failed or unsupported load is only logged.
        FFmpeg ffmpeg = FFmpeg.getInstance(this);
        try {
            ffmpeg.loadBinary(new FFmpegLoadBinaryResponseHandler() {

                @Override
                public void onFailure() {
                    Log.e(TAG, "onFailure: ffmpeg ");

                }

                @Override
                public void onSuccess() {

                    Log.e(TAG, "onSuccess: ffmpeg ");
                }

                @Override
                public void onStart() {
                    Log.e(TAG, "onStart: ffmpeg ");

                }

                @Override
                public void onFinish() {
                    Log.e(TAG, "onFinish: ffmpeg ");

                }
            });
        } catch (FFmpegNotSupportedException e) {
            e.printStackTrace();
        }

    }

    private void ffmpegExecuteTrimAudio(String strAudioPath) {
        dialogMerging();

        // The trimmed audio always goes to the same file in the external cache, so each run
        // replaces the previous one.
        File mergeDir = new File(getExternalCacheDir().getAbsolutePath() + "/VAMerge");
        if (!mergeDir.exists()) {
            mergeDir.mkdir();
        }
        String destMusicPath = mergeDir + "/audio_background.mp3";

        // -ss and -to get whole seconds from integer division, so a window of 45500 to 90900 ms is
        // cut as 45 to 90. "-c copy" copies the stream without re-encoding it.
        String[] audioCmd = {"-i", strAudioPath, "-ss", String.valueOf(intStartPos/1000), "-to",
                String.valueOf(intEndPos/1000), "-c", "copy", destMusicPath, "-y"};

        FFmpeg ffmpegAudio = FFmpeg.getInstance(VlogAudioTrimActivity.this);
        try {
            ffmpegAudio.execute(audioCmd, new FFmpegExecuteResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    Log.e(TAG, "onSuccess: ffmpeg execute " + "Log.e(TAG, \"onSuccess: ffmpeg execute \" + message); " + message);
                    // The merge starts only after the trim has succeeded and is given the trimmed
                    // file's path. On failure the dialog is closed and no merge runs.
                    ffmpegExecute(strVideoPath,destMusicPath);

                }

                @Override
                public void onProgress(String message) {
                    Log.e(TAG, "onProgress: ffmpeg execute " + message);
                }

                @Override
                public void onFailure(String message) {
                    Log.e(TAG, "onFailure: ffmpeg execute " + message);
                    dialogMergeVideo.dismiss();
                }

                @Override
                public void onStart() {
                    Log.e(TAG, "onStart: execute ");

                }

                @Override
                public void onFinish() {
                    Log.e(TAG, "onFinish: execute ");
                }

            });


        } catch (FFmpegCommandAlreadyRunningException e) {
            // When another ffmpeg command is already running, the exception is only printed, and
            // the merge dialog stays on screen.
            e.printStackTrace();
        }

    }

    private void ffmpegExecute(String strPathVideo, String strPathAudio) {
        dialogMerging();

        File mergeDir = new File(getExternalCacheDir().getAbsolutePath() + "/VAMerge");
        if (!mergeDir.exists()) {
            mergeDir.mkdir();
        }
        String outputVideoPath = mergeDir + "/VAMerge.mp4";

        // Takes the video stream from the first input and the audio stream from the second, copies
        // both without re-encoding, and uses -shortest so the output ends with the shorter of the
        // two.
        String[] complexCommand = {"-i", strPathVideo, "-i", strPathAudio, "-map",
                "0:v", "-map", "1:a", "-c:v", "copy", "-c:a", "copy", "-shortest",
                outputVideoPath, "-y"};
        FFmpeg ffmpeg = FFmpeg.getInstance(VlogAudioTrimActivity.this);
        try {
            ffmpeg.execute(complexCommand, new FFmpegExecuteResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    Log.e(TAG, "onSuccess: ffmpeg execute " + "Log.e(TAG, \"onSuccess: ffmpeg execute \" + message); " + message);
                    // The merged path is stored before gotoNextActivity reads it as the
                    // video_audio_path extra.
                    strVideoAudioMergedPath = outputVideoPath;
                    dialogMergeVideo.dismiss();
                    gotoNextActivity();
                }

                @Override
                public void onProgress(String message) {
                    Log.e(TAG, "onProgress: ffmpeg execute audio video " + message);
                }

                @Override
                public void onFailure(String message) {
                    Log.e(TAG, "onFailure: ffmpeg execute " + message);
                    dialogMergeVideo.dismiss();
                }

                @Override
                public void onStart() {
                    Log.e(TAG, "onStart: execute ");

                }

                @Override
                public void onFinish() {
                    Log.e(TAG, "onFinish: execute ");
                }

            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            e.printStackTrace();
        }


    }

    /**
     * Draws a logo onto the video. The logo resource is first written to a PNG in the cache so
     * ffmpeg can read it as its second input.
     */
    private void ffmpegExecuteWatermark(String strVideoPathWM) {
        Bitmap frame = null;

        frame = BitmapFactory.decodeResource(getResources(),R.drawable.hwlint_logo);
        //create a file to write bitmap data
        String watermarkFile = saveBitmapToFile("hlwint_watermark.png", frame);


        File mergeDir = new File(getExternalCacheDir().getAbsolutePath() + "/VAMerge");
        if (!mergeDir.exists()) {
            mergeDir.mkdir();
        }
        String outputVideoPath = mergeDir + "/VAMergeWatermark.mp4";
        String vid = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Movies/outputsamplevidwatermarked.mp4";
        // The filter scales the logo input to 88×44 and places it 5 px from the left and 5 px
        // above the bottom (H-h-5), and the audio is copied unchanged.
        String[] complexCommand = {"-i", strVideoPathWM, "-i", watermarkFile, "-filter_complex",
                "[1]scale=88:44[b];[0][b] overlay=5:H-h-5", "-c:a", "copy", outputVideoPath, "-y"};

        FFmpeg ffmpeg = FFmpeg.getInstance(VlogAudioTrimActivity.this);
        try {
            ffmpeg.execute(complexCommand, new FFmpegExecuteResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    Log.e(TAG, "onSuccess: ffmpeg execute watermark " + message);
                    // On success it follows the same path as the merge: store the output path,
                    // close the dialog and open the preview.
                    strVideoAudioMergedPath = outputVideoPath;
                    dialogMergeVideo.dismiss();
                    gotoNextActivity();
                }

                @Override
                public void onProgress(String message) {
                    Log.e(TAG, "onProgress: ffmpeg execute watermark " + message);
                }

                @Override
                public void onFailure(String message) {
                    Log.e(TAG, "onFailure: ffmpeg execute watermark " + message);
                }

                @Override
                public void onStart() {
                    Log.e(TAG, "onStart: execute ");

                }

                @Override
                public void onFinish() {
                    Log.e(TAG, "onFinish: execute ");
                }

            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            e.printStackTrace();
        }


    }

    /**
     * Writes the bitmap as a PNG under img_watermark in the external cache and returns its
     * absolute path. On an IOException it closes the stream and returns the string "error" instead
     * of a path.
     */
    String saveBitmapToFile(String fileName, Bitmap bitmap) {
        File sdCard = new File(getExternalCacheDir().getPath(), "img_watermark");
        sdCard.mkdir();
        File file = new File(sdCard, fileName);
        FileOutputStream outputStream = null;
        String absolutePath = "";
        try {
            outputStream = new FileOutputStream(file);
            // The quality value of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            absolutePath = file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("app", e.getMessage());
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            absolutePath = "error";
        }
        return absolutePath;
    }
}
