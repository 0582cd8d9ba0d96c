/*
 * Robolectric tests of following, other users' profiles, reports, blocks and subscriptions, mixing
 * app taps with raw HTTP calls to the server named by the mlive.server property. JUnit builds a
 * new instance for each test, so the constructor gives every test its own host, signed-in me and
 * registered Ann. as() sends requests as another client and returns the status together with the
 * parsed JSON body. annsProfile() reaches Ann's profile through my follower list, which makes Ann
 * a follower of me in every test that uses it. Assertions check the screen and host.backend's
 * follows and blocks sets, whose keys read follower>followed and blocker>blocked.
 */
package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Follow, other users' profiles, their followers and top fans, report, block, subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    private final AppHost host;
    /**
     * me is the user signed in on the app; ann is only registered on the server and acts through
     * as().
     */
    private final JsonObject me, ann;

    public SocialTest() throws Exception {
        host = new AppHost();
        me = host.signedIn("+95910001");
        ann = user("+95910002", "Ann", "Lee");
    }

    /** Another user, registered through the stand-in's API. */
    private JsonObject user(String phone, String first, String last) throws Exception {
        // Returns the success object of the registration answer, which carries the id_users and
        // users_token that later requests use.
        return host.post("api/v2/user/login/registerguest", "users_phone=" + phone + "&users_password=secret1&users_first_name="
                + first + "&users_last_name=" + last).getAsJsonObject("success");
    }

    /** A request another client sends with the user's token; answers {code, body}. */
    private JsonObject as(JsonObject user, String method, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("mlive.server") + path).openConnection();
        connection.setRequestMethod(method);
        // With a null user no Authorization header is sent, which followToggleRules uses to get
        // 401.
        if (user != null) connection.setRequestProperty("Authorization", "Bearer " + user.get("users_token").getAsString());
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", connection.getResponseCode());
        // For status 400 and above the body is on the error stream, and getInputStream would
        // throw. Either body must be JSON, or the parse throws.
        InputStream body = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        answer.add("body", new JsonParser().parse(new InputStreamReader(body, StandardCharsets.UTF_8)));
        return answer;
    }

    /** The subscriber submits the subscription page the app's subscribe dialog opens, as its browser would. */
    private void subscribe(JsonObject subscriber, JsonObject vlogger) throws Exception {
        // A POST with no body to subscribe/en/ followed by the subscriber id and the vlogger id;
        // only the 200 status is checked.
        HttpURLConnection page = (HttpURLConnection) new URL(System.getProperty("mlive.server") + "subscribe/en/"
                + subscriber.get("id_users") + "/" + vlogger.get("id_users")).openConnection();
        page.setRequestMethod("POST");
        assertEquals(200, page.getResponseCode());
    }

    private String message(JsonObject answer) {
        // Works only on answers whose body is an object with a message field.
        return answer.getAsJsonObject("body").get("message").getAsString();
    }

    /** Opens my profile tab, and the Play services notice it brings. */
    private void myProfile() {
        host.launch().tap("layout_profil").tap("android:button1");
    }

    private String text(String idName, int index) {
        // index picks among views that share the id; for example, the name view in the second row
        // of a list is index 1.
        return ((TextView) host.view(idName, index)).getText().toString();
    }

    /** Taps the index-th row of the list on screen (the row holding that view). */
    private void tapRow(String idName, int index) {
        ((View) host.view(idName, index).getParent().getParent()).performClick();
        // settle lets the screen that the row opens come up before the caller checks it.
        host.settle();
    }

    /** Ann follows me, so I reach her profile from my followers. */
    private void annsProfile() throws Exception {
        // Ann follows me through the API first, so she appears in my follower list, and row 0 is
        // taken to be hers.
        as(ann, "POST", "api/v2/user/follow", "id_users=" + me.get("id_users"));
        myProfile();
        host.tap("follower_layout");
        tapRow("name", 0);
        assertEquals("OtherProfileActivity", host.screen());
    }

    @Test
    public void followAndUnfollowFromProfileAndFromFollowerList() throws Exception {
        annsProfile();
        assertEquals("Follow", host.text("tv_follow"));
        // Following Ann raises her follower count from 0 to 1; unfollowing asks first and brings
        // it back to 0.
        host.tap("btn_follow");
        assertEquals("Following", host.text("tv_follow"));
        assertEquals("1", host.text("tvFollowerCount"));
        host.tap("btn_follow");
        assertEquals("Are you sure you want to unfollow?", host.text("txt_message"));
        host.tap("btn_positif");
        assertEquals("Follow", host.text("tv_follow"));
        assertEquals("0", host.text("tvFollowerCount"));
        host.back();
        // Back on my follower list, the icon on Ann's row follows her again, seen as me>ann in
        // backend.follows. A second tap plus confirmation removes that entry.
        host.tap("imgFollowStatus");
        assertTrue(host.backend.follows.contains(me.get("id_users") + ">" + ann.get("id_users")));
        host.tap("imgFollowStatus").tap("btn_positif");
        assertFalse(host.backend.follows.contains(me.get("id_users") + ">" + ann.get("id_users")));
    }

    @Test
    public void followToggleRules() throws Exception {
        // The same follow call toggles: the first call follows and the second unfollows.
        assertEquals("Follow successfully.", message(as(me, "POST", "api/v2/user/follow", "id_users=" + ann.get("id_users"))));
        JsonObject profile = as(me, "GET", "api/v2/user/profile/" + ann.get("id_users"), null).getAsJsonObject("body").getAsJsonObject("success");
        assertEquals(1, profile.get("users_follower").getAsInt());
        assertTrue(profile.get("status_following").getAsBoolean());
        assertEquals("Unfollow successfully.", message(as(me, "POST", "api/v2/user/follow", "id_users=" + ann.get("id_users"))));
        assertEquals(0, host.backend.findUser("id_users", ann.get("id_users").getAsString()).get("users_follower").getAsInt());
        // An unknown id gives 404, no token gives 401, and once Ann has blocked me the follow is
        // refused with 400.
        assertEquals(404, as(me, "POST", "api/v2/user/follow", "id_users=99").get("code").getAsInt());
        assertEquals(401, as(null, "POST", "api/v2/user/follow", "id_users=" + ann.get("id_users")).get("code").getAsInt());
        as(ann, "POST", "api/v2/user/blocked/add", "users_id_target=" + me.get("id_users"));
        assertEquals(400, as(me, "POST", "api/v2/user/follow", "id_users=" + ann.get("id_users")).get("code").getAsInt());
    }

    @Test
    public void otherProfileShowsCountsAndFans() throws Exception {
        JsonObject bob = user("+95910003", "Bob", "Khin");
        // Bob gets 100 coins in his backend record so his gift to Ann can be paid.
        host.backend.findUser("id_users", bob.get("id_users").getAsString()).addProperty("users_coin", 100);
        as(bob, "POST", "api/v2/gift/sendgift", "id_gifts=2&id_users=" + ann.get("id_users") + "&gift_amount=2&content_categories_id=1&gift_contents_id=1");
        subscribe(me, ann);
        annsProfile();
        // The toolbar name keeps a trailing space.
        assertEquals("Ann Lee ", host.text("toolbar_text"));
        // One following, since Ann follows me in annsProfile; one subscriber, from the earlier
        // subscribe; and one top fan, Bob.
        assertEquals("1", host.text("tvFollowingCount"));
        assertEquals("1", host.text("tvSubscriberCount"));
        assertEquals(1, ((RecyclerView) host.view("rvTopFans")).getAdapter().getItemCount());
        // The button row is shown here, unlike on a profile whose owner has blocked me.
        assertEquals(View.VISIBLE, host.view("lnContainerButton").getVisibility());
        host.tap("toolbar_image");
        assertEquals("HomepageActivity", host.screen());
    }

    @Test
    public void followersAndFollowingOfAUser() throws Exception {
        JsonObject bob = user("+95910003", "Bob", "Khin");
        // Bob follows Ann and Ann follows Bob, and Bob starts a broadcast, so his row shows the
        // live mark.
        as(bob, "POST", "api/v2/user/follow", "id_users=" + ann.get("id_users"));
        as(ann, "POST", "api/v2/user/follow", "id_users=" + bob.get("id_users"));
        as(bob, "POST", "api/v2/broadcast/start", "broadcasts_title=hi&tags=music");
        annsProfile();
        host.tap("rlContainerFollowerCount");
        assertEquals("FollowerActivity", host.screen());
        assertEquals("Bob Khin", host.text("name"));
        assertTrue(host.view("imgLiveStatus").isShown());
        host.back().tap("rlContainerFollowingCount");
        assertEquals("FollowingActivity", host.screen());
        // Ann follows Bob and me: Bob is row 0 and I, Test User, am row 1.
        assertEquals("Bob Khin", text("name", 0));
        assertEquals("Test User", text("name", 1));
    }

    @Test
    public void topFansRankedByNutsGiven() throws Exception {
        // Each entry is a phone, a first name and a gift amount. With gift id 2 the counts shown
        // are five per unit, so Cho's 3 gives 15 and Bob's 1 gives 5, which ranks Cho first.
        for (String[] fan : new String[][]{{"+95910003", "Bob", "1"}, {"+95910004", "Cho", "3"}}) {
            JsonObject sender = user(fan[0], fan[1], "fan");
            host.backend.findUser("id_users", sender.get("id_users").getAsString()).addProperty("users_coin", 100);
            as(sender, "POST", "api/v2/gift/sendgift", "id_gifts=2&id_users=" + ann.get("id_users") + "&gift_amount=" + fan[2]
                    + "&content_categories_id=1&gift_contents_id=1");
        }
        annsProfile();
        host.tap("image_view");
        assertEquals("TopFansMoreActivity", host.screen());
        assertEquals("Cho fan", text("name", 0));
        assertEquals("15", text("tvNutsCount", 0));
        assertEquals("5", text("tvNutsCount", 1));
    }

    @Test
    public void reportUserFromProfileThenAgainFromChat() throws Exception {
        annsProfile();
        host.tap("imgViewReportUserToolbarIcon");
        assertEquals("ReportActivity", host.screen());
        // Picks the second report reason row.
        host.tap("mainLayout", 1);
        assertEquals("Report send successfully !", text("android:message", 0));
        // Going back twice returns to Ann's profile. A second report from chat, with another
        // reason, is refused on the same day.
        host.back().back().tap("btnChat").tap("toolbarNextIcon").tap("btnReportUser").tap("mainLayout", 3).tap("btn_report_ok_dialog");
        assertEquals("You have already reported this users today.", text("android:message", 0));
        // A report sent straight through the API with these field values is answered with 422.
        JsonObject bad = as(me, "POST", "api/v2/report", "users_id_reporting=2&content_categories_id=1&report_reasons_id=9&report_contents_id=2");
        assertEquals(422, bad.get("code").getAsInt());
    }

    @Test
    public void blockUserFromChat() throws Exception {
        annsProfile();
        host.tap("btnChat");
        assertEquals("RoomChatActivity", host.screen());
        // btnBlockUser is tapped twice before me>ann is expected in backend.blocks.
        host.tap("toolbarNextIcon").tap("btnBlockUser").tap("btnBlockUser");
        assertTrue(host.backend.blocks.contains(me.get("id_users") + ">" + ann.get("id_users")));
    }

    @Test
    public void blockedUsersListAndUnblock() throws Exception {
        as(me, "POST", "api/v2/user/blocked/add", "users_id_target=" + ann.get("id_users"));
        myProfile();
        host.tap("layoutBlockedUser");
        assertEquals("Ann Lee", host.text("name"));
        host.tap("btn_unblock");
        assertEquals("Are you sure want to Unblock this User ?", host.text("txt_message"));
        host.tap("btn_positif");
        assertTrue(host.backend.blocks.isEmpty());
        // Unblocking again finds nothing and gives 404; blocking myself is refused with 400.
        assertEquals(404, as(me, "POST", "api/v2/user/blocked/delete", "users_id_target=" + ann.get("id_users")).get("code").getAsInt());
        assertEquals(400, as(me, "POST", "api/v2/user/blocked/add", "users_id_target=" + me.get("id_users")).get("code").getAsInt());
    }

    @Test
    public void blockedProfileHasNoButtons() throws Exception {
        as(ann, "POST", "api/v2/user/follow", "id_users=" + me.get("id_users"));
        as(ann, "POST", "api/v2/user/blocked/add", "users_id_target=" + me.get("id_users"));
        myProfile();
        host.tap("follower_layout");
        tapRow("name", 0);
        assertEquals(View.GONE, host.current().findViewById(R.id.lnContainerButton).getVisibility());
    }

    @Test
    public void mySubscriptionsBothWays() throws Exception {
        JsonObject bob = user("+95910003", "Bob", "Khin");
        subscribe(me, ann);
        // Subscribing to Ann twice must still give one row, since the two lists together hold only
        // two.
        subscribe(me, ann);
        subscribe(bob, me);
        myProfile();
        host.tap("layoutSubscribeVlog");
        assertEquals("ActivitySubscribeList", host.screen());
        assertEquals("Ann Lee", host.text("name"));
        assertEquals("Bob Khin", text("name", 1));
        // Adds the shown rows of both lists: my subscription to Ann and Bob's subscription to me.
        assertEquals(2, ((RecyclerView) host.view("recyclerView", 0)).getChildCount() + ((RecyclerView) host.view("recyclerView", 1)).getChildCount());
        // On the subscriber tab Bob is still at index 1 of the name views.
        host.tap("layout_subscriber");
        assertEquals("Bob Khin", text("name", 1));
    }
}
