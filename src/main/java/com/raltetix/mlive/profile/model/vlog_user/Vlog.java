/*
 * Holds one vlog in a user's vlog list as Gson maps it from JSON: its identity, date and time,
 * description, media and thumbnail addresses, comment, view and like counts, a like flag,
 * free-form tags and a status code. Fields are filled either from the keys in their
 * @SerializedName annotations or through the all-arguments constructor. They are read or replaced
 * through getters and setters, with no checks.
 */
package com.raltetix.mlive.profile.model.vlog_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Vlog {

    @SerializedName("id_vlogs")
    @Expose
    private Integer idVlogs;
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
    @SerializedName("vlogs_status_like")
    @Expose
    private Boolean vlogsStatusLike;
    /**
     * Tags are typed as Object, so Gson picks each element's type from the JSON itself: a string
     * stays a String, an object becomes a map, and a number becomes a Double, so a tag of 3 reads
     * back as 3.0.
     */
    @SerializedName("tags")
    @Expose
    private List<Object> tags = null;
    /**
     * Status arrives as a bare integer code; this class gives no meaning to its values.
     */
    @SerializedName("vlogs_status")
    @Expose
    private Integer vlogsStatus;

    /**
     * Sets every field in one call, in declaration order, and stores each argument as given,
     * including null and the tags list reference itself. Gson does not use this constructor when
     * parsing: lacking a no-argument constructor, it allocates the object without running any
     * constructor, so fields missing from the JSON stay null.
     */
    public Vlog(Integer idVlogs, String vlogsDate, String vlogsTime, String vlogsDescription, String vlogsUrl, Integer vlogsTotalComment, Integer vlogsTotalView, Integer vlogsTotalLike, String vlogsThumbnail, Boolean vlogsStatusLike, List<Object> tags, Integer vlogsStatus) {
        super();
        this.idVlogs = idVlogs;
        this.vlogsDate = vlogsDate;
        this.vlogsTime = vlogsTime;
        this.vlogsDescription = vlogsDescription;
        this.vlogsUrl = vlogsUrl;
        this.vlogsTotalComment = vlogsTotalComment;
        this.vlogsTotalView = vlogsTotalView;
        this.vlogsTotalLike = vlogsTotalLike;
        this.vlogsThumbnail = vlogsThumbnail;
        this.vlogsStatusLike = vlogsStatusLike;
        this.tags = tags;
        this.vlogsStatus = vlogsStatus;
    }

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

    /**
     * Null when the key is missing, so check it before unboxing to a boolean.
     */
    public Boolean getVlogsStatusLike() {
        return vlogsStatusLike;
    }

    public void setVlogsStatusLike(Boolean vlogsStatusLike) {
        this.vlogsStatusLike = vlogsStatusLike;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this vlog.
     */
    public List<Object> getTags() {
        return tags;
    }

    public void setTags(List<Object> tags) {
        this.tags = tags;
    }

    public Integer getVlogsStatus() {
        return vlogsStatus;
    }

    public void setVlogsStatus(Integer vlogsStatus) {
        this.vlogsStatus = vlogsStatus;
    }

}
