/*
 * Gson envelope for official broadcast messages: a message string plus a list of
 * ChatMessageOfficialModel.
 */
package com.raltetix.mlive.chat.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatMessageOfficialArrayModel {

    @SerializedName("message")
    private String message;

    /**
     * The list is read from the JSON key success, not from a key named after the list.
     */
    @SerializedName("success")
    private List<ChatMessageOfficialModel> arrChatOfficialModel;

    public ChatMessageOfficialArrayModel() {
    }

    public String getMessage (){
        return message;
    }

    public List<ChatMessageOfficialModel> getArrChatOfficialModel() {
        return arrChatOfficialModel;
    }
}
