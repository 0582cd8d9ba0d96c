/*
 * Holds one reply that Gson reads from JSON. Each field is bound to the snake_case key in its
 * @SerializedName, and each getter and setter pair only reads and writes that field, with no
 * checks or conversion. Success keeps a list of these under its sub_comment key, so a reply
 * arrives nested inside its parent comment's object.
 */
package com.raltetix.mlive.vlog.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one is used and Gson sets fields by
 * reflection. Every field is a wrapper or a String, so a key missing from the JSON leaves its
 * field null.
 */
public class SubComment {
    @SerializedName("id_users")
    @Expose
    private Integer idUsers;
    @SerializedName("id_user_types")
    @Expose
    private Integer idUserTypes;
    @SerializedName("user_types_name")
    @Expose
    private String userTypesName;
    @SerializedName("id_user_statuses")
    @Expose
    private Integer idUserStatuses;
    @SerializedName("user_statuses_name")
    @Expose
    private String userStatusesName;
    @SerializedName("id_genders")
    @Expose
    private Integer idGenders;
    @SerializedName("genders_name")
    @Expose
    private String gendersName;
    @SerializedName("users_avatar")
    @Expose
    private String usersAvatar;
    @SerializedName("users_name")
    @Expose
    private String usersName;
    @SerializedName("users_first_name")
    @Expose
    private String usersFirstName;
    @SerializedName("users_last_name")
    @Expose
    private String usersLastName;
    /**
     * idVlogComments and vlogCommentsId come from two separate keys and are stored independently.
     * Nothing here links or compares them.
     */
    @SerializedName("id_vlog_comments")
    @Expose
    private Integer idVlogComments;
    @SerializedName("vlog_comments_id")
    @Expose
    private Integer vlogCommentsId;
    /**
     * Date and time are kept as two raw strings with no parsing or format check. Any code that
     * shows or sorts by a full timestamp must join and interpret them itself.
     */
    @SerializedName("vlog_comments_date")
    @Expose
    private String vlogCommentsDate;
    @SerializedName("vlog_comments_time")
    @Expose
    private String vlogCommentsTime;
    @SerializedName("vlog_comments_message")
    @Expose
    private String vlogCommentsMessage;

    /**
     * Getters return the stored values unchanged, so null or unvalidated server data reaches
     * callers as it came.
     */
    public Integer getIdUsers() {
        return idUsers;
    }

    public void setIdUsers(Integer idUsers) {
        this.idUsers = idUsers;
    }

    public Integer getIdUserTypes() {
        return idUserTypes;
    }

    public void setIdUserTypes(Integer idUserTypes) {
        this.idUserTypes = idUserTypes;
    }

    public String getUserTypesName() {
        return userTypesName;
    }

    public void setUserTypesName(String userTypesName) {
        this.userTypesName = userTypesName;
    }

    public Integer getIdUserStatuses() {
        return idUserStatuses;
    }

    public void setIdUserStatuses(Integer idUserStatuses) {
        this.idUserStatuses = idUserStatuses;
    }

    public String getUserStatusesName() {
        return userStatusesName;
    }

    public void setUserStatusesName(String userStatusesName) {
        this.userStatusesName = userStatusesName;
    }

    public Integer getIdGenders() {
        return idGenders;
    }

    public void setIdGenders(Integer idGenders) {
        this.idGenders = idGenders;
    }

    public String getGendersName() {
        return gendersName;
    }

    public void setGendersName(String gendersName) {
        this.gendersName = gendersName;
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

    public String getUsersFirstName() {
        return usersFirstName;
    }

    public void setUsersFirstName(String usersFirstName) {
        this.usersFirstName = usersFirstName;
    }

    public String getUsersLastName() {
        return usersLastName;
    }

    public void setUsersLastName(String usersLastName) {
        this.usersLastName = usersLastName;
    }

    public Integer getIdVlogComments() {
        return idVlogComments;
    }

    public void setIdVlogComments(Integer idVlogComments) {
        this.idVlogComments = idVlogComments;
    }

    public Integer getVlogCommentsId() {
        return vlogCommentsId;
    }

    public void setVlogCommentsId(Integer vlogCommentsId) {
        this.vlogCommentsId = vlogCommentsId;
    }

    public String getVlogCommentsDate() {
        return vlogCommentsDate;
    }

    public void setVlogCommentsDate(String vlogCommentsDate) {
        this.vlogCommentsDate = vlogCommentsDate;
    }

    public String getVlogCommentsTime() {
        return vlogCommentsTime;
    }

    public void setVlogCommentsTime(String vlogCommentsTime) {
        this.vlogCommentsTime = vlogCommentsTime;
    }

    public String getVlogCommentsMessage() {
        return vlogCommentsMessage;
    }

    public void setVlogCommentsMessage(String vlogCommentsMessage) {
        this.vlogCommentsMessage = vlogCommentsMessage;
    }

}
