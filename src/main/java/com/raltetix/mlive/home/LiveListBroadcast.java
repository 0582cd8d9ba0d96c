/*
 * Shows live broadcasts in a two-column grid that loads more items as the user scrolls. On view
 * creation it first asks for the event banner list. That answer, or a network failure, calls
 * setupBanner, which builds the grid, an adapter with an optional full-width banner header, and a
 * Paginate instance. Paginate's callbacks then drive getLiveData one page at a time. The loading,
 * page, isFull and requestGeneration fields are shared by the Paginate callbacks, the Retrofit
 * callbacks and the pull-to-refresh listener. A refresh empties the list and resets paging so the
 * grid fills again from page 1.
 */
package com.raltetix.mlive.home;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.google.gson.GsonBuilder;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.adapter.AdapterLive;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.model.Users;
import com.raltetix.mlive.phone_number_registration.response.JSONListResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.stream.tags.HashTag;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.events.OnBannerClickListener;
import ss.com.bannerslider.views.BannerSlider;

public class LiveListBroadcast extends Fragment implements Paginate.Callbacks {
    public static final String TAG = "LiveListBroadcast";
    private static final int GRID_SPAN = 2;
    /**
     * Static, so every instance of this fragment shares the value; each banner answer rewrites it
     * and setupBanner reads it.
     */
    public static boolean isBanner;
    public static Banner banner;
    public static String strSeparator = ", ";
    private static int firstVisibleInListview;
    View header;
    String authorization;
    Handler mViewerHandler;
    Runnable mViewerRunnable;
    String strBannerType;
    SharedPreferences prefs;
    SQLiteDatabase database;
    private AdapterLive adapter;
    private GridLayoutManager gridLayoutManager;
    private Handler handler;
    private Paginate paginate;
    private int numOfColumns = 2;
    private AdapterLive adapterLive;
    private int offset = 0;
    private List<LiveList> userData = new ArrayList<LiveList>();
    ArrayList<LiveList> liveListArrayList;
    List<Success> bannerEvent;

