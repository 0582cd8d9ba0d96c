/*
 * Tests the broadcaster's side of a live: a signed-in user opens the live form from home, titles
 * it and lands on the streaming screen. The backend's broadcast records, stored preferences and
 * PubNub relay traffic are then checked. A second phone is simulated without a second app: it
 * registers and joins through the backend's HTTP API, and its room messages are published to the
 * relay on the host's channel. openLiveForm sets host and me, so every other helper needs it
 * called first.
 */
package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.raltetix.mlive.stream.callback.OnMessageCallback;
import com.raltetix.mlive.stream.message.PubnubMessage;
import com.raltetix.mlive.stream.message.PubnubMessageHandler;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Going live from the home screen, hosting, ending. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
    /**
     * Both fields are set by openLiveForm in each test; live() and publish read them.
     */
    private AppHost host;
    private JsonObject me;

    /** A signed-in user on the home screen opens the live button's set-up form. */
    private void openLiveForm() throws Exception {
        host = new AppHost();
        // me is the backend's own record, looked up by id; coverPhotoThroughCropper reads
        // users_avatar from it after the upload.
        me = host.backend.findUser("id_users", host.signedIn("+95940000001").get("id_users").getAsString());
        host.launch();
        host.tap("btn_start");
        host.tap("btn_live");
    }

    private void goLive() throws Exception {
        openLiveForm();
        // The two hashtags are what startALiveFromHome expects back as the tags music and live.
        host.type("create_stream_title", "Evening #music #live");
        host.tap("create_stream_btn");
    }

    private JsonObject live() {
        // Each test creates at most one broadcast, so index 0 is this test's live.
        return host.backend.broadcasts.get(0);
    }

    /** Another phone joins the live through the stand-in's API and says so in the room. */
    private void viewerJoins() throws Exception {
        JsonObject viewer = host.post("api/v2/user/login/registerguest", "users_phone=95940000002&users_password=secret1"
                + "&users_first_name=Aung&users_last_name=Ko").getAsJsonObject("success");
        HttpURLConnection connection = (HttpURLConnection) new URL(host.backend.base + "api/v2/broadcast/viewer/start/"
                + live().get("id_broadcasts")).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + viewer.get("users_token").getAsString());
        // 200 means the backend accepted the viewer into this broadcast.
        assertEquals(200, connection.getResponseCode());
        // Shared sender fragment for the three messages; the id is inserted as the JSON element
        // the backend returned.
        String sender = "\"sender\":{\"name\":\"Aung\",\"id\":" + viewer.get("id_users") + ",\"avatar\":\"" + host.backend.base + "files/avatar.png\"}";
        publish("{\"type\":\"connected\"," + sender + ",\"text\":\"\"}");
        publish("{\"type\":\"comment\"," + sender + ",\"text\":\"Hi host\"}");
        // The gift carries broadcaster_coin 5, which hostSeesViewersCommentsAndGifts expects as
        // the host's coin count.
        publish("{\"type\":\"like\"," + sender + ",\"item_count\":\"1\",\"item_name\":\"Rose\",\"item_image\":\""
                + host.backend.base + "files/gift.png\",\"broadcaster_coin\":5}");
    }

    private void publish(String json) throws Exception {
        // The channel is the host's user id. URLEncoder turns spaces into +, which a URL path does
        // not read as a space, so they become %20, e.g. "Hi host" becomes "Hi%20host".
        HttpURLConnection connection = (HttpURLConnection) new URL("https://" + System.getProperty("mlive.pubnub") + "/publish/key/key/0/"
                + me.get("id_users") + "/0/" + java.net.URLEncoder.encode(json, "UTF-8").replace("+", "%20")).openConnection();
        assertEquals(200, connection.getResponseCode());
        // Gives the app a second to receive the message before the next one is sent.
        host.run(1);
    }

    @Test
    public void startALiveFromHome() throws Exception {
        goLive();
        assertEquals("OpenGlRtspActivity", host.screen());
        assertEquals("Test User", host.text("tv_broadcaster_name"));
        assertEquals(1, live().get("broadcasts_status").getAsInt());
        // Accepts the tags with or without quotes and spaces, e.g. ["music", "live"] or
        // [music,live].
        assertTrue(live().get("tags").getAsString().matches("\\[\"?music\"?, ?\"?live\"?\\]"));
        // The app keeps the live's hash under the key broadcash_hash.
        assertEquals(live().get("broadcasts_hash").getAsString(), host.app.getSharedPreferences("User", Context.MODE_PRIVATE).getString("broadcash_hash", null));
    }

    @Test
    public void coverPhotoThroughCropper() throws Exception {
        openLiveForm();
        host.tap("cover_img_layout");
        WalletHost.pickImage(host, "src/main/res/drawable/box.png");
        assertEquals("OpenGlRtspActivity", host.screen());
        assertTrue(!me.get("users_avatar").getAsString().endsWith("files/avatar.png"));
    }

    @Test
    public void emptyTitleStartsNothing() throws Exception {
        openLiveForm();
        host.tap("create_stream_btn");
        assertEquals("", host.text("create_stream_title"));
        // With an empty title, no broadcast may reach the backend.
        assertTrue(host.backend.broadcasts.isEmpty());
    }

    @Test
    public void unreachableServerLetsTheTitleBeSentAgain() throws Exception {
        openLiveForm();
        host.type("create_stream_title", "Evening #music");
        // The backend is stopped after the title is typed, so only the start request fails.
        host.backend.stop(); // the server can't be reached
        host.tap("create_stream_btn");
        assertEquals(host.app.getString(R.string.no_internet_connection), host.text("android:message"));
        host.tap("android:button1");
        // After the alert is dismissed, the title field must be enabled again so the title can be
        // sent again.
        assertTrue(host.view("create_stream_title").isEnabled());
    }

    @Test
    public void cameraChangeReachesViewers() throws Exception {
        final Object[] front = {null};
        OnMessageCallback viewer = (OnMessageCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{OnMessageCallback.class},
                (proxy, method, args) -> method.getName().equals("onChangeCamera") ? front[0] = args[0] : null);
        new PubnubMessageHandler(viewer).successCallback("1", PubnubMessage.generateChangeCamera(false));
        assertEquals(false, front[0]);
    }

    @Test
    public void hostSeesViewersCommentsAndGifts() throws Exception {
        goLive();
        viewerJoins();
        // Lets the room's messages and counters reach the host's screen.
        host.run(11);
        // Comments show as "name: text" rows without a single id, so the screen dump is searched.
        assertTrue(host.dump().contains("\"Aung: Hi host\""));
        assertEquals("5", host.text("tv_coin_count"));
        assertEquals("+1", host.text("tv_viewer_count"));
        host.view("share_img_streamer").performClick();
        // Sharing starts a chooser, and the shared text is in the intent it wraps.
        Intent share = shadowOf(host.app).peekNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        host.settle(); // lets ButterKnife's click debounce (static) open again
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://live-app.example/"));
        host.tap("sender_profile"); // the viewer's comment: its card, then report it
        assertEquals("Aung Ko", host.text("txt_full_name"));
        host.tap("btn_report");
        host.tap("mainLayout", 0);
        host.tap("btn_report_ok_dialog");
        android.app.Dialog alert = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Reads the latest dialog directly rather than through host.dialog().
        assertEquals("Report send successfully !", ((android.widget.TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void endTheLive() throws Exception {
        goLive();
        viewerJoins();
        host.tap("img_btn_close");
        assertEquals("OnLiveEndedActivity", host.screen());
        assertEquals(0, live().get("broadcasts_status").getAsInt());
        // The summary counts the one viewer and shows 0 nuts, even though the gift carried 5
        // coins.
        assertEquals("1 viewers, 0 nuts received", host.text("live_summary"));
        // The relay must have published a "closed" message on the host's channel.
        assertTrue(host.relay.published(me.get("id_users").getAsString()).toString().contains("\"type\":\"closed\""));
    }

    @Test
    public void endingTheLiveLogsOneStop() throws Exception {
        goLive();
        host.tap("img_btn_close");
        int stops = 0;
        // Activity logs with activities_id "11" are counted, and ending the live must write
        // exactly one.
        for (JsonObject log : host.backend.activities) if (log.get("activities_id").getAsString().equals("11")) stops++;
        assertEquals(1, stops);
    }
}
