/*
 * Home screen hosting four pager tabs, plus the go-live/vlog menu, search, messages, the daily
 * bonus and a first-run tutorial. onCreate copies the "User" preferences into public statics that
 * other classes read, such as TopRankAdapter comparing ids with u_id. It builds the pager from
 * intent extras and wires every click listener. setCurrentNav is the single place that restyles
 * the bottom bar, called both at start and from the page listener. The bonus dialog flows from
 * showDailyBonus to DailyBonusListAdapter, which calls back into getDailyBonus.
 */
package com.raltetix.mlive.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.raltetix.mlive.R;
import com.raltetix.mlive.phone_number_registration.response.JSONListResponse;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.profile.FragmentProfile;
import com.raltetix.mlive.profile.MessageActivity;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.search.SearchActivity;
import com.raltetix.mlive.stream.OpenGlRtspActivity;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.vlog.VlogRecorderActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen: bottom tabs, go-live/vlog menu, search, messages, daily bonus, tutorial; publishes the "User" preferences as statics.
 */
public class HomepageActivity extends AppCompatActivity {

    /**
     * Static fields written on each onCreate. They are null when the matching preference is
     * missing, except ipAddress, which defaults to "".
     */
    public static String u_id, authorization, u_profile_pic, u_firstName, u_lastName, ipAddress;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fabContainer)
    RelativeLayout fabContainer;
    @BindView(R.id.fabBonus)
    ImageView fabDailyBonus;
    @BindView(R.id.layout_home)
    LinearLayout layoutHome;
    @BindView(R.id.layout_explore)
    LinearLayout layoutExplore;
    @BindView(R.id.layout_nuts)
    LinearLayout layoutNuts;
    @BindView(R.id.layout_profil)
    LinearLayout layoutProfil;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_explore)
    ImageView ivExplore;
    @BindView(R.id.iv_nuts)
    ImageView ivNuts;
    @BindView(R.id.iv_profil)
    ImageView ivProfil;
    @BindView(R.id.btn_start)
    CheckBox btnStart;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv_live)
    TextView txtLive;
    @BindView(R.id.tv_stage)
    TextView txtStage;
    @BindView(R.id.tv_vlog)
    TextView txtVlog;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.layout_overlay)
    RelativeLayout layoutOverlay;
    @BindView(R.id.below_tab_layout)
    RelativeLayout rlBottomNavLayout;
    @BindView(R.id.fLayoutOverlayTutorial)
    FrameLayout fLayoutOverlayTutorial;
    @BindView(R.id.fLayoutTutorial1)
    FrameLayout fLayoutTutorial1;
    @BindView(R.id.fLayoutTutorial2)
    FrameLayout fLayoutTutorial2;
    @BindView(R.id.fLayoutTutorial3)
    FrameLayout fLayoutTutorial3;
    @BindView(R.id.ivTutorialNext1)
    ImageView ivTutorialNext1;
    @BindView(R.id.ivTutorialNext2)
    ImageView ivTutorialNext2;
    @BindView(R.id.ivTutorialNext3)
    ImageView ivTutorialNext3;
    @BindView(R.id.layout_container_fab)
    RelativeLayout containerBtnFAB;
    @BindView(R.id.btn_live)
    ImageView btnLive;
    @BindView(R.id.btn_vlog)
    ImageView btnVlog;
    @BindView(R.id.layout_bg_fab)
    RelativeLayout layoutBgFab;

    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        ButterKnife.bind(this);

        // The same prefs object is kept for setCurrentNav and the tutorial, both of which read it
        // again later.
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        u_id = prefs.getString("u_id", null);
        authorization = prefs.getString("authorization", null);
        u_profile_pic = prefs.getString("u_profile_pic", null);
        u_firstName = prefs.getString("u_first_name", null);
        u_lastName = prefs.getString("u_last_name", null);
        // ipAddress comes from a separate preferences file, and its default is "" rather than
        // null.
        ipAddress = getSharedPreferences("PREF_WOWZA", MODE_PRIVATE).getString("WOWZA_HOST", "");
        // The topics SettingActivity leaves at logout.
        FirebaseMessaging.getInstance().subscribeToTopic("luwakwhitecoffee");
        // The user's own id is used as a per-user topic name.
        FirebaseMessaging.getInstance().subscribeToTopic(u_id);

        // ActivityPublishVlog and the upload notification hand the vlog on to the home tab.
        Intent intent = getIntent();
        HomeFragment homeFragment = new HomeFragment();
        // Arguments are attached only when a filePath extra is present; a missing status extra
        // becomes 0.
        if (intent.getStringExtra("filePath") != null) {
            Bundle args = new Bundle();
            args.putString("filePath", intent.getStringExtra("filePath"));
            args.putString("vlogDesc", intent.getStringExtra("vlogDesc"));
            args.putString("vlogTag", intent.getStringExtra("vlogTag"));
            args.putInt("status", intent.getIntExtra("status", 0));
            homeFragment.setArguments(args);
        }
        // Page order fixes the indices used everywhere else: 0 Home, 1 Explore, 2 Nuts, 3 Profile.
        CustomViewPager adapter = new CustomViewPager(getSupportFragmentManager());
        adapter.addFragment(homeFragment, "Home");
        adapter.addFragment(new ExplorerFragment(), "Explore");
        adapter.addFragment(new NutsOverviewFragment(), "Nuts");
        adapter.addFragment(new FragmentProfile(), "Profile");
        viewPager.setAdapter(adapter);
        // The listener keeps the bottom bar in step with swipes as well as with taps.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentNav(position);
            }
        });
        // ViewPager does not report its first page to the listener, so the initial styling is
        // applied by hand.
        setCurrentNav(0);
        // An own_id extra, sent by TopRankAdapter when a user taps their own avatar, jumps to the
        // Profile tab; the page listener then restyles the bar.
        if (intent.getStringExtra("own_id") != null) {
            viewPager.setCurrentItem(3);
        }
        // TRUE (today's bonus taken) hides the daily-bonus button.
        if (Boolean.TRUE.equals(intent.getSerializableExtra("isGetDailyBonus"))) {
            // Boolean.TRUE.equals also treats a missing or non-Boolean extra as not taken, so the
            // button stays visible.
            fabContainer.setVisibility(View.GONE);
        }

        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view maps to a tab by identity, and any view other than the first three
                // falls through to Profile (3).
                viewPager.setCurrentItem(view == layoutHome ? 0 : view == layoutExplore ? 1 : view == layoutNuts ? 2 : 3);
            }
        };
        layoutHome.setOnClickListener(tabClick);
        layoutExplore.setOnClickListener(tabClick);
        layoutNuts.setOnClickListener(tabClick);
        layoutProfil.setOnClickListener(tabClick);

        View.OnClickListener channelClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The channel index is 0 for Live, 1 for Stage and 2 for Vlog; anything else also
                // gets 2.
                HomeFragment.setupFragment(HomepageActivity.this, view == txtLive ? 0 : view == txtStage ? 1 : 2, Uri.parse("empty"), null, null, 0);
            }
        };
        txtLive.setOnClickListener(channelClick);
        txtStage.setOnClickListener(channelClick);
        txtVlog.setOnClickListener(channelClick);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomepageActivity.this, SearchActivity.class));
            }
        });
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomepageActivity.this, MessageActivity.class));
            }
        });

        // The start button opens the live / vlog menu over a dimmed screen; a tap outside closes it.
        btnStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Every other place closes the menu by unchecking the button, and this listener
                // turns that into hiding the overlay.
                layoutOverlay.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });
        layoutOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnStart.setChecked(false);
            }
        });
        btnLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is closed before starting the stream screen, so it is not still open on
                // return.
                btnStart.setChecked(false);
                startActivity(new Intent(HomepageActivity.this, OpenGlRtspActivity.class));
            }
        });
        btnVlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnStart.setChecked(false);
                Intent vlog = new Intent(HomepageActivity.this, VlogRecorderActivity.class);
                // setFlags replaces any existing flags and suppresses the transition animation
                // into the recorder.
                vlog.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(vlog);
            }
        });

        fabDailyBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDailyBonus();
            }
        });

        // The tutorial runs only while home_tutorial is 0, which is also the default when nothing
        // is stored. It is stored as 1 only after the last step, so leaving midway restarts it
        // from step 1 next time.
        if (prefs.getInt("home_tutorial", 0) == 0) {
            fLayoutOverlayTutorial.setVisibility(View.VISIBLE);
            fLayoutTutorial1.setVisibility(View.VISIBLE);
            View.OnClickListener next = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping next1 shows only step 2, and next2 shows only step 3. Tapping next3
                    // hides all three steps, then the overlay.
                    fLayoutTutorial1.setVisibility(View.GONE);
                    fLayoutTutorial2.setVisibility(view == ivTutorialNext1 ? View.VISIBLE : View.GONE);
                    fLayoutTutorial3.setVisibility(view == ivTutorialNext2 ? View.VISIBLE : View.GONE);
                    if (view == ivTutorialNext3) {
                        fLayoutOverlayTutorial.setVisibility(View.GONE);
                        prefs.edit().putInt("home_tutorial", 1).apply();
                    }
                }
            };
            ivTutorialNext1.setOnClickListener(next);
            ivTutorialNext2.setOnClickListener(next);
            ivTutorialNext3.setOnClickListener(next);
        }
    }

    /** Marks the selected tab; the profile tab hides the bottom bar while its tutorial is pending. */
    private void setCurrentNav(int position) {
        // The selected icon is fully opaque and the other three are drawn at 0.4 alpha.
        ivHome.setAlpha(position == 0 ? 1f : 0.4f);
        ivExplore.setAlpha(position == 1 ? 1f : 0.4f);
        ivNuts.setAlpha(position == 2 ? 1f : 0.4f);
        ivProfil.setAlpha(position == 3 ? 1f : 0.4f);
        // The top toolbar appears only on the Home tab.
        toolbar.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Tab 3 with profile_tutorial still 0 hides both the bar and the start button. The
        // preference is read on every call, so once it becomes non-zero the next selection shows
        // them again.
        int barVisibility = position == 3 && prefs.getInt("profile_tutorial", 0) == 0 ? View.GONE : View.VISIBLE;
        rlBottomNavLayout.setVisibility(barVisibility);
        btnStart.setVisibility(barVisibility);
    }

    private void showDailyBonus() {
        // Nothing is shown for a non-200 reply; only a transport failure opens the no-connection
        // dialog.
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getListDailyBonus(authorization, 1, 7).enqueue(new Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                if (response.code() == 200) {
                    // The grid is built in code with four columns and shown as the view of a
                    // dialog that closes on OK.
                    GridView grid = new GridView(HomepageActivity.this);
                    grid.setNumColumns(4);
                    grid.setAdapter(new DailyBonusListAdapter(HomepageActivity.this, response.body().getSuccess()));
                    new AlertDialog.Builder(HomepageActivity.this).setTitle(R.string.daily_bonus).setView(grid).setPositiveButton(R.string.ok, null).show();
                }
            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                Data.dialogErrorHandler(HomepageActivity.this, getString(R.string.alert), getString(R.string.no_internet_connection));
            }
        });
    }

    /** Claims today's bonus; called from DailyBonusListAdapter. */
    public void getDailyBonus(Integer idBonuses) {
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).updateDailyBonus(authorization, idBonuses).enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // On 200 the server's message is shown as a toast; other status codes show
                // nothing.
                if (response.code() == 200) {
                    Toast.makeText(HomepageActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Data.dialogErrorHandler(HomepageActivity.this, getString(R.string.alert), getString(R.string.no_internet_connection));
            }
        });
    }
}
