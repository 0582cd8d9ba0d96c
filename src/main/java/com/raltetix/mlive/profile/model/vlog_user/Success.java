/*
 * Holds a user's profile as Gson maps it from JSON, along with that user's vlogs and totals for
 * gifts and earnings. Unlike the flat blocked-user record, type, status and gender arrive as
 * nested objects read into UserTypes, UserStatuses and Genders, and the vlogs arrive as an array
 * read into a list of Vlog. Each field is filled from the key in its @SerializedName and is only
 * read or replaced through the getters and setters. Nothing is computed here, and a key absent
 * from the JSON leaves its field null.
 */
package com.raltetix.mlive.profile.model.vlog_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Success {

    @SerializedName("id_users")
    @Expose
    private Integer idUsers;
    /**
     * A nested object that stays null when the JSON has no user_types key, so callers must check
     * it before reading the id or name inside; the same holds for statuses and genders.
     */
    @SerializedName("user_types")
    @Expose
    private UserTypes userTypes;
    @SerializedName("user_statuses")
    @Expose
    private UserStatuses userStatuses;
    @SerializedName("genders")
    @Expose
    private Genders genders;
    @SerializedName("users_avatar")
    @Expose
    private String usersAvatar;
    @SerializedName("users_name")
    @Expose
    private String usersName;
    @SerializedName("users_email")
    @Expose
    private String usersEmail;
    @SerializedName("users_first_name")
    @Expose
    private String usersFirstName;
    @SerializedName("users_last_name")
    @Expose
    private String usersLastName;
    @SerializedName("users_bio")
    @Expose
    private String usersBio;
    @SerializedName("users_phone")
    @Expose
    private String usersPhone;
    @SerializedName("users_birthday")
    @Expose
    private String usersBirthday;
    @SerializedName("users_following")
    @Expose
    private Integer usersFollowing;
    @SerializedName("users_follower")
    @Expose
    private Integer usersFollower;
    /**
     * Kept as the raw string from the JSON, unlike the Integer counters, so it needs parsing
     * before any arithmetic.
     */
    @SerializedName("users_total_broadcast_duration")
    @Expose
    private String usersTotalBroadcastDuration;
    @SerializedName("users_coin")
    @Expose
    private Integer usersCoin;
    /**
     * Gson replaces this with a new list built from the vlogs array. When the key is missing the
     * field keeps its initial null, so an empty array gives an empty list while a missing key
     * gives null.
     */
    @SerializedName("vlogs")
    @Expose
    private List<Vlog> vlogs = null;
    /**
     * Read from a JSON true or false; a missing key leaves null, which throws if unboxed into a
     * boolean.
     */
    @SerializedName("status_following")
    @Expose
    private Boolean statusFollowing;
    @SerializedName("total_gift")
    @Expose
    private Integer totalGift;
    @SerializedName("total_gift_coin")
    @Expose
    private Integer totalGiftCoin;
    /**
     * The JSON key is plural while the field and its accessors are singular. Renaming the field
     * does not affect parsing, but changing the annotation stops the value from being read.
     */
    @SerializedName("total_earnings")
    @Expose
    private Integer totalEarning;

    public Integer getIdUsers() {
        return idUsers;
    }

    public void setIdUsers(Integer idUsers) {
        this.idUsers = idUsers;
    }

    public UserTypes getUserTypes() {
        return userTypes;
    }

    public void setUserTypes(UserTypes userTypes) {
        this.userTypes = userTypes;
    }

    public UserStatuses getUserStatuses() {
        return userStatuses;
    }

    public void setUserStatuses(UserStatuses userStatuses) {
        this.userStatuses = userStatuses;
    }

    public Genders getGenders() {
        return genders;
    }

    public void setGenders(Genders genders) {
        this.genders = genders;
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

    public String getUsersEmail() {
        return usersEmail;
    }

    public void setUsersEmail(String usersEmail) {
        this.usersEmail = usersEmail;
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

    public String getUsersBio() {
        return usersBio;
    }

    public void setUsersBio(String usersBio) {
        this.usersBio = usersBio;
    }

    public String getUsersPhone() {
        return usersPhone;
    }

    public void setUsersPhone(String usersPhone) {
        this.usersPhone = usersPhone;
    }

    public String getUsersBirthday() {
        return usersBirthday;
    }

    public void setUsersBirthday(String usersBirthday) {
        this.usersBirthday = usersBirthday;
    }

    public Integer getUsersFollowing() {
        return usersFollowing;
    }

    public void setUsersFollowing(Integer usersFollowing) {
        this.usersFollowing = usersFollowing;
    }

    public Integer getUsersFollower() {
        return usersFollower;
    }

    public void setUsersFollower(Integer usersFollower) {
        this.usersFollower = usersFollower;
    }

    public String getUsersTotalBroadcastDuration() {
        return usersTotalBroadcastDuration;
    }

    public void setUsersTotalBroadcastDuration(String usersTotalBroadcastDuration) {
        this.usersTotalBroadcastDuration = usersTotalBroadcastDuration;
    }

    public Integer getUsersCoin() {
        return usersCoin;
    }

    public void setUsersCoin(Integer usersCoin) {
        this.usersCoin = usersCoin;
    }

    /**
     * Returns the stored list itself, so adding or removing vlogs through the result changes this
     * object; it may be null, as noted at the field.
     */
    public List<Vlog> getVlogs() {
        return vlogs;
    }

    public void setVlogs(List<Vlog> vlogs) {
        this.vlogs = vlogs;
    }

    public Boolean getStatusFollowing() {
        return statusFollowing;
    }

    public void setStatusFollowing(Boolean statusFollowing) {
        this.statusFollowing = statusFollowing;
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
     * Gives the value parsed from the total_earnings key.
     */
    public Integer getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(Integer totalEarning) {
        this.totalEarning = totalEarning;
    }

}
