package com.raltetix.mlive.vlog.model;

public class CommentResponse {

    private Success success;

    public Success getSuccess() {
        return success;
    }
}
