/*
 * Holds one user record that Gson reads from or writes to JSON. Each field is bound to a
 * snake_case key through @SerializedName, so the key in the annotation, not the Java field name,
 * decides what is matched. Three fields hold nested UserTypes, UserStatuses and Genders objects,
 * which Gson fills from nested JSON objects. The remaining fields are strings, counts and one
 * flag. No field is checked or derived, so callers read back exactly what the JSON carried.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Users {

    /**
     * Every field is a boxed type, so a key missing from the JSON, or sent as null, leaves the
     * field null. A caller that unboxes, for example int id = getIdUsers(), then throws
     * NullPointerException.
     */
    @SerializedName("id_users")
    @Expose
    private Integer idUsers;
    /**
     * Gson expects a JSON object under "user_types". If a bare number or string arrives there
     * instead, the whole Users parse fails with JsonSyntaxException.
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
    /**
     * Kept as raw text with no date parsing, so whatever format arrives passes through unchanged
     * for the reader to interpret.
     */
    @SerializedName("users_birthday")
    @Expose
    private String usersBirthday;
    /**
     * Read with Gson's integer rules: a whole number such as 120 parses, but 12.5 or anything
     * above 2147483647 fails the parse instead of being rounded or clipped.
     */
    @SerializedName("users_following")
    @Expose
    private Integer usersFollowing;
    @SerializedName("users_follower")
    @Expose
    private Integer usersFollower;
    /**
     * A String, unlike the neighbouring Integer totals, so a JSON number sent here is kept as its
     * literal text, e.g. 3600 becomes "3600".
     */
    @SerializedName("users_total_broadcast_duration")
    @Expose
    private String usersTotalBroadcastDuration;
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
     * Has three states: true, false, or null when the key is absent. A check such as if
     * (getStatusFollow()) therefore throws NullPointerException in the null case.
     */
    @SerializedName("status_follow")
    @Expose
    private Boolean statusFollow;

    /**
     * Getters return the stored reference or null with no defaults filled in, so nested objects
     * such as the one from getUserTypes() are shared with every holder of this instance.
     */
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

    public Boolean getStatusFollow() {
        return statusFollow;
    }

    /**
     * Setters only assign and validate nothing. With default Gson settings, a null set here drops
     * the "status_follow" key from serialized output rather than writing null.
     */
    public void setStatusFollow(Boolean statusFollow) {
        this.statusFollow = statusFollow;
    }
}
