/*
 * Shows the list of accounts that a given profile follows, in a swipe-refreshable RecyclerView
 * loaded from the network through Retrofit. onCreate binds the views and reads the stored token
 * and user id. It takes the profile id from the "search_id" extra, or falls back to the signed-in
 * user, then builds the list with its scroll and refresh listeners. onStart styles the toolbar and
 * fonts and, when a network is available, fetches the first 20 entries. Scrolling to the bottom
 * and pulling to refresh both call getFollowingData, whose callback clears and refills the shared
 * userData list and notifies AdapterFollow.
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
import retrofit2.Response;

public class FollowingActivity extends AppCompatActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.loading_icon)
    ImageView progressBar;
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    private SharePreferenceUtil share;
    private String language;
    private AdapterFollow adapterFollower;
    /**
     * Handed to AdapterFollow when it is built; fetch callbacks clear and refill this same
     * instance before notifying the adapter, so it should not be reassigned.
     */
    private List<FollowModel> userData = new ArrayList<>();
    /**
     * Only ever set to 1 here; more rows are loaded by growing limit, so each request fetches the
     * list again from the start.
     */
    private int page = 1;
    /**
     * Starts at 20 and grows by 20 on each bottom-of-list load (20, 40, 60, ...); refresh and
     * onStart set it back to 20.
     */
    private int limit = 20;
    /**
     * Item count at the last load-more trigger; when the count changes, the loading flag is
     * cleared so the next bottom scroll can load again.
     */
    private int previousItemCount = 0;
    private static final String TAG = "FollowingActivity";
    private SharedPreferences prefs;
    private ServiceApi serviceApi;
    /**
     * Read once from the "User" preferences and null when absent; authorization is passed as the
     * first argument of every list request.
     */
    private String authorization, u_token, u_id;
    /**
     * Kept as a String and parsed with Integer.parseInt on each request, so a null or non-numeric
     * value throws NumberFormatException at that point.
     */
    private String searchId;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Stops one bottom position from firing several load-more requests.
     */
    private boolean loading = false;
    private LanUtility utility;
    private DividerItemDecoration mDividerItemDecoration;


    @OnClick(R.id.toolbarBackIcon)
    public void onBackEvent(){
        finish();
    }

    public int getSearchId() {
        return Integer.parseInt(searchId);
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.bind(this);
        // Preferences must be read first: the fallback below uses u_id, and later requests use
        // authorization.
        initializeLanguagePrefs();
        initializeUserPrefs();
        // Any extras at all select this path; if extras exist without "search_id", searchId
        // becomes null instead of falling back to u_id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            searchId = getIntent().getStringExtra("search_id");
        } else {
            searchId = u_id;
        }
        // The list listeners are wired only after searchId is set, because they parse it when they
        // fire.
        initializeRetrofitService();
        initializeRecyclerView();
        initializeCustomSwipeRefreshImage();
    }

    // Replaces the refresh spinner of SwipeRefreshLayout with an animated image via its private circle view.
    private void initializeCustomSwipeRefreshImage() {
        try {
            // Looks up a private field by name; if it is not found, the exception is caught and
            // the default spinner stays.
            Field f = swipeRefreshLayout.getClass().getDeclaredField("mCircleView");
            f.setAccessible(true);
            ImageView img = (ImageView) f.get(swipeRefreshLayout);
            // Clears the circle's own background so only the animated image is visible.
            img.setBackground(ContextCompat.getDrawable(this, R.drawable.transparent_background));
            Glide.with(this)
                    .load(R.drawable.refresh_jump)
                    .into(img);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the list and wires both infinite scroll and pull-to-refresh; both paths request page
     * 1 with a limit instead of asking for a following page.
     */
    private void initializeRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this);


        mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        adapterFollower = new AdapterFollow(FollowingActivity.this, userData, "following");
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
                                             public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {

                                                 // Top of the first attached child. A negative value
                                                 // means the list is scrolled down, so
                                                 // pull-to-refresh is disabled and a downward drag
                                                 // scrolls the list instead.
                                                 int topRowVerticalPosition =
                                                         (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                                                 swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);


                                                 // Only downward scrolls (positive dy) can trigger a
                                                 // load.
                                                 if (dy > 0) {
                                                     int currentItemCount = linearLayoutManager.getItemCount();

                                                     // A changed count means new rows arrived, so loading
                                                     // is allowed again; if a load adds no rows, the flag
                                                     // stays set until the count differs.
                                                     if (currentItemCount != previousItemCount) {
                                                         loading = false;
                                                     }

                                                     // Example: with 20 items, reaching position 19 sets
                                                     // previousItemCount to 20 and limit to 40, then
                                                     // requests page 1 with limit 40.
                                                     if (!loading && (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= currentItemCount - 1)) {
                                                         previousItemCount = currentItemCount;

                                                         loading = true;
                                                         progressBar.setVisibility(View.VISIBLE);
                                                         limit = limit + 20;
                                                         getFollowingData(Integer.parseInt(searchId), page, limit);
                                                         // Hides the loading image the next time the list's
                                                         // layout changes.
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
        );

        // Resets to the first 20 entries; setting previousItemCount to 0 lets the next bottom
        // scroll trigger again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                previousItemCount = 0;
                page = 1;
                limit = 20;
                getFollowingData(Integer.parseInt(searchId), page, limit);
                // The refresh indicator is stopped on the list's next layout change, not in the
                // response callback.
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
     * Stores a ServiceApi from RetrofitServiceGenerator, while each fetch builds its own
     * ServiceApi from RetrofitServiceGeneratorNewApi.
     */
    private void initializeRetrofitService() {

        serviceApi = RetrofitServiceGenerator.createService(ServiceApi.class);

    }

    private void initializeUserPrefs() {
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        u_token = prefs.getString("u_token", null);
        u_id = prefs.getString("u_id", null);
        authorization = prefs.getString("authorization", null);
    }

    /**
     * onStart calls equalsIgnoreCase on language, so a null from getLanguageSet would throw there.
     */
    private void initializeLanguagePrefs() {
        share = new SharePreferenceUtil(getApplicationContext());
        language = share.getLanguageSet();
        utility = new LanUtility();
    }

    /**
     * Runs on every return to the activity, so the list is fetched again with limit 20, dropping
     * any extra rows loaded by scrolling.
     */
    @Override
    protected void onStart() {
        super.onStart();
        toolbarNextIcon.setVisibility(View.GONE);
        Glide.with(this)
                .load(R.drawable.refresh_jump)
                .into(progressBar);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.TRANSPARENT);
        // The comparison ignores case, so any casing of "Myanmar" switches the fonts under
        // mainLayout.
        if (language.equalsIgnoreCase("Myanmar")) {
            utility.myanmar_FontChange(mainLayout, FollowingActivity.this);
        }
        // Picks the Unicode or the non-Unicode title resource, depending on the Myanmar text
        // encoding MDetect detects on the device.
        if (MDetect.INSTANCE.isUnicode()) {
            toolbarMiddleText.setText(getResources().getString(R.string.following_un));
        } else {
            toolbarMiddleText.setText(getString(R.string.following));
        }


        // Without a network, the loading image is hidden and an alert is shown; no request is made
        // and the list keeps its current rows.
        if (Data.isNetworkAvailabe(FollowingActivity.this)) {
            progressBar.setVisibility(View.VISIBLE);
            page = 1;
            limit = 20;
            getFollowingData(Integer.parseInt(searchId), page, limit);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            Data.dialogErrorHandler(FollowingActivity.this, getResources().getString(R.string.alert),
                    getString(R.string.no_internet_connection));
        }
    }
    /**
     * Enqueues an asynchronous request for the first limit entries followed by profile searchID;
     * the callback replaces userData with the result.
     */
    public void getFollowingData(int searchID, int page, int limit) {

        ServiceApi endPoint = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<FollowList> followingList = endPoint.getFollowingListForOther(authorization, searchID, page, limit);
        followingList.enqueue(new retrofit2.Callback<FollowList>() {
            @Override
            public void onResponse(Call<FollowList> call, Response<FollowList> response) {
                Log.e(TAG, "onResponse: original " + String.valueOf(response.body()));
                Log.e(TAG, "onResponse: code " + response.code());
                // Only a 200 whose message equals this exact server text is treated as data; any
                // other 200 is just logged and the loading image is left as is.
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: success " + response.body().getMessage());
                    if (response.body().getMessage().equals("Following list another profile.")) {
                        // Clearing and then adding everything fits the limit-based loading, where
                        // each response holds every entry from the start.
                        userData.clear();
                        userData.addAll(response.body().getSuccess());
                        adapterFollower.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        loading = false;
                        Log.e(TAG, "onResponse: " + response);
                    }
                } else if (response.code() == 401) {
                    loading = false;
                    Data.dialogErrorHandler(FollowingActivity.this, FollowingActivity.this.getResources().getString(R.string.alert), FollowingActivity.this.getResources().getString(R.string.sessionExp));
                } else {
                    loading = false;
                    // Other codes try to log the "message" field of the JSON error body; any read
                    // or parse failure is only logged.
                    try {
                        JSONObject responseObject = new JSONObject(response.errorBody().string());
                        Log.i("Response", responseObject.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowList> call, Throwable t) {
                // Network failures hide the loading image and the refresh indicator, let the next
                // scroll load again and show an alert.
                Log.e(TAG, "onFailure: " + t.getMessage());
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                loading = false;
                Data.dialogErrorHandler(FollowingActivity.this, getResources().getString(R.string.alert),
                        getString(R.string.no_internet_connection));
            }
        });
    }

    /**
     * Overload without limit that calls getFollowingList and accepts only the message "Following
     * list."; otherwise it handles responses like the public overload.
     */
    private void getFollowingData(int searchID, int page) {

        ServiceApi endPoint = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<FollowList> followingList = endPoint.getFollowingList(authorization, searchID, page);
        followingList.enqueue(new retrofit2.Callback<FollowList>() {
            @Override
            public void onResponse(Call<FollowList> call, Response<FollowList> response) {
                Log.e(TAG, "onResponse: original " + String.valueOf(response.body()));
                Log.e(TAG, "onResponse: code " + response.code());
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: success " + response.body().getMessage());
                    if (response.body().getMessage().equals("Following list.")) {
                        userData.clear();
                        userData.addAll(response.body().getSuccess());
                        adapterFollower.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        Log.e(TAG, "onResponse: " + response);
                    }
                } else if (response.code() == 401) {
                    Data.dialogErrorHandler(FollowingActivity.this, FollowingActivity.this.getResources().getString(R.string.alert), FollowingActivity.this.getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        JSONObject responseObject = new JSONObject(response.errorBody().string());
                        Log.i("Response", responseObject.getString("message"));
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
     * Shows a session-expired alert whose OK button dismisses it and starts SelectLoginActivity in
     * a new task. In the Unicode branch, the resource text is converted with Rabbit.zg2uni before
     * display.
     */
    public void callSessionExpDialog() {

        try {
            if (MDetect.INSTANCE.isUnicode()) {
                final AlertDialog third = new AlertDialog.Builder(FollowingActivity.this, R.style.InvitationDialog)
                        .setPositiveButton(Rabbit.zg2uni(FollowingActivity.this.getResources().getString(R.string.invitation_ok)), null)
                        .create();


                third.setTitle(Rabbit.zg2uni(FollowingActivity.this.getResources().getString(R.string.alert)));
                third.setMessage(Rabbit.zg2uni(FollowingActivity.this.getResources().getString(R.string.sessionExp)));
                // getButton returns the button only after the dialog is shown, so the listener
                // that opens login is attached in onShow, replacing the button's default handler.
                third.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dalog) {

                        third.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                third.dismiss();

                                Intent intent = new Intent(FollowingActivity.this, SelectLoginActivity.class);
                                // CLEAR_TASK with NEW_TASK finishes every activity in the current
                                // task, so Back cannot return here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            }
                        });
                    }
                });
                third.show();

            } else {
                // Same dialog without conversion: resource ids and strings are used as they are.
                final AlertDialog third = new AlertDialog.Builder(FollowingActivity.this, R.style.InvitationDialog)
                        .setPositiveButton(R.string.invitation_ok, null)
                        .create();

                third.setTitle(R.string.alert);
                third.setMessage(getResources().getString(R.string.sessionExp));


                third.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dalog) {

                        third.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                third.dismiss();

                                Intent intent = new Intent(FollowingActivity.this, SelectLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                    }
                });
                third.show();

            }
        } catch (Exception other) {
            // Any failure while building or showing either dialog is printed and swallowed.
            other.printStackTrace();
        }

    }
}
