/*
 * Static helpers used across screens. Every dialog goes through builder, which applies the
 * InvitationDialog style and passes title and message through text, converting Zawgyi to Unicode
 * when MDetect reports a Unicode device. Static fields carry state between screens: gift timing,
 * report ids, the camera and audio permissions, and the single fans dialog that getTopListSender
 * replaces and dismissDialogFans closes. Network calls use the RetrofitServiceGeneratorNewApi
 * service, with the token passed in or read from the "User" preferences.
 */
package com.raltetix.mlive.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.raltetix.mlive.R;
import com.raltetix.mlive.profile.OtherProfileActivity;
import com.raltetix.mlive.profile.ReportActivity;
import com.raltetix.mlive.live.TopListFollowerSenderAdapter;
import com.raltetix.mlive.live.response.TopListFollowerSenderResponse;
import com.raltetix.mlive.phone_number_registration.SelectLoginActivity;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;

import java.util.ArrayList;
import java.util.List;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * App-wide helpers: dialogs, network check, image decoding and state shared between screens.
 */
public class Data {

    /** Fade-out time of a gift animation in ms: 5000 for a single gift, 1000 when more are queued. */
    public static int gift_anim_duration = 5000;
    /**
     * Static slots shared between screens; each keeps the last value written until the process
     * ends.
     */
    public static int intReportReasonId;
    public static int intReportedUserId;
    /**
     * Permission names in the array form a runtime permission request takes.
     */
    public static String[] mRequiredPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * The one fans dialog on screen; getTopListSender dismisses any showing one before creating
     * the next, so repeated loads do not stack dialogs.
     */
    private static Dialog dialogFans;

    public static boolean isNetworkAvailabe(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline; a network that is still connecting also counts as offline.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static byte[] base64ToByte(String input) {
        // Base64.DEFAULT accepts line breaks in the input; malformed input throws
        // IllegalArgumentException.
        return Base64.decode(input, Base64.DEFAULT);
    }

    public static Bitmap decodeBase64(String input) {
        byte[] bytes = base64ToByte(input);
        // decodeByteArray returns null when the bytes are not a supported image, so callers get
        // null rather than an exception.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The heart pictures that the love animation throws as confetti. */
    public static List<Bitmap> generateConfettiBitmaps(Resources res) {
        List<Bitmap> bitmaps = new ArrayList<>();
        // Each call decodes all six hearts again into new bitmaps, in this fixed order.
        for (int id : new int[]{R.drawable.heart_red, R.drawable.heart_pink, R.drawable.heart_yellow,
                R.drawable.heart_green, R.drawable.heart_cyan, R.drawable.heart_blue}) {
            bitmaps.add(BitmapFactory.decodeResource(res, id));
        }
        return bitmaps;
    }

    private static String text(String s) {
        // Strings are converted only on Unicode devices; on Zawgyi devices they show as written.
        return MDetect.INSTANCE.isUnicode() ? Rabbit.zg2uni(s) : s;
    }

    private static AlertDialog.Builder builder(Context context, String title, String message) {
        return new AlertDialog.Builder(context, R.style.InvitationDialog).setTitle(text(title)).setMessage(text(message));
    }

    public static void dialogAlert(Context context, String title, String message) {
        // A null listener makes OK just close the dialog.
        builder(context, title, message).setPositiveButton(R.string.invitation_ok, null).show();
    }

    public static void dialogErrorHandlerWithoutAction(Context context, String title, String message) {
        // Same as dialogAlert: OK takes no action, whatever the message says.
        dialogAlert(context, title, message);
    }

    /** Error dialog; when it reports the expired session, OK sends the user back to the login screen. */
    public static void dialogErrorHandler(final Activity activity, String title, String message) {
        DialogInterface.OnClickListener logout = null;
        // Matched by exact equality with the sessionExp string, so only that message triggers
        // logout; any other text gives a plain alert.
        if (activity.getString(R.string.sessionExp).equals(message)) {
            logout = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity, SelectLoginActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login
                    // screen cannot return to a signed-in screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
            };
        }
        // A logout dialog is not cancelable, so Back or an outside tap cannot skip the return to
        // login; without a logout action the dialog can be dismissed normally.
        builder(activity, title, message).setCancelable(logout == null).setPositiveButton(R.string.invitation_ok, logout).show();
    }

    /** Asks before leaving a screen whose changes would be lost; OK closes it. */
    public static void dialogConfirmation(final Activity activity, String title, String message) {
        // Cancel has a null listener, so it only closes the dialog and leaves the activity open.
        builder(activity, title, message)
                .setPositiveButton(R.string.invitation_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** The app version is out of date: the dialog cannot be dismissed; Update opens the store page. */
    public static void callVersionDialogBox(final Activity activity, String title, String message) {
        builder(activity, title, message).setCancelable(false)
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The store page is addressed by this app's own package name, so the link
                        // follows the installed application id.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        // Finishing after launching the store removes this screen from the stack,
                        // so returning from the store does not land back on it.
                        activity.finish();
                    }
                })
                .show();
    }

