/*
 * Holds one entry of a vlog-subscription result as Gson maps it from JSON: a subscribed user's id,
 * avatar, names and city, plus the subscription's start and end. Each field is filled from the key
 * named in its @SerializedName and is read or replaced through plain getters and setters, with no
 * parsing or checks.
 */
package com.raltetix.mlive.profile.model.SubscribeVlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shares its simple name with the Success classes in sibling packages, so an import must name this
 * package to get the subscription shape.
 */
public class Success {

    @SerializedName("id_users")
    @Expose
    private Integer idUsers;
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
    @SerializedName("users_city")
    @Expose
    private String usersCity;
    /**
     * Start and end are kept as the raw JSON strings; nothing here parses either one or checks
     * that the end comes after the start.
     */
    @SerializedName("log_subscribes_start")
    @Expose
    private String logSubscribesStart;
    @SerializedName("log_subscribes_end")
    @Expose
    private String logSubscribesEnd;

    /**
     * Returns null when the JSON had no id_users key or held null there, since the field is boxed.
     */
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

    public String getUsersCity() {
        return usersCity;
    }

    public void setUsersCity(String usersCity) {
        this.usersCity = usersCity;
    }

    public String getLogSubscribesStart() {
        return logSubscribesStart;
    }

    public void setLogSubscribesStart(String logSubscribesStart) {
        this.logSubscribesStart = logSubscribesStart;
    }

    public String getLogSubscribesEnd() {
        return logSubscribesEnd;
    }

    public void setLogSubscribesEnd(String logSubscribesEnd) {
        this.logSubscribesEnd = logSubscribesEnd;
    }

}
