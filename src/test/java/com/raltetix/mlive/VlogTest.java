/*
 * Covers watching other users' vlogs: the feed, the swipe player with views, follows, likes,
 * comments, gifts, reports, shares, and single vlogs opened from a link with their subscribe flow.
 * Its static helpers are reused by VlogMakeTest. vlogger registers a guest and uploads for it,
 * upload writes a multipart body by hand over HttpURLConnection, and call sends form requests and
 * records the HTTP status in "code". The view helpers resolve ids by name inside a given root, so
 * they can reach the visible ViewPager page rather than the first match in the activity.
 */
package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.raltetix.mlive.home.FragmentVlogList;
import com.raltetix.mlive.vlog.VlogFragmentStatePagerAdapter;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Watching vlogs that other users published through the stand-in's API. */
@RunWith(RobolectricTestRunner.class)
public class VlogTest {
    /**
     * Bytes of the generated test clip; once set, later uploads reuse them instead of running
     * ffmpeg again.
     */
    private static byte[] clip;

    /** Registers another user who publishes a two-second clip the way the app's upload does; returns that user. */
    static JsonObject vlogger(AppHost host, String phone, String description) throws Exception {
        // The phone's last two digits become the last-name suffix, so a phone ending in 15 yields
        // "Vlo Gger15", as the feed test expects.
        JsonObject user = host.post("api/v2/user/login/registerguest", "users_phone=" + phone
                + "&users_password=secret1&users_first_name=Vlo&users_last_name=Gger" + phone.substring(phone.length() - 2)).getAsJsonObject("success");
        upload(host, user.get("users_token").getAsString(), description);
        return user;
    }

