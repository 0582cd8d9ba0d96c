// Part of the backend stand-in (see Backend): the ServiceApi paths of the broadcasting jobs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
            JsonArray tags = new JsonArray(); // the app sends its list's text, e.g. [music, live]
            for (String name : req.get("tags").replaceAll("[\\[\\]\"#]", "").split(",")) {
                if (name.trim().isEmpty()) continue;
                JsonObject tag = new JsonObject();
                tag.addProperty("id_tags", tags.size() + 1);
                tag.addProperty("tags_name", name.trim());
                tags.add(tag);
            }
            live.add("tags", tags);
            live.addProperty("total_viewers", 0);
            live.add("viewer_ids", new JsonArray());
            live.addProperty("broadcasts_hash", UUID.randomUUID().toString().replace("-", ""));
            live.addProperty("broadcasts_status", 1);
            live.addProperty("created_at", System.currentTimeMillis());
            b.broadcasts.add(live);
            return ok("Broadcast started.", live);
        });
        b.route("POST", "api/v2/broadcast/end", true, req -> {
            for (JsonObject live : b.broadcasts)
                if (live.get("broadcasts_hash").getAsString().equals(req.get("broadcasts_hash"))
                        && id(live, "users_id") == id(req.user, "id_users")) {
                    live.addProperty("broadcasts_status", 0);
                    int received = 0; // the nuts this live's gifts brought
                    for (JsonObject gift : b.gifts)
                        if (gift.get("content_categories_id").getAsString().equals("1") && gift.get("gift_contents_id").getAsString().equals(live.get("id_broadcasts").getAsString())) received += id(gift, "gifts_coin");
                    JsonObject ended = live.deepCopy();
                    ended.addProperty("gifts_coin", received);
                    return ok("Broadcast ended.", ended);
                }
            return error(404, "Broadcast not found.");
        });
    }
}
