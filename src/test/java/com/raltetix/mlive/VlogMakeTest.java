/*
 * Drives the vlog-making flow through an AppHost: signing in, recording or picking a clip,
 * trimming it, choosing, searching, cutting or skipping music, publishing, and then listing,
 * editing, deleting and reviewing one's own vlogs. The private helpers chain navigation (profile,
 * then recorder, then trimScreen), and each returns the host so taps can be strung together. State
 * shared between tests sits in static fields of FragmentVlogList and ActivitySelectMusic, which
 * the @Before method resets. Other users, uploads and raw API calls go through VlogTest's static
 * helpers against the server named by the mlive.server system property. Assertions check both the
 * screens and the JSON records kept in host.backend.
 */
package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;
import com.raltetix.mlive.home.FragmentVlogList;
import com.raltetix.mlive.vlog.ActivitySelectMusic;
import com.raltetix.mlive.vlog.Helper.videoTrimmer.view.RangeSeekBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** Make a vlog (record or pick, trim, music, publish) and manage one's vlogs. */
@RunWith(RobolectricTestRunner.class)
public class VlogMakeTest {

    /** The app's static lists and pages start empty, as in a fresh process. */
    @Before
    public void freshApp() {
        // These fields are static, so without this reset an earlier test's vlog rows, upload flag,
        // music rows and paging position would carry into the next test.
        FragmentVlogList.vlogItems.clear();
        FragmentVlogList.isUploading = false;
        ActivitySelectMusic.musicItems.clear();
        ActivitySelectMusic.page = 1;
        ActivitySelectMusic.isFull = false;
    }

    /** Other users' vlogs fill more of the feed than the screen shows (the feed adds its upload tile only then). */
    private static AppHost feed(AppHost host) throws Exception {
        // Each pass registers a distinct user by appending i to the phone. These eight vlogs take
        // indices 0 to 7 in host.backend.vlogs, which is why the published vlog in
        // serverTrackIsMergedAndTheVlogPublished is read at index 8.
        for (int i = 0; i < 8; i++) VlogTest.vlogger(host, "+9594000" + i, "Other vlog " + i);
        return host;
    }

    /** Launched, at the Profile tab (the Play services notice dismissed). */
    private static AppHost profile(AppHost host) {
        host.launch();
        // A dialog may or may not be open after launch, so the positive button (android:button1)
        // is tapped only when one is shown.
        if (host.dialog() != null) host.tap("android:button1");
        host.tap("layout_profil");
        // Opening the Profile tab can raise a second dialog, which is dismissed the same way.
        if (host.dialog() != null) host.tap("android:button1");
        return host;
    }

    /** Signed in, at the vlog recorder (Profile, Create vlog). */
    private static AppHost recorder(AppHost host, String phone) throws Exception {
        host.signedIn(phone);
        // Signing in happens before profile() launches the app, so the Profile tab opens for a
        // signed-in user.
        return profile(host).tap("tv_create_vlog");
    }

    /** From the recorder: a device clip of the given length, picked in the library, at the trim screen. */
    private static AppHost trimScreen(AppHost host, double seconds) throws Exception {
        MediaHost.putVideo(host, seconds);
        // The library button opens the picker and the thumbnail picks the clip that putVideo
        // placed there.
        return host.tap("ivVideoFromDevice").tap("rivVideoThumb");
    }

    /** Drags a thumb of the trimmer's range bar from one fraction of the track to another. */
    private static void drag(AppHost host, float from, float to) {
        // The range bar is taken as the trimmer view's first child.
        View bar = ((ViewGroup) host.view("videoTrimmer")).getChildAt(0);
        // A thumb inset of 16 dp is turned into pixels by the display density; at density 2.0 that
        // is 32 px.
        drag(bar, 16 * bar.getResources().getDisplayMetrics().density, from, to);
    }

    /**
     * Maps a fraction of the track to an x coordinate between the two thumb insets: with a width
     * of 332 and a thumb of 16, the track is 300, so a fraction of 0 gives x = 16 and 0.5 gives x
     * = 166.
     */
    private static void drag(View bar, float thumb, float from, float to) {
        float track = bar.getWidth() - 2 * thumb;
        long now = SystemClock.uptimeMillis();
        // Down, move and up share one timestamp and y = 10, and are sent straight to the bar so
        // that a single gesture moves the thumb under the starting point.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, thumb + track * from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, thumb + track * to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, thumb + track * to, 10, 0));
    }

