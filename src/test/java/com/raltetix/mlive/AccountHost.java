package com.raltetix.mlive;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Executor;

import backend.AccountRoutes;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/**
 * The hosts the account jobs need that this machine lacks: the phone network delivering an SMS, and
 * Facebook's login page and Graph API.
 */
public class AccountHost {

    /** Graph requests the app sent (through FacebookSdk's executor), waiting for Facebook's answer. */
    private static final List<GraphRequestAsyncTask> graphRequests = new ArrayList<>();

    /**
     * Facebook's login page signs the user in: its web dialog is sent to the redirect that carries the
     * token, then the Graph answers the "me" requests with the user (e-mail only when given).
     */
    public static AppHost facebookSignsIn(AppHost host, String id, String firstName, String lastName, String email) throws Exception {
        Executor sdk = FacebookSdk.getExecutor();
        if (!(sdk instanceof GraphNetwork)) FacebookSdk.setExecutor(new GraphNetwork(sdk));
        WebView page = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        String signed = "signature." + Base64.getEncoder().encodeToString(("{\"user_id\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "fbconnect://success#access_token=EAAtoken" + id
                + "&expires_in=5183999&granted_scopes=public_profile%2Cemail&signed_request=" + signed);
        host.settle();
        JSONObject me = new JSONObject().put("id", id).put("name", firstName + " " + lastName)
                .put("first_name", firstName).put("last_name", lastName);
        if (email != null) me.put("email", email);
        if (host.print) System.out.println("-- Facebook signs in: " + me);
        Method batch = GraphRequestAsyncTask.class.getDeclaredMethod("getRequests");
        batch.setAccessible(true);
        Constructor<GraphResponse> response = GraphResponse.class.getDeclaredConstructor(GraphRequest.class, HttpURLConnection.class, String.class, JSONObject.class);
        response.setAccessible(true);
        for (GraphRequestAsyncTask task : new ArrayList<>(graphRequests)) {
            graphRequests.remove(task);
            for (GraphRequest request : (List<GraphRequest>) batch.invoke(task))
                if ("me".equals(request.getGraphPath())) request.getCallback().onCompleted(response.newInstance(request, null, me.toString(), me));
        }
        return host.settle();
    }

    /** Keeps each Graph request the SDK hands its executor (graph.facebook.com can't be reached here); the rest run. */
    private static class GraphNetwork implements Executor {
        private final Executor next;

        GraphNetwork(Executor next) {
            this.next = next;
        }

        @Override
        public void execute(Runnable runnable) {
            try {
                Field task = runnable.getClass().getDeclaredField("this$0");
                task.setAccessible(true);
                if (task.get(runnable) instanceof GraphRequestAsyncTask) {
                    graphRequests.add((GraphRequestAsyncTask) task.get(runnable));
                    return;
                }
            } catch (ReflectiveOperationException e) {
                // not an AsyncTask
            }
            next.execute(runnable);
        }
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** The phone network delivers the SMS server's last message: the system's SMS_RECEIVED broadcast. */
    public static AppHost smsArrives(AppHost host) {
        List<JsonObject> outbox = AccountRoutes.OUTBOX.get(host.backend);
        JsonObject sms = outbox.get(outbox.size() - 1);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{deliverPdu(sms.get("text").getAsString())});
        intent.putExtra("format", "3gpp");
        if (host.print) System.out.println("-- SMS arrives: " + sms.get("text").getAsString());
        host.app.sendBroadcast(intent);
        return host.settle();
    }

    /** A GSM SMS-DELIVER PDU (3GPP TS 23.040) from the SMS server's sender id, 7-bit text. */
    private static byte[] deliverPdu(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String sender = "9512345678";
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        pdu.write(sender.length());
        pdu.write(0x91); // international number
        writeSemiOctets(pdu, sender);
        pdu.write(0x00); // protocol id
        pdu.write(0x00); // GSM 7-bit default alphabet
        writeSemiOctets(pdu, "26121812000000"); // service centre time stamp
        pdu.write(text.length());
        int bits = 0, count = 0;
        for (char c : text.toCharArray()) {
            bits |= (c & 0x7f) << count;
            count += 7;
            while (count >= 8) {
                pdu.write(bits & 0xff);
                bits >>>= 8;
                count -= 8;
            }
        }
        if (count > 0) pdu.write(bits & 0xff);
        return pdu.toByteArray();
    }

    private static void writeSemiOctets(ByteArrayOutputStream out, String digits) {
        for (int i = 0; i < digits.length(); i += 2) {
            int low = digits.charAt(i) - '0';
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xf;
            out.write(high << 4 | low);
        }
    }
}
