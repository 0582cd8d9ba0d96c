/*
 * Mutable bean for one chat message with no logic of its own: the setters store values as given
 * and the getters return them, with no validation or conversion, so null values pass straight
 * through.
 */
package com.raltetix.mlive.chat.model;

/**
 * One chat message of the room list; ids and times are Long as Firebase returns them.
 */
public class ChatMessage {

    private String chatId;
    private String chatKeyId;
    private String keyId;
    /**
     * The ids are boxed Long, so a missing value stays null; unboxing a null into a long would
     * throw NullPointerException.
     */
    private Long userId;
    private Long targetId;
    private String messageText;
    /**
     * messageTime is also a boxed Long; it can be null until it is set.
     */
    private Long messageTime;
    /**
     * read and checked are primitive booleans, so both are false until they are set explicitly.
     */
    private boolean read;
    private boolean checked;
    private Status messageStatus;
    private UserType userType;
    /**
     * This field is a boxed Long, so it is null unless it is set.
     */
    private Long lastMessageBlockedStatus;

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChatKeyId() {
        return chatKeyId;
    }

    public void setChatKeyId(String chatKeyId) {
        this.chatKeyId = chatKeyId;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(Long messageTime) {
        this.messageTime = messageTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Status getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(Status messageStatus) {
        this.messageStatus = messageStatus;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public Long getLastMessageBlockedStatus() {
        return lastMessageBlockedStatus;
    }

    public void setLastMessageBlockedStatus(Long lastMessageBlockedStatus) {
        this.lastMessageBlockedStatus = lastMessageBlockedStatus;
    }
}
