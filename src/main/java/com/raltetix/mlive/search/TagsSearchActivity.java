/*
 * Shows a two-column grid of results for one tag whose id and name arrive as intent extras,
 * fetched from the server through Retrofit. onCreate wires the views, starts the first request and
 * installs two triggers that repeat it: reaching the last fully visible item grows the requested
 * limit by ten, and pull-to-refresh resets it to ten. Each successful response replaces the
 * contents of the shared userData list that the adapter reads, rather than appending a page. A 401
 * response opens a dialog that sends the user back to login, and a tags_search SQLite table is
 * emptied both on creation and on destroy.
 */
package com.raltetix.mlive.search;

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

public class TagsSearchActivity extends AppCompatActivity {
    public static String TAG = "TagsSearchActivity";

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
    @BindView(R.id.txtSearch)
    TextView txtSearch;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;

    private GridLayoutManager gridLayoutManager;
    private TagsSearchAdapter tagsSearchAdapter;
    /**
     * Span count handed to the GridLayoutManager, so results show two per row.
     */
    private int numOfColumns = 2;
    /**
     * Together with loading, this lets only one scroll-triggered load start per adapter item
     * count; loading is cleared once the count differs from the one recorded here.
     */
    private int previousItemCount;
    private boolean loading;
    private int offset = 0;
    /**
     * The adapter keeps this same list instance, so it must be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<Success> userData = new ArrayList<>();
    SQLiteDatabase database;

    @BindView(R.id.loading_icon)
    ImageView progressBar;

    /**
     * startTime and endTime are set in onStart and onStop to time how long the screen was visible.
     */
    long startTime;
    long endTime;
    /**
     * page stays 1 in this code, while limit grows by ten per scroll load and returns to ten on
     * refresh; after two scroll loads the request asks for page 1 with limit 30.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Parsed with Integer.parseInt before every request, so the extra must be a decimal integer
     * string or the parse throws.
     */
    private String tagSearchID;
    private String tagName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags_search);
        ButterKnife.bind(this);

        //Gif Loading image using Glide
        Glide.with(this).load(R.drawable.refresh_jump).into(progressBar);

        // The database must be open before clearTagsSearchData runs, since that method uses the
        // database field directly.
        Database database1 = new Database(getApplicationContext());
        database = database1.getDataBase();
        // Empties rows left in tags_search so the table starts empty for this screen.
        clearTagsSearchData();

        //get myanmar Text font changer
        String LANGUAGESET = new SharePreferenceUtil(getApplicationContext()).getLanguageSet();
        LanUtility lanUtility = new LanUtility();
        // The font change applies only when the stored language is Myanmar, ignoring case.
        if (LANGUAGESET.equalsIgnoreCase("Myanmar")) {
            lanUtility.myanmar_FontChange(mainLayout, this);
        }
        // Chooses between two title resources depending on whether MDetect reports Unicode text.
        if (MDetect.INSTANCE.isUnicode()) {
            toolbarMiddleText.setText(getResources().getString(R.string.tag_un));
        } else {
            toolbarMiddleText.setText(R.string.tag);
        }
        toolbarNextIcon.setVisibility(View.GONE);

        Intent intent = getIntent();
        tagSearchID = intent.getStringExtra("tagSearchID");
        tagName = intent.getStringExtra("tagName");
        Log.e(TAG, "tag id : " + tagSearchID + " tag name : " + tagName);

        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.TRANSPARENT);

        // Reads SwipeRefreshLayout's private mCircleView by reflection so the pull spinner shows
        // the same GIF as the loading icon; if the field is absent or inaccessible, the exception
        // is printed and the default spinner stays.
        try {
            Field mCircleViewField = swipeRefreshLayout.getClass().getDeclaredField("mCircleView");
            mCircleViewField.setAccessible(true);
            ImageView mProgress = (ImageView) mCircleViewField.get(swipeRefreshLayout);
            mProgress.setBackground(ContextCompat.getDrawable(this, R.drawable.transparent_background));
            //Gif Loading image using Glide
            Glide.with(this).load(R.drawable.refresh_jump).into(mProgress);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        txtSearch.setText(tagName);
        // Without a network the first request is skipped and only an error dialog shows, so the
        // grid stays empty until the user refreshes.
        if (Data.isNetworkAvailabe(TagsSearchActivity.this)) {
            progressBar.setVisibility(View.VISIBLE);
            // This call starts before the adapter exists; that works because the enqueued callback
            // arrives later on the main thread, after onCreate has set tagsSearchAdapter.
            getTagsSearchData(Integer.parseInt(tagSearchID), page, limit);
        } else {
            Data.dialogErrorHandler(TagsSearchActivity.this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
        }

        gridLayoutManager = new GridLayoutManager(TagsSearchActivity.this, numOfColumns);
        tagsSearchAdapter = new TagsSearchAdapter(userData, TagsSearchActivity.this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(tagsSearchAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //check for scroll up
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Pull-to-refresh is enabled only while the first laid-out child's top is at or
                // below the list's top edge; with no children the position counts as 0, which
                // enables it.
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                // Only downward scrolls can start another load.
                if (dy > 0) {
                    int visibleItmCount = gridLayoutManager.getItemCount();
                    // Worked case: with 10 items a load sets previousItemCount to 10 and loading
                    // to true; when the response brings 20 items the count differs, loading clears
                    // and the next end of list triggers again, whereas a response of the same 10
                    // items keeps loading true until a refresh resets previousItemCount.
                    if (visibleItmCount != previousItemCount) {
                        loading = false;
                    }

                    // The last item must be fully visible, so with 10 items position 9 has to be
                    // completely on screen.
                    if (!loading && (gridLayoutManager.findLastCompletelyVisibleItemPosition() >= visibleItmCount - 1)) {
                        previousItemCount = visibleItmCount;
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                        // The page stays the same, so each load asks again for the first limit
                        // items and the response replaces the whole list.
                        limit = limit + 10;
                        getTagsSearchData(Integer.parseInt(tagSearchID), page, limit);

                        // After the splash_time delay the loader is hidden and the adapter
                        // notified, whether or not the response has come back.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                tagsSearchAdapter.notifyDataSetChanged();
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
                // Resetting previousItemCount to 0 makes the next item count differ from it, so
                // scroll loading can start again after a refresh.
                previousItemCount = 0;
                offset = 0;
                limit = 10;

                getTagsSearchData(Integer.parseInt(tagSearchID), page, limit);
                // The refresh spinner stops on the list's next layout, or in the response and
                // failure callbacks; each listener removes itself after calling
                // setRefreshing(false).
                recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        swipeRefreshLayout.setRefreshing(false);
                        v.removeOnLayoutChangeListener(this);
                    }
                });
            }
        });
    }


    //get Data from server
    private void getTagsSearchData(Integer id, int page, int limit) {

        //get object which is necessary for requesting to server
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // A new service is created on every call; id, page and limit go to getTagSearchingData as
        // given.
        Call<JSONListResponse> call = service.getTagSearchingData(id, page, limit);
        call.enqueue(new retrofit2.Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                Log.e(TAG, "onResponse: search tags data " + response.code());
                // The loaders stop on any HTTP response, not only on success.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                if (response.code() == 200) {
                    // A 200 response is taken to have a body and success list; the list is
                    // refilled in place and the grid keeps its position, so a scroll-triggered
                    // load continues below the rows already seen.
                    userData.clear();
                    userData.addAll(response.body().getSuccess());
                    tagsSearchAdapter.notifyDataSetChanged();

                } else if (response.code() == 401) {
                    loading = false;
                    // Codes other than 200 and 401 only hide the loader and leave the list as it
                    // was.
                    callSessionExpDialog(TagsSearchActivity.this);
                } else {
                    loading = false;
                }
            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                // On a network failure the current list stays shown and the loaders stop.
                loading = false;
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Writes each model as one tags_search row inside a single transaction; SQLiteDatabase.insert
     * returns -1 for a failed row instead of throwing, so the remaining rows are still written and
     * committed.
     */
    public void saveSearchTagsData(ArrayList<TagsSearchModel> tagsSearchModelArrayList) {
        Log.e(TAG, "localSize : " + String.valueOf(tagsSearchModelArrayList.size()));
        database.beginTransaction();
        for (TagsSearchModel tagsSearchModel : tagsSearchModelArrayList) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", tagsSearchModel.getId());
            contentValues.put("first_name", tagsSearchModel.getUFirstName());
            contentValues.put("last_name", tagsSearchModel.getULastName());
            contentValues.put("follower_count", tagsSearchModel.getUFollowerCount());
            contentValues.put("profile_pic", tagsSearchModel.getUProfilePic());
            contentValues.put("nick_name", tagsSearchModel.getUNickName());
            database.insert("tags_search", null, contentValues);
        }
        // Marking the transaction successful before endTransaction is what commits it; without
        // this, endTransaction rolls every insert back.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Returns at most six rows starting at the given offset, so offset 12 yields the thirteenth to
     * eighteenth rows and an offset past the end yields an empty list.
     */
    private ArrayList<TagsSearchModel> getTagsSearchFromDatabase(int offset) {
        database.beginTransaction();
        Cursor cursor = database.rawQuery("SELECT * FROM tags_search LIMIT '6' OFFSET '" + offset + "'", null);
        ArrayList<TagsSearchModel> tagsSearchModelArrayList = new ArrayList<>();
        while (cursor.moveToNext()) {
            TagsSearchModel tagsSearchModel = new TagsSearchModel();
            // Column names match the keys written by saveSearchTagsData, so a model saved there
            // reads back with the same fields.
            tagsSearchModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
            tagsSearchModel.setUFirstName((cursor.getString(cursor.getColumnIndex("first_name"))));
            tagsSearchModel.setULastName(cursor.getString(cursor.getColumnIndex("last_name")));
            tagsSearchModel.setUFollowerCount(cursor.getInt(cursor.getColumnIndex("follower_count")));
            tagsSearchModel.setUProfilePic(cursor.getString(cursor.getColumnIndex("profile_pic")));
            tagsSearchModel.setUNickName(cursor.getString(cursor.getColumnIndex("nick_name")));
            tagsSearchModelArrayList.add(tagsSearchModel);
        }
        // The cursor is closed before the transaction ends.
        cursor.close();
        database.setTransactionSuccessful();
        database.endTransaction();
        return tagsSearchModelArrayList;
    }

    /**
     * Deletes every row; it runs in onCreate and onDestroy so the table only holds data during one
     * visit to this screen.
     */
    private void clearTagsSearchData() {
        database.beginTransaction();
        database.delete("tags_search", null, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }




    @OnClick(R.id.toolbarBackIcon)
    public void onBackEvent(ImageView toolbarBackIcon) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets scroll state and empties both the table and the shared list when the activity is
        // destroyed.
        offset = 0;
        previousItemCount = 0;
        clearTagsSearchData();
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

        // Integer division truncates to whole seconds, so 2500 ms becomes 2.
        long duration = endTime - startTime;
        duration = duration / 1000;

        String DURATION = String.valueOf(duration);
        Log.e(TAG, "DURATION : " + DURATION);
        SharedPreferences sharedPreferences = getSharedPreferences("User", Context.MODE_PRIVATE);
        String u_id = sharedPreferences.getString("u_id", null);
        String u_token = sharedPreferences.getString("u_token", null);


    }

    /**
     * Both branches build the same dialog, and the Unicode branch passes each string through
     * Rabbit.zg2uni; any exception while building or showing it is printed and swallowed.
     */
    public void callSessionExpDialog(Context context) {
        try {
            if (MDetect.INSTANCE.isUnicode()) {
                final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.InvitationDialog).setPositiveButton(Rabbit.zg2uni(getResources().getString(R.string.invitation_ok)), null).create();
                alertDialog.setTitle(Rabbit.zg2uni(getResources().getString(R.string.alert)));
                alertDialog.setMessage(Rabbit.zg2uni(getResources().getString(R.string.sessionExp)));
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface dialog) {

                        // The positive button can only be fetched once the dialog is shown, which
                        // is why its listener is set in onShow; this listener replaces the
                        // default, so it must dismiss the dialog itself.
                        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {

                                alertDialog.dismiss();

                                Intent intent = new Intent(TagsSearchActivity.this, SelectLoginActivity.class);
                                // Clearing the task and starting a new one empties the back stack,
                                // so back cannot return to this screen after login opens.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                });
                alertDialog.show();
            } else {
                final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.InvitationDialog).setPositiveButton(R.string.invitation_ok, null).create();
                alertDialog.setTitle(R.string.alert);
                alertDialog.setMessage(getResources().getString(R.string.sessionExp));
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface dialog) {

                        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {

                                alertDialog.dismiss();

                                Intent intent = new Intent(TagsSearchActivity.this, SelectLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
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
