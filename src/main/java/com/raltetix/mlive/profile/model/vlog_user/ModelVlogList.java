package com.raltetix.mlive.profile.model.vlog_user;

public class ModelVlogList {

    private String message;
    private Success success;

    public String getMessage() {
        return message;
    }

    public Success getSuccess() {
        return success;
    }
}
