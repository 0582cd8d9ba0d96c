/*
 * Presents the sign-in choices (phone, Facebook and Google) and turns a successful social sign-in
 * into a stored app session. onCreate binds the views, asks for the phone-state permission,
 * registers the Facebook callback, builds the Google API client, and fires an SMS-status request
 * whose reply shows or hides the phone button. Facebook results reach the registered callback
 * through onActivityResult and the callback manager, then RequestData. Google results come back
 * under RC_SIGN_IN into handleSignInResult. With the network up, each path calls callLoginAPI when
 * the provider gives an e-mail; otherwise it saves the profile to the "User" preferences and opens
 * EmailActivity. callLoginAPI writes the returned user and a bearer token to the same preferences
 * and then opens TutorialActivity.
 */
package com.raltetix.mlive.phone_number_registration;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.google.gson.JsonObject;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.raltetix.mlive.R;
import com.raltetix.mlive.login.EmailActivity;
import com.raltetix.mlive.login.TutorialActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.privacy_policy.PrivacyActivity;
import com.raltetix.mlive.privacy_policy.TermsOfUseActivity;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.RetrofitSmsServiceGenerator;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnConnectionFailedListener so that it can be passed to enableAutoManage as its own
 * failure listener; the callback body is empty, so connection failures produce no message.
 */
