/*
 * Collects an email address from the user, checks it, and sends a social sign-in request that
 * combines this email with profile values already stored in the "User" preferences. The
 * continue-button click (routed through the ButterKnife binding) runs onContinueClick, which
 * validates the input and calls callLoginAPI. That method reads the device id and sends the
 * request asynchronously. Its callback writes the returned profile and a bearer token back into
 * the same "User" preferences, sets the Crashlytics user fields and opens HomepageActivity.
 * callSessionExpDialog is a separate path: it shows a dialog whose button restarts at
 * SelectLoginActivity in a fresh task.
 */
package com.raltetix.mlive.login;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.phone_number_registration.SelectLoginActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailActivity extends AppCompatActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.inputLayout)
    TextInputLayout inputLayout;

    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.btn_continue)
    Button btn_continue;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    String TAG = "EmailActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_email_request);
        // Binding must follow setContentView because it looks views up in the inflated layout; it
        // also attaches the click that reaches onContinueClick.
        ButterKnife.bind(this);
    }
    @OnClick(R.id.btn_continue)
    public void onContinueClick(Button b) {
        // The empty-string test runs first. Otherwise Patterns.EMAIL_ADDRESS must match the whole
        // text, so text with no "@" or no dotted domain part fails and falls to the shake branch.
        if ((!edtEmail.getText().toString().equals("")) && (isEmailValid(edtEmail.getText().toString()))) {

            String u_email = edtEmail.getText().toString();

            // These keys come from an earlier sign-in step; any missing key reads as an empty
            // string rather than null.
            SharedPreferences prefs = getSharedPreferences("User", MODE_PRIVATE);

            String provider = prefs.getString("provider","");
            String provider_id = prefs.getString("provider_id","");
            String u_gender = prefs.getString("u_gender","");
            // Only "male", in any letter case, gives 1. Any other value gives 2, including an
            // empty or missing gender: "Male" gives 1, "" gives 2.
            int gender= (u_gender.toLowerCase().equals("male"))?1:2;
            String u_first_name = prefs.getString("u_first_name","");
            String u_last_name = prefs.getString("u_last_name","");
            String u_date_of_brith = prefs.getString("u_date_of_brith","");
            String profile_image = prefs.getString("u_profile_pic","");
            // Login type 3 and user type 1 are fixed here and sent unchanged with every request
            // from this screen.
            int login_type =3;
            int user_type =1;

            // Without a network connection nothing is sent, and the shared error dialog shows the
            // no-internet message.
            if (Data.isNetworkAvailabe(EmailActivity.this)) {
                callLoginAPI(provider,provider_id,u_email,user_type,login_type,gender,profile_image,u_first_name,u_last_name,u_date_of_brith);
            } else {
                Data.dialogErrorHandler(EmailActivity.this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
            }

        } else {
            // On invalid input the layout shows an error text and the field plays the shake
            // animation; no request is made.
            Animation shake = AnimationUtils.loadAnimation(EmailActivity.this, R.anim.shake);
            inputLayout.setError("Invalid Email");
            edtEmail.startAnimation(shake);
        }
    }

    /**
     * Reads the device id and OS release, builds the API service, and queues the login call. The
     * result arrives later in the callback, on the main thread as Retrofit does on Android, so
     * this method returns before any response.
     */
    private void callLoginAPI(String provider,String provider_id,String u_email,int user_type,int login_type,int gender,String profile_image,String u_first_name,String u_last_name,String u_date_of_brith) {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // If READ_PHONE_STATE has not been granted, the method asks for it and returns here
        // without sending the login call, because getDeviceId below needs that permission.
        if (ActivityCompat.checkSelfPermission(EmailActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(EmailActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        String device_id = telephonyManager.getDeviceId();
        String device_os = Build.VERSION.RELEASE;
        final ServiceApi service =
                RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> call= service.loginWithSocMed(provider,provider_id,u_email,device_id,device_os,user_type,login_type,gender,profile_image,u_first_name,u_last_name,u_date_of_brith);
        // enqueue does not block. All persistence and navigation happen inside the callback.
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.e("FBLogin", "onResponse: email activity auth " + response.code());
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Log.w("email  =>", response.message());
                // Every value stays null unless the response code is exactly 200.
                String authorization= null;
                String user_id=null,user_first_name=null,user_last_name=null,user_nickName=null,user_dateOfBirth=null,user_gender=null;
                String user_phoneNumber=null,user_profile_img=null,user_email=null,user_city=null,user_type=null;
                String user_lastDevice=null,user_deviceOS=null;
                // Only a 200 response copies the Success profile. The numeric id becomes text
                // through String.valueOf, and gender and user type are taken from nested objects.
                if (response.code() == 200) {
                    Log.e("FBLogin", "onResponse: " + response.body().getMessage());
                    Success success = response.body().getSuccess();
                    Gson gson2 = new GsonBuilder().setPrettyPrinting().create();
                    Log.w("Login =>", String.valueOf(success.getIdUsers()));
                    user_id = String.valueOf(success.getIdUsers());
                    user_first_name = success.getUsersFirstName();
                    user_last_name = success.getUsersLastName();
                    user_nickName = success.getUsersName();
                    user_dateOfBirth = success.getUsersBirthday();
                    user_gender = success.getGenders().getGendersName();
                    user_email = success.getUsersEmail();
                    user_phoneNumber = success.getUsersPhone();
                    user_profile_img = success.getUsersAvatar();
                    user_city = success.getUsersCity();
                    user_type = success.getUserTypes().getUserTypesName();
                    user_lastDevice = success.getUsersLastDevice();
                    user_deviceOS= success.getUsersDeviceOs();
                    // The token is stored with the "Bearer " prefix already added, so a token abc
                    // is saved as "Bearer abc".
                    authorization= "Bearer "+success.getUsersToken();
                } else {
                    Data.dialogErrorHandler(EmailActivity.this, getResources().getString(R.string.alert), getString(R.string.error_msg));
                    return;
                }
                // This write runs only for a 200 response; any other code shows an error and
                // leaves the user on this screen.
                SharedPreferences prefs = getSharedPreferences("User", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("u_id",user_id);
                editor.putString("u_first_name",user_first_name);
                editor.putString("u_last_name",user_last_name);
                editor.putString("u_nick_name",user_nickName);
                editor.putString("u_date_of_brith",user_dateOfBirth);
                editor.putString("u_gender",user_gender);
                editor.putString("u_phone_number",user_phoneNumber);
                editor.putString("u_city",user_city);
                editor.putString("u_profile_pic",user_profile_img);
                editor.putString("u_email",user_email);
                editor.putString("u_type",user_type);
                editor.putString("u_last_device",user_lastDevice);
                editor.putString("u_device_os",user_deviceOS);

                // Each login through this screen resets both version flags to "0" and the language
                // to "my".
                editor.putString("basic_version","0");
                editor.putString("premium_version","0");

                editor.putString("language","my");
                editor.putString("authorization",authorization);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next activity already reads the new values.
                editor.apply();
                // Attaches the signed-in user's email, first name and id to Crashlytics reports.
                Crashlytics.setUserEmail(user_email);
                Crashlytics.setUserName(user_first_name);
                Crashlytics.setUserIdentifier(user_id);
                Intent intent = new Intent(EmailActivity.this, HomepageActivity.class);
                startActivity(intent);
                EmailActivity.this.overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
                // finish removes this screen, so going back from the home screen does not return
                // to the email form.
                finish();
            }
            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Any failure, whether network or response conversion, shows the same no-internet
                // message and leaves the user on this screen.
                Data.dialogErrorHandler(EmailActivity.this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
            }
        });
    }

    /**
     * Matches the whole sequence against the platform email pattern and returns false for partial
     * matches.
     */
    boolean isEmailValid (CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Shows a session-expired alert on the given context. Its OK button dismisses the dialog and
     * restarts at SelectLoginActivity. Exceptions from building or showing the dialog are printed
     * and ignored.
     */
    public void callSessionExpDialog(Context core) {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(core,
                    R.style.InvitationDialog)
                    .setPositiveButton(R.string.invitation_ok, null).create();

            dialog.setTitle(R.string.alert);
            dialog.setMessage(getString(R.string.sessionExp));
            // The positive button exists only once the dialog is shown, so its real click handler
            // is attached in onShow. The null listener given to the builder is replaced here.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positive.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            Intent intent = new Intent(EmailActivity.this, SelectLoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK drops every existing activity in
                            // the task, so back from the login selection cannot reach any earlier
                            // screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            EmailActivity.this.finish();
                        }
                    });
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
