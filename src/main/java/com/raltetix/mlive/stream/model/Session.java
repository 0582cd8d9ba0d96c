/*
 * Holds a status flag and a nested Data with a session string, which Gson maps from the status,
 * data and session keys.
 */
package com.raltetix.mlive.stream.model;

import com.google.gson.annotations.SerializedName;

public class Session {
    @SerializedName("status")
    public boolean status = false;

    @SerializedName("data")
    public Data data = new Data();

    public class Data {
        @SerializedName("session")
        public String session = "";

        public Data() {
        }

    }


}
