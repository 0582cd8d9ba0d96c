/*
 * Holds one vlog entry mapped by Gson between JSON keys and fields, with counts, a like flag and a
 * list of Tags objects parsed from a JSON array. There is no logic beyond getters and setters.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Vlogs {

    @SerializedName("id_vlogs")
    @Expose
    private Integer idVlogs;
    /**
     * Date and time arrive as two separate unparsed strings, so combining them into a timestamp is
     * left to the reader.
     */
    @SerializedName("vlogs_date")
    @Expose
    private String vlogsDate;
    @SerializedName("vlogs_time")
    @Expose
    private String vlogsTime;
    @SerializedName("vlogs_description")
    @Expose
    private String vlogsDescription;
    @SerializedName("vlogs_url")
    @Expose
    private String vlogsUrl;
    /**
     * Totals are Integer: whole numbers within int range parse, while a fractional or oversized
     * value such as 3000000000 fails the whole vlog parse.
     */
    @SerializedName("vlogs_total_comment")
    @Expose
    private Integer vlogsTotalComment;
    @SerializedName("vlogs_total_view")
    @Expose
    private Integer vlogsTotalView;
    @SerializedName("vlogs_total_like")
    @Expose
    private Integer vlogsTotalLike;
    @SerializedName("vlogs_thumbnail")
    @Expose
    private String vlogsThumbnail;
    /**
     * Null when the key is absent, so unboxing with if (getVlogsStatusLike()) throws
     * NullPointerException in that case.
     */
    @SerializedName("vlogs_status_like")
    @Expose
    private Boolean vlogsStatusLike;
    /**
     * The null initializer matches Java's default. Gson leaves the field null when "tags" is
     * absent or null, and an empty array [] gives an empty list, so callers must null-check before
     * iterating.
     */
    @SerializedName("tags")
    @Expose
    private List<Tags> tags = null;
    @SerializedName("total_gift_coin")
    @Expose
    private Integer totalGiftCoin;
    @SerializedName("total_gift")
    @Expose
    private Integer totalGift;

    public Integer getIdVlogs() {
        return idVlogs;
    }

    public void setIdVlogs(Integer idVlogs) {
        this.idVlogs = idVlogs;
    }

    public String getVlogsDate() {
        return vlogsDate;
    }

    public void setVlogsDate(String vlogsDate) {
        this.vlogsDate = vlogsDate;
    }

    public String getVlogsTime() {
        return vlogsTime;
    }

    public void setVlogsTime(String vlogsTime) {
        this.vlogsTime = vlogsTime;
    }

    public String getVlogsDescription() {
        return vlogsDescription;
    }

    public void setVlogsDescription(String vlogsDescription) {
        this.vlogsDescription = vlogsDescription;
    }

    public String getVlogsUrl() {
        return vlogsUrl;
    }

    public void setVlogsUrl(String vlogsUrl) {
        this.vlogsUrl = vlogsUrl;
    }

    public Integer getVlogsTotalComment() {
        return vlogsTotalComment;
    }

    public void setVlogsTotalComment(Integer vlogsTotalComment) {
        this.vlogsTotalComment = vlogsTotalComment;
    }

    public Integer getVlogsTotalView() {
        return vlogsTotalView;
    }

    public void setVlogsTotalView(Integer vlogsTotalView) {
        this.vlogsTotalView = vlogsTotalView;
    }

    public Integer getVlogsTotalLike() {
        return vlogsTotalLike;
    }

    public void setVlogsTotalLike(Integer vlogsTotalLike) {
        this.vlogsTotalLike = vlogsTotalLike;
    }

    public String getVlogsThumbnail() {
        return vlogsThumbnail;
    }

    public void setVlogsThumbnail(String vlogsThumbnail) {
        this.vlogsThumbnail = vlogsThumbnail;
    }

    public Boolean getVlogsStatusLike() {
        return vlogsStatusLike;
    }

    public void setVlogsStatusLike(Boolean vlogsStatusLike) {
        this.vlogsStatusLike = vlogsStatusLike;
    }

    public List<Tags> getTags() {
        return tags;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getTags() and the reverse.
     */
    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    public Integer getTotalGift() {
        return totalGift;
    }

    public void setTotalGift(Integer totalGift) {
        this.totalGift = totalGift;
    }

    /**
     * totalGiftCoin and totalGift come from separate keys and nothing here relates them, so either
     * may be null independently of the other.
     */
    public Integer getTotalGiftCoin() {
        return totalGiftCoin;
    }

    public void setTotalGiftCoin(Integer totalGiftCoin) {
        this.totalGiftCoin = totalGiftCoin;
    }
}
