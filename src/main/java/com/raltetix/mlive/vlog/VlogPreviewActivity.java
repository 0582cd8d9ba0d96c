/*
 * Plays the clip at strVideoAudioPath and lets the user go on to publishing or back to video or
 * music trimming. onCreate copies video and audio details from the launching intent's extras into
 * fields, builds the player and wires the buttons; each go-to method forwards some of those fields
 * to the next screen and then finishes this one. The player exists only while the screen is in the
 * foreground: onPause releases it, onResume rebuilds it, and a tap on the video surface goes to
 * playPausePlayerControl to pause, resume or replay.
 */
package com.raltetix.mlive.vlog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.raltetix.mlive.R;

import java.io.IOException;

public class VlogPreviewActivity extends AppCompatActivity {

    @BindView(R.id.tvTitleVlogToolbarRecording) TextView tvTitleVlogToolbarRecording;
    @BindView(R.id.ivRecordSymbol) ImageView ivRecordSymbol;
    @BindView(R.id.btnActionNext) Button btnNext;
    @BindView(R.id.btn_edit_video) Button btnEditVideo;
    @BindView(R.id.btn_edit_music) Button btnEditMusic;
    @BindView(R.id.exo_player_view_vlog_preview) SimpleExoPlayerView simpleExoPlayerView;
    @BindView(R.id.layout_surface_view) RelativeLayout rlSurfacePlayPauseVideo;
    @BindView(R.id.icon_video_play) ImageView ivVideoPlay;

