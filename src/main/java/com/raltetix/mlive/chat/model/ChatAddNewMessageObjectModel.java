/*
 * Gson target for a response whose success field is read as a string; it has no accessors.
 */
package com.raltetix.mlive.chat.model;

import com.google.gson.annotations.SerializedName;

public class ChatAddNewMessageObjectModel {

    @SerializedName("success")
    private String success;


    public ChatAddNewMessageObjectModel() {
    }
}
