package com.raltetix.mlive.vlog.model.top_gift;

import java.util.List;

public class TopGiftVlog {

    private String message;
    private List<Success> success;

    public String getMessage() {
        return message;
    }

    public List<Success> getSuccess() {
        return success;
    }
}
