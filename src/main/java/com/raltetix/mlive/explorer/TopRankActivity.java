/*
 * Shows a ranked list of top nuts receivers for the week or the month, chosen with two selector
 * labels. onCreate binds the views, sends the first weekly request if the network is up, and sets
 * up a RecyclerView whose adapter shares the topRankData list. Each request callback replaces that
 * list's contents and notifies whichever adapter is current. Paging asks for a larger limit and
 * reloads the whole list, fired by scrolling to the end, while pull-to-refresh resets the limit to
 * 10. strRankMode, set by textClicked, picks which endpoint scroll and refresh loads call.
 */
package com.raltetix.mlive.explorer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONListResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.myatminsoe.mdetect.MDetect;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopRankActivity extends AppCompatActivity {

    public static final String TAG = "TopRankActivity";
    private int numOfColumns = 2;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True from the moment an end-of-list load starts until the item count changes; while true,
     * more scrolling sends no new request.
     */
    private boolean loading;
    /**
     * Item count at the last end-of-list trigger; a different count on a later scroll means the
     * load has arrived, which clears loading.
     */
    private int previousItemCount;
    private int offset = 0;
    private AdapterTopRank adapterTopRankDetail;
    private DividerItemDecoration mDividerItemDecoration;
    private Call<JSONListResponse> pendingCall;
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading_icon)
    ImageView progressBar;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    @BindView(R.id.tvWeekSelector)
    TextView tvWeekSelector;
    @BindView(R.id.tvMonthSelector)
    TextView tvMonthSelector;
    Context context;
    long startTime;
    long endTime;
    private List<TopRankModel> userData = new ArrayList<>();
    /**
     * The one list every AdapterTopRank here is built over; responses clear and refill it in
     * place, so the adapter's reference stays valid.
     */
    private List<Success> topRankData = new ArrayList<Success>();
    /**
     * Rows requested; starts at 10, grows by 10 per end-of-list load and returns to 10 on refresh.
     * After two end-of-list loads, the next request asks for 30.
     */
    private int limit = 10;
    /**
     * "week" or "month", compared ignoring case to pick the endpoint for scroll and refresh loads.
     */
    String strRankMode = "week"; //default

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toprank);
        // Must follow setContentView so the layout views exist to be found.
        ButterKnife.bind(this);


        String setLang = new SharePreferenceUtil(getApplicationContext()).getLanguageSet();

        new LanUtility();
        setLang.equalsIgnoreCase("Myanmar");
        // When MDetect reports Unicode, the title uses the top_rank_un resource; otherwise it uses
        // top_rank.
        if (MDetect.INSTANCE.isUnicode()) {
            toolbarMiddleText.setText(getResources().getString(R.string.top_rank_un));
        }else {
            toolbarMiddleText.setText(R.string.top_rank);
        }
        toolbarNextIcon.setVisibility(View.GONE);
        // The loading indicator is an ImageView, so Glide loads the refresh_jump drawable into it.
        Glide.with(TopRankActivity.this).load(R.drawable.refresh_jump).into(progressBar);

        // The request goes out before the adapter is created below; Retrofit delivers the callback
        // later on the main thread, after onCreate has set adapterTopRankDetail.
        if (Data.isNetworkAvailabe(TopRankActivity.this)) {
            progressBar.setVisibility(View.VISIBLE);
            getDataTopNutsEarn(limit);
        } else {
            // No request is sent, so the list stays empty until the user refreshes or picks a
            // period.
            Data.dialogErrorHandler(TopRankActivity.this,getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
        }

        linearLayoutManager = new LinearLayoutManager(this);
        mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        // Built over topRankData itself, so later clear and addAll calls on that list are what it
        // shows.
        adapterTopRankDetail = new AdapterTopRank(TopRankActivity.this, topRankData , "week");
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        recyclerView.setAdapter(adapterTopRankDetail);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.TRANSPARENT);

        // Swap the refresh spinner for the animated drawable via the private circle view
        try {
            // Depends on SwipeRefreshLayout's private field name; if the field is missing,
            // NoSuchFieldException is caught and the stock spinner stays.
            Field mCircleView = swipeRefreshLayout.getClass().getDeclaredField("mCircleView");
            mCircleView.setAccessible(true);
            ImageView progress = (ImageView) mCircleView.get(swipeRefreshLayout);
            progress.setBackground(ContextCompat.getDrawable(TopRankActivity.this, R.drawable.transparent_background));
            Glide.with(TopRankActivity.this)
                    .load(R.drawable.refresh_jump)
                    .into(progress);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                // Top of the first attached child, or 0 with no children, so an empty list still
                // allows refresh.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();

                // Refresh is enabled only while that row's top is not above the list edge, so a
                // downward drag mid-list scrolls instead of refreshing.
                swipeRefreshLayout.setEnabled((topRowVerticalPosition >= 0));
                // Only scrolling toward the end checks for more rows.
                if (dy > 0) {
                    int transactionCount = linearLayoutManager.getItemCount();
                    // A changed count means the last load has been applied, so another may start.
                    if (transactionCount != previousItemCount) {
                        loading = false;
                    }

                    if (!loading) {
                        // Fires when the last item is fully visible: with 10 items, position 9
                        // satisfies 9 >= 10 - 1, so limit becomes 20 and the list is requested
                        // again.
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= transactionCount - 1) {
                            previousItemCount = transactionCount;
                            loading = true;
                            progressBar.setVisibility(View.VISIBLE);
                            // The server is asked for more rows from the start, not for the next
                            // page; the response replaces the whole list.
                            limit = limit + 10;
                            if (strRankMode.equalsIgnoreCase("month")) getDataTopNutsEarnPerMonth(limit);
                            else getDataTopNutsEarn(limit);
                            // Hides the loading icon at the list's next layout, which follows the
                            // adapter's data change; the listener then removes itself.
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
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorDarkerGreen, R.color.colorLighterGreen, R.color.colorDarkerGreen);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset the paging state, so the refresh reloads 10 rows and the next end-of-list
                // load asks for 20.
                previousItemCount = 0;
                offset = 0;
                limit = 10;
                if (strRankMode.equalsIgnoreCase("month")) getDataTopNutsEarnPerMonth(limit);
                else getDataTopNutsEarn(limit);
                // The refresh indicator stops at the next layout of the list, not in the request
                // callback; the listener then removes itself.
                recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        v.removeOnLayoutChangeListener(this);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });

        // Week is the default mode, so its label starts highlighted.
        tvWeekSelector.setTextColor(getResources().getColor(R.color.colorPinkNormal));
        tvWeekSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textClicked(v);
                // A new adapter over the same list for the chosen period; limit is kept, so the
                // period is requested with as many rows as already loaded, and old rows show until
                // the response lands.
                adapterTopRankDetail = new AdapterTopRank(TopRankActivity.this, topRankData , "week");
                recyclerView.setAdapter(adapterTopRankDetail);
                getDataTopNutsEarn(limit);
            }
        });

        tvMonthSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textClicked(v);
                adapterTopRankDetail = new AdapterTopRank(TopRankActivity.this, topRankData , "month");
                recyclerView.setAdapter(adapterTopRankDetail);
                getDataTopNutsEarnPerMonth(limit);
            }
        });
    }

    /**
     * Highlights the tapped label, greys the other and records the mode; any id other than
     * tvWeekSelector counts as month.
     */
    private void textClicked(View v) {
        if (v.getId() == R.id.tvWeekSelector) {
            tvWeekSelector.setTextColor(getResources().getColor(R.color.colorPinkNormal));
            tvMonthSelector.setTextColor(getResources().getColor(R.color.grey_500));
            strRankMode = "week";
        } else {
            tvWeekSelector.setTextColor(getResources().getColor(R.color.grey_500));
            tvMonthSelector.setTextColor(getResources().getColor(R.color.colorPinkNormal));
            strRankMode = "month";
        }
    }

    /**
     * Requests the weekly ranking with the saved authorization value, which falls back to an empty
     * string when none is stored, and the given row limit.
     */
    public void getDataTopNutsEarn(int limit) {
        SharedPreferences spfsUser = getSharedPreferences("User", Context.MODE_PRIVATE);
        String strAuth = spfsUser.getString("authorization", "");
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        final Call<JSONListResponse> call = service.getTopNutsReceiver(strAuth, 1, limit);
        if (pendingCall != null) pendingCall.cancel();
        pendingCall = call;
        call.enqueue(new Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                Log.e(TAG, "onResponse: explorer top nuts " + (response.body() != null ? response.body().getMessage() : null));


                if (response.code() == 200) {
                    // Only a body whose message equals this exact text updates the list; any other
                    // 200 message leaves the list and the loading icon as they are.
                    if (response.body().getMessage().equals("Top nuts receiver list.")) {
                        // Clear and refill the same instance; each response holds the top limit
                        // rows, so the whole list is replaced.
                        topRankData.clear();
                        topRankData.addAll(response.body().getSuccess());
                        adapterTopRankDetail.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        loading = false;
                    }
                } else if (response.code() == 401) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    // Session expired
                    Data.dialogErrorHandler(TopRankActivity.this,getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    try {
                        // Other codes parse the error body only to log its message; read or parse
                        // errors are caught and logged.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (call.isCanceled()) return;
                loading = false;
                progressBar.setVisibility(View.GONE);
                // Any transport failure is reported as no connection.
                Data.dialogErrorHandler(TopRankActivity.this,getResources().getString(R.string.alert), getResources().getString(R.string.no_internet_connection));
            }
        });
    }

    /**
     * Same flow against the monthly endpoint; both callbacks write into topRankData, so each
     * new request cancels the one still pending.
     */
    public void getDataTopNutsEarnPerMonth(int limit) {
        SharedPreferences spfsUser = getSharedPreferences("User", Context.MODE_PRIVATE);
        String strAuth = spfsUser.getString("authorization", "");
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        final Call<JSONListResponse> call = service.getTopNutsReceiverMonth(strAuth, 1, limit);
        if (pendingCall != null) pendingCall.cancel();
        pendingCall = call;
        call.enqueue(new Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                Log.e(TAG, "onResponse: explorer top nuts " + (response.body() != null ? response.body().getMessage() : null));


                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Top nuts receiver list.")) {
                        topRankData.clear();
                        topRankData.addAll(response.body().getSuccess());
                        adapterTopRankDetail.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        loading = false;
                    }
                } else if (response.code() == 401) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    // Session expired
                    Data.dialogErrorHandler(TopRankActivity.this,getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (call.isCanceled()) return;
                loading = false;
                progressBar.setVisibility(View.GONE);
                Data.dialogErrorHandler(TopRankActivity.this,getResources().getString(R.string.alert), getResources().getString(R.string.no_internet_connection));
            }
        });
    }


    /**
     * Reached through the binding's debounced listener; closes the activity.
     */
    @OnClick({R.id.toolbarBackIcon})
    public void onBackEvent(ImageView b) {
        finish();
    }

    /**
     * Clears userData only; the adapter shows topRankData.
     */
    public void clearTopRankData() {
        userData.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start of the visible span logged in onStop.
        startTime = System.currentTimeMillis();

    }

    @Override
    protected void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        // Integer division truncates: 4500 ms logs 4.
        Log.e(TAG, "DURATION : " + String.valueOf((endTime - startTime) / 1000));
        SharedPreferences spfsUser = getSharedPreferences("User", Context.MODE_PRIVATE);
        spfsUser.getString("u_id", null);
        spfsUser.getString("u_token", null);

    }


}
