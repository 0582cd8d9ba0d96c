/*
 * Carries one broadcast record as Gson reads it from JSON: an id, start and end stamps, a title, a
 * hash, several counters and a nested Users object for the account tied to it. Gson fills the
 * fields by reflection through the @SerializedName keys, so the setters serve code that builds or
 * edits a record by hand. A key missing from the JSON leaves its field null.
 */
package com.raltetix.mlive.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Success {

    /**
     * This is a boxed Integer, so a missing or null id stays null and unboxing it without a check
     * throws.
     */
    @SerializedName("id_broadcasts")
    @Expose
    private Integer idBroadcasts;
    /**
     * Dates and times stay as the raw strings from the JSON and are never parsed here, so ordering
     * or comparing them needs parsing elsewhere.
     */
    @SerializedName("broadcasts_start_date")
    @Expose
    private String broadcastsStartDate;
    @SerializedName("broadcasts_start_time")
    @Expose
    private String broadcastsStartTime;
    @SerializedName("broadcasts_end_date")
    @Expose
    private String broadcastsEndDate;
    @SerializedName("broadcasts_end_time")
    @Expose
    private String broadcastsEndTime;
    @SerializedName("broadcasts_title")
    @Expose
    private String broadcastsTitle;
    @SerializedName("broadcasts_hash")
    @Expose
    private String broadcastsHash;
    /**
     * Gson also accepts a quoted number such as "12" for these Integer counters. A value past
     * Integer.MAX_VALUE, such as 3000000000, or a fraction such as 3.5 makes deserialization fail
     * with a JsonSyntaxException.
     */
    @SerializedName("total_gift_given")
    @Expose
    private Integer totalGiftGiven;
    @SerializedName("total_viewers")
    @Expose
    private Integer totalViewers;
    @SerializedName("total_new_followers")
    @Expose
    private Integer totalNewFollowers;
    /**
     * Unlike the other totals this one is a String, so Gson stores a JSON number here as its text,
     * turning 42 into "42".
     */
    @SerializedName("total_broadcast")
    @Expose
    private String totalBroadcast;
    /**
     * When the key is absent or null this field is null, so a chained call such as
     * getUsers().getUsersName() needs a null check first.
     */
    @SerializedName("users")
    @Expose
    private Users users;

    public Integer getIdBroadcasts() {
        return idBroadcasts;
    }

    public void setIdBroadcasts(Integer idBroadcasts) {
        this.idBroadcasts = idBroadcasts;
    }

    public String getBroadcastsStartDate() {
        return broadcastsStartDate;
    }

    public void setBroadcastsStartDate(String broadcastsStartDate) {
        this.broadcastsStartDate = broadcastsStartDate;
    }

    public String getBroadcastsStartTime() {
        return broadcastsStartTime;
    }

    public void setBroadcastsStartTime(String broadcastsStartTime) {
        this.broadcastsStartTime = broadcastsStartTime;
    }

    public String getBroadcastsEndDate() {
        return broadcastsEndDate;
    }

    public void setBroadcastsEndDate(String broadcastsEndDate) {
        this.broadcastsEndDate = broadcastsEndDate;
    }

    public String getBroadcastsEndTime() {
        return broadcastsEndTime;
    }

    public void setBroadcastsEndTime(String broadcastsEndTime) {
        this.broadcastsEndTime = broadcastsEndTime;
    }

    public String getBroadcastsTitle() {
        return broadcastsTitle;
    }

    public void setBroadcastsTitle(String broadcastsTitle) {
        this.broadcastsTitle = broadcastsTitle;
    }

    public String getBroadcastsHash() {
        return broadcastsHash;
    }

    public void setBroadcastsHash(String broadcastsHash) {
        this.broadcastsHash = broadcastsHash;
    }

    public Integer getTotalGiftGiven() {
        return totalGiftGiven;
    }

    public void setTotalGiftGiven(Integer totalGiftGiven) {
        this.totalGiftGiven = totalGiftGiven;
    }

    public Integer getTotalViewers() {
        return totalViewers;
    }

    public void setTotalViewers(Integer totalViewers) {
        this.totalViewers = totalViewers;
    }

    public Integer getTotalNewFollowers() {
        return totalNewFollowers;
    }

    public void setTotalNewFollowers(Integer totalNewFollowers) {
        this.totalNewFollowers = totalNewFollowers;
    }

    public String getTotalBroadcast() {
        return totalBroadcast;
    }

    public void setTotalBroadcast(String totalBroadcast) {
        this.totalBroadcast = totalBroadcast;
    }

    public Users getUsers() {
        return users;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

}
