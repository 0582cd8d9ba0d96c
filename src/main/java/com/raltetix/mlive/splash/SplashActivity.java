/*
 * Launch screen that turns on crash reporting, starts a security-provider update and obtains the
 * phone-state permission, then routes the user onward after a one-second delay.
 * initializeInstances reads the stored login values from the "User" preferences, and whether an
 * authorization token exists decides the route. Without a token, checkVersion leads to the
 * login-choice screen. With a token, checkVersion leads to getServerInfo, which caches an active
 * production server and opens the home screen, while getUserProfile refreshes profile values
 * alongside it. Every network call is an asynchronous Retrofit callback that reports problems
 * through a Data dialog or a log line.
 */
package com.raltetix.mlive.splash;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.GsonBuilder;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.Banner;
import com.raltetix.mlive.home.BannerResponse;
import com.raltetix.mlive.home.Event;
import com.raltetix.mlive.home.EventNotification;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.phone_number_registration.SelectLoginActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONListResponse;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGenerator;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.DataStorage;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import io.fabric.sdk.android.Fabric;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements ProviderInstallListener so that installIfNeededAsync in onCreate reports its outcome
 * back to onProviderInstalled or onProviderInstallFailed on this activity.
 */
@SuppressWarnings("deprecation")
public class SplashActivity extends AppCompatActivity implements Serializable, ProviderInstaller.ProviderInstallListener {

    private static final String TAG = "SplashActivity";
    /**
     * Request code passed with the phone-state request; onRequestPermissionsResult does not
     * compare it and reads only the first grant result.
     */
    private static final int MY_PERMISSIONS_REQUEST_PHONE_STATE = 0;
    /**
     * Request code for the Play services error dialog; onActivityResult matches it to set
     * mRetryProviderInstall.
     */
    private static final int ERROR_DIALOG_REQUEST_CODE = 1;
    /**
     * Delay in milliseconds before routing, shared by the direct path in onCreate and the path
     * after a permission grant.
     */
    private static final int SPLASH_TIME = 1000;
    @BindView(R.id.version)
    TextView tvVersion;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;


    /**
     * Set when the Play services error dialog returns a result; nothing in this class reads it.
     */
    private boolean mRetryProviderInstall;
    private int dayDailyBonus;
    private Boolean isGetDailyBonus;
    RecyclerView.Adapter recyclerView_Adapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerView recyclerView;
    private ServiceApi request;
    private String language;
    SharedPreferences prefs;
    private String authorization, u_id;
    private String u_email;
    private String u_name;
    private String u_token = null;
    public static final String basic_version = "basic_version";
    public static final String premium_version = "premium_version";
    public static final String hot_version = "hot_version";
    private String app_version;
    private String app_version_name;
    private SharePreferenceUtil share;
    private LanUtility utility;
    /**
     * Static, so the device model, device name and SDK level set in initializeInstances stay
     * readable from the class after this activity is gone.
     */
    public static String phone_model;
    public int verCode;
    public static String device_name;
    /**
     * eventStatus is only logged, while bannerStatus is forwarded unchanged as an extra to the
     * home screen.
     */
    private Boolean eventStatus = false, bannerStatus = false;
    private static SQLiteDatabase database;
    private boolean smsServerStatus = false;
    /**
     * Holds the events from getEvent; each successful response replaces the whole list.
     */
    List<EventNotification> listEvent = new ArrayList<>();
    String ipAddress, username, password;
    /**
     * Scratch values for the loop in getServerInfo; after the loop they hold the last entry
     * examined.
     */
    int typeSever, serverStatus;
    /**
     * Last active production (type 1) and development (type 2) entries from the server list, or
     * null when none matched.
     */
    Success serverProduction, serverDevelopment;
    public static String android_version;
    Banner banner;
    EventNotification ev_notif;
    Integer nutsCount;
    BannerResponse bannerResponse;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must follow setContentView, because binding looks up the version and mainLayout views in
        // the inflated layout.
        ButterKnife.bind(this);

        CrashlyticsCore crashlyticsCore = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();
        Fabric.with(this, new Crashlytics.Builder().core(crashlyticsCore).build());

        // Must run before the delayed routing and before onStart, which read authorization and
        // app_version_name that it assigns.
        initializeInstances();


        // Runs asynchronously; routing below does not wait for it, and the outcome arrives in the
        // listener callbacks.
        ProviderInstaller.installIfNeededAsync(this, this);


