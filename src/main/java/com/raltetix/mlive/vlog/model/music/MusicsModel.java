/*
 * Gson reply whose "success" list holds the Success tracks, with a "message" string beside it.
 * Absent keys leave the fields null.
 */
package com.raltetix.mlive.vlog.model.music;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MusicsModel {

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
