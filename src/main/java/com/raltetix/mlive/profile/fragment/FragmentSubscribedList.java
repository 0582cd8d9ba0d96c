/*
 * Shows the signed-in user's subscribed list in a RecyclerView, fetching it page by page from the
 * server as the user scrolls. The Paginate library calls onLoadMore when the list nears its end,
 * and it does so only while isLoading and hasLoadedAllItems both return false. onLoadMore then
 * sends a request through getSubscribedList. The asynchronous callback appends the returned items
 * and clears the loading flag, or on any error rolls the page counter back so that the same page
 * is requested again. Pull-to-refresh empties the list and resets the paging state, and a
 * generation counter makes replies to older requests be ignored.
 */
package com.raltetix.mlive.profile.fragment;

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
import com.raltetix.mlive.profile.adapter.SubscribedListAdapter;
import com.raltetix.mlive.profile.model.SubscribeVlog.ModelSubscribeList;
import com.raltetix.mlive.profile.model.SubscribeVlog.Success;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.CustomLoadingListItemCreator;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentSubscribedList extends Fragment implements Paginate.Callbacks {
    private static final int GRID_SPAN = 2;
    View view;
    String TAG = "FragmentSubscribedList";
    String authorization;
    SharedPreferences prefs;
    Handler mViewerHandler;
    Runnable mViewerRunnable;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private SubscribedListAdapter subscribedAdapter;
    private Paginate paginate;
    /**
     * Set to true only when a page comes back with zero items, and reset by pull-to-refresh. A
     * short page, such as 3 items with a limit of 5, does not set it, so one more request is still
     * made.
     */
    private boolean isFull = false;
    /**
     * Raised by onLoadMore and lowered when the page request completes, or on pull-to-refresh.
     */
    private boolean loading = false;
    /**
     * Holds the next page number to request. onLoadMore sends this value and then increments it,
     * and every rejected or failed reply decrements it so the page is retried. For example, page 3
     * is sent and the counter becomes 4, then a 401 reply sets it back to 3.
     */
    private int page = 1;
    /**
     * Acts as a refresh generation: each pull-to-refresh increments it, and replies whose captured
     * value no longer matches are dropped.
     */
    private int refreshCount = 0;
    List<Success> listItems = new ArrayList<>();
    /**
     * The number of items requested per page.
     */
    protected int limit = 5;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_subscribed_list, container, false);
        ButterKnife.bind(this, view);
        prefs = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        // Every list request sends this value, which is null if nothing was ever stored under that
        // key.
        authorization = prefs.getString("authorization", null);
        Log.i("FragmentVLogList", "onCreateView");

        subscribedAdapter = new SubscribedListAdapter(getContext(), listItems);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new SlideInUpAnimator());
        recyclerView.setAdapter(subscribedAdapter);

        // Paginate calls onLoadMore once the last visible item is within 2 of the end, and it
        // shows a loading row built by CustomLoadingListItemCreator while a load is pending.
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
                // Registered once for each refresh and removed after the first layout change it
                // sees, so a refresh cancels any pending mViewerRunnable only on the next layout
                // pass.
                recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (mViewerHandler != null) {
                            mViewerHandler.removeCallbacks(mViewerRunnable);
                        }
                        v.removeOnLayoutChangeListener(this);
                    }
                });
                // These assignments restore the initial paging state, so the next load starts
                // again from page 1. Raising refreshCount invalidates any request still in flight.
                page = 1;
                isFull = false;
                refreshCount++;
                loading = false;
                if (listItems != null) {
                    listItems.clear();
                    subscribedAdapter.notifyDataSetChanged();
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        return view;
    }

    public void getSubscribedList(Integer page1, Integer limit) {
        Log.i("page :", String.valueOf(page1));
        Log.i("limit :", String.valueOf(limit));
        ServiceApi servicev2 = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<ModelSubscribeList> call = servicev2.getSubscribedList(authorization, page1, limit);
        // Captures the generation at send time, so a reply that arrives after a refresh cannot
        // append stale items to the cleared list.
        final int requestRefresh = refreshCount;
        call.enqueue(new Callback<ModelSubscribeList>() {
            @Override
            public void onResponse(Call<ModelSubscribeList> call, Response<ModelSubscribeList> response) {
                if (requestRefresh != refreshCount) {
                    return;
                }
                // Only a 200 reply whose message matches exactly adds items; any other message is
                // logged and the page is requested again later.
                if (response.code() == 200) {
                    // getMessage() must be non-null for this comparison to run.
                    if (response.body().getMessage().equals("Subscribed List.")) {
                        List<Success> subscribedList = response.body().getSuccess();
                        Log.i("subscribedList", String.valueOf(subscribedList.size()));
                        if (subscribedList.size() == 0) {
                            isFull = true;
                        }
                        // Adding Items
                        listItems.addAll(subscribedList);
                        // The start position is computed after addAll. For example, with 5
                        // existing items and 5 new ones, the list size becomes 10 and the
                        // insertion starts at 10 - 5 = 5.
                        subscribedAdapter.notifyItemRangeInserted(listItems.size() - subscribedList.size(), subscribedList.size());
                        // addAll has already copied the references into listItems, so clearing the
                        // reply's own list leaves the shown items intact.
                        subscribedList.clear();
                        loading = false;
                    } else {
                        loading = false;
                        page--;
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    loading = false;
                    page--;
                    Log.i(TAG, "Token Expire");
                } else {
                    loading = false;
                    page--;
                    try {
                        // Reads the "message" field from the error body's JSON. A missing body,
                        // invalid JSON or a missing field lands in the catch block, and the
                        // exception message is logged instead.
                        String errorResponse = new JSONObject(response.errorBody().string()).getString("message");
                        Log.i("Response", errorResponse);
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelSubscribeList> call, Throwable t) {
                // A failure from before a refresh is ignored entirely, so it does not decrement
                // the page counter that the refresh already reset to 1.
                if (requestRefresh != refreshCount) {
                    return;
                }
                loading = false;
                page--;
                Log.i("Response", t.getMessage());
            }
        });
    }

    @Override
    public void onLoadMore() {
        Log.d(TAG, "onLoadMore");
        // The flag is raised before the call so Paginate does not trigger again while the request
        // is pending. page++ runs right after the asynchronous enqueue, before any reply arrives,
        // which is why the reply paths undo it with page--.
        loading = true;
        getSubscribedList(page, limit);
        page++;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        Log.i("ISFULL", String.valueOf(isFull));
        return isFull;
    }
}
