/*
 * Shows a two-column grid of official broadcasts fetched from the server, with pull-to-refresh and
 * reloading when the list is scrolled to its end. onCreate binds the views, opens the local
 * database, reads the stored authorization token and calls getOfficialData, whose Retrofit
 * callback refills the shared userData list that OfficialAdapter renders. The scroll and refresh
 * listeners both call getOfficialData again with a changed limit, coordinated through the loading
 * flag and previousItemCount. A local "official" table can be written, read in pages of six, and
 * is emptied in onDestroy. Toolbar, empty-list and dialog texts pick Unicode or non-Unicode
 * resources according to MDetect.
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
import android.support.v7.widget.GridLayoutManager;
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

import retrofit2.Call;
import retrofit2.Response;

public class OfficialActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.txt_no_live)
    TextView txtNoLive;
    @BindView(R.id.loading_icon)
    ImageView progressBar;


    public static final String TAG = "OfficialActivity";
    protected Context context;
    SharedPreferences prefs;
    SQLiteDatabase database;
    /**
     * startTime is set in onStart and endTime in onStop, so their difference is the time the
     * screen was last started.
     */
    long startTime;
    long endTime;
    private OfficialAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private int numOfColumns = 2;
    /**
     * Adapter item count recorded when a load-more was last triggered; the scroll listener
     * compares against it to tell whether that load has changed the list yet.
     */
    private int previousItemCount;
    /**
     * Set when a load-more fires and cleared once the item count differs from previousItemCount,
     * so one scroll to the end sends only one request.
     */
    private boolean loading;

    /**
     * Reset to 0 on refresh and in onDestroy.
     */
    private int offset = 0;
    /**
     * Handed to OfficialAdapter at construction; getOfficialData clears and refills this same list
     * in place and then notifies the adapter.
     */
    private List<Success> userData = new ArrayList<>();
    /**
     * page stays 1 throughout; only limit changes: 50 at start, +10 per load-more (50 → 60 → 70),
     * and 10 after a pull-to-refresh.
     */
    private int page = 1;
    private int limit = 50;
    String authorization;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official);
        // Must run before any @BindView field is touched; until then every bound view is null.
        ButterKnife.bind(this);

        Glide.with(this)
                 .load(R.drawable.refresh_jump)
                 .into(progressBar);

        Database db = new Database(getApplicationContext());
        database = db.getDataBase();

        prefs = getSharedPreferences("User", MODE_PRIVATE);
        // Null when no token has been stored; it is passed to the request unchanged.
        authorization = prefs.getString("authorization",null);
        // Without a connection no request is sent; the loading icon is hidden and an error dialog
        // is shown instead.
        if (Data.isNetworkAvailabe(OfficialActivity.this)) {
            progressBar.setVisibility(View.VISIBLE);
            getOfficialData(page, limit);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            Data.dialogErrorHandler(OfficialActivity.this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
        }



        String pref = new SharePreferenceUtil(getApplicationContext()).getLanguageSet();
        new LanUtility();
        pref.equalsIgnoreCase("Myanmar");
        //Toolbar text set according to font encoding
        if (MDetect.INSTANCE.isUnicode()) {
            toolbarMiddleText.setText(getResources().getString(R.string.official_un));
        }else {
            toolbarMiddleText.setText(R.string.official);
        }

        // Only the back icon is active; its clicks reach onClick below and onBackEvent through the
        // ButterKnife binding.
        toolbarNextIcon.setVisibility(View.GONE);
        toolbarBackIcon.setOnClickListener(this);

        gridLayoutManager = new GridLayoutManager(this, numOfColumns);
        adapter = new OfficialAdapter(this, userData);
        // The grid size does not depend on item content, so the RecyclerView can skip relayout of
        // itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.TRANSPARENT);

        // Replace the refresh spinner with the animated loading icon
        try {
            // Reads SwipeRefreshLayout's private "mCircleView" field by reflection; if the field
            // is missing or inaccessible the exception is only printed and the default spinner
            // stays.
            Field mProgress = swipeRefreshLayout.getClass().getDeclaredField("mCircleView");
            mProgress.setAccessible(true);
            ImageView pBar = (ImageView) mProgress.get(swipeRefreshLayout);
            pBar.setBackground(ContextCompat.getDrawable(OfficialActivity.this, R.drawable.transparent_background));
            Glide.with(this)
                    .load(R.drawable.refresh_jump)
                    .into(pBar);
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

            @Override // checking visible item until the last item is visible and start loading more data if it is not loading.
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                //Refresh layout setup according to recyclerview scolling state.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Pull-to-refresh is allowed only while the first attached child's top is at or
                // below the list's top edge, so a downward swipe in mid-list scrolls instead of
                // refreshing.
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);


                // Only downward scrolls (dy > 0) can trigger loading more.
                if (dy > 0) {
                    // getItemCount returns the total number of adapter items, not the number on
                    // screen.
                    int visibleItemCount = gridLayoutManager.getItemCount();
                    // A changed count means the previous request has filled the list, so another
                    // load may start.
                    if (visibleItemCount != previousItemCount) {
                        loading = false;
                    }

                    // Fires when the last fully visible position reaches the final index, e.g.
                    // with 50 items once position 49 is fully shown.
                    if (!loading && (gridLayoutManager.findLastCompletelyVisibleItemPosition()
                            >= visibleItemCount - 1)) {
                        previousItemCount = visibleItemCount;
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                        // page is not advanced; the next request asks for page 1 with ten more
                        // rows, and its response replaces the whole list.
                        limit += 10;
                        getOfficialData(page, limit);
                        Log.e("OfficialActivity", "load more size :" + String.valueOf(userData.size()));
                        // After splash_time milliseconds the icon is hidden and the adapter
                        // notified, whether or not the response has arrived.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.INVISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                        }, getResources().getInteger(R.integer.splash_time));


                    }
                }
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorDarkerGreen,
                R.color.colorLighterGreen, R.color.colorDarkerGreen);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting previousItemCount and limit means a refresh requests page 1 with only
                // 10 rows, replacing whatever the list held.
                previousItemCount = 0;
                offset = 0;
                limit = 10;
                getOfficialData(page,limit);
                // Stops the refresh spinner at the recycler's next layout pass; the listener then
                // removes itself, so later layouts do not call it again.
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
     * Sends one asynchronous request per call; the callbacks run on the main thread, so they can
     * touch views directly.
     */
    private void getOfficialData(int page,int limit) {
        ServiceApi serviceApi = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);

        retrofit2.Call<JSONListResponse> member = serviceApi.getOfficialBroadcast(authorization,page,limit);
        member.enqueue(new retrofit2.Callback<JSONListResponse>() {
            @Override
            public void onResponse(retrofit2.Call<JSONListResponse> call, Response<JSONListResponse> response) {
                Log.e("OfficialActivity", "onResponse: code " + response.code());

                // Only status 200 updates the list; any other code leaves the list as it was,
                // hides the loading icon and shows the session-expired dialog for 401, else the
                // HTTP status message.
                if (response.code() == 200) {
                    progressBar.setVisibility(View.GONE);
                    // Clear before addAll, so the list always holds exactly the latest response
                    // rather than appending to earlier ones.
                    userData.clear();
                    userData.addAll(response.body().getSuccess());
                    adapter.notifyDataSetChanged();

                    // An empty result shows the no-broadcast message in the encoding the device
                    // uses; any result hides it.
                    if (userData.size() == 0) {
                        txtNoLive.setVisibility(View.VISIBLE);
                        if(MDetect.INSTANCE.isUnicode()){
                            txtNoLive.setText(getResources().getString(R.string.empty_official_un));
                        }else {
                            txtNoLive.setText(R.string.empty_official);
                        }
                    } else {
                        txtNoLive.setVisibility(View.INVISIBLE);
                    }


                } else {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    Data.dialogErrorHandler(OfficialActivity.this, getResources().getString(R.string.alert),
                            response.code() == 401 ? getResources().getString(R.string.sessionExp) : response.message());
                }

            }

            @Override
            public void onFailure(retrofit2.Call<JSONListResponse> call, Throwable t) {
                // A network or parsing failure only hides the loading icon and the refresh
                // spinner; the list keeps its previous contents.
                loading = false;
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Shows an alert with the given message and one OK button that dismisses it; on Unicode
     * devices the title, button text and message are first passed through Rabbit.zg2uni. Any
     * exception while building or showing it is printed and swallowed.
     */
    private void callUploadDialog(String message) {
        try {
            if (MDetect.INSTANCE.isUnicode()) {
                final android.support.v7.app.AlertDialog builder = new android.support.v7.app.AlertDialog.Builder(context, R.style.InvitationDialog)
                        .setPositiveButton(Rabbit.zg2uni(getResources().getString(R.string.invitation_ok)), null)
                        .create();
                builder.setTitle(Rabbit.zg2uni(getResources().getString(R.string.alert)));
                builder.setMessage(Rabbit.zg2uni(message));
                // The button is fetched in onShow because AlertDialog creates its buttons only
                // when the dialog is shown; earlier, getButton returns null.
                builder.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button button = builder.getButton(AlertDialog.BUTTON_POSITIVE);
                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                builder.dismiss();
                            }
                        });
                    }
                });

                builder.show();
            } else {
                final android.support.v7.app.AlertDialog builder = new android.support.v7.app.AlertDialog.Builder(context, R.style.InvitationDialog)
                        .setPositiveButton(R.string.invitation_ok, null)
                        .create();
                builder.setTitle(R.string.alert);
                builder.setMessage(message);
                builder.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button button = builder.getButton(AlertDialog.BUTTON_POSITIVE);
                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                builder.dismiss();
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


    /**
     * Inserts every model as one row of the "official" table inside a single transaction, so the
     * rows are committed together; an empty list commits an empty transaction.
     */
    public void saveOfficialData(ArrayList<OfficialModel> data) {
        Log.e(TAG, "local size : " + String.valueOf(data.size()));
        database.beginTransaction();
        for (OfficialModel l : data) {
            ContentValues values = new ContentValues();
            values.put("id", l.getId());
            values.put("first_name", l.getUFirstName());
            values.put("last_name", l.getULastName());
            values.put("follower_count", l.getUFollowerCount());
            values.put("profile_pic", l.getUProfilePic());
            values.put("nick_name", l.getUNickName());

            // SQLiteDatabase.insert returns -1 on a constraint failure instead of throwing, so
            // such a row is skipped and the rest are still inserted.
            database.insert("official", null, values);
        }

        database.setTransactionSuccessful();
        database.endTransaction();
    }


    /**
     * Returns at most six rows from the "official" table starting after offset rows, e.g. offset
     * 12 yields rows 13 to 18; past the end the list is empty.
     */
    private ArrayList<OfficialModel> getOfficialFromDatabase(int offset) {
        database.beginTransaction();

        // No ORDER BY is given, so rows come in whatever order SQLite returns them.
        Cursor cursor = database.rawQuery("SELECT * FROM official LIMIT '6' OFFSET '" + offset + "'", null);

        ArrayList<OfficialModel> officialList = new ArrayList<>();
        while (cursor.moveToNext()) {
            OfficialModel u = new OfficialModel();
            u.setId(cursor.getInt(cursor.getColumnIndex("id")));
            u.setUFirstName(cursor.getString(cursor.getColumnIndex("first_name")));
            u.setULastName(cursor.getString(cursor.getColumnIndex("last_name")));
            u.setUFollowerCount(cursor.getInt(cursor.getColumnIndex("follower_count")));
            u.setUProfilePic(cursor.getString(cursor.getColumnIndex("profile_pic")));
            u.setUNickName(cursor.getString(cursor.getColumnIndex("nick_name")));

            officialList.add(u);
        }
        cursor.close();

        database.setTransactionSuccessful();
        database.endTransaction();

        return officialList;
    }


    /**
     * Closes the screen when the toolbar back icon is tapped.
     */
    @Override
    public void onClick(View v) {
        if (v == toolbarBackIcon) {
            finish();
        }
    }


    /**
     * Deletes every row of the "official" table in one transaction.
     */
    private void clearOfficialData() {
        database.beginTransaction();
        database.delete("official", null, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    @OnClick(R.id.toolbarBackIcon)
    public void onBackEvent(ImageView view) {
        finish();
    }

    /**
     * Emptying the table here means rows saved by saveOfficialData do not outlive this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        offset = 0;
        previousItemCount = 0;
        clearOfficialData();

        userData.clear();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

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
        // Whole seconds between start and stop, e.g. 90500 ms becomes 90.
        long DURATION = (endTime - startTime) / 1000;
        Log.e(TAG, "DURATION : " + String.valueOf(DURATION));


        SharedPreferences sp = getSharedPreferences("User", MODE_PRIVATE);
        String u_id = sp.getString("u_id", null);
        String u_token = sp.getString("u_token", null);
    }

    /**
     * Shows the session-expired alert; OK dismisses it, opens SelectLoginActivity in a fresh task
     * and finishes this screen. Any exception while building or showing it is printed and
     * swallowed.
     */
    public void callSessionExpDialog(Context context) {
        try {
            if (MDetect.INSTANCE.isUnicode()) {
                final android.support.v7.app.AlertDialog builder = new AlertDialog.Builder(this, R.style.InvitationDialog)
                        .setPositiveButton(Rabbit.zg2uni(getResources().getString(R.string.invitation_ok)), null)
                        .create();

                builder.setTitle(Rabbit.zg2uni(getResources().getString(R.string.alert)));
                builder.setMessage(Rabbit.zg2uni(getResources().getString(R.string.sessionExp)));
                builder.setOnShowListener(new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button button = builder.getButton(AlertDialog.BUTTON_POSITIVE);
                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                builder.dismiss();
                                Intent intent = new Intent(OfficialActivity.this, SelectLoginActivity.class);
                                // CLEAR_TASK with NEW_TASK removes every activity of the current
                                // task, so the back key cannot return to a screen that needs the
                                // expired session.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                OfficialActivity.this.finish();
                            }
                        });
                    }
                });

                builder.show();
            } else {
                final android.support.v7.app.AlertDialog builder = new AlertDialog.Builder(this, R.style.InvitationDialog)
                        .setPositiveButton(R.string.invitation_ok, null)
                        .create();
                builder.setTitle(R.string.alert);
                builder.setMessage(getResources().getString(R.string.sessionExp));
                builder.setOnShowListener(new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button button = builder.getButton(AlertDialog.BUTTON_POSITIVE);
                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                builder.dismiss();
                                Intent intent = new Intent(OfficialActivity.this, SelectLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                OfficialActivity.this.finish();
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
