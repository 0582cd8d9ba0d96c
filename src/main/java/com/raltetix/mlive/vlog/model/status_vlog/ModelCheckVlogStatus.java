package com.raltetix.mlive.vlog.model.status_vlog;

public class ModelCheckVlogStatus {

    private String message;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public boolean getSuccess() {
        return success;
    }
}
