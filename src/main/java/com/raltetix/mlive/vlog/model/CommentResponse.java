/*
 * Gson reply holding a single Success under "success", which is null when that key is missing.
 */
package com.raltetix.mlive.vlog.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentResponse {

    @SerializedName("success")
    @Expose
    private Success success;

    public Success getSuccess() {
        return success;
    }
}
