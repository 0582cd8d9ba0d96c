/*
 * Holds the reply to a like or unlike on a vlog: the new like total and like state, plus the
 * reaction record's ids and time fields. Gson fills each field from the key in its SerializedName.
 * Some field declarations sit between methods, which does not matter to Gson, since it binds by
 * field and annotation.
 */
package com.raltetix.mlive.vlog.model.like_unlike_vlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Success {

    /**
     * Reads 0 when total_like is absent, the same as a vlog with no likes.
     */
    @SerializedName("total_like")
    @Expose
    private int totalLike;

    /**
     *
     * @return
     * The totalLike
     */
    public int getTotalLike() {
        return totalLike;
    }

    /**
     *
     * @param totalLike
     * The total_like
     */
    public void setTotalLike(int totalLike) {
        this.totalLike = totalLike;
    }

    /**
     * False when status_like is missing or null, so absence looks like an unliked state.
     */
    @SerializedName("status_like")
    @Expose
    private boolean statusLike;

    /**
     *
     * @return
     * The statusLike
     */
    public boolean getStatusLike() {
        return statusLike;
    }

    /**
     *
     * @param statusLike
     * The status_like
     */
    public void setStatusLike(boolean statusLike) {
        this.statusLike = statusLike;
    }

    /**
     * A String, unlike the int ids beside it; a JSON number such as 15 is still accepted and
     * stored as "15".
     */
    @SerializedName("vlogs_id")
    @Expose
    private String vlogsId;
    /**
     * The reaction time and date are separate strings stored as received, with no parsing.
     */
    @SerializedName("vlog_reactions_time")
    @Expose
    private String vlogReactionsTime;
    @SerializedName("vlog_reactions_date")
    @Expose
    private String vlogReactionsDate;
    /**
     * reactions_id and users_id are ints that default to 0 when absent.
     */
    @SerializedName("reactions_id")
    @Expose
    private int reactionsId;

    @SerializedName("users_id")
    @Expose
    private int usersId;

    /**
     * @return The vlogReactionsTime
     */
    public String getVlogReactionsTime() {
        return vlogReactionsTime;
    }

    /**
     * @param vlogReactionsTime The vlog_reactions_time
     */
    public void setVlogReactionsTime(String vlogReactionsTime) {
        this.vlogReactionsTime = vlogReactionsTime;
    }

    /**
     * @return The vlogReactionsDate
     */
    public String getVlogReactionsDate() {
        return vlogReactionsDate;
    }

    /**
     * @param vlogReactionsDate The vlog_reactions_date
     */
    public void setVlogReactionsDate(String vlogReactionsDate) {
        this.vlogReactionsDate = vlogReactionsDate;
    }

    /**
     * @return The reactionsId
     */
    public int getReactionsId() {
        return reactionsId;
    }

    /**
     * @param reactionsId The reactions_id
     */
    public void setReactionsId(int reactionsId) {
        this.reactionsId = reactionsId;
    }

    /**
     * @return The vlogsId
     */
    public String getVlogsId() {
        return vlogsId;
    }

    /**
     * @param vlogsId The vlogs_id
     */
    public void setVlogsId(String vlogsId) {
        this.vlogsId = vlogsId;
    }

    /**
     * @return The usersId
     */
    public int getUsersId() {
        return usersId;
    }

    /**
     * @param usersId The users_id
     */
    public void setUsersId(int usersId) {
        this.usersId = usersId;
    }

}
