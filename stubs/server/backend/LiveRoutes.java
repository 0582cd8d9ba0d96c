// Part of the backend stand-in (see Backend): the ServiceApi paths of the live jobs (watching a live, gifts).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static backend.Backend.error;
import static backend.Backend.id;
import static backend.Backend.ok;

class LiveRoutes {

    static void register(final Backend b) {
        // Gifts: the catalogue is seed data; a gift moves its price in nuts from the sender to the receiver.
        b.route("GET", "api/v2/gift/(\\d+)/(\\d+)", true, req -> {
            JsonObject catalogue = b.seed.getAsJsonObject("gifts").deepCopy();
            for (Map.Entry<String, JsonElement> kind : catalogue.entrySet())
                for (JsonElement gift : kind.getValue().getAsJsonArray())
                    gift.getAsJsonObject().addProperty("gifts_image", b.base + "files/" + gift.getAsJsonObject().get("gifts_image").getAsString());
            return ok("Gift list.", catalogue);
        });
        b.route("POST", "api/v2/gift/sendgift", true, req -> {
            JsonObject gift = null;
            for (Map.Entry<String, JsonElement> kind : b.seed.getAsJsonObject("gifts").entrySet())
                for (JsonElement each : kind.getValue().getAsJsonArray())
                    if (each.getAsJsonObject().get("id_gifts").getAsString().equals(req.get("id_gifts"))) gift = each.getAsJsonObject();
            JsonObject receiver = b.findUser("id_users", req.get("id_users"));
            if (gift == null || receiver == null) return error(404, "Gift or user not found.");
            int cost = id(gift, "gifts_coin") * Integer.parseInt(req.get("gift_amount"));
            if (id(req.user, "users_coin") < cost) return error(400, "Not enough nuts.");
            req.user.addProperty("users_coin", id(req.user, "users_coin") - cost);
            receiver.addProperty("users_coin", id(receiver, "users_coin") + cost);
            JsonObject sent = new JsonObject();
            sent.addProperty("users_id_sender", id(req.user, "id_users"));
            sent.addProperty("users_id_receiver", id(receiver, "id_users"));
            sent.addProperty("id_gifts", id(gift, "id_gifts"));
            sent.addProperty("gifts_coin", cost);
            sent.addProperty("content_categories_id", req.get("content_categories_id"));
            sent.addProperty("gift_contents_id", req.get("gift_contents_id"));
            sent.addProperty("time", System.currentTimeMillis());
            b.gifts.add(sent);
            int total = 0;
            for (JsonObject each : b.gifts)
                if (each.get("content_categories_id").equals(sent.get("content_categories_id"))
                        && each.get("gift_contents_id").equals(sent.get("gift_contents_id"))) total += id(each, "gifts_coin");
            JsonObject success = new JsonObject();
            success.addProperty("users_coin_sender", id(req.user, "users_coin"));
            success.addProperty("users_coin_receiver", id(receiver, "users_coin"));
            success.addProperty("total_gift", total);
            return ok("Successfully sending gift.", success);
        });
        // The media server (port 1935): a small HLS playlist while the live is on, 404 otherwise.
        b.route("GET", "live/(\\w+)/playlist\\.m3u8", false, req -> {
            for (JsonObject live : b.broadcasts)
                if (live.get("broadcasts_hash").getAsString().equals(req.path.group(1)) && id(live, "broadcasts_status") == 1) {
                    Backend.Res playlist = new Backend.Res(200, null);
                    playlist.bytes = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:2.0,\nmedia_0.ts\n".getBytes(StandardCharsets.UTF_8);
                    return playlist;
                }
            return error(404, "Stream not found.");
        });
        // Viewers: each live keeps the ids of the users watching it now and how many ever joined.
        b.route("GET", "api/v2/broadcast/viewer/start/(\\d+)", true, req -> {
            JsonObject live = live(b, req.path.group(1));
            if (live == null) return error(404, "Broadcast not found.");
            JsonArray viewers = live.getAsJsonArray("viewer_ids");
            JsonPrimitive viewer = new JsonPrimitive(id(req.user, "id_users"));
            boolean on = id(live, "broadcasts_status") == 1;
            if (on && !viewers.contains(viewer)) {
                viewers.add(viewer);
                live.addProperty("total_viewers", id(live, "total_viewers") + 1);
            }
            JsonObject detail = BroadcastRoutes.withTags(b, live);
            JsonObject broadcaster = shown(b, live.get("users_id").getAsString());
            broadcaster.addProperty("status_follow", b.follows.contains(viewer + ">" + id(broadcaster, "id_users")));
            detail.add("users", broadcaster);
            return ok(on ? "Viewer started." : "Broadcast Detail.", detail);
        });
        b.route("GET", "api/v2/broadcast/viewer/end/(\\d+)", true, req -> {
            JsonObject live = live(b, req.path.group(1));
            if (live == null || !live.getAsJsonArray("viewer_ids").remove(new JsonPrimitive(id(req.user, "id_users"))))
                return error(404, "Viewer not found.");
            return ok("Viewer ended.", BroadcastRoutes.withTags(b, live));
        });
        b.route("GET", "api/v2/broadcast/viewer/(\\d+)/(\\d+)/(\\d+)", true, req -> {
            JsonObject live = live(b, req.path.group(1));
            if (live == null) return error(404, "Broadcast not found.");
            JsonArray list = new JsonArray();
            for (JsonElement viewer : live.getAsJsonArray("viewer_ids")) list.add(shown(b, viewer.getAsString()));
            return ok("Broadcast viewer list.", page(list, req));
        });
    }

    static JsonObject live(Backend b, String id) {
        for (JsonObject live : b.broadcasts) if (live.get("id_broadcasts").getAsString().equals(id)) return live;
        return null;
    }

    /** A user as other users see it: without its token. */
    static JsonObject shown(Backend b, String id) {
        JsonObject user = b.findUser("id_users", id).deepCopy();
        user.remove("users_token");
        return user;
    }

    /** The page of a list that the path's last two groups (page from 1, limit) name. */
    static JsonArray page(JsonArray list, Backend.Req req) {
        int count = req.path.groupCount(), limit = Integer.parseInt(req.path.group(count)), from = (Integer.parseInt(req.path.group(count - 1)) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + limit, list.size()); i++) page.add(list.get(i));
        return page;
    }
}
