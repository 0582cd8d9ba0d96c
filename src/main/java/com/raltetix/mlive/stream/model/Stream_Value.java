/*
 * Models one broadcast record that Gson maps from snake_case JSON keys to camel-case fields
 * through @SerializedName. @Expose marks every field, so serializers limited to exposed fields
 * still include all of them. The accessors are plain get and set pairs with no checks. The three
 * viewer counts, rviewers, viewers and tviewers, are separate ints that stay 0 when their keys are
 * absent, and the string fields stay null.
 */
package com.raltetix.mlive.stream.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stream_Value {

    @SerializedName("rviewers")
    @Expose
    private int rviewers;
    /**
     * The start time stays the raw string from JSON, and nothing here parses it.
     */
    @SerializedName("b_start_time")
    @Expose
    private String bStartTime;
    @SerializedName("id")
    @Expose
    private int id;

    /**
     * This id is held as a String from b_user_id, while the record's own id is an int.
     */
    public String getBUserId() {
        return bUserId;
    }

    public void setBUserId(String bUserId) {
        this.bUserId = bUserId;
    }

    /**
     * Field order does not matter to Gson's mapping, so these fields may sit after the accessors.
     */
    @SerializedName("b_user_id")
    @Expose
    private String bUserId;
    /**
     * Kept as an opaque string with no interpretation in this class.
     */
    @SerializedName("hash")
    @Expose
    private String hash;
    @SerializedName("b_title")
    @Expose
    private String bTitle;

    /**
     * 
     * @return
     *     The rviewers
     */
    public int getRviewers() {
        return rviewers;
    }

    /**
     * 
     * @param rviewers
     *     The rviewers
     */
    public void setRviewers(int rviewers) {
        this.rviewers = rviewers;
    }

    /**
     * 
     * @return
     *     The bStartTime
     */
    public String getBStartTime() {
        return bStartTime;
    }

    /**
     * 
     * @param bStartTime
     *     The b_start_time
     */
    public void setBStartTime(String bStartTime) {
        this.bStartTime = bStartTime;
    }

    /**
     * 
     * @return
     *     The id
     */
    public int getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The hash
     */
    public String getHash() {
        return hash;
    }

    /**
     * 
     * @param hash
     *     The hash
     */
    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * 
     * @return
     *     The bTitle
     */
    public String getBTitle() {
        return bTitle;
    }

    /**
     * 
     * @param bTitle
     *     The b_title
     */
    public void setBTitle(String bTitle) {
        this.bTitle = bTitle;
    }

    /**
     * This count is separate from rviewers and tviewers. Each of the three is read and written
     * only through its own accessor pair.
     */
    @Expose
    @SerializedName("viewers")
    private int viewers;
    @SerializedName("tviewers")
    @Expose
    private int tviewers;

    /**
     * 
     * @return
     *     The viewers
     */
    public int getViewers() {
        return viewers;
    }

    /**
     * 
     * @param viewers
     *     The viewers
     */
    public void setViewers(int viewers) {
        this.viewers = viewers;
    }

    /**
     * 
     * @return
     *     The tviewers
     */
    public int getTviewers() {
        return tviewers;
    }

    /**
     * 
     * @param tviewers
     *     The tviewers
     */
    public void setTviewers(int tviewers) {
        this.tviewers = tviewers;
    }

}
