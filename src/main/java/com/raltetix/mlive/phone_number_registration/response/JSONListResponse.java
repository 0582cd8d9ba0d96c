/*
 * Gson-filled reply whose success is a list of Success objects, beside a message; the getters
 * return what Gson set, or null for a missing key.
 */
package com.raltetix.mlive.phone_number_registration.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.phone_number_registration.model.Success;
import java.util.List;

public class JSONListResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("success")
    @Expose
    private List<Success> success;

    public String getMessage() {
        return message;
    }

    public List<Success> getSuccess() {
        return success;
    }
}
