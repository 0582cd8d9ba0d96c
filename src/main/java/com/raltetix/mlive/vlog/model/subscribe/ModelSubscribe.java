package com.raltetix.mlive.vlog.model.subscribe;

import com.google.gson.annotations.SerializedName;

public class ModelSubscribe {

    private String message;
    private Success success;

    public String getMessage() {
        return message;
    }

    public Success getSuccess() {
        return success;
    }

    public static class Success {
        @SerializedName("status_subscribe")
        private Boolean statusSubscribe;

        public Boolean getStatusSubscribe() {
            return statusSubscribe;
        }
    }
}
