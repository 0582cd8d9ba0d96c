package com.raltetix.mlive;

import com.google.gson.JsonObject;

/** Test side of the live jobs: another user goes live through the stand-in's API, and the viewer taps its card. */
class LiveRoom {
    final JsonObject broadcaster;
    final JsonObject live;

    /** Registers a user with that phone and starts a live with its token, as the broadcaster's phone would. */
    LiveRoom(AppHost host, String phone, String title) throws Exception {
        broadcaster = host.post("api/v2/user/login/registerguest", "users_phone=" + phone
                + "&users_password=secret1&users_first_name=Mya&users_last_name=Host").getAsJsonObject("success");
        live = host.post("api/v2/broadcast/start", "broadcasts_title=" + title + "&tags=[music]", token()).getAsJsonObject("success");
    }

    /** Publishes a message on the live's channel through the relay, as another phone in the room would. */
    void publish(AppHost host, String json) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL("https://" + System.getProperty("mlive.pubnub")
                + "/publish/key/key/0/" + id() + "/0/" + java.net.URLEncoder.encode(json, "UTF-8").replace("+", "%20")).openConnection();
        if (connection.getResponseCode() != 200) throw new AssertionError("relay refused " + json);
        host.run(2);
    }

    String token() {
        return broadcaster.get("users_token").getAsString();
    }

    String id() {
        return broadcaster.get("id_users").getAsString();
    }

    /** Taps the live's card on the home screen's live grid. */
    AppHost enter(AppHost host) {
        host.tap("broadcaster_image");
        for (int i = 0; i < 30 && !host.dump().contains("tv_broadcaster_name"); i++) host.run(0.5); // the room's overlay
        return host;
    }
}
