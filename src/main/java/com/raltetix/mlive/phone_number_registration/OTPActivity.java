/*
 * Collects a phone number for registration, checks with the backend that both the number and this
 * device are unused, then asks an SMS service to send a code and moves to the code-entry screen.
 * On start it reads the device id, asking for the phone-state permission first if needed, and runs
 * an early device check that only warns. Pressing next builds the full number from the selected
 * country code and chains three asynchronous calls: phone check, device check, then the SMS send.
 * Each call starts only from the previous one's success callback. The deviceId and countryCode
 * fields are the state shared between the listeners and these callbacks.
 */
package com.raltetix.mlive.phone_number_registration;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.raltetix.mlive.R;
import com.raltetix.mlive.phone_number_registration.response.OtpResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.RetrofitSmsServiceGenerator;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends AppCompatActivity {

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_back)
    Button btnBack;

    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.editText_carrierNumber)
    EditText editTextCarrierNumber;

    /**
     * Selected dialing code including the leading plus. The country listener refreshes it, and the
     * next button handler puts it in front of typed numbers.
     */
    String countryCode;

    /**
     * Request code that onRequestPermissionsResult matches before it resumes the device check.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    private static final int RESOLVE_HINT = 1000;

    private GoogleApiClient googleApiClient;
    /**
     * Set in onCreate or after the permission is granted, and read later by the two-argument
     * device check.
     */
    String deviceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_number_activity);
        ButterKnife.bind(this);

        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Without the phone state permission the device id can't be read, so it is requested first.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            // getDeviceId needs READ_PHONE_STATE, so it runs only in this branch.
            deviceId = manager.getDeviceId();
            // This one-argument check only warns when the device is already registered; it never
            // goes on to any SMS step.
            checkDeviceAvailability(deviceId);
        }

        // Read once here so a number can be built even if the user never changes country.
        countryCode = ccp.getSelectedCountryCodeWithPlus();

        ccp.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                // isValidNumber = true if number is valid, false otherwise.
                if (isValidPhoneNumber(editTextCarrierNumber.getText().toString())){
                    btnNext.setBackgroundResource(R.drawable.gradient_base);
                    btnNext.setEnabled(true);
                }else {
                    btnNext.setBackgroundResource(R.drawable.gradient_base_blour);
                    btnNext.setEnabled(false);
                }
            }
        });

        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                countryCode = ccp.getSelectedCountryCodeWithPlus();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNumber = editTextCarrierNumber.getText().toString();
                // Holds the first character, or stays empty for empty input so the leading-zero
                // test below fails.
                String number = "";
                if (!phoneNumber.equals("")) {
                    number = phoneNumber.substring(0, 1);
                }
                if (isValidPhoneNumber(phoneNumber)) {
                    // countryCode includes the plus, so with "+44" the input "+447123456789" is
                    // sent unchanged. The input "447123456789" falls to the last branch and
                    // becomes "+44447123456789".
                    if (phoneNumber.startsWith(countryCode) == true) {
                        checkPhoneAvailability(phoneNumber);
                    } else if (number.equals("0")) {
                        // A leading zero is replaced by the code: "07123456789" with "+44" becomes
                        // "+447123456789".
                        String usNumber = phoneNumber.substring(1);
                        Log.i("phoneNumber substring", usNumber);
                        String mobileNumber = countryCode + usNumber;

                        checkPhoneAvailability(mobileNumber);
                    } else {
                        // Otherwise the code is simply put in front: "7123456789" becomes
                        // "+447123456789".
                        String mobileNumber = countryCode + phoneNumber;
                        checkPhoneAvailability(mobileNumber);
                    }
                } else {
                    Data.dialogErrorHandlerWithoutAction(OTPActivity.this, "Error", "Your number is not valid. \nPlease try again!");
                }
            }
        });

        editTextCarrierNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement keep working.
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    /**
     * Asks the backend whether userPhone is free. A 200 whose message is the validation-failure
     * text means the number is taken, and any other 200 message continues to the device check with
     * the same number. Any non-200 status is reported as already registered, whatever the error
     * body says; if reading or parsing that body throws, the exception message is shown instead.
     */
    private void checkPhoneAvailability(final String userPhone){
        final ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);

        Call<JsonObject> call = service.checkPhoneNumberAvailable(userPhone);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e("TAG", "onResponse: "+ response.code());
                Log.e("TAG", "onResponse: "+ userPhone);
                if (response.code() == 200) {
                    // The number being taken is signalled by this message inside a 200 response,
                    // not by an error status.
                    String message = response.body().get("message").getAsString();
                    Log.e("TAG", "onResponse: message "+ message);
                    if (message.equals("The given data was invalid.")) {
                        Data.dialogAlert(OTPActivity.this, getResources().getString(R.string.alert), "Phone number already used. \nPlease use another phone number to register another account.");
                    } else {
                        checkDeviceAvailability(deviceId, userPhone);
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Data.dialogAlert(OTPActivity.this, getResources().getString(R.string.alert), "Phone number already registered.\nPlease use another phone number to register another account.");
                        Log.e("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Data.dialogErrorHandlerWithoutAction(OTPActivity.this, getResources().getString(R.string.alert), e.getMessage());
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures end the chain with a generic alert.
                Data.dialogAlert(OTPActivity.this, getResources().getString(R.string.alert), "Something went wrong!");
            }
        });
    }

    /**
     * Same pattern as the phone check but keyed on deviceId. Only a 200 with a message other than
     * the validation-failure text goes on to request the SMS code for userPhone.
     */
    private void checkDeviceAvailability(final String deviceId, final String userPhone){
        final ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);

        Call<JsonObject> call = service.checkDeviceAvailable(deviceId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e("TAG", "onResponse: "+ response.code());
                Log.e("TAG", "onResponse: "+ deviceId);
                if (response.code() == 200) {
                    String message = response.body().get("message").getAsString();
                    Log.e("TAG", "onResponse: message "+ message);
                    if (message.equals("The given data was invalid.")) {
                        Data.dialogAlert(OTPActivity.this, getResources().getString(R.string.alert), "This device have already registered an account.\nPlease use another device to register another account.");

                    } else {
                        sendPhoneNumber("com.raltetix.mlive", "YOUR_GOOGLE_API_KEY", userPhone);
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Data.dialogAlert(OTPActivity.this, getResources().getString(R.string.alert), "This device have already registered an account.\nPlease use another device to register another account.");
                        Log.e("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Data.dialogErrorHandlerWithoutAction(OTPActivity.this, getResources().getString(R.string.alert), e.getMessage());
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Data.dialogAlert(OTPActivity.this, getResources().getString(R.string.alert), "Something went wrong!");
            }
        });
    }

    /**
     * Early check run from onCreate or after the permission is granted. It only shows the
     * already-registered alert and has no success path, so the user can still type a number and
     * press next.
     */
    private void checkDeviceAvailability(final String deviceId){
        final ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);

        Call<JsonObject> call = service.checkDeviceAvailable(deviceId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e("TAG", "onResponse: "+ response.code());
                Log.e("TAG", "onResponse: "+ deviceId);
                if (response.code() == 200) {
                    String message = response.body().get("message").getAsString();
                    Log.e("TAG", "onResponse: message "+ message);
                    if (message.equals("The given data was invalid.")) {
                        Data.dialogAlert(OTPActivity.this, getResources().getString(R.string.alert), "This device have already registered an account.\nPlease use another device to register another account.");
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Data.dialogAlert(OTPActivity.this, getResources().getString(R.string.alert), "This device have already registered an account.\nPlease use another device to register another account.");
                        Log.e("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Data.dialogErrorHandlerWithoutAction(OTPActivity.this, getResources().getString(R.string.alert), e.getMessage());
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Data.dialogAlert(OTPActivity.this, getResources().getString(R.string.alert), "Something went wrong!");
            }
        });
    }

    /**
     * Requests an SMS code for phoneNumber through the separate SMS service generator. Success
     * needs both a 2xx status and the exact message "Send Message successfully"; any other outcome
     * shows the same failure alert.
     */
    private void sendPhoneNumber(String packageName, String uid, final String phoneNumber) {
        Log.i("phoneNumber : ", phoneNumber);
        final ServiceApi service = RetrofitSmsServiceGenerator.createService(ServiceApi.class);
        Call<OtpResponse> call = service.getCode(12345678, "YOUR_SMS_API_SECRET", phoneNumber);
        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                // Only the status is logged; the body carries the verification code.
                Log.w("OTP =>", String.valueOf(response.code()));
                SharedPreferences prefs;
                SharedPreferences.Editor editor;
                if (response.isSuccessful()) {
                    if (response.body().getMessage().equals("Send Message successfully") == true) {
                        // key_active from the response is stored as a string in the "User"
                        // preferences, together with the number and an input_code flag.
                        int keyActive = response.body().getData().getKeyActive();
                        Log.i("send : ", "Success");

                        prefs = getSharedPreferences("User", MODE_PRIVATE);
                        editor = prefs.edit();
                        editor.putString("phone_number", phoneNumber);
                        editor.putBoolean("input_code", true);
                        editor.putString("key_active", String.valueOf(keyActive));
                        // commit writes synchronously, so the values are saved before the next
                        // activity starts.
                        editor.commit();

                        Intent input_code = new Intent(OTPActivity.this, InputCodeActivity.class);
                        input_code.putExtra("phoneNumber", phoneNumber);
                        startActivity(input_code);
                        // finish removes this screen, so going back from the code screen does not
                        // return here.
                        finish();
                    } else {
                        Log.i("send : ", "Fail");

                        Data.dialogAlert(OTPActivity.this, getResources().getString(R.string.alert), "Failed to send!");
                    }
                } else {
                    Log.i("send : ", "Error");

                    Data.dialogAlert(OTPActivity.this, getResources().getString(R.string.alert), "Failed to send!");
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                Log.i("ERROR : ", "sendPhoneNumber");
                Data.dialogAlert(OTPActivity.this, getResources().getString(R.string.alert), "Failed to send!");

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is checked again directly instead of through grantResults. If it is still
        // denied nothing happens and deviceId keeps its earlier value.
        if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            deviceId = manager.getDeviceId();
            checkDeviceAvailability(deviceId);
        }
    }

    private static boolean isValidPhoneNumber(String phoneNumber) {
        // TextUtils.isEmpty catches null and empty text before the pattern is applied.
        return !TextUtils.isEmpty(phoneNumber) && Patterns.PHONE.matcher(phoneNumber).matches();
    }
}
