/*
 * Gson response with a message string and a success list of EventNotification entries. A missing
 * key leaves the field null.
 */
package com.raltetix.mlive.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Event {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("success")
    @Expose
    private List<EventNotification> success;

    public String getMessage() {
        return message;
    }

    public List<EventNotification> getSuccess() {
        return success;
    }
}
