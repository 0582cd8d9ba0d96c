/*
 * Flat user record exchanged with the server and also built locally by AppUser.toUser. Every
 * profile field, counts, coins and timestamps included, is a public String, so numbers arrive as
 * text and callers must parse them. Fields can be read directly or through the getters and
 * setters. Four extra fields are private and annotated: following and send_coin_count stay
 * strings, while the two notification switches are ints.
 */
package com.raltetix.mlive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User_Data {

    /**
     * Text even though AppUser keeps the id as an int; toUser converts it with String.valueOf, so
     * 42 becomes "42".
     */
    public String id;
    /**
     * Unannotated public fields map by their exact names, u_ prefix included, under Gson's default
     * naming, so renaming one breaks the JSON match. Only u_first_name is filled by
     * AppUser.toUser; the last and nick names stay null there.
     */
    public String u_first_name;
    public String u_last_name;
    public String u_nick_name;
    public String u_biography;
    public String u_date_of_birth;
    public String u_gender;
    public String u_email;
    public String u_phone_number;
    /**
     * toUser fills this from AppUser.getAvatar, so it holds either the stored avatar or the built
     * address.
     */
    public String u_profile_pic;
    public String u_city;
    public String u_type;
    /**
     * Counts are strings: a value such as "1200" must be parsed before arithmetic, and null or
     * non-numeric text makes parsing fail.
     */
    public String u_fan_count;
    public String u_follower_count;
    public String u_income;
    /**
     * Coin balance as text, like total_coins in Success.
     */
    public String u_coins;
    public String u_facebook_id;
    public String u_google_id;
    public String u_account_status;
    /**
     * Times are kept as raw text; no date format is applied here.
     */
    public String u_created_time;
    public String u_last_login_time;
    public String u_ip_address;
    public String u_last_device;
    public String u_device_os;
    /**
     * Kept apart from AppUser.accessToken; nothing here copies one into the other.
     */
    public String u_token;
    /**
     * Has a getter but no setter, unlike the fields above.
     */
    public String u_key_id;

    /**
     * Private and annotated, so these are reachable only through accessors, unlike the public
     * fields above.
     */
    @SerializedName("following")
    @Expose
    private String following;
    @SerializedName("send_coin_count")
    @Expose
    private String sendCoinCount;
    /**
     * Primitive ints, so an absent key leaves 0, which a caller cannot tell apart from an explicit
     * 0.
     */
    @SerializedName("fn_message_noti")
    @Expose
    private int fnMessageNoti;
    @SerializedName("fn_live_noti")
    @Expose
    private int fnLiveNoti;

    /**
     *
     * @return
     * The fnMessageNoti
     */
    public int getFnMessageNoti() {
        return fnMessageNoti;
    }

    /**
     *
     * @param fnMessageNoti
     * The fn_message_noti
     */
    public void setFnMessageNoti(int fnMessageNoti) {
        this.fnMessageNoti = fnMessageNoti;
    }

    /**
     *
     * @return
     * The fnLiveNoti
     */
    public int getFnLiveNoti() {
        return fnLiveNoti;
    }

    /**
     *
     * @param fnLiveNoti
     * The fn_live_noti
     */
    public void setFnLiveNoti(int fnLiveNoti) {
        this.fnLiveNoti = fnLiveNoti;
    }


    /**
     *
     * @return
     * The sendCoinCount
     */
    public String getSendCoinCount() {
        return sendCoinCount;
    }

    /**
     *
     * @param sendCoinCount
     * The send_coin_count
     */
    public void setSendCoinCount(String sendCoinCount) {
        this.sendCoinCount = sendCoinCount;
    }
    /**
     *
     * @return
     * The following
     */
    public String getFollowing() {
        return following;
    }

    /**
     *
     * @param following
     * The following
     */
    public void setFollowing(String following) {
        this.following = following;
    }

    /**
     * Accessors add no checks or conversion; a setter overwrites the public field directly, so
     * both paths see the same value.
     */
    public String getId() {
        return id;
    }

    /**
     * Stores any string, empty or null included; toUser always passes a decimal number.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getU_first_name() {
        return u_first_name;
    }

    public void setU_first_name(String u_first_name) {
        this.u_first_name = u_first_name;
    }

    public String getU_last_name() {
        return u_last_name;
    }

    public void setU_last_name(String u_last_name) {
        this.u_last_name = u_last_name;
    }

    public String getU_nick_name() {
        return u_nick_name;
    }

    public void setU_nick_name(String u_nick_name) {
        this.u_nick_name = u_nick_name;
    }

    public String getU_biography() {
        return u_biography;
    }

    public void setU_biography(String u_biography) {
        this.u_biography = u_biography;
    }

    public String getU_date_of_birth() {
        return u_date_of_birth;
    }

    public void setU_date_of_birth(String u_date_of_birth) {
        this.u_date_of_birth = u_date_of_birth;
    }

    public String getU_gender() {
        return u_gender;
    }

    public void setU_gender(String u_gender) {
        this.u_gender = u_gender;
    }

    public String getU_email() {
        return u_email;
    }

    public void setU_email(String u_email) {
        this.u_email = u_email;
    }

    public String getU_phone_number() {
        return u_phone_number;
    }

    public String getU_key_id() {
        return u_key_id;
    }

    public void setU_phone_number(String u_phone_number) {
        this.u_phone_number = u_phone_number;
    }

    public String getU_profile_pic() {
        return u_profile_pic;
    }

    public void setU_profile_pic(String u_profile_pic) {
        this.u_profile_pic = u_profile_pic;
    }

    public String getU_city() {
        return u_city;
    }

    public void setU_city(String u_city) {
        this.u_city = u_city;
    }

    public String getU_type() {
        return u_type;
    }

    public void setU_type(String u_type) {
        this.u_type = u_type;
    }

    public String getU_fan_count() {
        return u_fan_count;
    }

    public void setU_fan_count(String u_fan_count) {
        this.u_fan_count = u_fan_count;
    }

    public String getU_follower_count() {
        return u_follower_count;
    }

    public void setU_follower_count(String u_follower_count) {
        this.u_follower_count = u_follower_count;
    }

    public String getU_income() {
        return u_income;
    }

    public void setU_income(String u_income) {
        this.u_income = u_income;
    }

    public String getU_coins() {
        return u_coins;
    }

    public void setU_coins(String u_coins) {
        this.u_coins = u_coins;
    }

    public String getU_facebook_id() {
        return u_facebook_id;
    }

    public void setU_facebook_id(String u_facebook_id) {
        this.u_facebook_id = u_facebook_id;
    }

    public String getU_google_id() {
        return u_google_id;
    }

    public void setU_google_id(String u_google_id) {
        this.u_google_id = u_google_id;
    }

    public String getU_account_status() {
        return u_account_status;
    }

    public void setU_account_status(String u_account_status) {
        this.u_account_status = u_account_status;
    }

    public String getU_created_time() {
        return u_created_time;
    }

    public void setU_created_time(String u_created_time) {
        this.u_created_time = u_created_time;
    }

    public String getU_last_login_time() {
        return u_last_login_time;
    }

    public void setU_last_login_time(String u_last_login_time) {
        this.u_last_login_time = u_last_login_time;
    }

    public String getU_ip_address() {
        return u_ip_address;
    }

    public void setU_ip_address(String u_ip_address) {
        this.u_ip_address = u_ip_address;
    }

    public String getU_last_device() {
        return u_last_device;
    }

    public void setU_last_device(String u_last_device) {
        this.u_last_device = u_last_device;
    }

    public String getU_device_os() {
        return u_device_os;
    }

    public void setU_device_os(String u_device_os) {
        this.u_device_os = u_device_os;
    }

    public String getU_token() {
        return u_token;
    }

    public void setU_token(String u_token) {
        this.u_token = u_token;
    }
}
