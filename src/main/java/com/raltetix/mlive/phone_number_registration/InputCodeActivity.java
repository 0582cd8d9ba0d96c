/*
 * Takes the phone number from the launching intent and shows it, then waits for a code that is
 * either typed or pushed in by a local "otp" broadcast. Next checks the code locally and sends it
 * with the phone number to confirmCode on the SMS service, and success replaces this screen with
 * guest registration. The receiver is registered in onCreate and unregistered in onDestroy, so it
 * lives exactly as long as the activity.
 */
package com.raltetix.mlive.phone_number_registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltetix.mlive.R;
import com.raltetix.mlive.model.Success;
import com.raltetix.mlive.retrofit.RetrofitSmsServiceGenerator;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up step after OTPActivity: the SMS code (typed or from the "otp" broadcast) is verified, then registration opens.
 */
public class InputCodeActivity extends AppCompatActivity {

    EditText etCode;
    String phoneNumber;

    /**
     * Only fills the field and doesn't verify; a broadcast whose message is 482913 puts that in
     * et_code, and the user still presses next.
     */
    private final BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            etCode.setText(intent.getStringExtra("message"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        etCode = findViewById(R.id.et_code);
        ((TextView) findViewById(R.id.tv_phone_number)).setText(phoneNumber);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCode(etCode.getText().toString());
            }
        });
        // Registered after etCode is assigned, since the receiver writes to it.
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver, new IntentFilter("otp"));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the manager keeps a reference to the
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
        super.onDestroy();
    }

    private void verifyCode(String code) {
        // Digits only, so blanks, spaces and signs are rejected before any request; "0042" passes
        // and becomes 42 below.
        if (!code.matches("\\d+")) {
            Data.dialogAlert(this, getString(R.string.alert), "Please enter the code from the SMS");
            return;
        }
        Integer codeValue;
        try {
            // A digit string past Integer.MAX_VALUE, such as 99999999999, throws here and is
            // reported as an invalid code.
            codeValue = Integer.valueOf(code);
        } catch (NumberFormatException e) {
            Data.dialogAlert(this, getString(R.string.alert), "The code is not valid. \nPlease try again!");
            return;
        }
        ServiceApi service = RetrofitSmsServiceGenerator.createService(ServiceApi.class);
        service.confirmCode(codeValue, phoneNumber).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                // Any 2xx counts as confirmed; the body is not read.
                if (response.isSuccessful()) {
                    startActivity(new Intent(InputCodeActivity.this, RegistrationGuestActivity.class));
                    finish();
                } else {
                    Data.dialogAlert(InputCodeActivity.this, getString(R.string.alert), "The code is not valid. \nPlease try again!");
                }
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Data.dialogAlert(InputCodeActivity.this, getString(R.string.alert), "Something went wrong!");
            }
        });
    }
}
