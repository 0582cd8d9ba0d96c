/*
 * Gson-filled reply pairing a message with a success list of ReportModel entries; missing keys
 * leave the getters returning null.
 */
package com.raltetix.mlive.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReportList {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("success")
    @Expose
    private List<ReportModel> success;

    public String getMessage() {
        return message;
    }

    public List<ReportModel> getSuccess() {
        return success;
    }
}
