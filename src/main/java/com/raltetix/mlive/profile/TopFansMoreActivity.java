/*
 * Shows a ranked list of top fans for another user, fetched from the server with an authorization
 * token read from shared preferences. onCreate reads the user id from the intent, starts the first
 * request, then builds the RecyclerView and swipe-refresh layout. Each request's callback swaps
 * the fetched rows into listTopSender, which the adapter displays. Scrolling to the bottom raises
 * limit by 10 and refetches the enlarged list from its start, while loading and previousItemCount
 * stop repeat requests until the row count changes. Pulling to refresh refetches with the current
 * limit.
 */
package com.raltetix.mlive.profile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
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
import com.raltetix.mlive.live.model.TopListSender;
import com.raltetix.mlive.live.response.TopListFollowerSenderResponse;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopFansMoreActivity extends AppCompatActivity {

    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.loading_icon)
    ImageView progressBar ;


    LinearLayoutManager linearLayoutManager;


    DividerItemDecoration mDividerItemDecoration;

    TopFansMoreAdapter topFansMoreAdapter;
    SharedPreferences prefs;
    String authorization;

    Bundle data;
    String strOtherId;

    /**
     * Number of rows requested. It starts at 10 and only grows, by 10 each time the list is
     * scrolled to its end, because every request fetches the list from its start.
     */
    public int limit = 10;
    private int offset = 0;
    private List<Success> userData = new ArrayList<>();

    /**
     * True while a scroll-triggered request is pending, or after one returned no new rows. It is
     * cleared when the item count differs from previousItemCount or when a request fails.
     */
    private boolean loading;
    private int previousItemCount;


    /**
     * The list instance given to the adapter's constructor; callbacks refill this same object
     * instead of assigning a new list.
     */
    List<TopListSender> listTopSender = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_fans_more);
        ButterKnife.bind(this);
        toolbarNextIcon.setVisibility(View.GONE);
        toolbarMiddleText.setText("Top Fans");

        prefs = getSharedPreferences("User", MODE_PRIVATE);
        // When no token was saved, the empty default is sent as-is with each request.
        authorization = prefs.getString("authorization", "");
        // getExtras() returns null when the intent has no extras, so the NullPointerException is
        // caught and strOtherId stays null.
        try {
            data = getIntent().getExtras();
            strOtherId = data.getString("otherUserId");
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }
        // The first request starts before the adapter exists. This works because Retrofit delivers
        // the response on the main thread, which can't happen until onCreate returns.
        if (Data.isNetworkAvailabe(TopFansMoreActivity.this)) {
            // enable loading icon
            progressBar.setVisibility(View.VISIBLE);
            Log.e("FansMore", "onCreate: strOtherId"+strOtherId );
            // call api
            getTopListSender(strOtherId,limit);

        } else {
            Data.dialogErrorHandler(TopFansMoreActivity.this,
                    getResources().getString(R.string.alert),
                    getResources().getString(R.string.sessionExp));
        }

        // create adapter
        linearLayoutManager = new LinearLayoutManager(this);
        mDividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                linearLayoutManager.getOrientation());

        topFansMoreAdapter = new TopFansMoreAdapter(listTopSender, this,strOtherId);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        recyclerView.setAdapter(topFansMoreAdapter);

        //custom progressbar animation
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(0);
        // Reaches the refresh layout's private spinner view by reflection to give it a transparent
        // background and an animated drawable. If the field isn't found, the default spinner is
        // kept and only a stack trace is printed.
        try {
            Field f = swipeRefreshLayout.getClass().getDeclaredField("mCircleView");
            f.setAccessible(true);
            ImageView imageView = (ImageView) f.get(swipeRefreshLayout);
            imageView.setBackground(ContextCompat.getDrawable(this,R.drawable.transparent_background));
            Glide.with(TopFansMoreActivity.this).load(R.drawable.refresh_jump).into(imageView);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        //on Scroll Listener
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                //get top edge of the first visible row
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                // refresh is allowed only while the list is scrolled to the top
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                // Only downward scrolls (dy > 0) can trigger loading more rows.
                if (dy > 0) {

                    int totalItem = linearLayoutManager.getItemCount();

                    // A count different from the one recorded at the last request means new rows
                    // arrived, so another request is allowed.
                    if (totalItem != previousItemCount) {
                        loading = false;
                    }

                    // Example: with 10 rows the last fully visible position is 9, and 9 >= 10 - 1
                    // starts a request for 20 rows. If the server still returns 10, the count
                    // stays equal to previousItemCount and no further request is made.
                    int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    //when scroll end position(last position)
                    if (!loading && lastVisibleItem >= totalItem -1) {
                        previousItemCount = totalItem;
                        loading = true;

                        progressBar.setVisibility(View.VISIBLE);

                        // The whole enlarged list is requested again rather than only the next
                        // rows, because the callback replaces the contents of listTopSender
                        // entirely.
                        limit = limit + 10;

                        getTopListSender(strOtherId, limit);
                        Log.e("moreSize", String.valueOf(userData.size()));

                        //hide loading icon and refresh list after a delay
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs after R.integer.splash_time milliseconds whether or not the
                                // response has arrived; the callback also hides the icon and
                                // notifies the adapter on its own.
                                progressBar.setVisibility(View.INVISIBLE);
                                topFansMoreAdapter.notifyDataSetChanged();

                            }
                        }, getResources().getInteger(R.integer.splash_time));
                    }
                }
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorDarkerGreen,
                R.color.colorLighterGreen,
                R.color.colorDarkerGreen);

        //refresh screen when refresh icon swiped down by user
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting previousItemCount lets the next scroll to the end request more rows
                // again.
                previousItemCount = 0;

                offset = 0;

                // Refetches with the current limit, so the same number of rows reloads as before
                // the pull.
                getTopListSender(strOtherId, limit);

                // Stops the refresh spinner on the next layout pass; the listener then removes
                // itself.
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

    @OnClick(R.id.toolbarBackIcon)
    public void onBackClicked() {
        finish();
    }


    /**
     * Requests the first limit rows for otherId. otherId must hold a decimal integer, because
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    public void getTopListSender(String otherId, int limit){

                ServiceApi service;

                service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);

                Call<TopListFollowerSenderResponse> callBack = service.getTopListFollowerSender(authorization, Integer.parseInt(otherId),
                        1, limit);


                callBack.enqueue(new Callback<TopListFollowerSenderResponse>() {
                    @Override
                    public void onResponse(Call<TopListFollowerSenderResponse> call, Response<TopListFollowerSenderResponse> response) {
                        // The refresh spinner and the loading icon are both stopped on every
                        // response, successful or not.
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            String message = response.body().getMessage();
                            // Rows are taken only when the body's message matches this exact text;
                            // any other message is treated as unknown.
                            if(message.equals("Follower list rank detail.")) {
                                List<TopListSender> list = response.body().getSuccess();
                                if (list.size() > 0) {

                                    Log.e("TAG", "onResponse: top list "+list.get(0).getUsersFirstName() );
                                    // Clearing before adding replaces the earlier rows, so an
                                    // enlarged refetch that repeats the first 10 rows shows them
                                    // only once.
                                    listTopSender.clear();
                                    listTopSender.addAll(list);
                                    topFansMoreAdapter.notifyDataSetChanged();
                                    progressBar.setVisibility(View.GONE);
                                    Log.e("TAG", "toplist Count" + list.size());

                                }

                                else{
                                    // An empty result leaves the current rows on screen and
                                    // loading unchanged.
                                    Log.e("EMPTY","kosong");
                                }
                            }
                            else{
                                // Resetting loading on error paths lets the next scroll to the end
                                // retry, with limit already raised by the failed attempt.
                                loading = false;
                                Log.e("TAG", "Uknown Message");
                            }

                        } else if (response.code() == 401) {
                            // A 401 is only logged; rows and token are left as they are.
                            loading = false;
                            Log.e("TAG", "Token Expire");
                        } else {
                            loading = false;
                            try {
                                // The error body is expected to be JSON with a message field; any
                                // parsing or IO failure is caught and its message logged instead.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Log.i("Response", jObjError.getString("message"));
                            } catch (Exception e) {
                                Log.i("Response", e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<TopListFollowerSenderResponse> call, Throwable t) {
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        // Network or conversion failures arrive here rather than in onResponse,
                        // and reset the same state as error responses.
                        loading = false;
                        Log.e("TAG", "onFailure: get top fans " + t.getMessage());
                    }
                });
            }

}
