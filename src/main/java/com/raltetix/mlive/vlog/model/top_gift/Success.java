/*
 * Models one user entry of a top-gift JSON response for Gson, which maps each snake_case key named
 * in @SerializedName onto a boxed field. User type, status and gender arrive as nested objects.
 * Gson fills the fields by reflection and never calls the six-argument constructor, which is left
 * for code that builds an entry by hand from only the id, avatar, names, coin total and following
 * flag. The getters and setters only read and write fields, with no checks, so callers must expect
 * null in any of them.
 */
package com.raltetix.mlive.vlog.model.top_gift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Success {
    /**
     * Boxed Integer rather than int, so a response without id_users leaves it null instead of 0.
     * The same holds for every Integer and Boolean field here, and callers that unbox one must
     * check it for null first.
     */
    @SerializedName("id_users")
    @Expose
    private Integer idUsers;
    /**
     * Gson builds this nested object through the implicit no-argument constructor of UserTypes. It
     * is null if the key is missing or JSON null, so a chained call such as
     * getUserTypes().getUserTypesName() needs a null check.
     */
    @SerializedName("user_types")
    @Expose
    private UserTypes userTypes;
    /**
     * Same rule as userTypes: a UserStatuses object or null.
     */
    @SerializedName("user_statuses")
    @Expose
    private UserStatuses userStatuses;
    /**
     * Same rule again, for the Genders object.
     */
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
     * Birthday stays as the raw JSON string; nothing here parses or checks its format.
     */
    @SerializedName("users_birthday")
    @Expose
    private String usersBirthday;
    /**
     * Following and follower counts come from separate keys, and nothing here keeps them in step
     * with statusFollowing.
     */
    @SerializedName("users_following")
    @Expose
    private Integer usersFollowing;
    @SerializedName("users_follower")
    @Expose
    private Integer usersFollower;
    /**
     * The duration is held as text, not a number, so any arithmetic needs the caller to parse it
     * in the server's format.
     */
    @SerializedName("users_total_broadcast_duration")
    @Expose
    private String usersTotalBroadcastDuration;
    /**
     * Gson's Integer reading rejects a fractional or out-of-range value such as 2147483648, and
     * that fails the whole parse rather than this field alone.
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
    @SerializedName("users_last_device")
    @Expose
    private String usersLastDevice;
    @SerializedName("users_device_os")
    @Expose
    private String usersDeviceOs;
    @SerializedName("users_token")
    @Expose
    private String usersToken;
    @SerializedName("users_city")
    @Expose
    private String usersCity;
    @SerializedName("users_referral_code")
    @Expose
    private String usersReferralCode;
    /**
     * Integer like the other counters, so it is null when absent.
     */
    @SerializedName("users_data_usage")
    @Expose
    private Integer usersDataUsage;
    /**
     * total_gift and total_coin are separate keys from users_coin, and this class does no sum or
     * comparison between them.
     */
    @SerializedName("total_gift")
    @Expose
    private Integer totalGift;
    @SerializedName("total_coin")
    @Expose
    private Integer totalCoin;

    /**
     * The only id kept as a String. Gson reads a JSON number here as its text, so an id_vlogs of
     * 15 becomes the string "15".
     */
    @Expose
    @SerializedName("id_vlogs")
    private String idVlogs;

    /**
     * A Boolean has three states here: true, false, and null when the key is missing or the
     * constructor was given null.
     */
    @SerializedName("status_following")
    @Expose
    private Boolean statusFollowing;

    /**
     * Sets only six fields, so every other field stays null, the nested userTypes, userStatuses
     * and genders included. On an entry built this way those getters return null until their
     * setters run. The arguments are stored as given, with no null checks.
     */
    public Success(Integer idUsers, String usersAvatar, String usersFirstName, String usersLastName, Integer totalCoin, Boolean statusFollowing) {
        this.idUsers = idUsers;
        this.usersAvatar = usersAvatar;
        this.usersFirstName = usersFirstName;
        this.usersLastName = usersLastName;
        this.totalCoin = totalCoin;
        this.statusFollowing = statusFollowing;
    }

    /**
     * 
     * @return
     *     The idUsers
     */
    public Integer getIdUsers() {
        return idUsers;
    }

    /**
     * 
     * @param idUsers
     *     The id_users
     */
    public void setIdUsers(Integer idUsers) {
        // Stores the value as given; null is allowed and no range check is made.
        this.idUsers = idUsers;
    }

    /**
     * 
     * @return
     *     The userTypes
     */
    public UserTypes getUserTypes() {
        // Returns the stored nested object itself, so changing it through its setters changes this
        // entry too.
        return userTypes;
    }

    /**
     * 
     * @param userTypes
     *     The user_types
     */
    public void setUserTypes(UserTypes userTypes) {
        // Replaces the whole nested object; passing null clears it.
        this.userTypes = userTypes;
    }

    /**
     * 
     * @return
     *     The userStatuses
     */
    public UserStatuses getUserStatuses() {
        return userStatuses;
    }

    /**
     * 
     * @param userStatuses
     *     The user_statuses
     */
    public void setUserStatuses(UserStatuses userStatuses) {
        this.userStatuses = userStatuses;
    }

    /**
     * 
     * @return
     *     The genders
     */
    public Genders getGenders() {
        return genders;
    }

    /**
     * 
     * @param genders
     *     The genders
     */
    public void setGenders(Genders genders) {
        this.genders = genders;
    }

    /**
     * 
     * @return
     *     The usersAvatar
     */
    public String getUsersAvatar() {
        return usersAvatar;
    }

    /**
     * 
     * @param usersAvatar
     *     The users_avatar
     */
    public void setUsersAvatar(String usersAvatar) {
        this.usersAvatar = usersAvatar;
    }

    /**
     * 
     * @return
     *     The usersName
     */
    public String getUsersName() {
        // users_name is a separate key from the first and last names. Nothing here derives one
        // from the others, and the constructor leaves it null.
        return usersName;
    }

    /**
     * 
     * @param usersName
     *     The users_name
     */
    public void setUsersName(String usersName) {
        this.usersName = usersName;
    }

    /**
     * 
     * @return
     *     The usersEmail
     */
    public String getUsersEmail() {
        return usersEmail;
    }

    /**
     * 
     * @param usersEmail
     *     The users_email
     */
    public void setUsersEmail(String usersEmail) {
        this.usersEmail = usersEmail;
    }

    /**
     * 
     * @return
     *     The usersFirstName
     */
    public String getUsersFirstName() {
        return usersFirstName;
    }

    /**
     * 
     * @param usersFirstName
     *     The users_first_name
     */
    public void setUsersFirstName(String usersFirstName) {
        this.usersFirstName = usersFirstName;
    }

    /**
     * 
     * @return
     *     The usersLastName
     */
    public String getUsersLastName() {
        return usersLastName;
    }

    /**
     * 
     * @param usersLastName
     *     The users_last_name
     */
    public void setUsersLastName(String usersLastName) {
        this.usersLastName = usersLastName;
    }

    /**
     * 
     * @return
     *     The usersBio
     */
    public String getUsersBio() {
        return usersBio;
    }

    /**
     * 
     * @param usersBio
     *     The users_bio
     */
    public void setUsersBio(String usersBio) {
        this.usersBio = usersBio;
    }

    /**
     * 
     * @return
     *     The usersPhone
     */
    public String getUsersPhone() {
        return usersPhone;
    }

    /**
     * 
     * @param usersPhone
     *     The users_phone
     */
    public void setUsersPhone(String usersPhone) {
        this.usersPhone = usersPhone;
    }

    /**
     * 
     * @return
     *     The usersBirthday
     */
    public String getUsersBirthday() {
        return usersBirthday;
    }

    /**
     * 
     * @param usersBirthday
     *     The users_birthday
     */
    public void setUsersBirthday(String usersBirthday) {
        this.usersBirthday = usersBirthday;
    }

    /**
     * 
     * @return
     *     The usersFollowing
     */
    public Integer getUsersFollowing() {
        return usersFollowing;
    }

    /**
     * 
     * @param usersFollowing
     *     The users_following
     */
    public void setUsersFollowing(Integer usersFollowing) {
        this.usersFollowing = usersFollowing;
    }

    /**
     * 
     * @return
     *     The usersFollower
     */
    public Integer getUsersFollower() {
        return usersFollower;
    }

    /**
     * 
     * @param usersFollower
     *     The users_follower
     */
    public void setUsersFollower(Integer usersFollower) {
        this.usersFollower = usersFollower;
    }

    /**
     * 
     * @return
     *     The usersTotalBroadcastDuration
     */
    public String getUsersTotalBroadcastDuration() {
        return usersTotalBroadcastDuration;
    }

    /**
     * 
     * @param usersTotalBroadcastDuration
     *     The users_total_broadcast_duration
     */
    public void setUsersTotalBroadcastDuration(String usersTotalBroadcastDuration) {
        this.usersTotalBroadcastDuration = usersTotalBroadcastDuration;
    }

    /**
     * 
     * @return
     *     The usersCoin
     */
    public Integer getUsersCoin() {
        return usersCoin;
    }

    /**
     * 
     * @param usersCoin
     *     The users_coin
     */
    public void setUsersCoin(Integer usersCoin) {
        this.usersCoin = usersCoin;
    }

    /**
     * 
     * @return
     *     The usersIncome
     */
    public Integer getUsersIncome() {
        return usersIncome;
    }

    /**
     * 
     * @param usersIncome
     *     The users_income
     */
    public void setUsersIncome(Integer usersIncome) {
        this.usersIncome = usersIncome;
    }

    /**
     * 
     * @return
     *     The usersPassword
     */
    public String getUsersPassword() {
        return usersPassword;
    }

    /**
     * 
     * @param usersPassword
     *     The users_password
     */
    public void setUsersPassword(String usersPassword) {
        this.usersPassword = usersPassword;
    }

    /**
     * 
     * @return
     *     The usersProvider
     */
    public String getUsersProvider() {
        return usersProvider;
    }

    /**
     * 
     * @param usersProvider
     *     The users_provider
     */
    public void setUsersProvider(String usersProvider) {
        this.usersProvider = usersProvider;
    }

    /**
     * 
     * @return
     *     The usersProviderId
     */
    public String getUsersProviderId() {
        return usersProviderId;
    }

    /**
     * 
     * @param usersProviderId
     *     The users_provider_id
     */
    public void setUsersProviderId(String usersProviderId) {
        this.usersProviderId = usersProviderId;
    }

    /**
     * 
     * @return
     *     The usersIpAddress
     */
    public String getUsersIpAddress() {
        return usersIpAddress;
    }

    /**
     * 
     * @param usersIpAddress
     *     The users_ip_address
     */
    public void setUsersIpAddress(String usersIpAddress) {
        this.usersIpAddress = usersIpAddress;
    }

    /**
     * 
     * @return
     *     The usersLastDevice
     */
    public String getUsersLastDevice() {
        return usersLastDevice;
    }

    /**
     * 
     * @param usersLastDevice
     *     The users_last_device
     */
    public void setUsersLastDevice(String usersLastDevice) {
        this.usersLastDevice = usersLastDevice;
    }

    /**
     * 
     * @return
     *     The usersDeviceOs
     */
    public String getUsersDeviceOs() {
        return usersDeviceOs;
    }

    /**
     * 
     * @param usersDeviceOs
     *     The users_device_os
     */
    public void setUsersDeviceOs(String usersDeviceOs) {
        this.usersDeviceOs = usersDeviceOs;
    }

    /**
     * 
     * @return
     *     The usersToken
     */
    public String getUsersToken() {
        return usersToken;
    }

    /**
     * 
     * @param usersToken
     *     The users_token
     */
    public void setUsersToken(String usersToken) {
        this.usersToken = usersToken;
    }

    /**
     * 
     * @return
     *     The usersCity
     */
    public String getUsersCity() {
        return usersCity;
    }

    /**
     * 
     * @param usersCity
     *     The users_city
     */
    public void setUsersCity(String usersCity) {
        this.usersCity = usersCity;
    }

    /**
     * 
     * @return
     *     The usersReferralCode
     */
    public String getUsersReferralCode() {
        return usersReferralCode;
    }

    /**
     * 
     * @param usersReferralCode
     *     The users_referral_code
     */
    public void setUsersReferralCode(String usersReferralCode) {
        this.usersReferralCode = usersReferralCode;
    }

    /**
     * 
     * @return
     *     The usersDataUsage
     */
    public Integer getUsersDataUsage() {
        return usersDataUsage;
    }

    /**
     * 
     * @param usersDataUsage
     *     The users_data_usage
     */
    public void setUsersDataUsage(Integer usersDataUsage) {
        this.usersDataUsage = usersDataUsage;
    }

    /**
     * 
     * @return
     *     The totalCoin
     */
    public Integer getTotalCoin() {
        // Returns the boxed value, which is null when total_coin was absent; the constructor sets
        // it from its totalCoin argument.
        return totalCoin;
    }

    /**
     * 
     * @param totalCoin
     *     The total_coin
     */
    public void setTotalCoin(Integer totalCoin) {
        this.totalCoin = totalCoin;
    }

    /**
     * 
     * @return
     *     The totalGift
     */
    public Integer getTotalGift() {
        // Not set by the constructor, so it is null on a hand-built entry until setTotalGift runs.
        return totalGift;
    }

    /**
     * 
     * @param totalGift
     *     The total_gift
     */
    public void setTotalGift(Integer totalGift) {
        this.totalGift = totalGift;
    }

    /**
     * Returns the raw string id, so comparing it with the Integer ids needs an explicit parse.
     */
    public String getIdVlogs() {
        return idVlogs;
    }

    public void setIdVlogs(String idVlogs) {
        this.idVlogs = idVlogs;
    }

    /**
     * Unboxing this in a condition throws NullPointerException when the value is null;
     * Boolean.TRUE.equals(getStatusFollowing()) treats null as false.
     */
    public Boolean getStatusFollowing() {
        return statusFollowing;
    }

    /**
     * Accepts null, which puts the flag back into its unknown state.
     */
    public void setStatusFollowing(Boolean statusFollowing) {
        this.statusFollowing = statusFollowing;
    }
}
