/*
 * Gson model for a viewer-list response, holding a message, the list of viewers under data and the
 * broadcaster's coin count.
 */
package com.raltetix.mlive.live;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ViewerList {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<ViewerModel> data = new ArrayList<>();

    @SerializedName("broadcaster_coin")
    @Expose
    private int broadcasterCoin;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ViewerModel> getData() {
        return data;
    }

    public void setData(List<ViewerModel> data) {
        this.data = data;
    }

    public int getBroadcasterCoin() {
        return broadcasterCoin;
    }

    public void setBroadcasterCoin(int broadcasterCoin) {
        this.broadcasterCoin = broadcasterCoin;
    }
}
