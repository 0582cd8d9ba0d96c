/*
 * Gson envelope for a chat room list: a message string plus the rooms read from the JSON key
 * success.
 */
package com.raltetix.mlive.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChatRoomArrayModel {

    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("success")
    private ArrayList<ChatRoomObjectModel> arrChatRoomList;

    public ChatRoomArrayModel() {

    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ChatRoomObjectModel> getArrChatRoomList() {
        return arrChatRoomList;
    }
}
