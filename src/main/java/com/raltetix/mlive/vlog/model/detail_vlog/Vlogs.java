/*
 * Describes one vlog as Gson decodes it, each field bound to the JSON key named in its
 * SerializedName. It holds ids, text fields, counts, a like flag, a list of Tag entries, and coin
 * and gift totals. Gson writes the fields by reflection, so the setters run only when other code
 * calls them. Getters hand back stored values and references as they are, with no copying,
 * defaulting or validation.
 */
package com.raltetix.mlive.vlog.model.detail_vlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Vlogs {

    @SerializedName("id_vlogs")
    @Expose
    private int idVlogs;
    @SerializedName("vlogs_name")
    @Expose
    private String vlogsName;
    @SerializedName("vlogs_description")
    @Expose
    private String vlogsDescription;
    /**
     * vlogs_time and vlogs_date arrive as two separate strings and are never combined or parsed,
     * so their format is whatever the JSON holds.
     */
    @SerializedName("vlogs_time")
    @Expose
    private String vlogsTime;
    @SerializedName("vlogs_date")
    @Expose
    private String vlogsDate;

    /**
     * The total counts are ints that read 0 when absent. A quoted whole number such as "12" is
     * accepted, but 12.5 or a value past int range makes Gson throw.
     */
    @SerializedName("vlogs_total_like")
    @Expose
    private int vlogsTotalLike;

    @SerializedName("vlogs_total_view")
    @Expose
    private int vlogsTotalView;

    @SerializedName("vlogs_total_comment")
    @Expose
    private int vlogsTotalComment;

    /**
     * vlogsUrl and vlogsThumbnail are kept as plain strings; nothing here checks that they form
     * usable addresses.
     */
    @SerializedName("vlogs_url")
    @Expose
    private String vlogsUrl;

    @SerializedName("vlogs_thumbnail")
    @Expose
    private String vlogsThumbnail;

    /**
     * A missing or null vlogs_status_like leaves false. A quoted value is read with
     * Boolean.parseBoolean, so "TRUE" becomes true and any other text becomes false. A number such
     * as 1 makes parsing fail.
     */
    @SerializedName("vlogs_status_like")
    @Expose
    private boolean vlogsStatusLike;

    /**
     * Null when tags is absent or null, and an empty list for []. Each element becomes a Tag whose
     * own fields follow the same null-on-missing rule.
     */
    @SerializedName("tags")
    @Expose
    private List<Tag> tags;

    /**
     * total_coin and total_gift are stored independently; neither is derived from the other or
     * from the tags.
     */
    @SerializedName("total_coin")
    @Expose
    private int totalCoin;

    @SerializedName("total_gift")
    @Expose
    private int totalGift;


    /**
     *
     * @return
     * The totalGift
     */
    public int getTotalGift() {
        return totalGift;
    }

    /**
     *
     * @param totalGift
     * The total_gift
     */
    public void setTotalGift(int totalGift) {
        this.totalGift = totalGift;
    }



    /**
     *
     * @return
     * The totalCoin
     */
    public int getTotalCoin() {
        return totalCoin;
    }

    /**
     *
     * @param totalCoin
     * The total_coin
     */
    public void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }


    /**
     *
     * @return
     * The tags
     */
    public List<Tag> getTags() {
        // Returns the list this object holds, so adding or removing through the result changes
        // these Vlogs.
        return tags;
    }

    /**
     *
     * @param tags
     * The tags
     */
    public void setTags(List<Tag> tags) {
        // Keeps the caller's list reference rather than a copy, and accepts null.
        this.tags = tags;
    }


    /**
     *
     * @return
     * The vlogsStatusLike
     */
    public boolean getVlogsStatusLike() {
        // Uses get rather than is for a boolean; Gson binds by field, so the accessor name has no
        // effect on parsing.
        return vlogsStatusLike;
    }

    /**
     *
     * @param vlogsStatusLike
     * The vlogs_status_like
     */
    public void setVlogsStatusLike(boolean vlogsStatusLike) {
        this.vlogsStatusLike = vlogsStatusLike;
    }

    /**
     *
     * @return
     * The vlogsThumbnail
     */
    public String getVlogsThumbnail() {
        return vlogsThumbnail;
    }

    /**
     *
     * @param vlogsThumbnail
     * The vlogs_thumbnail
     */
    public void setVlogsThumbnail(String vlogsThumbnail) {
        this.vlogsThumbnail = vlogsThumbnail;
    }


    /**
     *
     * @return
     * The vlogsUrl
     */
    public String getVlogsUrl() {
        return vlogsUrl;
    }

    /**
     *
     * @param vlogsUrl
     * The vlogs_url
     */
    public void setVlogsUrl(String vlogsUrl) {
        this.vlogsUrl = vlogsUrl;
    }

    /**
     *
     * @return
     * The vlogsTotalLike
     */
    public int getVlogsTotalLike() {
        return vlogsTotalLike;
    }

    /**
     *
     * @param vlogsTotalLike
     * The vlogs_total_like
     */
    public void setVlogsTotalLike(int vlogsTotalLike) {
        this.vlogsTotalLike = vlogsTotalLike;
    }

    /**
     *
     * @return
     * The vlogsTotalView
     */
    public int getVlogsTotalView() {
        return vlogsTotalView;
    }

    /**
     *
     * @param vlogsTotalView
     * The vlogs_total_view
     */
    public void setVlogsTotalView(int vlogsTotalView) {
        this.vlogsTotalView = vlogsTotalView;
    }

    /**
     *
     * @return
     * The vlogsTotalComment
     */
    public int getVlogsTotalComment() {
        return vlogsTotalComment;
    }

    /**
     *
     * @param vlogsTotalComment
     * The vlogs_total_comment
     */
    public void setVlogsTotalComment(int vlogsTotalComment) {
        this.vlogsTotalComment = vlogsTotalComment;
    }

    /**
     *
     * @return
     * The vlogsName
     */
    public String getVlogsName() {
        return vlogsName;
    }

    /**
     *
     * @param vlogsName
     * The vlogs_name
     */
    public void setVlogsName(String vlogsName) {
        this.vlogsName = vlogsName;
    }

    /**
     *
     * @return
     * The vlogsDescription
     */
    public String getVlogsDescription() {
        return vlogsDescription;
    }

    /**
     *
     * @param vlogsDescription
     * The vlogs_description
     */
    public void setVlogsDescription(String vlogsDescription) {
        this.vlogsDescription = vlogsDescription;
    }

    /**
     *
     * @return
     * The vlogsTime
     */
    public String getVlogsTime() {
        return vlogsTime;
    }

    /**
     *
     * @param vlogsTime
     * The vlogs_time
     */
    public void setVlogsTime(String vlogsTime) {
        this.vlogsTime = vlogsTime;
    }

    /**
     *
     * @return
     * The vlogsDate
     */
    public String getVlogsDate() {
        return vlogsDate;
    }

    /**
     *
     * @param vlogsDate
     * The vlogs_date
     */
    public void setVlogsDate(String vlogsDate) {
        this.vlogsDate = vlogsDate;
    }

    /**
     *
     * @return
     * The idVlogs
     */
    public int getIdVlogs() {
        // Primitive, so 0 is returned when id_vlogs was missing, and callers cannot tell a missing
        // id from an id of 0.
        return idVlogs;
    }

    /**
     *
     * @param idVlogs
     * The id_vlogs
     */
    public void setIdVlogs(int idVlogs) {
        this.idVlogs = idVlogs;
    }


}
