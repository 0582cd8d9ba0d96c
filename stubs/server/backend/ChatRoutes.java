// Part of the backend stand-in (see Backend): the ServiceApi paths of the chat jobs. A room of two users
// is named conversation_<lower id>_<higher id>, the key of its messages and summary in the Firebase
// database; official messages are written by a user of type official and read by every other user.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.error;
import static backend.Backend.id;
import static backend.Backend.ok;

class ChatRoutes {

    static final int OFFICIAL = 1;

    static void register(final Backend b) {
        final Map<String, int[]> rooms = new LinkedHashMap<>();
        // "user>room" for a room the user took off their list; a new chatroom/add brings it back.
        final Set<String> hidden = new HashSet<>();
        final List<JsonObject> official = new ArrayList<>();
        // Per reader: the last official message id read, and per "reader>official user" the last one deleted.
        final Map<Integer, Integer> readUpTo = new HashMap<>();
        final Map<String, Integer> deletedUpTo = new HashMap<>();

        b.route("POST", "api/v2/chatroom/add", true, req -> {
            JsonObject other = b.findUser("id_users", req.get("id_users"));
            if (other == null) return error(404, "User not found.");
            int me = id(req.user, "id_users"), them = id(other, "id_users");
            if (me == them) return error(400, "You cannot chat with yourself.");
            if (b.blocks.contains(me + ">" + them) || b.blocks.contains(them + ">" + me))
                return error(403, "You cannot chat with this user.");
            String name = "conversation_" + Math.min(me, them) + "_" + Math.max(me, them);
            if (!rooms.containsKey(name)) rooms.put(name, new int[]{Math.min(me, them), Math.max(me, them)});
            hidden.remove(me + ">" + name);
            hidden.remove(them + ">" + name);
            return ok("Chat room.", room(b, name, rooms.get(name)));
        });
        b.route("GET", "api/v2/chatroom/stranger/(\\d+)/(\\d+)", true, req -> {
            int me = id(req.user, "id_users");
            List<JsonElement> mine = new ArrayList<>();
            for (Map.Entry<String, int[]> room : rooms.entrySet())
                if ((room.getValue()[0] == me || room.getValue()[1] == me) && !hidden.contains(me + ">" + room.getKey()))
                    mine.add(room(b, room.getKey(), room.getValue()));
            Collections.reverse(mine);
            return ok("Chat room list.", page(mine, req));
        });
        b.route("POST", "api/v2/chatroom/delete", true, req -> {
            int me = id(req.user, "id_users");
            int[] room = rooms.get(req.get("chatrooms_name"));
            if (room == null || (room[0] != me && room[1] != me)) return error(404, "Chat room not found.");
            hidden.add(me + ">" + req.get("chatrooms_name"));
            return ok("Chat room deleted.", null);
        });
        // Every other user whose name, user name or id matches; none that blocked or was blocked by the caller.
        b.route("POST", "api/v2/chatroom/searchingfriend/(\\d+)/(\\d+)", true, req -> {
            int me = id(req.user, "id_users");
            String text = req.get("text_search") == null ? "" : req.get("text_search").trim().toLowerCase();
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject user : b.users) {
                int them = id(user, "id_users");
                if (them == me || b.blocks.contains(me + ">" + them) || b.blocks.contains(them + ">" + me)) continue;
                String names = (string(user, "users_first_name") + " " + string(user, "users_last_name") + " " + string(user, "users_name")).toLowerCase();
                if (!text.isEmpty() && !names.contains(text) && !text.equals(String.valueOf(them))) continue;
                JsonObject row = profile(user);
                row.addProperty("status_following", b.follows.contains(me + ">" + them));
                row.addProperty("status_live", false);
                for (JsonObject live : b.broadcasts)
                    if (id(live, "users_id") == them && id(live, "broadcasts_status") == 1) {
                        row.addProperty("status_live", true);
                        row.addProperty("id_broadcasts", id(live, "id_broadcasts"));
                        row.addProperty("broadcasts_hash", live.get("broadcasts_hash").getAsString());
                    }
                found.add(row);
            }
            return ok("Search Result", page(found, req));
        });

