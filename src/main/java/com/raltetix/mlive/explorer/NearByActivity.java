/*
 * Shows a vertical list of top-followed users fetched from the server, with pull-to-refresh and
 * load-more on scroll. getDataTopFollower requests page 1 with a size of limit, and on a
 * successful reply it replaces userData, the list given to AdapterNearby, then notifies the
 * adapter. Scrolling to the last row raises limit by 10 and fetches again, while the loading and
 * previousItemCount fields keep one scroll from firing several requests. A local SQLite table
 * named nearby is emptied on create, refresh and destroy, and helpers write NearByModel rows to it
 * and read them back. onStart and onStop log how many seconds the screen was visible.
 */
package com.raltetix.mlive.explorer;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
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
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONListResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.Database;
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

public class NearByActivity extends AppCompatActivity {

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
    @BindView(R.id.txt_no_live)
    TextView txtNoLive;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    Context context;
    public static String TAG = "NearByActivity";
    LinearLayoutManager linearLayoutManager;
    /**
     * Entry count asked of the server; it starts at 10 and grows by 10 each time the list is
     * scrolled to its end, and the whole list up to that size is fetched again each time.
     */
    public int limit = 10;
    private int offset = 0;
    private int numOfColumns = 2;
    /**
     * Item count at the last load-more trigger; the scroll listener compares it with the current
     * count to learn whether new rows have arrived since then.
     */
    private int previousItemCount;
    DividerItemDecoration mDividerItemDecoration;
    private AdapterNearby adapterNearbyDetail;
    /**
     * True while a load-more is pending, so repeated scroll events at the bottom do not send more
     * requests until the item count changes.
     */
    private boolean loading;
    private GridLayoutManager gridLayoutManager;
    /**
     * Holds the rows on screen; it is passed to AdapterNearby, and after every clear or addAll the
     * adapter is notified so the list redraws.
     */
    private List<Success> userData = new ArrayList<>();
    SQLiteDatabase database;
    /**
     * Set in onStart and onStop; their difference gives the visible time logged in onStop.
     */
    long startTime;
    long endTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        ButterKnife.bind(this);
        // Glide plays the refresh_jump drawable in the loading image, which is shown while
        // requests run.
        Glide.with(this).load(R.drawable.refresh_jump).into(progressBar);
        // The database handle is needed before clearNearByData below, which empties the nearby
        // table so any cached rows start fresh on each launch.
        database = new Database(getApplicationContext()).getDataBase();
        clearNearByData();

        String language = new SharePreferenceUtil(getApplicationContext()).getLanguageSet();
        new LanUtility();
        language.equalsIgnoreCase("Myanmar");

        // MDetect reports whether the device renders Myanmar text as Unicode, and this picks the
        // matching title string resource.
        if (MDetect.INSTANCE.isUnicode()) {
            toolbarMiddleText.setText(getResources().getString(R.string.nearby_un));
        } else {
            toolbarMiddleText.setText(R.string.nearby);
        }
        toolbarNextIcon.setVisibility(View.GONE);

        // Without a network no request is sent and only the error dialog appears, so the list
        // stays empty until a pull-to-refresh.
        if (Data.isNetworkAvailabe(this)) {
            progressBar.setVisibility(View.VISIBLE);
            // The response handler notifies adapterNearbyDetail, which is assigned further down in
            // this method, so that assignment must stay in onCreate.
            getDataTopFollower(limit);
        } else {//show error dialog
            Data.dialogErrorHandler(this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
        }

        linearLayoutManager = new LinearLayoutManager(this);
        // The divider takes its orientation from the layout manager, so dividers run between
        // vertically stacked rows.
        mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        adapterNearbyDetail = new AdapterNearby(userData, this);
        // Row changes do not resize the RecyclerView itself, which lets it skip a full relayout
        // when the adapter is notified.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        recyclerView.setAdapter(adapterNearbyDetail);

        //CHANGE PROGRESS BACKGROUND
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.TRANSPARENT);

