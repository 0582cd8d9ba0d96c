/*
 * Gson model for a JSON object holding a "live_lists" array of LiveList entries.
 */
package com.raltetix.mlive.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LiveModel {

    /**
     * Starts empty, so a body without the key yields an empty list rather than null.
     */
    @SerializedName("live_lists")
    @Expose
    private List<LiveList> liveLists = new ArrayList<LiveList>();

    /**
     * 
     * @return
     *     The liveLists
     */
    public List<LiveList> getLiveLists() {
        return liveLists;
    }

    /**
     * 
     * @param liveLists
     *     The live_lists
     */
    public void setLiveLists(List<LiveList> liveLists) {
        this.liveLists = liveLists;
    }

}
