/*
 * Gson holder for a response with a message and a "data" list of OfficialModel; data stays null
 * until it is set or parsed.
 */
package com.raltetix.mlive.explorer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfficialList {

    String message;

    @SerializedName("data")
    @Expose
    private List<OfficialModel> data = null;

    public String getMessage() {
        return message;
    }

    public List<OfficialModel> getData() {
        return data;
    }

    public void setData(List<OfficialModel> data) {
        this.data = data;
    }
}
