/*
 * Gson model of a vlog list response; unlike ModelSubscribeList, "success" here is one Success
 * object rather than an array.
 */
package com.raltetix.mlive.profile.model.vlog_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelVlogList {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("success")
    @Expose
    private Success success;

    public String getMessage() {
        return message;
    }

    public Success getSuccess() {
        return success;
    }
}
