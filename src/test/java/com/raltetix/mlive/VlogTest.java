package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs F1-F10: watching vlogs that other users published through the stand-in's API. */
@RunWith(RobolectricTestRunner.class)
public class VlogTest {
    private static byte[] clip;

    /** Registers another user who publishes a two-second clip the way the app's upload does; returns that user. */
    static JsonObject vlogger(AppHost host, String phone, String description) throws Exception {
        JsonObject user = host.post("api/v2/user/login/registerguest", "users_phone=" + phone
                + "&users_password=secret1&users_first_name=Vlo&users_last_name=Gger" + phone.substring(phone.length() - 2)).getAsJsonObject("success");
        upload(host, user.get("users_token").getAsString(), description);
        return user;
    }

    /** Posts a clip to api/v2/vlog/add as net.gotev's MultipartUploadRequest does; returns the answer. */
    static JsonObject upload(AppHost host, String token, String description) throws Exception {
        if (clip == null) {
            File file = File.createTempFile("clip", ".mp4");
            new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=d=2:s=160x120:r=10",
                    "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start().waitFor();
            clip = Files.readAllBytes(file.toPath());
            file.delete();
        }
        String boundary = "vlogboundary";
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("mlive.server") + "api/v2/vlog/add").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            String[][] params = {{"id_musics", "0"}, {"vlogs_description", description}, {"tags", "[#fun, #walk]"}, {"vlogs_status", "0"}};
            for (String[] param : params)
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param[0] + "\"\r\n\r\n" + param[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"vlogs_file\"; filename=\"clip.mp4\"\r\n"
                    + "Content-Type: video/mp4\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(clip);
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void uploadKeepsClip() throws Exception {
        AppHost host = new AppHost();
        JsonObject user = vlogger(host, "+95930001", "Morning walk");
        JsonObject vlog = host.backend.vlogs.get(0);
        assertEquals("Morning walk", vlog.get("vlogs_description").getAsString());
        assertEquals(2, vlog.getAsJsonArray("tags").size());
        assertEquals(user.get("id_users").getAsInt(), vlog.get("users_id").getAsInt());
        assertEquals(clip.length, host.backend.files.get("vlog1.mp4").length);
        System.out.println(vlog + " thumb " + host.backend.files.get("vlog1.png").length);
    }
}
