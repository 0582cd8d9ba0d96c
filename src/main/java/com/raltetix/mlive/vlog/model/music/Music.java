/*
 * Holds one music entry parsed from or written to JSON by Gson. Each field's @SerializedName gives
 * the snake_case key it maps to, and @Expose keeps it in when Gson is set to skip fields without
 * that annotation. The constructor fills all eight fields. The playing and selected flags can be
 * changed through their setters after the object is built.
 */
package com.raltetix.mlive.vlog.model.music;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Music {

    /**
     * The Java name idMusic differs from the key "id_musics". The field can be renamed freely, but
     * the key must match the JSON exactly or the value stays null.
     */
    @SerializedName("id_musics")
    @Expose
    private Integer idMusic;
    @SerializedName("musics_thumbnail")
    @Expose
    private String musicsThumbnail;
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
    @SerializedName("is_playing")
    @Expose
    private Boolean isPlaying;
    @SerializedName("is_selected")
    @Expose
    private Boolean isSelected;

    /**
     * The flags come in as primitive booleans and are boxed into the Boolean fields, so an object
     * built here never has null flags. Gson does not use this constructor, so parsed objects can
     * still hold nulls.
     */
    public Music(Integer idMusic, String musicsThumbnail, String musicsName, String musicsArtist, String musicsDuration, String musicsFile, boolean isPlaying, boolean isSelected) {
        this.idMusic = idMusic;
        this.musicsThumbnail = musicsThumbnail;
        this.musicsName = musicsName;
        this.musicsArtist = musicsArtist;
        this.musicsDuration = musicsDuration;
        this.musicsFile = musicsFile;
        this.isPlaying = isPlaying;
        this.isSelected = isSelected;
    }

    public Integer getIdMusic() {
        return idMusic;
    }

    public void setIdMusic(Integer idMusic) {
        this.idMusic = idMusic;
    }

    public String getMusicsThumbnail() {
        return musicsThumbnail;
    }

    public void setMusicsThumbnail(String musicsThumbnail) {
        this.musicsThumbnail = musicsThumbnail;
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

    /**
     * Returns the boxed value; assigning a null result to a plain boolean throws
     * NullPointerException.
     */
    public Boolean getPlaying() {
        return isPlaying;
    }

    public void setPlaying(Boolean playing) {
        isPlaying = playing;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
