// Part of the backend stand-in (see Backend): the ServiceApi paths of the home jobs (home feed, explore, search).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.id;
import static backend.Backend.ok;

class HomeRoutes {

    static void register(final Backend b) {
        // Catalogue: event banners and pop-ups, the official banner and tags are seed data.
        b.route("GET", "api/v2/event/banner/(\\d+)/(\\d+)", false, req -> {
            JsonArray banners = b.seed.getAsJsonArray("event_banners").deepCopy();
            for (JsonElement banner : banners)
                banner.getAsJsonObject().addProperty("event_notifications_image", b.base + "files/" + banner.getAsJsonObject().get("event_notifications_image").getAsString());
            return ok("Event notification banner list.", page(banners, req));
        });
        // The events' pop-ups, shown when a gift of an event is sent over its limit.
        b.route("GET", "api/v2/event/popup/(\\d+)/(\\d+)", false, req -> {
            JsonArray events = b.seed.getAsJsonArray("events").deepCopy();
            for (JsonElement event : events)
                event.getAsJsonObject().addProperty("event_notifications_image", b.base + "files/" + event.getAsJsonObject().get("event_notifications_image").getAsString());
            return ok("Event notification popup list.", page(events, req));
        });
        b.route("GET", "api/v2/explore/active", false, req -> {
            JsonObject banner = b.seed.getAsJsonObject("official_banner").deepCopy();
            banner.addProperty("official_banners_image", b.base + "files/" + banner.get("official_banners_image").getAsString());
            return ok("Official Banner list.", banner);
        });
        b.route("GET", "api/v2/tag/(\\d+)/(\\d+)", false, req -> ok("Tag list.", page(b.seed.getAsJsonArray("tags"), req)));

        // Lives, newest first: all, those of official users, those with a tag; and one user's broadcasts.
        b.route("GET", "api/v2/broadcast/(\\d+)/(\\d+)", true, req -> ok("Broadcast list.", page(lives(b, req.user, null), req)));
        b.route("GET", "api/v2/broadcast/official/(\\d+)/(\\d+)", true, req -> ok("Official broadcast list.", page(lives(b, req.user, 1), req)));
        b.route("GET", "api/v2/explore/tagsearching/(\\d+)/(\\d+)/(\\d+)", false, req -> {
            String tag = null;
            for (JsonElement each : b.seed.getAsJsonArray("tags"))
                if (each.getAsJsonObject().get("id_tags").getAsString().equals(req.path.group(1))) tag = each.getAsJsonObject().get("tags_name").getAsString();
            JsonArray found = new JsonArray();
            for (JsonElement live : lives(b, null, null))
                for (JsonElement each : live.getAsJsonObject().getAsJsonArray("tags"))
                    if (each.getAsJsonObject().get("tags_name").getAsString().equalsIgnoreCase(tag)) {
                        found.add(live);
                        break;
                    }
            return ok("Tag searching list.", page(found, 2, 3, req));
        });
        b.route("GET", "api/v2/broadcast/(\\d+)", true, req -> {
            JsonArray lives = new JsonArray();
            for (int i = b.broadcasts.size() - 1; i >= 0; i--)
                if (b.broadcasts.get(i).get("users_id").getAsString().equals(req.path.group(1)))
                    lives.add(broadcast(b, b.broadcasts.get(i), b.findUser("id_users", req.path.group(1)), req.user));
            return ok("Broadcast list.", lives);
        });

        // Users ranked: by nuts received in the last 7 or 30 days, by followers; found by name or near a place.
        b.route("GET", "api/v2/explore/topnutsreceiverweek/(\\d+)/(\\d+)", true, req -> ok("Top nuts receiver list.", page(topReceivers(b, req.user, 7, "total_receive_every_week"), req)));
        b.route("GET", "api/v2/explore/topnutsreceivermonth/(\\d+)/(\\d+)", true, req -> ok("Top nuts receiver list.", page(topReceivers(b, req.user, 30, "total_receive_every_month"), req)));
        b.route("GET", "api/v2/explore/topfollower/(\\d+)/(\\d+)", true, req -> {
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonObject user : b.users) if (id(user, "users_follower") > 0) ranked.add(user);
            ranked.sort(Comparator.comparingInt(user -> -id(user, "users_follower")));
            JsonArray list = new JsonArray();
            for (JsonObject user : ranked) list.add(person(b, user, req.user));
            return ok("Top follower list.", page(list, req));
        });
        b.route("POST", "api/v2/explore/searching/(\\d+)/(\\d+)", true, req -> {
            String text = req.get("text_search") == null ? "" : req.get("text_search").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonObject user : b.users) {
                String names = "";
                for (String name : new String[]{"users_first_name", "users_last_name", "users_name"})
                    if (user.has(name) && !user.get(name).isJsonNull()) names += user.get(name).getAsString() + " ";
                if (!text.isEmpty() && names.toLowerCase().contains(text)) found.add(person(b, user, req.user));
            }
            return ok("Search Result", page(found, req));
        });
        // The asker's place is kept; the answer is the live users within 50 km of it, nearest first.
        b.route("POST", "api/v2/explore/nearby/(\\d+)/(\\d+)", true, req -> {
            if (req.get("users_latitude") != null && req.get("users_longitude") != null) {
                req.user.addProperty("users_latitude", Double.parseDouble(req.get("users_latitude")));
                req.user.addProperty("users_longitude", Double.parseDouble(req.get("users_longitude")));
            }
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject user : b.users)
                if (user != req.user && live(b, user) != null && km(req.user, user) <= 50) near.add(user);
            near.sort(Comparator.comparingDouble(user -> km(req.user, user)));
            JsonArray list = new JsonArray();
            for (JsonObject user : near) list.add(person(b, user, req.user));
            return ok("Nearby user list.", page(list, req));
        });
    }

    /** The page {pages}/{limit} (path groups 1 and 2) of a list; pages count from 1 (0 is read as 1). */
    private static JsonArray page(JsonArray list, Backend.Req req) {
        return page(list, 1, 2, req);
    }

    private static JsonArray page(JsonArray list, int pageGroup, int limitGroup, Backend.Req req) {
        int limit = Integer.parseInt(req.path.group(limitGroup));
        int from = Math.max(Integer.parseInt(req.path.group(pageGroup)) - 1, 0) * limit;
        JsonArray page = new JsonArray();
        for (int i = from; i < list.size() && i < from + limit; i++) page.add(list.get(i));
        return page;
    }

    /** Live broadcasts, newest first, each with its user and tags; only those of one user type if given. */
    private static JsonArray lives(Backend b, JsonObject me, Integer userType) {
        JsonArray list = new JsonArray();
        for (int i = b.broadcasts.size() - 1; i >= 0; i--) {
            JsonObject live = b.broadcasts.get(i);
            JsonObject user = b.findUser("id_users", live.get("users_id").getAsString());
            if (id(live, "broadcasts_status") != 1 || user == null
                    || (userType != null && id(user.getAsJsonObject("user_types"), "id_user_types") != userType)) continue;
            list.add(broadcast(b, live, user, me));
        }
        return list;
    }

    private static JsonObject broadcast(Backend b, JsonObject live, JsonObject user, JsonObject me) {
        JsonObject item = live.deepCopy();
        item.add("users", person(b, user, me));
        // Tags come as the app sends them, a JSON list of names: ["music", "live"].
        JsonArray tags = new JsonArray();
        if (live.has("tags") && !live.get("tags").isJsonNull())
            for (JsonElement name : new JsonParser().parse(live.get("tags").getAsString()).getAsJsonArray()) {
                JsonObject tag = new JsonObject();
                for (JsonElement each : b.seed.getAsJsonArray("tags"))
                    if (each.getAsJsonObject().get("tags_name").getAsString().equalsIgnoreCase(name.getAsString())) tag = each.getAsJsonObject().deepCopy();
                tag.addProperty("tags_name", name.getAsString());
                tags.add(tag);
            }
        item.add("tags", tags);
        if (!item.has("total_viewers")) item.addProperty("total_viewers", 0);
        return item;
    }

    /** The user's live broadcast, or null. */
    private static JsonObject live(Backend b, JsonObject user) {
        for (int i = b.broadcasts.size() - 1; i >= 0; i--)
            if (id(b.broadcasts.get(i), "broadcasts_status") == 1 && id(b.broadcasts.get(i), "users_id") == id(user, "id_users")) return b.broadcasts.get(i);
        return null;
    }

    /** A user as the lists show it: without token, with its live broadcast and whether the asker follows it. */
    private static JsonObject person(Backend b, JsonObject user, JsonObject me) {
        JsonObject item = user.deepCopy();
        item.remove("users_token");
        JsonObject live = live(b, user);
        boolean following = me != null && b.follows.contains(id(me, "id_users") + ">" + id(user, "id_users"));
        item.addProperty("status_live", live != null);
        item.addProperty("status_following", following);
        item.addProperty("status_follow", following);
        if (live != null) {
            item.addProperty("id_broadcasts", id(live, "id_broadcasts"));
            item.addProperty("broadcasts_hash", live.get("broadcasts_hash").getAsString());
            item.addProperty("total_viewers", live.has("total_viewers") ? id(live, "total_viewers") : 0);
        }
        return item;
    }

    /** Users by nuts received in the last given days, most first, the total under the given field. */
    private static JsonArray topReceivers(Backend b, JsonObject me, int days, String field) {
        long since = System.currentTimeMillis() - days * 24L * 3600 * 1000;
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject user : b.users) {
            int total = 0;
            for (JsonObject gift : b.gifts)
                if (id(gift, "users_id_receiver") == id(user, "id_users") && gift.get("time").getAsLong() >= since) total += id(gift, "gifts_coin");
            if (total == 0) continue;
            JsonObject item = person(b, user, me);
            item.addProperty(field, total);
            ranked.add(item);
        }
        ranked.sort(Comparator.comparingInt(item -> -id(item, field)));
        JsonArray list = new JsonArray();
        for (JsonObject item : ranked) list.add(item);
        return list;
    }

    /** Distance in km between two users' last places (great circle), or infinity if one has none. */
    private static double km(JsonObject a, JsonObject c) {
        if (!a.has("users_latitude") || !c.has("users_latitude")) return Double.POSITIVE_INFINITY;
        double la1 = Math.toRadians(a.get("users_latitude").getAsDouble()), la2 = Math.toRadians(c.get("users_latitude").getAsDouble());
        double dLon = Math.toRadians(c.get("users_longitude").getAsDouble() - a.get("users_longitude").getAsDouble());
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
