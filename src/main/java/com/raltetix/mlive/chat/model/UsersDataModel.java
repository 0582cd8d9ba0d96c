/*
 * Gson target for one user's profile plus last-message fields whose JSON keys match Const's
 * last_message_* names. ChatRoomObjectModel holds two of these, one per participant.
 */
package com.raltetix.mlive.chat.model;

import com.google.gson.annotations.SerializedName;

public class UsersDataModel {

    /**
     * Integer, so it stays null when id_users is absent.
     */
    @SerializedName("id_users")
    private Integer idUsers;

    @SerializedName("users_first_name")
    private String usersFirstName;

    @SerializedName("users_last_name")
    private String usersLastName;

    @SerializedName("users_name")
    private String usersName;

    @SerializedName("users_avatar")
    private String usersAvatar;

    @SerializedName("last_message_text")
    private String lastMessageText;

    @SerializedName("last_message_id")
    private String lastMessageId;

    /**
     * Kept as a String, whereas ChatRoomObjectModel holds its last-message user id as a Long.
     */
    @SerializedName("last_message_user_id")
    private String lastMessageUserId;


    public UsersDataModel() {

    }

    public Integer getIdUsers() {
        return idUsers;
    }

    public String getUsersAvatar() {
        return usersAvatar;
    }

    public String getUsersFirstName() {
        return usersFirstName;
    }

    public String getUsersLastName() {
        return usersLastName;
    }

    public String getUsersName() {
        return usersName;
    }

    public String getLastMessageText() {
        return lastMessageText;
    }

    /**
     * Only the last-message fields have setters; the profile fields can only be filled by parsing.
     */
    public void setLastMessageText(String lastMessageText) {
        this.lastMessageText = lastMessageText;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public String getLastMessageUserId() {
        return lastMessageUserId;
    }

    public void setLastMessageUserId(String lastMessageUserId) {
        this.lastMessageUserId = lastMessageUserId;
    }
}
