/*
 * Reads the phone number, new password and confirmation from three fields, checks locally only
 * that the first two are filled, and sends all three to reqChangePassword. The confirmation is not
 * compared here; it goes to the server as typed. Whatever comes back, success text or error text,
 * is shown in an alert dialog.
 */
package com.raltetix.mlive.phone_number_registration;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.raltetix.mlive.R;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a new password for a phone number account (reqChangePassword) and shows the server's answer.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        final EditText etPhoneNumber = findViewById(R.id.et_phone_number);
        final EditText etPassword = findViewById(R.id.et_password);
        final EditText etConfirmPassword = findViewById(R.id.et_confirm_password);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = etPhoneNumber.getText().toString();
                String password = etPassword.getText().toString();
                // An empty confirmation passes this check; only the phone number and password are
                // required before a request.
                if (phoneNumber.isEmpty() || password.isEmpty()) {
                    Data.dialogAlert(ForgotPasswordActivity.this, getString(R.string.alert), "Please fill the form with phone number and new password first");
                } else {
                    changePassword(phoneNumber, password, etConfirmPassword.getText().toString());
                }
            }
        });
    }

    private void changePassword(String phoneNumber, String password, String confirmPassword) {
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        service.reqChangePassword(phoneNumber, password, confirmPassword).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                String message;
                try {
                    // HTTP 200 reads message from the body; any other code parses the error body
                    // as JSON for its message, so a 400 with body {"message":"X"} shows X.
                    message = response.code() == 200 ? response.body().get("message").getAsString()
                            : new JSONObject(response.errorBody().string()).getString("message");
                } catch (Exception e) {
                    // A missing key, unreadable body or non-JSON error body lands here, and the
                    // exception's own message, possibly null, is shown instead.
                    message = e.getMessage();
                }
                Data.dialogAlert(ForgotPasswordActivity.this, getString(R.string.alert), message);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached only on a transport failure; HTTP error codes go through onResponse
                // above.
                Data.dialogAlert(ForgotPasswordActivity.this, getString(R.string.alert), "Something went wrong!");
            }
        });
    }
}