public class SelectLoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null until that call,
     * so any code touching them must run after it.
     */
    @BindView(R.id.btn_phone)
    Button btnLoginPhone;
    @BindView(R.id.btn_fb)
    Button btnLoginFacebook;
    @BindView(R.id.btn_google)
    Button btnLoginGoogle;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.lnLayoutTermPolicy)
    LinearLayout lnLayoutTermPolicy;
    @BindView(R.id.terms_of_service)
    TextView txt_terms_of_service;
    @BindView(R.id.privacy_policy)
    TextView txt_policy;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.and)
    TextView and;

    String TAG = "SelectLoginActivity";

    /**
     * Static holder for the phone-login sheet; each tap on the phone button builds a new sheet and
     * overwrites the reference.
     */
    private static DialogPlus dialogPlus;

    /**
     * Filled in onCreate; deviceId keeps the empty string when the phone-state permission has not
     * been granted yet. callLoginAPI reads its own local copies of both values, not these fields.
     */
    String android_version = "";
    String deviceId = "";


    /**
     * Holds the token seen after a Facebook success; it is set after RequestData is started, not
     * before.
     */
    AccessToken accessToken;
    CallbackManager callbackManager;
    /**
     * The Facebook profile fields start as the literal text "null", and RequestData resets a field
     * to "null" when its key is missing, so checks compare against that text as well as Java null.
     * RequestData does not read gender or birthday, so those two keep "null" when they are sent
     * on.
     */
    String fb_id = "null";
    String fb_first_name = "null";
    String fb_last_name = "null";
    String fb_gender = "null";
    String fb_birthday = "null";
    String fb_email = "null";
    String fb_photo = "null";

    /**
     * Request code that onActivityResult matches to route the Google sign-in result; Facebook
     * results pass through the same method but go to callbackManager whatever their code.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleApiClient mGoogleApiClient;
    private GoogleSignInOptions gso;
    /**
     * The Google profile fields stay null until handleSignInResult fills them;
     * checkDeviceAvailability also reads them in its non-Facebook branch, so they must be set
     * before that branch runs.
     */
    private String google_id = null;
    private String google_email = null;
    private String g_first_name = null;
    private String g_last_name = null;
    private String g_birthday = null;
    private String g_gender = null;
    private String g_photo = null;

    /**
     * Set only by the SMS-status reply: true when the server reports status 1. It stays false
     * while the request is pending and after a network failure.
     */
    private boolean smsServerStatus = false;

    /**
     * Bearer string read from the "User" preferences in onCreate and again in sendUserLog;
     * callLoginAPI saves a new token to preferences through a local variable of the same name, not
     * through this field.
     */
    String authorization;

    Dialog dialogUpload, errorHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fullscreen flags are set before setContentView, and ButterKnife.bind runs before
        // getSMSServerStatus so that btnLoginPhone is bound when the asynchronous reply changes
        // its visibility.
        super.onCreate(savedInstanceState);

        FacebookSdk.sdkInitialize(getApplicationContext());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.select_login_activity);
        ButterKnife.bind(this);
        getSMSServerStatus();

        callbackManager = CallbackManager.Factory.create();

        // Null when no earlier login has stored a token under "authorization".
        SharedPreferences pref = getSharedPreferences("User", MODE_PRIVATE);
        authorization = pref.getString("authorization", null);

        dialogUpload = new Dialog(this);
        errorHandler = new Dialog(this);

        // OR-ing in UNDERLINE_TEXT_FLAG keeps the view's existing paint flags and adds only the
        // underline.
        txt_policy.setPaintFlags(txt_policy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_terms_of_service.setPaintFlags(txt_terms_of_service.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        txt_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectLoginActivity.this, PrivacyActivity.class));
            }
        });

        txt_terms_of_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectLoginActivity.this, TermsOfUseActivity.class));
            }
        });

        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(this.getApplicationContext());
        String lan = sharePreferenceUtil.getLanguageSet();
        LanUtility lanUtility = new LanUtility();

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        // Without the phone state permission it is asked for; the login options are set up either way
        if (ActivityCompat.checkSelfPermission(SelectLoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is passed. deviceId is read only in the granted branch, so when the
            // permission is requested here it stays empty for this instance; callLoginAPI checks
            // the permission again on its own.
            ActivityCompat.requestPermissions(SelectLoginActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        } else {
            // getDeviceId needs READ_PHONE_STATE, which is why it is reached only after the
            // permission check passes.
            deviceId = telephonyManager.getDeviceId();
        }

        android_version = android.os.Build.VERSION.RELEASE;

        // The SDK is initialised again and callbackManager is replaced. The callback below is
        // registered on this second manager, and onActivityResult forwards to the same field, so
        // the two stay matched.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                Log.e("FBLogin", "Login");

                // The Graph profile request needs a current token; with none, no profile is
                // fetched and the sign-in goes no further.
                if (AccessToken.getCurrentAccessToken() != null){
                    RequestData();
                }

                accessToken = AccessToken.getCurrentAccessToken();
                Log.i("accessToken", String.valueOf(accessToken));

            }

            @Override
            public void onCancel() {
                // A cancelled Facebook login ends in a please-login dialog and starts nothing
                // else.
                Data.dialogErrorHandler(SelectLoginActivity.this, getResources().getString(R.string.alert), getString(R.string.please_login));
                Log.e("FBLogin", "onCancel: ");
            }

            @Override
            public void onError(FacebookException e) {
                Log.e("FBLogin", "onError: " + e.getMessage());

                // On an authorization error with a token still cached, logging out clears it so
                // that the next attempt starts without the stale token.
                if (e instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                }

                Data.dialogAlert(SelectLoginActivity.this, getResources().getString(R.string.alert), e.getMessage());

            }
        });

        btnLoginPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPhoneLogin(SelectLoginActivity.this);
            }
        });

        btnLoginFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SelectLoginActivity.this);
                // The Facebook login starts only from the positive button of this agreement
                // dialog, after the dialog is dismissed; the negative button just closes it.
                final Dialog dialog = new Dialog(SelectLoginActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.login_agreement_dialog);
                LayoutInflater inflateragree = getLayoutInflater();
                View dialogLayoutAgree = inflateragree.inflate(R.layout.login_agreement_dialog, null);
                // findViewById is called on the dialog, not the activity, and finds the buttons
                // because setContentView was called on the dialog just above.
                Button login_agree_positive = (Button) dialog.findViewById(R.id.login_agree_positive);
                Button login_agree_negative = (Button) dialog.findViewById(R.id.login_agree_negative);
                login_agree_positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Asks for the public_profile and email read permissions. The outcome
                        // returns through onActivityResult to callbackManager and then to the
                        // callback registered above.
                        LoginManager.getInstance()
                                .logInWithReadPermissions(
                                        SelectLoginActivity.this,
                                        Arrays.asList(
                                                "public_profile", "email"
                                        )
                                );
                        Log.e("FBLogin", "onClick: ");
                    }
                });
                login_agree_negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // Requesting the e-mail is what lets getEmail return a value in handleSignInResult; the
        // profile and plus-login scopes go with the Plus API added below.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope(Scopes.PROFILE))
                .requestScopes(new Scope(Scopes.PLUS_LOGIN))
                .requestProfile()
                .requestEmail()
                .build();

        // enableAutoManage(this, this) ties connecting and disconnecting to this activity's
        // lifecycle and sends failures to onConnectionFailed. Plus.API is added so that
        // handleSignInResult can load the Person.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addApi(Plus.API)
                .build();


        btnLoginGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SelectLoginActivity.this);
                final Dialog dialog = new Dialog(SelectLoginActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.login_agreement_dialog);
                LayoutInflater inflateragree = getLayoutInflater();
                View dialogLayoutAgree = inflateragree.inflate(R.layout.login_agreement_dialog, null);
                Button login_agree_positive = (Button) dialog.findViewById(R.id.login_agree_positive);
                Button login_agree_negative = (Button) dialog.findViewById(R.id.login_agree_negative);
                login_agree_positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Google sign-in is launched only after the user accepts the agreement
                        // dialog.
                        signIn();
                    }
                });
                login_agree_negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * Starts the Google account chooser; its result is delivered to onActivityResult under
     * RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the Facebook callback manager first; only the Google request
        // code is then decoded as a sign-in result.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);

        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Asks the SMS service whether it is up. A 200 reply with status 1 shows the phone button and
     * any other status hides it. A 401 shows a session-expired dialog, other codes log the error
     * body's message, and a network failure is only logged, so the button keeps its layout
     * visibility.
     */
    private void getSMSServerStatus() {

        retrofit2.Call<JsonObject> call = RetrofitSmsServiceGenerator.createService(ServiceApi.class).getSMSServerStatus();
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {

                    // Assumes a 200 body holding an integer "status" member.
                    int smsStatus = response.body().get("status").getAsInt();

                    // Phone login is only offered while the SMS server is up
                    if (smsStatus == 1) {
                        smsServerStatus = true;
                        Log.i(TAG, "SMSserverStatus " + smsStatus);

                        btnLoginPhone.setVisibility(View.VISIBLE);
                    } else {
                        smsServerStatus = false;
                        btnLoginPhone.setVisibility(View.GONE);
                    }
                } else if (response.code() == 401) {
                    // The session-expired dialog leaves smsServerStatus and the button's
                    // visibility as they were.
                    Data.dialogErrorHandler(SelectLoginActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {

                    try {
                        // Any failure to read or parse the error body falls into the catch, which
                        // logs the exception message instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e("Response", e.getMessage());
                    }


                }

            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });

    }

    /**
     * Shows a sheet with login and sign-up actions. Login opens PhoneLoginActivity at once;
     * sign-up first shows the agreement dialog and opens OTPActivity only on acceptance. Clicks on
     * other views in the sheet match no case and do nothing.
     */
    public void dialogPhoneLogin(Context context) {
        dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.select_phone_login_dialog))
                .setHeader(R.layout.header_login_dialog)
                .setBackgroundColorResId(R.color.white_semi_transparent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_login:
                                startActivity(new Intent(SelectLoginActivity.this, PhoneLoginActivity.class));
                                break;
                            case R.id.btn_signup:

                                AlertDialog.Builder builder = new AlertDialog.Builder(SelectLoginActivity.this);
                                // Same agreement dialog as the social buttons; OTPActivity is
                                // reached only through its positive button.
                                final Dialog mDialog = new Dialog(SelectLoginActivity.this);
                                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                mDialog.setContentView(R.layout.login_agreement_dialog);
                                LayoutInflater inflateragree = getLayoutInflater();
                                View dialogLayoutAgree = inflateragree.inflate(R.layout.login_agreement_dialog, null);
                                Button login_agree_positive = (Button) mDialog.findViewById(R.id.login_agree_positive);
                                Button login_agree_negative = (Button) mDialog.findViewById(R.id.login_agree_negative);
                                login_agree_positive.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mDialog.dismiss();
                                        startActivity(new Intent(SelectLoginActivity.this, OTPActivity.class));
                                    }
                                });
                                login_agree_negative.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mDialog.dismiss();
                                    }
                                });
                                mDialog.show();

                                break;
                        }
                    }
                })
                .create();
        dialogPlus.show();

    }

    /**
     * Fetches the signed-in user's profile from the Graph "me" endpoint with the field list set
     * below. The asynchronous callback fills the fb_ fields and then either logs in, hands off to
     * EmailActivity, or shows an error dialog.
     */
    public void RequestData() {

        Log.e("FBLogin", "Current FB Token " + AccessToken.getCurrentAccessToken());

        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        Log.e("FBLogin", "onCompleted: " + response);

                        // Reads the body from response.getJSONObject() rather than the object
                        // parameter; a null body means the request failed and ends in the generic
                        // error dialog.
                        JSONObject json = response.getJSONObject();
                        try {
                            if (json != null) {

                                // Each field is read in its own try, so one missing key resets
                                // only that field to "null" and the rest are still read.
                                try {
                                    fb_id = json.getString("id");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    fb_id = "null";
                                }

                                try {
                                    fb_first_name = json.getString("first_name");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    fb_first_name = "null";
                                }

                                try {
                                    fb_last_name = json.getString("last_name");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    fb_last_name = "null";
                                }

                                try {
                                    fb_email = json.getString("email");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    fb_email = "null";
                                }

                                Log.e("FBLogin", (fb_id));
                                Log.e("FBLogin", (fb_first_name));
                                Log.e("FBLogin", (fb_last_name));
                                Log.e("FBLogin", (fb_birthday)+"");
                                Log.e("FBLogin", (fb_email));
                                Log.e("FBLogin", "https://graph.facebook.com/" + fb_id + "/picture?type=large");

                                // The picture link is built from the id alone, by putting fb_id
                                // into the Graph picture path with type=large; with a missing id
                                // it is built from the text "null".
                                fb_photo = "https://graph.facebook.com/" + fb_id + "/picture?type=large";

                                // The network is checked before either branch, so offline nothing
                                // is saved and only the no-internet dialog is shown.
                                if (Data.isNetworkAvailabe(SelectLoginActivity.this)) {
                                    // Rejects null, empty and the placeholder "null" that the
                                    // catch above stores when no e-mail key was returned.
                                    if (fb_email != null && !fb_email.isEmpty() && !fb_email.equals("null")) {
                                        // fcm_platform is passed as 1 and user_types_id as 3 on
                                        // every social login.
                                        callLoginAPI("facebook", fb_id, fb_email, 1, 3,
                                                fb_gender.toLowerCase().equals("MALE") ? 1 : 2,
                                                fb_photo,
                                                fb_first_name, fb_last_name, fb_birthday);
                                    } else {
                                        // No e-mail from the provider: keep the profile and ask for one
                                        SharedPreferences.Editor editor = getSharedPreferences("User", MODE_PRIVATE).edit();
                                        // commit() writes synchronously, so the profile is on disk
                                        // before EmailActivity starts; finish() then removes this
                                        // screen from the back stack.
                                        editor.putString("provider", "facebook");
                                        editor.putString("provider_id", fb_id);
                                        editor.putString("u_first_name", fb_first_name);
                                        editor.putString("u_last_name", fb_last_name);
                                        editor.putString("u_date_of_brith", fb_birthday);
                                        editor.putString("u_gender", fb_gender);
                                        editor.putString("u_profile_pic", fb_photo);
                                        editor.commit();
                                        startActivity(new Intent(SelectLoginActivity.this, EmailActivity.class));
                                        finish();
                                    }
                                } else {
                                    Data.dialogErrorHandler(SelectLoginActivity.this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
                                }
                            } else {
                                Data.dialogErrorHandler(SelectLoginActivity.this, getResources().getString(R.string.alert), getString(R.string.error_msg));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Data.dialogErrorHandler(SelectLoginActivity.this, getResources().getString(R.string.alert), getString(R.string.error_msg));
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Requests more fields than the callback reads; only id, first_name, last_name and email
        // are taken from the reply.
        parameters.putString("fields", "id,name,first_name,last_name,gender,birthday,email,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Handles only a successful result; a failed or cancelled Google sign-in returns here without
     * a message. It also needs the Plus API connected and a non-null Person, otherwise it only
     * logs.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();

            google_id = acct.getId();
            google_email = acct.getEmail();

            Log.e("Google", google_id + "," + google_email);

            if (mGoogleApiClient.hasConnectedApi(Plus.API)) {
                Person person = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
                if (person != null) {
                    Person.Name personName = person.getName();

                    g_first_name = personName.getGivenName();
                    g_last_name = personName.getFamilyName();

                    // Gender starts at 0 and becomes 1 only for FEMALE, so a missing or any other
                    // gender ends as "male".
                    int gender = 0;

                    if (person.hasGender()) {
                        int gender_c = person.getGender();
                        if (gender_c == Person.Gender.FEMALE) { // female
                            gender = 1;
                        }
                    }

                    if (gender == 1) {
                        g_gender = "female";
                    } else {
                        g_gender = "male";
                    }

                    g_birthday = person.getBirthday();

                    try {
                        if (person.hasImage()) {
                            Person.Image image = person.getImage();
                            if (image.hasUrl()) {
                                // g_photo stays null when the person has no image or no URL, and
                                // that null is what callLoginAPI receives. For the step below, a
                                // URL ending in sz=50 loses its last two characters and ends in
                                // sz=200.
                                g_photo = image.getUrl();
                                // Replace the trailing size value with 200
                                g_photo = g_photo.substring(0, g_photo.length() - 2) + 200;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Fallback picture used when reading or reshaping the image URL throws,
                        // for example when the URL is shorter than two characters.
                        g_photo = "https://lh3.googleusercontent.com/-XdUIqdMkCWA/AAAAAAAAAAI/AAAAAAAAAAA/4252rscbv5M/photo.jpg?sz=200";
                    }

                    if (Data.isNetworkAvailabe(SelectLoginActivity.this)) {

                        // Passes when the e-mail is non-null and non-empty; otherwise the profile
                        // is saved and EmailActivity asks for an address.
                        if (google_email != null && !google_email.isEmpty() && !google_email.equals("")) {
                            // Gender maps "male" to 1 and anything else to 2.
                            callLoginAPI("google_signin", google_id, google_email, 1, 3,
                                    g_gender.toLowerCase().equals("male") ? 1 : 2,
                                    g_photo, g_first_name, g_last_name,
                                    g_birthday
                            );
                        } else {
                            // Uses the same preference keys as the Facebook hand-off, with
                            // provider set to "google_signin".
                            SharedPreferences.Editor editor = getSharedPreferences("User", MODE_PRIVATE).edit();
                            editor.putString("provider", "google_signin");
                            editor.putString("provider_id", google_id);
                            editor.putString("u_first_name", g_first_name);
                            editor.putString("u_last_name", g_last_name);
                            editor.putString("u_date_of_brith", g_birthday);
                            editor.putString("u_gender", g_gender);
                            editor.putString("u_profile_pic", g_photo);
                            editor.commit();
                            startActivity(new Intent(SelectLoginActivity.this, EmailActivity.class));
                            finish();
                        }
                    } else {
                        Data.dialogErrorHandler(SelectLoginActivity.this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
                    }

                } else {
                    Log.e("Google", "Error!");
                }
            } else {
                Log.e("TAG", "Google+ not connected");
            }
        }
    }

    /**
     * Sends the social profile with the device id and OS release to loginWithSocMed. Without the
     * phone-state permission it requests it and returns without calling the server, so the user
     * has to sign in again after granting it. On a 200 reply it saves the user to the "User"
     * preferences and opens TutorialActivity; any other reply shows the error dialog and writes
     * nothing.
     */
    private void callLoginAPI(String provider, String provider_id, String email, int fcm_platform, int user_types_id,
                              int gender_id, String profile_pic_link, String fname, String lname, String dob) {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // This local deviceId hides the field of the same name and is read fresh from
        // TelephonyManager.
        String deviceId = "";
        if (ActivityCompat.checkSelfPermission(SelectLoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SelectLoginActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            return;
        } else {
            deviceId = telephonyManager.getDeviceId();
        }
        String android_version = android.os.Build.VERSION.RELEASE;

        retrofit2.Call<JSONResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).
                loginWithSocMed(provider, provider_id, email, deviceId, android_version, fcm_platform, user_types_id,
                        gender_id, profile_pic_link, fname, lname, dob);

        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(retrofit2.Call<JSONResponse> call, Response<JSONResponse> response) {

                Log.e("FBLogin", "onResponse: auth " + response.code());

                String authorization = null;
                String u_id = null;
                String u_first_name = null;
                String u_last_name = null;
                String u_nick_name = null;
                String u_date_of_brith = null;
                String u_gender = null;
                String u_phone_number = null;
                String u_city = null;
                String u_profile_pic = null;
                String u_email = null;
                String u_type = null;
                String u_last_device = null;
                String u_device_os = null;

                // Only 200 counts as success; every other code, 401 included, shows the generic
                // error and returns before the preferences are touched.
                if (response.code() == 200) { //if success
                    Log.e("FBLogin", "onResponse: " + response.body().getMessage());
                    Success success = response.body().getSuccess();

                    u_id = String.valueOf(success.getIdUsers());
                    u_first_name = success.getUsersFirstName();
                    u_last_name = success.getUsersLastName();
                    u_nick_name = success.getUsersName();
                    u_date_of_brith = success.getUsersBirthday();
                    // getGenders() and getUserTypes() are dereferenced directly, so the success
                    // body must carry both objects.
                    u_gender = success.getGenders().getGendersName();
                    u_email = success.getUsersEmail();
                    u_phone_number = success.getUsersPhone();
                    u_profile_pic = success.getUsersAvatar();
                    u_city = success.getUsersCity();
                    u_type = success.getUserTypes().getUserTypesName();
                    u_last_device = success.getUsersLastDevice();
                    u_device_os = success.getUsersDeviceOs();

                    // The server token gets the scheme prefix, so a token abc is stored as "Bearer
                    // abc".
                    authorization = "Bearer " + success.getUsersToken();
                } else {
                    Data.dialogErrorHandler(SelectLoginActivity.this, getResources().getString(R.string.alert), getString(R.string.error_msg));
                    return;
                }

                SharedPreferences.Editor editor = getSharedPreferences("User", MODE_PRIVATE).edit();
                editor.putString("u_id", u_id);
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

                // Each social login resets both version flags to "0" and sets language to "my",
                // replacing any earlier value.
                editor.putString("basic_version", "0");
                editor.putString("premium_version", "0");

                editor.putString("language", "my");
                editor.putString("authorization", authorization);
                // commit() finishes the write before TutorialActivity starts, so that screen reads
                // the new user and token.
                editor.commit();

                // Tags later crash reports with the user just logged in.
                Crashlytics.setUserEmail(u_email);
                Crashlytics.setUserName(u_first_name);
                Crashlytics.setUserIdentifier(u_id);

                // If the network drops at this point, the session is already saved but the screen
                // stays put with no message.
                if (Data.isNetworkAvailabe(SelectLoginActivity.this)) {
                    Intent intent = new Intent(SelectLoginActivity.this, TutorialActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JSONResponse> call, Throwable t) {
                // A network failure or an unreadable body shows the generic error dialog; nothing
                // is saved.
                Data.dialogErrorHandler(SelectLoginActivity.this, getResources().getString(R.string.alert), getString(R.string.error_msg));
            }
        });
    }

    /**
     * Posts an action id and text under the token read fresh from preferences, so it picks up a
     * token saved by callLoginAPI. On 200, the exact success message is only logged and any other
     * message is toasted. Other codes except 401 log the error body, while 401 and network
     * failures stay silent.
     */
    public void sendUserLog(int actionID, final String activityLog) {
        SharedPreferences pref = getSharedPreferences("User", MODE_PRIVATE);
        authorization = pref.getString("authorization", null);

        retrofit2.Call<JSONResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).sendUserLog(authorization, actionID, activityLog);

        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(retrofit2.Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response.code() == 200) {

                    String msg = response.body().getMessage();
                    // Exact text match: any change in the server's wording sends the reply to the
                    // toast branch.
                    if (msg.equals("Activity successfully added.")) {
                        Log.i(TAG, activityLog);
                    } else {
                        Toast.makeText(SelectLoginActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                } else if (response.code() != 401) {

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }


                }

            }

            @Override
            public void onFailure(retrofit2.Call<JSONResponse> call, Throwable t) {
            }
        });
    }


    /**
     * Asks the server whether deviceId is still free before logging in. A 200 whose message is
     * "The given data was invalid." shows a phone-used alert; any other 200 calls callLoginAPI
     * with the stored Facebook or Google fields. A non-200 shows the already-registered alert.
     */
    private void checkDeviceAvailability(final String deviceId, final String socMedID) {

        retrofit2.Call<JsonObject> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).checkDeviceAvailable(deviceId);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {

                Log.e("TAG", "onResponse: " + response.code());
                Log.e("TAG", "onResponse: " + deviceId);

                if (response.code() == 200) {

                    String message = response.body().get("message").getAsString();
                    Log.e("TAG", "onResponse: " + "message " + message);

                    if (message.equals("The given data was invalid.")) {
                        Data.dialogAlert(SelectLoginActivity.this, getResources().getString(R.string.alert), "Phone Already Used.");
                    } else {
                        // Any socMedID other than "facebook" takes the Google branch, so the g_
                        // and google_ fields must already be filled.
                        if (socMedID.equals("facebook"))
                            callLoginAPI("facebook", fb_id, fb_email, 1, 3,
                                    fb_gender.toLowerCase().equals("MALE") ? 1 : 2, fb_photo,
                                    fb_first_name, fb_last_name, fb_birthday);
                        else {
                            callLoginAPI("google_signin", google_id, google_email, 1, 3,
                                    g_gender.toLowerCase().equals("male") ? 1 : 2, g_photo,
                                    g_first_name, g_last_name, g_birthday);
                        }
                    }

                } else {
                    try {
                        // The already-registered alert appears only if the error body parses as
                        // JSON; a parse failure instead shows the exception message through the
                        // catch.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());

                        Data.dialogAlert(SelectLoginActivity.this, getResources().getString(R.string.alert), "This device have already registered an account\nPlease use another device to register another account");

                        Log.e("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Data.dialogErrorHandlerWithoutAction(SelectLoginActivity.this, getResources().getString(R.string.alert), e.getMessage());
                        Log.i("Response", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                // A network failure shows a generic alert and does not attempt the login.
                Data.dialogAlert(SelectLoginActivity.this, getResources().getString(R.string.alert), "Something went wrong!");
            }
        });
    }

}
