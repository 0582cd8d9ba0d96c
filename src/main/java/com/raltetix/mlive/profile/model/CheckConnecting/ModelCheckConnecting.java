/*
 * Gson model of a response that carries only the "message" string, read through getMessage.
 */
package com.raltetix.mlive.profile.model.CheckConnecting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelCheckConnecting {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
