package com.raltetix.mlive.live.response;

import com.raltetix.mlive.phone_number_registration.model.Success;

// Body of api/v2/broadcast/end: the message and the ended live (OnLiveEndedActivity's summary).
public class BroadcastEndResponse {

    private String message;
    private Success success;

    public String getMessage() {
        return message;
    }

    public Success getSuccess() {
        return success;
    }
}
