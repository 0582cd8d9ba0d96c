/*
 * Gson-filled reply carrying a message and a success list of ViewersModel entries; a key absent
 * from the JSON leaves its getter returning null.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ViewersResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("success")
    @Expose
    private List<ViewersModel> success;

    public String getMessage() {
        return message;
    }

    public List<ViewersModel> getSuccess() {
        return success;
    }
}
