/*
 * Shows a list of vlogs, either for the signed-in user or for another user whose id arrives as an
 * intent extra, together with that user's total earnings. onCreate reads the stored own id, picks
 * the mode through intOtherId, connects the RecyclerView to AdapterVlog over the shared vlogList
 * and calls getVlogList once. Swipe-to-refresh empties the adapter and calls getVlogList again for
 * the same id. getVlogList fetches through the Retrofit ServiceApi and, on the expected success
 * message, refills vlogList in place and updates the earnings text. Back navigation in own mode
 * returns to HomepageActivity with the own id; in other-user mode it only finishes.
 */
package com.raltetix.mlive.vlog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.paginate.Paginate;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.profile.NewIncomeActivity;
import com.raltetix.mlive.profile.model.vlog_user.ModelVlogList;
import com.raltetix.mlive.profile.model.vlog_user.Success;
import com.raltetix.mlive.profile.model.vlog_user.Vlog;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.vlog.Adapter.AdapterVlog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyVlogListActivity extends AppCompatActivity {

    @BindView(R.id.recycler_vlog)
    RecyclerView recyclerVlog;

    String TAG = "MyVlogActivity";

    @BindView(R.id.toolbarBackIcon)
    ImageView btnBackToolbar;
    @BindView(R.id.tvTitleVlogToolbar)
    TextView tvTittleToolbar;
    @BindView(R.id.tv_vlog_nuts_earn_count)
    TextView tvVlogNutsEarnCount;
    @BindView(R.id.rlCustomToolbar)
    RelativeLayout rlCustomToolbar;

    String strOtherUserFullName;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration mDividerItemDecoration;

    private SharedPreferences prefs;
    private Handler handler;
    private Paginate paginate;
    private boolean loading = false;
    private int page = 1;
    private String u_id;
    protected int limit = 5;

    private boolean isFull = false;

    Handler mViewerHandler;
    Runnable mViewerRunnable;

    /**
     * Handed to AdapterVlog at construction and refilled in place by getVlogList, so
     * notifyDataSetChanged is what makes new entries appear.
     */
    List<Vlog> vlogList = new ArrayList<>();
    AdapterVlog adapterVlog;

    /**
     * -99 marks own-list mode. onCreate replaces it only when an other_user_id extra is present,
     * and every later branch tests against it, so an extra of "-99" would also load the own list.
     */
    int intOtherId = -99;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vlog);
        ButterKnife.bind(this);

        prefs = getSharedPreferences("User", Context.MODE_PRIVATE);
        u_id = prefs.getString("u_id", null);

        // getExtras() returns null when the activity is started without extras. The resulting
        // NullPointerException is caught here and the activity stays in own-list mode.
        try {
            if (getIntent().getExtras().getString("other_user_id") != null) {
                intOtherId = Integer.parseInt(getIntent().getExtras().getString("other_user_id"));
                // The title is the passed full name with "'s VLOG" appended, so a name X gives the
                // title "X's VLOG".
                strOtherUserFullName = getIntent().getExtras().getString("other_user_full_name") + "'s VLOG";
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        linearLayoutManager = new LinearLayoutManager(this);
        adapterVlog = new AdapterVlog(vlogList, this);
        recyclerVlog.setHasFixedSize(true);
        recyclerVlog.setLayoutManager(linearLayoutManager);
        recyclerVlog.setItemAnimator(new DefaultItemAnimator());
        recyclerVlog.setAdapter(adapterVlog);
        // This is the DividerItemDecoration from the chat package, drawn with the given drawable,
        // not the support-library class imported above.
        recyclerVlog.addItemDecoration(new com.raltetix.mlive.chat.DividerItemDecoration(MyVlogListActivity.this, R.drawable.myvlog_item_decoration));

        // On later layout changes of the list, this removes any pending mViewerRunnable from
        // mViewerHandler, but only once that handler has been set.
        recyclerVlog.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mViewerHandler != null) mViewerHandler.removeCallbacks(mViewerRunnable);
            }
        });

        // Own mode shows the custom toolbar titled My VLOG and loads by the stored u_id.
        // Other-user mode hides that toolbar and loads by the parsed extra id.
        if (intOtherId == -99) {
            tvTittleToolbar.setText("My VLOG");
            rlCustomToolbar.setVisibility(View.VISIBLE);
            getVlogList(Integer.parseInt(u_id));
        } else {
            tvTittleToolbar.setText(strOtherUserFullName);
            rlCustomToolbar.setVisibility(View.GONE);
            getVlogList(intOtherId);
        }

        btnBackToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaving own mode reopens HomepageActivity with own_id and a slide animation
                // before finishing. From another user's list the activity only closes, which
                // returns to whatever screen opened it.
                if (intOtherId == -99) {
                    Intent intent = new Intent(MyVlogListActivity.this, HomepageActivity.class);
                    intent.putExtra("own_id", u_id);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                } else {
                    finish();
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onSwipeRefresh();
            }
        });

    }


    @OnClick(R.id.btn_my_vlog_redeem)
    public void onBtnRedeemClicked() {
        startActivity(new Intent(getApplicationContext(), NewIncomeActivity.class));
    }

    @OnClick(R.id.btn_my_vlog_history)
    public void onBtnHistoryClicked() {
        startActivity(new Intent(getApplicationContext(), VlogHistoryActivity.class));
    }

    /**
     * Clears the adapter and refetches for the same user the screen was opened with. The refresh
     * spinner is switched off once getVlogList's request completes or fails.
     */
    public void onSwipeRefresh() {

        if (adapterVlog != null) {
            adapterVlog.clear();

            if (intOtherId == -99)
                getVlogList(Integer.parseInt(u_id));
            else
                getVlogList(intOtherId);
        }

    }

    /**
     * Requests the list for userId, sending HomepageActivity.authorization with the call. Retrofit
     * delivers the callback on the main thread, which is why it can update views directly. The
     * list is replaced rather than appended to, so repeated calls never duplicate entries.
     */
    public void getVlogList(int userId) {
        Log.i("id :", u_id);

        ServiceApi serviceApi = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        serviceApi.getUserVlogList(HomepageActivity.authorization, userId).enqueue(new Callback<ModelVlogList>() {
            @Override
            public void onResponse(Call<ModelVlogList> call, Response<ModelVlogList> response) {
                swipeRefreshLayout.setRefreshing(false);
                Gson gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .create();
                Log.w("VLogList =>", gson.toJson(response));
                if (response.code() == 200) {
                    // Only a body whose message equals this exact text counts as success. Any
                    // other 200 response is just logged, and the list stays as it was.
                    if (response.body().getMessage().equals("Vlog list by user.")) {

                        Success success = response.body().getSuccess();

                        if (vlogList.size() > 0) {
                            vlogList.clear();
                        }
                        // getTotalEarning is rendered with String.valueOf, so whatever number the
                        // server sends is shown unformatted.
                        tvVlogNutsEarnCount.setText(String.valueOf(success.getTotalEarning()));
                        vlogList.addAll(success.getVlogs());
                        adapterVlog.notifyDataSetChanged();

                        swipeRefreshLayout.setRefreshing(false);

                    } else {
                        Log.i(TAG, "Uknown Message");
                    }

                } else if (response.code() == 401) {
                    Log.i(TAG, "Token Expire");
                } else {
                    // Other codes are expected to carry a JSON error body whose message field is
                    // logged. A missing, unreadable or non-JSON body ends in the catch instead.
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        String strMessage = jsonObject.getString("message");

                        Log.i("Response", strMessage);
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelVlogList> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                Log.i("ResponseVlog", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed() already finishes this activity. In own mode HomepageActivity is
        // then started with own_id and the slide animation, matching the toolbar back icon.
        super.onBackPressed();

        if (intOtherId == -99) {
            Intent intent = new Intent(MyVlogListActivity.this, HomepageActivity.class);
            intent.putExtra("own_id", u_id);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            finish();
        }

    }

}
