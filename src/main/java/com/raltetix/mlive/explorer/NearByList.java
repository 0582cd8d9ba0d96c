/*
 * Gson holder for a list reply: the "data" array becomes NearByModel entries and stays an empty
 * list when the key is missing.
 */
package com.raltetix.mlive.explorer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NearByList {


    @SerializedName("data")
    @Expose
    private List<NearByModel> data = new ArrayList<>();
    String message;

    public String getMessage() {
        return message;
    }

    public List<NearByModel> getData() {
        return data;
    }

    public void setData(List<NearByModel> data) {
        this.data = data;
    }
}
