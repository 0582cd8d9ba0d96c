package com.raltetix.mlive.stream.message;

import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;

// The "sender" object of a PubNub message: {name, id, avatar}.
public class PubnubUser {

	public String name;
	public Integer id;
	public String avatar;

	public PubnubUser(PubnubUserSender sender) {
		if (sender == null) return; // a viewer's "connected" can go before its profile has loaded
		name = sender.getUsersFirstName();
		id = sender.getIdUsers();
		avatar = sender.getUsersAvatar();
	}
}
