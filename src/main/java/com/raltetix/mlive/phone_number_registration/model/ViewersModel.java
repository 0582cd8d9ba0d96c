/*
 * Holds one viewer record mapped by Gson between JSON keys and fields. It carries the same user
 * keys as Users, but with type, status and gender flattened into separate id and name fields
 * instead of nested objects, plus a count under "users_sent_nuts". Because the two classes share
 * key names but differ in shape, a payload built for one only partly fills the other. For example,
 * Gson skips a nested "user_types" object here because no field matches that key. There is no
 * logic beyond getters and setters.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances with the implicit no-argument constructor and sets fields by reflection,
 * so code placed in a setter is bypassed during parsing.
 */
public class ViewersModel {

    /**
     * Each key must match the server's spelling exactly, including case. A mismatch is not an
     * error; the field just stays null. Since every field is boxed, that null only surfaces when a
     * caller unboxes it, e.g. int id = getIdUsers().
     */
    @SerializedName("id_users")
    @Expose
    private Integer idUsers;
    /**
     * The id and the name below arrive as two independent keys and nothing ties them together. A
     * payload may carry an id with a null name, or the reverse, so code reading one must not
     * assume the other is set.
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
    /**
     * Same id-and-name pairing as type and status. A non-integer id such as "2a" fails the whole
     * parse with JsonSyntaxException rather than leaving this field null.
     */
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
    /**
     * Raw text with no date parsing, so readers must parse it themselves and handle whatever
     * format or empty value arrives.
     */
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
     * Stored as text, so a JSON number like 3600 is kept as "3600" and must be parsed before any
     * arithmetic.
     */
    @SerializedName("users_total_broadcast_duration")
    @Expose
    private String usersTotalBroadcastDuration;
    /**
     * Must be a whole number within int range: 2147483648 or 10.5 aborts parsing instead of being
     * truncated.
     */
    @SerializedName("users_coin")
    @Expose
    private Integer usersCoin;
    @SerializedName("users_income")
    @Expose
    private Integer usersIncome;
    @SerializedName("users_password")
    @Expose
    private String usersPassword;
    @SerializedName("users_provider")
    @Expose
    private String usersProvider;
    @SerializedName("users_provider_id")
    @Expose
    private String usersProviderId;
    @SerializedName("users_ip_address")
    @Expose
    private String usersIpAddress;
    @SerializedName("users_city")
    @Expose
    private String usersCity;
    @SerializedName("users_last_device")
    @Expose
    private String usersLastDevice;
    @SerializedName("users_device_os")
    @Expose
    private String usersDeviceOs;
    @SerializedName("users_token")
    @Expose
    private String usersToken;
    /**
     * The Java name differs from the JSON key, and Gson matches only on "users_sent_nuts".
     * Renaming the field is harmless, but changing the annotation string leaves this field null
     * for payloads that use the current key.
     */
    @SerializedName("users_sent_nuts")
    @Expose
    private Integer userNutsSent;

    /**
     * Getters hand back the stored reference or null with no defaults, so callers summing counts
     * such as getUsersCoin() must treat null as absent.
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

    public Integer getUsersIncome() {
        return usersIncome;
    }

    public void setUsersIncome(Integer usersIncome) {
        this.usersIncome = usersIncome;
    }

    public String getUsersPassword() {
        return usersPassword;
    }

    public void setUsersPassword(String usersPassword) {
        this.usersPassword = usersPassword;
    }

    public String getUsersProvider() {
        return usersProvider;
    }

    public void setUsersProvider(String usersProvider) {
        this.usersProvider = usersProvider;
    }

    public String getUsersProviderId() {
        return usersProviderId;
    }

    public void setUsersProviderId(String usersProviderId) {
        this.usersProviderId = usersProviderId;
    }

    public String getUsersIpAddress() {
        return usersIpAddress;
    }

    public void setUsersIpAddress(String usersIpAddress) {
        this.usersIpAddress = usersIpAddress;
    }

    public String getUsersCity() {
        return usersCity;
    }

    public void setUsersCity(String usersCity) {
        this.usersCity = usersCity;
    }

    public String getUsersLastDevice() {
        return usersLastDevice;
    }

    public void setUsersLastDevice(String usersLastDevice) {
        this.usersLastDevice = usersLastDevice;
    }

    public String getUsersDeviceOs() {
        return usersDeviceOs;
    }

    public void setUsersDeviceOs(String usersDeviceOs) {
        this.usersDeviceOs = usersDeviceOs;
    }

    public String getUsersToken() {
        return usersToken;
    }

    public void setUsersToken(String usersToken) {
        this.usersToken = usersToken;
    }

    /**
     * Returns the value read from "users_sent_nuts", or null when that key was missing or null in
     * the JSON.
     */
    public Integer getUserNutsSent() {
        return userNutsSent;
    }

    /**
     * Assigns without validation. With default Gson settings, a null here drops the
     * "users_sent_nuts" key from serialized output rather than writing null.
     */
    public void setUserNutsSent(Integer userNutsSent) {
        this.userNutsSent = userNutsSent;
    }
}
