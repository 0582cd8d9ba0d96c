/*
 * Gson target for a gift list response: a message string plus a success object holding three
 * separate lists, basic, hot and premium.
 */
package com.raltetix.mlive.gift.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.gift.model.Basic;
import com.raltetix.mlive.gift.model.Hot;
import com.raltetix.mlive.gift.model.Premium;

import java.util.List;

public class GiftResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("success")
    @Expose
    private Success success;

    public String getMessage() {
        return message;
    }

    public Success getSuccess() {
        return success;
    }

    /**
     * A list whose key is missing from the JSON stays null rather than empty.
     */
    public static class Success {
        @SerializedName("basic")
        @Expose
        private List<Basic> basic;
        @SerializedName("hot")
        @Expose
        private List<Hot> hot;
        @SerializedName("premium")
        @Expose
        private List<Premium> premium;

        public List<Basic> getBasic() {
            return basic;
        }

        public List<Hot> getHot() {
            return hot;
        }

        public List<Premium> getPremium() {
            return premium;
        }
    }
}
