/*
 * Holds one chat room: the two participants as UsersDataModel, plus the room name and status read
 * by Gson from snake_case keys. It also carries last-message summary fields that are filled
 * through setters. Every accessor is a plain get or set with no checks.
 */
package com.raltetix.mlive.chat.model;

import com.google.gson.annotations.SerializedName;

public class ChatRoomObjectModel {

    /**
     * Each participant is read from a nested JSON object, not from a bare id.
     */
    @SerializedName("users_id_1")
    private UsersDataModel usersId_1;

    @SerializedName("users_id_2")
    private UsersDataModel usersId_2;

    @SerializedName("chatrooms_name")
    private String chatRoomName;

    @SerializedName("chatrooms_status")
    private String chatroomsStatus;

    // last message
    private String lastMessage;
    private boolean isRead;
    /**
     * These boxed Longs stay null until set, and unboxing one while it is null throws
     * NullPointerException.
     */
    private Long lastMessageCount;
    private Long lastMessageUserId;
    private Long lastMessageTimestamp;


    public ChatRoomObjectModel() {

    }

    public Long getLastMessageTimestamp() {
        return lastMessageTimestamp;
    }

    public void setLastMessageTimestamp(Long lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    public UsersDataModel getUsersId_1() {
        return usersId_1;
    }

    public UsersDataModel getUsersId_2() {
        return usersId_2;
    }

    public String getChatRoomName() {
        return chatRoomName;
    }

    public String getChatroomsStatus() {
        return chatroomsStatus;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public Long getLastMessageCount() {
        return lastMessageCount;
    }

    public void setLastMessageCount(Long lastMessageCount) {
        this.lastMessageCount = lastMessageCount;
    }

    public Long getLastMessageUserId() {
        return lastMessageUserId;
    }

    public void setLastMessageUserId(Long lastMessageUserId) {
        this.lastMessageUserId = lastMessageUserId;
    }

    public void setChatRoomName(String chatRoomName) {
        this.chatRoomName = chatRoomName;
    }

    public void setChatroomsStatus(String chatroomsStatus) {
        this.chatroomsStatus = chatroomsStatus;
    }

    public void setUsersId_2(UsersDataModel usersId_2) {
        this.usersId_2 = usersId_2;
    }

    public void setUsersId_1(UsersDataModel usersId_1) {
        this.usersId_1 = usersId_1;
    }
}
