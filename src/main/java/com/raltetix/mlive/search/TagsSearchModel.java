/*
 * Gson model of one tag-search result: a user id, first, last and nick names, follower count,
 * profile picture address and a live value. Each field is read from its snake_case JSON key
 * through SerializedName. Each field also carries Expose, so it stays included when Gson is set to
 * skip unexposed fields. The accessors only get and set the fields and do not check their values.
 */
package com.raltetix.mlive.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagsSearchModel {

    /**
     * If a key is missing from the JSON, Gson leaves the field at its default: 0 for the int
     * fields and null for the Strings.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("u_first_name")
    @Expose
    private String uFirstName;
    @SerializedName("u_last_name")
    @Expose
    private String uLastName;
    @SerializedName("u_nick_name")
    @Expose
    private String uNickName;
    @SerializedName("u_follower_count")
    @Expose
    private int uFollowerCount;
    @SerializedName("u_profile_pic")
    @Expose
    private String uProfilePic;
    /**
     * The live value is kept as a raw int, and its meaning comes from the server's data.
     */
    @SerializedName("live")
    @Expose
    private int live;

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
