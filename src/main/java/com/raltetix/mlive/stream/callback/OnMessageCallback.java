/*
 * Declares the handlers a listener implements to react to live-stream messaging events:
 * connecting, comments, users joining or leaving, likes, hearts, blocks, news, camera switches,
 * and pausing, replaying or closing a broadcast. All but two handlers receive the PubnubUserSender
 * behind the event.
 */
package com.raltetix.mlive.stream.callback;

import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;

public interface OnMessageCallback {

    void onPubnubConnected();

    void onCommentReceived(String comment, PubnubUserSender data);

    void onUserConnected(PubnubUserSender user);

    void onUserDisconnected(PubnubUserSender user);

    void onLikeReceived(String action, String type, String channel, PubnubUserSender sender, Integer sequenceNumber);

    void onHeartReceived(PubnubUserSender user);

    void onChangeCamera(Boolean state);

    void onBlockReceived(PubnubUserSender user);

    void onNewsReceived(PubnubUserSender sender, String message);

    void onPauseBroadcast(PubnubUserSender sender);

    void onReplayBroadcast(PubnubUserSender sender);

    void onStreamClosed(PubnubUserSender sender);
}
