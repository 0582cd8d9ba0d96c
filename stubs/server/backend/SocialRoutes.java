// Part of the backend stand-in (see Backend): the ServiceApi paths of the social and profile jobs,
// the report paths every part uses, and the vlog subscriptions (shared with the vlog routes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static backend.Backend.error;
import static backend.Backend.id;
import static backend.Backend.ok;

class SocialRoutes {

    private static final Map<Backend, List<JsonObject>> SUBSCRIPTIONS = new WeakHashMap<>();
    private static final Map<Backend, List<JsonObject>> REPORTS = new WeakHashMap<>();

    /**
     * Each backend's vlog subscriptions, made on the subscription web page the app opens
     * (subscribe/{lang}/{subscriber}/{vlogger}): users_id (subscriber), users_id_vlog, log_subscribes_start,
     * log_subscribes_end ("yyyy-MM-dd HH:mm:ss").
     */
    static synchronized List<JsonObject> subscriptions(Backend b) {
        return SUBSCRIPTIONS.computeIfAbsent(b, k -> new ArrayList<>());
    }

    /** Each backend's reports: users_id (reporter), the four fields sent, reports_date. */
    static synchronized List<JsonObject> reports(Backend b) {
        return REPORTS.computeIfAbsent(b, k -> new ArrayList<>());
    }

    /** Whether the subscriber holds a subscription to the vlogger that has not ended. */
    static boolean subscribed(Backend b, int subscriber, int vlogger) {
        for (JsonObject each : subscriptions(b))
            if (id(each, "users_id") == subscriber && id(each, "users_id_vlog") == vlogger && active(each)) return true;
        return false;
    }

    private static boolean active(JsonObject subscription) {
        return subscription.get("log_subscribes_end").getAsString().compareTo(time(0)) > 0;
    }

    static void register(final Backend b) {
        // Follow toggles: a second call unfollows; both users' counts follow. Not across a block.
        b.route("POST", "api/v2/user/follow", true, req -> {
            JsonObject other = b.findUser("id_users", req.get("id_users"));
            if (other == null) return error(404, "User not found.");
            int me = id(req.user, "id_users"), them = id(other, "id_users");
            if (blocked(b, me, them)) return error(400, "User blocked.");
            boolean follow = b.follows.add(me + ">" + them);
            if (!follow) b.follows.remove(me + ">" + them);
            req.user.addProperty("users_following", id(req.user, "users_following") + (follow ? 1 : -1));
            other.addProperty("users_follower", id(other, "users_follower") + (follow ? 1 : -1));
            return ok(follow ? "Follow successfully." : "Unfollow successfully.", null);
        });
        b.route("GET", "api/v2/user/profile/(\\d+)", true, req -> {
            JsonObject user = b.findUser("id_users", req.path.group(1));
            if (user == null) return error(404, "User not found.");
            JsonObject profile = card(b, req.user, user);
            int them = id(user, "id_users"), subscribers = 0, sent = 0;
            for (JsonObject each : subscriptions(b)) if (id(each, "users_id_vlog") == them && active(each)) subscribers++;
            for (JsonObject gift : b.gifts) if (id(gift, "users_id_sender") == them) sent += id(gift, "gifts_coin");
            profile.addProperty("total_subscribed", subscribers);
            profile.addProperty("total_send_coin", sent);
            return ok("User profile", profile);
        });
        b.route("GET", "api/v2/user/follow/(follower|following)detail/(\\d+)/(\\d+)/(\\d+)", true, req -> {
            String user = req.path.group(2);
            List<JsonObject> list = new ArrayList<>();
            for (String pair : b.follows) {
                String[] ids = pair.split(">");
                String other = req.path.group(1).equals("follower") ? (ids[1].equals(user) ? ids[0] : null) : (ids[0].equals(user) ? ids[1] : null);
                if (other != null) list.add(card(b, req.user, b.findUser("id_users", other)));
            }
            return ok(req.path.group(1).equals("follower") ? "Follower list another profile." : "Following list another profile.",
                    page(list, req.path.group(3), req.path.group(4)));
        });
        // Top fans: the users who sent this user the most nuts in gifts.
        b.route("GET", "api/v2/user/follow/userfollowerrankdetail/(\\d+)/(\\d+)/(\\d+)", true, req -> {
            Map<Integer, Integer> given = new LinkedHashMap<>();
            for (JsonObject gift : b.gifts)
                if (gift.get("users_id_receiver").getAsString().equals(req.path.group(1)))
                    given.merge(id(gift, "users_id_sender"), id(gift, "gifts_coin"), Integer::sum);
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> fan : given.entrySet()) {
                JsonObject card = card(b, req.user, b.findUser("id_users", String.valueOf(fan.getKey())));
                card.addProperty("total_nuts_given", fan.getValue());
                list.add(card);
            }
            list.sort((x, y) -> id(y, "total_nuts_given") - id(x, "total_nuts_given"));
            return ok("Follower list rank detail.", page(list, req.path.group(2), req.path.group(3)));
        });

