/*
 * Carries a message text and its PubnubUserSender as public fields, and the empty constructor
 * leaves both null for later assignment.
 */
package com.raltetix.mlive.stream.message;

import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;

public class NewsMessage {

    public PubnubUserSender sender;
    public String messageText;

    public NewsMessage() {
        super();
    }

    public NewsMessage(final String messageText,final PubnubUserSender sender) {
        super();
        this.sender = sender;
        this.messageText = messageText;
    }

}
