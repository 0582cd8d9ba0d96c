/*
 * Collects email, first and last name, password, gender and a birthday, then registers the user
 * through ServiceApi.registerGuest. onCreate binds the views, sets bounds for the birthday picker,
 * reads the device ID, OS release and a stored phone number, and wires the buttons. Sign-up checks
 * the fields in a fixed order, queues the request and shows a wait dialog that cannot be
 * cancelled. A 200 reply with the expected message saves the session to the "User" preferences,
 * logs an activity and opens TutorialActivity after four seconds. Other replies alert, show a
 * toast or navigate away.
 */
package com.raltetix.mlive.phone_number_registration;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raltetix.mlive.R;
import com.raltetix.mlive.login.TutorialActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.StringTokenizer;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Both picker launches pass this activity as the listener, so a picked date comes back through
 * onDateSet.
 */
public class RegistrationGuestActivity extends AppCompatActivity implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {

    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_f_name)
    EditText etFName;
    @BindView(R.id.et_l_name)
    EditText etLName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.male)
    RadioButton male;
    @BindView(R.id.female)
    RadioButton female;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.et_birthday)
    EditText etBirthday;
    @BindView(R.id.bod_layout)
    LinearLayout bodLayout;
    @BindView(R.id.btn_signup)
    Button btnSignup;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    Calendar calendar;

    /**
     * Today's date, with a zero-based month, read from the one calendar snapshot. The picker
     * starts here when the birthday field is empty.
     */
    int current_Year, current_Month, current_Day;

    DatePickerDialog datePickerDialog;
    /**
     * Birthday parts parsed from the field or set by onDateSet. Month here is one-based, unlike
     * current_Month.
     */
    int Year;
    int Month;
    int Day;

    /**
     * The birthday sent on sign-up. It starts as 1990-01-01 and changes only in onDateSet, so a
     * user who never picks a date still sends this value.
     */
    String date = "1990-01-01";
    String TAG = "RegistrationGuestActivity";
    /**
     * A single dialog reused as the wait screen. loadingDialog shows it, and every outcome of the
     * registration call dismisses it.
     */
    Dialog dialogUpload;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_activity);
        // Fills the @BindView fields. It must run after setContentView and before any of those
        // fields is used below.
        ButterKnife.bind(this);
        dialogUpload = new Dialog(this);

        // Male is preselected, so the gender sent is 1 unless the user picks female.
        male.setChecked(true);

        // initialize calendar
        calendar = Calendar.getInstance();

        // initialize current date values
        current_Year = calendar.get(Calendar.YEAR);
        current_Month = calendar.get(Calendar.MONTH);
        current_Day = calendar.get(Calendar.DAY_OF_MONTH);

        // set min and max date
        Calendar maxDate;
        Calendar minDate;

        maxDate = Calendar.getInstance();
        minDate = Calendar.getInstance();

        // The month argument 1 - 1 is January in Calendar's zero-based months. For current year Y
        // the latest allowed birthday is January 1 of Y-13, and the next line makes the earliest
        // January 1 of Y-100.
        maxDate.set(current_Year - 13, 1 - 1, 1);
        minDate.set(current_Year - 100, 1 - 1, 1);
        // gender radio listener
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only re-checks the button the group just reported and logs it. Sign-up reads the
                // gender from male.isChecked() instead.
                switch (checkedId) {
                    case R.id.female:
                        female.setChecked(true);
                        Log.e("TAG", "onCheckedChanged: " + female.isChecked());

                        break;
                    case R.id.male:
                        male.setChecked(true);
                        Log.e("TAG", "onCheckedChanged: " + male.isChecked());

                        break;
                }
            }
        });

        // Opens the picker when the field gains focus. The click listener below repeats the same
        // logic for taps made while the field already has focus, when no focus change fires.
        etBirthday.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // Focus loss is ignored: view.isFocused() is false once focus has left the field.
                if (view.isFocused()) {

                    // An empty field starts the picker at today's date. Any text is instead parsed
                    // and used as the starting date.
                    if (etBirthday.getText().toString().equals("") && etBirthday.getText().toString().isEmpty())

                    {
                        datePickerDialog = DatePickerDialog.newInstance(RegistrationGuestActivity.this, current_Year, current_Month, current_Day);

                        datePickerDialog.setThemeDark(false);
                        datePickerDialog.showYearPickerFirst(false);
                        datePickerDialog.setAccentColor(Color.parseColor("#ff1a00"));
                        datePickerDialog.setTitle("");

                        // set minimum date
                        datePickerDialog.setMinDate(minDate);

                        // set maximum date
                        datePickerDialog.setMaxDate(maxDate);

                        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");

                    } else {


                        try {
                            // Splits text such as 1990-1-5 into the tokens 1990, 1 and 5. A
                            // non-number or fewer than three parts throws; the catch below prints
                            // it and no picker opens.
                            StringTokenizer st = new StringTokenizer(etBirthday.getText().toString(), "-");

                            Year = Integer.parseInt(st.nextToken());
                            Log.d(TAG, "day :" + Day);
                            Month = Integer.parseInt(st.nextToken());
                            Log.d(TAG, "month : " + Month);
                            Day = Integer.parseInt(st.nextToken());
                            Log.d(TAG, "year : " + Year);
                            // show datepicker dialog; the picker expects a zero-based month
                            datePickerDialog = DatePickerDialog.newInstance(RegistrationGuestActivity.this, Year, Month - 1, Day);

                            datePickerDialog.setThemeDark(false);
                            datePickerDialog.showYearPickerFirst(false);
                            datePickerDialog.setAccentColor(Color.parseColor("#ff1a00"));
                            datePickerDialog.setTitle("");

                            // set minimum date
                            datePickerDialog.setMinDate(minDate);

                            // set maximum date
                            datePickerDialog.setMaxDate(maxDate);

                            datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }
            }
        });

        // Same two branches as the focus listener: today's date if the field is empty, otherwise
        // the parsed field text.
        etBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (etBirthday.getText().toString().equals("") && etBirthday.getText().toString().isEmpty())

                {
                    datePickerDialog = DatePickerDialog.newInstance(RegistrationGuestActivity.this, current_Year, current_Month, current_Day);

                    datePickerDialog.setThemeDark(false);
                    datePickerDialog.showYearPickerFirst(false);
                    datePickerDialog.setAccentColor(Color.parseColor("#ff1a00"));
                    datePickerDialog.setTitle("");

                    // set minimum date
                    datePickerDialog.setMinDate(minDate);

                    // set maximum date
                    datePickerDialog.setMaxDate(maxDate);

                    datePickerDialog.show(getFragmentManager(), "DatePickerDialog");

                } else {


                    try {
                        // Month from this text is one-based, so the picker call lowers it by one:
                        // 1990-1-5 opens on month index 0.
                        StringTokenizer st = new StringTokenizer(etBirthday.getText().toString(), "-");

                        Year = Integer.parseInt(st.nextToken());
                        Log.d(TAG, "day :" + Day);
                        Month = Integer.parseInt(st.nextToken());
                        Log.d(TAG, "month : " + Month);
                        Day = Integer.parseInt(st.nextToken());
                        Log.d(TAG, "year : " + Year);
                        // show datepicker dialog; the picker expects a zero-based month
                        datePickerDialog = DatePickerDialog.newInstance(RegistrationGuestActivity.this, Year, Month - 1, Day);

                        datePickerDialog.setThemeDark(false);
                        datePickerDialog.showYearPickerFirst(false);
                        datePickerDialog.setAccentColor(Color.parseColor("#ff1a00"));
                        datePickerDialog.setTitle("");

                        // set minimum date
                        datePickerDialog.setMinDate(minDate);

                        // set maximum date
                        datePickerDialog.setMaxDate(maxDate);

                        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        });

        // The device ID and OS release go with the registration request. getDeviceId needs
        // READ_PHONE_STATE, which is checked next.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // Without that permission the device ID stays null.
            deviceId = telephonyManager.getDeviceId();
        }
        String lastDevice = deviceId;
        String os = Build.VERSION.RELEASE;

        SharedPreferences loginUser;
        // This is the same "User" preferences file a successful registration writes to.
        // phone_number is null if it was never stored, and it is passed on as is.
        loginUser = getSharedPreferences("User", Context.MODE_PRIVATE);
        String phoneNumber = loginUser.getString("phone_number", null);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel returns to SelectLoginActivity and finishes this screen, dropping
                // anything typed.
                Intent newIntent = new Intent(RegistrationGuestActivity.this, SelectLoginActivity.class);
                startActivity(newIntent);
                finish();
            }
        });
        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String email = etEmail.getText().toString();
                final String fname = etFName.getText().toString();
                final String lname = etLName.getText().toString();
                final String password = etPassword.getText().toString();
                // Gender code sent to the server: 1 when male is checked, otherwise 2.
                Integer gender = 1;
                if (male.isChecked()) {
                    gender = 1;
                } else {
                    gender = 2;
                }

                // The first branch fires only when every value is empty. After it, the first
                // failing check shows its alert and no request is sent. The email check only
                // requires an "@" somewhere in the text.
                if (email.isEmpty() && fname.isEmpty() && lname.isEmpty() && password.isEmpty() && date.isEmpty()) {
                    Data.dialogAlert(RegistrationGuestActivity.this, getResources().getString(R.string.alert), "Please fill all data on the given form");
                } else if (email.isEmpty()) {
                    Data.dialogAlert(RegistrationGuestActivity.this, getResources().getString(R.string.alert), "Email address can't be empty");
                } else if (!email.contains("@")) {
                    Data.dialogAlert(RegistrationGuestActivity.this, getResources().getString(R.string.alert), "Email address is invalid");
                } else if (fname.isEmpty()) {
                    Data.dialogAlert(RegistrationGuestActivity.this, getResources().getString(R.string.alert), "First name can't be empty");
                } else if (lname.isEmpty()) {
                    Data.dialogAlert(RegistrationGuestActivity.this, getResources().getString(R.string.alert), "Last name can't be empty");
                } else if (date.isEmpty()) {
                    Data.dialogAlert(RegistrationGuestActivity.this, getResources().getString(R.string.alert), "Date can't be empty");
                } else if (password.isEmpty()) {
                    Data.dialogAlert(RegistrationGuestActivity.this, getResources().getString(R.string.alert), "Password can't be empty");
                } else {
                    // The request is only queued here, and Retrofit delivers its callback later on
                    // the main thread. So the wait dialog shown next is up before any reply
                    // dismisses it.
                    phoneRegistration(email, fname, lname, gender, password, lastDevice, os, phoneNumber, date);
                    loadingDialog();
                }
            }
        });
    }

    /**
     * Shows the reused dialog as a centred, full-width wait message with a transparent background
     * and no dimming. Back presses cannot close it; only the registration callbacks do.
     */
    public void loadingDialog() {
        dialogUpload.setContentView(R.layout.upload_avatar_dialog);
        dialogUpload.setCancelable(false);
        dialogUpload.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        android.view.WindowManager.LayoutParams wlp = dialogUpload.getWindow().getAttributes();
        TextView txtMessage = (TextView) dialogUpload.findViewById(R.id.txt_message);
        txtMessage.setText("Please Wait..");
        wlp.gravity = Gravity.CENTER;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Clears only the dim flag and leaves the window's other flags as they are.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogUpload.show();
    }

    /**
     * On a 200 with the success message, stores the session and hands off after a delay; any other
     * 200 message is shown in an alert. A 401 goes to SelectLoginActivity, other codes show a
     * toast, and a transport failure restarts this screen.
     */
    public void phoneRegistration(final String email, final String fname, final String lname,
                                  final Integer gender, final String password, String lastDevice,
                                  String os, String phoneNumber, final String birthday) {

        final ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Log.i("Email", email);
        Log.i("lastDevice", String.valueOf(lastDevice));
        Log.i("os", os);
        Log.i("gender", String.valueOf(gender));
        Log.i("fname", fname);
        Log.i("lname", lname);
        Log.i("birthday", birthday);


        // Arguments are positional, in the order registerGuest declares them. The empty string, 1
        // and 3 are the same fixed values for every guest.
        service.registerGuest(email, "", password, lastDevice, os, 1, 3, gender, fname, lname, phoneNumber, birthday).enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, final Response<JSONResponse> response) {
                // response.body() is read only under 200, because Retrofit puts a non-success
                // reply's content in errorBody() instead.
                if (response.code() == 200) {
                    // Success is recognised only by this exact message text.
                    if (response.body().getMessage().equals("Successfully register.")) {
                        Success success = response.body().getSuccess();
                        final String token = success.getUsersToken();
                        final Integer id = success.getIdUsers();
                        String gender1 = "";
                        // Maps the numeric gender back to the text stored as u_gender: 1 becomes
                        // male, anything else female.
                        if (gender == 1) {
                            gender1 = "male";
                        } else gender1 = "female";
                        SharedPreferences loginUser;
                        loginUser = getSharedPreferences("User", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = loginUser.edit();
                        // The token is stored with the Bearer prefix already added, and the same
                        // prefixed string is passed to sendUserLog below.
                        editor.putString("authorization", "Bearer " + token);
                        editor.putString("u_email", email);
                        editor.putString("u_gender", gender1);
                        editor.putString("u_id", String.valueOf(id));
                        editor.putString("language", "my");
                        // commit writes synchronously, so these values are saved before the
                        // tutorial screen is scheduled.
                        editor.commit();


                        sendUserLog("Bearer " + token, 26, "Registration phone number");
                        Log.i("ID ", String.valueOf(id));
                        // Waits 4000 ms, then opens TutorialActivity with the user ID and form
                        // values and finishes this screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent tutorialRegistration = new Intent(RegistrationGuestActivity.this, TutorialActivity.class);
                                tutorialRegistration.putExtra("id", id);
                                tutorialRegistration.putExtra("gender", gender);
                                tutorialRegistration.putExtra("email", email);
                                tutorialRegistration.putExtra("birthday", birthday);
                                tutorialRegistration.putExtra("fname", fname);
                                tutorialRegistration.putExtra("lname", lname);
                                startActivity(tutorialRegistration);
                                finish();
                            }
                        }, 4000);

                    } else {
                        Data.dialogAlert(RegistrationGuestActivity.this, getResources().getString(R.string.alert), response.body().getMessage());
                    }
                    // Runs for both 200 branches, so on success the wait dialog closes right away,
                    // not after the four-second delay.
                    dialogUpload.dismiss();

                } else if (response.code() == 401) {
                    dialogUpload.dismiss();
                    Intent logoutLogin = new Intent(RegistrationGuestActivity.this, SelectLoginActivity.class);
                    startActivity(logoutLogin);
                    finish();
                } else {
                    dialogUpload.dismiss();
                    try {
                        // The toast appears only if the error body parses as JSON; a parse failure
                        // skips it and just logs the exception message. A missing message key
                        // throws after the toast and is logged the same way.
                        JSONObject obj = new JSONObject(response.errorBody().string());
                        Toast.makeText(getApplicationContext(), "Email or phone number is already in use", Toast.LENGTH_LONG).show();
                        Log.i("Response", obj.getString("message"));
                    } catch (Exception ex) {
                        Log.i("Response", ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                dialogUpload.dismiss();
                Toast.makeText(RegistrationGuestActivity.this, "Register Failed!", Toast.LENGTH_LONG).show();
                // On a network or conversion failure, a fresh instance of this screen starts and
                // this one finishes, so every typed value is lost.
                Intent toRegister = new Intent(RegistrationGuestActivity.this, RegistrationGuestActivity.class);
                startActivity(toRegister);
                finish();
            }
        });
    }

    /**
     * Posts an activity record with the token, a numeric activity code and a description. Replies
     * only produce logs, except 401, which opens PhoneLoginActivity and finishes this screen.
     */
    public void sendUserLog(String token, int activity, final String param) {
        final ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);

        service.sendUserLog(token, activity, param).enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                // Serializes the whole Retrofit Response with Gson, only for the warning log.
                String json = gson.toJson(response);
                Log.w("takslog =>", json);
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Activity successfully added.")) {
                        Log.i(TAG, param);

                    }

                } else if (response.code() == 401) {
                    Log.i(TAG, "Token expire");
                    Intent logoutLogin = new Intent(RegistrationGuestActivity.this, PhoneLoginActivity.class);
                    startActivity(logoutLogin);
                    finish();
                } else {
                    try {
                        JSONObject obj = new JSONObject(response.errorBody().string());
                        Log.i("Response", obj.getString("message"));
                    } catch (Exception ex) {
                        Log.i("Response", ex.getMessage());
                    }
                }
            }

            // Failures are ignored; nothing else waits on this call.
            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear arrives zero-based and is stored one-based with no zero padding. For year Y,
        // monthOfYear 2 and dayOfMonth 7 give Y-3-7, the form the field parser above splits back
        // apart.
        date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        Day = dayOfMonth;
        Month = (monthOfYear + 1);
        Year = year;
        // With text in the field, later focus or clicks reopen the picker at this date instead of
        // today.
        etBirthday.setText(date);
    }

    /**
     * Empty override; pointer capture changes are not handled.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
