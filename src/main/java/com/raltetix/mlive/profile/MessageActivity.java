/*
 * Shows a placeholder screen with the shared toolbar titled "Messages". onCreate sets the
 * coming_soon layout, binds the toolbar views, and hides the right toolbar icon. A click on the
 * back icon closes the activity.
 */
package com.raltetix.mlive.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetix.mlive.R;

public class MessageActivity extends AppCompatActivity {

    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;

    @BindView(R.id.imgViewReportUserToolbarIcon)
    ImageView toolbarNextIcon;

    @BindView(R.id.toolbar_text)
    TextView toolbarMiddleText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coming_soon);
        // Must follow setContentView, because binding looks the ids up in the content that call
        // has just set; the fields stay null until then.
        ButterKnife.bind(this);
        toolbarNextIcon.setVisibility(View.GONE);
        toolbarMiddleText.setText("Messages");
    }

    @OnClick(R.id.toolbarBackIcon)
    public void onBackClick(ImageView view) {
        finish();
    }
}
