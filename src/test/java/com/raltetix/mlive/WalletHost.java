package com.raltetix.mlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The host's parts the wallet and profile jobs need, and requests another client of the stand-in would send. */
public class WalletHost {

    /** Hands the screen that asked for an image (ACTION_GET_CONTENT, image/*) the file the picker would give. */
    public static AppHost pickImage(AppHost host, String path) {
        Activity asking = host.current();
        shadowOf(asking).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(path).getAbsoluteFile())));
        return host.settle();
    }

    /** Posts a form to the stand-in as the signed-in user with that token; returns the HTTP code and the JSON answer. */
    public static JsonObject post(String token, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("mlive.server") + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        int code = connection.getResponseCode();
        InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        JsonObject answer = new JsonParser().parse(new InputStreamReader(body, StandardCharsets.UTF_8)).getAsJsonObject();
        answer.addProperty("code", code);
        return answer;
    }
}
