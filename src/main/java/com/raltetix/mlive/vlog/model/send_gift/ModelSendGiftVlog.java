package com.raltetix.mlive.vlog.model.send_gift;

public class ModelSendGiftVlog {

    private String message;
    private Success success;

    public String getMessage() {
        return message;
    }

    public Success getSuccess() {
        return success;
    }
}
