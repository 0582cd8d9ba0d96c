/*
 * Shows a two-column staggered grid of vlogs that loads page by page. Paginate calls onLoadMore,
 * which sends getVlogList for the current page and moves the page counter on; the Retrofit
 * callback appends to the static vlogItems and notifies the adapter, while loading and isFull
 * answer Paginate's isLoading and hasLoadedAllItems. While an upload is running, marked by
 * isUploading and a stored "uri_string" other than "empty", an extra row sits at index 0, and the
 * upload broadcast receiver writes progress into that row's bar and text. Swipe refresh resets
 * paging, bumps requestGeneration so late responses are dropped, and clears the adapter. Ending an
 * upload removes the row, resets the stored upload state and refreshes a second later.
 */
package com.raltetix.mlive.home;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.adapter.AdapterVlogList;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONListResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.CustomLoadingListItemCreator;
import com.raltetix.mlive.vlog.ProgressBarAnimation;
import com.raltetix.mlive.vlog.VlogFragmentStatePagerAdapter;
import com.raltetix.mlive.vlog.model.VlogList;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ss.com.bannerslider.views.BannerSlider;

/**
 * List screen for vlogs, paged through Paginate; the list data lives in the static vlogItems,
 * which a new instance of this fragment clears before paging again from page 1.
 */
public class FragmentVlogList extends Fragment implements Paginate.Callbacks {

    public static final String TAG = "FragmentVlogList";
    View view;

    @BindView(R.id.recycler_vlog)
    RecyclerView recyclerView;

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Progress bar of row 0, found by a posted lookup after layout; stays null while row 0 has no
     * view.
     */
    private ProgressBar progressBar;

    private int numOfColumns = 2;
    private int offset = 0;
    private int totalItemCount;
    private int visibleItemCount;
    int delay = 10000;

    /**
     * Used both as the column count and as the span of Paginate's loading row, so that row covers
     * the full width.
     */
    private static final int GRID_SPAN = 2;

    /**
     * True from onLoadMore until the response or failure callback clears it; Paginate does not
     * call onLoadMore while it is true.
     */
    private boolean loading = false;
    /**
     * Next page to request, starting at 1; it moves on as soon as a request is sent, not when its
     * rows arrive.
     */
    private int page = 1;
    /**
     * Items asked for per page.
     */
    protected int limit  = 5;
    private ImageView ivThumbnail;
    SharedPreferences prefs;
    SharedPreferences prefsVlog;
    /**
     * Set once a page comes back with no items; Paginate then stops asking for more.
     */
    private boolean isFull = false;

    private int previousItemCount;
    /**
     * Each request captures this value; a refresh increments it, so callbacks carrying an older
     * value are ignored.
     */
    private int requestGeneration = 0;

   private AdapterVlogList adapterVlog;
    private List<VlogList> userData = new ArrayList<>();
    List<VlogList> moreVlog = new ArrayList<>();
    private static int firstVisibleInListview;

    SQLiteDatabase database;
    List<Success> bannerEvent;
    Uri fileUri;

    String vlogDesc;
    String strBannerType;
    View header;
    String vlogTag;
    Integer status;
    BannerSlider bannerSlider;

    public static String strSeparator = ", ";
    /**
     * Static, so it outlives any single instance; the same list object is handed to the adapter,
     * and the pager adapter is notified whenever it changes here.
     */
    public static ArrayList<VlogList> vlogItems = new ArrayList<>();
    public static Banner banner;
    /**
     * Passed to the adapter when it is built.
     */
    public static boolean isBanner = false;
    private Handler handler;
    /**
     * Static copy of the "uri_string" preference; the value "empty" means no upload row should be
     * shown.
     */
    public static String uriString;
    /**
     * Static, so a recreated fragment still knows an upload row is wanted; the layout manager sets
     * it and each upload end callback clears it.
     */
    public static boolean isUploading = false;

    String savedPath;
    String authorization;

    Handler mViewerHandler;
    Runnable mViewerRunnable;
    /**
     * Kept so the next refresh can remove it before adding a new one.
     */
    View.OnLayoutChangeListener mViewerLayoutListener;

    @BindView(R.id.btn_add)
    Button btnAdd;

    @BindView(R.id.btn_setProgress)
    Button btnProgress;

    @BindView(R.id.btn_remove)
    Button btnRemove;