    int delay = 1000 * 10; //delay in milliseconds
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    BannerSlider bannerSlider;
    /**
     * True while a page request is outstanding; Paginate reads it through isLoading and only calls
     * onLoadMore while it is false.
     */
    private boolean loading = false;
    /**
     * Number of the last page requested; onLoadMore raises it before asking, so the first request
     * after creation or a refresh is page 1.
     */
    private int page = 0;
    protected int limit = 10;
    private int previousItemCount;
    /**
     * Set once a page comes back empty, which makes hasLoadedAllItems stop further loading until a
     * refresh clears it.
     */
    private boolean isFull = false;
    /**
     * Raised by each refresh; a page request remembers the value it started with and ignores its
     * answer if they differ, so a page from before a refresh cannot land in the cleared list.
     */
    private int requestGeneration = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        ButterKnife.bind(this, view);
        // getLiveData reads the authorization token from this preferences file.
        prefs = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        // The grid and adapter are only built once the banner request answers, because setupBanner
        // needs to know whether a header row exists. If that request answers with an error, no
        // adapter is ever created.
        getEventBanner(page, limit);

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        previousItemCount = 0;
                        offset = 0;
                        loading = false;
                        requestGeneration++;
                        // A new layout listener is added on every refresh and removes itself after
                        // its first layout pass.
                        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                                view.removeOnLayoutChangeListener(this);
                                if (mViewerHandler != null) {
                                    mViewerHandler.removeCallbacks(mViewerRunnable);
                                }
                            }
                        });
                        // Together with isFull and the cleared adapter below, this restarts
                        // paging: the next onLoadMore raises page to 1.
                        page = 0;
                        isFull = false;
                        // Null until the banner request has answered, and also after an error
                        // answer, since only setupBanner creates the adapter.
                        if (adapterLive != null) {
                            adapterLive.clear();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        if (adapterLive != null) {
                            adapterLive.notifyDataSetChanged();
                        }
                    }
                }
        );

        return view;
    }

    /**
     * Builds the grid and its adapter chain and binds a fresh Paginate; getEventBanner calls it
     * with the banner list, or with an empty list on network failure. The header view is inflated
     * whether or not banners exist, and AdapterLive receives isBanner to decide whether to show
     * it.
     */
    public void setupBanner(final List<Success> bannerEvent) {
        // Unbinding the old Paginate first keeps a second call from leaving two instances attached
        // to the same RecyclerView, each able to trigger loads.
        if (paginate != null) {
            paginate.unbind();
        }
        // Resets loading so the new Paginate may request its first page at once.
        loading = false;
        gridLayoutManager = new GridLayoutManager(getActivity(), GRID_SPAN, GridLayoutManager.VERTICAL, false);

        if (isBanner) {
            Log.i("isBanner", String.valueOf(isBanner));
            // The banner header spans the whole row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // Each broadcast takes one of the two spans, so they sit two per row; when
                    // isBanner is false no lookup is set and every item takes the default single
                    // span.
                    return adapterLive.isHeader(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });

        }
        // If inflation fails, header and bannerSlider keep their previous values (null on the
        // first call), and the null check below then skips the banner setup.
        try {
            recyclerView.setLayoutManager(gridLayoutManager);
            header = LayoutInflater.from(getActivity()).inflate(R.layout.card_view_banner, recyclerView, false);
            bannerSlider = (BannerSlider) header.findViewById(R.id.banner_slider1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapterLive = new AdapterLive(userData, getActivity(), header, isBanner, HomepageActivity.ipAddress);

        recyclerView.setLayoutManager(gridLayoutManager);
        // Items animate in with a fade, wrapped in a slide from the bottom.
        AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(adapterLive);

        recyclerView.setAdapter(new SlideInBottomAnimationAdapter(alphaAdapter));


        // onLoadMore fires once the user scrolls within two items of the end; the loading row
        // shown while more can load spans both columns through GRID_SPAN.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                    @Override
                    public int getSpanSize() {
                        return GRID_SPAN;
                    }
                })
                .build();

        // Slides rotate every 8000 ms, starting from indicator 0.
        if (isBanner & bannerSlider != null) {
            bannerSlider.setInterval(8000);
            bannerSlider.setMustAnimateIndicators(true);
            bannerSlider.setDefaultIndicator(0);
            Log.i("BannerSize", String.valueOf(bannerEvent.size()));
            Log.w("bannerList =>", new GsonBuilder().setPrettyPrinting().create().toJson(bannerEvent));
            List<ss.com.bannerslider.banners.Banner> banners = new ArrayList<>();
            Log.e("isBanner", String.valueOf(isBanner));
            Log.e("bannerSize", String.valueOf(bannerEvent.size()));
            // One RemoteBanner per event image, in list order, so a slider position is also an
            // index into bannerEvent for the click handler.
            for (int i = 0; i < bannerEvent.size(); i++) {
                banners.add(new RemoteBanner(bannerEvent.get(i).getEventNotificationsImage()));
            }
            bannerSlider.setBanners(banners);

            bannerSlider.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onClick(int position) {
                    // Category 1 opens the link in an external browser, others in the in-app web view
                    if (bannerEvent.get(position).getEventNotificationCategories().getIdEventNotificationCategories() == 1) {
                        String link = bannerEvent.get(position).getEventNotificationsUrl();
                        if (link.startsWith("https://") || link.startsWith("http://")) {
                            Log.i("link1", link);

                        } else {
                            link = "http://" + link;
                            Log.i("link", link);

                        }
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        startActivity(intent);
                    } else {
                        // Other categories pass the event name and the raw URL, without the scheme
                        // step above, to WebViewActivity as the extras "name" and "url".
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("name", bannerEvent.get(position).getEventNotificationsName());
                        intent.putExtra("url", bannerEvent.get(position).getEventNotificationsUrl());
                        Log.i("link1", bannerEvent.get(position).getEventNotificationsUrl());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Called by onLoadMore with the page it has just raised, and it relies on setupBanner having
     * already created adapterLive.
     */
    public void getLiveData(final Integer page, final Integer limit) {
        // Skips the request when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }
        // May be null when no token was saved; it is sent as it is.
        String authorization = prefs.getString("authorization", null);
        final int generation = requestGeneration;
        Log.i("page :", String.valueOf(page));
        Log.i("limit :", String.valueOf(limit));

        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getBroadcastList(authorization, page, limit).enqueue(new Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                if (generation != requestGeneration) {
                    return;
                }
                // Pages are only accepted when the server message text matches exactly. Any other
                // 200 body is logged and dropped, and loading is cleared in that case, as after an
                // error or failure, so that Paginate may ask again.
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Broadcast list.")) {
                        List<Success> success = response.body().getSuccess();
                        liveListArrayList = new ArrayList<>();
                        LiveList liveList = null;
                        // Each Success is flattened into a LiveList, taking the user fields from
                        // its nested Users and user type objects.
                        for (int i = 0; i < success.size(); i++) {

                            Success success1 = success.get(i);
                            List<HashTag> tags = success1.getTags();
                            Users users = success.get(i).getUsers();
                            liveList = new LiveList(success1.getIdBroadcasts(), users.getUsersFirstName(), users.getUsersLastName(),
                                    users.getUsersName(), users.getUserTypes().getIdUserTypes(), users.getUsersAvatar(),
                                    success1.getBroadcastsTitle(), tags, success1.getBroadcastsHash(),
                                    success1.getTotalViewers(), users.getUsersCity());

                            liveListArrayList.add(liveList);
                        }

                        // The end of the list is only found through an empty page: with 25
                        // broadcasts and limit 10, pages 1, 2 and 3 return 10, 10 and 5, and only
                        // page 4, returning 0, sets isFull.
                        if (liveListArrayList.size() == 0) {
                            isFull = true;
                        }
                        loading = false;
                        // The whole grid is then redrawn rather than only the appended range.
                        adapterLive.add(liveListArrayList);
                        adapterLive.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        loading = false;
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    loading = false;
                    Log.i(TAG, "Token Expire");
                } else {
                    loading = false;
                    try {
                        // Error bodies are expected to be JSON with a "message" field; anything
                        // else falls into the catch and is only logged.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                // Clearing loading lets Paginate call onLoadMore again.
                loading = false;
                Log.i("Response", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Fetches the banner list (page 0, limit 10 from onCreateView) without passing a token and
     * hands it to setupBanner.
     */
    public void getEventBanner(final Integer page, final Integer limit) {
        Log.i(TAG, "get Banner");
        Log.i(TAG, String.valueOf(page));
        Log.i(TAG, String.valueOf(limit));

        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getEventBanner(page, limit).enqueue(new Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                Log.i("eventBanner =>", new GsonBuilder().setPrettyPrinting().create().toJson(response));
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Event notification banner list.")) {

                        bannerEvent = response.body().getSuccess();
                        // One or more banners turns the header on; an empty list turns it off.
                        if(bannerEvent.size() >= 1){
                            isBanner = true;
                        }
                        else{
                            isBanner = false;
                        }
                        setupBanner(bannerEvent);
                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    Log.i(TAG, "Token Expire");
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                // On a network failure the grid is still built, only without a banner header.
                isBanner = false;
                setupBanner(new ArrayList<Success>());
            }
        });
    }

    @Override
    public void onLoadMore() {
        Log.d(TAG, "onLoadMore");
        // Marking loading before the request keeps Paginate from calling onLoadMore again while
        // this page is in flight.
        loading = true;
        page++;
        getLiveData(page, limit);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Once this returns true, Paginate stops calling onLoadMore until a refresh resets isFull.
     */
    @Override
    public boolean hasLoadedAllItems() {
        Log.i("ISFULL", String.valueOf(isFull));
        return isFull;
    }

    /**
     * Supplies the row that Paginate shows at the end of the list while a page loads.
     */
    private class CustomLoadingListItemCreator implements LoadingListItemCreator {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_loading_list_item, parent, false);
            VH vh = new VH(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            // The animated refresh drawable is loaded into the icon on every bind.
            Glide.with(getActivity())
                    .load(R.drawable.refresh_jump)
                    .into(vh.loadingIcon);
            // Only a staggered grid needs the full-span flag here; with the GridLayoutManager from
            // setupBanner, the span lookup given to Paginate already makes the row two columns
            // wide.
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)
                        vh.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
            }
        }
    }

    /**
     * Holder for the loading row, keeping its icon for onBindViewHolder.
     */
    static class VH extends RecyclerView.ViewHolder {
        ImageView loadingIcon;

        public VH(View itemView) {
            super(itemView);

            loadingIcon = (ImageView) itemView.findViewById(R.id.loading_icon);
        }
    }

}
