/*
 * Gson model of one user entry, mapping the u_-prefixed JSON keys plus id and live to fields with
 * plain getters and setters. NearByActivity copies these fields into matching columns of the local
 * nearby table and rebuilds models from those columns.
 */
package com.raltetix.mlive.explorer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NearByModel {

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
    /**
     * An int in JSON and in the table, read back with getInt.
     */
    @SerializedName("u_follower_count")
    @Expose
    private int uFollowerCount;
    @SerializedName("u_profile_pic")
    @Expose
    private String uProfilePic;
    /**
     * An int rather than a boolean; it is stored in the live column and read back with getInt, so
     * any value the server sends is kept as is.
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
