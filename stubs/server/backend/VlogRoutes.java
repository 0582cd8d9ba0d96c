// Part of the backend stand-in (see Backend): the ServiceApi paths of the jobs that watch vlogs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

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
            b.vlogs.add(vlog);
            return ok("Successfully adding vlog.", vlog);
        });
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
