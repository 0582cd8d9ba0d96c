/*
 * Android screen that shows the followers of one user in a pull-to-refresh list. onCreate reads
 * the stored login values and decides whose followers to show, using the search_id extra or the
 * stored user id. It then wires the list and its scroll and refresh listeners. onStart fetches
 * data, and each fetch goes to the network through Retrofit. A 200 response with the expected
 * message replaces the contents of the shared userData list in place and tells the adapter to
 * redraw. Scrolling to the bottom asks again with a limit 20 larger, and pull-to-refresh resets
 * the page and limit before asking again.
 */
package com.raltetix.mlive.follow;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.phone_number_registration.SelectLoginActivity;
import com.raltetix.mlive.retrofit.RetrofitServiceGenerator;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields tagged with BindView are filled by the generated FollowerActivity_ViewBinding during
 * ButterKnife.bind, so none of them may be used before that call in onCreate.
 */
public class FollowerActivity extends AppCompatActivity {

    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.loading_icon)
    ImageView progressBar;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    private SharePreferenceUtil share;

    /**
     * Read once from the "User" shared preferences and used as the fallback search id; it is null
     * if nothing was stored.
     */
    private String u_id;
    private String u_token;
    private SharedPreferences prefs;
    private String language;
    private DividerItemDecoration mDividerItemDecoration;
    private LanUtility utility;
    /**
     * Passed as-is to every request; a null value still sends the request, and the server's reply
     * decides what happens next.
     */
    private String authorization;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Guards the load-more trigger: once set, further scroll events are ignored until the
     * adapter's item count changes or a fetch fails.
     */
    private boolean loading;
    /**
     * Item count at the time of the last load-more request, compared against the current count to
     * detect that new rows arrived.
     */
    private int previousItemCount;
    private AdapterFollow adapterFollower;
    /**
     * This same list instance is handed to AdapterFollow, so responses must mutate it with clear
     * and addAll and must never reassign it, or the adapter would keep showing the old list.
     */
    private List<FollowModel> userData = new ArrayList<>();
    ServiceApi serviceApi;
    /**
     * Every request uses this value, and it only ever changes back to 1 on refresh; paging is done
     * by growing limit instead.
     */
    private int page = 1;
    /**
     * Rows requested per fetch; it starts at 20, grows by 20 on each load-more and drops back to
     * 20 on refresh.
     */
    private int limit = 20;
    private static final String TAG = FollowerActivity.class.getSimpleName();

    /**
     * Kept as a string from the intent or preferences and parsed to int at every request, so it
     * must hold a decimal integer or Integer.parseInt throws.
     */
    private String searchId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.bind(this);

        // u_id must be loaded before it can serve as the fallback search id
        initializeUserPrefs();
        // When the intent has extras but no search_id key, getStringExtra returns null and the
        // stored u_id is not used as a fallback.
        if (getIntent() != null && getIntent().getExtras() != null) {
            searchId = getIntent().getStringExtra("search_id");
        } else {
            searchId = u_id;
        }
        // These calls depend on views already being bound and must run after ButterKnife.bind; the
        // recycler listeners also need searchId to be set first.
        initializeLanguagePrefs();
        initializeRetrofitService();
        initializeRecyclerView();
        initializeCustomSwipeRefreshImage();
    }

    /**
     * Parses searchId on every call and throws NumberFormatException if it is null or not numeric.
     */
    public int getSearchId() {
        return Integer.parseInt(searchId);
    }


    /**
     * Builds its service from RetrofitServiceGenerator, while both fetch methods create their own
     * from RetrofitServiceGeneratorNewApi.
     */
    private void initializeRetrofitService() {
        serviceApi = RetrofitServiceGenerator.createService(ServiceApi.class);
    }

    /**
     * Reaches into SwipeRefreshLayout's private mCircleView field through reflection to replace
     * the spinner with an animated drawable; if the field cannot be found or read, the exception
     * is printed and the default spinner stays.
     */
    private void initializeCustomSwipeRefreshImage() {
        try {
            Field mCircleViewField = swipeRefreshLayout.getClass().getDeclaredField("mCircleView");
            mCircleViewField.setAccessible(true);
            ImageView mCircleView = (ImageView) mCircleViewField.get(swipeRefreshLayout);
            mCircleView.setBackground(ContextCompat.getDrawable(FollowerActivity.this, R.drawable.transparent_background));
            Glide.with(FollowerActivity.this).load(R.drawable.refresh_jump).into(mCircleView);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void initializeRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(FollowerActivity.this);
        mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        // The "follower" string is passed to the adapter as its list mode, together with the
        // shared userData list.
        adapterFollower = new AdapterFollow(FollowerActivity.this, userData, "follower");
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterFollower);
        recyclerView.addItemDecoration(mDividerItemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Offset of the first attached child from the list's top edge; it is 0 for an
                // empty list, and a negative value means the list is scrolled away from the top.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Pull-to-refresh is enabled only when the first row sits at or below the top, so
                // an upward swipe in mid-list scrolls the list instead of starting a refresh.
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                // Only downward scrolls (positive dy) can trigger loading more rows.
                if (dy > 0) {
                    // Despite the variable name, this is the adapter's total item count, not the
                    // count of rows visible on screen.
                    int visibleItemCount = linearLayoutManager.getItemCount();
                    // A changed count means the previous request has delivered rows, so the guard
                    // is lifted; a failure lifts it too (onFetchFailed).
                    if (visibleItemCount != previousItemCount)
                        loading = false;

                    // Fires when the last fully visible position reaches the final index; for
                    // example, with 20 items, a last fully visible position of 19 gives 19 >= 19,
                    // so a request is sent.
                    if (!loading && linearLayoutManager.findLastCompletelyVisibleItemPosition() >= visibleItemCount - 1) {

                        previousItemCount = visibleItemCount;
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                        // Page stays the same and the limit grows instead, so with the default
                        // values the second load asks for page 1 with 40 rows, the third for 60,
                        // and each response replaces the whole list.
                        limit = limit + 20;
                        getFollowerData(Integer.parseInt(searchId), page, limit);
                        // Hides the loading icon on the next layout pass of the list; a new
                        // listener is added each time this branch runs.
                        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                                view.removeOnLayoutChangeListener(this);
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the paging state so the request is the same first fetch as at start, and
                // the load-more check starts fresh.
                previousItemCount = 0;
                page = 1;
                limit = 20;
                getFollowerData(Integer.parseInt(searchId), page, limit);
                // The refresh spinner stops on the next layout pass, not when the response
                // arrives, so it can stop before the data changes.
                recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        view.removeOnLayoutChangeListener(this);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    private void initializeUserPrefs() {
        // Each value is null when its key was never saved; nothing here checks for that.
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        u_token = prefs.getString("u_token", null);
        u_id = prefs.getString("u_id", null);
        authorization = prefs.getString("authorization", null);
    }

    private void initializeLanguagePrefs() {
        share = new SharePreferenceUtil(getApplicationContext());
        // The stored language name decides in onStart whether the Myanmar font is applied.
        language = share.getLanguageSet();
        utility = new LanUtility();
    }

    @Override
    protected void onStart() {
        // Runs on every return to the screen and fetches with the current page and limit, so a
        // list that was expanded by scrolling is fetched again at its larger size.
        super.onStart();

        toolbarNextIcon.setVisibility(View.GONE);

        Glide.with(this).load(R.drawable.refresh_jump).into(progressBar);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.TRANSPARENT);

        // Called on language directly, so the stored language value must not be null.
        if (language.equalsIgnoreCase("Myanmar")) {
            utility.myanmar_FontChange(mainLayout, FollowerActivity.this);
        }

        // MDetect reports whether the device renders Unicode Myanmar text, and the matching string
        // resource is chosen for the title.
        if (MDetect.INSTANCE.isUnicode()) {
            toolbarMiddleText.setText(getResources().getString(R.string.follower_un));
        }else{
            toolbarMiddleText.setText(R.string.follower);
        }


        // Without a network connection no request is made; an error dialog is shown and the icon
        // is hidden.
        if (Data.isNetworkAvailabe(FollowerActivity.this)) {
            progressBar.setVisibility(View.VISIBLE);
            getFollowerData(Integer.parseInt(searchId), page, limit);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            Data.dialogErrorHandler(FollowerActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.no_internet_connection));
        }


    }

    @OnClick(R.id.toolbarBackIcon)
    public void onBackEvent() {
        this.finish();
    }

    /**
     * Variant that calls getFollowerList without a limit and accepts only the message "Follower
     * list."; the screen's own flows call the three-argument version.
     */
    private void getFollowerData(int id, int page) {
        ServiceApi api = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        api.getFollowerList(authorization, id, page).enqueue(new Callback<FollowList>() {
            @Override
            public void onResponse(Call<FollowList> call, Response<FollowList> response) {
                Log.e(TAG, "onResponse: original " + response.body());
                Log.e(TAG, "onResponse: code " + response.code());

                // 200 is the only code that updates the list; 401 shows a session dialog, and any
                // other code only logs the server's error message.
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: success " + response.body().getMessage());
                    // The message must match exactly, case included; any other text leaves
                    // userData and the progress icon unchanged.
                    if (response.body().getMessage().equals("Follower list.")) {
                        // Clearing before adding makes each response replace the list, which fits
                        // the request asking again from page 1 with a larger limit.
                        userData.clear();
                        userData.addAll(response.body().getSuccess());
                        adapterFollower.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        Log.e(TAG, "onResponse: " + response);
                    }
                } else if (response.code() == 401) {
                    Data.dialogErrorHandler(FollowerActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        // Reads the error body as JSON with a message field; any parse or IO
                        // exception is caught and only its message is logged.
                        JSONObject JObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", JObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<FollowList> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());

            }
        });
    }

    /**
     * Every fetch on this screen goes through here: onStart, load-more and refresh all call it
     * with searchId, page and limit. It accepts only a 200 response whose message is exactly
     * "Follower list another profile.".
     */
    public void getFollowerData(int id, int page, int limit) {
        ServiceApi api = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        api.getFollowerListForOther(authorization, id, page, limit).enqueue(new Callback<FollowList>() {
            @Override
            public void onResponse(Call<FollowList> call, Response<FollowList> response) {
                Log.e(TAG, "onResponse: original " + response.body());
                Log.e(TAG, "onResponse: code " + response.code());

                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: success " + response.body().getMessage());
                    if (response.body().getMessage().equals("Follower list another profile.")) {
                        // Replaces the rows rather than appending, so a response with fewer rows
                        // than before shrinks the list, and a changed size unblocks the load-more
                        // guard.
                        userData.clear();
                        userData.addAll(response.body().getSuccess());
                        adapterFollower.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        onFetchFailed();
                        Log.e(TAG, "onResponse: " + response);
                    }
                } else if (response.code() == 401) {
                    // The dialog helper from Data is used here; onFetchFailed resets loading and
                    // hides the indicators.
                    Data.dialogErrorHandler(FollowerActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                    onFetchFailed();
                } else {
                    onFetchFailed();
                    try {
                        JSONObject JObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", JObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<FollowList> call, Throwable t) {
                // No retry is made; an alert is shown and the user must scroll or pull to try
                // again.
                Log.e(TAG, "onFailure: " + t.getMessage());
                onFetchFailed();
                Data.dialogErrorHandler(FollowerActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.no_internet_connection));

            }
        });
    }

    private void onFetchFailed() {
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        loading = false;
    }

    /**
     * Shows a session-expired alert whose OK button sends the user to SelectLoginActivity. The
     * Unicode branch converts each string with Rabbit.zg2uni, and the other branch uses the
     * resources unchanged. Any exception thrown while building or showing the dialog is caught and
     * printed.
     */
    public void callSessionExpDialog() {
        try {
            if (MDetect.INSTANCE.isUnicode()) {
                AlertDialog builder = new AlertDialog.Builder(this, R.style.InvitationDialog)
                        .setPositiveButton(Rabbit.zg2uni(getResources().getString(R.string.invitation_ok)), null)
                        .create();
                builder.setTitle(Rabbit.zg2uni(getResources().getString(R.string.alert)));
                builder.setMessage(Rabbit.zg2uni(getResources().getString(R.string.sessionExp)));
                // The positive button is given a null listener at creation and is wired in onShow,
                // because getButton returns the button only once the dialog is shown. This click
                // handler also replaces the default auto-dismiss, which is why dismiss is called
                // explicitly.
                builder.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button button = builder.getButton(AlertDialog.BUTTON_POSITIVE);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                                Intent intent = new Intent(FollowerActivity.this, SelectLoginActivity.class);
                                // NEW_TASK together with CLEAR_TASK removes every existing
                                // activity from the task, so Back from the login screen cannot
                                // return here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        });
                    }
                });
                builder.show();
            } else {
                AlertDialog builder = new AlertDialog.Builder(this, R.style.InvitationDialog)
                        .setPositiveButton(R.string.invitation_ok, null)
                        .create();
                builder.setTitle(R.string.alert);
                builder.setMessage(getResources().getString(R.string.sessionExp));
                // Mirrors the Unicode branch exactly, except that the strings are not converted.
                builder.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button button = builder.getButton(AlertDialog.BUTTON_POSITIVE);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                                Intent intent = new Intent(FollowerActivity.this, SelectLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);                            }
                        });
                    }
                });
                builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
