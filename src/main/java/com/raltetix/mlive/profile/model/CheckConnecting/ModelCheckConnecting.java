package com.raltetix.mlive.profile.model.CheckConnecting;

public class ModelCheckConnecting {

    private String message;

    public String getMessage() {
        return message;
    }
}