        // Official messages: written by an official user, one thread per official user for each reader.
        b.route("POST", "api/v2/chatroom/official/add", true, req -> {
            if (id(req.user.getAsJsonObject("user_types"), "id_user_types") != OFFICIAL)
                return error(403, "Only an official user can send official messages.");
            if (string(req.form, "broadcast_messages_text").trim().isEmpty()) return error(422, "The broadcast messages text field is required.");
            Date now = new Date();
            JsonObject message = new JsonObject();
            message.addProperty("id_broadcast_messages", official.size() + 1);
            message.addProperty("id_users_official", id(req.user, "id_users"));
            message.addProperty("broadcast_messages_text", req.get("broadcast_messages_text"));
            message.addProperty("broadcast_messages_date", new SimpleDateFormat("yyyy-MM-dd").format(now));
            message.addProperty("broadcast_messages_time", new SimpleDateFormat("HH:mm:ss").format(now));
            official.add(message);
            return ok("Official message sent.", message);
        });
        // The caller's thread with one official user: the newest page first, each page oldest first.
        b.route("GET", "api/v2/chatroom/chatofficial/(\\d+)/(\\d+)/(\\d+)", true, req -> {
            JsonObject sender = b.findUser("id_users", req.path.group(1));
            if (sender == null || id(sender.getAsJsonObject("user_types"), "id_user_types") != OFFICIAL)
                return error(404, "Official user not found.");
            List<JsonElement> thread = new ArrayList<>();
            for (JsonObject message : official)
                if (visible(message, req.user, deletedUpTo) && id(message, "id_users_official") == id(sender, "id_users"))
                    thread.add(0, read(message, req.user, readUpTo));
            JsonArray page = page(thread, req), oldestFirst = new JsonArray();
            for (int i = page.size() - 1; i >= 0; i--) oldestFirst.add(page.get(i));
            return ok("Official chat.", oldestFirst);
        });
        // The caller's official threads: each official user's newest message, newest thread first.
        b.route("GET", "api/v2/chatroom/listofficial/(\\d+)/(\\d+)", true, req -> {
            Map<Integer, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject message : official)
                if (visible(message, req.user, deletedUpTo)) {
                    latest.remove(id(message, "id_users_official"));
                    latest.put(id(message, "id_users_official"), message);
                }
            List<JsonElement> threads = new ArrayList<>();
            for (JsonObject message : latest.values()) {
                JsonObject row = read(message, req.user, readUpTo);
                JsonObject sender = profile(b.findUser("id_users", row.get("id_users_official").getAsString()));
                for (String field : new String[]{"users_avatar", "users_name", "users_first_name", "users_last_name"})
                    if (sender.has(field)) row.add(field, sender.get(field));
                threads.add(0, row);
            }
            return ok("Official chat list.", page(threads, req));
        });
        b.route("GET", "api/v2/chatroom/read", true, req -> {
            readUpTo.put(id(req.user, "id_users"), official.size());
            return ok("Official messages read.", null);
        });
        // Takes the message's thread off the caller's list, up to that message.
        b.route("POST", "api/v2/chatroom/deleteofficial", true, req -> {
            int which = Integer.parseInt(string(req.form, "id_broadcast_messages").isEmpty() ? "0" : req.get("id_broadcast_messages"));
            if (which < 1 || which > official.size()) return error(404, "Official message not found.");
            deletedUpTo.put(id(req.user, "id_users") + ">" + id(official.get(which - 1), "id_users_official"), which);
            return ok("Official message deleted.", null);
        });
    }

    private static boolean visible(JsonObject message, JsonObject reader, Map<String, Integer> deletedUpTo) {
        Integer deleted = deletedUpTo.get(id(reader, "id_users") + ">" + id(message, "id_users_official"));
        return deleted == null || id(message, "id_broadcast_messages") > deleted;
    }

    private static JsonObject read(JsonObject message, JsonObject reader, Map<Integer, Integer> readUpTo) {
        JsonObject copy = message.deepCopy();
        Integer upTo = readUpTo.get(id(reader, "id_users"));
        copy.addProperty("broadcast_messages_read", upTo != null && id(message, "id_broadcast_messages") <= upTo);
        return copy;
    }

    private static JsonObject room(Backend b, String name, int[] users) {
        JsonObject room = new JsonObject();
        room.addProperty("chatrooms_name", name);
        room.add("users_id_1", profile(b.findUser("id_users", String.valueOf(users[0]))));
        room.add("users_id_2", profile(b.findUser("id_users", String.valueOf(users[1]))));
        return room;
    }

    /** What one user may see of another: the user without the session token. */
    private static JsonObject profile(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("users_token");
        return copy;
    }

    private static String string(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static String string(Map<String, String> form, String field) {
        return form.get(field) == null ? "" : form.get(field);
    }

    /** The page that the path's last two groups (page from 1, limit) name. */
    private static JsonArray page(List<JsonElement> all, Backend.Req req) {
        int count = req.path.groupCount();
        int limit = Integer.parseInt(req.path.group(count)), from = (Integer.parseInt(req.path.group(count - 1)) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + limit, all.size()); i++) page.add(all.get(i));
        return page;
    }
}
