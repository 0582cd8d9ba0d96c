/*
 * Wraps the response's "success" object as a BannerResponse; getSuccess returns null when that key
 * is absent.
 */
package com.raltetix.mlive.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerSuccess {

    @SerializedName("success")
    @Expose
    private BannerResponse success;

    public BannerResponse getSuccess() {
        return success;
    }

    public void setSuccess(BannerResponse success) {
        this.success = success;
    }

}
