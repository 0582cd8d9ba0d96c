/*
 * Gson reply with only one Success object under "success", which is null when the key is absent.
 */
package com.raltetix.mlive.vlog.model.like_unlike_vlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelLikeUnlike {

    @SerializedName("success")
    @Expose
    private Success success;

    public Success getSuccess() {
        return success;
    }
}
