/*
 * Gson-mapped record of one user entry: id, first, last and nick name, follower count, profile
 * picture and a live value. Each is read from the JSON key in its @SerializedName and exposed
 * through plain getters and setters. Numeric fields are primitive ints, so a missing key leaves 0
 * rather than null.
 */
package com.raltetix.mlive.explorer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfficialModel {


    /**
     * Gson writes private fields directly by reflection, so parsing needs neither the setters nor
     * a public constructor.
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
     * Kept as the raw int from the "live" key; nothing in this class interprets its values.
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
