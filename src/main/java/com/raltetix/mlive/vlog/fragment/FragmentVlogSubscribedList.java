/*
 * Shows the user's subscribed-vlog history as an endless list, leaving to the Paginate library the
 * choice of when to fetch the next page. Paginate calls onLoadMore near the end of the list unless
 * isLoading or hasLoadedAllItems returns true. onLoadMore requests the current page and advances
 * page, and the Retrofit callback appends the reply to listItems. Failed replies step page back,
 * so the same page is requested again. Pull-to-refresh only resets page and isFull and empties the
 * list, so the next fetch waits on Paginate.
 */
package com.raltetix.mlive.vlog.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.raltetix.mlive.R;
import com.raltetix.mlive.profile.model.SubscribeVlog.ModelSubscribeList;
import com.raltetix.mlive.profile.model.SubscribeVlog.Success;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.CustomLoadingListItemCreator;
import com.raltetix.mlive.vlog.Adapter.MyVlogHistorySubscribedAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentVlogSubscribedList extends Fragment implements Paginate.Callbacks {

    String TAG = "FragmentSubscribedList";

    /**
     * Set once a page comes back empty; hasLoadedAllItems returns it to stop further onLoadMore
     * calls, and only a refresh clears it.
     */
    private boolean isFull = false;
    private boolean loading = false;
    /**
     * Next page to request: it starts at 1, goes up by one on each onLoadMore and down by one on
     * each failed reply.
     */
    private int page = 1;

    SharedPreferences prefs;
    String authorization;

    /**
     * Span size reported for Paginate's loading row.
     */
    private static final int GRID_SPAN = 2;

    View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Backing list shared with the adapter; pages are appended to it, and only a refresh empties
     * it.
     */
    List<Success> listItems = new ArrayList<>();
    private MyVlogHistorySubscribedAdapter myVlogHistorySubscribedAdapter;
    /**
     * Number of items requested per page.
     */
    protected int limit = 5;

    private LinearLayoutManager linearLayoutManager;
    private Paginate paginate;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_subscribed_list, container, false);
        ButterKnife.bind(this, view);
        prefs = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        // Stays null when no token is stored.
        authorization = prefs.getString("authorization", null);
        Log.i("FragmentVLogList", "onCreateView");
        myVlogHistorySubscribedAdapter = new MyVlogHistorySubscribedAdapter(getContext(), listItems);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new SlideInUpAnimator());
        recyclerView.setAdapter(myVlogHistorySubscribedAdapter);

        // Paginate asks for more when the list is within 2 items of its end and adds a loading row
        // built by CustomLoadingListItemCreator.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator(recyclerView, getActivity()))
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                    @Override
                    public int getSpanSize() {
                        return GRID_SPAN;
                    }
                })
                .build();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh adds a listener that removes itself after one layout. mViewerHandler
                // is never assigned in this class, so the guard keeps it from doing anything.
                recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right,
                                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                        if (mViewerHandler != null) {
                            mViewerHandler.removeCallbacks(mViewerRunnable);
                        }
                        v.removeOnLayoutChangeListener(this);
                    }
                });

                // No request is sent here; page and isFull are reset and the list is emptied, so
                // fetching restarts, from page 1, only when Paginate next calls onLoadMore.
                page = 1;
                isFull = false;

                if (listItems != null) {
                    listItems.clear();
                    myVlogHistorySubscribedAdapter.notifyDataSetChanged();
                }

                // The spinner is hidden at once, because nothing is awaited.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        return view;
    }


    Handler mViewerHandler;

    Runnable mViewerRunnable;


    /**
     * Queues one request; its reply is handled in the callback after onLoadMore has already
     * advanced page.
     */
    public void getSubscribedList(Integer page, Integer limit) {
        Log.i("page :", String.valueOf(page));
        Log.i("limit :", String.valueOf(limit));

        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<ModelSubscribeList> call = service.getSubscribedListHistory(authorization, page, limit);

        call.enqueue(new Callback<ModelSubscribeList>() {
            @Override
            public void onResponse(Call<ModelSubscribeList> call, Response<ModelSubscribeList> response) {
                Log.e(TAG, "onResponse: history " + response.code());
                loading = false;

                // Check Response Code = Success(200);
                if (response.code() == 200) {

                    // Check response message
                    if (response.body().getMessage().equals("Subscribed History.")) {
                        List<Success> tempList;
                        tempList = response.body().getSuccess();

                        Log.e("subscribedList", String.valueOf(tempList.size()));

                        // An empty page marks the end of the history; the empty addAll and the
                        // zero-length insert that follow change nothing.
                        if (tempList.size() == 0) {
                            isFull = true;
                        }
                        listItems.addAll(tempList);

                        // The range starts where the new items begin, e.g. 5 with 5 old and 5 new.
                        myVlogHistorySubscribedAdapter.notifyItemRangeInserted(listItems.size() - tempList.size(), tempList.size());
                        // Cleared only after the insert notice, which reads tempList.size();
                        // listItems keeps the items already added from it.
                        tempList.clear();

                        // loading is also reset when any response arrives or the request fails,
                        // so Paginate can ask for more after an error.
                        loading = false;

                    } else {
                        // Undoes the increment from onLoadMore: a request for page 3 leaves page
                        // at 4, and this sets it back to 3.
                        FragmentVlogSubscribedList.this.page--;
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    // On an expired token, page is stepped back and the token is only logged;
                    // nothing is shown to the user.
                    FragmentVlogSubscribedList.this.page--;
                    Log.i(TAG, "Token Expire");
                } else {
                    FragmentVlogSubscribedList.this.page--;
                    try {
                        // The error body is read as JSON for its "message" field; any read or
                        // parse failure is caught and logged.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));

                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<ModelSubscribeList> call, Throwable t) {
                loading = false;
                // A network failure steps page back in the same way, so the page is requested
                // again.
                FragmentVlogSubscribedList.this.page--;
                Log.i("Response", t.getMessage());
            }
        });
    }

    @Override
    public void onLoadMore() {
        Log.d(TAG, "onLoadMore");
        // page is advanced right after the request starts; a failed page turns it back, so the
        // page is asked for again.
        loading = true;
        getSubscribedList(page, limit);
        page++;

    }

    @Override
    public boolean isLoading() {
        // True from onLoadMore until a reply or failure arrives, which keeps Paginate from
        // starting overlapping requests.
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        Log.i("ISFULL",String.valueOf(isFull));
        return isFull;
    }

}
