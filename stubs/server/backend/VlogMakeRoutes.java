// Part of the backend stand-in (see Backend): the ServiceApi paths of the jobs that make and manage vlogs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.error;
import static backend.Backend.ok;

class VlogMakeRoutes {

    static void register(final Backend b) {
        // The music library: the seed catalogue (one small mp3 in files/), then the tracks users add.
        final List<JsonObject> musics = new ArrayList<>();
        for (JsonElement music : b.seed.getAsJsonArray("musics")) musics.add(music.getAsJsonObject().deepCopy());

        // Music list, paged (job F12)
        b.route("GET", "api/v2/music/(\\d+)/(\\d+)", true, req -> ok("Music list.", page(b, musics, req)));
        // Music search by name or artist (job F13)
        b.route("POST", "api/v2/music/search/(\\d+)/(\\d+)", true, req -> {
            String text = String.valueOf(req.get("text_search")).trim().toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject music : musics)
                if ((music.get("musics_name").getAsString() + " " + music.get("musics_artist").getAsString()).toLowerCase().contains(text))
                    found.add(music);
            return ok("Music list.", page(b, found, req));
        });
        // A track from the user's device joins the library (job F14)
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
        // Whether users may choose public or private vlogs (jobs F14, F16)
        b.route("GET", "api/v2/vlog/checkprivatepublic", true, req -> ok("Private Public Status.", b.seed.get("vlog_private_public")));
    }

    /** The page path groups 1 (page, from 1) and 2 (limit) choose, with each track's file and thumbnail as URLs. */
    private static JsonArray page(Backend b, List<JsonObject> list, Backend.Req req) {
        int limit = Integer.parseInt(req.path.group(2)), from = (Integer.parseInt(req.path.group(1)) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < list.size() && i < from + limit; i++) page.add(served(b, list.get(i)));
        return page;
    }

    /** A copy with the track's file and thumbnail as URLs. */
    private static JsonObject served(Backend b, JsonObject music) {
        JsonObject copy = music.deepCopy();
        copy.addProperty("musics_file", b.base + "files/" + music.get("musics_file").getAsString());
        copy.addProperty("musics_thumbnail", b.base + "files/" + music.get("musics_thumbnail").getAsString());
        return copy;
    }
}
