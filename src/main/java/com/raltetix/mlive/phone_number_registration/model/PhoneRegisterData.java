/*
 * Carries one user record as Gson reads it from JSON, each field bound to its key by
 * @SerializedName, with a getter and setter apiece and no other logic. Numeric values are boxed
 * Integer and everything else, dates and times included, is a String. Any key missing from the
 * JSON leaves its field null, and Gson by default skips null fields when writing this object back
 * out, so a round trip can drop keys.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneRegisterData {
    /**
     * The key here is plain "id", and "data_usage" and "bot" also lack the "u_" prefix that every
     * other key carries. A key must match the JSON exactly, or the field silently stays null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("u_first_name")
    @Expose
    private String uFirstName;
    @SerializedName("u_last_name")
    @Expose
    private String uLastName;
    @SerializedName("u_full_name")
    @Expose
    private String uFullName;
    @SerializedName("u_nick_name")
    @Expose
    private String uNickName;
    @SerializedName("u_biography")
    @Expose
    private String uBiography;
    /**
     * Kept as the raw JSON string; nothing here parses or checks its format, so callers needing a
     * date parse it themselves.
     */
    @SerializedName("u_date_of_birth")
    @Expose
    private String uDateOfBirth;
    /**
     * Gender arrives here as a String, while the Genders model keys genders by an Integer id, so
     * matching the two needs a conversion.
     */
    @SerializedName("u_gender")
    @Expose
    private String uGender;
    @SerializedName("u_email")
    @Expose
    private String uEmail;
    @SerializedName("u_phone_number")
    @Expose
    private String uPhoneNumber;
    @SerializedName("u_key_id")
    @Expose
    private String uKeyId;
    @SerializedName("u_profile_pic")
    @Expose
    private String uProfilePic;
    @SerializedName("u_larger_profile_pic")
    @Expose
    private String uLargerProfilePic;
    @SerializedName("u_city")
    @Expose
    private String uCity;
    /**
     * From here the counts and amounts are boxed Integer. A missing or null key leaves null, and
     * unboxing the getter's result into an int then throws a NullPointerException.
     */
    @SerializedName("u_type")
    @Expose
    private Integer uType;
    @SerializedName("u_fan_count")
    @Expose
    private Integer uFanCount;
    @SerializedName("u_follower_count")
    @Expose
    private Integer uFollowerCount;
    @SerializedName("u_income")
    @Expose
    private Integer uIncome;
    @SerializedName("u_coins")
    @Expose
    private Integer uCoins;
    /**
     * Although it sits among the numeric fields, the duration is a String, so any arithmetic on it
     * needs parsing first.
     */
    @SerializedName("u_duration")
    @Expose
    private String uDuration;
    /**
     * Maps "data_usage" without the "u_" prefix, so a rename to match the other keys would break
     * the binding.
     */
    @SerializedName("data_usage")
    @Expose
    private Integer dataUsage;
    @SerializedName("u_reward_status")
    @Expose
    private Integer uRewardStatus;
    @SerializedName("u_facebook_id")
    @Expose
    private String uFacebookId;
    @SerializedName("u_google_id")
    @Expose
    private String uGoogleId;
    /**
     * An Integer read from "bot"; nothing here limits it to particular values.
     */
    @SerializedName("bot")
    @Expose
    private Integer bot;
    @SerializedName("u_account_status")
    @Expose
    private String uAccountStatus;
    @SerializedName("u_reason_banned")
    @Expose
    private String uReasonBanned;
    /**
     * Created and last-login times stay unparsed strings, like the date of birth.
     */
    @SerializedName("u_created_time")
    @Expose
    private String uCreatedTime;
    @SerializedName("u_last_login_time")
    @Expose
    private String uLastLoginTime;
    @SerializedName("u_ip_address")
    @Expose
    private String uIpAddress;
    @SerializedName("u_last_device")
    @Expose
    private String uLastDevice;
    @SerializedName("u_device_os")
    @Expose
    private String uDeviceOs;
    @SerializedName("u_token")
    @Expose
    private String uToken;
    /**
     * Filled from "u_password" like any other key. Gson's default serialisation writes every
     * non-null field, so this value appears in any JSON produced from this object whenever it is
     * set.
     */
    @SerializedName("u_password")
    @Expose
    private String uPassword;
    @SerializedName("u_step_daily_bonus")
    @Expose
    private Integer uStepDailyBonus;

    /**
     * Gson reads and writes the fields directly, not these accessors, so renaming a getter does
     * not change the JSON. The names capitalise the prefix (getUFirstName), which bean-style tools
     * read as property "UFirstName".
     */
    public Integer getId() {
        return id;
    }

    /**
     * Setters only assign, with no validation, so null or any other value is stored as given.
     */
    public void setId(Integer id) {
        this.id = id;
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

    public String getUFullName() {
        return uFullName;
    }

    public void setUFullName(String uFullName) {
        this.uFullName = uFullName;
    }

    public String getUNickName() {
        return uNickName;
    }

    public void setUNickName(String uNickName) {
        this.uNickName = uNickName;
    }

    public String getUBiography() {
        return uBiography;
    }

    public void setUBiography(String uBiography) {
        this.uBiography = uBiography;
    }

    public String getUDateOfBirth() {
        return uDateOfBirth;
    }

    public void setUDateOfBirth(String uDateOfBirth) {
        this.uDateOfBirth = uDateOfBirth;
    }

    public String getUGender() {
        return uGender;
    }

    public void setUGender(String uGender) {
        this.uGender = uGender;
    }

    public String getUEmail() {
        return uEmail;
    }

    public void setUEmail(String uEmail) {
        this.uEmail = uEmail;
    }

    public String getUPhoneNumber() {
        return uPhoneNumber;
    }

    public void setUPhoneNumber(String uPhoneNumber) {
        this.uPhoneNumber = uPhoneNumber;
    }

    public String getUKeyId() {
        return uKeyId;
    }

    public void setUKeyId(String uKeyId) {
        this.uKeyId = uKeyId;
    }

    public String getUProfilePic() {
        return uProfilePic;
    }

    public void setUProfilePic(String uProfilePic) {
        this.uProfilePic = uProfilePic;
    }

    public String getULargerProfilePic() {
        return uLargerProfilePic;
    }

    public void setULargerProfilePic(String uLargerProfilePic) {
        this.uLargerProfilePic = uLargerProfilePic;
    }

    public String getUCity() {
        return uCity;
    }

    public void setUCity(String uCity) {
        this.uCity = uCity;
    }

    public Integer getUType() {
        return uType;
    }

    public void setUType(Integer uType) {
        this.uType = uType;
    }

    public Integer getUFanCount() {
        return uFanCount;
    }

    public void setUFanCount(Integer uFanCount) {
        this.uFanCount = uFanCount;
    }

    public Integer getUFollowerCount() {
        return uFollowerCount;
    }

    public void setUFollowerCount(Integer uFollowerCount) {
        this.uFollowerCount = uFollowerCount;
    }

    public Integer getUIncome() {
        return uIncome;
    }

    public void setUIncome(Integer uIncome) {
        this.uIncome = uIncome;
    }

    public Integer getUCoins() {
        return uCoins;
    }

    public void setUCoins(Integer uCoins) {
        this.uCoins = uCoins;
    }

    public String getUDuration() {
        return uDuration;
    }

    public void setUDuration(String uDuration) {
        this.uDuration = uDuration;
    }

    public Integer getDataUsage() {
        return dataUsage;
    }

    public void setDataUsage(Integer dataUsage) {
        this.dataUsage = dataUsage;
    }

    public Integer getURewardStatus() {
        return uRewardStatus;
    }

    public void setURewardStatus(Integer uRewardStatus) {
        this.uRewardStatus = uRewardStatus;
    }

    public String getUFacebookId() {
        return uFacebookId;
    }

    public void setUFacebookId(String uFacebookId) {
        this.uFacebookId = uFacebookId;
    }

    public String getUGoogleId() {
        return uGoogleId;
    }

    public void setUGoogleId(String uGoogleId) {
        this.uGoogleId = uGoogleId;
    }

    public Integer getBot() {
        return bot;
    }

    public void setBot(Integer bot) {
        this.bot = bot;
    }

    public String getUAccountStatus() {
        return uAccountStatus;
    }

    public void setUAccountStatus(String uAccountStatus) {
        this.uAccountStatus = uAccountStatus;
    }

    public String getUReasonBanned() {
        return uReasonBanned;
    }

    public void setUReasonBanned(String uReasonBanned) {
        this.uReasonBanned = uReasonBanned;
    }

    public String getUCreatedTime() {
        return uCreatedTime;
    }

    public void setUCreatedTime(String uCreatedTime) {
        this.uCreatedTime = uCreatedTime;
    }

    public String getULastLoginTime() {
        return uLastLoginTime;
    }

    public void setULastLoginTime(String uLastLoginTime) {
        this.uLastLoginTime = uLastLoginTime;
    }

    public String getUIpAddress() {
        return uIpAddress;
    }

    public void setUIpAddress(String uIpAddress) {
        this.uIpAddress = uIpAddress;
    }

    public String getULastDevice() {
        return uLastDevice;
    }

    public void setULastDevice(String uLastDevice) {
        this.uLastDevice = uLastDevice;
    }

    public String getUDeviceOs() {
        return uDeviceOs;
    }

    public void setUDeviceOs(String uDeviceOs) {
        this.uDeviceOs = uDeviceOs;
    }

    public String getUToken() {
        return uToken;
    }

    public void setUToken(String uToken) {
        this.uToken = uToken;
    }

    public String getUPassword() {
        return uPassword;
    }

    public void setUPassword(String uPassword) {
        this.uPassword = uPassword;
    }

    public Integer getUStepDailyBonus() {
        return uStepDailyBonus;
    }

    public void setUStepDailyBonus(Integer uStepDailyBonus) {
        this.uStepDailyBonus = uStepDailyBonus;
    }

}
