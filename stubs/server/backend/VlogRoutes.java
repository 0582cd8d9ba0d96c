// Part of the backend stand-in (see Backend): the ServiceApi paths of the jobs that watch vlogs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.error;
import static backend.Backend.id;
import static backend.Backend.ok;

class VlogRoutes {

    static void register(final Backend b) {
        // The upload (net.gotev multipart): the file is kept and served; the vlog starts with no views, likes or comments.
        b.route("POST", "api/v2/vlog/add", true, req -> {
            byte[] file = req.files.get("vlogs_file");
            if (file == null || file.length == 0) return error(400, "The vlogs file field is required.");
            int idVlogs = b.vlogs.size() + 1;
            JsonObject vlog = new JsonObject();
            vlog.addProperty("id_vlogs", idVlogs);
            vlog.addProperty("users_id", id(req.user, "id_users"));
            vlog.addProperty("id_musics", req.get("id_musics") == null ? 0 : Integer.parseInt(req.get("id_musics")));
            vlog.addProperty("vlogs_description", req.get("vlogs_description"));
            vlog.addProperty("vlogs_status", req.get("vlogs_status") == null ? 0 : Integer.parseInt(req.get("vlogs_status")));
            // tags arrive as a list's text, e.g. [#fun, #travel] or ["fun"]
            JsonArray tags = new JsonArray();
            for (String name : String.valueOf(req.get("tags")).replaceAll("[\\[\\]\"#]", "").split(",")) {
                if (name.trim().isEmpty() || name.trim().equals("null")) continue;
                JsonObject tag = new JsonObject();
                tag.addProperty("id_tags", tags.size() + 1);
                tag.addProperty("tags_name", name.trim());
                tags.add(tag);
            }
            vlog.add("tags", tags);
            vlog.addProperty("vlogs_url", b.putFile("vlog" + idVlogs + ".mp4", file));
            vlog.addProperty("vlogs_thumbnail", b.putFile("vlog" + idVlogs + ".png", thumbnail(file)));
            Date now = new Date();
            vlog.addProperty("vlogs_date", new SimpleDateFormat("yyyy-MM-dd").format(now));
            vlog.addProperty("vlogs_time", new SimpleDateFormat("HH:mm:ss").format(now));
            vlog.addProperty("vlogs_total_view", 0);
            vlog.addProperty("vlogs_total_like", 0);
            vlog.addProperty("vlogs_total_comment", 0);
            // who liked it (user ids) and who shared it when: read by the like, list and share routes
            vlog.add("likes", new JsonArray());
            vlog.add("log_shares", new JsonArray());
            b.vlogs.add(vlog);
            return ok("Successfully adding vlog.", vlog);
        });

        // The feed: public vlogs and one's own, newest first, a page at a time.
        b.route("GET", "api/v2/vlog/(\\d+)/(\\d+)", true, req -> {
            int page = Integer.parseInt(req.path.group(1)), limit = Integer.parseInt(req.path.group(2));
            List<JsonObject> shown = new ArrayList<>();
            for (int i = b.vlogs.size() - 1; i >= 0; i--)
                if (id(b.vlogs.get(i), "vlogs_status") == 0 || id(b.vlogs.get(i), "users_id") == id(req.user, "id_users")) shown.add(b.vlogs.get(i));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(shown.size(), page * limit); i++) {
                JsonObject item = owner(b, shown.get(i), req.user);
                item.getAsJsonObject("vlogs").addProperty("total_gift_coin", item.getAsJsonObject("vlogs").get("total_coin").getAsInt());
                list.add(item);
            }
            return ok("Vlog list.", list);
        });

        // One vlog with its owner; each look counts a view. The vlog id finds it (the list of another user's
        // vlogs asks with the viewer's own id); the answer names the real owner.
        b.route("GET", "api/v2/vlog/detail/(\\d+)/(\\d+)", true, req -> {
            JsonObject vlog = vlog(b, req.path.group(2));
            if (vlog == null) return error(404, "Vlog not found.");
            vlog.addProperty("vlogs_total_view", id(vlog, "vlogs_total_view") + 1);
            return ok("Detail vlog.", owner(b, vlog, req.user));
        });

        // Like toggles: a second call takes the like back.
        b.route("POST", "api/v2/vlog/reaction/likeorunlike/(\\d+)", true, req -> {
            JsonObject vlog = vlog(b, req.path.group(1));
            if (vlog == null) return error(404, "Vlog not found.");
            JsonArray likes = vlog.getAsJsonArray("likes");
            JsonPrimitive me = new JsonPrimitive(id(req.user, "id_users"));
            boolean like = !likes.contains(me);
            if (like) likes.add(me);
            else likes.remove(me);
            vlog.addProperty("vlogs_total_like", likes.size());
            JsonObject success = new JsonObject();
            success.addProperty("vlogs_id", id(vlog, "id_vlogs"));
            success.addProperty("users_id", id(req.user, "id_users"));
            success.addProperty("status_like", like);
            success.addProperty("total_like", likes.size());
            return ok(like ? "Successfully like vlog." : "Successfully unlike vlog.", success);
        });

