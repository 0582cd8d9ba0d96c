/*
 * Receives PubNub channel events and turns each incoming JSON message into at most one
 * OnMessageCallback call. successCallback reads the "type" key and builds a PubnubUserSender from
 * the optional name, id and avatar keys of the sender object. It then dispatches on the type,
 * matched case-insensitively, and reads only the extra keys that type needs. A missing required
 * key throws JSONException, which is caught and printed, so that message is dropped without a
 * callback. Connect events notify the callback, while disconnect and error events are only logged.
 */
package com.raltetix.mlive.stream.message;

import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;
import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;
import com.raltetix.mlive.stream.callback.OnMessageCallback;
import com.raltetix.mlive.stream.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PubnubMessageHandler extends Callback {

    /**
     * Receives every dispatched event, and it is fixed at construction.
     */
    private final OnMessageCallback onMessageCallback;

    public PubnubMessageHandler(final OnMessageCallback onMessageCallback) {
        super();
        this.onMessageCallback = onMessageCallback;
    }

    @Override
    public void connectCallback(String channel, Object message) {
        Logger.log("Pubnub connect callback message: " + channel
                + message.toString());
        onMessageCallback.onPubnubConnected();
    }

    @Override
    public void successCallback(final String channel, final Object message) {
        super.successCallback(channel, message);
        Logger.log("Message class: "+ message.getClass() );
        // Payloads are expected to be JSONObjects. Any other payload class raises
        // ClassCastException here, which the JSONException catch below does not cover.
        JSONObject obj = (JSONObject) message;
        Logger.log("Pubnub message received: " + message);
        try {
            // getString throws when the key is absent, so a message without "type" never reaches
            // any callback.
            final String type = obj.getString("type");
            // Pause, replay and camera notices are published without a sender; any other message needs one.
            JSONObject test = type.matches("(?i)pauseBroadcast|replayBroadcast|changeCamera") && !obj.has("sender") ? new JSONObject() : obj.getJSONObject("sender");
            // Each sender field is set only when its key is present. A pause message built by
            // onPauseBroadcast therefore yields a sender with nothing set.
            final PubnubUserSender sender = new PubnubUserSender();
            if (test.has("name"))
                sender.setUsersFirstName(test.getString("name"));
            if (test.has("id"))
                sender.setIdUsers(test.getInt("id"));
            if (test.has("avatar"))
                sender.setUsersAvatar(test.getString("avatar"));
            // An empty type still needed a sender object above, since the regex only exempts the
            // three named types, but it produces no callback.
            if (type == null || type.length()==0)
                return;
            if (type.equalsIgnoreCase("comment")) {
                final String text = obj.getString("text");
                onMessageCallback.onCommentReceived(text, sender);
            } else if (type.equalsIgnoreCase("connected")) {
                onMessageCallback.onUserConnected(sender);
            } else if (type.equalsIgnoreCase("disconnected")) {
                onMessageCallback.onUserDisconnected(sender);
            } else if (type.equalsIgnoreCase("like")) {
                // All four like keys are required; if any one is absent, the catch below swallows
                // the message.
                String text = obj.getString("item_count");
                String item_name = obj.getString("item_name");
                String item_image = obj.getString("item_image");
                Integer broadcaster_coin = obj.getInt("broadcaster_coin");
                onMessageCallback.onLikeReceived(text, item_name, item_image, sender,broadcaster_coin);
            } else if (type.equalsIgnoreCase("closed")) {
                onMessageCallback.onStreamClosed(sender);
            } else if (type.equalsIgnoreCase("blocked")) {
                onMessageCallback.onBlockReceived(sender);
            } else if (type.equalsIgnoreCase("heart")) {
                onMessageCallback.onHeartReceived(sender);
            } else if (type.equalsIgnoreCase("pauseBroadcast")) {
                onMessageCallback.onPauseBroadcast(sender);
            } else if (type.equalsIgnoreCase("replayBroadcast")) {
                onMessageCallback.onReplayBroadcast(sender);
            } else if (type.equalsIgnoreCase("changeCamera")) {
                // The flag comes from the extra isFrontCamera key added by generateChangeCamera,
                // not from the text.
                Boolean isFrontCamera = obj.getBoolean("isFrontCamera");
                onMessageCallback.onChangeCamera(isFrontCamera);
            } else if (type.equalsIgnoreCase("follow")) {
                final String text = obj.getString("text");
                onMessageCallback.onNewsReceived(sender,text);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disconnectCallback(final String channel, final Object message) {
        // Logging is the only extra step, and no callback method is told about the disconnect.
        super.disconnectCallback(channel, message);
        Logger.log("Pubnub subscribe disconnected");
    }

    @Override
    public void errorCallback(final String channel,
                              final PubnubError pubnubError) {
        // Errors are logged only, and the subscriber is not notified.
        super.errorCallback(channel, pubnubError);
        Logger.log("Pubnub subscribe error: " + pubnubError.getErrorString());
    }

}
