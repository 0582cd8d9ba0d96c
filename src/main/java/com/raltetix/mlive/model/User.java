/*
 * Profile of another user as sent by the server, with non-null defaults for id, avatar, name,
 * description, followers and likes, and an unannotated isSelected flag.
 */
package com.raltetix.mlive.model;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("id")
    public int id = 0;

    @SerializedName("avatar")
    public String avatar = "";

    @SerializedName("name")
    public String name = "";

    @SerializedName("description")
    public String description = "";

    @SerializedName("followers")
    public long followers = 0;

    @SerializedName("streams")
    public long streams;

    @SerializedName("following")
    public long following;

    @SerializedName("likes")
    public long likes = 0;

    /**
     * These keys have no underscores (islive, isfollowed, isblocked), while AppUser uses is_live
     * and similar keys.
     */
    @SerializedName("islive")
    public int isLive;

    @SerializedName("isfollowed")
    public boolean isFollowed;

    @SerializedName("isblocked")
    public boolean isBlocked;

    @SerializedName("blocked")
    public long blocked;

    @SerializedName("recent")
    public long recent;

    public boolean isSelected = false;

    /**
     * avatar starts as empty text, so the built address is returned only when the field has been
     * set to null.
     */
    public String getAvatar() {
        if(this.avatar == null){
            return "http://s3-ap-southeast-1.amazonaws.com/yyn-images/" + id + "-avatar.jpg";
        }else{
            return this.avatar;
        }
    }
}