    /** Posts a clip to api/v2/vlog/add as net.gotev's MultipartUploadRequest does; returns the answer. */
    static JsonObject upload(AppHost host, String token, String description) throws Exception {
        if (clip == null) {
            File file = File.createTempFile("clip", ".mp4");
            // Needs an ffmpeg executable on the path. The lavfi testsrc source makes a 2-second,
            // 160x120, 10 fps clip, and -y lets ffmpeg overwrite the temp file that createTempFile
            // already made.
            new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=d=2:s=160x120:r=10",
                    "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start().waitFor();
            clip = Files.readAllBytes(file.toPath());
            file.delete();
        }
        // Each part starts with "--" plus this boundary and CRLF, and the body ends with
        // "--boundary--"; the same boundary must appear in the Content-Type header.
        String boundary = "vlogboundary";
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("mlive.server") + "api/v2/vlog/add").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            // The four text fields: music id 0, the description, a literal tags string and
            // vlogs_status 0, which keeps the vlog public (status 1 is used elsewhere for
            // private).
            String[][] params = {{"id_musics", "0"}, {"vlogs_description", description}, {"tags", "[#fun, #walk]"}, {"vlogs_status", "0"}};
            for (String[] param : params)
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param[0] + "\"\r\n\r\n" + param[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
            // The file part is named vlogs_file and declared as video/mp4; the raw clip bytes
            // follow its blank line.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"vlogs_file\"; filename=\"clip.mp4\"\r\n"
                    + "Content-Type: video/mp4\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(clip);
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // For status codes of 400 and up, HttpURLConnection's getInputStream throws, so the error
        // stream is read instead to still parse the JSON answer.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The feed's list is static, as in the app's one process; each test is a fresh start of the app. */
    @Before
    public void freshFeed() {
        // The feed list is static; clearing it stops rows from earlier tests showing up.
        FragmentVlogList.vlogItems.clear();
        // the device's media player plays the gift sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Signs in, opens the home screen's vlog tab and returns the host. */
    static AppHost feed(AppHost host) throws Exception {
        // Signing in happens before launch so the home screen opens for this user.
        host.signedIn("+95912345");
        return host.launch().tap("tv_vlog");
    }

    /** The shown page of the swipe player. */
    static View page(AppHost host) {
        // The ViewPager keeps neighbouring VlogPlayer fragments alive, so the shown page is the
        // one whose user-visible hint is true; an AssertionError is thrown when none is visible.
        for (Fragment fragment : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments())
            if (fragment instanceof VlogFragmentStatePagerAdapter.VlogPlayer && fragment.getUserVisibleHint()) return fragment.getView();
        throw new AssertionError("no vlog page on " + host.screen());
    }

    static View in(AppHost host, View root, String idName) {
        // Resolves the id name in the app's package. findViewById returns null when the root has
        // no such view, which fails in the callers that cast or click it.
        return root.findViewById(host.app.getResources().getIdentifier(idName, "id", host.app.getPackageName()));
    }

    static String text(AppHost host, View root, String idName) {
        return ((TextView) in(host, root, idName)).getText().toString();
    }

    static AppHost tap(AppHost host, View root, String idName) {
        in(host, root, idName).performClick();
        // settle() runs after the click so the tests see its effects before the next step.
        return host.settle();
    }

    static List<String> texts(AppHost host, String idName) {
        List<String> texts = new ArrayList<>();
        // Collects texts in list order; the loop ends at the first index for which host.view
        // throws an AssertionError.
        for (int i = 0; ; i++) {
            try {
                texts.add(((TextView) host.view(idName, i)).getText().toString());
            } catch (AssertionError end) {
                return texts;
            }
        }
    }

    @Test
    public void feedShowsPublicVlogsNewestFirstAndRefreshes() throws Exception {
        AppHost host = new AppHost();
        // Six users with phones ending 11 to 16 upload Clip 1 to Clip 6 in that order.
        for (int i = 1; i <= 6; i++) vlogger(host, "+959300" + (10 + i), "Clip " + i);
        // Clip 6, at index 5, is made private, so the feed holds 5 vlogs and its newest public one
        // is Clip 5 by Vlo Gger15.
        host.backend.vlogs.get(5).addProperty("vlogs_status", 1);
        feed(host);
        assertEquals(5, FragmentVlogList.vlogItems.size());
        assertEquals("Clip 5", host.text("tv_title"));
        assertEquals("Vlo Gger15", host.text("tv_username"));

        vlogger(host, "+95930020", "Fresh clip");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(host.view("swipe_refresh_layout"), "mListener")).onRefresh();
        host.settle();
        assertEquals(6, FragmentVlogList.vlogItems.size());
        // After the refresh, the new clip heads the feed and the count rises to 6.
        assertEquals("Fresh clip", host.text("tv_title"));
    }

    @Test
    public void feedOpenedAgainShowsEachVlogOnce() throws Exception {
        AppHost host = new AppHost();
        vlogger(host, "+95930001", "First clip");
        vlogger(host, "+95930002", "Second clip");
        // Leaving for the live tab and coming back must not add the same vlogs to the static list
        // again.
        feed(host).tap("tv_live").tap("tv_vlog");
        assertEquals(2, FragmentVlogList.vlogItems.size());
    }

    @Test
    public void feedOpensSwipePlayerThatCountsViewsAndFollows() throws Exception {
        AppHost host = new AppHost();
        JsonObject first = vlogger(host, "+95930001", "First clip");
        vlogger(host, "+95930002", "Second clip");
        // The cover opens the player on the newest vlog, Second clip, which is backend index 1,
        // and that opening counts one view.
        feed(host).tap("vlog_cover");
        assertEquals("VlogFragmentStatePagerAdapter", host.screen());
        View page = page(host);
        assertEquals("Second clip", text(host, page, "title"));
        assertEquals(1, host.backend.vlogs.get(1).get("vlogs_total_view").getAsInt());
        assertEquals(Player.STATE_READY, VlogFragmentStatePagerAdapter.VlogPlayer.player.getPlaybackState());

        ((ViewPager) host.view("viewpager")).setCurrentItem(1);
        host.settle();
        page = page(host);
        assertEquals("First clip", text(host, page, "title"));
        assertEquals(1, host.backend.vlogs.get(0).get("vlogs_total_view").getAsInt());
        tap(host, page, "layout_btn_follow");
        assertEquals("Following", text(host, page, "tv_isFollowing"));
        // The follow entry is expected as "3>" plus the owner's id; the signed-in user is expected
        // to be id 3 after the two vloggers.
        assertTrue(host.backend.follows.contains("3>" + first.get("id_users").getAsInt()));
    }

    @Test
    public void likeFollowsServer() throws Exception {
        AppHost host = new AppHost();
        JsonObject other = vlogger(host, "+95930001", "Clip");
        // The owner likes first, so the count starts at 1. The tap brings it to 2, and the overlay
        // tap, sharing the same state, takes it back to 1.
        like(host, "Bearer " + other.get("users_token").getAsString());
        feed(host).tap("vlog_cover");
        View page = page(host);
        tap(host, page, "likeIcon");
        assertEquals("2", text(host, page, "like_count"));
        assertTrue(((CheckBox) in(host, page, "likeIcon")).isChecked());
        tap(host, page, "like_icon_overlay");
        assertEquals("1", text(host, page, "tv_like_count_overlay"));
        assertFalse(((CheckBox) in(host, page, "like_icon_overlay")).isChecked());
    }

    @Test
    public void likeTogglesPerUser() throws Exception {
        AppHost host = new AppHost();
        JsonObject owner = vlogger(host, "+95930001", "Clip");
        String me = "Bearer " + owner.get("users_token").getAsString();
        JsonObject fan = host.post("api/v2/user/login/registerguest", "users_phone=+95930002&users_password=secret1").getAsJsonObject("success");
        // The owner's first like sets status true, the fan's like brings the total to 2, and the
        // owner's second call removes the like, leaving 1.
        assertEquals(true, like(host, me).get("status_like").getAsBoolean());
        JsonObject second = like(host, "Bearer " + fan.get("users_token").getAsString());
        assertEquals(2, second.get("total_like").getAsInt());
        JsonObject undone = like(host, me);
        assertEquals(false, undone.get("status_like").getAsBoolean());
        assertEquals(1, undone.get("total_like").getAsInt());
    }

    /**
     * Toggles the like on vlog 1 for the given user and returns the "success" object.
     */
    static JsonObject like(AppHost host, String auth) throws Exception {
        return call(host, "POST", "api/v2/vlog/reaction/likeorunlike/1", auth, "").getAsJsonObject("success");
    }

    /** A request with the Authorization header as the app sends it; the answer's code goes in "code". */
    static JsonObject call(AppHost host, String method, String path, String auth, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("mlive.server") + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", auth);
        // Only a POST writes a body; a GET goes out with just the Authorization header.
        if (method.equals("POST")) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Error statuses are read from the error stream, so refused requests still yield a JSON
        // answer.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        JsonObject answer = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        // The status is added to the parsed answer so tests can assert on it; addProperty replaces
        // any "code" the server put in the body.
        answer.addProperty("code", connection.getResponseCode());
        return answer;
    }

    @Test
    public void commentReplyAndDeleteOwnReply() throws Exception {
        AppHost host = new AppHost();
        vlogger(host, "+95930001", "Clip");
        feed(host).tap("vlog_cover");
        View page = page(host);
        ((EditText) in(host, page, "streaming_comment_edt")).setText("Nice one");
        tap(host, page, "post_btn");
        assertEquals("Nice one", text(host, page, "comment"));
        // The reply button makes the next post a reply to the first comment, so the vlog's comment
        // total reaches 2.
        tap(host, page, "tv_reply");
        ((EditText) in(host, page, "streaming_comment_edt")).setText("Thanks");
        tap(host, page, "post_btn");
        assertEquals(2, host.backend.vlogs.get(0).get("vlogs_total_comment").getAsInt());
        ExpandableListView list = (ExpandableListView) in(host, page, "list");
        list.expandGroup(0);
        host.settle();
        // After the group expands, visible child 1 is the reply row beneath the comment row; its
        // views are found by the ids of the page's comment and delete views.
        assertEquals("Thanks", ((TextView) list.getChildAt(1).findViewById(in(host, page, "comment").getId())).getText().toString());
        list.getChildAt(1).findViewById(in(host, page, "txtDelete").getId()).performClick();
        host.settle();
        ((AlertDialog) host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertEquals(1, host.backend.vlogs.get(0).get("vlogs_total_comment").getAsInt());
    }

    @Test
    public void commentsRefuseEmptyUnknownParentAndOthersDelete() throws Exception {
        AppHost host = new AppHost();
        JsonObject owner = vlogger(host, "+95930001", "Clip");
        String me = "Bearer " + owner.get("users_token").getAsString();
        String other = "Bearer " + host.signedIn("+95930002").get("users_token").getAsString();
        // An empty message is expected to get 400, and a parent id of 9, which does not exist,
        // 404.
        assertEquals(400, call(host, "POST", "api/v2/vlog/comment/add/1", me, "id_vlog_comments=0&vlog_comments_message=").get("code").getAsInt());
        assertEquals(404, call(host, "POST", "api/v2/vlog/comment/add/1", me, "id_vlog_comments=9&vlog_comments_message=hi").get("code").getAsInt());
        call(host, "POST", "api/v2/vlog/comment/add/1", me, "id_vlog_comments=0&vlog_comments_message=mine");
        // Another user deleting the owner's comment gets 403, yet can still reply under it, and
        // the reply appears in the first comment's sub_comment list.
        assertEquals(403, call(host, "POST", "api/v2/vlog/comment/delete/1", other, "id_vlog_comments=1").get("code").getAsInt());
        call(host, "POST", "api/v2/vlog/comment/add/1", other, "id_vlog_comments=1&vlog_comments_message=reply");
        JsonObject list = call(host, "GET", "api/v2/vlog/comment/1/1/100", other, null);
        assertEquals("reply", list.getAsJsonArray("success").get(0).getAsJsonObject().getAsJsonArray("sub_comment").get(0).getAsJsonObject().get("vlog_comments_message").getAsString());
        assertEquals(0, call(host, "POST", "api/v2/vlog/comment/delete/1", me, "id_vlog_comments=1").getAsJsonArray("success").size());
    }

    /** Taps the row of a list (a bottom sheet's, a grid's) that shows that text. */
    static AppHost pick(AppHost host, String idName, String text) {
        // Tries each row with that id in turn and skips those whose text differs.
        for (int i = 0; ; i++) {
            View row = host.view(idName, i);
            if (!((TextView) row).getText().toString().equals(text)) continue;
            while (!(row.getParent() instanceof AbsListView || row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            if (row.getParent() instanceof RecyclerView) {
                // A RecyclerView row handles its own click.
                row.performClick();
                return host.settle();
            }
            AbsListView list = (AbsListView) row.getParent();
            int position = list.getPositionForView(row);
            // An AbsListView row is clicked through performItemClick with its position and item
            // id, so the list's item listener fires.
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            return host.settle();
        }
    }

    @Test
    public void linkOpensSingleVlog() throws Exception {
        AppHost host = new AppHost();
        JsonObject owner = vlogger(host, "+95930001", "Linked clip");
        // The owner comments first so the opened vlog shows a comment.
        call(host, "POST", "api/v2/vlog/comment/add/1", "Bearer " + owner.get("users_token").getAsString(), "id_vlog_comments=0&vlog_comments_message=First!");
        host.signedIn("+95912345");
        host.launch().openLink("https://share.example/vlog/1/1");
        assertEquals("ActivityVlogPlayer", host.screen());
        assertEquals("Linked clip", host.text("title"));
        // Opening the vlog from the link counts one view.
        assertEquals("1 views", host.text("view_count"));
        assertEquals("First!", host.text("comment"));
        assertEquals("Subscribe", host.text("tv_subscribe"));
    }

    @Test
    public void refusedUnfollowKeepsSingleVlogOpen() throws Exception {
        AppHost host = new AppHost();
        JsonObject owner = vlogger(host, "+95930001", "Linked clip");
        // The signed-in user follows user 1 before opening the vlog.
        call(host, "POST", "api/v2/user/follow", "Bearer " + host.signedIn("+95912345").get("users_token").getAsString(), "id_users=1");
        host.launch().openLink("https://share.example/vlog/1/1");
        // The owner then blocks user 2, the signed-in user, so the unfollow confirmed below is
        // expected to be refused, leaving the screen open and still showing Following.
        call(host, "POST", "api/v2/user/blocked/add", "Bearer " + owner.get("users_token").getAsString(), "users_id_target=2");
        host.tap("btn_follow").tap("btn_positif");
        assertEquals("ActivityVlogPlayer", host.screen());
        assertEquals("Following", host.text("tv_isFollowing"));
    }

    @Test
    public void topGiftersListedByNutsGiven() throws Exception {
        AppHost host = new AppHost();
        vlogger(host, "+95930001", "Clip");
        // Two fans with last names "1" and "4" send gift ids 1 and 4, and each is given 100 coins
        // first.
        for (String[] fan : new String[][]{{"+95930002", "1"}, {"+95930003", "4"}}) {
            JsonObject user = host.post("api/v2/user/login/registerguest", "users_phone=" + fan[0] + "&users_password=secret1&users_first_name=Fan&users_last_name=" + fan[1]).getAsJsonObject("success");
            host.backend.findUser("id_users", user.get("id_users").getAsString()).addProperty("users_coin", 100);
            call(host, "POST", "api/v2/gift/sendgift", "Bearer " + user.get("users_token").getAsString(),
                    "id_gifts=" + fan[1] + "&id_users=1&content_categories_id=2&gift_contents_id=1&gift_amount=1");
        }
        feed(host).tap("vlog_cover");
        tap(host, page(host), "layout_topgifter");
        // The gifters are listed by nuts given, so Fan 4 with 100 comes before Fan 1 with 1.
        assertEquals(Arrays.asList("Fan 4", "Fan 1"), texts(host, "name"));
        assertEquals(Arrays.asList("100", "1"), texts(host, "tv_total_nuts"));
    }

    @Test
    public void shareBuildsLinkAndRecordsShare() throws Exception {
        AppHost host = new AppHost();
        vlogger(host, "+95930001", "Clip");
        feed(host).tap("vlog_cover");
        tap(host, page(host), "iv_share_icon_bottom");
        // The share button starts a chooser for a result; the text is read from the intent wrapped
        // inside it.
        Intent chooser = shadowOf(host.current()).getNextStartedActivityForResult().intent;
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Watch Vlo Gger01 Vlog: Clip on ") && text.endsWith(" https://share.example/vlog/1/1"));
        // Returning RESULT_OK from the chooser is what records one entry in log_shares.
        host.returnResult(Activity.RESULT_OK);
        assertEquals(1, host.backend.vlogs.get(0).getAsJsonArray("log_shares").size());
    }

    @Test
    public void reportOncePerDay() throws Exception {
        AppHost host = new AppHost();
        vlogger(host, "+95930001", "Clip");
        feed(host).tap("vlog_cover");
        // The same report is sent twice: the first succeeds and the second is refused for the same
        // day. page(host) is looked up again on each pass.
        for (String toast : new String[]{"Report send successfully !", "You have already reported this users today."}) {
            tap(host, page(host), "ivReportBottom");
            pick(host, "tv_text_report", "Nudity or pornography");
            host.tap("btn_positif");
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void subscribePageThenStateRechecked() throws Exception {
        AppHost host = new AppHost();
        vlogger(host, "+95930001", "Clip");
        host.signedIn("+95912345");
        host.launch().openLink("https://share.example/vlog/1/1");
        host.tap("iv_subscribe_icon_bottom");
        // The subscribe button opens a dialog whose content holds the WebView as its first child.
        WebView page = (WebView) ((ViewGroup) host.dialog().getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(System.getProperty("mlive.server") + "subscribe/mm/2/1", shadowOf(page).getLastLoadedUrl());
        // the subscriber submits the subscription page, as its browser would
        HttpURLConnection form = (HttpURLConnection) new URL(System.getProperty("mlive.server") + "subscribe/mm/2/1").openConnection();
        form.setRequestMethod("POST");
        assertEquals(200, form.getResponseCode());
        // Going back must make the screen check the subscription again and show Subscribed.
        host.back();
        assertEquals("Subscribed", host.text("tv_subscribe"));
    }

    @Test
    public void giftMovesNutsOrAsksToRecharge() throws Exception {
        AppHost host = new AppHost();
        vlogger(host, "+95930001", "Clip");
        // The signed-in user, id 2, is given 50 coins.
        host.backend.findUser("id_users", host.signedIn("+95912345").get("id_users").getAsString()).addProperty("users_coin", 50);
        host.launch().tap("tv_vlog").tap("vlog_cover");
        tap(host, page(host), "iv_gift");
        pick(host, "gift_name", "Rose").tap("btn_send");
        // The Rose is expected to move 5 nuts: the sender goes from 50 to 45 and the owner gets 5.
        assertEquals(45, host.backend.findUser("id_users", "2").get("users_coin").getAsInt());
        assertEquals(5, host.backend.findUser("id_users", "1").get("users_coin").getAsInt());
        assertEquals("5", text(host, page(host), "tv_total_gift"));

        tap(host, page(host), "iv_gift_overlay");
        // The Car is expected to cost more than the 45 left, so a recharge prompt appears and the
        // balance stays at 45.
        pick(host, "gift_name", "Car").tap("btn_send");
        assertEquals("Recharge your nuts ?", host.text("txt_message"));
        assertEquals(45, host.backend.findUser("id_users", "2").get("users_coin").getAsInt());
    }

    @Test
    public void giftCountShownOnSwipedToPage() throws Exception {
        AppHost host = new AppHost();
        vlogger(host, "+95930001", "First clip");
        vlogger(host, "+95930002", "Second clip");
        host.backend.findUser("id_users", host.signedIn("+95912345").get("id_users").getAsString()).addProperty("users_coin", 50);
        host.launch().tap("tv_vlog").tap("vlog_cover");
        ((ViewPager) host.view("viewpager")).setCurrentItem(1);
        host.settle();
        tap(host, page(host), "iv_gift");
        pick(host, "gift_name", "Rose").tap("btn_send");
        assertEquals("First clip", text(host, page(host), "title"));
        assertEquals("5", text(host, page(host), "tv_total_gift"));
    }

    @Test
    public void noGiftToOwnVlog() throws Exception {
        AppHost host = new AppHost();
        // The signed-in user uploads the only vlog, so the player opens on their own clip, and no
        // gift may be stored.
        upload(host, host.signedIn("+95912345").get("users_token").getAsString(), "My clip");
        host.launch().tap("tv_vlog").tap("vlog_cover");
        tap(host, page(host), "iv_gift");
        assertEquals("Cannot send Gift to your own Vlog !", host.text("txt_message"));
        assertEquals(0, host.backend.gifts.size());
    }
}
