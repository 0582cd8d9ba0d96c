/*
 * Gson reply with a "message" string and a "success" list of Success entries. Either field stays
 * null when its key is absent.
 */
package com.raltetix.mlive.vlog.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CommentListResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("success")
    @Expose
    private List<Success> success;

    public String getMessage() {
        return message;
    }

    public List<Success> getSuccess() {
        return success;
    }
}
