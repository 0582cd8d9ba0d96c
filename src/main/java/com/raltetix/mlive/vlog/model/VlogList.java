/*
 * Describes one vlog entry in a feed. It holds the uploader's identity and follow state; the
 * vlog's date, text, media URL and thumbnail; its comment, view, like and gift counts; and flags
 * for the viewer's like and the upload state. Gson fills it from the keys in @SerializedName, or
 * the constructor builds it directly, and Serializable lets the whole object pass through Java
 * serialization.
 */
package com.raltetix.mlive.vlog.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a field changes that value, and older serialized copies then fail to deserialize.
 * Every field is a String, a boxed number or a boolean, all of which are serializable themselves.
 */
public class VlogList implements Serializable {
    @SerializedName("id_users")
    @Expose
    private Integer idUsers;
    @SerializedName("users_avatar")
    @Expose
    private String usersAvatar;
    @SerializedName("users_name")
    @Expose
    private String usersName;
    /**
     * The JSON key user_first_name, not the field name, is what binds, and the same holds for
     * user_last_name below. These keys lack the s found in users_first_name in SubComment and
     * Success, so a rename must keep the exact key.
     */
    @SerializedName("user_first_name")
    @Expose
    private String userFirtsName;
    @SerializedName("user_last_name")
    @Expose
    private String userLastName;
    /**
     * statusFollowing is a primitive, so a missing status_following key yields false rather than
     * null. vlogsStatusLike and statusUploading are Boolean and can be null.
     */
    @SerializedName("status_following")
    @Expose
    private  boolean statusFollowing;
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
    /**
     * Counts are stored as the server sent them. Nothing here changes them on a like or comment,
     * so code that changes that state must set the new total itself.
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
    @SerializedName("vlogs_status_like")
    @Expose
    private Boolean vlogsStatusLike;
    @SerializedName("total_gift")
    @Expose
    private Integer totalGift;
    @SerializedName("total_gift_coin")
    @Expose
    private Integer totalGiftCoin;
    @SerializedName("status_uploading")
    @Expose
    private Boolean statusUploading;

    /**
     * Arguments must follow the field order exactly, because many neighbours share a type (Integer
     * or String) and a swap still compiles. The totalCift parameter fills totalGift. The primitive
     * statusUploading is boxed into the Boolean field, so a constructed instance never holds null
     * there.
     */
    public VlogList(Integer idUsers, String usersAvatar, String usersName, String userFirtsName, String userLastName, boolean statusFollowing, Integer idVlogs, String vlogsDate, String vlogsTime, String vlogsDescription, String vlogsUrl, Integer vlogsTotalComment, Integer vlogsTotalView, Integer vlogsTotalLike, String vlogsThumbnail, Boolean vlogsStatusLike, Integer totalCift, Integer  totalGiftCoin, boolean statusUploading) {
        this.idUsers = idUsers;
        this.usersAvatar = usersAvatar;
        this.usersName = usersName;
        this.userFirtsName = userFirtsName;
        this.userLastName = userLastName;
        this.statusFollowing = statusFollowing;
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
        this.totalGift = totalCift;
        this.totalGiftCoin = totalGiftCoin;
        this.statusUploading = statusUploading;
    }

    public Integer getIdUsers() {
        return idUsers;
    }

    public void setIdUsers(Integer idUsers) {
        this.idUsers = idUsers;
    }

    public String getUsersAvatar() {
        return usersAvatar;
    }

    public void setUsersAvatar(String usersAvatar) {
        this.usersAvatar = usersAvatar;
    }

    public String getUsersName() {
        return usersName;
    }

    public void setUsersName(String usersName) {
        this.usersName = usersName;
    }

    public String getUserFirtsName() {
        return userFirtsName;
    }

    public void setUserFirtsName(String userFirtsName) {
        this.userFirtsName = userFirtsName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public boolean isStatusFollowing() {
        return statusFollowing;
    }

    public void setStatusFollowing(boolean statusFollowing) {
        this.statusFollowing = statusFollowing;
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
     * Returns null when vlogs_status_like was absent from the JSON, so check it before unboxing.
     */
    public Boolean getVlogsStatusLike() {
        return vlogsStatusLike;
    }

    public void setVlogsStatusLike(Boolean vlogsStatusLike) {
        this.vlogsStatusLike = vlogsStatusLike;
    }

    public Integer getTotalGift() {
        return totalGift;
    }

    public void setTotalGift(Integer totalGift) {
        this.totalGift = totalGift;
    }

    public Integer getTotalGiftCoin() {
        return totalGiftCoin;
    }

    public void setTotalGiftCoin(Integer totalGiftCoin) {
        this.totalGiftCoin = totalGiftCoin;
    }

    /**
     * Returns null after setStatusUploading(null), or when Gson saw no status_uploading key.
     * Unboxing that result straight into a boolean then throws a NullPointerException.
     */
    public Boolean getStatusUploading() {
        return statusUploading;
    }

    public void setStatusUploading(Boolean statusUploading) {
        this.statusUploading = statusUploading;
    }
}
