/*
 * Runs the settings screen: it reads the stored session from the "User" preferences, binds views
 * with ButterKnife, and lets the user pick a display language, toggle live notifications, open
 * info pages, or log out. The live-notification flag lives in liveNotiStatus. onCreate seeds it
 * from preferences, getNotificationStatus refreshes it from the server, and saveNotificationStatus
 * pushes it whenever the switch flips; both network callbacks write it back under
 * "liveNotifStatus". Language choice flows from loadLocale and the radio group into
 * LanUtility.changeLang and then updateTexts, which picks strings and fonts. Logout asks for
 * confirmation, logs the event, calls the server, and on success clears preferences and restarts
 * at the splash screen.
 */
package com.raltetix.mlive.profile;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.kyleduo.switchbutton.SwitchButton;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.privacy_policy.AboutUsActivity;
import com.raltetix.mlive.privacy_policy.FAQActivity;
import com.raltetix.mlive.privacy_policy.PrivacyActivity;
import com.raltetix.mlive.privacy_policy.TermsOfUseActivity;
import com.raltetix.mlive.retrofit.RetrofitServiceGenerator;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.splash.SplashActivity;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import java.util.Locale;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

import org.json.JSONObject;
import org.mmaug.mmfont.utils.FontUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends AppCompatActivity {

    public static final String TAG = "SettingActivity";

    Typeface fontFace;
    FontUtils fontUtils;
    String mylang;
    /**
     * Set in onStart and onStop so that onStop can log how many whole seconds the screen was
     * visible.
     */
    long startTime, endTime;

    /**
     * Shared by loadLocale and the radio listener; updateTexts builds its own local LanUtility
     * instead of using this one.
     */
    LanUtility utility = new LanUtility();

    /**
     * Read once in onCreate and passed to the notification-status and logout requests; sendUserLog
     * reads its own copy from preferences instead.
     */
    private String authorization;
    private String language;
    /**
     * Also used as a Firebase topic name on logout and passed as the "own_id" extra when going
     * back home.
     */
    private String u_id;
    private String u_token;

    private SharedPreferences prefs;
    /**
     * Editor on the "User" file, reused by the listeners and network callbacks; they save with
     * commit(), which writes synchronously before returning.
     */
    private SharedPreferences.Editor editor;
    private ServiceApi mServiceApi;

    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    @BindView(R.id.language_switch)
    SwitchButton language_switch;
    @BindView(R.id.radio_bur)
    RadioButton radio_bur;
    @BindView(R.id.radio_eng)
    RadioButton radio_eng;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.live_switch)
    SwitchCompat live_switch;
    @BindView(R.id.message_switch)
    SwitchButton message_switch;
    @BindView(R.id.txt_faq)
    TextView txt_faq;
    @BindView(R.id.txt_privacy_policy)
    TextView txt_privacy_policy;
    @BindView(R.id.txt_about_us)
    TextView txt_about_us;
    @BindView(R.id.txt_terms_of_use)
    TextView txt_terms_of_use;
    @BindView(R.id.txt_live_notification)
    TextView txt_live_notification;
    @BindView(R.id.txt_push_notification)
    TextView txt_push_notification;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.textView_languages)
    TextView textView_languages;
    @BindView(R.id.logout_btn)
    TextView logout_btn;
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.layout_faq)
    RelativeLayout layoutFAQ;
    @BindView(R.id.layout_terms)
    RelativeLayout layout_terms;
    @BindView(R.id.layout_about)
    RelativeLayout layout_about;
    @BindView(R.id.layout_privacy)
    RelativeLayout layout_privacy;

    /**
     * 1 means live notifications on, 0 means off; this is the value sent to the server and stored
     * as a string under "liveNotifStatus".
     */
    private int liveNotiStatus;
    /**
     * Stays 0 until getNotificationStatus copies the server value in; the message switch never
     * changes it, so every save sends whatever was last fetched.
     */
    private int msgNotiStatus = 0;
    private SharedPreferences pref;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Must follow setContentView so the @BindView fields resolve against the inflated layout;
        // touching any bound view before this would hit null.
        ButterKnife.bind(this);

        mServiceApi = RetrofitServiceGenerator.createService(ServiceApi.class);
        fontFace = ResourcesCompat.getFont(this, R.font.gosmick_sans);
        fontUtils = new FontUtils(this);
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        editor = prefs.edit();
        u_id = prefs.getString("u_id", null);
        u_token = prefs.getString("u_token", null);
        language = prefs.getString("language", null);
        authorization = prefs.getString("authorization", null);
        Log.e(TAG, "onCreate: live status " + liveNotiStatus);
        // The flag is stored as a string, so parseInt throws if the stored text is not a number;
        // the callbacks here only ever store String.valueOf of an int.
        if (prefs.getString("liveNotifStatus", null) != null) {
            liveNotiStatus = Integer.parseInt(prefs.getString("liveNotifStatus", null));
            // These switches are set before initSwitches attaches listeners, so restoring their
            // state does not trigger a save request; msgNotiStatus is still 0 here, so the message
            // switch always starts off.
            message_switch.setChecked(msgNotiStatus == 1);
            live_switch.setChecked(liveNotiStatus == 1);
            Log.e(TAG, "onCheckedChanged: live status " + liveNotiStatus);
            Log.e(TAG, "onCreate: pref not null");
        } else {
            // With nothing stored yet, live notifications are shown as on by default.
            liveNotiStatus = 1;
            message_switch.setChecked(msgNotiStatus == 1);
            live_switch.setChecked(liveNotiStatus == 1);
            Log.e(TAG, "onCheckedChanged: live status " + liveNotiStatus);
            Log.e(TAG, "onCreate: pref null");
        }
        Log.e(TAG, "onCreate: live status after if " + liveNotiStatus);

        // A missing language preference counts as "my", which leaves language_switch checked.
        if (language == null) {
            language = "my";
        }

        Log.e("ID : ", String.valueOf(u_id));

        // As with the notification switches, this runs before the language listener exists, so it
        // cannot finish the activity or open the confirmation dialog.
        if (language.equals("my")) {
            language_switch.setChecked(true);
        } else {
            language_switch.setChecked(false);
        }

        toolbarNextIcon.setVisibility(View.GONE);

        // Listeners attach only after the initial states are set. getNotificationStatus is
        // asynchronous and updates the fields and preferences, not the switch widgets, so its
        // result shows on the switches the next time the screen is created.
        initSwitches();
        getNotificationStatus();
        SharePreferenceUtil util = new SharePreferenceUtil(this);
        // Stores the device's font encoding through SharePreferenceUtil: "unicode" when MDetect
        // reports Unicode rendering, otherwise "zawgyi".
        if (MDetect.INSTANCE.isUnicode())
            util.seLanFont("unicode");
        else
            util.seLanFont("zawgyi");

        // Runs before the radio listener is attached, so checking a radio button inside loadLocale
        // does not fire that listener.
        loadLocale();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // i is the id of the newly checked button. For Myanmar, updateTexts runs both
                // inside the case and after the switch. For English, labels get fontFace first and
                // the shared updateTexts call below sets the strings.
                switch (i) {
                    case R.id.radio_bur:
                        mylang = "Myanmar";
                        // Re-checking a button that is already checked leaves its state unchanged,
                        // so this does not fire the listener again.
                        radio_bur.setChecked(true);
                        utility.changeLang(mylang, SettingActivity.this);
                        updateTexts();
                        break;
                    case R.id.radio_eng:
                        mylang = "English";
                        radio_eng.setChecked(true);
                        utility.changeLang(mylang, SettingActivity.this);

                        // logout_btn is not in this list, but the non-Myanmar branch of
                        // updateTexts also sets fontFace on it.
                        toolbarMiddleText.setTypeface(fontFace);
                        textView_languages.setTypeface(fontFace);
                        radio_eng.setTypeface(fontFace);
                        radio_bur.setTypeface(fontFace);
                        txt_push_notification.setTypeface(fontFace);
                        txt_live_notification.setTypeface(fontFace);
                        txt_about_us.setTypeface(fontFace);
                        txt_terms_of_use.setTypeface(fontFace);
                        txt_privacy_policy.setTypeface(fontFace);
                        txt_faq.setTypeface(fontFace);
                        break;

                }
                updateTexts();

            }
        });

    }

    /**
     * Reads the saved language name from SharePreferenceUtil and applies it. Only the exact value
     * "English" selects English; any other value falls back to Myanmar. mylang must be non-null
     * because equals is called on it. Checking the radio button here also keeps the radio group in
     * step with the saved setting.
     */
    public void loadLocale() {
        SharePreferenceUtil util = new SharePreferenceUtil(this);
        mylang = util.getLanguageSet();
        String lang;
        if (mylang.equals("English")) {
            lang = "English";
            radio_eng.setChecked(true);
        } else {
            lang = "Myanmar";
            radio_bur.setChecked(true);
        }
        utility.changeLang(lang, this);

        updateTexts();
    }

    /**
     * Chooses label strings and fonts from the stored language, compared to "Myanmar" ignoring
     * case, then the API level, then MDetect. Myanmar on API 23 or later gives _un strings on
     * Unicode devices or plain strings otherwise, with zawgyi.ttf set on all eleven labels.
     * Myanmar below API 23 picks strings the same way but sets zawgyi.ttf only on the terms label.
     * Any other language gets plain strings and fontFace on every label.
     */
    public void updateTexts() {
        SharePreferenceUtil util = new SharePreferenceUtil(getApplicationContext());
        String locale = util.getLanguageSet();
        LanUtility utility = new LanUtility();
        if (locale.equalsIgnoreCase("Myanmar")) {
            // Applied to the whole layout first, so the setTypeFace calls that follow override it
            // for these specific labels.
            utility.myanmar_FontChange(mainLayout, this);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (MDetect.INSTANCE.isUnicode()) {

                    toolbarMiddleText.setText(getResources().getString(R.string.settings_un));
                    textView_languages.setText(getResources().getString(R.string.language_un));
                    radio_eng.setText(getResources().getString(R.string.english_un));
                    radio_bur.setText(getResources().getString(R.string.burmese_un));
                    txt_push_notification.setText(getResources().getString(R.string.push_notification_un));
                    txt_live_notification.setText(getResources().getString(R.string.liveNotificaiton_un));
                    txt_about_us.setText(getResources().getString(R.string.aboutUs_un));
                    txt_terms_of_use.setText(getResources().getString(R.string.termsOfuse_un));
                    txt_privacy_policy.setText(getResources().getString(R.string.privacy_and_policy_un));
                    txt_faq.setText(getResources().getString(R.string.faq_un));
                    logout_btn.setText(getResources().getString(R.string.logout_un));

                    fontUtils.setTypeFace("zawgyi.ttf", toolbarMiddleText);
                    fontUtils.setTypeFace("zawgyi.ttf", textView_languages);
                    fontUtils.setTypeFace("zawgyi.ttf", radio_eng);
                    fontUtils.setTypeFace("zawgyi.ttf", radio_bur);
                    fontUtils.setTypeFace("zawgyi.ttf", txt_push_notification);
                    fontUtils.setTypeFace("zawgyi.ttf", txt_live_notification);
                    fontUtils.setTypeFace("zawgyi.ttf", txt_about_us);
                    fontUtils.setTypeFace("zawgyi.ttf", txt_terms_of_use);
                    fontUtils.setTypeFace("zawgyi.ttf", txt_privacy_policy);
                    fontUtils.setTypeFace("zawgyi.ttf", txt_faq);
                    fontUtils.setTypeFace("zawgyi.ttf", logout_btn);

                } else {
                    toolbarMiddleText.setText(getResources().getString(R.string.settings));
                    textView_languages.setText(getResources().getString(R.string.language));
                    radio_eng.setText(getResources().getString(R.string.english));
                    radio_bur.setText(getResources().getString(R.string.burmese));
                    txt_push_notification.setText(getResources().getString(R.string.push_notification));
                    txt_live_notification.setText(getResources().getString(R.string.liveNotificaiton));
                    txt_about_us.setText(getResources().getString(R.string.aboutUs));
                    txt_terms_of_use.setText(getResources().getString(R.string.termsOfuse));
                    txt_privacy_policy.setText(getResources().getString(R.string.privacy_and_policy));
                    txt_faq.setText(getResources().getString(R.string.faq));
                    logout_btn.setText(getResources().getString(R.string.logout));

                    fontUtils.setTypeFace("zawgyi.ttf", toolbarMiddleText);
                    fontUtils.setTypeFace("zawgyi.ttf", textView_languages);
                    fontUtils.setTypeFace("zawgyi.ttf", radio_eng);
                    fontUtils.setTypeFace("zawgyi.ttf", radio_bur);
                    fontUtils.setTypeFace("zawgyi.ttf", txt_push_notification);
                    fontUtils.setTypeFace("zawgyi.ttf", txt_live_notification);
                    fontUtils.setTypeFace("zawgyi.ttf", txt_about_us);
                    fontUtils.setTypeFace("zawgyi.ttf", txt_terms_of_use);
                    fontUtils.setTypeFace("zawgyi.ttf", txt_privacy_policy);
                    fontUtils.setTypeFace("zawgyi.ttf", txt_faq);
                    fontUtils.setTypeFace("zawgyi.ttf", logout_btn);

                }
            } else if (MDetect.INSTANCE.isUnicode()) {
                toolbarMiddleText.setText(getResources().getString(R.string.settings_un));
                textView_languages.setText(getResources().getString(R.string.language_un));
                radio_eng.setText(getResources().getString(R.string.english_un));
                radio_bur.setText(getResources().getString(R.string.burmese_un));
                txt_push_notification.setText(getResources().getString(R.string.push_notification_un));
                txt_live_notification.setText(getResources().getString(R.string.liveNotificaiton_un));
                txt_about_us.setText(getResources().getString(R.string.aboutUs_un));
                txt_terms_of_use.setText(getResources().getString(R.string.termsOfuse_un));
                txt_privacy_policy.setText(getResources().getString(R.string.privacy_and_policy_un));
                txt_faq.setText(getResources().getString(R.string.faq_un));
                logout_btn.setText(getResources().getString(R.string.logout_un));
                fontUtils.setTypeFace("zawgyi.ttf", txt_terms_of_use);
            } else {
                toolbarMiddleText.setText(getResources().getString(R.string.settings));
                textView_languages.setText(getResources().getString(R.string.language));
                radio_eng.setText(getResources().getString(R.string.english));
                radio_bur.setText(getResources().getString(R.string.burmese));
                txt_push_notification.setText(getResources().getString(R.string.push_notification));
                txt_live_notification.setText(getResources().getString(R.string.liveNotificaiton));
                txt_about_us.setText(getResources().getString(R.string.aboutUs));
                txt_terms_of_use.setText(getResources().getString(R.string.termsOfuse));
                txt_privacy_policy.setText(getResources().getString(R.string.privacy_and_policy));
                txt_faq.setText(getResources().getString(R.string.faq));
                logout_btn.setText(getResources().getString(R.string.logout));
                fontUtils.setTypeFace("zawgyi.ttf", txt_terms_of_use);
            }
        } else {
            toolbarMiddleText.setTypeface(fontFace);
            textView_languages.setTypeface(fontFace);
            radio_eng.setTypeface(fontFace);
            radio_bur.setTypeface(fontFace);
            txt_push_notification.setTypeface(fontFace);
            txt_live_notification.setTypeface(fontFace);
            txt_about_us.setTypeface(fontFace);
            txt_terms_of_use.setTypeface(fontFace);
            txt_privacy_policy.setTypeface(fontFace);
            txt_faq.setTypeface(fontFace);
            logout_btn.setTypeface(fontFace);

            toolbarMiddleText.setText(getResources().getString(R.string.settings));
            textView_languages.setText(getResources().getString(R.string.language));
            radio_eng.setText(getResources().getString(R.string.english));
            radio_bur.setText(getResources().getString(R.string.burmese));
            txt_push_notification.setText(getResources().getString(R.string.push_notification));
            txt_live_notification.setText(getResources().getString(R.string.liveNotificaiton));
            txt_about_us.setText(getResources().getString(R.string.aboutUs));
            txt_terms_of_use.setText(getResources().getString(R.string.termsOfuse));
            txt_privacy_policy.setText(getResources().getString(R.string.privacy_and_policy));
            txt_faq.setText(getResources().getString(R.string.faq));
            logout_btn.setText(getResources().getString(R.string.logout));

        }
    }


    /**
     * Attaches the listeners for the three switches. It must run after onCreate sets their initial
     * states, or restoring those states would fire saves and the language dialog.
     */
    private void initSwitches() {

        live_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: switching on sets liveNotiStatus to 1, tints the track pink and sends
                // (msgNotiStatus, 1) to the server; switching off sends 0 and tints the track red.
                // Calling setChecked with the state it already has does not re-enter this
                // listener.
                if (isChecked) {
                    liveNotiStatus = 1;
                    live_switch.setTrackTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPinkLight)));
                    live_switch.setChecked((liveNotiStatus == 1));
                    saveNotificationStatus(authorization);
                } else {
                    liveNotiStatus = 0;
                    live_switch.setTrackTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorSoftRed)));
                    live_switch.setChecked((liveNotiStatus == 1));
                    saveNotificationStatus(authorization);
                }
                Log.e(TAG, "onCheckedChanged: " + liveNotiStatus);
            }
        });

        // Only logs. msgNotiStatus is left untouched, so this switch has no effect on what
        // saveNotificationStatus sends.
        message_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Log.e("switch1", "switch1 is checked");
                } else {
                    Log.e("notCheck1", "notCheck1");
                }
            }
        });


        language_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves "my" or "en" under "language" synchronously, then opens the confirmation
                // dialog, whose OK button calls setLocale with the matching code.
                if (isChecked) {
                    editor.putString("language", "my");
                    editor.commit();


                    changeBurmeseLanguageBox("Burmese?", true);

                } else {
                    editor.putString("language", "en");
                    editor.commit();


                    changeBurmeseLanguageBox("English?", false);

                }
            }
        });
    }

    /**
     * Fetches both notification flags for the current authorization. Only a 200 response is used:
     * both fields are copied in and the live flag is saved as a string. Other codes and network
     * failures leave the values from onCreate unchanged.
     */
    private void getNotificationStatus() {
        Call<JSONResponse> myCall = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .getNotificationStatus(authorization);
        myCall.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.e(TAG, "onResponse: firebase live status code " + response.code());
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: firebase live status message " + response.body().getMessage());
                    Success success = response.body().getSuccess();
                    // The catch covers a missing success object or missing flag values, in which
                    // case neither preference is written.
                    try {
                        msgNotiStatus = success.getFirebaseNotifMessageStatus();
                        liveNotiStatus = success.getFirebaseNotifLiveStatus();
                        editor.putString("liveNotifStatus", String.valueOf(liveNotiStatus));
                        editor.commit();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Sends an activity record (id plus text) using the authorization read fresh from preferences.
     * Example: logout calls sendUserLog(24, "Logout"). A 200 with the exact message "Activity
     * successfully added." logs "Logout", and any other 200 message logs a generic line. Non-200
     * codes other than 401 have their error body parsed as JSON and its "message" logged. A 401
     * and network failures are ignored.
     */
    public void sendUserLog(final int id, final String param) {
        // Reassigns the shared prefs field to the same "User" file, so the editor created in
        // onCreate still writes to it.
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        String auth = prefs.getString("authorization", null);
        Call<JSONResponse> myCall = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .sendUserLog(auth, id, param);
        myCall.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Activity successfully added.")) {
                        Log.i(TAG, param);
                    } else {
                        Log.i(TAG, "uknown message upload taks");
                    }
                } else if (response.code() != 401) {
                    try {
                        JSONObject obj = new JSONObject(response.errorBody().string());
                        String err = obj.getString("message");
                        Log.i("Response", err);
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
     * Builds a confirmation dialog from error_handler_dialog, with the title and message passed
     * through Rabbit.zg2uni. It cannot be cancelled by back or by touching outside, so its OK
     * button is the only way out. OK dismisses it and applies "my" when burmese is true, otherwise
     * "en". Any exception while building it, such as a view id missing from the layout, is caught
     * and printed, and then no dialog appears.
     */
    private void changeBurmeseLanguageBox(String message, final boolean burmese) {

        try {
            final Dialog errorHandler;
            TextView dialogTitle, dialogMessage;
            Button burmeseButton;

            errorHandler = new Dialog(this);
            errorHandler.setContentView(R.layout.error_handler_dialog);
            dialogTitle = (TextView) errorHandler.findViewById(R.id.txt_title);
            dialogMessage = (TextView) errorHandler.findViewById(R.id.txt_message);

            burmeseButton = (Button) errorHandler.findViewById(R.id.btn_ok);


            dialogTitle.setText(Rabbit.zg2uni("Message"));
            dialogMessage.setText(Rabbit.zg2uni(message));

            burmeseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorHandler.dismiss();
                    Log.v(TAG, "Burmese" + burmese);
                    if (burmese) {
                        setLocale("my");
                    } else {
                        setLocale("en");

                    }


                }


            });

            // A transparent window background lets the layout's own shape show. The window is
            // centred, spans the full width, and has its flags set to exactly FLAG_DIM_BEHIND.
            errorHandler.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = errorHandler.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            errorHandler.getWindow().setAttributes(lp);
            errorHandler.setCanceledOnTouchOutside(false);
            errorHandler.setCancelable(false);
            errorHandler.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches the app Resources to the given language code through Configuration.locale and
     * updateConfiguration, so later resource lookups use that locale. It then opens the home
     * screen on its profile tab and finishes this screen.
     */
    public void setLocale(String lang) {

        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);


        Intent refresh = new Intent(SettingActivity.this, HomepageActivity.class);
        refresh.putExtra("own_id", u_id);
        startActivity(refresh);
        finish();

    }

    /**
     * Same path as onBackPressed: it returns to HomepageActivity with u_id as "own_id", finishes,
     * and plays a slide-from-left transition.
     */
    @OnClick(R.id.toolbarBackIcon)
    public void onBackClick(ImageView view) {
        Intent intent = new Intent(SettingActivity.this, HomepageActivity.class);
        intent.putExtra("own_id", u_id);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @OnClick(R.id.layout_terms)
    public void onTermsClick(RelativeLayout view) {
        Intent intent = new Intent(SettingActivity.this, TermsOfUseActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_about)
    public void onAboutClick(RelativeLayout view) {
        Intent intent = new Intent(SettingActivity.this, AboutUsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_privacy)
    public void onPrivacyClick(RelativeLayout view) {
        Intent intent = new Intent(SettingActivity.this, PrivacyActivity.class);
        startActivity(intent);
    }

    /**
     * Shows a logout confirmation that stays cancelable. The title and buttons are always passed
     * through Rabbit.zg2uni. The message choice is: Unicode devices get logout_sure_un; on other
     * devices, only an Android release string equal to "5.1.1" gets the converted logout_sure, and
     * the rest get it unconverted.
     */
    @OnClick(R.id.logout_btn)
    public void onLogoutClick(TextView view) {

        final Dialog dialog = new Dialog(SettingActivity.this);
        dialog.setContentView(R.layout.new_dialog);

        TextView dialog_title = (TextView) dialog.findViewById(R.id.txt_title);
        TextView dialog_message = (TextView) dialog.findViewById(R.id.txt_message);
        Button dialog_negative = (Button) dialog.findViewById(R.id.btn_negative);
        Button dialog_positive = (Button) dialog.findViewById(R.id.btn_positif);

        dialog_title.setText(Rabbit.zg2uni(getResources().getString(R.string.alert)));
        String version = Build.VERSION.RELEASE;
        if (MDetect.INSTANCE.isUnicode()) {
            Log.i("isUnicode", "true");
            dialog_message.setText(getResources().getString(R.string.logout_sure_un));
        } else {
            Log.i("isUnicode", "false");
            if (version.equals("5.1.1")) {
                Log.i("versi", "5.1.1");
                dialog_message.setText(Rabbit.zg2uni(getResources().getString(R.string.logout_sure)));
            } else {
                dialog_message.setText(getResources().getString(R.string.logout_sure));
            }
        }
        dialog_negative.setText(Rabbit.zg2uni(getResources().getString(R.string.cancel)));
        dialog_positive.setText(Rabbit.zg2uni(getResources().getString(R.string.invitation_ok)));

        dialog_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Logs the logout event and starts the logout request back to back. logOut does not wait
        // for sendUserLog to finish.
        dialog_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendUserLog(24, "Logout");
                logOut();
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.show();

    }

    /**
     * Drops both a fixed topic and the per-user topic named by u_id. u_id is a field read in
     * onCreate, so clearing preferences afterwards does not affect it.
     */
    private void unSubscribeTopic() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("luwakwhitecoffee");
        FirebaseMessaging.getInstance().unsubscribeFromTopic(u_id);
    }

    /**
     * Asks the server to end the session. Only a 200 unsubscribes from the topics, clears every
     * key in the "User" file, and starts SplashActivity. Other codes and failures only log, so the
     * local session stays intact.
     */
    public void logOut() {
        Log.i(TAG, "logOut");
        Call<JSONObject> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .logOut(authorization);

        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.code() == 200) {

                    Log.e(TAG, "LogoutSuccess");
                    unSubscribeTopic();
                    // apply() writes asynchronously, but the in-memory preferences are cleared at
                    // once, so the splash screen reads them empty.
                    prefs.edit().clear().apply();
                    Intent i = new Intent(SettingActivity.this, SplashActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes every existing activity in the
                    // task, so back cannot return to a logged-in screen.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);

                } else {
                    Log.e(TAG, "uknown message");
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

                Log.e(TAG, "LogoutFail");
            }
        });
    }

    @OnClick(R.id.layout_faq)
    public void onFAQEvent(RelativeLayout view) {
        Intent intent = new Intent(SettingActivity.this, FAQActivity.class);
        startActivity(intent);
    }

    /**
     * Replaces the default back behaviour: it always opens HomepageActivity rather than returning
     * to whatever screen launched settings.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(SettingActivity.this, HomepageActivity.class);
        intent.putExtra("own_id", u_id);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        // Integer division truncates; for example, 2999 ms visible logs a duration of 2.
        long duration = (endTime - startTime) / 1000;
        Log.e(TAG, "DURATION : " + String.valueOf(duration));
    }

    /**
     * Sends both flags as they are at call time. On a 200 it stores the liveNotiStatus field as it
     * is when the response arrives, which after rapid toggles is the latest toggle. Non-200
     * responses and failures leave the stored flag unchanged, so the next onCreate shows the
     * earlier value.
     */
    private void saveNotificationStatus(String auth) {
        Call<JSONResponse> myCall = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .saveNotificationStatus(auth, msgNotiStatus, liveNotiStatus);
        myCall.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.e(TAG, "onResponse: firebase " + response.code());
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: firebase " + response.body().getMessage());
                    editor.putString("liveNotifStatus", String.valueOf(liveNotiStatus));
                    editor.commit();
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {

            }
        });
    }

}
