// Part of the backend stand-in (see Backend): the ServiceApi paths of the jobs that make and manage vlogs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.error;
import static backend.Backend.id;
import static backend.Backend.ok;

class VlogMakeRoutes {

    static void register(final Backend b) {
        // The music library: the seed catalogue (one small mp3 in files/), then the tracks users add.
        final List<JsonObject> musics = new ArrayList<>();
        for (JsonElement music : b.seed.getAsJsonArray("musics")) musics.add(music.getAsJsonObject().deepCopy());

        // Music list, paged
        b.route("GET", "api/v2/music/(\\d+)/(\\d+)", true, req -> ok("Music list.", page(served(b, musics), req)));
        // Music search by name or artist
        b.route("POST", "api/v2/music/search/(\\d+)/(\\d+)", true, req -> {
            String text = String.valueOf(req.get("text_search")).trim().toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject music : musics)
                if ((music.get("musics_name").getAsString() + " " + music.get("musics_artist").getAsString()).toLowerCase().contains(text))
                    found.add(music);
            return ok("Music list.", page(served(b, found), req));
        });
        // A track from the user's device joins the library
        b.route("POST", "api/v2/music/add", true, req -> {
            byte[] file = req.files.get("musics_file");
            if (file == null || file.length == 0) return error(400, "The musics file field is required.");
            JsonObject music = new JsonObject();
            music.addProperty("id_musics", musics.size() + 1);
            music.addProperty("users_id", req.user.get("id_users").getAsInt());
            music.addProperty("musics_name", req.get("musics_name"));
            music.addProperty("musics_artist", req.get("musics_artist"));
            music.addProperty("musics_duration", req.get("musics_duration"));
            music.addProperty("musics_file", "music" + (musics.size() + 1) + ".mp3");
            music.addProperty("musics_thumbnail", "avatar.png");
            b.putFile(music.get("musics_file").getAsString(), file);
            musics.add(music);
            return ok("Successfully adding music.", served(b, music));
        });
        // Whether users may choose public or private vlogs
        b.route("GET", "api/v2/vlog/checkprivatepublic", true, req -> ok("Private Public Status.", b.seed.get("vlog_private_public")));

