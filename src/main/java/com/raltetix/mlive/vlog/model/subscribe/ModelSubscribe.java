/*
 * Gson reply with a "message" string and a nested Success holding the "status_subscribe" flag.
 */
package com.raltetix.mlive.vlog.model.subscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelSubscribe {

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

    public static class Success {
        /**
         * Boxed, so it reads null, not false, when the key is omitted.
         */
        @SerializedName("status_subscribe")
        private Boolean statusSubscribe;

        public Boolean getStatusSubscribe() {
            return statusSubscribe;
        }
    }
}
