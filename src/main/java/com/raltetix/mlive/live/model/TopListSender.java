/*
 * Holds one user row from a JSON list. It combines account fields with a nuts total, live and
 * follow flags, a follow date and time, and a broadcast id. The type, status and gender that Users
 * nests as objects appear here as flat id and name pairs. Gson assigns every field by reflection
 * from the @SerializedName keys. Most fields also have setters, but the two flags and the
 * broadcast id can only be read from Java.
 */
package com.raltetix.mlive.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopListSender {

    /**
     * Boxed Integer ids stay null when their key is missing, so unboxing one without a check
     * throws a NullPointerException.
     */
    @SerializedName("id_users")
    @Expose
    private Integer idUsers;
    /**
     * The type, status and gender each arrive as a flat id plus name, while Users holds them as
     * UserTypes, UserStatuses and Genders objects. Code that copies between the two classes must
     * map these fields one by one.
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
    @SerializedName("users_name")
    @Expose
    private String usersName;
    /**
     * The avatar and the other profile strings are kept exactly as received, with no validation or
     * trimming.
     */
    @SerializedName("users_avatar")
    @Expose
    private String usersAvatar;
    @SerializedName("users_last_name")
    @Expose
    private String usersLastName;
    @SerializedName("users_email")
    @Expose
    private String usersEmail;
    @SerializedName("users_first_name")
    @Expose
    private String usersFirstName;
    @SerializedName("users_bio")
    @Expose
    private String usersBio;
    @SerializedName("users_birthday")
    @Expose
    private String usersBirthday;
    @SerializedName("users_phone")
    @Expose
    private String usersPhone;
    @SerializedName("users_city")
    @Expose
    private String usersCity;
    @SerializedName("users_referral_code")
    @Expose
    private String usersReferralCode;
    /**
     * Gson accepts a JSON number or a quoted integer for these counts. A value beyond the int
     * range fails the whole deserialization with a JsonSyntaxException.
     */
    @SerializedName("users_following")
    @Expose
    private Integer usersFollowing;
    @SerializedName("users_follower")
    @Expose
    private Integer usersFollower;
    /**
     * The duration is a String, so Gson stores a JSON number here as its text, turning 3600 into
     * "3600". Nothing in this class parses it.
     */
    @SerializedName("users_total_broadcast_duration")
    @Expose
    private String usersTotalBroadcastDuration;
    @SerializedName("users_coin")
    @Expose
    private Integer usersCoin;
    /**
     * The nuts total is the one figure specific to this row. Like the other boxed counts, it is
     * null when absent and overflows past Integer.MAX_VALUE.
     */
    @SerializedName("total_nuts_given")
    @Expose
    private Integer totalNutsGiven;
    /**
     * This is a primitive boolean, so a missing key or a JSON null leaves it false rather than
     * null. It becomes true only when the JSON holds true. With no setter, only deserialization
     * writes it.
     */
    @SerializedName("status_live")
    @Expose
    private boolean isLive;
    /**
     * This follow flag follows the same rule: it defaults to false, has no setter and is set only
     * by Gson.
     */
    @SerializedName("status_following")
    @Expose
    private boolean isFollow;
    /**
     * The follow date and time are two separate raw strings. Combining or comparing them requires
     * parsing outside this class.
     */
    @SerializedName("follows_date")
    @Expose
    private String followsDate;
    @SerializedName("follows_time")
    @Expose
    private String followsTime;
    /**
     * There is no setter, so this broadcast id can be assigned only during deserialization, and it
     * stays null when the key is absent.
     */
    @SerializedName("id_broadcasts")
    @Expose
    private Integer idBroadcasts;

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

    public String getUsersCity() {
        return usersCity;
    }

    public void setUsersCity(String usersCity) {
        this.usersCity = usersCity;
    }

    public String getUsersReferralCode() {
        return usersReferralCode;
    }

    public void setUsersReferralCode(String usersReferralCode) {
        this.usersReferralCode = usersReferralCode;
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

    public Integer getTotalNutsGiven() {
        return totalNutsGiven;
    }

    public void setTotalNutsGiven(Integer totalNutsGiven) {
        this.totalNutsGiven = totalNutsGiven;
    }

    /**
     * The getter is named after the field rather than the "status_live" key. It returns false
     * whenever the JSON omitted that key.
     */
    public boolean isLive() {
        return isLive;
    }

    /**
     * This returns the "status_following" value, which defaults to false when absent.
     */
    public boolean isFollow() {
        return isFollow;
    }

    /**
     * This can return null, because the id is a boxed Integer with no default.
     */
    public Integer getIdBroadcasts() {
        return idBroadcasts;
    }
}
