/*
 * Gson model for one viewer, with an id, first, last and nick names, a follower count and a
 * profile picture, each mapped from a snake_case JSON key.
 */
package com.raltetix.mlive.live;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewerModel {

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
}
