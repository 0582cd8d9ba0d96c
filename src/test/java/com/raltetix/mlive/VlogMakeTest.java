package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltetix.mlive.home.FragmentVlogList;
import com.raltetix.mlive.vlog.ActivitySelectMusic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs F11-F18: make a vlog (record or pick, trim, music, publish) and manage one's vlogs. */
@RunWith(RobolectricTestRunner.class)
public class VlogMakeTest {

    /** The app's static lists and pages start empty, as in a fresh process. */
    @Before
    public void freshApp() {
        FragmentVlogList.vlogItems.clear();
        FragmentVlogList.isUploading = false;
        ActivitySelectMusic.musicItems.clear();
        ActivitySelectMusic.page = 1;
        ActivitySelectMusic.isFull = false;
    }

    /** Other users' vlogs fill more of the feed than the screen shows (the feed adds its upload tile only then). */
    private static AppHost feed(AppHost host) throws Exception {
        for (int i = 0; i < 8; i++) VlogTest.vlogger(host, "+9594000" + i, "Other vlog " + i);
        return host;
    }

    /** Signed in, at the vlog recorder (Profile, Create vlog). */
    private static AppHost recorder(AppHost host, String phone) throws Exception {
        host.signedIn(phone);
        host.launch();
        if (host.dialog() != null) host.tap("android:button1");
        host.tap("layout_profil");
        if (host.dialog() != null) host.tap("android:button1");
        return host.tap("tv_create_vlog");
    }

    /** From the recorder: a device clip of the given length, picked in the library, at the trim screen. */
    private static AppHost trimScreen(AppHost host, double seconds) throws Exception {
        MediaHost.putVideo(host, seconds);
        return host.tap("ivVideoFromDevice").tap("rivVideoThumb");
    }

    /** Drags a thumb of the trimmer's range bar from one fraction of the track to another. */
    private static void drag(AppHost host, float from, float to) {
        View bar = ((ViewGroup) host.view("videoTrimmer")).getChildAt(0);
        float thumb = 16 * bar.getResources().getDisplayMetrics().density, track = bar.getWidth() - 2 * thumb;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, thumb + track * from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, thumb + track * to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, thumb + track * to, 10, 0));
    }

    private static String text(AppHost host, String idName, int index) {
        return ((TextView) host.view(idName, index)).getText().toString();
    }

    @Test
    public void recordedSegmentsAreMergedForTrimming() throws Exception {
        AppHost host = recorder(new AppHost(), "+95930001");
        MediaHost.hold(host, "rlContainerRecordButton", 2);
        MediaHost.hold(host, "rlContainerRecordButton", 3);
        host.tap("btnActionNext");
        assertEquals("VlogVideoTrimActivity", host.screen());
        assertEquals("0:05", host.text("tvVideoDuration"));
    }

    @Test
    public void pickedVideoIsTrimmedToTheChosenRange() throws Exception {
        AppHost host = trimScreen(recorder(new AppHost(), "+95930002"), 4);
        assertEquals("0:04", host.text("tvVideoDuration"));
        drag(host, 0, 0.5f);
        host.tap("btnActionNext");
        assertEquals("ActivitySelectMusic", host.screen());
        assertEquals(2000, MediaHost.duration(host.current().getIntent().getStringExtra("video_path")), 300);
    }

    @Test
    public void trimRangeKeepsAtMostTwoMinutes() throws Exception {
        AppHost host = trimScreen(recorder(new AppHost(), "+95930003"), 150);
        drag(host, 0.8f, 1);
        host.tap("btnActionNext");
        assertEquals(120000, MediaHost.duration(host.current().getIntent().getStringExtra("video_path")), 1000);
    }

    @Test
    public void serverTrackIsMergedAndTheVlogPublished() throws Exception {
        AppHost host = new AppHost();
        feed(host);
        trimScreen(recorder(host, "+95930004"), 4).tap("btnActionNext");
        assertEquals("Rainy Road", text(host, "tv_music_name", 1));
        host.tap("layout_music_item", 1);
        assertTrue(host.text("txt_message").startsWith("Please wait until download music file finish"));
        MediaHost.finishDownloads(host);
        assertEquals("Rainy Road", host.text("tvAudioTitle"));
        host.tap("btnActionNextToolbarWhite");
        assertEquals("VlogPreviewActivity", host.screen());
        host.tap("btnActionNext").type("et_vlog_description", "Morning walk #fun #trip").tap("btn_save");
        assertEquals("HomepageActivity", host.screen());
        if (host.dialog() != null) host.tap("android:button1");
        assertEquals("...", host.text("tv_upload"));
        MediaHost.startServices(host);
        assertEquals("Morning walk #fun #trip", text(host, "tv_title", 0));
        JsonObject vlog = host.backend.vlogs.get(8);
        assertEquals("Morning walk #fun #trip", vlog.get("vlogs_description").getAsString());
        assertEquals(2, vlog.get("id_musics").getAsInt());
        assertEquals("trip", vlog.getAsJsonArray("tags").get(1).getAsJsonObject().get("tags_name").getAsString());
    }

    @Test
    public void searchedTrackIsChosen() throws Exception {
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
        AppHost host = trimScreen(recorder(feed(new AppHost()), "+95930006"), 3).tap("btnActionNext").tap("btn_library");
        MediaHost.pickAudio(host, "My Song", 5);
        assertEquals("My Song", host.text("tvAudioTitle"));
        host.tap("btnActionNextToolbarWhite").tap("btnActionNext");
        host.tap("btn_private").type("et_vlog_description", "Quiet day").tap("btn_save");
        MediaHost.startServices(host);
        JsonObject music = VlogTest.call(host, "POST", "api/v2/music/search/1/5", host.app.getSharedPreferences("User", 0).getString("authorization", null), "text_search=My Song").getAsJsonArray("success").get(0).getAsJsonObject();
        assertEquals("", music.get("musics_artist").getAsString());
        assertEquals(1, host.backend.vlogs.get(8).get("vlogs_status").getAsInt());
        assertEquals(0, host.backend.vlogs.get(8).get("id_musics").getAsInt());
    }

    @Test
    public void publishNeedsADescriptionAndShowsPrivacyOnlyWhenAllowed() throws Exception {
        AppHost host = new AppHost();
        host.backend.seed.addProperty("vlog_private_public", false);
        trimScreen(recorder(host, "+95930007"), 3).tap("btnActionNext").tap("tvToolbarSkip");
        assertEquals("ActivityPublishVlog", host.screen());
        assertEquals(View.INVISIBLE, host.current().findViewById(R.id.layout_btn_public_private).getVisibility());
        host.tap("btn_save");
        MediaHost.startServices(host);
        assertEquals("ActivityPublishVlog", host.screen());
        assertTrue(host.backend.vlogs.isEmpty());
    }
}
