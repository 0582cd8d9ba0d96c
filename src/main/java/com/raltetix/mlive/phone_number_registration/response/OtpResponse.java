/*
 * Gson-filled reply read from the JSON keys message and data; a key missing from the JSON leaves
 * its getter returning null.
 */
package com.raltetix.mlive.phone_number_registration.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
