/*
 * Drives the app's chat screens under Robolectric against the Firebase Realtime Database and the
 * HTTP server named by the mlive.server system property. Each test registers users through
 * AppHost. It opens rooms and posts official messages over HTTP with call, and writes messages and
 * room summaries the way a sender's app would with say. It then checks results either on screen
 * (column, borders, shown) or in the database (node). setUp clears the messages, chats and
 * message_typing nodes and signs in a fresh user, me, before every test, and closeScreens finishes
 * every open screen afterwards.
 */
package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.hdodenhof.circleimageview.CircleImageView;

/** Conversations, finding a friend, chatting one-to-one, official messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Avatar border colour of a conversation row whose last message from the other side is still
     * unread; rows that have been read are expected to show Color.WHITE instead.
     */
    private static final int UNREAD = Color.parseColor("#f8bc05");
    private AppHost host;
    private JsonObject me;

    @Before
    public void setUp() throws Exception {
        // Wiped before the host starts, so that no screen opened in this test finds rooms,
        // messages or typing flags written by an earlier one.
        for (String node : new String[]{"messages", "chats", "message_typing"})
            FirebaseDatabase.getInstance().getReference(node).removeValue();
        host = new AppHost();
        // me is the user whose app is on screen; its JSON carries id_users and users_token, which
        // call, say and readAll read.
        me = host.signedIn("+95910001");
    }

    @After
    public void closeScreens() {
        // Finishing the top screen and running the host briefly brings up the one below; the loop
        // stops once no screen is current.
        while (host.current() != null) {
            host.current().finish();
            host.run(0.3);
        }
    }

    @Test
    public void conversationsNewestFirstLiveAndDeleted() throws Exception {
        JsonObject ann = user("+95910002", "Ann", "Lee", "ann", 3), bob = user("+95910003", "Bob", "Ray", "bob", 3);
        String annRoom = room(ann, me);
        say(annRoom, ann, me, "hi from ann", 1);
        say(room(bob, me), bob, me, "hello from bob", 1);
        openChats();
        assertEquals(List.of("Bob Ray", "Ann Lee"), column("name"));
        assertEquals(List.of("hello from bob", "hi from ann"), column("last_message"));
        // Written while the list is open, Ann's new message must move her row to the top without
        // reopening the screen, so the list has to follow the chats node live.
        say(annRoom, ann, me, "ann again", 2);
        assertEquals(List.of("ann again", "hello from bob"), column("last_message"));
        // Bob's index is looked up in host order rather than screen order, because Swipe.left
        // picks the view by the same index host.view uses.
        Swipe.left(host, "name", column("name", false).indexOf("Bob Ray"));
        assertEquals(List.of("Ann Lee"), column("name"));
        // The swipe delete must also reach the server: the stranger room list then holds only
        // Ann's room.
        JsonArray left = call("GET", "api/v2/chatroom/stranger/1/1000", me, null).getAsJsonArray("success");
        assertEquals(1, left.size());
        assertEquals(annRoom, left.get(0).getAsJsonObject().get("chatrooms_name").getAsString());
    }

    @Test
    public void unreadMarkOnlyForTheOtherSidesMessageUntilOpened() throws Exception {
        JsonObject ann = user("+95910002", "Ann", "Lee", "ann", 3), bob = user("+95910003", "Bob", "Ray", "bob", 3);
        say(room(ann, me), ann, me, "hi from ann", 1);
        // Here me wrote the last message in Bob's room, so the expected borders require Bob's row
        // to stay white even though it is newer and its count is 1.
        say(room(bob, me), me, bob, "hi bob", 1);
        openChats();
        assertEquals(List.of("hi bob", "hi from ann"), column("last_message"));
        assertEquals(List.of(Color.WHITE, UNREAD), borders());
        // Opening Ann's room and going back must clear her unread mark while keeping the row order
        // unchanged.
        host.tap("view_foreground", column("last_message", false).indexOf("hi from ann"));
        host.back();
        assertEquals(List.of("hi bob", "hi from ann"), column("last_message"));
        assertEquals(List.of(Color.WHITE, Color.WHITE), borders());
    }

    @Test
    public void roomRules() throws Exception {
        JsonObject ann = user("+95910002", "Ann", "Lee", "ann", 3), bob = user("+95910003", "Bob", "Ray", "bob", 3);
        // An unknown user id answers 404, and opening a room with oneself answers 400.
        assertEquals(404, call("POST", "api/v2/chatroom/add", me, "id_users=99").get("code").getAsInt());
        assertEquals(400, call("POST", "api/v2/chatroom/add", me, "id_users=" + me.get("id_users")).get("code").getAsInt());
        // The room name depends only on the pair of users, so the same name comes back whichever
        // side opens it; the next two checks require conversation_1_2 for me and Ann.
        String theirs = room(ann, bob), mine = room(ann, me);
        assertEquals("conversation_1_2", mine);
        assertEquals(room(me, ann), mine);
        // Deleting a room me is not part of answers 404; deleting me's own room empties the
        // stranger list, and opening it again brings it back.
        assertEquals(404, call("POST", "api/v2/chatroom/delete", me, "chatrooms_name=" + theirs).get("code").getAsInt());
        call("POST", "api/v2/chatroom/delete", me, "chatrooms_name=" + mine);
        assertEquals(0, call("GET", "api/v2/chatroom/stranger/1/1000", me, null).getAsJsonArray("success").size());
        room(ann, me);
        assertEquals(1, call("GET", "api/v2/chatroom/stranger/1/1000", me, null).getAsJsonArray("success").size());
        // The search for the text 3 must return only Bob, and without users_token, so other users'
        // tokens are not exposed in results.
        JsonArray found = call("POST", "api/v2/chatroom/searchingfriend/1/1000", me, "text_search=3").getAsJsonArray("success");
        assertEquals(1, found.size());
        assertEquals("Bob", found.get(0).getAsJsonObject().get("users_first_name").getAsString());
        assertFalse(found.get(0).getAsJsonObject().has("users_token"));
    }

    @Test
    public void officialRules() throws Exception {
        // news is registered with user type 1, which the official endpoints accept as a sender;
        // Ann, with type 3, is refused with 403.
        JsonObject news = user("+95910009", "Mlive", "News", "mlive", 1), ann = user("+95910002", "Ann", "Lee", "ann", 3);
        assertEquals(403, call("POST", "api/v2/chatroom/official/add", ann, "broadcast_messages_text=hi").get("code").getAsInt());
        // Asking for the official thread of a non-official user answers 404.
        assertEquals(404, call("GET", "api/v2/chatroom/chatofficial/" + ann.get("id_users") + "/1/10", me, null).get("code").getAsInt());
        for (int i = 1; i <= 12; i++) call("POST", "api/v2/chatroom/official/add", news, "broadcast_messages_text=m" + i);
        String thread = "api/v2/chatroom/chatofficial/" + news.get("id_users") + "/";
        // Pages hold ten messages, oldest first within a page, and page 1 is the newest ten. For
        // m1 to m12, page 1 runs m3 to m12 and page 2 holds m1 and m2, so index 1 there is m2.
        assertEquals("m3", text(call("GET", thread + "1/10", me, null), 0));
        assertEquals("m12", text(call("GET", thread + "1/10", me, null), 9));
        assertEquals("m2", text(call("GET", thread + "2/10", me, null), 1));
        // Each thread carries a read flag for me: the read endpoint sets it, and a new broadcast
        // from the same sender clears it again.
        assertFalse(threads().get(0).getAsJsonObject().get("broadcast_messages_read").getAsBoolean());
        call("GET", "api/v2/chatroom/read", me, null);
        assertTrue(threads().get(0).getAsJsonObject().get("broadcast_messages_read").getAsBoolean());
        call("POST", "api/v2/chatroom/official/add", news, "broadcast_messages_text=m13");
        assertEquals("m13", threads().get(0).getAsJsonObject().get("broadcast_messages_text").getAsString());
        assertFalse(threads().get(0).getAsJsonObject().get("broadcast_messages_read").getAsBoolean());
        // Deleting by a broadcast id must remove the whole thread from me's list.
        call("POST", "api/v2/chatroom/deleteofficial", me, "id_broadcast_messages=13");
        assertEquals(0, threads().size());
    }

    @Test
    public void findFriendAndOpenChat() throws Exception {
        user("+95910002", "Ann", "Lee", "ann", 3);
        user("+95910003", "Bob", "Ray", "bob", 3);
        openChats();
        // The toolbar icon on the conversation list opens the friend list, which shows both users
        // before any search.
        host.tap("toolbarNextIcon");
        assertEquals(List.of("Ann Lee", "Bob Ray"), column("name"));
        host.type("search_src_text", "bob");
        host.tap("tvActionSearch");
        assertEquals(List.of("Bob Ray"), column("name"));
        // Tapping the result opens a room titled with the friend's full name.
        tapRow("name", 0);
        assertEquals("RoomChatActivity", host.screen());
        assertEquals("Bob Ray", host.text("toolbarMiddleText"));
    }

    @Test
    public void chatSendReceiveTypingAndReadMarks() throws Exception {
        JsonObject ann = user("+95910002", "Ann", "Lee", "ann", 3);
        String annRoom = room(ann, me);
        String hi = say(annRoom, ann, me, "hi from ann", 1);
        openChats();
        host.tap("view_foreground");
        assertEquals("Ann Lee", host.text("toolbarMiddleText"));
        // Opening the room must mark Ann's message read in messages and zero the unread count in
        // the room's summary.
        assertEquals(true, node("messages/" + annRoom + "/" + hi).get("is_read"));
        assertEquals(0L, node("chats/" + annRoom).get("last_message_count"));
        host.type("chat_edit_text1", "hello ann");
        // Typing alone, before sending, sets a flag under message_typing for the room, keyed by
        // me's id.
        assertEquals(true, node("message_typing/" + annRoom).get(me.get("id_users").getAsString()));
        host.tap("enter_chat1");
        assertEquals(List.of("hi from ann", "hello ann"), column("textview_message"));
        // me's message shows Delivered until the other side marks it read; after readAll it shows
        // Read.
        assertEquals("Delivered", host.text("user_reply_status"));
        assertEquals("hello ann", node("chats/" + annRoom).get("last_message_text"));
        assertFalse(shown("tv_typing_indicator"));
        // Ann's typing flag, set the way her app would set it, must make the indicator show her
        // full name.
        FirebaseDatabase.getInstance().getReference("message_typing").child(annRoom).child(ann.get("id_users").getAsString()).setValue(true);
        host.settle();
        assertEquals("Ann Lee is Typing...", host.text("tv_typing_indicator"));
        readAll(annRoom);
        assertEquals("Read", host.text("user_reply_status"));
    }

    @Test
    public void selectedOwnMessageDeleted() throws Exception {
        JsonObject ann = user("+95910002", "Ann", "Lee", "ann", 3);
        String annRoom = room(ann, me);
        say(annRoom, ann, me, "hi from ann", 1);
        openChats();
        host.tap("view_foreground");
        host.type("chat_edit_text1", "oops");
        host.tap("enter_chat1");
        // A long press enters selection mode; the checkbox selects the message, and the toolbar
        // icon and then the delete button remove it.
        host.view("layout_bg").performLongClick();
        host.settle().tap("checkbox");
        host.tap("toolbarNextIcon");
        host.tap("btn_delete");
        // With me's only message gone, both the list and the room summary must fall back to Ann's
        // message, so deleting rewrites chats as well as messages.
        assertEquals(List.of("hi from ann"), column("textview_message"));
        assertEquals(1, node("messages/" + annRoom).size());
        assertEquals("hi from ann", node("chats/" + annRoom).get("last_message_text"));
    }

    @Test
    public void strangerWaitsForReplyAfterTwoMessages() throws Exception {
        JsonObject bob = user("+95910003", "Bob", "Ray", "bob", 3);
        openChats();
        host.tap("toolbarNextIcon");
        // No room exists with Bob yet, so me opens one as a stranger from the friend list.
        tapRow("name", 0);
        for (String text : new String[]{"one", "two"}) {
            host.type("chat_edit_text1", text);
            host.tap("enter_chat1");
        }
        // After two messages to someone who has not replied, the input bar is hidden and a notice
        // to wait for a reply shows; Bob's reply must bring the input bar back.
        assertFalse(shown("bottomlayout"));
        assertTrue(shown("layout_alert_reply_msg"));
        say(room(bob, me), bob, me, "hi stranger", 1);
        assertEquals(List.of("one", "two", "hi stranger"), column("textview_message"));
        assertTrue(shown("bottomlayout"));
    }

    @Test
    public void blockedByTheOtherSideClosesTheChat() throws Exception {
        JsonObject ann = user("+95910002", "Ann", "Lee", "ann", 3);
        String annRoom = room(ann, me);
        say(annRoom, ann, me, "hi from ann", 1);
        openChats();
        host.tap("view_foreground");
        // The summary is copied and rewritten whole with blocked_by set to Ann's id, so the room
        // keeps its other fields as it would when Ann's app blocks.
        Map<String, Object> blocked = new HashMap<>(node("chats/" + annRoom));
        blocked.put("blocked_by", ann.get("id_users").getAsLong());
        FirebaseDatabase.getInstance().getReference("chats").child(annRoom).setValue(blocked);
        host.settle();
        assertEquals("You have been blocked by this User!", host.text("txt_message"));
        host.tap("btn_positif");
        // Confirming the dialog closes the room and returns to the conversation list.
        assertEquals("ChatActivity", host.screen());
    }

    @Test
    public void officialMessagesReadOnlyAndMarkedRead() throws Exception {
        JsonObject news = user("+95910009", "Mlive", "News", "mlive", 1);
        call("POST", "api/v2/chatroom/official/add", news, "broadcast_messages_text=Welcome");
        call("POST", "api/v2/chatroom/official/add", news, "broadcast_messages_text=New%20gifts%20today");
        openChats();
        host.tap("layout_official");
        assertEquals(List.of("Mlive News"), column("name"));
        assertEquals("New gifts today", host.text("last_message"));
        // The official row uses the same unread colour until its thread is opened.
        assertEquals(UNREAD, ((CircleImageView) host.view("thumbnail")).getBorderColor());
        host.tap("view_foreground");
        assertEquals(List.of("Welcome", "New gifts today"), column("textview_message"));
        // The official thread offers no input; a notice says replies are not possible.
        assertEquals("You cannot reply to this message.", host.text("tv_alert"));
        host.back();
        assertEquals(Color.WHITE, ((CircleImageView) host.view("thumbnail")).getBorderColor());
        // Swiping the row away must empty the list and also delete the thread on the server.
        Swipe.left(host, "name", 0);
        assertEquals(0, ((RecyclerView) host.view("recycler_view")).getAdapter().getItemCount());
        assertEquals(0, threads().size());
    }

    @Test
    public void officialRowComesBackWhenTheDeleteFails() throws Exception {
        JsonObject news = user("+95910009", "Mlive", "News", "mlive", 1);
        call("POST", "api/v2/chatroom/official/add", news, "broadcast_messages_text=Welcome");
        openChats();
        host.tap("layout_official");
        host.backend.stop(); // the server can't be reached
        Swipe.left(host, "name", 0);
        // When the delete request fails, the swiped row must be put back.
        assertEquals(1, ((RecyclerView) host.view("recycler_view")).getAdapter().getItemCount());
    }

    @Test
    public void readMarksKeepTheLastMessage() throws Exception {
        JsonObject ann = user("+95910002", "Ann", "Lee", "ann", 3);
        String annRoom = room(ann, me);
        say(annRoom, ann, me, "hi from ann", 1);
        // me's later message, with count 0, is the summary's last text. Opening the room writes
        // read marks for Ann's message, and the check requires that this leaves last_message_text
        // alone.
        say(annRoom, me, ann, "hello from my tablet", 0);
        openChats();
        host.tap("view_foreground");
        assertEquals("hello from my tablet", node("chats/" + annRoom).get("last_message_text"));
    }

    @Test
    public void unblockKeepsTheConversation() throws Exception {
        JsonObject ann = user("+95910002", "Ann", "Lee", "ann", 3);
        String annRoom = room(ann, me);
        say(annRoom, ann, me, "hi from ann", 1);
        // The room is marked blocked by me both in the database and on the server, as blocking
        // from the app would mark it. Unblocking from the profile's blocked-user list must drop
        // blocked_by and keep the last message.
        FirebaseDatabase.getInstance().getReference("chats").child(annRoom).child("blocked_by").setValue(me.get("id_users").getAsLong());
        call("POST", "api/v2/user/blocked/add", me, "users_id_target=" + ann.get("id_users"));
        host.launch();
        host.tap("layout_profil");
        // A dialog may appear on reaching the profile; back dismisses it so the next tap reaches
        // the profile.
        if (host.dialog() != null) host.back();
        host.tap("layoutBlockedUser").tap("btn_unblock").tap("btn_positif");
        assertEquals("hi from ann", node("chats/" + annRoom).get("last_message_text"));
        assertFalse(node("chats/" + annRoom).containsKey("blocked_by"));
    }

    /**
     * Reaches the conversation list from a fresh launch through the profile tab.
     */
    private void openChats() {
        host.launch();
        host.tap("layout_profil");
        if (host.dialog() != null) host.back();
        host.tap("layoutMessage");
    }

    private List<String> column(String idName) {
        return column(idName, true);
    }

    /** The texts of the shown views with that id, top to bottom or in the order the host finds them. */
    private List<String> column(String idName, boolean topToBottom) {
        // host.view(id, i) is called with increasing i until it throws AssertionError, which marks
        // the end of the matching views.
        List<View> views = new ArrayList<>();
        try {
            for (int i = 0; ; i++) views.add(host.view(idName, i));
        } catch (AssertionError end) {
            // no more
        }
        // Sorted by vertical position on screen so the order matches what a user sees; List.sort
        // is stable, so views with equal y keep host order.
        if (topToBottom) views.sort(Comparator.comparingInt(v -> {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            return at[1];
        }));
        List<String> texts = new ArrayList<>();
        // Every view found under the id must be a TextView, or the cast fails.
        for (View view : views) texts.add(((TextView) view).getText().toString());
        return texts;
    }

    private JsonArray threads() throws Exception {
        // Page 1 with size 1000, so all of me's official threads come back in one answer.
        return call("GET", "api/v2/chatroom/listofficial/1/1000", me, null).getAsJsonArray("success");
    }

    /**
     * The broadcast text at that index of the success array.
     */
    private static String text(JsonObject answer, int index) {
        return answer.getAsJsonArray("success").get(index).getAsJsonObject().get("broadcast_messages_text").getAsString();
    }

    /** The avatar border colours of the conversation rows, top to bottom. */
    private List<Integer> borders() {
        List<View> avatars = new ArrayList<>();
        // Names come in screen order, but host.view counts in host order, so each avatar is
        // fetched by its name's index in host order.
        for (String name : column("name")) avatars.add(host.view("thumbnail", column("name", false).indexOf(name)));
        List<Integer> colours = new ArrayList<>();
        for (View avatar : avatars) colours.add(((CircleImageView) avatar).getBorderColor());
        return colours;
    }

    private boolean shown(String idName) {
        try {
            // host.view throws AssertionError when no such view is shown, which is reported here
            // as false.
            return host.view(idName) != null;
        } catch (AssertionError none) {
            return false;
        }
    }

    /** Taps the list row that holds the index-th shown view with that id. */
    private void tapRow(String idName, int index) {
        View row = host.view(idName, index);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        host.settle();
    }

    /** A node of the database, read as any client reads it: the child's value handed to a listener on its parent. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> node(String path) {
        // Only onChildAdded records anything, so the map holds the parent's children as they stand
        // when the listener is added; later changes are ignored.
        final Map<String, Object> children = new HashMap<>();
        ChildEventListener reader = new ChildEventListener() {
            public void onChildAdded(DataSnapshot snapshot, String previous) {
                children.put(snapshot.getKey(), snapshot.getValue());
            }

            public void onChildChanged(DataSnapshot snapshot, String previous) {
            }

            public void onChildRemoved(DataSnapshot snapshot) {
            }

            public void onChildMoved(DataSnapshot snapshot, String previous) {
            }

            public void onCancelled(DatabaseError error) {
            }
        };
        // For "messages/conversation_1_2" the listener goes on "messages" and the returned child
        // is "conversation_1_2".
        DatabaseReference parent = FirebaseDatabase.getInstance().getReference(path.substring(0, path.lastIndexOf('/')));
        parent.addChildEventListener(reader);
        // Idling the main looper lets the database deliver its onChildAdded calls before the
        // listener is removed; without it children would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        parent.removeEventListener(reader);
        // Returns null when the child does not exist.
        return (Map<String, Object>) children.get(path.substring(path.lastIndexOf('/') + 1));
    }

    /** What the other user's app writes on showing the room: each message sent to them marked read. */
    @SuppressWarnings("unchecked")
    private void readAll(String room) {
        Map<String, Object> messages = node("messages/" + room);
        for (Map.Entry<String, Object> message : messages.entrySet()) {
            Map<String, Object> read = new HashMap<>((Map<String, Object>) message.getValue());
            // Only messages me sent are marked read; the others are written back unchanged. Both
            // sides are Long, because say stored the ids as long and the database returns whole
            // numbers as Long.
            if (read.get("user_id").equals(me.get("id_users").getAsLong())) read.put("is_read", true);
            // Each message is rewritten whole, so its other fields stay as they were.
            FirebaseDatabase.getInstance().getReference("messages").child(room).child(message.getKey()).setValue(read);
        }
        host.settle();
    }

    private JsonObject user(String phone, String first, String last, String nick, int type) throws Exception {
        // Registers through the host with a fixed password; type 1 is used for official senders
        // and type 3 for ordinary users in these tests.
        return host.post("api/v2/user/login/registerguest", "users_phone=" + phone + "&users_password=secret1&users_first_name=" + first
                + "&users_last_name=" + last + "&users_name=" + nick + "&user_types_id=" + type).getAsJsonObject("success");
    }

    /** The room the user opens with the other, as their app does on opening the chat. */
    private String room(JsonObject user, JsonObject other) throws Exception {
        // The answer's success object carries the room name that say, delete and the stranger list
        // use.
        return call("POST", "api/v2/chatroom/add", user, "id_users=" + other.get("id_users")).getAsJsonObject("success").get("chatrooms_name").getAsString();
    }

    /** What the sender's app writes when they send a message: the message, then the room summary. */
    private String say(String room, JsonObject from, JsonObject to, String text, int unread) {
        DatabaseReference messages = FirebaseDatabase.getInstance().getReference("messages").child(room);
        // push() makes a unique, time-ordered key on the client; the message is stored under it,
        // and the same key is also written into its key and conversation_name fields.
        String key = messages.push().getKey();
        Map<String, Object> message = new HashMap<>();
        message.put("key", key);
        message.put("conversation_name", key);
        message.put("chat_id", room);
        message.put("text", text);
        message.put("user_id", from.get("id_users").getAsLong());
        message.put("target_id", to.get("id_users").getAsLong());
        message.put("is_read", false);
        // ServerValue.TIMESTAMP is replaced with the server's time when the write lands.
        message.put("timestamp", ServerValue.TIMESTAMP);
        messages.child(key).setValue(message);
        // The summary replaces the whole chats entry, so any blocked_by there is dropped; unread
        // becomes last_message_count, the count the row shows.
        Map<String, Object> summary = new HashMap<>();
        summary.put("last_message_text", text);
        summary.put("last_message_user_id", from.get("id_users").getAsLong());
        summary.put("last_message_count", unread);
        summary.put("last_message_timestamp", ServerValue.TIMESTAMP);
        FirebaseDatabase.getInstance().getReference("chats").child(room).setValue(summary);
        // Lets the app's listeners react before the caller checks the screen.
        host.settle();
        return key;
    }

    /** A request to the backend stand-in as the user's app makes it; the answer with its HTTP code under "code". */
    private JsonObject call(String method, String path, JsonObject user, String form) throws Exception {
        // The base URL from mlive.server must end in a slash, because paths are appended with
        // none.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("mlive.server") + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Bearer " + user.get("users_token").getAsString());
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        // HttpURLConnection throws from getInputStream for codes of 400 and up, so those bodies
        // are read from the error stream; both are parsed as JSON.
        InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        JsonObject answer = new JsonParser().parse(new InputStreamReader(body, StandardCharsets.UTF_8)).getAsJsonObject();
        // The HTTP status is added under code, replacing any code field the body had.
        answer.addProperty("code", code);
        return answer;
    }
}