        // Without the permission, routing is deferred until onRequestPermissionsResult reports a
        // grant; with it, routing is scheduled here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            checkPhoneIdPermission();

        } else {

            //pause 1 seconds before go to the next page
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    //check saved access token
                    if (authorization == null) {

                        checkVersion();

                    } else {

                        // The network check covers only the logged-in path; the logged-out path
                        // relies on checkVersion's onFailure to show the no-connection dialog.
                        if (Data.isNetworkAvailabe(SplashActivity.this)) {
                            checkVersion();
                            getUserProfile();

                        } else {
                            Data.dialogErrorHandler(SplashActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.no_internet_connection));
                        }

                    }

                }
            }, SPLASH_TIME);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the Play services error dialog is of interest here; other request codes are passed
        // to the superclass and ignored.
        if (requestCode == ERROR_DIALOG_REQUEST_CODE) {
            mRetryProviderInstall = true;
        }
    }

    /**
     * Fetches the profile for the stored token and saves avatar URL, referral code and referral
     * status into the "User" preferences. It never navigates, and it runs in parallel with
     * checkVersion, so its write may land before or after the next screen opens.
     */
    private void getUserProfile() {

        ServiceApi service =
                RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> call = service.getProfileData(authorization);
        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                Log.e(TAG, "onResponse: " + response.isSuccessful());
                Log.e(TAG, "onResponse: " + response.code());

                if (response.code() == 200) {
                    // The message must match exactly; a 200 reply with any other message is
                    // dropped without a log line.
                    if (response.body().getMessage().equals("User profile")) {
                        Success data = response.body().getSuccess();

                        Log.e(TAG, "onResponse: avatar " + data.getUsersAvatar());

                        String getUrlAvatar = data.getUsersAvatar();
                        String myKey = data.getUsersReferralCode();
                        Boolean status = data.getStatusReferral();

                        SharedPreferences.Editor editor = getSharedPreferences("User", MODE_PRIVATE).edit();
                        editor.putString("u_profile_pic", getUrlAvatar);
                        editor.putString("u_key_id", myKey);
                        editor.putBoolean("refer_status", status);
                        // commit writes synchronously on the callback thread, so the values are
                        // stored before the method returns.
                        editor.commit();

                        return;
                    }


                } else if (response.code() == 401 || response.code() == 500) {
                    // 401 and 500 are ignored here; the parallel checkVersion call is the one that
                    // shows the session-expired dialog.
                    return;
                } else {
                    try {
                        // For any other code the error body is parsed as JSON to log its
                        // "message"; a body that is not JSON or lacks the key is caught and the
                        // exception message is logged instead.
                        JSONObject obj = new JSONObject(response.errorBody().string());
                        Log.i("Response", obj.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {

                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Each key missing from preferences comes back as null; a null authorization is what every
     * later step treats as logged out.
     */
    private void initializeInstances() {


        request = RetrofitServiceGenerator.createService(ServiceApi.class);
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        share = new SharePreferenceUtil(getApplicationContext());
        language = share.getLanguageSet();
        utility = new LanUtility();


        try {

            authorization = prefs.getString("authorization", null);
            u_token = prefs.getString("u_token", null);
            u_id = prefs.getString("u_id", null);
            u_email = prefs.getString("u_email", null);
            u_name = prefs.getString("u_first_name", null);


            Log.d(TAG, "Id: " + u_id + "\nEmail : " + u_email);

        } catch (Exception e) {
            e.printStackTrace();
        }

        phone_model = Build.MODEL;
        verCode = Build.VERSION.SDK_INT;
        device_name = Build.DEVICE;

        Log.d(TAG, "Device Name : " + device_name + "\nDevice Model : " + phone_model + "\nAndroid Version : " + verCode);

        // app_version is parsed back to an int in checkVersion as the installed version code;
        // app_version_name is only displayed in onStart.
        app_version = String.valueOf(43);
        app_version_name = String.valueOf("2.406.7404 (Build 9040)");
    }


    /**
     * Requests events with arguments 1 and 10 and, on a 200 reply, replaces listEvent with the
     * returned items; other codes and failures are only logged.
     */
    public void getEvent() {
        ServiceApi service =
                RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<Event> call = service.getEvents(1, 10);

        call.enqueue(new retrofit2.Callback<Event>() {
            @Override
            public void onResponse(Call<Event> call, Response<Event> response) {

                Log.e(TAG, "onResponse: get event " + response.code());

                if (response.code() == 200) {

                    Log.e(TAG, "onResponse: get event " + response.body().getMessage());

                    // Clearing first means a repeat call replaces the list instead of appending
                    // duplicates.
                    listEvent.clear();
                    listEvent.addAll(response.body().getSuccess());

                }

            }

            @Override
            public void onFailure(Call<Event> call, Throwable t) {

                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array comes from an interrupted request; returning leaves the splash
        // screen showing without routing.
        if (grantResults.length == 0) {
            return;
        }

        // Only one permission is ever requested, so the first result decides; a denial shows a
        // dialog and routing does not proceed.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Data.dialogErrorHandler(SplashActivity.this, getResources().getString(R.string.alert), "You need to accept the permission");

        } else {
            //pause 1 seconds before go to the next page
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    //check saved access token
                    if (authorization == null) {
                        checkVersion();

                    } else {

                        if (Data.isNetworkAvailabe(SplashActivity.this)) {
                            checkVersion();
                            getUserProfile();

                        } else {
                            Data.dialogErrorHandler(SplashActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.no_internet_connection));
                        }

                    }

                }
            }, SPLASH_TIME);

        }
    }

    /**
     * Both branches issue the same request, so the rationale check does not change what happens;
     * the result arrives in onRequestPermissionsResult.
     */
    public void checkPhoneIdPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        MY_PERMISSIONS_REQUEST_PHONE_STATE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST_PHONE_STATE);
            }
        }

    }


    @Override
    protected void onStart() {
        super.onStart();

        // clear the stored data usage
        DataStorage.clearDataUsage(SplashActivity.this);


        // Safe to read here because onCreate, which calls initializeInstances, always runs before
        // onStart.
        tvVersion.setText("Version " + app_version_name);
    }


    @Override
    protected void onStop() {
        // Ending the activity when it stops means that once the next screen covers it, pressing
        // back does not return to the splash.
        finish();
        super.onStop();
    }

    /**
     * Asks the server for the latest version code and compares it with the installed one; on a
     * match it opens the login-choice screen or calls getServerInfo, otherwise it shows the update
     * dialog.
     */
    private void checkVersion() {

        Log.i("SplashActivity", "CheckVersion");

        ServiceApi service =
                RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> call = service.checkAppVersion(1);
        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Last app version.")) {

                        int lastVersion = response.body().getSuccess().getVersionCode();
                        int versionOnDevice = Integer.parseInt(app_version);
                        Log.i("lastVersion", String.valueOf(lastVersion));
                        Log.i("versionOnDevice", String.valueOf(versionOnDevice));

                        // The two bounds together require equality: with the installed 43, a
                        // server value of 43 proceeds, while 44 or 42 both reach the update
                        // dialog.
                        if ((versionOnDevice >= lastVersion) && (versionOnDevice <= lastVersion)) {

                            if (authorization == null) {

                                Intent i = new Intent(SplashActivity.this, SelectLoginActivity.class);
                                // smsServerStatus keeps its initial false in this class, so the
                                // login-choice screen always receives false.
                                i.putExtra("smsSeververStatus", smsServerStatus);
                                startActivity(i);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                            } else {
                                getServerInfo();
                            }
                        } else {
                            Log.i("SplashActivity", "Need UPDATE");

                            Data.callVersionDialogBox(SplashActivity.this,
                                    SplashActivity.this.getResources().getString(R.string.alert),
                                    SplashActivity.this.getResources().getString(R.string.new_version));
                        }


                    } else {
                        Log.i("SplashActivity", "Uknown Message");
                    }
                } else if (response.code() == 401 || response.code() == 500) {
                    // 401 or 500 is treated as an expired session and shown as a dialog; routing
                    // stops here.
                    Data.dialogErrorHandler(SplashActivity.this,
                            SplashActivity.this.getResources().getString(R.string.alert),
                            SplashActivity.this.getResources().getString(R.string.sessionExp));

                } else {
                    try {
                        JSONObject obj = new JSONObject(response.errorBody().string());
                        Log.i("Response", obj.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {

                // Skips the dialog when the activity is already finishing, for example after
                // onStop called finish.
                if (!SplashActivity.this.isFinishing()) {

                    Data.dialogErrorHandler(SplashActivity.this,
                            SplashActivity.this.getResources().getString(R.string.alert),
                            SplashActivity.this.getResources().getString(R.string.no_internet_connection));
                }

            }
        });
    }


    /**
     * Loads the server list, picks the active production server, stores its host and credentials,
     * then opens the home screen with the collected extras.
     */
    public void getServerInfo() {
        // Re-reads the token into a local that shadows the field, defaulting to an empty string
        // instead of null.
        String authorization = prefs.getString("authorization", "");

        ServiceApi service =
                RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONListResponse> call = service.getServer(authorization);
        call.enqueue(new retrofit2.Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                Log.e(TAG, "onResponse: getServerInfo " + response.code());


                Log.w("Response => serverInfo", new GsonBuilder().setPrettyPrinting().create().toJson(response));


                if (response.code() == 200) {
                    Log.i("SplashActivity", "response 200");
                    if (response.body().getMessage().equals("Server list.")) {
                        List<Success> data = response.body().getSuccess();

                        // Type 1 with status 1 becomes production and type 2 with status 1 becomes
                        // development; a later match overwrites an earlier one, so with two active
                        // type-1 entries the second wins.
                        for (int i = 0; i < data.size(); i++) {

                            typeSever = data.get(i).getTypeServers().getIdTypeServers();
                            serverStatus = data.get(i).getServersStatus();

                            if (typeSever == 1 && serverStatus == 1) {
                                serverProduction = data.get(i);
                            } else if (typeSever == 2 && serverStatus == 1) {
                                serverDevelopment = data.get(i);
                            }

                        }

                        Log.w("server Production =>", new GsonBuilder().setPrettyPrinting().create().toJson(serverProduction));
                        Log.w("server Development =>", new GsonBuilder().setPrettyPrinting().create().toJson(serverDevelopment));

                        // Only production is required; an active development server alone still
                        // ends in the "No server available" dialog.
                        if (serverProduction == null) {
                            Data.dialogErrorHandler(SplashActivity.this,
                                    SplashActivity.this.getResources().getString(R.string.alert),
                                    "No server available");
                            return;
                        }

                        ipAddress = serverProduction.getServerIpAddress();
                        username = serverProduction.getServerUsername();
                        password = serverProduction.getServerPassword();

                        // cache this WOWZA server here
                        SharedPreferences.Editor editor = getSharedPreferences("PREF_WOWZA", MODE_PRIVATE).edit();
                        editor.putString("WOWZA_HOST", ipAddress);
                        editor.putString("WOWZA_USERNAME", username);
                        editor.putString("WOWZA_PASSWORD", password);
                        editor.commit();


                        Log.i("SplashActivity", ipAddress);
                        Log.i("SplashActivity", username);

                        Intent i = new Intent(SplashActivity.this, HomepageActivity.class);
                        // eventStatus is always sent as true here, whatever the field holds.
                        i.putExtra("isGetDailyBonus", isGetDailyBonus);
                        i.putExtra("eventStatus", true);
                        i.putExtra("bannerStatus", bannerStatus);
                        i.putExtra("banner", banner);
                        i.putExtra("event", ev_notif);
                        i.putExtra("dayDailyBonus", dayDailyBonus);
                        i.putExtra("nutsCount", nutsCount);

                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        Log.i("splashEvent", String.valueOf(eventStatus));


                    } else {
                        Log.i("SplashActivity", "Uknown Message");
                    }
                } else if (response.code() == 401 || response.code() == 500) {
                    Data.dialogErrorHandler(SplashActivity.this,
                            SplashActivity.this.getResources().getString(R.string.alert),
                            SplashActivity.this.getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject obj = new JSONObject(response.errorBody().string());
                        Log.i("Response", obj.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                Log.i("Response", "Fail");
            }
        });
    }

    @Override
    public void onProviderInstalled() {
    }

    /**
     * Handles a failed provider update: recoverable errors show the Play services dialog, and
     * cancelling it or an unrecoverable error ends in onProviderInstallerNotAvailable.
     */
    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
            // Recoverable error. Show a dialog prompting the user to
            // install/update/enable Google Play Services.
            GooglePlayServicesUtil.showErrorDialogFragment(
                    errorCode,
                    this,
                    ERROR_DIALOG_REQUEST_CODE,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            onProviderInstallerNotAvailable();
                        }
                    });

        } else {
            // Google Play services is not available.
            onProviderInstallerNotAvailable();
        }
    }

    /**
     * Has no body, so routing goes on unchanged whether or not the provider was updated.
     */
    private void onProviderInstallerNotAvailable() {
        // This is reached if the provider cannot be updated for some reason.

    }


}
