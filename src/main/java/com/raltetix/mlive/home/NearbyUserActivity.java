/*
 * Shows a scrolling list of nearby users fetched for the latitude and longitude passed in the
 * launching intent's extras. onCreate binds views, starts the first fetch, and wires the
 * RecyclerView, pull-to-refresh and an endless-scroll listener. Every fetch goes through
 * getDataNearbyUser, whose Retrofit callback refills the shared userData list that the adapter
 * displays. Loading more works by raising limit by 10 and refetching page 1 with the larger limit,
 * so each response holds the whole list so far. The loading and previousItemCount fields are
 * shared by the scroll listener and the callback so that only one scroll-triggered fetch runs
 * until the item count changes or a request fails.
 */
package com.raltetix.mlive.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONListResponse;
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

public class NearbyUserActivity extends AppCompatActivity{
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loading_icon)
    ImageView progressBar;

    /**
     * Set when a scroll-triggered fetch starts; cleared by the scroll listener once the item count
     * differs from previousItemCount, or by the callback on a non-200 response or a network
     * failure.
     */
    private boolean loading;
    /**
     * Item count recorded when the last load-more started; a different count on a later scroll
     * shows that the earlier fetch has been applied. Reset to 0 on pull-to-refresh.
     */
    private int previousItemCount;

    /**
     * Number of users requested per fetch; it only grows, from 10 to 20, 30 and so on, as the user
     * reaches the end, and pull-to-refresh reuses the current value.
     */
    public int limit = 10;
    private int offset = 0;

    /**
     * Shared with the adapter by reference, so the callback changes it in place and then notifies
     * the adapter rather than replacing the list.
     */
    private List<Success> userData = new ArrayList<>();
    NearbyUserDataMoreAdapter nearbyUserDataMoreAdapter;
    LinearLayoutManager linearLayoutManager;
    DividerItemDecoration mDividerItemDecoration;
    private String strLatitude, strLongitude;
    Bundle dataIntent;

    public String getStrLatitude() {
        return strLatitude;
    }

    public String getStrLongitude() {
        return strLongitude;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_user);
        ButterKnife.bind(this);

        toolbarNextIcon.setVisibility(View.GONE);
        toolbarMiddleText.setText("Nearby");
        Glide.with(this).load(R.drawable.refresh_jump).into(progressBar);

        dataIntent = getIntent().getExtras();
        // Both coordinates are null when the intent has no extras or lacks the "lat" and "lon"
        // keys; they go to the request unchanged.
        strLatitude = dataIntent != null ? dataIntent.getString("lat") : null;
        strLongitude = dataIntent != null ? dataIntent.getString("lon") : null;

        // The first fetch is started before the adapter is attached; this works because the
        // Retrofit callback is delivered later on the main thread, after onCreate returns.
        if (Data.isNetworkAvailabe(this)) {
            progressBar.setVisibility(View.VISIBLE);
            getDataNearbyUser(limit, strLatitude, strLongitude);
        } else {
            // When offline at launch no fetch is made, and the list stays empty until a
            // pull-to-refresh triggers one.
            Data.dialogErrorHandler(this, getResources().getString(R.string.alert), getResources().getString(R.string.no_internet_connection));
        }

        linearLayoutManager = new LinearLayoutManager(this);
        mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());

        nearbyUserDataMoreAdapter = new NearbyUserDataMoreAdapter(userData,this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        recyclerView.setAdapter(nearbyUserDataMoreAdapter);

        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.TRANSPARENT);
        // Swap the refresh spinner's image for the animated loading drawable via its private view
        try {
            // If the layout has no private field with this name, or access is refused, the
            // exception is only logged and the default spinner image remains.
            Field mCircleView = swipeRefreshLayout.getClass().getDeclaredField("mCircleView");
            mCircleView.setAccessible(true);
            ImageView progress = (ImageView) mCircleView.get(swipeRefreshLayout);
            progress.setBackground(ContextCompat.getDrawable(this, R.drawable.transparent_background));
            Glide.with(this).load(R.drawable.refresh_jump).into(progress);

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
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // A negative top on the first child means the list is scrolled away from the top,
                // so refresh is disabled and a pull gesture scrolls the list instead; an empty
                // list counts as being at the top.
                int topRowVerticalPosition = (rv == null || rv.getChildCount() == 0) ? 0 : rv.getChildAt(0).getTop();
                NearbyUserActivity.this.swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);

                // Load more when scrolled down to the last item
                if (dy > 0) {
                    int itemCount = linearLayoutManager.getItemCount();
                    // A changed count means the previous load-more response has been applied, so
                    // another may start; for example, previousItemCount 10 and itemCount 20 clears
                    // loading.
                    if (itemCount != previousItemCount) {
                        loading = false;
                    }
                    if (!loading) {
                        int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        // Fires when the last fully visible row is the final item; with 10 items
                        // that is position 9 or later.
                        if (lastVisibleItemPosition >= (itemCount - 1)) {
                            previousItemCount = itemCount;
                            loading = true;
                            progressBar.setVisibility(View.VISIBLE);
                            // The request still asks for page 1, so raising limit from 10 to 20
                            // refetches the first 10 users plus the next 10, and the callback
                            // replaces the list as a whole.
                            limit = limit + 10;
                            getDataNearbyUser(limit, strLatitude, strLongitude);
                            Log.e("moreSize", String.valueOf(userData.size()));
                            // After the splash_time delay the loader is hidden and the adapter
                            // notified, whether or not the response has arrived by then.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.INVISIBLE);
                                    nearbyUserDataMoreAdapter.notifyDataSetChanged();
                                }
                            }, getResources().getInteger(R.integer.splash_time));

                        }
                    }
                }
            }

        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorDarkerGreen, R.color.colorLighterGreen, R.color.colorDarkerGreen);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With previousItemCount at 0, the next downward scroll sees a changed count and
                // clears loading, so load-more works again after a refresh.
                previousItemCount = 0;
                offset = 0;
                getDataNearbyUser(limit, strLatitude, strLongitude);
                // Each refresh adds a listener that stops the spinner on the next layout pass and
                // then removes itself.
                recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        swipeRefreshLayout.setRefreshing(false);
                        view.removeOnLayoutChangeListener(this);
                    }
                });
            }
        });
    }

    @OnClick(R.id.toolbarBackIcon)
    public void onBackClicked() {
        finish();
    }

    public void getDataNearbyUser(int limit, String strLatitude, String strLongitude) {
        // The token is read from the "User" preferences under "authorization"; if it was never
        // stored, the key is null and is sent as is.
        SharedPreferences preferencesTokenSharedPref = getSharedPreferences("User", Context.MODE_PRIVATE);
        final String key = preferencesTokenSharedPref.getString("authorization", null);
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // The page is fixed at 1; only limit controls how many users come back.
        Call<JSONListResponse> call = service.getDataNearbyUserWithLatLon(key, 1, limit, strLatitude, strLongitude);

        call.enqueue(new Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                Log.e("TAG", "onResponse: data nearby "+response.code());
                // Both indicators are stopped for every HTTP status before the code is checked.
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // Only a 200 replaces the data, using clear and add to keep the instance the
                // adapter holds. It does not clear loading itself; the scroll listener's
                // item-count check does that.
                if (response.code()==200) {
                    userData.clear();
                    for (int i = 0; i < response.body().getSuccess().size(); i++) {
                        userData.add(response.body().getSuccess().get(i));
                    }
                    nearbyUserDataMoreAdapter.notifyDataSetChanged();
                    int getSize = userData.size();
                    // The loader is hidden for every response, this one included.
                    progressBar.setVisibility(View.GONE);

                }else if (response.code()==401){
                    // Clearing loading lets the next downward scroll to the end retry the fetch.
                    loading = false;
                    Data.dialogErrorHandler(NearbyUserActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                }else {
                    loading = false;
                    try{
                        // The error body is expected to be JSON with a "message" field; a missing
                        // body, an unreadable stream or bad JSON falls into the catch, and only
                        // the exception message is logged.
                        JSONObject object = new JSONObject(response.errorBody().string());
                        Log.e("Response", object.getString("message"));
                    }catch (Exception e){
                        Log.e("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                // A network failure also clears loading and stops both indicators, so the user can
                // retry by scrolling or pulling.
                loading = false;
                Log.e("TAG", "onFailure: message " + t.getMessage());
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });
    }



}
