/*
 * Gson reply carrying a "message" string and one Success object under "success". Absent keys leave
 * the fields null.
 */
package com.raltetix.mlive.vlog.model.send_gift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelSendGiftVlog {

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
