/*
 * Reads and writes chat data in Firebase Realtime Database: messages under
 * messages/<chatId>/<key>, a per-chat summary under chats/<chatId>, typing flags under
 * message_typing/<chatId>/<userId> and profiles under user/<userId>. Each writer builds a map
 * keyed by Const names and replaces the target node with setValue. addMessagesListener attaches a
 * MessagesListener that turns each added or changed node back into a ChatMessage, tags it SELF or
 * OTHER by comparing its user_id with RoomChatActivity.intSenderId, and passes it to
 * MessagesCallbacks. Reading an incoming message writes it back as read, which fires
 * onChildChanged, where the chat's unread count is reset to 0; stop detaches the listener.
 */
package com.raltetix.mlive.chat.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.raltetix.mlive.chat.RoomChatActivity;
import com.raltetix.mlive.chat.model.ChatMessage;
import com.raltetix.mlive.chat.model.Status;
import com.raltetix.mlive.chat.model.UserType;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class ChatFirebaseHelper {

    public static final String TAG = "MessageDataSource";

    //reference to firebase database
    public static FirebaseDatabase fbaseDB = FirebaseDatabase.getInstance();
    /**
     * These references are built once when the class loads and are shared by every caller; the
     * chat or user ids passed to the methods become child names under them.
     */
    public static DatabaseReference fbaseRef = fbaseDB.getReference("messages");
    public static DatabaseReference fbaseRefLastMessage = fbaseDB.getReference("chats");
    public static DatabaseReference fbaseRefTypingStatus = fbaseDB.getReference("message_typing");
    public static DatabaseReference fbaseRefUsers = fbaseDB.getReference("user");
    public static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddmmss");
    /**
     * hh:mm a gives a 12-hour clock with an AM/PM marker, e.g. 14:05 is formatted as 02:05 PM.
     */
    public static SimpleDateFormat sDateFormatMinute = new SimpleDateFormat("hh:mm a");
    /**
     * Shared by all listeners; onChildChanged sets it to 0 and writes it as the chat's
     * last_message_count.
     */
    public static  int unread_count = 0;

    /**
     * Deletes the single message node messages/<strChatId>/<keyid>; no node under user is touched.
     */
    public static void deleteUser(String strChatId,String keyid){
        fbaseRef.child(strChatId).child(keyid).removeValue();
    }

    private Context context;
    private static int sender_id;

    /**
     * Reads the logged-in id stored under u_id in the User preferences into the static sender_id,
     * so the most recently constructed helper sets it for every instance. If u_id is absent,
     * parseInt receives null and throws NumberFormatException; a non-numeric value throws the same
     * way.
     */
    ChatFirebaseHelper (Context context) {
        this.context = context;
        SharedPreferences sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        String getId = sp.getString("u_id", null);
        sender_id = Integer.parseInt(getId);
    }

    /**
     * push() generates a unique key locally, ordered by creation time. That key is also stored
     * inside the node as conversation_name, so a reader gets it from the value as well. setValue
     * replaces anything already at that path.
     */
    public static void sendMessage(ChatMessage message,String strChatId) {
        Map<String, Object> chatDataItem = new HashMap<String, Object>();
        String keymsg = fbaseRef.child(strChatId).push().getKey();
        Log.e(TAG, "sendMessage: "+keymsg );

        chatDataItem.put(Const.KEY_KEY_MSG, keymsg);
        chatDataItem.put(Const.KEY_DATA_CHAT_ID, strChatId);
        chatDataItem.put(Const.KEY_DATA_CHAT_TEXT, message.getMessageText());
        chatDataItem.put(Const.KEY_DATA_CHAT_USER_ID, message.getUserId());
        chatDataItem.put(Const.KEY_DATA_CHAT_TARGET_ID, message.getTargetId());
        chatDataItem.put(Const.KEY_DATA_CHAT_READ_STATUS, message.isRead());
        chatDataItem.put(Const.KEY_DATA_CHAT_TIMESTAMP, message.getMessageTime());

        fbaseRef.child(strChatId).child(keymsg).setValue(chatDataItem);
    }

    /**
     * Rewrites the node at key with the message's current fields; setValue replaces the whole
     * node, so any field left out of the map is lost. conversation_name is taken from
     * message.getChatKeyId(), not from key. onChildAdded calls this to store is_read = true.
     */
    public static void sendMessageStatusUpdate(ChatMessage message, String strChatId, String key) {
        Log.e(TAG, "sendMessageStatusUpdate: "+key );

        Map<String, Object> item = new HashMap<String, Object>();
        item.put(Const.KEY_KEY_MSG, message.getChatKeyId());
        item.put(Const.KEY_DATA_CHAT_ID, strChatId);
        item.put(Const.KEY_DATA_CHAT_TEXT, message.getMessageText());
        item.put(Const.KEY_DATA_CHAT_USER_ID, message.getUserId());
        item.put(Const.KEY_DATA_CHAT_TARGET_ID, message.getTargetId());
        item.put(Const.KEY_DATA_CHAT_READ_STATUS, message.isRead());
        item.put(Const.KEY_DATA_CHAT_TIMESTAMP, message.getMessageTime());
        fbaseRef.child(strChatId).child(key).setValue(item);
    }

    /**
     * Replaces the whole chats/<strChatId> summary with the text, sender and count; since no
     * last_message_id is written, any id stored by the other overload is dropped.
     */
    public static void updateLastMessage(ChatMessage msg, String strChatId, int countNoMsg) {
        Map<String, Object> item = new HashMap<String, Object>();
        item.put(Const.KEY_DATA_LAST_MESSAGE_TEXT, msg.getMessageText());
        item.put(Const.KEY_DATA_LAST_MESSAGE_USER_ID, msg.getUserId());
        item.put(Const.KEY_DATA_LAST_MESSAGE_COUNT, countNoMsg);
        fbaseRefLastMessage.child(strChatId).setValue(item);
    }

    /**
     * The id is used both as the child name under user and as the user_id value, next to fullname
     * and avatar.
     */
    public static void sendUserData (Long user_id, String str_name, String str_img_url) {

        Map<String, Object> userDataItem = new HashMap<String, Object>();
        userDataItem.put(Const.KEY_DATA_CHAT_USER_ID, user_id);
        userDataItem.put(Const.KEY_RECEIVER_NAME, str_name);
        userDataItem.put(Const.KEY_RECEIVER_IMGURL, str_img_url);

        fbaseRefUsers.child(String.valueOf(user_id)).setValue(userDataItem);
    }

    /**
     * Same summary write as the overload above, plus last_message_id = keyid; it again replaces
     * the whole node.
     */
    public static void updateLastMessage(ChatMessage msg, String strChatId, String keyid, int countNoMsg) {

        Map<String, Object> item = new HashMap<String, Object>();
        item.put(Const.KEY_DATA_LAST_MESSAGE_ID, keyid);
        item.put(Const.KEY_DATA_LAST_MESSAGE_TEXT, msg.getMessageText());
        item.put(Const.KEY_DATA_LAST_MESSAGE_USER_ID, msg.getUserId());
        item.put(Const.KEY_DATA_LAST_MESSAGE_COUNT, countNoMsg);
        fbaseRefLastMessage.child(strChatId).setValue(item);

    }

    /**
     * Stores a bare Boolean, one flag per user per chat.
     */
    public static void sendTypingStatus(String strChatId, String strUserId, Boolean isTyping) {
        fbaseRefTypingStatus.child(strChatId).child(strUserId).setValue(isTyping);
    }

    /**
     * Attach an asynchronous listener to read data at our location
     * @param strChatId     id chat
     * @param callbacks     interface callbacks
     * @return              using ChildEventListener
     * */

    public static MessagesListener addMessagesListener(String strChatId, MessagesCallbacks callbacks) {
        // query is kept on the listener because stop needs the same Query to detach it. orderByKey
        // delivers children in push-key order, so on attach onChildAdded fires once for each
        // existing message, oldest first, and then once for each new one.
        MessagesListener listener = new MessagesListener(callbacks);

        listener.query = fbaseRef.child(strChatId).orderByKey();
        listener.query.addChildEventListener(listener);
        return listener;
    }

    public static void stop(MessagesListener listener) {
        // Works only with a listener returned by addMessagesListener; any other listener has a
        // null query, and this line then throws NullPointerException.
        listener.query.removeEventListener(listener);
    }

    /**
     * callbacks may be null; database writes made while handling events still happen, but no
     * callback is invoked.
     */
    public static class MessagesListener implements ChildEventListener {
        private MessagesCallbacks callbacks;
        private Query query;

        MessagesListener(MessagesCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {

            Log.i("onChildAdded",String.valueOf(dataSnapshot));
            DatabaseReference mRef = dataSnapshot.getRef();
            // getRef().toString() is the node's full URL. For a path ending /messages/room7/k1,
            // the last slash comes before k1 and the one before it precedes room7, so the
            // substring below is room7.
            String getPath = mRef.toString();
            // chat id is the parent segment of the message path
            String strChatId = getPath.substring(getPath.lastIndexOf("/", getPath.lastIndexOf("/") - 1) + 1, getPath.lastIndexOf("/"));

            // Firebase returns an object node as a map of field names to values, with whole
            // numbers as Long and flags as Boolean, hence the casts.
            HashMap<String, Object> map = (HashMap<String, Object>) dataSnapshot.getValue();
            // keyid is the node's own name; the conversation_name value inside the node is read
            // separately into chatKeyId.
            String keyid = dataSnapshot.getKey();

            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setChatKeyId((String) map.get(Const.KEY_KEY_MSG));
            chatMessage.setChatId((String) map.get(Const.KEY_DATA_CHAT_ID));
            chatMessage.setKeyId(keyid);
            chatMessage.setUserId((Long) map.get(Const.KEY_DATA_CHAT_USER_ID));
            chatMessage.setTargetId((Long) map.get(Const.KEY_DATA_CHAT_TARGET_ID));
            // Every message delivered here is marked SENT, whatever its is_read value.
            chatMessage.setMessageStatus(Status.SENT);
            chatMessage.setMessageText((String) map.get(Const.KEY_DATA_CHAT_TEXT));
            chatMessage.setMessageTime((Long) map.get(Const.KEY_DATA_CHAT_TIMESTAMP));
            chatMessage.setRead((Boolean) map.get(Const.KEY_DATA_CHAT_READ_STATUS));

            Log.e(TAG, "onChildAdded: key "+RoomChatActivity.intSenderId );
            Log.e(TAG, "onChildAdded: last id "+(Long) map.get(Const.KEY_DATA_CHAT_USER_ID) );
            Log.e(TAG, "onChildAdded: id sama "+((Long) map.get(Const.KEY_DATA_CHAT_USER_ID)).equals(RoomChatActivity.intSenderId));

            // Both ids are narrowed to int before comparing, so only the low 32 bits of each are
            // matched.
            int ownid = RoomChatActivity.intSenderId.intValue();
            int fromdb = ((Long) map.get(Const.KEY_DATA_CHAT_USER_ID)).intValue();
            Log.e(TAG, "onChildAdded: ownid "+ownid +", fromdb"+fromdb );
            if (fromdb == ownid){
                chatMessage.setUserType(UserType.SELF);
            }
            else {
                chatMessage.setUserType(UserType.OTHER);
                // Incoming message: it is marked read and written back at the same key. That write
                // fires onChildChanged on every listener attached to this chat, this one included.
                chatMessage.setRead(true);
                sendMessageStatusUpdate(chatMessage, strChatId, keyid);
            }

            if (callbacks != null){
                callbacks.onMessageAdded(chatMessage);
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            DatabaseReference mRef = dataSnapshot.getRef();
            String getPath = mRef.toString();
            // Same chat id extraction as in onChildAdded.
            String strChatId = getPath.substring(getPath.lastIndexOf("/", getPath.lastIndexOf("/") - 1) + 1, getPath.lastIndexOf("/"));

            HashMap<String, Object> map = (HashMap<String, Object>) dataSnapshot.getValue();

            // Unlike onChildAdded, this method sets neither keyId nor a message status.
            ChatMessage chatMessage = new ChatMessage();

            chatMessage.setChatKeyId((String) map.get(Const.KEY_KEY_MSG));
            chatMessage.setChatId((String) map.get(Const.KEY_DATA_CHAT_ID));

            chatMessage.setUserId((Long) map.get(Const.KEY_DATA_CHAT_USER_ID));
            chatMessage.setTargetId((Long) map.get(Const.KEY_DATA_CHAT_TARGET_ID));
            chatMessage.setMessageText((String) map.get(Const.KEY_DATA_CHAT_TEXT));
            chatMessage.setMessageTime((Long) map.get(Const.KEY_DATA_CHAT_TIMESTAMP));
            chatMessage.setRead((Boolean) map.get(Const.KEY_DATA_CHAT_READ_STATUS));
            // RoomChatActivity.intSenderId is unboxed and compared with the int-narrowed sender
            // id.
            if (((Long) map.get(Const.KEY_DATA_CHAT_USER_ID)).intValue() == RoomChatActivity.intSenderId){
                chatMessage.setUserType(UserType.SELF);
            }
            else {
                // A change to another user's message resets the shared counter.
                // child(...).setValue then writes only the last_message_count field of
                // chats/<chatId>, leaving the other summary fields in place.
                unread_count = 0;
                chatMessage.setUserType(UserType.OTHER);
                fbaseRefLastMessage.child(strChatId).child(Const.KEY_DATA_LAST_MESSAGE_COUNT).setValue(unread_count);
            }

            if (callbacks != null){
                callbacks.onMessageUpdated(chatMessage);
            }
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            // Removals are only logged; no callback is made.
            Log.i("onChildRemoved",String.valueOf(dataSnapshot));
        }

        /**
         * Moves are ignored; under orderByKey a child's position depends only on its key, which
         * does not change.
         */
        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {

        }

        /**
         * Read errors, such as a permission denial, are dropped, and the callbacks are not told.
         */
        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    }

    /**
     * Receives each ChatMessage built by MessagesListener; objects passed to onMessageUpdated have
     * no keyId or status set.
     */
    public interface MessagesCallbacks {
        void onMessageAdded(ChatMessage chatMessage);
        void onMessageUpdated(ChatMessage chatMessage);
    }


}
