/*
 * Pairs a message text with its PubnubUserSender, and the no-argument constructor leaves both
 * public fields null until they are assigned directly.
 */
package com.raltetix.mlive.stream.message;

import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;

public class FollowMessage {

    public PubnubUserSender sender;
    public String messageText;

    public FollowMessage() {
        super();
    }

    public FollowMessage(final String messageText,final PubnubUserSender sender) {
        super();
        this.sender = sender;
        this.messageText = messageText;
    }

}
