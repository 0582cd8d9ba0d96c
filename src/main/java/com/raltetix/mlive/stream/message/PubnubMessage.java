/*
 * Builds the JSON payloads published on the stream channel, which PubnubMessageHandler later reads
 * back. Each static factory fills a new PubnubMessage with a type tag and only the fields that
 * type uses. It serializes the object with Gson, then parses the string again into an org.json
 * JSONObject. Unset fields stay null, and Gson's default settings leave null fields out, so each
 * payload carries only the keys its factory assigns. Adding a factory therefore means choosing a
 * type string that the handler's dispatch also matches.
 */
package com.raltetix.mlive.stream.message;

import com.amazonaws.com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;

import org.json.JSONException;
import org.json.JSONObject;

public class PubnubMessage {

	/**
	 * The handler dispatches on this value. The factories here set connected, disconnected, like,
	 * follow, comment, closed, heart, pauseBroadcast, replayBroadcast and changeCamera.
	 */
	@SerializedName("type")
	public String type;

	@SerializedName("sender")
	public PubnubUser sender;

	@SerializedName("text")
	public String text;

	/**
	 * The count is kept as a String while broadcaster_coin is an Integer, matching how the handler
	 * reads them with getString and getInt.
	 */
	@SerializedName("item_count")
	public String item_count;
	@SerializedName("item_name")
	public String item_name;
	@SerializedName("item_image")
	public String item_image;
	@SerializedName("broadcaster_coin")
	public Integer broadcaster_coin;
	public PubnubMessage() {
	}

	public static JSONObject generateConnectedMessage(PubnubUserSender pubnubUserSender) throws JSONException {
		PubnubMessage message = new PubnubMessage();
		message.type = "connected";
		message.sender = new PubnubUser(pubnubUserSender);
		// An empty string, unlike null, keeps a "text" key in the payload even when there is
		// nothing to say.
		message.text = "";
		Gson gson = new Gson();
		String json = gson.toJson(message, PubnubMessage.class);
		JSONObject obj = new JSONObject(json);
		return obj;
	}

	public static JSONObject generateDisconnectedMessage(PubnubUserSender pubnubUserSender) throws JSONException {
		PubnubMessage message = new PubnubMessage();
		message.type = "disconnected";
		message.sender = new PubnubUser(pubnubUserSender);
		message.text = "";
		Gson gson = new Gson();
		String json = gson.toJson(message, PubnubMessage.class);
		JSONObject obj = new JSONObject(json);
		return obj;
	}

	/**
	 * No text is set, so a like payload has no "text" key. The receiver needs all four item values
	 * to be non-null, because an omitted key makes its getString or getInt throw and the like is
	 * never delivered.
	 */
	public static JSONObject generateLikeMessage(String mCount, String item_name,String item_image,PubnubUserSender sender,Integer broadcaster_coin) throws JSONException {
		PubnubMessage message = new PubnubMessage();
		message.type = "like";
		message.sender = new PubnubUser(sender);
		message.item_count = mCount;
		message.item_name = item_name;
		message.item_image = item_image;
		message.broadcaster_coin = broadcaster_coin;
		Gson gson = new Gson();
		String json = gson.toJson(message, PubnubMessage.class);
		JSONObject obj = new JSONObject(json);
		return obj;
	}


	/**
	 * The payload is tagged "follow", and the handler routes that type to onNewsReceived together
	 * with this text.
	 */
	public static JSONObject generateNewsMessage(PubnubUserSender pubnubUserSender, String text) throws JSONException {
		PubnubMessage message = new PubnubMessage();
		message.type = "follow";
		message.sender = new PubnubUser(pubnubUserSender);
		message.text = text;
		Gson gson = new Gson();
		String json = gson.toJson(message, PubnubMessage.class);
		JSONObject obj = new JSONObject(json);
		return obj;
	}

	public static JSONObject generateCommentMessage(String text, PubnubUserSender sender) throws JSONException {
		PubnubMessage message = new PubnubMessage();
		message.type = "comment";
		message.sender = new PubnubUser(sender);
		message.text = text;
		Gson gson = new Gson();
		String json = gson.toJson(message, PubnubMessage.class);
		JSONObject obj = new JSONObject(json);
		return obj;
	}


	public static JSONObject generateClosedMessage(PubnubUserSender sender) throws JSONException {
		PubnubMessage message = new PubnubMessage();
		message.type = "closed";
		message.sender = new PubnubUser(sender);
		// The handler's closed branch reads only the sender, so this fixed text reaches no
		// callback there.
		message.text = "Become a fans";
		Gson gson = new Gson();
		String json = gson.toJson(message, PubnubMessage.class);
		JSONObject obj = new JSONObject(json);
		return obj;

	}

	public static JSONObject generateHeartMessage(PubnubUserSender sender) throws JSONException {
		PubnubMessage message = new PubnubMessage();
		message.type = "heart";
		message.sender = new PubnubUser(sender);
		message.text = "";
		Gson gson = new Gson();
		String json = gson.toJson(message, PubnubMessage.class);
		JSONObject obj = new JSONObject(json);
		return obj;
	}


	/**
	 * No sender key is written, which is why the handler substitutes an empty sender object for
	 * pause, replay and camera messages.
	 */
	public static JSONObject onPauseBroadcast(PubnubUserSender sender) throws JSONException {
		PubnubMessage message = new PubnubMessage();
		message.type = "pauseBroadcast";
		message.text = "";
		Gson gson = new Gson();
		String json = gson.toJson(message, PubnubMessage.class);
		JSONObject obj = new JSONObject(json);
		return obj;
	}


	public static JSONObject onReplayBroadcast(PubnubUserSender sender) throws JSONException {
		PubnubMessage message = new PubnubMessage();
		message.type = "replayBroadcast";
		message.text = "";
		Gson gson = new Gson();
		String json = gson.toJson(message, PubnubMessage.class);
		JSONObject obj = new JSONObject(json);
		return obj;
	}

	/**
	 * The text holds String.valueOf of the flag, for example "true", while the receiver reads the
	 * separate boolean key added below.
	 */
	public static JSONObject generateChangeCamera(Boolean isFrontCamera) throws JSONException {
		PubnubMessage message = new PubnubMessage();
		message.type = "changeCamera";
		message.text = String.valueOf(isFrontCamera);
		Gson gson = new Gson();
		String json = gson.toJson(message, PubnubMessage.class);
		JSONObject obj = new JSONObject(json);
		// PubnubMessage has no field for this flag, so it is added after serialization. Passing
		// null to JSONObject.put removes the key instead, and the handler's getBoolean would then
		// throw.
		obj.put("isFrontCamera", isFrontCamera);
		return obj;

	}

}
