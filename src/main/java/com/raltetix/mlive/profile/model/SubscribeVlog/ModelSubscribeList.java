package com.raltetix.mlive.profile.model.SubscribeVlog;

import java.util.List;

public class ModelSubscribeList {

    private String message;
    private List<Success> success;

    public String getMessage() {
        return message;
    }

    public List<Success> getSuccess() {
        return success;
    }
}
