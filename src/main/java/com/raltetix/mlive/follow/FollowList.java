/*
 * Gson response wrapper for follow-list requests, holding a message and two lists of FollowModel
 * read from the "data" and "success" keys. Both lists start empty, so a key that is absent from
 * the JSON leaves an empty list instead of null.
 */
package com.raltetix.mlive.follow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FollowList {
    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("data")
    @Expose
    private List<FollowModel> data = new ArrayList<FollowModel>();
    /**
     * Holds the same element type as data under a different key. Callers choose which list to read
     * based on how the endpoint replies.
     */
    @SerializedName("success")
    @Expose
    private List<FollowModel> success = new ArrayList<FollowModel>();

    public List<FollowModel> getData() {
        return data;
    }

    public void setData(List<FollowModel> data) {
        this.data = data;
    }

    public List<FollowModel> getSuccess() {
        return success;
    }

    public void setSuccess(List<FollowModel> success) {
        this.success = success;
    }

}
