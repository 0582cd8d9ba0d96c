/*
 * Holds one entry of a blocked-users result as Gson maps it from JSON. Each private field is
 * filled from the JSON key named in its @SerializedName, and the getters and setters only read and
 * overwrite those fields. The record flattens the blocked account's profile, type, status and
 * gender into plain fields beside the date and time of the block. Nothing is parsed, checked or
 * derived here, and a key absent from the JSON leaves its field null, since every field is a boxed
 * or reference type.
 */
package com.raltetix.mlive.profile.model.BlockedUserList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the implicit no-argument constructor, so every field starts null
 * until JSON or a setter fills it.
 */
public class Success {

    /**
     * Date and time of the block arrive as two separate strings and stay unparsed, so any sorting
     * or formatting must join and parse them elsewhere.
     */
    @SerializedName("blocked_users_date")
    @Expose
    private String blockedUsersDate;
    @SerializedName("blocked_users_time")
    @Expose
    private String blockedUsersTime;
    /**
     * An Integer rather than an int, so a missing or JSON null value stays null instead of
     * silently becoming 0.
     */
    @SerializedName("id_users")
    @Expose
    private Integer idUsers;
    /**
     * Type id and type name arrive as separate flat keys, so nothing in this class ties a given id
     * to its name; the same holds for status and gender below.
     */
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
    /**
     * Follow counts are whole numbers: with Gson, a fractional or out-of-range JSON number for
     * these Integer fields makes parsing fail rather than round.
     */
    @SerializedName("users_following")
    @Expose
    private Integer usersFollowing;
    @SerializedName("users_follower")
    @Expose
    private Integer usersFollower;
    /**
     * Broadcast duration is kept as the raw string from the JSON, unlike the numeric counters
     * around it, so it must be parsed before any arithmetic.
     */
    @SerializedName("users_total_broadcast_duration")
    @Expose
    private String usersTotalBroadcastDuration;
    @SerializedName("users_coin")
    @Expose
    private Integer usersCoin;
    @SerializedName("users_referral_code")
    @Expose
    private String usersReferralCode;
    @SerializedName("users_city")
    @Expose
    private String usersCity;
    /**
     * Data usage is the only floating-point field, so a value such as 12.5 keeps its fraction
     * here, where an Integer field would reject it.
     */
    @SerializedName("users_data_usage")
    @Expose
    private Double usersDataUsage;

    /**
     * Getters return the stored value as is, including null, so callers that unbox an Integer or
     * Double into a primitive must check for null first.
     */
    public String getBlockedUsersDate() {
        return blockedUsersDate;
    }

    /**
     * Setters overwrite without checks; Gson writes the fields directly by reflection and does not
     * call them while parsing.
     */
    public void setBlockedUsersDate(String blockedUsersDate) {
        this.blockedUsersDate = blockedUsersDate;
    }

    public String getBlockedUsersTime() {
        return blockedUsersTime;
    }

    public void setBlockedUsersTime(String blockedUsersTime) {
        this.blockedUsersTime = blockedUsersTime;
    }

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

    public String getUsersReferralCode() {
        return usersReferralCode;
    }

    public void setUsersReferralCode(String usersReferralCode) {
        this.usersReferralCode = usersReferralCode;
    }

    public String getUsersCity() {
        return usersCity;
    }

    public void setUsersCity(String usersCity) {
        this.usersCity = usersCity;
    }

    /**
     * A JSON whole number such as 3 reads back here as 3.0, because the field is a Double.
     */
    public Double getUsersDataUsage() {
        return usersDataUsage;
    }

    public void setUsersDataUsage(Double usersDataUsage) {
        this.usersDataUsage = usersDataUsage;
    }


}
