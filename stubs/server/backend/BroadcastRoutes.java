// Part of the backend stand-in (see Backend): the ServiceApi paths of the broadcasting jobs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

import static backend.Backend.error;
import static backend.Backend.id;
import static backend.Backend.ok;

class BroadcastRoutes {

    static void register(final Backend b) {
        b.route("POST", "api/v2/broadcast/start", true, req -> {
            JsonObject live = new JsonObject();
            live.addProperty("id_broadcasts", b.broadcasts.size() + 1);
            live.addProperty("users_id", id(req.user, "id_users"));
            live.addProperty("broadcasts_title", req.get("broadcasts_title"));
            live.addProperty("tags", req.get("tags"));
            live.addProperty("total_viewers", 0);
            live.add("viewer_ids", new JsonArray());
            live.addProperty("broadcasts_hash", UUID.randomUUID().toString().replace("-", ""));
            live.addProperty("broadcasts_status", 1);
            live.addProperty("created_at", System.currentTimeMillis());
            b.broadcasts.add(live);
            return ok("Broadcast started.", withTags(b, live));
        });
        b.route("POST", "api/v2/broadcast/end", true, req -> {
            for (JsonObject live : b.broadcasts)
                if (live.get("broadcasts_hash").getAsString().equals(req.get("broadcasts_hash"))
                        && id(live, "users_id") == id(req.user, "id_users")) {
                    live.addProperty("broadcasts_status", 0);
                    int received = 0; // the nuts this live's gifts brought
                    for (JsonObject gift : b.gifts)
                        if (gift.get("content_categories_id").getAsString().equals("1") && gift.get("gift_contents_id").getAsString().equals(live.get("id_broadcasts").getAsString())) received += id(gift, "gifts_coin");
                    JsonObject ended = withTags(b, live);
                    ended.addProperty("gifts_coin", received);
                    return ok("Broadcast ended.", ended);
                }
            return error(404, "Broadcast not found.");
        });
    }

    /** A copy of the live as the app reads it: its tags (kept as the app sent them, e.g. ["music", "live"]) as a list of {id_tags, tags_name}. */
    static JsonObject withTags(Backend b, JsonObject live) {
        JsonObject copy = live.deepCopy();
        JsonArray tags = new JsonArray();
        for (JsonElement name : new JsonParser().parse(live.get("tags").getAsString()).getAsJsonArray()) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id_tags", tags.size() + 1);
            for (JsonElement each : b.seed.getAsJsonArray("tags"))
                if (each.getAsJsonObject().get("tags_name").getAsString().equalsIgnoreCase(name.getAsString())) tag = each.getAsJsonObject().deepCopy();
            tag.addProperty("tags_name", name.getAsString());
            tags.add(tag);
        }
        copy.add("tags", tags);
        return copy;
    }
}