        // Replace the refresh spinner with the animated loading image
        try {
            // mCircleView is an internal field of SwipeRefreshLayout, reached by reflection; if it
            // is absent, the exceptions below are caught and the default spinner remains. Its
            // background is replaced so the circle no longer shows behind the animated image.
            Field f = swipeRefreshLayout.getClass().getDeclaredField("mCircleView");
            f.setAccessible(true);
            ImageView img = (ImageView) f.get(swipeRefreshLayout);
            img.setBackground(ContextCompat.getDrawable(this, R.drawable.transparent_background));
            Glide.with(this).load(R.drawable.refresh_jump).into(img);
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
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Top edge of the first attached child, or 0 when there are no children. A value
                // of -40, for example, means the list is scrolled partway, so pull-to-refresh is
                // turned off and a downward drag scrolls the list instead of refreshing.
                int topRowVerticalPosition = (recyclerView == null ||
                        recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);

                if (dy > 0) //check for scroll down
                {

                    // Scroll-down handling only; upward scrolls never trigger a load.
                    int totalItemCount = linearLayoutManager.getItemCount();

                    // A changed count means the last load delivered rows, so a new trigger is
                    // allowed again.
                    if (totalItemCount != previousItemCount) {
                        loading = false;
                    }

                    int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // Fires once the last fully visible position reaches the final row. With 10
                    // rows, position 9 triggers; previousItemCount becomes 10 and loading stays
                    // true until a reply changes the count or fails.
                    if (!loading && (lastVisibleItem >= totalItemCount - 1)) {
                        previousItemCount = totalItemCount;
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                        // The server is asked again from page 1 with a larger size, so with limit
                        // 10 the next request asks for 20 rows and the reply replaces the whole
                        // list.
                        limit += 10;
                        getDataTopFollower(limit);
                        Log.e("moreSize",String.valueOf(userData.size()));
                        // After the splash_time delay the loading image is hidden and the adapter
                        // notified, whether or not the reply has arrived.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.INVISIBLE);
                                adapterNearbyDetail.notifyDataSetChanged();

                            }
                        }, getResources().getInteger(R.integer.splash_time));

                    }

                }

            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorDarkerGreen, R.color.colorLighterGreen, R.color.colorDarkerGreen);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets the scroll counters and empties the table, but it keeps
                // limit, so after two load-mores it refetches 30 rows.
                previousItemCount = 0;
                offset = 0;
                clearNearByData();

                getDataTopFollower(limit);

                // The spinner stops at the list's next layout change, which follows the adapter
                // notification after a reply. A fresh listener is added on each refresh.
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
     * Fetches the first limit top-follower entries and, only on a 200 reply with the expected
     * message, replaces userData with them.
     */
    public void getDataTopFollower(int limit) {
        SharedPreferences sharedPreferences = getSharedPreferences("User", MODE_PRIVATE);
        // Read from the "User" preferences; if nothing is stored, null is passed to the request as
        // the authorization.
        final String authorization = sharedPreferences.getString("authorization", null);

        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // The page argument is always 1, so paging is done only by growing limit.
        Call<JSONListResponse> call = service.getTopFollower(authorization, 1, limit);
        call.enqueue(new Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                if (response.body() != null) {
                    Log.e(TAG, "onResponse: explorer top follower " + response.body().getMessage());
                }

                // A 200 reply counts as success only when the message equals that exact text; any
                // other message leaves the list unchanged and the loading image visible.
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Top follower list.")) {
                        // The list is cleared before adding, because every reply holds the whole
                        // list up to limit rather than the next slice.
                        userData.clear();
                        userData.addAll(response.body().getSuccess());
                        adapterNearbyDetail.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        loading = false;
                    }
                } else if (response.code() == 401) {
                    loading = false;
                    // A 401 reply shows the session-expired text through the shared error dialog
                    // helper.
                    Data.dialogErrorHandler(NearByActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    loading = false;
                    try {
                        // Other codes are handled by reading the JSON error body and logging its
                        // "message" field; a body that cannot be read or parsed is caught and its
                        // exception message logged instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                loading = false;
                // Failures are only logged, so any loading image already visible stays until
                // something else hides it.
                Log.e(TAG, "onFailure: message " + t.getMessage());
                Log.e(TAG, "onFailure: call " + call.toString());
                Log.e(TAG, "onFailure: stacktrace " + t.getStackTrace());
                Log.e(TAG, "onFailure: localizedMessage " + t.getLocalizedMessage());
                Log.e(TAG, "onFailure: cause " + t.getCause());
            }
        });
    }

    /**
     * Writes each model as one row of the nearby table inside a single transaction, so all rows
     * are committed together at endTransaction.
     */
    public void saveNearByData(ArrayList<NearByModel> localSize) {
        Log.e(TAG, "localSize : " + localSize.size());
        database.beginTransaction();
        for (NearByModel model : localSize) {
            ContentValues values = new ContentValues();
            values.put("id", model.getId());
            values.put("first_name", model.getUFirstName());
            values.put("last_name", model.getULastName());
            values.put("follower_count", model.getUFollowerCount());
            values.put("profile_pic", model.getUProfilePic());
            values.put("live", model.getLive());
            values.put("nick_name", model.getUNickName());
            database.insert("nearby", null, values);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Reads up to 6 rows of the nearby table, skipping offset rows; offset 12 returns the 13th to
     * 18th rows, and an offset past the end returns an empty list.
     */
    private ArrayList<NearByModel> getNearByFromDatabase(int offset) {
        ArrayList<NearByModel> nearByList;
        database.beginTransaction();
        String ifOffset = "SELECT * FROM nearby LIMIT '6' OFFSET '" + offset + "'";
        Cursor cursor = database.rawQuery(ifOffset, null);
        nearByList = new ArrayList<>();
        while (cursor.moveToNext()) {
            NearByModel nearByModel = new NearByModel();
            // Columns are found by name, matching the keys written in saveNearByData.
            nearByModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
            nearByModel.setUFirstName(cursor.getString(cursor.getColumnIndex("first_name")));
            nearByModel.setULastName(cursor.getString(cursor.getColumnIndex("last_name")));
            nearByModel.setUFollowerCount(cursor.getInt(cursor.getColumnIndex("follower_count")));
            nearByModel.setUProfilePic(cursor.getString(cursor.getColumnIndex("profile_pic")));
            nearByModel.setLive(cursor.getInt(cursor.getColumnIndex("live")));
            nearByModel.setUNickName(cursor.getString(cursor.getColumnIndex("nick_name")));
            nearByList.add(nearByModel);
        }
        cursor.close();
        database.setTransactionSuccessful();
        database.endTransaction();
        return nearByList;
    }

    /**
     * Shows an alert with the given message and an OK button; on Unicode devices the title, button
     * and message pass through Rabbit.zg2uni first.
     */
    private void callUploadDialog(String msg) {
        try {
            if (MDetect.INSTANCE.isUnicode()) {
                final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.InvitationDialog)
                        .setPositiveButton(Rabbit.zg2uni(getResources().getString(R.string.invitation_ok)), null)
                        .create();
                alertDialog.setTitle(Rabbit.zg2uni(getResources().getString(R.string.alert)));
                alertDialog.setMessage(Rabbit.zg2uni(msg));

                // The OK listener is set once the dialog is shown, since getButton returns the
                // button only after that; it replaces the dialog's built-in click handling with an
                // explicit dismiss.
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        Button button = (alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {


                                alertDialog.dismiss();


                            }
                        });
                    }
                });

                alertDialog.show();
            } else {
                final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.InvitationDialog)
                        .setPositiveButton(R.string.invitation_ok, null)
                        .create();
                alertDialog.setTitle(R.string.alert);
                alertDialog.setMessage(msg);

                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        Button button = (alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {


                                alertDialog.dismiss();


                            }
                        });
                    }
                });

                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the nearby table in one transaction; it runs at create, on pull-to-refresh and at
     * destroy.
     */
    private void clearNearByData() {
        database.beginTransaction();
        database.delete("nearby", null, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    @OnClick(R.id.toolbarBackIcon)
    public void onBackEvent(ImageView imageView) {
        finish();
    }

    /**
     * Resets the paging counters and empties both the table and userData, so nothing cached
     * outlives this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        offset = 0;
        previousItemCount = 0;
        clearNearByData();
        userData.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        // Integer division drops the fraction: 65,400 ms elapsed logs "65".
        long seconds = (diff / 1000);
        String duration = String.valueOf(seconds);
        Log.e(TAG, "DURATION : " + duration);


        SharedPreferences sharedPreferences = getSharedPreferences("User", MODE_PRIVATE);
        String u_id = sharedPreferences.getString("u_id", null);
        String u_token = sharedPreferences.getString("u_token", null);
    }

    /**
     * Shows the session-expired alert; its OK button dismisses it and sends the user to
     * SelectLoginActivity.
     */
    public void callSessionExpDialog(final Context context) {
        try {
            if (MDetect.INSTANCE.isUnicode()) {
                final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.InvitationDialog)
                        .setPositiveButton(Rabbit.zg2uni(getResources().getString(R.string.invitation_ok)), null)
                        .create();
                alertDialog.setTitle(Rabbit.zg2uni(getResources().getString(R.string.alert)));
                alertDialog.setMessage(Rabbit.zg2uni(getResources().getString(R.string.sessionExp)));

                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        Button button = (alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {

                                alertDialog.dismiss();
                                Intent intent = new Intent(NearByActivity.this, SelectLoginActivity.class);
                                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from
                                // the login screen cannot return here; finish then closes this
                                // activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                });

                alertDialog.show();


            } else {
                final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.InvitationDialog)
                        .setPositiveButton(R.string.invitation_ok, null)
                        .create();
                alertDialog.setTitle(R.string.alert);
                alertDialog.setMessage(getResources().getString(R.string.sessionExp));

                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        Button button = (alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {

                                alertDialog.dismiss();
                                Intent intent = new Intent(NearByActivity.this, SelectLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                });

                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