    /**
     * Reads the text of the index-th view carrying that id, for rows that repeat in a list.
     */
    private static String text(AppHost host, String idName, int index) {
        return ((TextView) host.view(idName, index)).getText().toString();
    }

    @Test
    public void recordedSegmentsAreMergedForTrimming() throws Exception {
        AppHost host = recorder(new AppHost(), "+95930001");
        // Two holds of 2 and 3 seconds are expected to merge into a single 0:05 clip on the trim
        // screen.
        MediaHost.hold(host, "rlContainerRecordButton", 2);
        MediaHost.hold(host, "rlContainerRecordButton", 3);
        host.tap("btnActionNext");
        assertEquals("VlogVideoTrimActivity", host.screen());
        assertEquals("0:05", host.text("tvVideoDuration"));
    }

    @Test
    public void recordingHeldToTwoMinutesIsMergedWholeAndItsPreviewTapped() throws Exception {
        AppHost host = recorder(new AppHost(), "+95930017");
        // The long click starts recording, and the clock is then pushed 121 seconds ahead. The
        // loop advances the host in half-second steps, up to 120 times, until the trim screen
        // appears, and the shown length is expected to be the full 2:01.
        host.view("rlContainerRecordButton").performLongClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(121));
        for (int i = 0; i < 120 && !host.screen().equals("VlogVideoTrimActivity"); i++) host.run(0.5);
        assertEquals("2:01", host.text("tvVideoDuration"));
        // Tapping the preview area must leave the trim screen in place.
        host.tap("rlVideoControlTouchArea");
        assertEquals("VlogVideoTrimActivity", host.screen());
    }

    @Test
    public void pickedVideoIsTrimmedToTheChosenRange() throws Exception {
        AppHost host = trimScreen(recorder(new AppHost(), "+95930002"), 4);
        assertEquals("0:04", host.text("tvVideoDuration"));
        // Moving the left thumb from the start to the middle of a 4-second clip keeps its last
        // half, so the next screen's video_path is expected to last 2000 ms, give or take 300.
        drag(host, 0, 0.5f);
        host.tap("btnActionNext");
        assertEquals("ActivitySelectMusic", host.screen());
        assertEquals(2000, MediaHost.duration(host.current().getIntent().getStringExtra("video_path")), 300);
    }

    @Test
    public void trimRangeKeepsAtMostTwoMinutes() throws Exception {
        // With a 150-second clip, the kept range is expected to be 120000 ms, within one second,
        // after the drag.
        AppHost host = trimScreen(recorder(new AppHost(), "+95930003"), 150);
        drag(host, 0.8f, 1);
        host.tap("btnActionNext");
        assertEquals(120000, MediaHost.duration(host.current().getIntent().getStringExtra("video_path")), 1000);
    }

    @Test
    public void serverTrackIsMergedAndTheVlogPublished() throws Exception {
        AppHost host = new AppHost();
        // The feed is filled first, so the published vlog lands after the eight others.
        feed(host);
        trimScreen(recorder(host, "+95930004"), 4).tap("btnActionNext");
        // The server track expected at row 1 is the one tapped next.
        assertEquals("Rainy Road", text(host, "tv_music_name", 1));
        host.tap("layout_music_item", 1);
        // Tapping the track starts its download, and this message stays until finishDownloads
        // completes it.
        assertTrue(host.text("txt_message").startsWith("Please wait until download music file finish"));
        MediaHost.finishDownloads(host);
        assertEquals("Rainy Road", host.text("tvAudioTitle"));
        host.tap("btnActionNextToolbarWhite");
        assertEquals("VlogPreviewActivity", host.screen());
        // From the preview, Next leads to the publish form; the description carries two hashtags
        // that are checked later as tags.
        host.tap("btnActionNext").type("et_vlog_description", "Morning walk #fun #trip").tap("btn_save");
        assertEquals("HomepageActivity", host.screen());
        if (host.dialog() != null) host.tap("android:button1");
        // The upload tile shows "..." until startServices runs the pending upload.
        assertEquals("...", host.text("tv_upload"));
        MediaHost.startServices(host);
        assertEquals("Morning walk #fun #trip", text(host, "tv_title", 0));
        JsonObject vlog = host.backend.vlogs.get(8);
        assertEquals("Morning walk #fun #trip", vlog.get("vlogs_description").getAsString());
        // The chosen server track is expected to be stored with music id 2.
        assertEquals(2, vlog.get("id_musics").getAsInt());
        // The tags follow the order of the hashtags, so #trip is at index 1 after #fun.
        assertEquals("trip", vlog.getAsJsonArray("tags").get(1).getAsJsonObject().get("tags_name").getAsString());
    }

    @Test
    public void searchedTrackIsChosen() throws Exception {
        // Closing the toolbar from the music screen exposes the search button used next.
        AppHost host = trimScreen(recorder(new AppHost(), "+95930005"), 3).tap("btnActionNext").tap("toolbarCloseIcon");
        host.tap("search_button").type("search_src_text", "su su").tap("tvActionSearch");
        assertEquals("Rainy Road", text(host, "tv_music_name", 0));
        assertEquals("Temple Bells", text(host, "tv_music_name", 1));
        host.tap("layout_music_item", 1);
        MediaHost.finishDownloads(host);
        assertEquals("Temple Bells", host.text("tvAudioTitle"));
    }

    @Test
    public void deviceTrackIsAddedToTheLibraryWithAPrivateVlog() throws Exception {
        // The library button leads to the device-audio pick that pickAudio answers with a 5-second
        // track.
        AppHost host = trimScreen(recorder(new AppHost(), "+95930006"), 3).tap("btnActionNext").tap("btn_library");
        MediaHost.pickAudio(host, "My Song", 5);
        assertEquals("My Song", host.text("tvAudioTitle"));
        host.tap("btnActionNextToolbarWhite").tap("btnActionNext");
        host.tap("btn_private").type("et_vlog_description", "Quiet day").tap("btn_save");
        MediaHost.startServices(host);
        // Looks the added track up by its title through the music search API, using the
        // authorization that the app saved in the "User" preferences.
        JsonObject music = VlogTest.call(host, "POST", "api/v2/music/search/1/5", host.app.getSharedPreferences("User", Context.MODE_PRIVATE).getString("authorization", null), "text_search=My Song").getAsJsonArray("success").get(0).getAsJsonObject();
        // A track taken from the device is expected to have an empty artist.
        assertEquals("", music.get("musics_artist").getAsString());
        // The private button is expected to store status 1, and a device track is stored with
        // music id 0; index 0 holds this vlog because no other vlog exists.
        assertEquals(1, host.backend.vlogs.get(0).get("vlogs_status").getAsInt());
        assertEquals(0, host.backend.vlogs.get(0).get("id_musics").getAsInt());
        if (host.dialog() != null) host.tap("android:button1");
        assertEquals("Quiet day", text(host, "tv_title", 0));
    }

    @Test
    public void musicIsCutToTheChosenRange() throws Exception {
        AppHost host = trimScreen(recorder(new AppHost(), "+95930011"), 3).tap("btnActionNext").tap("btn_library");
        MediaHost.pickAudio(host, "Long Song", 10);
        RangeSeekBarView bar = (RangeSeekBarView) host.view("timeLineBar");
        // Both drags use the width of the bar's first thumb bitmap as the inset. Moving the left
        // thumb to 0.3 and the right one to 0.7 keeps 0.4 of the 10-second track, so the merged
        // audio file is expected to last 4000 ms, give or take 300.
        drag(bar, bar.getThumbs().get(0).getWidthBitmap(), 0, 0.3f);
        drag(bar, bar.getThumbs().get(0).getWidthBitmap(), 1, 0.7f);
        host.tap("btnActionNextToolbarWhite");
        assertEquals(4000, MediaHost.duration(new File(host.app.getExternalCacheDir(), "VAMerge/audio_background.mp3").getPath()), 300);
    }

    @Test
    public void publishNeedsADescriptionShowsPrivacyWhenAllowedAndSavesACopy() throws Exception {
        AppHost host = new AppHost();
        // With vlog_private_public set to false in the seed, the public/private buttons are
        // expected to be invisible.
        host.backend.seed.addProperty("vlog_private_public", false);
        // The skip button goes from music selection straight to the publish form.
        trimScreen(recorder(host, "+95930007"), 3).tap("btnActionNext").tap("tvToolbarSkip");
        assertEquals("ActivityPublishVlog", host.screen());
        assertEquals(View.INVISIBLE, host.current().findViewById(R.id.layout_btn_public_private).getVisibility());
        // Saving with an empty description must leave the form open and store no vlog, even after
        // the upload services run.
        host.tap("btn_save");
        MediaHost.startServices(host);
        assertEquals("ActivityPublishVlog", host.screen());
        assertTrue(host.backend.vlogs.isEmpty());
        // With the checkbox ticked, a copy named after the description is expected under Movies.
        // The loop polls up to 20 half-second steps while that file still reports a duration of 0.
        host.tap("checkbox").type("et_vlog_description", "Beach").tap("btn_save");
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), "Movies/Beach.mp4");
        for (int i = 0; i < 20 && MediaHost.duration(saved.getPath()) == 0; i++) host.run(0.5);
        assertEquals(3000, MediaHost.duration(saved.getPath()), 300);
    }

    /** Signed in with two vlogs (the second private) and 5 nuts a viewer gave the first; at My VLOG. */
    private static AppHost myVlogs(AppHost host, String phone) throws Exception {
        JsonObject me = host.signedIn(phone);
        // The token is sent with the "Bearer " prefix for call(); substring(7) strips those seven
        // characters again for VlogTest.upload, which adds the prefix itself.
        String auth = "Bearer " + me.get("users_token").getAsString();
        String first = VlogTest.upload(host, auth.substring(7), "First trip").getAsJsonObject("success").get("id_vlogs").getAsString();
        String second = VlogTest.upload(host, auth.substring(7), "Second trip").getAsJsonObject("success").get("id_vlogs").getAsString();
        // Setting vlogs_status to 1 makes the second vlog private.
        call(host, auth, "api/v2/vlog/edit/" + second, "vlogs_description=Second trip&tags=[]&vlogs_status=1");
        JsonObject fan = VlogTest.vlogger(host, "+95949999", "Fan vlog");
        // The fan is given 100 coins so that the gift below can be paid.
        host.backend.findUser("id_users", fan.get("id_users").getAsString()).addProperty("users_coin", 100);
        // One gift with id 2, sent for the first vlog in content category 2, is what the My VLOG
        // earnings count of 5 is expected to come from.
        call(host, "Bearer " + fan.get("users_token").getAsString(), "api/v2/gift/sendgift",
                "id_gifts=2&id_users=" + me.get("id_users").getAsString() + "&content_categories_id=2&gift_contents_id=" + first + "&gift_amount=1");
        return profile(host).tap("card_vlog_more");
    }

    /**
     * A null form means a GET with an empty body; any other form is sent as a POST.
     */
    private static JsonObject call(AppHost host, String auth, String path, String form) throws Exception {
        return VlogTest.call(host, form == null ? "GET" : "POST", path, auth, form == null ? "" : form);
    }

    @Test
    public void myVlogsShowTheirEarnings() throws Exception {
        AppHost host = myVlogs(new AppHost(), "+95930011");
        assertEquals("My VLOG", host.text("tvTitleVlogToolbar"));
        // The list shows the newest vlog first, so Second trip comes before First trip.
        assertEquals("Second trip", text(host, "tv_title", 0));
        assertEquals("First trip", text(host, "tv_title", 1));
        assertEquals("5", host.text("tv_vlog_nuts_earn_count"));
    }

    @Test
    public void othersSeeOnlyPublicVlogs() throws Exception {
        AppHost host = new AppHost();
        String owner = "Bearer " + host.signedIn("+95930012").get("users_token").getAsString();
        VlogTest.upload(host, owner.substring(7), "Open");
        VlogTest.upload(host, owner.substring(7), "Hidden");
        // The test relies on vlog ids counting from 1 in upload order, so id 2 is "Hidden".
        call(host, owner, "api/v2/vlog/edit/2", "vlogs_description=Hidden&tags=[]&vlogs_status=1");
        String viewer = "Bearer " + VlogTest.vlogger(host, "+95949998", "Mine").get("users_token").getAsString();
        // The viewer is expected to see only the public vlog, while the owner sees both.
        assertEquals(1, call(host, viewer, "api/v2/vlog/1", null).getAsJsonObject("success").getAsJsonArray("vlogs").size());
        assertEquals(2, call(host, owner, "api/v2/vlog/1", null).getAsJsonObject("success").getAsJsonArray("vlogs").size());
    }

    @Test
    public void vlogIsEditedFromMyList() throws Exception {
        // The edit button at index 1 belongs to First trip, because the list is newest first.
        AppHost host = myVlogs(new AppHost(), "+95930013").tap("iv_edit", 1);
        assertEquals("First trip", host.text("et_vlog_description"));
        host.type("et_vlog_description", "First trip #sea").tap("btn_private").tap("btn_save");
        assertEquals("Edit vlog success..", host.text("txt_message"));
        host.tap("btn_positif");
        // First trip was uploaded first, so it sits at backend index 0.
        JsonObject vlog = host.backend.vlogs.get(0);
        assertEquals("First trip #sea", vlog.get("vlogs_description").getAsString());
        assertEquals(1, vlog.get("vlogs_status").getAsInt());
        assertEquals("sea", vlog.getAsJsonArray("tags").get(0).getAsJsonObject().get("tags_name").getAsString());
    }

    @Test
    public void vlogIsDeletedFromMyList() throws Exception {
        // Deleting row 0 removes Second trip, so First trip moves to row 0 and the owner's list
        // API returns a single vlog.
        AppHost host = myVlogs(new AppHost(), "+95930014").tap("iv_delete", 0).tap("btn_positif");
        assertEquals("First trip", text(host, "tv_title", 0));
        assertEquals(1, call(host, host.app.getSharedPreferences("User", Context.MODE_PRIVATE).getString("authorization", null), "api/v2/vlog/1", null)
                .getAsJsonObject("success").getAsJsonArray("vlogs").size());
    }

    @Test
    public void onlyTheOwnerEditsOrDeletesAVlog() throws Exception {
        AppHost host = new AppHost();
        String owner = "Bearer " + host.signedIn("+95930015").get("users_token").getAsString();
        VlogTest.upload(host, owner.substring(7), "Mine");
        String other = "Bearer " + VlogTest.vlogger(host, "+95949997", "Theirs").get("users_token").getAsString();
        // Requests from another user to edit or delete are expected to be refused with 403.
        assertEquals(403, call(host, other, "api/v2/vlog/edit/1", "vlogs_description=x&tags=[]&vlogs_status=0").get("code").getAsInt());
        assertEquals(403, call(host, other, "api/v2/vlog/delete", "id_vlogs=1").get("code").getAsInt());
        // The owner is refused with 400 when asking for status 2, and the stored description must
        // stay "Mine" after all three calls.
        assertEquals(400, call(host, owner, "api/v2/vlog/edit/1", "vlogs_description=x&tags=[]&vlogs_status=2").get("code").getAsInt());
        assertEquals("Mine", host.backend.vlogs.get(0).get("vlogs_description").getAsString());
    }

    @Test
    public void historyListsMySubscribersAndWhoSharedMyVlogs() throws Exception {
        AppHost host = new AppHost();
        // The fan registers first and uploads its own vlog at index 0, so the owner's First trip
        // ends up at index 1. The phone's last two digits give the name Vlo Gger96.
        JsonObject fan = VlogTest.vlogger(host, "+95949996", "Theirs");
        myVlogs(host, "+95930016");
        // the fan submits the subscription page, as their browser would
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("mlive.server") + "subscribe/en/"
                + fan.get("id_users").getAsString() + "/2").openConnection();
        // A plain POST to the subscription page must answer 200 for the subscription to count.
        page.setRequestMethod("POST");
        assertEquals(200, page.getResponseCode());
        // The fan shares First trip, which is backend index 1 as noted above.
        call(host, "Bearer " + fan.get("users_token").getAsString(), "api/v2/share", "id_content_categories=2&id_contents=" + host.backend.vlogs.get(1).get("id_vlogs").getAsString());
        host.tap("btn_my_vlog_history");
        assertEquals("Vlo Gger96", text(host, "name", 0));
        assertEquals("30 Days Subscription", host.text("tv_subscribe_duration"));
        // Tapping the share heading must turn the history pager to page 1, where the sharer is
        // listed with a share date.
        host.tap("ln_layout_vlog_history_share");
        assertEquals(1, ((android.support.v4.view.ViewPager) host.view("vp_vlog_history")).getCurrentItem());
        assertEquals("Vlo Gger96", text(host, "name", 1));
        assertTrue(host.view("tv_date_share").isShown());
    }
}
