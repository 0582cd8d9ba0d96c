package com.raltetix.mlive.vlog.model.music;

import java.util.List;

public class MusicsModel {

    private String message;
    private List<Success> success;

    public String getMessage() {
        return message;
    }

    public List<Success> getSuccess() {
        return success;
    }
}