    /** Loads the top senders of user userId and lists them in the fans dialog. */
    public static void getTopListSender(String authorization, int page, int limit, final Context context, int userId) {
        // Arguments go in the service's order, user id before page and limit; Retrofit on Android
        // delivers the callbacks on the main thread, where the dialog work below runs.
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getTopListFollowerSender(authorization, userId, page, limit)
                .enqueue(new Callback<TopListFollowerSenderResponse>() {
                    @Override
                    public void onResponse(Call<TopListFollowerSenderResponse> call, Response<TopListFollowerSenderResponse> response) {
                        // Success needs both status 200 and this exact message text; a 200 with
                        // any other message falls to the log branch.
                        if (response.code() == 200 && response.body().getMessage().equals("Follower list rank detail.")) {
                            ListView listView = new ListView(context);
                            listView.setAdapter(new TopListFollowerSenderAdapter(context, response.body().getSuccess()));
                            // Closes any fans dialog still showing before the field is replaced,
                            // so the old one is not left on screen without a reference.
                            dismissDialogFans(context);
                            dialogFans = new Dialog(context);
                            dialogFans.setContentView(listView);
                            dialogFans.show();
                        } else if (response.code() == 401) {
                            // The cast requires context to be an Activity; status 401 is treated
                            // as an expired session and shows the logout dialog.
                            dialogErrorHandler((Activity) context, context.getString(R.string.alert), context.getString(R.string.sessionExp));
                        } else {
                            // Other status codes are only logged; the user sees nothing.
                            Log.i("getTopListSender", "response " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<TopListFollowerSenderResponse> call, Throwable t) {
                        // Network errors are likewise only logged.
                        Log.i("getTopListSender", "failure " + t);
                    }
                });
    }

    public static void dismissDialogFans(Context context) {
        // Does nothing when no fans dialog was ever created or it is already closed.
        if (dialogFans != null && dialogFans.isShowing()) {
            dialogFans.dismiss();
        }
    }

    /** Profile card of a viewer or fan, shown at the bottom of the screen. */
    public static void showViewersProfile(final Context context, final String id, String avatar, String fullName, String nickName,
                                          String location, String nuts, String following, String followers) {
        // A fresh dialog on each call; unlike the fans dialog it is not kept in a field, so only
        // the user or the report button closes it.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.topfans_dialog_profile);
        Glide.with(context).load(avatar).placeholder(R.drawable.default_user).dontAnimate()
                .into((ImageView) dialog.findViewById(R.id.profile_image));
        ((TextView) dialog.findViewById(R.id.txt_full_name)).setText(fullName);
        ((TextView) dialog.findViewById(R.id.txt_nick_name)).setText("@" + nickName);
        ((TextView) dialog.findViewById(R.id.txt_location)).setText(location);
        ((TextView) dialog.findViewById(R.id.txt_nuts)).setText(nuts);
        ((TextView) dialog.findViewById(R.id.txt_followers)).setText(followers);
        // The nuts-given area is hidden on every card shown here.
        dialog.findViewById(R.id.nuts_given_bg).setVisibility(View.GONE);
        // As the card in FragmentOverlayInfo and MessageStackHandler: follow and report are hidden on
        // the user's own card, and otherwise follow or report the user shown.
        if (id.equals(context.getSharedPreferences("User", Context.MODE_PRIVATE).getString("u_id", null))) {
            // Hidden buttons keep the listeners set below but cannot be tapped.
            dialog.findViewById(R.id.btn_follow).setVisibility(View.GONE);
            dialog.findViewById(R.id.btn_report).setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.btn_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at tap time, so it reflects the session saved when the button
                // is pressed.
                String authorization = context.getSharedPreferences("User", Context.MODE_PRIVATE).getString("authorization", null);
                // id must be a decimal user id, since parseInt throws on anything else; the same
                // call both follows and unfollows, and the reply says which happened.
                RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).clickFollowUnfollow(authorization, Integer.parseInt(id))
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Only the exact reply "Follow successfully." shows Following; any
                                // other 200 message shows Follow, and non-200 replies leave the
                                // label unchanged.
                                if (response.code() == 200)
                                    ((TextView) dialog.findViewById(R.id.tv_follow)).setText(response.body().get("message").getAsString()
                                            .equals("Follow successfully.") ? R.string.following : R.string.follow);
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                Log.i("showViewersProfile", "failure " + t);
                            }
                        });
            }
        });
        dialog.findViewById(R.id.btn_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is written to OtherProfileActivity.otherUserID before ReportActivity
                // starts, so it is in place by the time that screen is created.
                OtherProfileActivity.otherUserID = id;
                context.startActivity(new Intent(context, ReportActivity.class));
                dialog.dismiss();
            }
        });
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The window attributes are read, changed and set back; bottom gravity with MATCH_PARENT
        // width lays the card along the lower edge at full width.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }
}
