/*
 * Gson target for one official broadcast message together with its sender's profile. Each field is
 * mapped from a snake_case JSON key and has a plain getter and setter with no checks.
 */
package com.raltetix.mlive.chat.model;

import com.google.gson.annotations.SerializedName;

public class ChatMessageOfficialModel {

    /**
     * The sender id is read from id_users_official; it stays null if that key is absent.
     */
    @SerializedName("id_users_official")
    private Integer idUsers;

    @SerializedName("users_avatar")
    private String usersAvatar;

    @SerializedName("users_name")
    private String usersName;

    @SerializedName("users_email")
    private String usersEmail;

    @SerializedName("users_first_name")
    private String usersFirstName;

    @SerializedName("users_last_name")
    private String usersLastName;

    /**
     * Integer, so it stays null when id_broadcast_messages is missing.
     */
    @SerializedName("id_broadcast_messages")
    private Integer idBroadcastMessage;

    @SerializedName("broadcast_messages_text")
    private String broadcastMessagesText;

    /**
     * Date and time arrive as separate strings and are not parsed here; their key names match
     * Const.KEY_DATA_CHAT_OFFICIAL_DATE and KEY_DATA_CHAT_OFFICIAL_TIME.
     */
    @SerializedName("broadcast_messages_date")
    private String broadcastMessagesDate;

    @SerializedName("broadcast_messages_time")
    private String broadcastMessagesTime;

    /**
     * Primitive boolean, so a missing broadcast_messages_read leaves it false.
     */
    @SerializedName("broadcast_messages_read")
    private boolean broadcastMessagesIsRead;

    public ChatMessageOfficialModel() {}

    public Integer getIdUsers() {
        return idUsers;
    }

    public void setIdUsers(Integer idUsers) {
        this.idUsers = idUsers;
    }

    public String getUsersAvatar() {
        return usersAvatar;
    }

    public void setUsersAvatar(String usersAvatar) {
        this.usersAvatar = usersAvatar;
    }

    public String getUsersName() {
        return usersName;
    }

    public void setUsersName(String usersName) {
        this.usersName = usersName;
    }

    public String getUsersEmail() {
        return usersEmail;
    }

    public void setUsersEmail(String usersEmail) {
        this.usersEmail = usersEmail;
    }

    public String getUsersFirstName() {
        return usersFirstName;
    }

    public void setUsersFirstName(String usersFirstName) {
        this.usersFirstName = usersFirstName;
    }

    public String getUsersLastName() {
        return usersLastName;
    }

    public void setUsersLastName(String usersLastName) {
        this.usersLastName = usersLastName;
    }

    public Integer getIdBroadcastMessage() {
        return idBroadcastMessage;
    }

    public void setIdBroadcastMessage(Integer idBroadcastMessage) {
        this.idBroadcastMessage = idBroadcastMessage;
    }

    public String getBroadcastMessagesText() {
        return broadcastMessagesText;
    }

    public void setBroadcastMessagesText(String broadcastMessagesText) {
        this.broadcastMessagesText = broadcastMessagesText;
    }

    public String getBroadcastMessagesDate() {
        return broadcastMessagesDate;
    }

    public void setBroadcastMessagesDate(String broadcastMessagesDate) {
        this.broadcastMessagesDate = broadcastMessagesDate;
    }

    public String getBroadcastMessagesTime() {
        return broadcastMessagesTime;
    }

    public void setBroadcastMessagesTime(String broadcastMessagesTime) {
        this.broadcastMessagesTime = broadcastMessagesTime;
    }

    public boolean isBroadcastMessagesIsRead() {
        return broadcastMessagesIsRead;
    }

    public void setBroadcastMessagesIsRead(boolean broadcastMessagesIsRead) {
        this.broadcastMessagesIsRead = broadcastMessagesIsRead;
    }
}
