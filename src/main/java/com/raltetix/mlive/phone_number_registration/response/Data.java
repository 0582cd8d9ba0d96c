/*
 * Gson model for a phone-number registration response, mapping the JSON keys app_id, key_active
 * and phone_number onto fields that are read and written through plain getters and setters.
 */
package com.raltetix.mlive.phone_number_registration.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Boxed Integer rather than int, so a key missing from the JSON leaves the field null and
     * callers must check before unboxing.
     */
    @SerializedName("app_id")
    @Expose
    private Integer appId;
    @SerializedName("key_active")
    @Expose
    private Integer keyActive;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getKeyActive() {
        return keyActive;
    }

    public void setKeyActive(Integer keyActive) {
        this.keyActive = keyActive;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
