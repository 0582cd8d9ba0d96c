package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs C1-C9: the home feed, the Explore tab and its lists, search; content made by other users through the API. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** A request to the stand-in as another signed-in client would make it; returns the JSON answer. */
    static JsonObject call(String method, String path, JsonObject user, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("mlive.server") + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Bearer " + user.get("users_token").getAsString());
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Registers another user (first name given) as its own client would. */
    static JsonObject user(AppHost host, String phone, String firstName, String more) throws Exception {
        return host.post("api/v2/user/login/registerguest", "users_phone=" + phone + "&users_password=secret1&users_first_name="
                + firstName + "&users_last_name=Lee&users_name=" + firstName.toLowerCase() + more).getAsJsonObject("success");
    }

    static JsonObject goLive(JsonObject user, String title) throws Exception {
        return call("POST", "api/v2/broadcast/start", user, "broadcasts_title=" + title + "&tags=" + java.net.URLEncoder.encode("[\"music\"]", "UTF-8"))
                .getAsJsonObject("success");
    }

    static String text(AppHost host, String id, int index) {
        return ((TextView) host.view(id, index)).getText().toString();
    }

    @Test
    public void homeLiveShowsLivesNewestFirst() throws Exception {
        AppHost host = new AppHost();
        host.print = true;
        goLive(user(host, "+95900001", "Aye", ""), "Morning #music");
        goLive(user(host, "+95900002", "Bo", ""), "Evening");
        host.signedIn("+95911111");
        host.launch();
        System.out.print(host.dump());
        assertEquals("Bo Lee", text(host, "tv_fullname", 0));
        assertEquals("Aye Lee", text(host, "tv_fullname", 1));
    }

    static void gift(AppHost host, JsonObject sender, JsonObject receiver, int idGift) throws Exception {
        host.backend.findUser("id_users", sender.get("id_users").getAsString()).addProperty("users_coin", 1000);
        call("POST", "api/v2/gift/sendgift", sender, "id_gifts=" + idGift + "&id_users=" + receiver.get("id_users").getAsString()
                + "&gift_amount=1&content_categories_id=1&gift_contents_id=1");
    }

    @Test
    public void explore() throws Exception {
        AppHost host = new AppHost();
        host.print = true;
        JsonObject aye = user(host, "+95900001", "Aye", ""), bo = user(host, "+95900002", "Bo", "&user_types_id=1");
        gift(host, aye, bo, 2);
        gift(host, bo, aye, 1);
        call("POST", "api/v2/user/follow", aye, "id_users=" + bo.get("id_users").getAsString());
        goLive(bo, "Official #music");
        host.signedIn("+95911111");
        host.launch();
        host.tap("layout_explore");
        host.tap("toprank_more");
        host.back();
        host.tap("nearBymore");
        host.back();
        host.tap("profileOfficialMlive");
        host.back();
        host.tap("tagMore");
        host.back();
        host.tap("searchLayout");
    }
}