        // Blocks: "blocker>blocked" in b.blocks.
        b.route("POST", "api/v2/user/blocked/add", true, req -> {
            JsonObject other = b.findUser("id_users", req.get("users_id_target"));
            if (other == null || other == req.user) return error(400, "The given data was invalid.");
            b.blocks.add(id(req.user, "id_users") + ">" + id(other, "id_users"));
            return ok("Successfully blocking user.", null);
        });
        b.route("POST", "api/v2/user/blocked/delete", true, req -> {
            if (!b.blocks.remove(id(req.user, "id_users") + ">" + req.get("users_id_target")))
                return error(404, "Blocked user not found.");
            return ok("Successfully unblocking user.", null);
        });
        b.route("GET", "api/v2/user/blocked/list/(\\d+)/(\\d+)", true, req -> {
            List<JsonObject> list = new ArrayList<>();
            for (String pair : b.blocks)
                if (pair.startsWith(id(req.user, "id_users") + ">"))
                    list.add(card(b, req.user, b.findUser("id_users", pair.substring(pair.indexOf('>') + 1))));
            return ok("Blocked user list.", page(list, req.path.group(1), req.path.group(2)));
        });

        // Reports of users, lives, vlogs and comments: reasons are seed data; one report of a content a day.
        b.route("GET", "api/v2/report/reason/(\\d+)/(\\d+)", false, req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement reason : b.seed.getAsJsonArray("report_reasons")) list.add(reason.getAsJsonObject());
            return ok("Report reason list.", page(list, req.path.group(1), req.path.group(2)));
        });
        b.route("POST", "api/v2/report", true, req -> {
            boolean known = false;
            for (JsonElement reason : b.seed.getAsJsonArray("report_reasons"))
                known |= reason.getAsJsonObject().get("id_report_reasons").getAsString().equals(req.get("report_reasons_id"));
            if (!known || req.get("report_contents_id") == null) return error(422, "The given data was invalid.");
            JsonObject report = new JsonObject();
            report.addProperty("users_id", id(req.user, "id_users"));
            for (String field : new String[]{"users_id_reporting", "content_categories_id", "report_reasons_id", "report_contents_id"})
                report.addProperty(field, req.get(field));
            report.addProperty("reports_date", time(0).substring(0, 10));
            for (JsonObject earlier : reports(b))
                if (same(earlier, report, "users_id", "content_categories_id", "report_contents_id", "reports_date"))
                    return error(400, "You have already reported this today.");
            reports(b).add(report);
            return ok("Successfully reporting.", report);
        });

        // Vlog subscriptions: the web page the app opens in its subscribe dialog; its form subscribes
        // for the seed's number of days. Lists: the vloggers I subscribe to, and my subscribers.
        b.route("GET", "subscribe/(en|mm)/(\\d+)/(\\d+)", false, req -> subscribePage(b, req, null));
        b.route("POST", "subscribe/(en|mm)/(\\d+)/(\\d+)", false, req -> {
            JsonObject subscriber = b.findUser("id_users", req.path.group(2)), vlogger = b.findUser("id_users", req.path.group(3));
            if (subscriber == null || vlogger == null || subscriber == vlogger) return error(404, "User not found.");
            if (subscribed(b, id(subscriber, "id_users"), id(vlogger, "id_users"))) return subscribePage(b, req, "You are already subscribed.");
            JsonObject subscription = new JsonObject();
            subscription.addProperty("users_id", id(subscriber, "id_users"));
            subscription.addProperty("users_id_vlog", id(vlogger, "id_users"));
            subscription.addProperty("log_subscribes_start", time(0));
            subscription.addProperty("log_subscribes_end", time(b.seed.get("subscribe_days").getAsInt()));
            subscriptions(b).add(subscription);
            return subscribePage(b, req, "Subscribed until " + subscription.get("log_subscribes_end").getAsString() + ".");
        });
        b.route("GET", "api/v2/subscribe/list/(subscribed|subscriber)/(\\d+)/(\\d+)", true, req -> {
            boolean mine = req.path.group(1).equals("subscribed");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject each : subscriptions(b)) {
                if (id(each, mine ? "users_id" : "users_id_vlog") != id(req.user, "id_users") || !active(each)) continue;
                JsonObject card = card(b, req.user, b.findUser("id_users", each.get(mine ? "users_id_vlog" : "users_id").getAsString()));
                card.add("log_subscribes_start", each.get("log_subscribes_start"));
                card.add("log_subscribes_end", each.get("log_subscribes_end"));
                list.add(card);
            }
            return ok(mine ? "Subscribed List." : "Subscriber List.", page(list, req.path.group(2), req.path.group(3)));
        });
    }

    /** Another user as the viewer sees them: no token; whether the viewer follows them, a block, their live. */
    static JsonObject card(Backend b, JsonObject viewer, JsonObject user) {
        JsonObject card = user.deepCopy();
        card.remove("users_token");
        int me = id(viewer, "id_users"), them = id(user, "id_users");
        card.addProperty("status_following", b.follows.contains(me + ">" + them));
        card.addProperty("status_blocked", blocked(b, me, them));
        card.addProperty("status_live", false);
        for (JsonObject live : b.broadcasts)
            if (id(live, "users_id") == them && id(live, "broadcasts_status") == 1) {
                card.addProperty("status_live", true);
                card.addProperty("id_broadcasts", id(live, "id_broadcasts"));
            }
        return card;
    }

    private static boolean same(JsonObject one, JsonObject other, String... fields) {
        for (String field : fields) if (!one.get(field).equals(other.get(field))) return false;
        return true;
    }

    static boolean blocked(Backend b, int one, int other) {
        return b.blocks.contains(one + ">" + other) || b.blocks.contains(other + ">" + one);
    }

    /** Page p (from 1) of l items. */
    static JsonArray page(List<JsonObject> list, String p, String l) {
        JsonArray page = new JsonArray();
        int limit = Integer.parseInt(l), from = (Integer.parseInt(p) - 1) * limit;
        for (int i = Math.max(from, 0); i < Math.min(from + limit, list.size()); i++) page.add(list.get(i));
        return page;
    }

    /** The subscription page: who subscribes to whom, a note, and the form that subscribes. */
    private static Backend.Res subscribePage(Backend b, Backend.Req req, String note) {
        JsonObject vlogger = b.findUser("id_users", req.path.group(3));
        if (vlogger == null) return error(404, "User not found.");
        String html = "<html><body><h1>Subscribe to " + vlogger.get("users_first_name").getAsString() + "'s vlogs</h1>"
                + (note == null ? "" : "<p>" + note + "</p>")
                + "<form method=\"post\"><button type=\"submit\">Subscribe for " + b.seed.get("subscribe_days").getAsInt()
                + " days</button></form></body></html>";
        Backend.Res res = new Backend.Res(200, null);
        res.bytes = html.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return res;
    }

    private static String time(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }
}