    /**
     * Copied from the intent extras in onCreate and passed on unchanged by the go-to methods; any
     * string extra that is absent stays null.
     */
    String TAG, strAudioPath, strAudioTitle, strAudioArtist, strAudioDuration, strOriVideoPath, strVideoPath, strVideoAudioPath;
    /**
     * When the extras bundle exists, getInt and getBoolean return 0 and false for missing keys, so
     * these are then never null.
     */
    Integer intIdMusic;
    Boolean bIsUploadMusic;
    /**
     * Non-null only from initPlayer until the next onPause or onDestroy, so code that can run
     * after onPause must check it for null.
     */
    SimpleExoPlayer simpleExoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vlog_preview);
        ButterKnife.bind(this);

        TAG = getLocalClassName();
        tvTitleVlogToolbarRecording.setVisibility(View.GONE);
        ivRecordSymbol.setVisibility(View.GONE);

        // If the launching intent has no extras, getExtras returns null and the first read throws;
        // the catch leaves the screen open without a player, and onResume will not build one
        // because strVideoAudioPath stays null.
        try{
            strOriVideoPath = getIntent().getExtras().getString("ori_video_path");
            strVideoPath = getIntent().getExtras().getString("video_path");
            strVideoAudioPath = getIntent().getExtras().getString("video_audio_path");
            Log.e(TAG, "onCreate: ori " + strOriVideoPath );
            Log.e(TAG, "onCreate: gak ori " + strVideoPath );
            strAudioPath = getIntent().getExtras().getString("audio_path");
            strAudioTitle = getIntent().getExtras().getString("audio_title");
            strAudioArtist = getIntent().getExtras().getString("audio_artist");
            strAudioDuration = getIntent().getExtras().getString("audio_duration");
            intIdMusic = getIntent().getExtras().getInt("audio_id");
            bIsUploadMusic = getIntent().getExtras().getBoolean("audio_is_upload");

            // initPlayer reads strVideoAudioPath, so it must run after the extras are copied.
            initPlayer();
        } catch (NullPointerException e){
            e.printStackTrace();
        }

        // The whole video surface acts as the play and pause control, because initPlayer turns off
        // the player's own controller.
        rlSurfacePlayPauseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playPausePlayerControl();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPublishActivity();
            }
        });

        btnEditVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToVideoTrimActivity();
            }
        });

        btnEditMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToAudioTrimActivity();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate the player already exists, so this only rebuilds it
        // after onPause has released it, and only when a path was received.
        if (simpleExoPlayer == null && strVideoAudioPath != null) {
            initPlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is released on pause and onResume rebuilds it when returning to this screen.
        if (simpleExoPlayer !=null) {
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // After a normal onPause the player is already null, so this release matters only if the
        // player still exists here.
        super.onDestroy();
        if (simpleExoPlayer!=null){
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    private void goToPublishActivity(){
        // Publishing receives strVideoAudioPath under the video_path key, the same file this
        // screen plays, while the original path and audio details pass through unchanged.
        Intent iPublishVlog = new Intent(VlogPreviewActivity.this, ActivityPublishVlog.class);
        iPublishVlog.putExtra("ori_video_path", strOriVideoPath);
        iPublishVlog.putExtra("video_path", strVideoAudioPath);
        iPublishVlog.putExtra("audio_path", strAudioPath);
        iPublishVlog.putExtra("audio_title", strAudioTitle);
        iPublishVlog.putExtra("audio_artist", strAudioArtist);
        iPublishVlog.putExtra("audio_duration", strAudioDuration);
        iPublishVlog.putExtra("audio_id", intIdMusic);
        iPublishVlog.putExtra("audio_is_upload", bIsUploadMusic);
        startActivity(iPublishVlog);
        // finish closes this preview, so Back from the publish screen does not return here; each
        // go-to method does the same.
        finish();
    }

    private void goToAudioTrimActivity(){
        Intent iAudioTrim = new Intent(VlogPreviewActivity.this, VlogAudioTrimActivity.class);
        iAudioTrim.putExtra("ori_video_path", strOriVideoPath);
        // Unlike publishing, audio trimming is given strVideoPath, not the played
        // strVideoAudioPath.
        iAudioTrim.putExtra("video_path", strVideoPath);
        iAudioTrim.putExtra("audio_path", strAudioPath);
        Log.e(TAG, "goToAudioTrimActivity: gak ori " + strVideoPath);
        iAudioTrim.putExtra("audio_title", strAudioTitle);
        iAudioTrim.putExtra("audio_artist", strAudioArtist);
        iAudioTrim.putExtra("audio_duration", strAudioDuration);
        iAudioTrim.putExtra("audio_id", intIdMusic);
        iAudioTrim.putExtra("audio_is_upload", bIsUploadMusic);
        startActivity(iAudioTrim);
        finish();
    }

    private void goToVideoTrimActivity(){
        Intent iVideoTrim = new Intent(VlogPreviewActivity.this,VlogVideoTrimActivity.class);
        // Video trimming starts again from the original path and receives none of the audio
        // extras.
        iVideoTrim.putExtra("video_path", strOriVideoPath);
        Log.e(TAG, "goToVideoTrimActivity: " + strOriVideoPath);
        startActivity(iVideoTrim);
        finish();
    }

    void initPlayer(){
        // Each call creates a new player; it is only called while simpleExoPlayer is null (the
        // first call in onCreate and the null check in onResume), so no earlier instance is left
        // unreleased.
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
        simpleExoPlayer.addVideoListener(new SimpleExoPlayer.VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                Log.e(TAG, "onVideoSizeChanged: w = " + width + ", height = " + height + ", pxWHRatio = " + pixelWidthHeightRatio);
            }

            @Override
            public void onRenderedFirstFrame() {
                Log.e(TAG, "onRenderedFirstFrame: ");
            }
        });
        simpleExoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {
                Log.e(TAG, "onTimelineChanged: timeline " + timeline );
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.e(TAG, "onPlayerStateChanged: ready ? " + playWhenReady + ", play state ? " + playbackState );
                // READY hides the play icon; every other state, such as buffering, idle or ended,
                // shows it.
                if (playbackState==Player.STATE_READY){
                    ivVideoPlay.setVisibility(View.GONE);
                } else {
                    ivVideoPlay.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e(TAG, "onPlayerError: ");
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {
                Log.e(TAG, "onSeekProcessed: ");
            }
        });
        // Reads the file at strVideoAudioPath through a default data source; load errors are only
        // logged.
        ExtractorMediaSource audioSource = new ExtractorMediaSource(
                Uri.parse(strVideoAudioPath),
                new DefaultDataSourceFactory(this, Util.getUserAgent(getApplicationContext(),"HlwintLive")),
                new DefaultExtractorsFactory(),
                null,
                new ExtractorMediaSource.EventListener() {
                    @Override
                    public void onLoadError(IOException error) {
                        Log.e(TAG, "onLoadError: ");
                    }
                });

        simpleExoPlayerView.setPlayer(simpleExoPlayer);
        // Hides the built-in controls, leaving playPausePlayerControl, reached by the surface tap,
        // as the only playback control.
        simpleExoPlayerView.setUseController(false);
        simpleExoPlayer.prepare(audioSource);
        // Playback starts as soon as the player reaches READY.
        simpleExoPlayer.setPlayWhenReady(true);
    }

    void playPausePlayerControl(){
        // the player is released in onPause until onResume creates it again
        if (simpleExoPlayer == null) {
            return;
        }
        // The icon fades over 2000 ms, and the delayed task below hides it after the same 2000 ms,
        // so it flashes once per tap.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        animation.setDuration(2000);
        ivVideoPlay.setAnimation(animation);
        ivVideoPlay.setVisibility(View.VISIBLE);
        // Ready and playing pauses and shows the pause image; ready and paused resumes and shows
        // the play image; ended seeks to 0 and plays again. In any other state, such as buffering,
        // the tap only flashes the icon.
        if (simpleExoPlayer.getPlaybackState()==Player.STATE_READY){
            if (simpleExoPlayer.getPlayWhenReady()){
                simpleExoPlayer.setPlayWhenReady(false);
                ivVideoPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            } else {
                ivVideoPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
                simpleExoPlayer.setPlayWhenReady(true);
            }
        } else if (simpleExoPlayer.getPlaybackState()==Player.STATE_ENDED){
            ivVideoPlay.setVisibility(View.VISIBLE);
            simpleExoPlayer.seekTo(0);
            simpleExoPlayer.setPlayWhenReady(true);
        }

        // Each tap posts its own hide task, so taps at 0 and 1500 ms hide the icon at 2000 ms,
        // only 500 ms after the second tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivVideoPlay.clearAnimation();
                ivVideoPlay.setVisibility(View.GONE);
            }
        }, 2000);
    }
}
