package com.raltetix.mlive.home;

import java.util.List;

public class Event {

    private String message;
    private List<EventNotification> success;

    public String getMessage() {
        return message;
    }

    public List<EventNotification> getSuccess() {
        return success;
    }
}
