/*
 * Gson fills message and success from the reply's JSON by their serialized names; a key absent
 * from the JSON leaves its field null, and the getter returns that null.
 */
package com.raltetix.mlive.live.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.phone_number_registration.model.Success;

/**
 * Body of api/v2/broadcast/end: the message and the ended live (OnLiveEndedActivity's summary).
 */
public class BroadcastEndResponse {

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
