/*
 * Holds one entry of a top-ranking list as read from JSON by Gson, with each field's
 * @SerializedName giving the JSON key it maps to. The rank comes in as text, while the id,
 * follower count and live value are plain ints. Every getter and setter just reads or writes its
 * own field, with no checks or conversion. Ints that are missing from the JSON keep Java's default
 * of 0, and missing strings stay null.
 */
package com.raltetix.mlive.explorer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopRankModel {

    @Expose
    @SerializedName("rank")
    private String rank;
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("u_first_name")
    private String uFirstName;
    @Expose
    @SerializedName("u_last_name")
    private String uLastName;
    @Expose
    @SerializedName("u_nick_name")
    private String uNickName;
    @Expose
    @SerializedName("u_follower_count")
    private int uFollowerCount;
    @Expose
    @SerializedName("u_profile_pic")
    private String uProfilePic;
    /**
     * Kept as an int rather than a boolean, so callers must compare it against the values the
     * server sends.
     */
    @Expose
    @SerializedName("live")
    private int live;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUFirstName() {
        return uFirstName;
    }

    public void setUFirstName(String uFirstName) {
        this.uFirstName = uFirstName;
    }

    public String getULastName() {
        return uLastName;
    }

    public void setULastName(String uLastName) {
        this.uLastName = uLastName;
    }

    public String getUNickName() {
        return uNickName;
    }

    public void setUNickName(String uNickName) {
        this.uNickName = uNickName;
    }

    public int getUFollowerCount() {
        return uFollowerCount;
    }

    public void setUFollowerCount(int uFollowerCount) {
        this.uFollowerCount = uFollowerCount;
    }

    public String getUProfilePic() {
        return uProfilePic;
    }

    public void setUProfilePic(String uProfilePic) {
        this.uProfilePic = uProfilePic;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

}