    /**
     * Text view of row 0, found alongside progressBar; null until the lookup finds the row.
     */
    TextView tvProgress;
    /**
     * Counter for the progress button; it grows by 5 only when an animation finishes.
     */
    int progress = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list_vlog, container, false);
        ButterKnife.bind(this, view);
        // Set before initView, because the Paginate built there can start a load that reads the
        // token from these preferences.
        prefs = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        Log.i("FragmentVLogList","onCreateView");
        // Paired with the unregister in onDestroyView, so each view lifetime registers the
        // receiver once.
        broadcastReceiver.register(getActivity());
        initView();

        return view;
    }

    /**
     * Puts an upload row at index 0 built from the signed-in user's fields and savedPath,
     * refreshes the whole adapter, then after layout caches row 0's progress bar and text for the
     * upload receiver.
     */
    public void addItemUpload(){

        // Only for these two stored values is savedPath read from the "filePath" preference; for
        // any other value it keeps what it held before.
        if (uriString.equals("empty") || uriString.equals("notif")){
            savedPath = prefsVlog.getString("filePath", "");
        }

        // Placeholder item at the top of the list that shows the running upload
                vlogItems.add(0,new VlogList(Integer.valueOf(HomepageActivity.u_id),HomepageActivity.u_profile_pic,"demouser00001", HomepageActivity.u_firstName, HomepageActivity.u_lastName, true, 44, "2018-03-07", "09:08:03", "test vlog 2", "https://www.api.example/public/vlog/sample.mp4", 0, 0, 0,savedPath, false,10, 100,true));

               adapterVlog.notifyDataSetChanged();
                // Posted because findViewByPosition(0) gives null until the inserted row has been
                // laid out; the lookup waits until after that layout pass.
                recyclerView.post(new Runnable(){
            @Override
            public void run() {
                View first = recyclerView.getLayoutManager().findViewByPosition(0);
                // Both views stay null when row 0 has no view yet, for example when it is scrolled
                // away; onProgress then skips the row update.
                progressBar = first != null ? (ProgressBar) first.findViewById(R.id.progressBar) : null;
                tvProgress = first != null ? (TextView) first.findViewById(R.id.tv_progress) : null;
            }
        });
    }

    /**
     * Runs its check after every layout pass. The upload row is scheduled only when the adapter
     * holds more items than there are attached child views, no row is scheduled yet, and a uri is
     * stored. For example, 10 items with 6 attached views passes; 4 items with 4 views does not.
     */
    final StaggeredGridLayoutManager staggeeredGridLayoutManager = new StaggeredGridLayoutManager(GRID_SPAN, StaggeredGridLayoutManager.VERTICAL){
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            super.onLayoutChildren(recycler, state);
                // Attached child views, which include partly visible ones.
                visibleItemCount = staggeeredGridLayoutManager.getChildCount();
                totalItemCount = staggeeredGridLayoutManager.getItemCount();
                if(adapterVlog.getItemCount() > visibleItemCount){

                    Log.i("isUploadddd", String.valueOf(isUploading));
                    Log.i("uriStringgg", uriString);
                    // The insert is posted so the list does not change during layout; isUploading
                    // is set to true straight away, so later layout passes do not add a second row.
                    if (!isUploading) {
                        if (!uriString.equals("empty")) {
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // State is checked again when the posted task runs, because an
                                    // upload may have ended and reset uriString in between, or
                                    // initView or a refresh may already have added the row.
                                    if (isUploading && !uriString.equals("empty") && !adapterVlog.isUploading()) {
                                        addItemUpload();
                                    }
                                }
                            });
                            Log.i("setItemUpload", "onRecycler");
                            isUploading = true;
                        }
                    }
        }
        }
    };

    /**
     * Reads the stored upload state and arguments, builds the adapter over the shared vlogItems,
     * attaches the grid, re-adds the upload row when an upload is still marked as running, then
     * builds Paginate and wires the buttons and swipe refresh.
     */
    public void initView()  {
        Log.i("initView", "call");
        // Read on every view creation, since the stored uri may have changed while this view did
        // not exist.
        prefsVlog = getActivity().getSharedPreferences("Vlog", Context.MODE_PRIVATE);
        uriString = prefsVlog.getString("uri_string", "empty");
        // getArguments() must not be null here, so this fragment needs an arguments bundle when it
        // is created.
        vlogDesc = getArguments().getString("vlogDesc");
        vlogTag = getArguments().getString("vlogTag");
        // getInt gives 0 when "status" is missing.
        status = getArguments().getInt("status");

        adapterVlog = new AdapterVlogList(vlogItems, getActivity(), header, isBanner);
        recyclerView.setLayoutManager(staggeeredGridLayoutManager);
        recyclerView.setItemAnimator(new SlideInUpAnimator());
        recyclerView.setAdapter(adapterVlog);

        Log.i("uriStringgg", uriString);
        Log.i("isUpload", String.valueOf(isUploading));
        // With retained or static state, isUploading can already be true from an earlier view; the
        // adapter check stops a second row being added.
        if (isUploading) {
            if (!adapterVlog.isUploading()) {
                if (!uriString.equals("empty")) {
                    Log.i("setItemUpload", "onInitView");
                    addItemUpload();
                }
            }

            // Posted even when no row was added here, so the views of an existing row 0 are found
            // after the new layout.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    View first = recyclerView.getLayoutManager().findViewByPosition(0);
                    progressBar = first != null ? (ProgressBar) first.findViewById(R.id.progressBar) : null;
                    tvProgress = first != null ? (TextView) first.findViewById(R.id.tv_progress) : null;
                }
            });
        }

        // Paginate calls onLoadMore when the last visible item is within 2 of the end, shows a
        // loading row while isLoading is true, and stops once hasLoadedAllItems is true.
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

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inserts a fixed sample item at index 0 and reports it as a single insert.
                vlogItems.add(0,new VlogList(23100,"https://profile.example/picture?type=large","demouser00001", "Jane", "Doe", true, 44, "2018-03-07", "09:08:03", "test vlog 2", "https://www.api.example/public/vlog/sample.mp4", 16, 2, 9,"https://api.example/public/vlog/thumbnail/sample.jpg", false,10, 100,true));
                adapterVlog.notifyItemInserted(0);
                Log.i("vlogItems", String.valueOf(vlogItems.size()));
                Log.i("vlogItemsADAPTER", String.valueOf(adapterVlog.getItemCount()));
            }
        });

        btnProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing happens while row 0 has no view.
                View first = recyclerView.getLayoutManager().findViewByPosition(0);
                if (first == null) {
                    return;
                }
                ProgressBar bar = (ProgressBar) first.findViewById(R.id.progressBar);
                // This local shadows the field of the same name.
                TextView tvProgress = first.findViewById(R.id.tv_progress);

                // Animates from the counter to 5 more over one second. With the counter at 10 it
                // runs 10 to 15, and 15 is shown when it ends; a tap during the animation starts
                // again from 10.
                ProgressBarAnimation animation = new ProgressBarAnimation(bar, (float) progress, (float) (progress+5));
                animation.setDuration(1000);
                bar.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        progress += 5;
                        tvProgress.setText(String.valueOf(progress));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On an empty list remove(0) throws IndexOutOfBoundsException.
                vlogItems.remove(0);
                adapterVlog.notifyItemRemoved(0);
                Log.i("vlogItems", String.valueOf(vlogItems.size()));
                Log.i("vlogItemsADAPTER", String.valueOf(adapterVlog.getItemCount()));
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               onSwipeRefresh();
            }
        });



    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i("Fragment","onAttach");

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("Fragment","onStart");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so onCreate, and the clear below, do not
        // run again then, while the view is still rebuilt.
        setRetainInstance(true);
        Log.i("Fragment","onCreate");
        // A new instance pages again from page 1, so rows left by an earlier instance are dropped.
        vlogItems.clear();
        // The pager adapter is static and is told that the shared list has changed.
        if(VlogFragmentStatePagerAdapter.mAdapter!=null) {
            VlogFragmentStatePagerAdapter.mAdapter.notifyDataSetChanged();
        }



    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("FragmentVLogList","onResume");

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("FragmentVLogList","onPause");

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("FragmentVLogList","onStop");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("FragmentVLogList","onDestroyView");
        // Stops upload callbacks from touching this view's widgets once it is gone.
        broadcastReceiver.unregister(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    /**
     * Resets paging to page 1, drops any request still pending, empties the adapter, puts the
     * upload row back when an upload is running, and hides the refresh spinner.
     */
    public void onSwipeRefresh(){

        previousItemCount =0;
        offset = 0;
        // The listener from the previous refresh is removed before a new one is added.
        if (mViewerLayoutListener != null) {
            recyclerView.removeOnLayoutChangeListener(mViewerLayoutListener);
        }
        // On each layout change of the grid, any pending mViewerRunnable on mViewerHandler is
        // removed.
        mViewerLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mViewerHandler != null) {
                    mViewerHandler.removeCallbacks(mViewerRunnable);
                }
            }
        };
        recyclerView.addOnLayoutChangeListener(mViewerLayoutListener);

        page =1;
        isFull = false;
        // A page still on its way belongs to the old list; it is ignored and loading is freed.
        loading = false;
        // For example, a request sent with generation 3 sees 4 after this refresh and returns
        // without touching the list.
        requestGeneration++;

        if(adapterVlog!=null){
            adapterVlog.clear();
            if (isUploading){
                if (!uriString.equals("empty")){
                    Log.i("setItemUpload", "onSwipeRefresh");
                    addItemUpload();
                }
            }
            adapterVlog.notifyDataSetChanged();
        }
        // The spinner is hidden at once instead of waiting for the first new page.
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Fetches one page and appends it to vlogItems. The response is only acted on when the code is
     * 200 and the message is exactly "Vlog list."; anything else is just logged, and loading is
     * cleared again.
     */
    public void getVlogList(Integer pages, Integer pageLimit) {
        if (getActivity() == null)
            return;

        // The token is null when no "authorization" value is stored, and is sent as it is.
        String token = prefs.getString("authorization", null);
        final int generation = requestGeneration;

        Log.i("page :",String.valueOf(pages));
        Log.i("limit :",String.valueOf(pageLimit));

        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONListResponse> call = service.getVlogList(token, pages, pageLimit);

        call.enqueue(new Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                // A refresh ran after this request was sent, so its rows belong to a list that no
                // longer exists.
                if (generation != requestGeneration) {
                    return;
                }
                Gson gson = new GsonBuilder().setPrettyPrinting().create();

                Log.i("VlogList =>", gson.toJson(response.body()));
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Vlog list.")) {

                                // Each Success and its nested vlog fields become one VlogList; the
                                // last flag is false for server rows.
                                List<Success> success = response.body().getSuccess();

                                // A new list for each response, so rows from earlier pages are not
                                // added twice.
                                moreVlog = new ArrayList<>();
                                for (int x = 0; x < success.size(); x++) {
                                    Success vlogSuccess = success.get(x);
                                    moreVlog.add(new VlogList(vlogSuccess.getIdUsers(), vlogSuccess.getUsersAvatar(), vlogSuccess.getUsersName(), vlogSuccess.getUsersFirstName(),
                                            vlogSuccess.getUsersLastName(), vlogSuccess.isStatusFollowing(), vlogSuccess.getVlogs().getIdVlogs(), vlogSuccess.getVlogs().getVlogsDate(),
                                            vlogSuccess.getVlogs().getVlogsTime(), vlogSuccess.getVlogs().getVlogsDescription(), vlogSuccess.getVlogs().getVlogsUrl(), vlogSuccess.getVlogs().getVlogsTotalComment(),
                                            vlogSuccess.getVlogs().getVlogsTotalView(), vlogSuccess.getVlogs().getVlogsTotalLike(),vlogSuccess.getVlogs().getVlogsThumbnail(),vlogSuccess.getVlogs().getVlogsStatusLike(),
                                            vlogSuccess.getVlogs().getTotalGift(), vlogSuccess.getVlogs().getTotalGiftCoin(),false));
                                }
                                // An empty page marks the end. With a limit of 5 and three full
                                // pages, page 4 returning nothing sets this and Paginate stops.
                                if(moreVlog.size() == 0){
                                    Log.i("page :",String.valueOf(pages));
                                    Log.i("FULL :",String.valueOf(moreVlog.size()));
                                    Log.i("vlogitems1",String.valueOf(adapterVlog.getItemCount()));
                                    isFull = true;
                                }

                                // Cleared before the adapter is notified, so the loading row and
                                // the next threshold check see that loading has finished.
                                loading =false;

                                    int start = adapterVlog.getItemCount();
                                    vlogItems.addAll(moreVlog);

                                    if(VlogFragmentStatePagerAdapter.mAdapter!=null) {
                                        VlogFragmentStatePagerAdapter.mAdapter.notifyDataSetChanged();
                                    }
                                    // The start index is read before addAll, so it is the old
                                    // size. For example, 5 old and 5 new items give a start of 5.
                                    // The first rows of an empty list are a full change, so the
                                    // grid stays at its top rather than following the loading row.
                                    if (start == 0) {
                                        adapterVlog.notifyDataSetChanged();
                                    } else {
                                        adapterVlog.notifyItemRangeInserted(start, moreVlog.size());
                                    }
                                    // addAll copied the references into vlogItems, so clearing
                                    // this list leaves the shown rows in place.
                                    moreVlog.clear();
                                swipeRefreshLayout.setRefreshing(false);

                    } else {
                        loading = false;
                        Log.i("FragmentVlogList","Uknown Message");
                    }
                } else if(response.code() == 401){
                    loading = false;
                    Log.i("FragmentVlogList","Token Expire");
                } else {
                    loading = false;
                    try {
                        // The error body is read as JSON with a "message" field; any read or parse
                        // failure ends up in the catch and is only logged.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));

                    } catch (Exception e) {
                        Log.i("Response", String.valueOf(e.getMessage()));
                    }

                }
            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                // Clearing the flag lets Paginate call onLoadMore again on its next check.
                loading = false;
                Log.i("Response", String.valueOf(t.getMessage()));

            }
        });
    }
    private Paginate paginate;
    @Override
    public void onLoadMore() {
        Log.d("FragmentVlogList", "onLoadMore");
        loading = true;
        getVlogList(page, limit);
        page++;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        Log.i("ISFULL",String.valueOf(isFull));
        return isFull;
    }

    /**
     * Registered for each view lifetime. Progress goes to the progress button and, once row 0 has
     * been found, to that row's text and bar. Completion, error and cancel each remove the upload
     * row, reset the stored upload state and refresh a second later.
     */
    private UploadServiceBroadcastReceiver broadcastReceiver = new UploadServiceBroadcastReceiver() {

        @Override
        public void onProgress(Context context, UploadInfo uploadInfo) {
            btnProgress.setText(String.valueOf(uploadInfo.getProgressPercent()));
            // progressBar and tvProgress are assigned together in the same posted lookups.
            if(tvProgress!=null){
                Log.i("recycler ",">0");
                tvProgress.setText(String.valueOf(uploadInfo.getProgressPercent()));
                progressBar.setProgress(uploadInfo.getProgressPercent());
            }

        }

        @Override
        public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
            Log.i("OnError ","");
            // The upload row, when the feed shows one, is at index 0 (a short feed never gets one).
            if (adapterVlog.isUploading()) {
                vlogItems.remove(0);
                adapterVlog.notifyItemRemoved(0);
            }
            // Both static values and both preferences are reset, so a fragment created later does
            // not add the row again.
            isUploading = false;
            uriString = "empty";
            SharedPreferences preferences = context.getSharedPreferences("Vlog", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("uri_string", "empty");
            editor.putBoolean("is_uploa", false);
            editor.apply();
            // A Handler built here uses the current thread's looper, so the refresh runs on that
            // thread after one second.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSwipeRefresh();
                }
            }, 1000);

        }

        @Override
        public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
            Log.i("onCompleted ","");
            // The same removal and reset steps as in onError, for a finished upload.
            if (adapterVlog.isUploading()) {
                vlogItems.remove(0);
                adapterVlog.notifyItemRemoved(0);
            }
            isUploading = false;
            uriString = "empty";
            SharedPreferences preferences = context.getSharedPreferences("Vlog", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("uri_string", "empty");
            editor.putBoolean("is_uploa", false);
            editor.apply();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSwipeRefresh();
                }
            }, 1000);

        }

        @Override
        public void onCancelled(Context context, UploadInfo uploadInfo) {
            // The same removal and reset steps as in onError, for a cancelled upload.
            if (adapterVlog.isUploading()) {
                vlogItems.remove(0);
                adapterVlog.notifyItemRemoved(0);
            }
            isUploading = false;
            uriString = "empty";
            SharedPreferences preferences = context.getSharedPreferences("Vlog", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("uri_string", "empty");
            editor.putBoolean("is_uploa", false);
            editor.apply();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSwipeRefresh();
                }
            }, 1000);
        }
    };

}
