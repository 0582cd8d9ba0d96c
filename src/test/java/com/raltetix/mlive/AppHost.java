package com.raltetix.mlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.raltetix.mlive.firebase.FireMsgService;
import com.raltetix.mlive.splash.SplashActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import pubnub.Relay;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part under Robolectric: starts the backend stand-in, launches the app from SplashActivity,
 * starts each activity the app asks for, answers permission requests with "allow", lets the main looper
 * and the network run, and reads and drives the screens by id name.
 */
public class AppHost {
    public final Backend backend;
    /** The PubNub relay the app's live rooms use (system property mlive.pubnub). */
    public final Relay relay = new Relay();
    public final Application app;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private String lastPermission;
    private Intent lastForeign;
    /** Each screen started for a result: the screen that asked and its request code, to hand the result back. */
    private final Map<Activity, Object[]> callers = new HashMap<>();
    /** Prints each screen as the app reaches it (the start command). */
    public boolean print;

    /** The host of the test before: its screens are closed, as the app's process ends between tests. */
    private static AppHost previous;

    public AppHost() throws Exception {
        if (previous != null) previous.closeAll();
        previous = this;
        backend = new Backend();
        System.setProperty("mlive.server", backend.start());
        System.setProperty("mlive.pubnub", relay.start());
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(Relay.sslContext().getSocketFactory());
        app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET); // granted on install
        // Android creates the manifest's content providers as the process starts (the Facebook SDK starts in one).
        for (android.content.pm.ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers)
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);
        MediaHost.install();
        // A new process has had no live yet: the broadcast of the test before ends with its process.
        com.raltetix.mlive.stream.OpenGlRtspActivity.broadcastDetail = null;
        // Each run is a new process on a phone: the Facebook SDK's static context is this run's application.
        java.lang.reflect.Field facebookContext = com.facebook.FacebookSdk.class.getDeclaredField("applicationContext");
        facebookContext.setAccessible(true);
        facebookContext.set(null, app);
        // The device's media player plays the app's gift sound (a second long).
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                "android.resource://" + app.getPackageName() + "/" + R.raw.gift_sound), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private void closeAll() {
        for (ActivityController<? extends Activity> controller : stack) {
            try {
                if (controller == stack.peek()) controller.pause().stop();
                controller.destroy();
            } catch (RuntimeException e) {
                System.out.println("-- closing " + controller.get() + ": " + e);
            }
        }
        stack.clear();
        backend.stop(); // frees port 1935 for the next host's backend
    }

    public AppHost launch() {
        start(new Intent(app, SplashActivity.class));
        return settle();
    }

    /** Posts a form to the backend stand-in as another client would; returns the JSON answer. */
    public JsonObject post(String path, String form) throws Exception {
        return post(path, form, null);
    }

    /** As post, with that user's Bearer token (or none). */
    public JsonObject post(String path, String form, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("mlive.server") + path).openConnection();
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Registers a user through the stand-in's API as the app's sign-up does, and saves its session as a phone login does. */
    public JsonObject signedIn(String phone) throws Exception {
        JsonObject user = post("api/v2/user/login/registerguest", "users_phone=" + java.net.URLEncoder.encode(phone, "UTF-8")
                + "&users_name=&users_password=secret1&users_first_name=Test&users_last_name=User").getAsJsonObject("success");
        app.getSharedPreferences("User", Context.MODE_PRIVATE).edit()
                .putString("authorization", "Bearer " + user.get("users_token").getAsString())
                .putString("u_id", user.get("id_users").getAsString())
                .putString("u_profile_pic", user.get("users_avatar").getAsString())
                .putString("language", "my").commit();
        return user;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper (its clock too) and the network for about the given real time. */
    public AppHost run(double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        return this;
    }

    /** Runs until the screen, its dialog and the requests to the backend stay the same for a second. */
    public AppHost settle() {
        String seen = null;
        for (int i = 0; i < 15; i++) {
            run(1);
            String now = current() + " " + dialog() + " " + backend.requests;
            if (now.equals(seen)) break;
            seen = now;
        }
        return this;
    }

    /** Starts what the app asked for, grants what it asked, and drops finished activities. */
    private void follow() {
        if (current() != null) MediaHost.drawTextures(current().getWindow().getDecorView()); // a screen started last time is drawn now
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null && current() != null) next = shadowOf(current()).getNextStartedActivity();
        while (next != null) {
            start(next);
            next = shadowOf(app).getNextStartedActivity();
        }
        Activity top = current();
        if (top != null) {
            String[] asked = null;
            String requested = shadowOf(top).getLastRequestedPermission() == null ? null
                    : String.join(",", shadowOf(top).getLastRequestedPermission().requestedPermissions);
            if (requested != null && !requested.equals(lastPermission)) {
                lastPermission = requested;
                asked = shadowOf(top).getLastRequestedPermission().requestedPermissions;
                System.out.println("-- asks for permission " + requested + ": allowed");
                shadowOf(app).grantPermissions(asked);
                int[] results = new int[asked.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                top.onRequestPermissionsResult(shadowOf(top).getLastRequestedPermission().requestCode, asked, results);
            }
        }
        boolean topFinished = !stack.isEmpty() && current().isFinishing();
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (!controller.get().isFinishing()) continue;
            stack.remove(controller);
            if (controller.get() == top) controller.pause();
            controller.stop().destroy();
            Object[] caller = callers.remove(controller.get());
            if (caller != null) shadowOf((Activity) caller[0]).callOnActivityResult((Integer) caller[1],
                    shadowOf(controller.get()).getResultCode(), shadowOf(controller.get()).getResultIntent());
        }
        if (topFinished && !stack.isEmpty()) {
            stack.peek().restart().start().resume();
            if (print) System.out.print(dump());
        }
    }

    private void start(Intent intent) {
        if (intent.getComponent() == null) {
            System.out.println("-- intent for another app: " + intent);
            lastForeign = intent;
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        if (!stack.isEmpty()) stack.peek().pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        ShadowActivity.IntentForResult request = stack.isEmpty() ? null : shadowOf(current()).peekNextStartedActivityForResult();
        if (request != null && request.intent.filterEquals(intent)) {
            shadowOf(current()).getNextStartedActivityForResult();
            shadowOf(controller.get()).setCallingActivity(current().getComponentName());
            callers.put(controller.get(), new Object[]{current(), request.requestCode});
        }
        controller.setup();
        if (!stack.isEmpty()) stack.peek().stop();
        stack.push(controller);
        if (print) System.out.print(dump());
    }

    /** Another app opens a link: the system starts the activity whose intent filter takes it. */
    public AppHost openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        start(intent);
        return settle();
    }

    /** The other app the screen last turned to (a chooser, a share) returns with that result code. */
    public AppHost returnResult(int resultCode) {
        shadowOf(current()).receiveResult(lastForeign, resultCode, null);
        return settle();
    }

    public View view(String idName) {
        return view(idName, 0);
    }

    /** The index-th shown view with that id, on the top dialog or else the current screen. */
    public View view(String idName, int index) {
        List<View> found = new ArrayList<>();
        collect(root(), idName, found);
        if (found.size() <= index) throw new AssertionError("no view " + idName + " [" + index + "] on " + screen());
        return found.get(index);
    }

    public AppHost tap(String idName, int index) {
        view(idName, index).performClick();
        return settle();
    }

    public AppHost tap(String idName) {
        return tap(idName, 0);
    }

    public AppHost type(String idName, String text) {
        shadowOf(current()).setCurrentFocus(view(idName)); // a user taps the field first
        ((EditText) view(idName)).setText(text);
        return settle();
    }

    public AppHost back() {
        Dialog dialog = dialog();
        if (dialog != null) dialog.dismiss();
        else current().onBackPressed();
        return settle();
    }

    /** Hands FireMsgService a data message as Firebase would; returns the notification it posts. */
    public Notification push(String fullname, String body) {
        Map<String, String> data = new HashMap<>();
        data.put("fullname", fullname);
        data.put("body", body);
        Robolectric.buildService(FireMsgService.class).create().get().onMessageReceived(new RemoteMessage("firebase", data));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        if (print) System.out.println("-- notification: " + shadowOf(notification).getContentTitle() + ": " + shadowOf(notification).getContentText());
        return notification;
    }

    /** Taps the notification the app posted last. */
    public AppHost openNotification() throws Exception {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0).contentIntent.send();
        return settle();
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** The dialog the current screen shows, if any. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context == current() ? dialog : null;
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    private void collect(View view, String idName, List<View> found) {
        if (!view.isShown()) return;
        if (idName.equals(name(view))) found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), idName, found);
    }

    private static String name(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) return null;
        try {
            String name = view.getResources().getResourceEntryName(view.getId());
            return view.getResources().getResourcePackageName(view.getId()).equals("android") ? "android:" + name : name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String screen() {
        return current() == null ? "(no screen)" : current().getClass().getSimpleName();
    }

    /** The screen: the activity's name, then each shown view that has an id or text: id name, type, text. */
    public String dump() {
        StringBuilder out = new StringBuilder("== " + screen() + "\n");
        if (current() != null) dump(current().getWindow().getDecorView(), out, "  ");
        if (dialog() != null) {
            out.append("  [dialog]\n");
            dump(dialog().getWindow().getDecorView(), out, "    ");
        }
        return out.toString();
    }

    private void dump(View view, StringBuilder out, String indent) {
        if (!view.isShown()) return;
        String name = name(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (name != null || (text != null && !text.isEmpty())) {
            out.append(indent).append(name == null ? "-" : name).append(' ').append(view.getClass().getSimpleName());
            if (text != null) out.append(" \"").append(text.replace("\n", "\\n")).append('"');
            out.append('\n');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), out, indent);
    }
}
