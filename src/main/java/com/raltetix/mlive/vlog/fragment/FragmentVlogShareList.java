/*
 * Shows the signed-in user's shared vlogs in a pull-to-refresh list, fetched through Retrofit with
 * the token kept in the "User" preferences. onActivityCreated looks up the views, installs a
 * custom spinner image and sets up the list, then requests page 1 with a limit of 10. Each later
 * load asks for page 1 again with a larger limit, and a successful reply replaces the whole list
 * instead of appending a page. The loading flag and previousItemCount are shared by the scroll
 * listener and the network callbacks. They hold back further load-more requests until the list
 * size changes or a request fails.
 */
package com.raltetix.mlive.vlog.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.vlog.Adapter.MyVlogHistoryAdapter;
import com.raltetix.mlive.vlog.model.share_vlog.ShareVlogListSuccess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentVlogShareList extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    public String TAG = "Fragment Vlog Share List";

    LinearLayoutManager linearLayoutManager;
    MyVlogHistoryAdapter myVlogHistoryAdapter;

    /**
     * Adapter item count saved at the last load-more trigger; a different count on a later
     * downward scroll means the list has changed since then.
     */
    private int previousItemCount;
    @BindView(R.id.rv_vlog_share_list)
    RecyclerView rvVlogShareList;
    @BindView(R.id.srl_vlog_share_list)
    SwipeRefreshLayout srlVlogShareList;

    /**
     * Token read in onActivityCreated and sent with every list request; an empty string when none
     * is stored.
     */
    String authorization;

    private boolean loading;
    /**
     * page is never advanced in this class, so every request asks for page 1; the growing limit is
     * what brings in more rows.
     */
    private int page = 1;
    /**
     * Starts at 10 for the first load; the active refresh listener resets it to 20, and each
     * load-more trigger adds 20.
     */
    private int limit =10;
    /**
     * Backing list shared with the adapter; the success callback clears and refills this same
     * instance, so the adapter needs no new list.
     */
    List<ShareVlogListSuccess.VlogListShareDataModel> listShareDataModel = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vlog_share_list, parent, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both views are looked up in the activity's view hierarchy rather than in the fragment's
        // own view, and these lookups fill the @BindView fields.
        rvVlogShareList = getActivity().findViewById(R.id.rv_vlog_share_list);
        srlVlogShareList = getActivity().findViewById(R.id.srl_vlog_share_list);


        Log.e(TAG, "onActivityCreated: " );

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        authorization = sharedPreferences.getString("authorization","");


        // initializeRecyclerView later replaces this listener with its own anonymous one, so pulls
        // reset limit to 20 there rather than running this class's onRefresh.
        srlVlogShareList.setOnRefreshListener(this);

        initializeCustomSwipeRefreshImage();

        initializeRecyclerView();

        // First load: page 1, limit 10.
        getVlogShareListData(page,limit);

    }

    @Override
    public void onRefresh() {
        previousItemCount = 0;
        page=1;
        limit=10;
        getVlogShareListData(page,limit);
    }


    /**
     * If SwipeRefreshLayout has no mCircleView field or it cannot be read, the exception is
     * printed and the stock spinner stays.
     */
    private void initializeCustomSwipeRefreshImage() {
        try {
            // Replace the refresh spinner's circle image via reflection
            Field f = srlVlogShareList.getClass().getDeclaredField("mCircleView");
            f.setAccessible(true);
            // The circle view gets a transparent background, and Glide draws the refresh_jump
            // drawable into it, so the pull indicator shows that image.
            ImageView img = (ImageView) f.get(srlVlogShareList);
            img.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.transparent_background));
            Glide.with(this).load(R.drawable.refresh_jump).into(img);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void initializeRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),linearLayoutManager.getOrientation());
        myVlogHistoryAdapter = new MyVlogHistoryAdapter(getContext(), listShareDataModel);

        rvVlogShareList.setHasFixedSize(true);
        rvVlogShareList.setLayoutManager(linearLayoutManager);
        rvVlogShareList.setItemAnimator(new DefaultItemAnimator());
        rvVlogShareList.setAdapter(myVlogHistoryAdapter);
        rvVlogShareList.addItemDecoration(dividerItemDecoration);
        rvVlogShareList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean enable = false;
                // Pull-to-refresh is enabled only while the first laid-out child's top is at or
                // below the list's top edge; an empty list disables it.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    int top = recyclerView.getChildAt(0).getTop();
                    enable = top >= 0;
                }
                srlVlogShareList.setEnabled(enable);

                //Only when scrolling down
                if (dy > 0) {
                    // Despite its name, this holds the adapter's total item count, e.g. 10 after
                    // the first load.
                    int visibleItemCount = linearLayoutManager.getItemCount();

                    // A count different from the one saved at the last trigger means the list has
                    // changed since that request, so another trigger is allowed.
                    if(visibleItemCount!= previousItemCount){
                        loading = false;
                    }

                    //Load more once the last item is completely visible
                        if (!loading &&  linearLayoutManager.findLastCompletelyVisibleItemPosition() >= visibleItemCount-1) {
                            previousItemCount = visibleItemCount;
                            loading = true;
                            srlVlogShareList.setRefreshing(true);
                            // page stays 1 and only the limit grows, so the next request fetches
                            // everything again: a limit of 10 becomes 30, then 50 on the following
                            // trigger.
                            limit +=20;
                            getVlogShareListData(page,limit);
                            // Each trigger adds a listener that removes itself after one layout.
                            rvVlogShareList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                @Override
                                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                    srlVlogShareList.setRefreshing(false);
                                    v.removeOnLayoutChangeListener(this);
                                }
                            });

                    }
                }
            }
            });

        // Replaces the listener set in onActivityCreated: a refresh restarts from page 1 with
        // limit 20 and hides the spinner on the list's next layout.
        srlVlogShareList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                previousItemCount = 0;
                page=1;
                limit=20;
                getVlogShareListData(page,limit);
                rvVlogShareList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        srlVlogShareList.setRefreshing(false);
                        v.removeOnLayoutChangeListener(this);
                    }
                });
            }
        });
    }



    /**
     * Queues an asynchronous request whose callbacks run on Android's main thread; the final
     * parameters shadow the fields, so a request uses the values passed in.
     */
    public void getVlogShareListData(final int page, final int limit){
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getListShareVlog(authorization, page,limit).enqueue(new Callback<ShareVlogListSuccess>() {
            @Override
            public void onResponse(Call<ShareVlogListSuccess> call, Response<ShareVlogListSuccess> response) {

                Log.e(TAG, "onResponse: original " + response.body() );
                Log.e(TAG, "onResponse: code " + response.code() );

                if (response.code()==200){
                    Log.e(TAG, "onResponse: success " + response.body().getMessage() );

                    // Only this exact message counts as success; the list is then cleared and
                    // refilled with the reply's items, which replaces the old rows rather than
                    // appending.
                    if (response.body().getMessage().equals("Share List.")){
                        listShareDataModel.clear();

                        listShareDataModel.addAll(response.body().getVlogListShareDataModel());
                        myVlogHistoryAdapter.notifyDataSetChanged();

                    }else {

                        // Any other message clears loading, so a later scroll can trigger another
                        // attempt.
                        loading = false;
                        Log.e(TAG, "onResponse: " + response);
                    }

                }else if (response.code()==401){
                    loading = false;
                    // No dialog once the fragment is detached.
                    if (getActivity() == null) return;
                    // Shows the session-expired alert through the Data helper, using the activity
                    // checked just above.
                    Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                }else{
                    loading = false;
                    try {
                        // The error body is read as JSON for its "message" field; a missing body,
                        // bad JSON or a missing key is caught and only logged.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i(TAG, jObjError.getString("message"));

                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ShareVlogListSuccess> call, Throwable t) {
                // A network failure also clears loading, and the list keeps its previous contents.
                loading = false;
                Log.e(TAG, "onFailure: " + t.getMessage() );
            }
        });

    }

}
