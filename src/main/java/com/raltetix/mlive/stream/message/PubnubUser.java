package com.raltetix.mlive.stream.message;

import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;

/**
 * The "sender" object of a PubNub message: {name, id, avatar}.
 */
public class PubnubUser {

	@SerializedName("name")
	public String name;
	@SerializedName("id")
	public Integer id;
	@SerializedName("avatar")
	public String avatar;

	public PubnubUser(PubnubUserSender sender) {
		if (sender == null) return; // a viewer's "connected" can go before its profile has loaded
		name = sender.getUsersFirstName();
		id = sender.getIdUsers();
		avatar = sender.getUsersAvatar();
	}
}
