/*
 * Models a full user account as Gson maps it from JSON. It includes nested UserTypes, UserStatuses
 * and Genders objects along with profile, login, device, follower and balance fields. Every field
 * has a getter and a setter, and Gson assigns them by reflection through the @SerializedName keys.
 * A key missing from the JSON leaves its field null, and a null nested object makes chained
 * getters such as getGenders().getGendersName() throw.
 */
package com.raltetix.mlive.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Users {

    @SerializedName("id_users")
    @Expose
    private Integer idUsers;
    /**
     * Each of these three keys must hold a JSON object. A plain number or string under one of them
     * makes Gson fail with a JsonSyntaxException.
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
    @SerializedName("users_name")
    @Expose
    private String usersName;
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
    /**
     * The password, provider, provider id and token are plain strings handled like every other
     * field. When this object is serialized with Gson, each non-null one is written out, since
     * nothing here excludes them.
     */
    @SerializedName("users_password")
    @Expose
    private String usersPassword;
    @SerializedName("users_provider")
    @Expose
    private String usersProvider;
    @SerializedName("users_provider_id")
    @Expose
    private String usersProviderId;
    @SerializedName("users_token")
    @Expose
    private String usersToken;
    /**
     * The IP address, city and last device are stored as received strings with no format checks.
     */
    @SerializedName("users_ip_address")
    @Expose
    private String usersIpAddress;
    @SerializedName("users_city")
    @Expose
    private String usersCity;
    @SerializedName("users_last_device")
    @Expose
    private String usersLastDevice;
    /**
     * This field is declared as Object, so Gson chooses the Java type from the JSON value. A
     * string gives a String, a number a Double (so 5 becomes 5.0), true or false a Boolean, an
     * object a LinkedTreeMap and an array an ArrayList. Callers must check the runtime type before
     * casting.
     */
    @SerializedName("users_device_os")
    @Expose
    private Object usersDeviceOs;
    /**
     * These counts are boxed and stay null when absent. A JSON value past the int range fails
     * deserialization.
     */
    @SerializedName("users_following")
    @Expose
    private Integer usersFollowing;
    @SerializedName("users_follower")
    @Expose
    private Integer usersFollower;
    /**
     * The duration is text, so a JSON number here is stored as its digits, turning 3600 into
     * "3600".
     */
    @SerializedName("users_total_broadcast_duration")
    @Expose
    private String usersTotalBroadcastDuration;
    /**
     * Coin and income are boxed Integers: null when missing, and parsing fails on fractions such
     * as 2.5 or on values above Integer.MAX_VALUE.
     */
    @SerializedName("users_coin")
    @Expose
    private Integer usersCoin;
    @SerializedName("users_income")
    @Expose
    private Integer usersIncome;

    public Integer getIdUsers() {
        return idUsers;
    }

    public void setIdUsers(Integer idUsers) {
        this.idUsers = idUsers;
    }

    /**
     * This returns the nested object itself, not a copy, so changes made through it show up in
     * this Users instance.
     */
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

    /**
     * The caller receives whichever runtime type Gson chose for the device OS and must test it
     * with instanceof before use.
     */
    public Object getUsersDeviceOs() {
        return usersDeviceOs;
    }

    /**
     * This accepts any object. Whatever is stored here is what Gson writes back out on
     * serialization.
     */
    public void setUsersDeviceOs(Object usersDeviceOs) {
        this.usersDeviceOs = usersDeviceOs;
    }

    /**
     * This returns the token string exactly as deserialized, or null when the key was absent.
     */
    public String getUsersToken() {
        return usersToken;
    }

    public void setUsersToken(String usersToken) {
        this.usersToken = usersToken;
    }

}
