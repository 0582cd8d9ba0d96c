package com.raltetix.mlive.vlog.model.detail_vlog;

public class ModelDetailVlog {

    private String message;
    private Success success;

    public String getMessage() {
        return message;
    }

    public Success getSuccess() {
        return success;
    }
}
