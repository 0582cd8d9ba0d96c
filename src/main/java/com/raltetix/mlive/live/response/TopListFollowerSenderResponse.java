/*
 * Reply holding a message and a success list of TopListSender entries, filled by Gson by the JSON
 * names; either getter returns null when its key is missing.
 */
package com.raltetix.mlive.live.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.live.model.TopListSender;
import java.util.List;

public class TopListFollowerSenderResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("success")
    @Expose
    private List<TopListSender> success;

    public String getMessage() {
        return message;
    }

    public List<TopListSender> getSuccess() {
        return success;
    }
}
