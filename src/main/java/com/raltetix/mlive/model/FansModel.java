/*
 * Wraps the fans array of a JSON response as a list of TopFansList.
 */
package com.raltetix.mlive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FansModel {

    /**
     * Starts as an empty list, so getFansList returns no null until setFansList stores whatever
     * reference it is given.
     */
    @SerializedName("fans")
    @Expose
    private List<TopFansList> fansList = new ArrayList<TopFansList>();


    /**
     *
     * @return
     * The fansList
     */
    public List<TopFansList> getFansList() {
        return fansList;
    }

    /**
     *
     * @param fansList
     * The fans
     */
    public void setFansList(List<TopFansList> fansList) {
        this.fansList = fansList;
    }

}
