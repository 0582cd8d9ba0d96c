package com.raltetix.mlive.vlog.model;

import java.util.List;

public class CommentListResponse {

    private String message;
    private List<Success> success;

    public String getMessage() {
        return message;
    }

    public List<Success> getSuccess() {
        return success;
    }
}
