package com.raltetix.mlive.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;

// Shown to the broadcaster after their live stream has ended; the button and back lead home.
public class OnLiveEndedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_live_ended);
        findViewById(R.id.btn_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomepageActivity.class));
        finish();
    }
}
