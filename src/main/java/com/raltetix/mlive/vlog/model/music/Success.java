/*
 * Carries the same music fields as the model Music class, minus the selected flag, for the success
 * part of a JSON response read by Gson. Each field maps to a snake_case key through
 * @SerializedName and is marked @Expose. There is no shared state or required call order.
 */
package com.raltetix.mlive.vlog.model.music;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Success {

    /**
     * Named idMusics here, while Music calls the same "id_musics" key idMusic. Copying between the
     * two needs explicit getter-to-setter mapping.
     */
    @SerializedName("id_musics")
    @Expose
    private Integer idMusics;
    @SerializedName("musics_name")
    @Expose
    private String musicsName;
    @SerializedName("musics_artist")
    @Expose
    private String musicsArtist;
    @SerializedName("musics_duration")
    @Expose
    private String musicsDuration;
    @SerializedName("musics_file")
    @Expose
    private String musicsFile;
    @SerializedName("musics_thumbnail")
    @Expose
    private String musicsThumbnail;
    @SerializedName("is_playing")
    @Expose
    private Boolean isPlaying;

    /**
     * Unlike Music, isPlaying is taken as a boxed Boolean, so callers can pass null and getPlaying
     * will then return null.
     */
    public Success(Integer idMusics, String musicsName, String musicsArtist, String musicsDuration, String musicsFile, String musicsThumbnail, Boolean isPlaying) {
        this.idMusics = idMusics;
        this.musicsName = musicsName;
        this.musicsArtist = musicsArtist;
        this.musicsDuration = musicsDuration;
        this.musicsFile = musicsFile;
        this.musicsThumbnail = musicsThumbnail;
        this.isPlaying = isPlaying;
    }

    public Integer getIdMusics() {
        return idMusics;
    }

    public void setIdMusics(Integer idMusics) {
        this.idMusics = idMusics;
    }

    public String getMusicsName() {
        return musicsName;
    }

    public void setMusicsName(String musicsName) {
        this.musicsName = musicsName;
    }

    public String getMusicsArtist() {
        return musicsArtist;
    }

    public void setMusicsArtist(String musicsArtist) {
        this.musicsArtist = musicsArtist;
    }

    public String getMusicsDuration() {
        return musicsDuration;
    }

    public void setMusicsDuration(String musicsDuration) {
        this.musicsDuration = musicsDuration;
    }

    public String getMusicsFile() {
        return musicsFile;
    }

    public void setMusicsFile(String musicsFile) {
        this.musicsFile = musicsFile;
    }

    public String getMusicsThumbnail() {
        return musicsThumbnail;
    }

    public void setMusicsThumbnail(String musicsThumbnail) {
        this.musicsThumbnail = musicsThumbnail;
    }

    /**
     * May return null when the key was absent or null was passed in; unbox only after a null
     * check.
     */
    public Boolean getPlaying() {
        return isPlaying;
    }

    public void setPlaying(Boolean playing) {
        isPlaying = playing;
    }
}
