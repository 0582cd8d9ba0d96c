/*
 * Shared field names for the Realtime Database nodes and for some JSON keys; ChatFirebaseHelper
 * uses them to build and read the message, summary and user maps.
 */
package com.raltetix.mlive.chat.helper;

public class Const {
    public static final String KEY_CHAT_ID = "key";
    public static final String KEY_DATA_CHAT_ID = "chat_id";
    public static final String KEY_DATA_CHAT_ROOM_NAME = "room_name";
    public static final String KEY_DATA_CHAT_USER_ID = "user_id";
    public static final String KEY_DATA_CHAT_USER_AVATAR = "avatar";
    public static final String KEY_DATA_CHAT_TARGET_ID = "target_id";
    public static final String KEY_DATA_CHAT_TEXT = "text";
    /**
     * Alias of KEY_DATA_CHAT_USER_ID, so both resolve to user_id.
     */
    public static final String KEY_DATA_CHAT_OTHER_USER_ID = KEY_DATA_CHAT_USER_ID;
    public static final String KEY_RECEIVER_NAME = "fullname";
    public static final String KEY_RECEIVER_ID = "receiver_id";
    /**
     * Same string as KEY_DATA_CHAT_USER_AVATAR, so both refer to the avatar field.
     */
    public static final String KEY_RECEIVER_IMGURL = "avatar";
    public static final String KEY_DATA_CHAT_TIMESTAMP = "timestamp";
    public static final String KEY_DATA_CHAT_READ_STATUS = "is_read";

    public static final String KEY_DATA_LAST_MESSAGE_ROOM = "chatrooms_name";
    public static final String KEY_DATA_LAST_MESSAGE_TEXT = "last_message_text";
    public static final String KEY_DATA_LAST_MESSAGE_USER_ID = "last_message_user_id";
    public static final String KEY_DATA_LAST_MESSAGE_TIMESTAMP = "last_message_timestamp";
    public static final String KEY_DATA_LAST_MESSAGE_BLOCKED_STATUS = "blocked_by";
    public static final String KEY_DATA_LAST_MESSAGE_ID = "last_message_id";
    /**
     * Written as an int by updateLastMessage and set to 0 by MessagesListener.onChildChanged.
     */
    public static final String KEY_DATA_LAST_MESSAGE_COUNT = "last_message_count";

    /**
     * These names match the JSON keys for date and time in ChatMessageOfficialModel.
     */
    public static final String KEY_DATA_CHAT_OFFICIAL_TIME = "broadcast_messages_time";
    public static final String KEY_DATA_CHAT_OFFICIAL_DATE = "broadcast_messages_date";
    public static final String KEY_DATA_CHAT_OFFICIAL_MESSAGE = "official_message";

    /**
     * Holds the push key that sendMessage also stores inside each message node.
     */
    public static final String KEY_KEY_MSG = "conversation_name";

}
