/*
 * Gson model for a tags response: the "data" array maps to a list of TagsModel, which starts
 * empty, so getData returns an empty list when the key is absent.
 */
package com.raltetix.mlive.explorer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TagsList {

    String message;

    @Expose
    @SerializedName("data")
    private List<TagsModel> data = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public List<TagsModel> getData() {
        return data;
    }

    public void setData(List<TagsModel> data) {
        this.data = data;
    }
}
