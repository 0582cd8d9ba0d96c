/*
 * Runs the chat screen. It shows a toolbar whose back icon closes the screen and whose right icon
 * opens NewChatSearchActivity, plus two tabs that swap a new FragmentChatStranger or
 * FragmentChatOfficial into childContainer. onCreate binds the views first, then wires the
 * listeners, loads the stored authorization and user id, and opens the stranger tab. Every tab
 * switch also calls setTabHighlight with the same index, so the icons, label colours and
 * underlines match the fragment being shown.
 */
package com.raltetix.mlive.chat;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.FirebaseDatabase;
import com.raltetix.mlive.R;
import com.raltetix.mlive.chat.fragment.FragmentChatOfficial;
import com.raltetix.mlive.chat.fragment.FragmentChatStranger;

public class ChatActivity extends AppCompatActivity {
    @BindView(R.id.childContainer)
    FrameLayout childContainer;

    @BindView(R.id.iv_strangger)
    ImageView ivStranger;

    @BindView(R.id.iv_official)
    ImageView ivOfficial;

    @BindView(R.id.layout_stranger)
    LinearLayout layoutStranger;

    @BindView(R.id.layout_official)
    LinearLayout layoutOfficial;

    @BindView(R.id.tv_stranger)
    TextView tvStranger;

    @BindView(R.id.tv_official)
    TextView tvOfficial;

    @BindView(R.id.line_stranger)
    View lineStranger;

    @BindView(R.id.line_official)
    View lineOfficial;

    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackButton;

    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;

    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextButton;

    /**
     * Static, so it holds the value read by the most recently created instance and can be read
     * without a reference to the activity; it is null when the preferences have no authorization
     * key.
     */
    public static String authorization;

    String ownId;
    SharedPreferences prefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        // Must run before initToolbar and initTabOnClickListener, because the bound view fields
        // stay null until ButterKnife assigns them.
        ButterKnife.bind(this);
        initToolbar();
        initTabOnClickListener();
        // Both values come from the private User preferences file; authorization falls back to
        // null and u_id to an empty string when absent.
        prefs = getSharedPreferences("User", Context.MODE_PRIVATE);
        authorization = prefs.getString("authorization", null);
        ownId = prefs.getString("u_id", "");

        // replace removes whatever fragment is already in childContainer before adding the new
        // one, and setTabHighlight(0) below keeps the tab styling in step with the stranger
        // fragment.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.childContainer, new FragmentChatStranger());
        transaction.commit();
        setTabHighlight(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onResume: activity");
        // Reconnects the Firebase database client each time the activity returns to the
        // foreground, undoing any earlier goOffline call.
        FirebaseDatabase.getInstance().goOnline();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("TAG", "onStart: activity");
    }

    private void initToolbar() {
        toolbarMiddleText.setText("Chat");
        // Reuses the shared toolbar's right icon as a search button for this screen.
        toolbarNextButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_white));
        toolbarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivity.this, NewChatSearchActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Each tap builds a fresh fragment instance, so tapping the tab that is already active
     * replaces its fragment with a new one.
     */
    private void initTabOnClickListener() {
        layoutStranger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.childContainer, new FragmentChatStranger());
                transaction.commit();
                setTabHighlight(0);
            }
        });

        layoutOfficial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.childContainer, new FragmentChatOfficial());
                transaction.commit();
                setTabHighlight(1);
            }
        });
    }
    /**
     * Index 0 styles the stranger tab as active and the official tab as idle, and 1 does the
     * reverse. Any other value sets both icons and labels idle but leaves the underline heights
     * and colours as they were. An active underline gets height 5 px and pink_400, an idle one 1
     * px and graylight; for example, setTabHighlight(1) makes lineOfficial 5 px pink and
     * lineStranger 1 px gray.
     */
    public void setTabHighlight(int tabIndex) {
        if (tabIndex == 0) {
            ivStranger.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_stranger));
            ivOfficial.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_official_idle));

            tvStranger.setTextColor(getResources().getColor(R.color.pink_400));
            tvOfficial.setTextColor(getResources().getColor(R.color.graylight));

            // Changing the LayoutParams height alone does not resize the view; requestLayout makes
            // the new height take effect on the next layout pass.
            lineStranger.getLayoutParams().height = 5;
            lineStranger.requestLayout();
            lineOfficial.getLayoutParams().height = 1;
            lineOfficial.requestLayout();

            lineStranger.setBackgroundColor(getResources().getColor(R.color.pink_400));
            lineOfficial.setBackgroundColor(getResources().getColor(R.color.graylight));

        } else if (tabIndex == 1) {
            ivStranger.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_stranger_idle));
            ivOfficial.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_official));

            tvStranger.setTextColor(getResources().getColor(R.color.graylight));
            tvOfficial.setTextColor(getResources().getColor(R.color.pink_400));


            lineStranger.getLayoutParams().height = 1;
            lineStranger.requestLayout();
            lineOfficial.getLayoutParams().height = 5;
            lineOfficial.requestLayout();

            lineStranger.setBackgroundColor(getResources().getColor(R.color.graylight));
            lineOfficial.setBackgroundColor(getResources().getColor(R.color.pink_400));

        } else {
            ivStranger.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_stranger_idle));
            ivOfficial.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_official_idle));

            tvStranger.setTextColor(getResources().getColor(R.color.graylight));
            tvOfficial.setTextColor(getResources().getColor(R.color.graylight));
        }
    }

}
