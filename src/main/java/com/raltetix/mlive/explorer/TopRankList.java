/*
 * Gson model for a top rank response with two lists: "toprank" maps to TopRankModel entries and
 * "success" to Success entries, exposed as topNutsEarn. Both start empty, so the getters return an
 * empty list when a key is absent.
 */
package com.raltetix.mlive.explorer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.phone_number_registration.model.Success;

import java.util.ArrayList;
import java.util.List;

public class TopRankList {

    String message;
    @Expose
    @SerializedName("toprank")
    private List<TopRankModel> toprank = new ArrayList<>();

    @Expose
    @SerializedName("success")
    private List<Success> topNutsEarn = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public List<TopRankModel> getToprank() {
        return toprank;
    }

    public void setToprank(List<TopRankModel> toprank) {
        this.toprank = toprank;
    }

    public List<Success> getTopNutsEarn() {
        return topNutsEarn;
    }

    public void setTopNutsEarn(List<Success> topNutsEarn) {
        this.topNutsEarn = topNutsEarn;
    }


}
