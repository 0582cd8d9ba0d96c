/*
 * Binds each Success track into an item_music row and runs one preview player that all rows share
 * through static fields. Each row's play icon follows its track's playing flag. A tap on the icon
 * releases any preview and clears every flag. If that row was not playing, it is flagged and its
 * file streams once prepared. Every row is then rebound. A tap on the row stops the preview and
 * hands the track's fields to checkIsAlreadyExist on the stored screen. Each new adapter replaces
 * the static list and screen for every reader.
 */
package com.raltetix.mlive.vlog.Adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.vlog.ActivitySearchMusic;
import com.raltetix.mlive.vlog.ActivitySelectMusic;
import com.raltetix.mlive.vlog.model.music.Success;

import java.io.IOException;
import java.util.List;

/**
 * Server music rows: the play icon previews the track, a tap on the row hands it to the select-music screen.
 */
public class AdapterMusic extends RecyclerView.Adapter<AdapterMusic.ViewHolder> {

    /** List of the adapter built last, and the preview player; both shared like the screen's own statics. */
    public static List<Success> musicList;
    /**
     * Null while no preview exists. Because it is static, a release in any adapter stops this
     * single player.
     */
    public static MediaPlayer mediaPlayer;
    /** The select-music screen that takes a chosen track; the search screen reuses it. */
    public static ActivitySelectMusic activity;
    private final List<Success> items;

    /**
     * Each new adapter overwrites the static list and screen, so other code reading them sees the
     * one built last.
     */
    public AdapterMusic(List<Success> items, ActivitySelectMusic activity) {
        this.items = items;
        musicList = items;
        AdapterMusic.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Success item = items.get(position);
        // Read once per bind, and a null flag counts as not playing. The click handler uses this
        // captured value. It stays current because every flag change is followed by
        // notifyDataSetChanged and a fresh bind.
        final boolean playing = Boolean.TRUE.equals(item.getPlaying());
        holder.tvName.setText(item.getMusicsName());
        holder.tvArtist.setText(item.getMusicsArtist());
        holder.tvDuration.setText(item.getMusicsDuration());
        Glide.with(holder.itemView.getContext()).load(item.getMusicsThumbnail()).into(holder.ivThumbnail);
        holder.ivPlay.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releasing first clears every flag. A tap on the playing row therefore only stops
                // it: playing was true, the start branch is skipped, and the icon turns back to
                // play.
                releasePlayer();
                if (!playing) {
                    item.setPlaying(true);
                    mediaPlayer = new MediaPlayer();
                    // prepareAsync returns before the stream is ready, so playback starts only in
                    // this callback.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    try {
                        mediaPlayer.setDataSource(item.getMusicsFile());
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        // A source that can't be opened has its flag cleared again here, so the
                        // row shows play.
                        Log.e("AdapterMusic", "preview: " + e.getMessage());
                        releasePlayer();
                    }
                }
                // Rebinds every row so that all icons, and the flags the handlers capture, match
                // the new state.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview stops before the track is handed on.
                releasePlayer();
                // Picked on the search screen: it closes first, so what follows shows on the select screen.
                if (v.getContext() instanceof ActivitySearchMusic) {
                    ((Activity) v.getContext()).finish();
                }
                // Hands the track's id, name, artist, thumbnail, file and duration to the static
                // screen, whichever screen this row sits in.
                activity.checkIsAlreadyExist(item.getIdMusics(), item.getMusicsName(), item.getMusicsArtist(),
                        item.getMusicsThumbnail(), item.getMusicsFile(), item.getMusicsDuration());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Stops the preview and marks every row not playing. */
    public void releasePlayer() {
        // release frees the player. Nulling it keeps a second call from releasing it again and
        // lets the next tap create a new one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        for (Success item : items) {
            item.setPlaying(false);
        }
    }

    /**
     * Looks up the row's five views once, so binding doesn't search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumbnail, ivPlay;
        TextView tvName, tvArtist, tvDuration;

        ViewHolder(View view) {
            super(view);
            ivThumbnail = view.findViewById(R.id.iv_music_thumbnail);
            ivPlay = view.findViewById(R.id.iv_music_play);
            tvName = view.findViewById(R.id.tv_music_name);
            tvArtist = view.findViewById(R.id.tv_music_artist);
            tvDuration = view.findViewById(R.id.tv_music_duration);
        }
    }
}
