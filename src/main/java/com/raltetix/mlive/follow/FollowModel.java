/*
 * Plain data holder that Gson fills from one JSON object in a follow-list response, matching each
 * field by the key in its SerializedName. Keys missing from the JSON leave Java defaults in place:
 * null for the String and Integer fields, 0 for the int fields and false for the boolean fields.
 * Most fields have a getter and setter pair. usersCity, isFollow and idBroadcasts have getters
 * only, so after deserialization they can be changed only by reflection. The Expose annotations
 * matter only when the Gson instance is built to exclude fields that lack them; otherwise every
 * field here is mapped anyway.
 */
package com.raltetix.mlive.follow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of a follower or following list; FollowerActivity passes a list of these to
 * AdapterFollow and replaces that list's contents whenever a response arrives.
 */
public class FollowModel {
    /**
     * Parsed as an int, so a non-numeric JSON value makes Gson fail the whole parse, while a
     * missing key leaves 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Date and time of the follow come as two separate strings and are never parsed or validated
     * here.
     */
    @SerializedName("follows_date")
    @Expose
    private String followsDate;
    @SerializedName("follows_time")
    @Expose
    private String followsTime;
    /**
     * Identifiers in this model are kept as raw strings; callers must convert them themselves, for
     * example with Integer.parseInt, and handle a null when the key is absent.
     */
    @SerializedName("id_users")
    @Expose
    private String idUsers;
    @SerializedName("id_user_types")
    @Expose
    private String idUserTypes;
    @SerializedName("user_types_name")
    @Expose
    private String userTypesName;
    @SerializedName("id_user_statuses")
    @Expose
    private String idUserStatuses;
    @SerializedName("user_statuses_name")
    @Expose
    private String userStatusesName;
    @SerializedName("id_genders")
    @Expose
    private String idGenders;
    @SerializedName("genders_name")
    @Expose
    private String gendersName;
    @SerializedName("u_first_name")
    @Expose
    private String uFirstName;
    @SerializedName("u_last_name")
    @Expose
    private String uLastName;
    @SerializedName("u_nick_name")
    @Expose
    private String uNickName;
    /**
     * Numeric count parsed as int, unlike usersFollower and usersFollowing below, which are kept
     * as strings, so the two values cannot be compared without a conversion.
     */
    @SerializedName("u_follower_count")
    @Expose
    private int uFollowerCount;
    @SerializedName("u_profile_pic")
    @Expose
    private String uProfilePic;
    /**
     * The users_ fields and the u_ fields above are mapped from different JSON keys; nothing here
     * links or syncs them.
     */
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
    @SerializedName("users_city")
    @Expose
    private String usersCity;
    @SerializedName("users_avatar")
    @Expose
    private String usersAvatar;
    @SerializedName("users_birthday")
    @Expose
    private String usersBirthday;
    /**
     * Kept as text exactly as sent; any arithmetic on it needs a parse first.
     */
    @SerializedName("users_following")
    @Expose
    private String usersFollowing;
    @SerializedName("users_follower")
    @Expose
    private String usersFollower;
    @SerializedName("users_total_broadcast_duration")
    @Expose
    private String usersTotalBroadcastDuration;
    /**
     * Also stored as a string, so a decimal or empty value comes through unchanged.
     */
    @SerializedName("users_coin")
    @Expose
    private String usersCoin;
    /**
     * Maps the status_live key and stays false when that key is missing.
     */
    @SerializedName("status_live")
    @Expose
    private boolean live;

    /**
     * Uses a get prefix on a boolean field, so bean-style tools that look for isLive will not find
     * this accessor.
     */
    public boolean getLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public String getUFirstName() {
        return uFirstName;
    }

    public void setUFirstName(String uFirstName) {
        this.uFirstName = uFirstName;
    }

    public String getULastName() {
        return uLastName;
    }

    public void setULastName(String uLastName) {
        this.uLastName = uLastName;
    }

    public String getUNickName() {
        return uNickName;
    }

    public void setUNickName(String uNickName) {
        this.uNickName = uNickName;
    }

    /**
     * Returns 0 both when the server sends 0 and when the key is absent; the two cases cannot be
     * told apart.
     */
    public int getUFollowerCount() {
        return uFollowerCount;
    }

    public void setUFollowerCount(int uFollowerCount) {
        this.uFollowerCount = uFollowerCount;
    }

    public String getUProfilePic() {
        return uProfilePic;
    }

    public void setUProfilePic(String uProfilePic) {
        this.uProfilePic = uProfilePic;
    }

    /**
     * Primitive int, so an id that was not sent reads as 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFollowsDate() {
        return followsDate;
    }

    public void setFollowsDate(String followsDate) {
        this.followsDate = followsDate;
    }

    public String getFollowsTime() {
        return followsTime;
    }

    public void setFollowsTime(String followsTime) {
        this.followsTime = followsTime;
    }

    public String getIdUsers() {
        return idUsers;
    }

    public void setIdUsers(String idUsers) {
        this.idUsers = idUsers;
    }

    public String getIdUserTypes() {
        return idUserTypes;
    }

    public void setIdUserTypes(String idUserTypes) {
        this.idUserTypes = idUserTypes;
    }

    public String getUserTypesName() {
        return userTypesName;
    }

    public void setUserTypesName(String userTypesName) {
        this.userTypesName = userTypesName;
    }

    public String getIdUserStatuses() {
        return idUserStatuses;
    }

    public void setIdUserStatuses(String idUserStatuses) {
        this.idUserStatuses = idUserStatuses;
    }

    public String getUserStatusesName() {
        return userStatusesName;
    }

    public void setUserStatusesName(String userStatusesName) {
        this.userStatusesName = userStatusesName;
    }

    public String getIdGenders() {
        return idGenders;
    }

    public void setIdGenders(String idGenders) {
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

    public String getUsersFollowing() {
        return usersFollowing;
    }

    public void setUsersFollowing(String usersFollowing) {
        this.usersFollowing = usersFollowing;
    }

    public String getUsersFollower() {
        return usersFollower;
    }

    public void setUsersFollower(String usersFollower) {
        this.usersFollower = usersFollower;
    }

    public String getUsersTotalBroadcastDuration() {
        return usersTotalBroadcastDuration;
    }

    public void setUsersTotalBroadcastDuration(String usersTotalBroadcastDuration) {
        this.usersTotalBroadcastDuration = usersTotalBroadcastDuration;
    }

    public String getUsersCoin() {
        return usersCoin;
    }

    public void setUsersCoin(String usersCoin) {
        this.usersCoin = usersCoin;
    }

    /**
     * Read-only accessor; no setter exists for usersCity.
     */
    public String getUsersCity() {
        return usersCity;
    }

    /**
     * Reads the status_following value; false covers both "not following" and "key not sent".
     */
    public boolean isFollow() {
        return isFollow;
    }

    /**
     * Boxed Integer, so the caller gets null rather than 0 when id_broadcasts was absent and must
     * check for it before unboxing.
     */
    public Integer getIdBroadcasts() {
        return idBroadcasts;
    }

    /**
     * Declared after the methods; field order has no effect on how Gson maps keys.
     */
    @SerializedName("id_broadcasts")
    @Expose
    private Integer idBroadcasts;

    /**
     * The field name differs from its JSON key status_following, and only the SerializedName value
     * decides the mapping.
     */
    @SerializedName("status_following")
    @Expose
    private boolean isFollow;
}
