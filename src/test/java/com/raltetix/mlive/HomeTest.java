/*
 * Tests the home feed, the Explore tab and its lists, and user search under Robolectric. Static
 * helpers register users, start and end lives, send gifts, follow, read view texts and trigger
 * pull-to-refresh. Each test makes its own AppHost and creates its content first. Only then does
 * it sign in a separate viewer and launch, so the screens load what was created.
 */
package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home feed, the Explore tab and its lists, search; the content is made by other users through the API. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** A request to the stand-in as another signed-in client makes it; returns the JSON answer. */
    static JsonObject call(String path, JsonObject user, String form) throws Exception {
        // Always a form POST: setting doOutput makes HttpURLConnection send POST. An error status
        // throws from getInputStream, so a failing request fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("mlive.server") + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + user.get("users_token").getAsString());
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Another user, registered by its own client; "more" adds form fields (e.g. &user_types_id=1, official). */
    static JsonObject user(AppHost host, String firstName, String more) throws Exception {
        // The phone number is built from the first name's hashCode, so the same name always gives
        // the same number.
        return host.post("api/v2/user/login/registerguest", "users_phone=+9590" + firstName.hashCode() + "&users_password=secret1&users_first_name="
                + firstName + "&users_last_name=Lee&users_name=" + firstName.toLowerCase() + more).getAsJsonObject("success");
    }

    static JsonObject goLive(JsonObject user, String title, String tags) throws Exception {
        // tags is JSON array text, URL-encoded so its quotes and brackets survive the form; the
        // answer's success object carries the broadcasts_hash that ending the live needs.
        return call("api/v2/broadcast/start", user, "broadcasts_title=" + title + "&tags=" + URLEncoder.encode(tags, "UTF-8")).getAsJsonObject("success");
    }

    /** The sender, given a balance on the stand-in (recharge is the payment service's web page, not an API), sends a gift worth its price. */
    static void gift(AppHost host, JsonObject sender, JsonObject receiver, int idGift) throws Exception {
        // The sender's coin balance is set to 1000 on the backend's user record before each gift,
        // so the gift does not depend on earlier gifts.
        host.backend.findUser("id_users", sender.get("id_users").getAsString()).addProperty("users_coin", 1000);
        call("api/v2/gift/sendgift", sender, "id_gifts=" + idGift + "&id_users=" + receiver.get("id_users").getAsString()
                + "&gift_amount=1&content_categories_id=1&gift_contents_id=1");
    }

    static void follow(JsonObject follower, JsonObject followed) throws Exception {
        call("api/v2/user/follow", follower, "id_users=" + followed.get("id_users").getAsString());
    }

    /** The texts of every shown view with that id, in screen order. */
    static List<String> texts(AppHost host, String id) {
        List<String> texts = new ArrayList<>();
        try {
            // Views are read in host order until host.view throws AssertionError, which ends the
            // list.
            for (int i = 0; ; i++) texts.add(((TextView) host.view(id, i)).getText().toString());
        } catch (AssertionError end) {
            return texts;
        }
    }

    /** Pull-to-refresh: the gesture ends in the layout's refresh listener. */
    static void pull(AppHost host, View layout) throws Exception {
        // The refresh listener is read from SwipeRefreshLayout's private mListener field by
        // reflection and called the way a finished pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        host.settle();
    }

    static AppHost home(AppHost host) throws Exception {
        // The viewer signs in after the content is created and is a different user from its
        // makers.
        host.signedIn("+95911111");
        return host.launch();
    }

    @Test
    public void homeShowsLivesNewestFirstWithTags() throws Exception {
        AppHost host = new AppHost();
        goLive(user(host, "Aye", ""), "Morning", "[\"music\", \"talk\"]");
        JsonObject bo = user(host, "Bo", "");
        goLive(bo, "Evening", "[]");
        // The live that was started and then ended must not appear: the feed shows only Bo's
        // Evening and Aye's Morning, newest first.
        call("api/v2/broadcast/end", bo, "broadcasts_hash=" + goLive(bo, "Ended", "[]").get("broadcasts_hash").getAsString());
        home(host);
        assertEquals(Arrays.asList("Bo Lee", "Aye Lee"), texts(host, "tv_fullname"));
        // Each tag is shown as # plus the tag and a space; index 1 is Aye's row, the older one.
        assertEquals("#music #talk ", texts(host, "tv_tags").get(1));
    }

    @Test
    public void homeLoadsTheNextPageOnScrollAndReloadsOnPull() throws Exception {
        AppHost host = new AppHost();
        JsonObject aye = user(host, "Aye", "");
        for (int i = 0; i < 12; i++) goLive(aye, "Live " + i, "[]");
        home(host);
        RecyclerView grid = (RecyclerView) host.view("recycler_view");
        // Two scrolls to the end, each followed by settle, let the list load further pages; the
        // expected count is one more than the twelve lives.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        host.settle();
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        host.settle();
        assertEquals(1 + 12, grid.getAdapter().getItemCount());
        goLive(user(host, "Bo", ""), "New", "[]");
        // A pull reloads from the first page, so Bo's newer live comes first.
        pull(host, host.view("swipe_refresh_layout"));
        assertEquals("Bo Lee", texts(host, "tv_fullname").get(0));
    }

    @Test
    public void eventBannerOpensItsPageInTheWebView() throws Exception {
        AppHost host = new AppHost();
        // Removing the second seeded banner leaves the event banner first in the slider; the next
        // test removes the first to leave the promotion banner.
        host.backend.seed.getAsJsonArray("event_banners").remove(1);
        home(host);
        ((ViewGroup) host.view("banner_slider1")).getChildAt(0).performClick();
        host.settle();
        assertEquals("WebViewActivity", host.screen());
        assertEquals("Lucky Week", host.text("toolbarMiddleText"));
        // The URL ends in a language code, either mm or en, followed by 1; both codes are
        // accepted.
        assertTrue(shadowOf((WebView) host.view("webView")).getLastLoadedUrl().matches("https://webapp.example/event/lucky-week/(mm|en)/1"));
    }

    @Test
    public void promotionBannerOpensTheBrowserWithAScheme() throws Exception {
        AppHost host = new AppHost();
        host.backend.seed.getAsJsonArray("event_banners").remove(0);
        home(host);
        ((ViewGroup) host.view("banner_slider1")).getChildAt(0).performClick();
        // The promotion banner starts an ACTION_VIEW intent for an outside browser, not the in-app
        // WebView.
        Intent browser = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://webapp.example/promotion", browser.getDataString());
    }

    @Test
    public void exploreRanksAvatarsAndOpensProfiles() throws Exception {
        AppHost host = new AppHost();
        JsonObject aye = user(host, "Aye", ""), bo = user(host, "Bo", "");
        gift(host, aye, bo, 2);
        gift(host, bo, aye, 1);
        home(host).tap("layout_explore");
        ((RecyclerView) host.view("topRankList")).getChildAt(0).performClick();
        host.settle();
        assertEquals("OtherProfileActivity", host.screen());
        // The profile screen receives the ranked user's id as other_user_id.
        assertEquals(bo.get("id_users").getAsString(), host.current().getIntent().getStringExtra("other_user_id"));
    }

    @Test
    public void ownAvatarOpensOwnHomePage() throws Exception {
        AppHost host = new AppHost();
        JsonObject aye = user(host, "Aye", "");
        JsonObject me = host.signedIn("+95911111");
        gift(host, aye, me, 1);
        host.launch().tap("layout_explore");
        ((RecyclerView) host.view("topRankList")).getChildAt(0).performClick();
        host.settle();
        // One's own avatar opens HomepageActivity with own_id instead of another user's profile.
        assertEquals("HomepageActivity", host.screen());
        assertEquals(me.get("id_users").getAsString(), host.current().getIntent().getStringExtra("own_id"));
    }

    @Test
    public void officialListsOnlyOfficialLives() throws Exception {
        AppHost host = new AppHost();
        goLive(user(host, "Aye", ""), "Mine", "[]");
        // Type 1 marks Mlive as official, so only this live is listed.
        goLive(user(host, "Mlive", "&user_types_id=1"), "Official news", "[]");
        home(host).tap("layout_explore").tap("profileOfficialMlive");
        assertEquals("OfficialActivity", host.screen());
        assertEquals(Arrays.asList("Mlive Lee"), texts(host, "full_name"));
    }

    @Test
    public void officialEmptyShowsItsText() throws Exception {
        AppHost host = new AppHost();
        home(host).tap("layout_explore").tap("profileOfficialMlive");
        assertEquals("No official live streams right now.", host.text("txt_no_live"));
    }

    @Test
    public void topRankByWeekAndByMonth() throws Exception {
        AppHost host = new AppHost();
        JsonObject aye = user(host, "Aye", ""), bo = user(host, "Bo", ""), cy = user(host, "Cy", "");
        gift(host, cy, aye, 2);
        gift(host, cy, bo, 3);
        // Bo's gift came twenty days ago: in the month, not in the week.
        host.backend.gifts.get(1).addProperty("time", System.currentTimeMillis() - 20 * 24 * 3600 * 1000L);
        home(host).tap("layout_explore").tap("toprank_more");
        assertEquals(Arrays.asList("Aye Lee"), texts(host, "name"));
        // In the week only Aye's gift counts, shown as 5; the month adds Bo's gift, shown as 20,
        // which ranks him first.
        assertEquals("5", host.text("tvNutsCount"));
        host.tap("tvMonthSelector");
        assertEquals(Arrays.asList("Bo Lee", "Aye Lee"), texts(host, "name"));
        assertEquals(Arrays.asList("20", "5"), texts(host, "tvNutsCount"));
    }

    @Test
    public void topFollowersMostFollowedFirst() throws Exception {
        AppHost host = new AppHost();
        JsonObject aye = user(host, "Aye", ""), bo = user(host, "Bo", ""), cy = user(host, "Cy", "");
        follow(aye, cy);
        follow(bo, cy);
        // Cy has two followers, Bo one and Aye none, and only Cy and Bo are listed.
        follow(cy, bo);
        home(host).tap("layout_explore").tap("nearBymore");
        assertEquals("NearByActivity", host.screen());
        assertEquals(Arrays.asList("Cy Lee", "Bo Lee"), texts(host, "name"));
    }

    @Test
    public void liveTopFollowerOpensTheStream() throws Exception {
        AppHost host = new AppHost();
        JsonObject aye = user(host, "Aye", ""), cy = user(host, "Cy", "");
        follow(aye, cy);
        goLive(cy, "Here", "[]");
        home(host).tap("layout_explore").tap("nearBymore");
        ((RecyclerView) host.view("recycler_view")).getChildAt(0).performClick();
        // The stream screen may need several host runs to open; up to 50 runs of 0.2 are tried
        // before the check.
        for (int i = 0; i < 50 && !host.screen().equals("ExoPlayerActivity"); i++) host.run(0.2);
        assertEquals("ExoPlayerActivity", host.screen());
    }

    @Test
    public void nearbyListsLiveUsersNearTheFixNearestFirst() throws Exception {
        AppHost host = new AppHost();
        for (String[] place : new String[][]{{"Aye", "16.90", "96.20"}, {"Bo", "16.82", "96.16"}, {"Far", "21.97", "96.08"}}) {
            JsonObject user = user(host, place[0], "");
            // Each user reports a position through the nearby endpoint, which stores it on the
            // backend, and then goes live; Far is several degrees north of the others.
            call("api/v2/explore/nearby/1/10", user, "users_latitude=" + place[1] + "&users_longitude=" + place[2]);
            goLive(user, "Here", "[]");
        }
        home(host).tap("layout_explore");
        // Setting the device location near Bo must show the nearby list, with Bo nearest and Aye
        // next, and leave out Far.
        LocationHost.fix(host, 16.81, 96.15);
        assertEquals(View.GONE, host.view("rlNearByViewListContainer").findViewById(R.id.tvEmptyNearbyUser).getVisibility());
        host.tap("tvNearByMore");
        assertEquals("NearbyUserActivity", host.screen());
        assertEquals(Arrays.asList("Bo Lee", "Aye Lee"), texts(host, "name"));
    }

    @Test
    public void nobodyLiveNearbyShowsTheEmptyText() throws Exception {
        AppHost host = new AppHost();
        JsonObject far = user(host, "Far", "");
        call("api/v2/explore/nearby/1/10", far, "users_latitude=21.97&users_longitude=96.08");
        goLive(far, "There", "[]");
        JsonObject me = host.signedIn("+95911111");
        host.launch().tap("layout_explore");
        LocationHost.fix(host, 16.81, 96.15);
        // Setting the location also sends it to the server, as the stored latitude shows.
        assertEquals(16.81, host.backend.findUser("id_users", me.get("id_users").getAsString()).get("users_latitude").getAsDouble(), 0);
        assertTrue(host.view("tvEmptyNearbyUser").isShown());
    }

    @Test
    public void tagsListBroadcastersUsingTheTag() throws Exception {
        AppHost host = new AppHost();
        goLive(user(host, "Aye", ""), "Songs", "[\"music\"]");
        goLive(user(host, "Bo", ""), "Play", "[\"game\"]");
        home(host).tap("layout_explore");
        assertEquals(4, ((RecyclerView) host.view("tagsList")).getAdapter().getItemCount());
        host.tap("tagMore");
        assertEquals("TagsActivity", host.screen());
        ((ViewGroup) host.view("flow_layout")).getChildAt(0).performClick();
        // The first chip is expected to be music, so only Aye is listed.
        host.settle();
        assertEquals("TagsSearchActivity", host.screen());
        assertEquals(Arrays.asList("Aye Lee"), texts(host, "full_name"));
    }

    @Test
    public void tagResultsKeepTheirPlaceWhenMoreLoad() throws Exception {
        AppHost host = new AppHost();
        JsonObject aye = user(host, "Aye", "");
        for (int i = 0; i < 12; i++) goLive(aye, "Live " + i, "[\"music\"]");
        home(host).tap("layout_explore").tap("tagMore");
        ((ViewGroup) host.view("flow_layout")).getChildAt(0).performClick();
        host.settle();
        RecyclerView grid = (RecyclerView) host.view("recycler_view");
        // A large scroll reaches the end and loads more; all twelve results must be there and the
        // list must not jump back to the top.
        grid.scrollBy(0, 100000);
        host.settle();
        assertEquals(12, grid.getAdapter().getItemCount());
        assertTrue(((LinearLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void searchFindsUsersByName() throws Exception {
        AppHost host = new AppHost();
        user(host, "Aye", "");
        user(host, "Ayeko", "");
        user(host, "Bo", "");
        home(host).tap("layout_explore").tap("searchLayout");
        // aye must match both Aye and Ayeko but not Bo.
        host.type("search_src_text", "aye");
        host.tap("tvActionSearch");
        assertEquals(Arrays.asList("Aye Lee", "Ayeko Lee"), texts(host, "name"));
        host.type("search_src_text", "nobody");
        host.tap("tvActionSearch");
        // A search with no match shows the not-found title.
        assertEquals("No users found.", host.text("tvSearchNotFoundTitle"));
    }
}
