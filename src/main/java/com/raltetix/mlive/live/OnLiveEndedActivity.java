/*
 * Ends the broadcast on the server as soon as the screen is created, using the authorization and
 * broadcash_hash values stored in the "User" preferences, and fills live_summary from the reply.
 * The request runs asynchronously, and Retrofit on Android delivers its callback on the main
 * thread, so the view is set directly there. Both the button and back replace this screen with the
 * home page.
 */
package com.raltetix.mlive.live;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.live.response.BroadcastEndResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shown to the broadcaster after their live stream has ended: tells the server the live ended
 * (endBroadcast) and shows the session's summary; the button and back lead home.
 */
public class OnLiveEndedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_live_ended);
        SharedPreferences prefs = getSharedPreferences("User", MODE_PRIVATE);
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .endBroadcast(prefs.getString("authorization", null), prefs.getString("broadcash_hash", null))
                .enqueue(new Callback<BroadcastEndResponse>() {
                    @Override
                    public void onResponse(Call<BroadcastEndResponse> call, Response<BroadcastEndResponse> response) {
                        // The summary is written only for HTTP 200 with exactly the message
                        // "Broadcast ended."; any other reply leaves the layout's own text.
                        if (response.code() == 200 && response.body().getMessage().equals("Broadcast ended."))
                            ((TextView) findViewById(R.id.live_summary)).setText(getString(R.string.live_summary,
                                    response.body().getSuccess().getTotalViewers(), response.body().getSuccess().getGiftsCoin()));
                    }

                    @Override
                    public void onFailure(Call<BroadcastEndResponse> call, Throwable t) {
                        // A transport failure is only logged; the screen stays usable and the
                        // summary keeps its layout text.
                        Log.i("OnLiveEndedActivity", "endBroadcast failure " + t);
                    }
                });
        findViewById(R.id.btn_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Starting home and then finishing means neither the button nor back returns to this
        // screen.
        startActivity(new Intent(this, HomepageActivity.class));
        finish();
    }
}
