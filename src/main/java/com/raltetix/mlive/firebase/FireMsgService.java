/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification that opens
 * HomepageActivity. onMessageReceived reads the data payload and passes a title and body to
 * sendNotification. The title is a fixed app label, with the sender's fullname appended when the
 * payload has one. A notification payload is only logged. Because every notification is posted
 * under the same ID, each new message replaces the one shown before.
 */
package com.raltetix.mlive.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;

public class FireMsgService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i(TAG, "From: " + remoteMessage.getFrom());
        // Only a non-empty data payload produces a notification; a message with no data keys shows
        // nothing.
        if (remoteMessage.getData().size() > 0) {
            Log.i(TAG, "Message data: " + remoteMessage.getData());
            // The sender name is added to the title only when the "fullname" key is present;
            // otherwise the bare label is used. Missing "body" leaves the text null.
            if (remoteMessage.getData().get("fullname") != null) {
                sendNotification("Hlwintlive From " + remoteMessage.getData().get("fullname"), remoteMessage.getData().get("body"), remoteMessage.getData().get("conversation_name"), remoteMessage.getData().get("fullname"), remoteMessage.getData().get("avatar"), remoteMessage.getData().get("user_id"));
            } else {
                sendNotification("Hlwintlive", remoteMessage.getData().get("body"), remoteMessage.getData().get("conversation_name"), remoteMessage.getData().get("fullname"), remoteMessage.getData().get("avatar"), remoteMessage.getData().get("user_id"));
            }

        }

        // The notification part is logged here but never displayed by this method.
        if (remoteMessage.getNotification() != null) {
            Log.i(TAG, "Message body: " + remoteMessage.getNotification().getBody());
        }

    }

    private void sendNotification(String title, String messageBody, String conversation_id, String full_name, String profile_pic, String user_id) {
        Intent intent = new Intent(this, HomepageActivity.class);
        // Request code 0 with FLAG_ONE_SHOT makes the tap action usable a single time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setVibrate(new long[]{1000, 1000})
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed ID 0 means a later notification overwrites the earlier one instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

    }

}
