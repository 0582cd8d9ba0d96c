package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs F11-F18: make a vlog (record or pick, trim, music, publish) and manage one's vlogs. */
@RunWith(RobolectricTestRunner.class)
public class VlogMakeTest {

    /** Signed in, at the vlog recorder (Profile, Create vlog). */
    private static AppHost recorder(String phone) throws Exception {
        AppHost host = new AppHost();
        host.signedIn(phone);
        host.launch().tap("layout_profil");
        if (host.dialog() != null) host.tap("android:button1");
        return host.tap("tv_create_vlog");
    }

    /** From the recorder: a device clip of the given length, picked in the library, at the trim screen. */
    private static AppHost trimScreen(AppHost host, double seconds) throws Exception {
        MediaHost.putVideo(host, seconds);
        return host.tap("ivVideoFromDevice").tap("rivVideoThumb");
    }

    @Test
    public void pickedVideoIsTrimmedToTheChosenRange() throws Exception {
        AppHost host = trimScreen(recorder("+95930001"), 4);
        assertEquals("0:04", host.text("tvVideoDuration"));
        host.tap("btnActionNext");
        assertEquals("ActivitySelectMusic", host.screen());
        assertEquals(4000, MediaHost.duration(host.current().getIntent().getStringExtra("video_path")), 300);
    }

    @Test
    public void serverTrackIsDownloadedTrimmedAndMerged() throws Exception {
        AppHost host = trimScreen(recorder("+95930002"), 4).tap("btnActionNext");
        assertEquals("Rainy Road", ((android.widget.TextView) host.view("tv_music_name", 1)).getText().toString());
        host.tap("layout_music_item", 1);
        assertTrue(host.text("txt_message").startsWith("Please wait until download music file finish"));
        MediaHost.finishDownloads(host);
        assertEquals("VlogAudioTrimActivity", host.screen());
        assertEquals("Rainy Road", host.text("tvAudioTitle"));
        host.tap("btnActionNextToolbarWhite");
        assertEquals("VlogPreviewActivity", host.screen());
        System.out.println(host.dump());
        host.tap("btnActionNext");
        System.out.println(host.dump());
        host.type("et_vlog_description", "Walk #fun").tap("btn_save");
        MediaHost.startServices(host);
        System.out.println(host.dump());
        System.out.println(host.backend.vlogs);
    }
}
