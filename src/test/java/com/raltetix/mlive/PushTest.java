/*
 * A single test hands AppHost.push a sender name and a text and reads the resulting Notification
 * through Robolectric's shadow. The title must end with From and the sender's name, the body must
 * be the text unchanged, and the content intent must target HomepageActivity.
 */
package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import com.raltetix.mlive.home.HomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A data message, handed in as Firebase would, posts a notification that opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void dataMessageShowsNotificationOpeningHome() throws Exception {
        Notification notification = new AppHost().push("Ann Lee", "hello there");
        // Only the ending is compared, so any text before From is not checked.
        assertTrue(shadowOf(notification).getContentTitle().toString().endsWith(" From Ann Lee"));
        assertEquals("hello there", shadowOf(notification).getContentText().toString());
        assertEquals(HomepageActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
