/*
 * Robolectric tests of a viewer watching a live that another user started. Each test builds an
 * AppHost and signs in a viewer, then makes a LiveRoom whose broadcaster registers and starts the
 * live through the host's API. It launches the app, enters the room, acts there, and checks the
 * screen, the backend's records (viewers, coins, follows, blocks, gifts) and the messages the
 * relay saw published. The fields are set by watch or by the test itself, so each test must set
 * them before use. Messages from other phones in the room arrive through LiveRoom.publish, which
 * also runs the looper so the app can show them.
 */
package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Watching a live that another user started through the stand-in's API. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private AppHost host;
    /**
     * The backend's own record of the viewer: coins set here are what the app's requests see, and
     * later reads show what the backend changed.
     */
    private JsonObject me;
    private LiveRoom room;

    /** A signed-in viewer with that many nuts taps the live of another user on the home screen. */
    private void watch(int nuts) throws Exception {
        host = new AppHost();
        me = host.backend.findUser("id_users", host.signedIn("+95930000001").get("id_users").getAsString());
        // The coins are set before the live starts and the app launches, so the first screens
        // already load this balance.
        me.addProperty("users_coin", nuts);
        room = new LiveRoom(host, "+95930000002", "Evening");
        host.launch();
        room.enter(host);
    }

    /** The ids of the live's viewers in the stand-in. */
    private String viewers() {
        // The broadcasts list is indexed from 0 while ids count from 1, so a live with id 1 is
        // read at index 0.
        return host.backend.broadcasts.get(room.live.get("id_broadcasts").getAsInt() - 1).get("viewer_ids").toString();
    }

    @Test
    public void joinAndWatch() throws Exception {
        watch(0);
        assertEquals("ExoPlayerActivity", host.screen());
        // The player is started on the HLS playlist at the local port 1935, named by the live's
        // hash.
        assertEquals("http://127.0.0.1:1935/live/" + room.live.get("broadcasts_hash").getAsString() + "/playlist.m3u8",
                host.current().getIntent().getDataString());
        assertEquals("Mya Host", host.text("tv_broadcaster_name"));
        // The viewer count reads "+1" once this viewer has joined, matching the single id in
        // viewer_ids below.
        assertEquals("+1", host.text("tv_viewer_count"));
        assertEquals("[" + me.get("id_users") + "]", viewers());
        assertFalse(host.current().findViewById(R.id.broadcaster_profile_layout).isShown()); // the player is ready
    }

    /** The video plays again when the viewer comes back to the room from the recharge screen. */
    @Test
    public void videoPlaysAgainAfterRecharge() throws Exception {
        watch(0);
        host.tap("gift_box");
        host.tap("btn_recharge");
        assertEquals("NewNutsActivity", host.screen());
        // Logs already written are counted so that skip(states) checks only the player states
        // logged after coming back.
        int states = org.robolectric.shadows.ShadowLog.getLogsForTag("PlayerState : ").size();
        host.back();
        assertEquals("ExoPlayerActivity", host.screen());
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("PlayerState : ").stream().skip(states)
                .anyMatch(log -> log.msg.endsWith("playbackState=ready")));
    }

    /** Watching a live when the playlist can't be had: the live ends after the app found it on, before its playlist is loaded. */
    @Test
    public void joinWithoutPlaylistOffersExit() throws Exception {
        // The room is entered by hand instead of through watch, so the live can be ended while the
        // player screen opens.
        host = new AppHost();
        host.signedIn("+95930000001");
        room = new LiveRoom(host, "+95930000002", "Evening");
        host.launch();
        // A bare performClick followed by zero-length runs stops as soon as the player screen is
        // current, before the playlist can load.
        host.view("broadcaster_image").performClick();
        while (!host.screen().equals("ExoPlayerActivity")) host.run(0);
        // The live is ended with the broadcaster's token, as the broadcaster's phone would end it.
        host.post("api/v2/broadcast/end", "broadcasts_hash=" + room.live.get("broadcasts_hash").getAsString(), room.token());
        host.settle();
        assertEquals("Sorry, we are trying to re-connect to your broadcaster", host.text("txt_message"));
        host.tap("btn_negative");
        assertEquals("LiveEndedActivity", host.screen());
    }

    @Test
    public void commentsAndHeartsReachTheRoom() throws Exception {
        watch(0);
        host.type("streaming_comment_edt", "Hello host");
        host.tap("post_btn");
        // The app shows the viewer's own comment under the signed-in name, Test.
        assertTrue(host.dump().contains("\"Test: Hello host\""));
        room.publish(host, "{\"type\":\"comment\",\"sender\":{\"name\":\"Aung\",\"id\":9,\"avatar\":\"" + host.backend.base + "files/avatar.png\"},\"text\":\"Hi all\"}");
        assertTrue(host.dump().contains("\"Aung: Hi all\""));
        host.tap("parent_layout", 1);
        assertTrue(host.relay.published(room.id()).toString().contains("\"type\":\"heart\""));
    }

    @Test
    public void giftMovesNutsToTheBroadcaster() throws Exception {
        // With 30 coins, sending the gift at position 1 leaves 29 and gives the broadcaster 1, as
        // the three checks below trace.
        watch(30);
        host.tap("gift_box");
        host.tap("background_layout", 1);
        host.tap("btn_send");
        assertEquals(29, me.get("users_coin").getAsInt());
        assertEquals(1, host.backend.findUser("id_users", room.id()).get("users_coin").getAsInt());
        assertEquals("1", host.text("tv_coin_count"));
        assertTrue(host.relay.published(room.id()).toString().contains("\"item_name\":\"Heart\""));
    }

    @Test
    public void tooFewNutsGivesRechargePrompt() throws Exception {
        watch(0);
        host.tap("gift_box");
        // With zero coins the send is refused before any request, so the backend holds no gift.
        host.tap("background_layout", 1);
        host.tap("btn_send");
        assertEquals("Recharge your nuts ?", host.text("txt_message"));
        assertTrue(host.backend.gifts.isEmpty());
    }

    @Test
    public void topFansRankByNutsSent() throws Exception {
        watch(30);
        host.tap("gift_box");
        // The gift at position 2 is sent, and the top fans list then shows 5 coins given by this
        // viewer.
        host.tap("background_layout", 2);
        host.tap("btn_send");
        host.tap("coin_layout");
        assertEquals("5", host.text("txt_nut_given"));
        host.back(); // Data keeps the fans dialog in a static field, which outlives this test's activity
    }

    @Test
    public void profileCardFollowsAndHidesOnOwnCard() throws Exception {
        watch(0);
        host.tap("iv_broadcaster_avatar");
        assertEquals("Mya Host", host.text("txt_full_name"));
        host.tap("btn_follow");
        assertEquals("Following", host.text("tv_follow"));
        // Follows are kept as "follower>followed" id pairs.
        assertTrue(host.backend.follows.contains(me.get("id_users").getAsString() + ">" + room.id()));
        host.back();
        // On the viewer's own card the follow and report buttons are not shown.
        host.tap("viewer_avatar");
        assertEquals("Test User", host.text("txt_full_name"));
        assertFalse(host.dialog().findViewById(R.id.btn_follow).isShown());
        assertFalse(host.dialog().findViewById(R.id.btn_report).isShown());
    }

    @Test
    public void leaveTheRoom() throws Exception {
        watch(0);
        host.tap("img_btn_close");
        host.tap("btn_positif");
        assertEquals("LiveEndedActivity", host.screen());
        // Leaving takes the viewer out of the live's viewer ids, which leaves an empty list.
        assertEquals("[]", viewers());
        assertTrue(host.relay.published(room.id()).toString().contains("\"type\":\"disconnected\""));
    }

    @Test
    public void hostEndingTheLiveEndsTheRoom() throws Exception {
        watch(0);
        // The live is ended on the server first, then the room gets the closed message that the
        // app reacts to.
        host.post("api/v2/broadcast/end", "broadcasts_hash=" + room.live.get("broadcasts_hash").getAsString(), room.token());
        room.publish(host, "{\"type\":\"closed\",\"sender\":{\"name\":\"Mya\",\"id\":" + room.id() + ",\"avatar\":\"" + host.backend.base + "files/avatar.png\"},\"text\":\"Become a fans\"}");
        assertEquals("Current stream has ended.", host.text("txt_message"));
        host.tap("btn_positif");
        assertEquals("LiveEndedActivity", host.screen());
    }

    /** The message of the alert the app showed last (the report result is shown on the app's context). */
    private static String lastAlert() {
        // Reads the newest dialog from Robolectric, since the report result is not in the room's
        // own views.
        android.app.Dialog alert = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return ((android.widget.TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    private void reportTheBroadcaster() {
        host.tap("imgButtonReportLive");
        host.tap("btnReportUser");
        host.tap("mainLayout", 1);
        host.tap("btn_report_ok_dialog");
    }

    @Test
    public void reportOnceADayAndBlock() throws Exception {
        watch(0);
        reportTheBroadcaster();
        // The second report on the same day is refused with its own message.
        assertEquals("Report send successfully !", lastAlert());
        reportTheBroadcaster();
        assertEquals("You have already reported this users today.", lastAlert());
        host.tap("imgButtonReportLive");
        host.tap("btnBlockUser");
        host.tap("btnBlockUser");
        // Blocks are kept as "blocker>blocked" id pairs.
        assertTrue(host.backend.blocks.contains(me.get("id_users").getAsString() + ">" + room.id()));
    }

    @Test
    public void roomMessagesAreReadByType() throws Exception {
        watch(0);
        String sender = "\"sender\":{\"name\":\"Aung\",\"id\":9,\"avatar\":\"" + host.backend.base + "files/avatar.png\"}";
        // A comment without a sender and a message of an unknown type are both dropped; only the
        // known types with a sender are shown.
        room.publish(host, "{\"type\":\"comment\",\"text\":\"No sender\"}");
        room.publish(host, "{\"type\":\"shout\"," + sender + ",\"text\":\"Unknown type\"}");
        room.publish(host, "{\"type\":\"follow\"," + sender + ",\"text\":\"has become a Follower \"}");
        room.publish(host, "{\"type\":\"like\"," + sender + ",\"item_count\":\"2\",\"item_name\":\"Rose\",\"item_image\":\""
                + host.backend.base + "files/gift.png\",\"broadcaster_coin\":10}");
        String screen = host.dump();
        assertFalse(screen.contains("No sender") || screen.contains("Unknown type"));
        assertTrue(screen.contains("\"Aung: has become a Follower \""));
        // A gift message sets the coin count to its broadcaster_coin value, 10 here.
        assertEquals("10", host.text("tv_coin_count"));
    }

    @Test
    public void shareTheLive() throws Exception {
        watch(0);
        host.view("share_img").performClick();
        // The chooser intent is peeked before settling, so it is read as started by this click.
        Intent chooser = shadowOf(host.app).peekNextStartedActivity();
        host.settle(); // lets ButterKnife's click debounce (static) open again
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text starts with the broadcaster's full name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Mya Host video chat room"));
    }
}