        // A user's vlogs, newest first (others see the public ones), and the nuts their vlogs earned
        b.route("GET", "api/v2/vlog/(\\d+)", true, req -> {
            JsonObject owner = b.findUser("id_users", req.path.group(1));
            if (owner == null) return error(404, "User not found.");
            boolean own = id(owner, "id_users") == id(req.user, "id_users");
            JsonObject success = VlogRoutes.user(b, owner, req.user);
            JsonArray vlogs = new JsonArray();
            int earnings = 0;
            for (int i = b.vlogs.size() - 1; i >= 0; i--) {
                JsonObject vlog = b.vlogs.get(i);
                if (id(vlog, "users_id") != id(owner, "id_users")) continue;
                JsonObject shown = VlogRoutes.owner(b, vlog, req.user).getAsJsonObject("vlogs");
                earnings += id(shown, "total_coin");
                if (own || id(vlog, "vlogs_status") == 0) vlogs.add(shown);
            }
            success.add("vlogs", vlogs);
            success.addProperty("total_earnings", earnings);
            return ok("Vlog list by user.", success);
        });
        // Edit one's vlog: description, tags, public (0) or private (1)
        b.route("POST", "api/v2/vlog/edit/(\\d+)", true, req -> {
            JsonObject vlog = VlogRoutes.vlog(b, req.path.group(1));
            if (vlog == null) return error(404, "Vlog not found.");
            if (id(vlog, "users_id") != id(req.user, "id_users")) return error(403, "This is not your vlog.");
            if (req.get("vlogs_status") != null && !req.get("vlogs_status").matches("[01]")) return error(400, "The vlogs status must be 0 or 1.");
            vlog.addProperty("vlogs_description", req.get("vlogs_description"));
            if (req.get("vlogs_status") != null) vlog.addProperty("vlogs_status", Integer.parseInt(req.get("vlogs_status")));
            JsonArray tags = new JsonArray();
            for (String name : String.valueOf(req.get("tags")).replaceAll("[\\[\\]\"#]", "").split(",")) {
                if (name.trim().isEmpty() || name.trim().equals("null")) continue;
                JsonObject tag = new JsonObject();
                tag.addProperty("id_tags", tags.size() + 1);
                tag.addProperty("tags_name", name.trim());
                tags.add(tag);
            }
            vlog.add("tags", tags);
            return ok("Successfully editing vlog.", VlogRoutes.owner(b, vlog, req.user).getAsJsonObject("vlogs"));
        });
        // Delete one's vlog
        b.route("POST", "api/v2/vlog/delete", true, req -> {
            JsonObject vlog = VlogRoutes.vlog(b, String.valueOf(req.get("id_vlogs")));
            if (vlog == null) return error(404, "Vlog not found.");
            if (id(vlog, "users_id") != id(req.user, "id_users")) return error(403, "This is not your vlog.");
            b.vlogs.remove(vlog);
            return ok("Successfully deleting vlog.", null);
        });
        // Who subscribed to my vlogs, latest first, ended subscriptions too (subscriptions kept by SocialRoutes)
        b.route("GET", "api/v2/subscribe/history/subscribed/(\\d+)/(\\d+)", true, req -> {
            List<JsonObject> subscribers = new ArrayList<>();
            for (JsonObject each : SocialRoutes.subscriptions(b)) {
                if (id(each, "users_id_vlog") != id(req.user, "id_users")) continue;
                JsonObject row = VlogRoutes.user(b, b.findUser("id_users", each.get("users_id").getAsString()), req.user);
                row.add("log_subscribes_start", each.get("log_subscribes_start"));
                row.add("log_subscribes_end", each.get("log_subscribes_end"));
                subscribers.add(0, row);
            }
            return ok("Subscribed History.", page(subscribers, req));
        });
        // Who shared my vlogs, latest first
        b.route("GET", "api/v2/share/vlog/(\\d+)/(\\d+)", true, req -> {
            List<JsonObject> shares = new ArrayList<>();
            for (JsonObject vlog : b.vlogs) {
                if (id(vlog, "users_id") != id(req.user, "id_users")) continue;
                for (JsonElement each : vlog.getAsJsonArray("log_shares")) {
                    JsonObject share = VlogRoutes.user(b, b.findUser("id_users", each.getAsJsonObject().get("users_id").getAsString()), req.user);
                    share.addProperty("id_vlogs", id(vlog, "id_vlogs"));
                    share.addProperty("vlogs_description", vlog.get("vlogs_description").getAsString());
                    share.addProperty("content_categories_name", "vlog");
                    share.addProperty("log_shares_date", each.getAsJsonObject().get("log_shares_date").getAsString());
                    share.addProperty("log_shares_time", each.getAsJsonObject().get("log_shares_time").getAsString());
                    shares.add(0, share);
                }
            }
            return ok("Share List.", page(shares, req));
        });
    }

    /** The page of the list that path groups 1 (page, from 1) and 2 (limit) choose. */
    private static JsonArray page(List<JsonObject> list, Backend.Req req) {
        int limit = Integer.parseInt(req.path.group(2)), from = (Integer.parseInt(req.path.group(1)) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < list.size() && i < from + limit; i++) page.add(list.get(i));
        return page;
    }

    /** Copies of the tracks with their files and thumbnails as URLs. */
    private static List<JsonObject> served(Backend b, List<JsonObject> musics) {
        List<JsonObject> served = new ArrayList<>();
        for (JsonObject music : musics) served.add(served(b, music));
        return served;
    }

    /** A copy with the track's file and thumbnail as URLs. */
    private static JsonObject served(Backend b, JsonObject music) {
        JsonObject copy = music.deepCopy();
        copy.addProperty("musics_file", b.base + "files/" + music.get("musics_file").getAsString());
        copy.addProperty("musics_thumbnail", b.base + "files/" + music.get("musics_thumbnail").getAsString());
        return copy;
    }
}
