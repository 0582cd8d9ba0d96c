package com.raltetix.mlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.raltetix.mlive.firebase.FireMsgService;
import com.raltetix.mlive.home.HomepageActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job A2: a data message, handed in as Firebase would, posts a notification that opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void dataMessageShowsNotificationOpeningHome() {
        Map<String, String> data = new HashMap<>();
        data.put("fullname", "Ann Lee");
        data.put("body", "hello there");
        Robolectric.buildService(FireMsgService.class).create().get().onMessageReceived(new RemoteMessage("sender", data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Hlwintlive From Ann Lee", shadowOf(notification).getContentTitle().toString());
        assertEquals("hello there", shadowOf(notification).getContentText().toString());
        assertEquals(HomepageActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
