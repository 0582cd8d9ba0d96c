/*
 * Lets a user sign in with a phone number and password, or with a Facebook or Google account, then
 * stores the returned session token and profile fields in the "User" shared preferences and moves
 * to the next screen. The login button checks the two text fields and calls phoneLogin, which
 * enqueues an asynchronous Retrofit request while loadingDialog shows a wait dialog that the
 * response callbacks dismiss. Facebook results reach the CallbackManager through onActivityResult,
 * and RequestData then fetches the Graph profile and hands it to callLoginAPI. A Google result
 * with request code RC_SIGN_IN goes through handleSignInResult to the same method. After a phone
 * login, sendUserLog reports the event using the token just saved to preferences.
 */
package com.raltetix.mlive.phone_number_registration;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.login.TutorialActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own Google connection-failure listener because enableAutoManage in onCreate passes
 * this activity as that listener.
 */
public class PhoneLoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.btn_back)
    Button btnBack;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.txt_signup)
    TextView txtRegister;

    @BindView(R.id.tvForgotPassword)
    TextView tvForgotPassword;

    /**
     * Used as the log tag only when sendUserLog gets its success message back.
     */
    String TAG = "PhoneLoginActivity";

    /**
     * deviceId is filled in onCreate only when READ_PHONE_STATE is already granted; otherwise
     * phoneLogin sends the empty string.
     */
    String deviceId = "", android_version = "";

    /**
     * Read from preferences in onCreate and read again in sendUserLog; it is null when no token
     * has been stored yet.
     */
    String authorization;

    /**
     * A single dialog shared by loadingDialog, which configures and shows it, and by every
     * phoneLogin callback path, each of which dismisses it.
     */
    Dialog dialogUpload;

    /**
     * Receives Facebook login activity results; it must be fed from onActivityResult for the
     * registered FacebookCallback to fire.
     */
    CallbackManager callbackManager;

    /**
     * Each Facebook field falls back to the text "null" rather than a null reference, so the
     * logging and the gender comparison in RequestData always work on a string.
     */
    String fb_id = "null", fb_first_name = "null", fb_last_name = "null",
            fb_gender = "null", fb_birthday = "null", fb_email = "null", fb_photo = "null";

    /**
     * Null until handleSignInResult copies values from a successful Google sign-in.
     */
    private String google_id = null, google_email = null, g_first_name = null, g_last_name = null,
            g_birthday = null, g_gender = null, g_photo = null;

    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code matched in onActivityResult to route the result to handleSignInResult.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Built in onCreate to request the profile scope, the plus.login scope, the basic profile and
     * the email address.
     */
    private GoogleSignInOptions gso;


    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //make full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.phone_login_activity);
        // Must follow setContentView because ButterKnife looks the bound views up in the inflated
        // layout; the listeners below, and the @OnClick for forgot password, depend on this
        // binding.
        ButterKnife.bind(PhoneLoginActivity.this);
        callbackManager = CallbackManager.Factory.create();
        authorization = this.getSharedPreferences("User", Context.MODE_PRIVATE).getString("authorization", null);

        // Created once here so loadingDialog and the asynchronous callbacks always refer to the
        // same instance.
        dialogUpload = new Dialog(this);

        //get information Device Id
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The permission request is asynchronous and nothing in onCreate reads the device id again
        // afterwards, so this instance keeps the empty value from the field.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // ask for the phone state permission; the device id stays empty until it is granted
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        } else {
            // getDeviceId needs READ_PHONE_STATE, which is why it is only called in the granted
            // branch.
            deviceId = telephonyManager.getDeviceId();
        }
        // Sent together with deviceId on every phone login.
        android_version = Build.VERSION.RELEASE; //get Android version


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so edits made before pressing login are used.
                String phoneNumber = etPhoneNumber.getText().toString();
                String password = etPassword.getText().toString();

                // The combined check comes first so one alert covers both fields; for example,
                // phone "" with password "abc" skips it and gets "Phone number can't be empty".
                if (phoneNumber.isEmpty() && password.isEmpty()) {
                    //set alert if phone number and password are empty
                    Data.dialogAlert(PhoneLoginActivity.this, getResources().getString(R.string.alert), "Please fill the form with phone number and password first");
                } else if (phoneNumber.isEmpty()) {
                    //set alert if phone number is empty
                    Data.dialogAlert(PhoneLoginActivity.this, getResources().getString(R.string.alert), "Phone number can't be empty");
                } else if (password.isEmpty()) {
                    //set alert if password is empty
                    Data.dialogAlert(PhoneLoginActivity.this, getResources().getString(R.string.alert), "Password can't be empty");
                } else {
                    // The request is enqueued before the dialog is shown, but Retrofit delivers
                    // callbacks on the main thread, so no callback can dismiss the dialog before
                    // loadingDialog has shown it.
                    phoneLogin(phoneNumber, password); //login with phone number
                    loadingDialog();
                }
            }
        });

        txtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished, so going back from OTPActivity returns to this
                // screen.
                Intent intent = new Intent(PhoneLoginActivity.this, OTPActivity.class);
                startActivity(intent);
            }
        });

        FacebookSdk.sdkInitialize(getApplicationContext());
        // Replaces the manager created earlier in onCreate; registerCallback and onActivityResult
        // both use this field, so they share the second instance.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.e("GiftLimitResponse", "Login");
                // The profile is only requested when the SDK holds a current access token.
                if (AccessToken.getCurrentAccessToken() != null) {
                    RequestData();
                }
            }

            @Override
            public void onCancel() {
                Data.dialogErrorHandler(PhoneLoginActivity.this, getResources().getString(R.string.alert), getString(R.string.please_login));
                Log.e("FBLogin", "onCancel: ");

            }

            @Override
            public void onError(FacebookException error) {
                Log.e("FBLogin", "onError: " + error.getMessage());
                // On an authorization error with a live token, logging out clears that token so a
                // later attempt does not reuse it.
                if (error instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                }
                // Shows the SDK's own error text to the user.
                Data.dialogAlert(PhoneLoginActivity.this, getResources().getString(R.string.alert), error.getMessage());
            }
        });

        // Getting Google Plus Login Data
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope(Scopes.PROFILE))
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.login"))
                .requestProfile()
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addApi(Plus.API).build();
    }

    @OnClick(R.id.tvForgotPassword)
    public void onForgotPassClicked(){
        // Bound through ButterKnife's @OnClick, so it only works after the bind call in onCreate.
        startActivity(new Intent(PhoneLoginActivity.this, ForgotPasswordActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to Facebook's callback manager whatever its request code, before
        // the Google check below.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Only results for RC_SIGN_IN are parsed as Google sign-in results.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * login with Phone Number
     *
     * @param phoneNumber
     * @param password
     */
    public void phoneLogin(String phoneNumber, String password) {
        // A new service is created per call; the request carries the typed credentials plus the
        // deviceId and android_version captured in onCreate.
        Call<JSONResponse> call = RetrofitServiceGeneratorNewApi
                .createService(ServiceApi.class)
                .loginGuest(phoneNumber, password, deviceId, android_version);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.w("Response Login =>", String.valueOf(response.code()));

                if (response.code() == 200) {
                    // A 200 status alone is not enough: only the exact message "Success login."
                    // counts as success, and anything else is shown as an alert in the else
                    // branch.
                    if (response.body().getMessage().equals("Success login.")) {
                        Success success = response.body().getSuccess();
                        String authorization = success.getUsersToken();
                        Integer uId = success.getIdUsers();
                        String u_profile_pic = success.getUsersAvatar();

                        //save data to SharedPreference
                        SharedPreferences.Editor editor = PhoneLoginActivity.this.getSharedPreferences("User", Context.MODE_PRIVATE).edit();
                        // The token is stored with a "Bearer " prefix, ready to be sent as a
                        // header value by sendUserLog and later screens.
                        editor.putString("authorization", "Bearer " + authorization);
                        editor.putString("u_id", String.valueOf(uId));
                        editor.putString("u_profile_pic", u_profile_pic);
                        editor.putString("language", "my");
                        // commit writes synchronously, so the sendUserLog call right after can
                        // already read the new token from preferences.
                        editor.commit();

                        //run api user log
                        sendUserLog(1,"Login Phone Number");

                        //close dialog
                        dialogUpload.dismiss();

                        // Finishing this activity keeps the login screen out of the back stack
                        // behind the home page.
                        Intent intent = new Intent(PhoneLoginActivity.this, HomepageActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        //Error if the login false but code still 200
                        dialogUpload.dismiss();
                        // The server's message is shown as it is.
                        Data.dialogAlert(PhoneLoginActivity.this, getResources().getString(R.string.alert), response.body().getMessage());
                    }
                } else if (response.code() == 401) {
                    // On 401 the dialog is dismissed and a fresh copy of this screen replaces the
                    // current one, which clears the typed fields.
                    dialogUpload.dismiss();
                    Intent intent = new Intent(PhoneLoginActivity.this, PhoneLoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    dialogUpload.dismiss();
                    try {
                        // The error body is parsed only for the log; the user always sees the
                        // fixed invalid-number message.
                        JSONObject json = new JSONObject(response.errorBody().string());
                        //if error

                        Data.dialogErrorHandlerWithoutAction(PhoneLoginActivity.this, "Error", "Your number is not valid. \nPlease try again!");
                        Log.i("Response", json.getString("message"));
                    } catch (Exception e) {
                        // Reached when the error body cannot be read or parsed, or has no
                        // "message" key; the exception text is shown instead.
                        Data.dialogErrorHandlerWithoutAction(PhoneLoginActivity.this, getResources().getString(R.string.alert), e.getMessage());
                        Log.i("Response", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Transport failures, such as no connection or a timeout, end here, so the dialog
                // is dismissed before the no-connection alert.
                dialogUpload.dismiss();
                Log.i("Response", "Fail");


                Data.dialogErrorHandler(PhoneLoginActivity.this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
            }
        });
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Requests the signed-in user's Graph profile; the fields parameter must be set before
     * executeAsync for those fields to come back.
     */
    public void RequestData() {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                Log.e("FBLogin", "onCompleted: " + response);
                try {
                    // The JSON is taken from the GraphResponse rather than from the callback's
                    // object argument; a null body leads to the generic error below.
                    JSONObject json = response.getJSONObject();
                    if (json != null) {
                        // Each field has its own try because getString throws when a key is
                        // missing, so one absent field only resets itself to "null" and the rest
                        // are still read.
                        try {
                            fb_id = json.getString("id");
                        } catch (Exception e) {
                            e.printStackTrace();
                            fb_id = "null";
                        }
                        try {
                            fb_first_name = json.getString("first_name");
                        } catch (Exception e) {
                            e.printStackTrace();
                            fb_first_name = "null";
                        }
                        try {
                            fb_last_name = json.getString("last_name");
                        } catch (Exception e) {
                            e.printStackTrace();
                            fb_last_name = "null";
                        }
                        try {
                            fb_gender = json.getString("gender");
                        } catch (Exception e) {
                            e.printStackTrace();
                            fb_gender = "null";
                        }
                        try {
                            fb_birthday = json.getString("birthday");
                        } catch (Exception e) {
                            e.printStackTrace();
                            fb_birthday = "null";
                        }
                        try {
                            fb_email = json.getString("email");
                        } catch (Exception e) {
                            e.printStackTrace();
                            fb_email = "null";
                        }
                        Log.e("FBLogin", fb_id);
                        Log.e("FBLogin", fb_first_name);
                        Log.e("FBLogin", fb_last_name);
                        Log.e("FBLogin", fb_gender);
                        Log.e("FBLogin", "" + fb_birthday);
                        Log.e("FBLogin", fb_email);
                        Log.e("FBLogin", "https://graph.facebook.com/" + fb_id + "/picture?type=large");
                        // The photo URL is built from fb_id, so a missing id puts the text "null"
                        // into the URL.
                        fb_photo = "https://graph.facebook.com/" + fb_id + "/picture?type=large";

                        // The backend call is made only when a network is available; otherwise the
                        // user gets the no-connection dialog.
                        if (Data.isNetworkAvailabe(PhoneLoginActivity.this)) {
                            // Gender maps to 1 only for "male" in any case; anything else,
                            // including the fallback "null", becomes 2. The email is passed in
                            // callLoginAPI's oauth_token position, and 1 and 3 are fixed values.
                            callLoginAPI("facebook", fb_id, fb_email, 1, 3, (fb_gender.toLowerCase().equals("male")) ? 1 : 2, fb_photo, fb_first_name, fb_last_name, fb_birthday);
                        } else {
                            Data.dialogErrorHandler(PhoneLoginActivity.this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
                        }
                    } else {
                        Data.dialogErrorHandler(PhoneLoginActivity.this, getResources().getString(R.string.alert), getString(R.string.error_msg));
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, including inside the network
                    // check or the login call setup, ends in the generic error dialog.
                    e.printStackTrace();
                    Data.dialogErrorHandler(PhoneLoginActivity.this, getResources().getString(R.string.alert), getString(R.string.error_msg));
                }
            }
        });

        Bundle parameters = new Bundle();
        // Lists the fields requested from the Graph API; those read above must appear here to be
        // returned.
        parameters.putString("fields", "id,name,first_name,last_name,gender,birthday,email,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void handleSignInResult(GoogleSignInResult result) {

        // An unsuccessful result does nothing here, with no message to the user.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            google_id = acct.getId();
            google_email = acct.getEmail();
            Log.e("Google", google_id + "," + google_email);

            // Profile details and the backend login happen only when the Plus API is connected;
            // otherwise the id and email are kept but only a log line is written.
            if (mGoogleApiClient.hasConnectedApi(Plus.API)) {
                Person person = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
                if (person != null) {
                    Person.Name name = person.getName();
                    g_first_name = name.getGivenName();
                    g_last_name = name.getFamilyName();
                    // Gender defaults to male when the profile has no gender or any gender other
                    // than female.
                    boolean isFemale = false;

                    if(person.hasGender()){
                        isFemale = person.getGender() == Person.Gender.FEMALE;
                    }
                    g_gender = null;
                    if (isFemale) {
                        g_gender = "female";
                    } else {
                        g_gender = "male";
                    }
                    g_birthday = person.getBirthday();
                    try {
                        if (person.hasImage() && person.getImage().hasUrl()) {
                            g_photo = person.getImage().getUrl();
                            // Replaces the last two characters of the image URL with 200; for
                            // example, a URL ending in "sz=50" would end in "sz=200".
                            g_photo = g_photo.substring(0, g_photo.length() - 2) + 200;
                        }
                    } catch (Exception e) {
                        // If reading or rewriting the image URL throws, a fixed URL is used
                        // instead.
                        e.printStackTrace();
                        g_photo = "https://lh3.googleusercontent.com/-XdUIqdMkCWA/AAAAAAAAAAI/AAAAAAAAAAA/4252rscbv5M/photo.jpg?sz=200";
                    }
                    if (Data.isNetworkAvailabe(PhoneLoginActivity.this)) {
                        // Same login call as the Facebook path, with "google_signin" as the type
                        // and the Google id and email.
                        callLoginAPI("google_signin", google_id, google_email, 1, 3, (g_gender.toLowerCase().equals("male")) ? 1 : 2, g_photo, g_first_name, g_last_name, g_birthday);
                    } else {
                        Data.dialogErrorHandler(PhoneLoginActivity.this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
                    }
                } else {
                    Log.e("Google", "Error!");
                }
            } else {
                Log.e("TAG", "Google+ not connected");
            }
        }
    }

    //login with social media
    private void callLoginAPI(String signinType, String soc_id, String oauth_token, int userType, int platform, int gender, String photo, String firstName, String lastName, String dob) {
        // The device id is read again here into a local that shadows the field, so a permission
        // granted after onCreate is still picked up.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // the device id is required, so ask for the permission and skip the login until it is granted
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            return;
        }
        // Reached only with READ_PHONE_STATE granted, because of the early return above.
        String deviceId = telephonyManager.getDeviceId();
        String android_version = Build.VERSION.RELEASE; //get Android version
        Call<JSONResponse> call = RetrofitServiceGeneratorNewApi
                .createService(ServiceApi.class)
                .loginWithSocMed(signinType, soc_id, oauth_token, deviceId, android_version, userType, platform, gender, photo, firstName, lastName, dob);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.e("FBLogin", "onResponse: auth " + response.code());

                // All values start as null and are filled only on a 200 response, so nothing is
                // stored for any other status.
                String uId = null, u_first_name = null, u_last_name = null, u_nick_name = null,
                        u_profile_pic = null, u_date_of_brith = null, u_gender = null,
                        u_phone_number = null, u_city = null, u_email = null, u_type = null,
                        u_last_device = null, u_device_os = null, authorization = null;

                // Any status other than 200 shows the generic error and returns before preferences
                // are touched.
                if (response.code() == 200) {
                    Log.e("FBLogin", "onResponse: " + response.body().getMessage());
                    Success success = response.body().getSuccess();
                    uId = String.valueOf(success.getIdUsers());
                    u_first_name = success.getUsersFirstName();
                    u_last_name = success.getUsersLastName();
                    u_nick_name = success.getUsersName();
                    u_date_of_brith = success.getUsersBirthday();
                    // Gender and user type come from nested objects in the success payload, which
                    // are read by name.
                    u_gender = success.getGenders().getGendersName();
                    u_email = success.getUsersEmail();
                    u_phone_number = success.getUsersPhone();
                    u_profile_pic = success.getUsersAvatar();
                    u_city = success.getUsersCity();
                    u_type = success.getUserTypes().getUserTypesName();
                    u_last_device = success.getUsersLastDevice();
                    u_device_os = success.getUsersDeviceOs();
                    // Prefixed with "Bearer " in the same way as the phone login token.
                    authorization = "Bearer " + success.getUsersToken();
                } else {
                    Data.dialogErrorHandler(PhoneLoginActivity.this, getResources().getString(R.string.alert), getString(R.string.error_msg));
                    return;
                }

                // The social login stores a fuller profile than phone login, and also resets
                // basic_version and premium_version to "0".
                SharedPreferences.Editor editor = PhoneLoginActivity.this.getSharedPreferences("User", Context.MODE_PRIVATE).edit();
                editor.putString("u_id", uId);
                editor.putString("u_first_name", u_first_name);
                editor.putString("u_last_name", u_last_name);
                editor.putString("u_nick_name", u_nick_name);
                editor.putString("u_date_of_brith", u_date_of_brith);
                editor.putString("u_gender", u_gender);
                editor.putString("u_phone_number", u_phone_number);
                editor.putString("u_city", u_city);
                editor.putString("u_profile_pic", u_profile_pic);
                editor.putString("u_email", u_email);
                editor.putString("u_type", u_type);
                editor.putString("u_last_device", u_last_device);
                editor.putString("u_device_os", u_device_os);
                editor.putString("basic_version", "0");
                editor.putString("premium_version", "0");
                editor.putString("language", "my");


                editor.putString("authorization", authorization);
                // The commit finishes before TutorialActivity starts, so that screen can read the
                // saved values.
                editor.commit();

                // Tags later crash reports with this user's email, first name and id.
                Crashlytics.setUserEmail(u_email);
                Crashlytics.setUserName(u_first_name);
                Crashlytics.setUserIdentifier(uId);


                // With no network the data stays saved but the user remains on this screen.
                if (Data.isNetworkAvailabe(PhoneLoginActivity.this)) {
                    Intent intent = new Intent(PhoneLoginActivity.this, TutorialActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // A transport failure shows the generic error; nothing is stored.
                Data.dialogErrorHandler(PhoneLoginActivity.this, getResources().getString(R.string.alert), getString(R.string.error_msg));
            }
        });
    }

    /**
     * Send User Log
     *
     * @param activityTypeId
     * @param userLogsName
     */
    public void sendUserLog(int activityTypeId, final String userLogsName) {
        // Reads the token back from preferences, so it must be called after phoneLogin's commit;
        // the result is null if no token is stored.
        authorization = this.getSharedPreferences("User", Context.MODE_PRIVATE).getString("authorization", null);
        Call<JSONResponse> call = RetrofitServiceGeneratorNewApi
                .createService(ServiceApi.class)
                .sendUserLog(authorization, activityTypeId, userLogsName);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // An exact "Activity successfully added." is only logged; any other 200 message is
                // shown as a toast; other errors are logged except 401, which is ignored.
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Activity successfully added.")) {
                        Log.i(TAG, userLogsName);
                    } else {
                        Toast.makeText(PhoneLoginActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() != 401) {
                    try {
                        JSONObject json = new JSONObject(response.errorBody().string());
                        //if error
                        Log.i("Response", json.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {

            }
        });
    }


    /**
     * show the loading dialog
     */
    public void loadingDialog() {

        // The layout must be set before findViewById below, which looks the message view up inside
        // it.
        dialogUpload.setContentView(R.layout.upload_avatar_dialog);
        // Not cancellable, so only the phoneLogin callbacks can close it.
        dialogUpload.setCancelable(false);
        dialogUpload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The window attributes are changed in place: centered, full width, and with background
        // dimming turned off by clearing that flag.
        WindowManager.LayoutParams lp = dialogUpload.getWindow().getAttributes();
        TextView tv = (TextView) dialogUpload.findViewById(R.id.txt_message);
        tv.setText("Please Wait..");
        lp.gravity = Gravity.CENTER;
        // this makes it cover the entire width
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // this turns off dimming behind the dialog
        lp.flags = lp.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Shown only after the layout, text and window attributes are in place.
        dialogUpload.show();

    }


}
