/*
 * Gson reply with a "message" string and a boolean "success" flag. Because the flag is primitive,
 * it reads false when the key is missing.
 */
package com.raltetix.mlive.vlog.model.status_vlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelCheckVlogStatus {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("success")
    @Expose
    private boolean success;

    public String getMessage() {
        return message;
    }

    public boolean getSuccess() {
        return success;
    }
}
