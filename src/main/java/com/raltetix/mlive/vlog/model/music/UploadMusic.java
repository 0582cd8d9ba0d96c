/*
 * Models the JSON reply to a music upload as a "success" object plus a "message" string. The
 * nested Success class holds the stored entry, including the owning user id. This nested class is
 * distinct from the package's top-level Success class, which has the same simple name.
 */
package com.raltetix.mlive.vlog.model.music;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadMusic {

    @SerializedName("success")
    @Expose
    private Success success;
    @SerializedName("message")
    @Expose
    private String message;

    public Success getSuccess() {
        return success;
    }

    public void setSuccess(Success success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Being static, Gson can create this class without an enclosing UploadMusic. It adds
     * "users_id" and drops the playing flag compared with the top-level Success.
     */
    public static class Success {

        @SerializedName("musics_thumbnail")
        @Expose
        private String musicsThumbnail;
        @SerializedName("musics_file")
        @Expose
        private String musicsFile;
        @SerializedName("musics_duration")
        @Expose
        private String musicsDuration;
        @SerializedName("musics_artist")
        @Expose
        private String musicsArtist;
        @SerializedName("musics_name")
        @Expose
        private String musicsName;
        /**
         * A primitive int, so a missing "users_id" key leaves 0 instead of null. A real 0 cannot
         * be told apart from an absent value.
         */
        @SerializedName("users_id")
        @Expose
        private int usersId;
        /**
         * Same primitive default as usersId: 0 when "id_musics" is missing.
         */
        @SerializedName("id_musics")
        @Expose
        private int idMusics;

        public String getMusicsThumbnail() {
            return musicsThumbnail;
        }

        public void setMusicsThumbnail(String musicsThumbnail) {
            this.musicsThumbnail = musicsThumbnail;
        }

        public String getMusicsFile() {
            return musicsFile;
        }

        public void setMusicsFile(String musicsFile) {
            this.musicsFile = musicsFile;
        }

        public String getMusicsDuration() {
            return musicsDuration;
        }

        public void setMusicsDuration(String musicsDuration) {
            this.musicsDuration = musicsDuration;
        }

        public String getMusicsArtist() {
            return musicsArtist;
        }

        public void setMusicsArtist(String musicsArtist) {
            this.musicsArtist = musicsArtist;
        }

        public String getMusicsName() {
            return musicsName;
        }

        public void setMusicsName(String musicsName) {
            this.musicsName = musicsName;
        }

        public int getUsersId() {
            return usersId;
        }

        public void setUsersId(int usersId) {
            this.usersId = usersId;
        }

        public int getIdMusics() {
            return idMusics;
        }

        public void setIdMusics(int idMusics) {
            this.idMusics = idMusics;
        }

    }
}
