/*
 * Lists the users the signed-in account has blocked, fetching them with the stored authorization
 * value into a RecyclerView backed by BlockedUserAdapter. onCreate reads preferences, takes
 * searchId from the intent or from the stored user id, and wires the list, scroll loading and
 * pull-to-refresh. onStart applies the language and title and makes the first request. Every
 * request goes through getBlockedUserListData, whose success path clears usersBlocked, refills it
 * and notifies the adapter. Scrolling to the end asks for a larger limit on the same page, and
 * pull-to-refresh resets the limit to 20.
 */
package com.raltetix.mlive.profile;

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
import com.raltetix.mlive.follow.AdapterFollow;
import com.raltetix.mlive.phone_number_registration.SelectLoginActivity;
import com.raltetix.mlive.profile.adapter.BlockedUserAdapter;
import com.raltetix.mlive.profile.model.BlockedUserList.ModelBlockedUserList;
import com.raltetix.mlive.profile.model.BlockedUserList.Success;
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

public class BlockedUserListActivity extends AppCompatActivity{

    private static final String TAG = "BlockedUserListActivity";
    private String language, u_token, u_id, authorization;
    private LanUtility utility;
    private SharePreferenceUtil share;
    private SharedPreferences prefs;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.loading_icon)
    ImageView progressBar;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;

    private AdapterFollow adapterFollower;
    private DividerItemDecoration mDividerItemDecoration;
    private BlockedUserAdapter adapterBlockedUser;
    private LinearLayoutManager linearLayoutManager;
    ServiceApi serviceApi;

    /**
     * Set while a scroll-triggered request is pending. It is cleared once the layout manager's
     * item count differs from previousItemCount, which shows that new rows arrived.
     */
    private boolean loading;

    /**
     * Item count recorded when the last scroll request fired. It is compared with the current
     * count to tell whether that request has delivered.
     */
    private int previousItemCount;
    /**
     * Passed to BlockedUserAdapter in initializeRecyclerView. Responses update it in place with
     * clear and addAll, followed by notifyDataSetChanged.
     */
    private List<Success> usersBlocked = new ArrayList<>();
    private int page = 1;
    /**
     * Requested row count. Each scroll-to-end request raises it by 20 (20, 40, 60, ...) while page
     * stays 1, so each load asks for everything shown so far plus 20 more.
     */
    private int limit = 20;
    private String searchId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.bind(this);
        initializeUserPrefs();
        // When any extras are present, searchId comes from the "search_id" extra and is null if
        // that key is absent. With no extras it falls back to the stored u_id, which is itself
        // null when it was never saved.
        if (getIntent() != null && getIntent().getExtras() != null) {
            searchId = getIntent().getStringExtra("search_id");
        } else {
            searchId = u_id;
        }
        initializeLanguagePrefs();
        initializeRetrofitService();
        initializeRecyclerView();
        initializeCustomSwipeRefreshImage();
    }


    /**
     * Integer.parseInt throws NumberFormatException when searchId is null or not a decimal
     * integer, for example when neither the extra nor u_id was set.
     */
    public int getSearchId() {
        return Integer.parseInt(searchId);
    }

    /**
     * This field's service comes from RetrofitServiceGenerator. getBlockedUserListData instead
     * builds a fresh service from RetrofitServiceGeneratorNewApi on every call.
     */
    private void initializeRetrofitService() {
        serviceApi = RetrofitServiceGenerator.createService(ServiceApi.class);
    }

    // Replaces the swipe refresh spinner with an animated drawable through the private circle view.
    private void initializeCustomSwipeRefreshImage() {
        try {
            // Reflection reaches the private mCircleView field. If SwipeRefreshLayout has no such
            // field, NoSuchFieldException is caught, only a stack trace is printed, and the
            // default spinner stays.
            Field field = swipeRefreshLayout.getClass().getDeclaredField("mCircleView");
            field.setAccessible(true);
            ImageView imageV = (ImageView) field.get(swipeRefreshLayout);
            // The transparent background hides the default circle, so only the Glide-loaded
            // refresh_jump animation shows inside it.
            imageV.setBackground(ContextCompat.getDrawable(this, R.drawable.transparent_background));
            Glide.with(this)
                    .load(R.drawable.refresh_jump)
                    .into(imageV);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }


    private void initializeRecyclerView() {

        linearLayoutManager = new LinearLayoutManager(this);
        mDividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                linearLayoutManager.getOrientation()
        );

        adapterBlockedUser = new BlockedUserAdapter(this, usersBlocked);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterBlockedUser);
        recyclerView.addItemDecoration(mDividerItemDecoration);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {

                // getTop of the first visible child turns negative once the list is scrolled down.
                // So pull-to-refresh is enabled only while that child sits at or below the top
                // edge. An empty list counts as 0 and keeps refresh enabled.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);

                // Only downward scrolls, where dy is positive, can start a load.
                if (dy > 0) {

                    int currentItemCount = linearLayoutManager.getItemCount();

                    // A changed item count means the previous load delivered rows, so loading is
                    // reset. If a successful reply leaves the count the same, loading stays true and no
                    // further scroll request fires.
                    if (currentItemCount != previousItemCount) {
                        loading = false;
                    }
                    int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // Fires once the last row is fully visible. For example, with 20 rows,
                    // position 19 >= 20 - 1 records 20 as previousItemCount and requests with the
                    // limit raised from 20 to 40.
                    if (!loading && lastCompletelyVisibleItemPosition >= currentItemCount - 1) {
                        previousItemCount = currentItemCount;
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                        limit = limit + 20;
                        getBlockedUserListData(page, limit);

                        // Hides the loading icon on the recycler's next layout change, which the
                        // adapter notify in a successful response brings about.
                        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                v.removeOnLayoutChangeListener(this);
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


                // Resets the loading state to the first-load values. The list is requested again
                // with limit 20, and the next scroll-to-end compares against a fresh count.
                previousItemCount = 0;
                page = 1;
                limit = 20;
                getBlockedUserListData(page, limit);

                // The refreshing indicator stops on the recycler's next layout change, which the
                // adapter notify in a successful response causes.
                recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        v.removeOnLayoutChangeListener(this);
                        swipeRefreshLayout.setRefreshing(false);

                    }
                });


            }
        });
    }

    /**
     * All three values default to null when not stored. u_id is the fallback for searchId, and
     * authorization is sent with every list request.
     */
    private void initializeUserPrefs() {
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        u_token = prefs.getString("u_token", null);
        u_id = prefs.getString("u_id", null);
        authorization = prefs.getString("authorization", null);
    }

    private void initializeLanguagePrefs() {
        share = new SharePreferenceUtil(getApplicationContext());
        language = share.getLanguageSet();
        utility = new LanUtility();
    }


    /**
     * Runs on every return to the foreground, so the list is requested again each time with the
     * current page and limit, not only after onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        toolbarNextIcon.setVisibility(View.GONE);

        Glide.with(this).load(R.drawable.refresh_jump).into(progressBar);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.TRANSPARENT);

        // The stored language is compared case-insensitively. Only a match applies
        // LanUtility.myanmar_FontChange to mainLayout.
        if (language.equalsIgnoreCase("Myanmar")) {

            utility.myanmar_FontChange(mainLayout, this);

        }

        // The title resource is chosen by whether MDetect reports Unicode, using blocked_user_un
        // in that case and blocked_user otherwise.
        if (MDetect.INSTANCE.isUnicode()) {
            toolbarMiddleText.setText(getResources().getString(R.string.blocked_user_un));

        } else {

            toolbarMiddleText.setText(R.string.blocked_user);
        }

        // Without a network the request is skipped and only the alert is shown. Nothing retries
        // until the next onStart or a pull-to-refresh.
        if (Data.isNetworkAvailabe(this)) {
            progressBar.setVisibility(View.VISIBLE);
            getBlockedUserListData(page, limit);

        } else {
            progressBar.setVisibility(View.INVISIBLE);
            Data.dialogErrorHandler(this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
        }
    }


    @OnClick(R.id.toolbarBackIcon)
    public void onBackEvent() {
        finish();
    }

    /**
     * The parameters shadow the page and limit fields, so callers decide what is sent. On Android,
     * Retrofit delivers these callbacks on the main thread, which lets the callback update views
     * directly.
     */
    private void getBlockedUserListData(int page, int limit) {

        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .getBlockedUserList(authorization, page, limit)
                .enqueue(new Callback<ModelBlockedUserList>() {
                    @Override
                    public void onResponse(Call<ModelBlockedUserList> call, final Response<ModelBlockedUserList> response) {
                        Log.e(TAG, "onResponse: original " + response.body());
                        Log.e(TAG, "onResponse: code " + response.code());

                        // Only a 200 response whose message is exactly "Blocked user list."
                        // replaces the list. Any other 200 message is just logged, and the loading
                        // icon is left as it was.
                        if (response.code() == 200) {

                            Log.e(TAG, "onResponse: success " + response.body().getMessage());
                            if (response.body().getMessage().equals("Blocked user list.")) {

                                // Clearing before addAll makes each successful response replace
                                // what was shown instead of adding to it. This matches the scroll
                                // path asking again for the whole, larger range.
                                usersBlocked.clear();
                                usersBlocked.addAll(response.body().getSuccess());
                                adapterBlockedUser.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);

                            } else {
                                loading = false;
                                Log.e(TAG, "onResponse: " + response);

                            }


                        } else if (response.code() == 401) {
                            loading = false;
                            // A 401 shows the alert and sessionExp strings through
                            // Data.dialogErrorHandler; callSessionExpDialog is not called here.
                            Data.dialogErrorHandler(BlockedUserListActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                        } else {
                            loading = false;
                            try {
                                // Other codes log the "message" field of the JSON error body. A
                                // missing body, bad JSON or a missing field throws and is caught,
                                // and the exception message is logged instead.
                                Log.i("Response", new JSONObject(response.errorBody().string()).getString("message"));
                            } catch (Exception e) {
                                Log.i("Response", e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ModelBlockedUserList> call, Throwable t) {
                        // Network failures are logged, the loading icon and refresh indicator are
                        // stopped, scroll loading is allowed again and an alert is shown.
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        progressBar.setVisibility(View.INVISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                        loading = false;
                        Data.dialogErrorHandler(BlockedUserListActivity.this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
                    }
                });

    }


    /**
     * Shows a session-expired alert whose OK button starts SelectLoginActivity with NEW_TASK and
     * CLEAR_TASK, so back cannot return to this screen. The two branches differ only in their
     * strings: when MDetect reports Unicode, each string passes through Rabbit.zg2uni.
     */
    public void callSessionExpDialog() {
        try {
            if (MDetect.INSTANCE.isUnicode()) {
                final android.support.v7.app.AlertDialog builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.InvitationDialog)
                        .setPositiveButton(Rabbit.zg2uni(getResources().getString(R.string.invitation_ok)), null)
                        .create();
                builder.setTitle(Rabbit.zg2uni(getResources().getString(R.string.alert)));
                builder.setMessage(Rabbit.zg2uni(getResources().getString(R.string.sessionExp)));
                // The button listener is attached in onShow because getButton returns the button
                // only after the dialog has been shown. The replacement listener dismisses the
                // dialog explicitly before starting the login screen.
                builder.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button btn = builder.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                                Intent intent = new Intent(BlockedUserListActivity.this, SelectLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        });
                    }
                });

                builder.show();
            } else {
                // Non-Unicode branch: the same dialog, built from the resource strings as they
                // are.
                final android.support.v7.app.AlertDialog builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.InvitationDialog)
                        .setPositiveButton(R.string.invitation_ok, null)
                        .create();
                builder.setTitle(R.string.alert);
                builder.setMessage(getResources().getString(R.string.sessionExp));
                builder.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button btn = builder.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                                Intent intent = new Intent(BlockedUserListActivity.this, SelectLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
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
