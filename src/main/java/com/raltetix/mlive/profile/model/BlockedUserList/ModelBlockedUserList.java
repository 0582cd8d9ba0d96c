package com.raltetix.mlive.profile.model.BlockedUserList;

import java.util.List;

public class ModelBlockedUserList {

    private String message;
    private List<Success> success;

    public String getMessage() {
        return message;
    }

    public List<Success> getSuccess() {
        return success;
    }
}
