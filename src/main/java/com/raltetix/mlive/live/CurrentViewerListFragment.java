/*
 * Shows the viewers of the current broadcast in a RecyclerView, loaded page by page from a
 * Retrofit service. The Paginate library drives the loading: it calls onLoadMore near the end of
 * the list, which moves page forward and calls getViewerList, and it reads isLoading and
 * hasLoadedAllItems to decide whether to ask again. The async response callback updates the shared
 * page, loading and isFull fields, appends rows to viewerData and refreshes the adapter. Every
 * non-success path clears loading and moves page back one. Swipe-to-refresh resets the page
 * counter and end flag and empties the adapter.
 */
package com.raltetix.mlive.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.raltetix.mlive.R;
import com.raltetix.mlive.phone_number_registration.model.ViewersModel;
import com.raltetix.mlive.phone_number_registration.model.ViewersResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentViewerListFragment extends Fragment implements Paginate.Callbacks {

    private String TAG = "FragmentViewerList";
    /* Pagination Field */
    private int page = 0;
    /**
     * Page size sent as the request limit. With 10, page 3 asks for viewers 21 to 30 if the server
     * counts pages from 1.
     */
    protected int limit = 10;
    /**
     * True from onLoadMore until the response or failure callback runs. Paginate reads it through
     * isLoading so it does not fire a second request for the same page.
     */
    private boolean loading = false;
    private Paginate paginate;
    /**
     * Set once a page returns no rows. hasLoadedAllItems returns it, so Paginate stops triggering
     * loads until a refresh clears it.
     */
    private boolean isFull = false;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    SharedPreferences prefs;
    TopListFollowerSenderAdapter adapterList;
    /**
     * Collects the rows of every successful page in the order the responses arrive.
     */
    private List<ViewersModel> viewerData = new ArrayList<>();
    Handler mViewerHandler;
    Runnable mViewerRunnable;
    private View.OnLayoutChangeListener mLayoutListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewer_list, container, false);
        ButterKnife.bind(this, view);
        prefs = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        Log.i(TAG, "Called");
        // Refresh page
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh replaces the layout listener, which removes any pending
                // mViewerRunnable on every later layout pass.
                recyclerView.removeOnLayoutChangeListener(mLayoutListener);
                mLayoutListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        if (mViewerHandler != null) {
                            mViewerHandler.removeCallbacks(mViewerRunnable);
                        }
                    }
                };
                recyclerView.addOnLayoutChangeListener(mLayoutListener);
                page = 0; // Set to Default 0
                // Clearing the end flag lets Paginate trigger loads again after the list was
                // complete.
                isFull = false;
                if (adapterList != null) {
                    adapterList.clear();
                }
                // The refresh spinner is hidden at once rather than when the next page arrives.
                swipeRefreshLayout.setRefreshing(false);
                if (adapterList != null) {
                    adapterList.notifyDataSetChanged();
                }

            }
        });

        // A load is triggered when the list is within 2 items of its end. A footer row from
        // CustomLoadingListItemCreator is shown while loading, and the lookup gives that footer a
        // span size of 1.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                    @Override
                    public int getSpanSize() {
                        return 1;
                    }
                })
                .build();

        return view;
    }

    /**
     * Builds the request with the "authorization" value from the "User" preferences and the
     * broadcast id held in ExoPlayerActivity.broadcast_id. The id must parse as a decimal int, or
     * Integer.parseInt throws before any request is sent. The result comes back asynchronously
     * through the callback below.
     */
    public void getViewerList(int page_no, int limit) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("User", Context.MODE_PRIVATE);
        String authorization = sharedPreferences.getString("authorization", null);
        ServiceApi dataService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Log.i("broadcast_id", "broadcaster id " + ExoPlayerActivity.broadcast_id);
        final Call<ViewersResponse> viewersModelCall = dataService.getListViewer(authorization, Integer.parseInt(ExoPlayerActivity.broadcast_id), page_no, limit);
        viewersModelCall.enqueue(new Callback<ViewersResponse>() {
            @Override
            public void onResponse(Call<ViewersResponse> call, Response<ViewersResponse> response) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                // Serializes the whole Retrofit Response object for the warning log, not just the
                // body.
                String jsonResponse = gson.toJson(response);
                Log.w("fakeViewers =>", jsonResponse);
                if (response.code() == 200) {
                    // A 200 counts as success only when the message matches this exact text. Any
                    // other message is handled like an error.
                    if (response.body().getMessage().equals("Broadcast viewer list.")) {
                        viewerData.addAll(response.body().getSuccess());
                        // This checks only the new page. It is true when the server has no more
                        // viewers to return.
                        if (response.body().getSuccess().size() == 0) {
                            isFull = true;
                        }
                        loading = false;
                        adapterList.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        loading = false;
                        // Moving page back means the next onLoadMore asks for the same page again.
                        // For example, if page 3 fails, page becomes 2 and the retry requests 3.
                        page--;
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    loading = false;
                    page--;
                    Log.i(TAG, "Token Expire");
                    // On 401 the user sees a session-expired alert. No rows are added and loading
                    // is cleared.
                    Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                } else {
                    loading = false;
                    page--;
                    try {
                        // Expects the error body to be JSON with a "message" field. A read or
                        // parse failure lands in the catch and only its message is logged.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<ViewersResponse> call, Throwable t) {
                // Network or conversion failure with no HTTP response. The state is rolled back
                // the same way as an error code, and the spinner is also hidden.
                Log.e(TAG, "Viewer list request failed", t);
                loading = false;
                page--;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMore() {
        Log.d("Paginate", "onLoadMore");
        loading = true;
        page++;
        getViewerList(page, limit);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isFull;
    }

    /**
     * Holder for the loading footer row, caching its icon view.
     */
    static class VH extends RecyclerView.ViewHolder {
        ImageView loadingIcon;

        public VH(View itemView) {
            super(itemView);
            this.loadingIcon = ((ImageView) itemView.findViewById(R.id.loading_icon));
        }
    }

    /**
     * Supplies the footer row that Paginate shows at the end of the list while a page is loading.
     */
    public class CustomLoadingListItemCreator implements LoadingListItemCreator {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_loading_list_item, parent, false);
            VH vh = new VH(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final VH vh = (VH) holder;
            // The animated refresh drawable is loaded into the icon on every bind.
            Glide.with(getContext()).load(R.drawable.refresh_jump).into(vh.loadingIcon);
            // On a staggered grid the footer is set to span the full width. The span lookup is not
            // used for this layout manager.
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) vh.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
            }
        }
    }
}