        // Comments: id_vlog_comments 0 starts a comment, a comment's id replies to it; one deletes only one's own.
        final List<JsonObject> comments = new ArrayList<>();
        b.route("POST", "api/v2/vlog/comment/add/(\\d+)", true, req -> {
            JsonObject vlog = vlog(b, req.path.group(1));
            if (vlog == null) return error(404, "Vlog not found.");
            String message = req.get("vlog_comments_message");
            if (message == null || message.trim().isEmpty()) return error(400, "The vlog comments message field is required.");
            int parent = req.get("id_vlog_comments") == null ? 0 : Integer.parseInt(req.get("id_vlog_comments"));
            if (parent != 0 && comment(comments, id(vlog, "id_vlogs"), parent, 0) == null) return error(404, "Comment not found.");
            JsonObject comment = new JsonObject();
            comment.addProperty("id_vlog_comments", comments.size() + 1);
            comment.addProperty("vlog_comments_id", parent);
            comment.addProperty("id_vlogs", id(vlog, "id_vlogs"));
            comment.addProperty("id_users", id(req.user, "id_users"));
            comment.addProperty("vlog_comments_message", message);
            Date now = new Date();
            comment.addProperty("vlog_comments_date", new SimpleDateFormat("yyyy-MM-dd").format(now));
            comment.addProperty("vlog_comments_time", new SimpleDateFormat("HH:mm:ss").format(now));
            comments.add(comment);
            vlog.addProperty("vlogs_total_comment", id(vlog, "vlogs_total_comment") + 1);
            return ok("Successfully adding comment.", comment);
        });
        b.route("GET", "api/v2/vlog/comment/(\\d+)/(\\d+)/(\\d+)", true, req -> {
            JsonArray list = comments(b, comments, Integer.parseInt(req.path.group(1)));
            int page = Integer.parseInt(req.path.group(2)), limit = Integer.parseInt(req.path.group(3));
            JsonArray shown = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) shown.add(list.get(i));
            return ok("Vlog comment list.", shown);
        });
        b.route("POST", "api/v2/vlog/comment/delete/(\\d+)", true, req -> {
            JsonObject vlog = vlog(b, req.path.group(1));
            JsonObject comment = vlog == null ? null : comment(comments, id(vlog, "id_vlogs"), Integer.parseInt(req.get("id_vlog_comments")), -1);
            if (comment == null) return error(404, "Comment not found.");
            if (id(comment, "id_users") != id(req.user, "id_users")) return error(403, "You can only delete your own comment.");
            int before = comments.size();
            comments.removeIf(each -> each == comment || id(each, "vlog_comments_id") == id(comment, "id_vlog_comments"));
            vlog.addProperty("vlogs_total_comment", id(vlog, "vlogs_total_comment") - (before - comments.size()));
            return ok("Successfully deleting comment.", comments(b, comments, id(vlog, "id_vlogs")));
        });

        // Top gifters: the vlog's gifts (content category 2) summed by sender, most coins first.
        b.route("GET", "api/v2/vlog/topgifter/(\\d+)/(\\d+)/(\\d+)", true, req -> {
            Map<Integer, Integer> coins = new LinkedHashMap<>();
            for (JsonObject gift : b.gifts)
                if (gift.get("content_categories_id").getAsString().equals("2") && gift.get("gift_contents_id").getAsString().equals(req.path.group(1))) {
                    coins.merge(id(gift, "users_id_sender"), id(gift, "gifts_coin"), Integer::sum);
                }
            List<Integer> senders = new ArrayList<>(coins.keySet());
            senders.sort((x, y) -> coins.get(y) - coins.get(x));
            int page = Integer.parseInt(req.path.group(2)), limit = Integer.parseInt(req.path.group(3));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(senders.size(), page * limit); i++) {
                JsonObject gifter = user(b, b.findUser("id_users", String.valueOf(senders.get(i))), req.user);
                gifter.addProperty("id_vlogs", req.path.group(1));
                // the players list each gifter's users_coin as the nuts given to this vlog
                gifter.addProperty("users_coin", coins.get(senders.get(i)));
                gifter.addProperty("total_coin", coins.get(senders.get(i)));
                gifter.addProperty("total_gift", coins.get(senders.get(i)));
                list.add(gifter);
            }
            return ok("Top gifter list.", list);
        });

        // A share of a vlog (content category 2) is logged on the vlog.
        b.route("POST", "api/v2/share", true, req -> {
            JsonObject vlog = "2".equals(req.get("id_content_categories")) ? vlog(b, req.get("id_contents")) : null;
            if (vlog == null) return error(404, "Content not found.");
            JsonObject share = new JsonObject();
            share.addProperty("users_id", id(req.user, "id_users"));
            Date now = new Date();
            share.addProperty("log_shares_date", new SimpleDateFormat("yyyy-MM-dd").format(now));
            share.addProperty("log_shares_time", new SimpleDateFormat("HH:mm:ss").format(now));
            vlog.getAsJsonArray("log_shares").add(share);
            return ok("Data successfully added.", share);
        });

        // Subscriptions are bought on the subscription web page (SocialRoutes keeps them).
        b.route("GET", "api/v2/subscribe/check/(\\d+)", true, req -> {
            JsonObject vlogger = b.findUser("id_users", req.path.group(1));
            if (vlogger == null) return error(404, "User not found.");
            JsonObject success = new JsonObject();
            success.addProperty("status_subscribe", SocialRoutes.subscribed(b, id(req.user, "id_users"), id(vlogger, "id_users")));
            return ok("Check subscribe.", success);
        });
    }

    static JsonObject vlog(Backend b, String idVlogs) {
        for (JsonObject vlog : b.vlogs)
            if (vlog.get("id_vlogs").getAsString().equals(idVlogs)) return vlog;
        return null;
    }

    /** A user as another user sees them: no token, whether the viewer follows them. */
    static JsonObject user(Backend b, JsonObject user, JsonObject viewer) {
        JsonObject shown = user.deepCopy();
        shown.remove("users_token");
        shown.addProperty("status_following", b.follows.contains(id(viewer, "id_users") + ">" + id(user, "id_users")));
        return shown;
    }

    /** The vlog's owner with the vlog under "vlogs": whether the viewer likes it, and the nuts it was given. */
    static JsonObject owner(Backend b, JsonObject vlog, JsonObject viewer) {
        JsonObject shown = user(b, b.findUser("id_users", vlog.get("users_id").getAsString()), viewer);
        JsonObject item = vlog.deepCopy();
        item.remove("likes");
        item.remove("log_shares");
        item.addProperty("vlogs_status_like", vlog.getAsJsonArray("likes").contains(new JsonPrimitive(id(viewer, "id_users"))));
        // gifts are counted in nuts, as gift/sendgift's total_gift does
        int coins = 0;
        for (JsonObject gift : b.gifts)
            if (gift.get("content_categories_id").getAsString().equals("2") && gift.get("gift_contents_id").getAsString().equals(vlog.get("id_vlogs").getAsString()))
                coins += id(gift, "gifts_coin");
        item.addProperty("total_gift", coins);
        item.addProperty("total_coin", coins);
        shown.add("vlogs", item);
        return shown;
    }

    /** The comment with that id on the vlog whose parent is the given one (-1: any). */
    static JsonObject comment(List<JsonObject> comments, int idVlogs, int idComment, int parent) {
        for (JsonObject comment : comments)
            if (id(comment, "id_vlogs") == idVlogs && id(comment, "id_vlog_comments") == idComment
                    && (parent < 0 || id(comment, "vlog_comments_id") == parent)) return comment;
        return null;
    }

    /** The vlog's comments, newest first, each with its writer and its replies (oldest first) under sub_comment. */
    static JsonArray comments(Backend b, List<JsonObject> comments, int idVlogs) {
        JsonArray list = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject comment = comments.get(i);
            if (id(comment, "id_vlogs") != idVlogs || id(comment, "vlog_comments_id") != 0) continue;
            JsonObject shown = written(b, comment);
            JsonArray replies = new JsonArray();
            for (JsonObject reply : comments)
                if (id(reply, "vlog_comments_id") == id(comment, "id_vlog_comments")) replies.add(written(b, reply));
            shown.add("sub_comment", replies);
            list.add(shown);
        }
        return list;
    }

    private static JsonObject written(Backend b, JsonObject comment) {
        JsonObject shown = comment.deepCopy();
        JsonObject user = b.findUser("id_users", comment.get("id_users").getAsString());
        for (String field : new String[]{"users_avatar", "users_name", "users_first_name", "users_last_name"})
            if (user.has(field)) shown.add(field, user.get(field));
        return shown;
    }

    /** The first frame of the clip as a PNG (by Debian's ffmpeg), or the placeholder image when it has none. */
    private static byte[] thumbnail(byte[] video) throws Exception {
        File in = File.createTempFile("vlog", ".mp4"), out = File.createTempFile("vlog", ".png");
        try {
            Files.write(in.toPath(), video);
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-i", in.getPath(), "-frames:v", "1", out.getPath())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (ffmpeg.waitFor() == 0 && out.length() > 0) return Files.readAllBytes(out.toPath());
            return Files.readAllBytes(new File("stubs/server/files/avatar.png").toPath());
        } finally {
            in.delete();
            out.delete();
        }
    }
}
