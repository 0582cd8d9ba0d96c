/*
 * Runs a user search screen: submitting the query or tapping the action text calls getSearchData,
 * which sends the stored authorization token, the current query text and page/limit values through
 * Retrofit. On a "Search Result" reply it replaces the contents of the models list that
 * SearchAdapter also holds, then notifies the adapter. Scrolling to the last fully visible row
 * asks for the same page again with a limit larger by 10, so the list grows by refetching rather
 * than by appending. The fields loading, previousItemCount and limit carry that paging state
 * between scroll events. A 401 reply hands off to Data's error dialog, and callSessionExpDialog
 * shows a session-expired dialog that returns the user to SelectLoginActivity.
 */
package com.raltetix.mlive.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {

    /**
     * View fields filled in by ButterKnife.bind in onCreate; they are null before that call and
     * after the binding is unbound.
     */
    @BindView(R.id.toolbarBackIcon) ImageView toolbarBackIcon;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.txt_not_found) TextView txtEmpty;
    @BindView(R.id.loading_icon) ImageView progressBar;
    @BindView(R.id.edt_search) SearchView searchView;
    @BindView(R.id.mainLayout) RelativeLayout mainLayout;
    @BindView(R.id.rlContainerRecyclerView) RelativeLayout  rlContainerRecyclerView;
    @BindView(R.id.rlContainerSearch) RelativeLayout  rlContainerSearch;
    @BindView(R.id.rlContainerNotFound) RelativeLayout rlContainerSearchNotFound;
    @BindView(R.id.tvActionSearch) TextView tvActionSearch;
    @BindView(R.id.tvSearchTitle) TextView tvSearchTitle;
    @BindView(R.id.tvSearchNotFoundTitle) TextView tvSearchNotFoundTitle;
    @BindView(R.id.tvSearchNotFoundDesc) TextView tvSearchNotFoundDesc;
    /**
     * Built with the same models instance, so changes to models show only after a notify call on
     * this adapter.
     */
    SearchAdapter searchAdapter;
    Context context;
    String TAG = "SearchActivity";
    String filterBy = "name";
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private DividerItemDecoration mDividerItemDecoration;
    private AlertDialog dialog;
    private int filterPosition = 0;
    private int numOfColumns = 2;
    /**
     * Item count when the last load-more started; once the adapter count differs, that request is
     * treated as finished.
     */
    private int previousItemCount = 0;
    /**
     * True from the start of a load-more until the item count changes, which keeps repeated scroll
     * events from sending duplicate requests.
     */
    private boolean loading;
    /**
     * Backing list shared with searchAdapter; every successful response clears and refills it.
     */
    private List<Success> models = new ArrayList<>();
    /**
     * Sent as the page with every request; scrolling changes only limit, so each request asks for
     * this same page.
     */
    private int pages = 1;
    /**
     * Starts at 10 and grows by 10 at each end-of-list scroll (10, 20, 30); the search button and
     * submit send its current value without resetting it.
     */
    private int limit = 10;
    /**
     * Most recently sent request; replies from earlier requests are ignored.
     */
    private Call<JSONListResponse> latestCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run after setContentView and before any bound view is used below.
        ButterKnife.bind(this);

        // Glide plays the refresh_jump animation inside this ImageView, and its visibility then
        // serves as the loading indicator.
        Glide.with(this).load(R.drawable.refresh_jump).into(progressBar);


        // Only the "Myanmar" setting (any case) makes LanUtility change fonts throughout
        // mainLayout.
        String language_set = new SharePreferenceUtil(getApplicationContext()).getLanguageSet();
        LanUtility lanUtility = new LanUtility();
        if (language_set.equalsIgnoreCase("Myanmar")){
            lanUtility.myanmar_FontChange(mainLayout,this);
        }

        // Both branches apply the same hint, grey text, 14sp size and bold gosmick_sans font;
        // MDetect's Unicode check only selects between them.
        if (MDetect.INSTANCE.isUnicode()) {

            searchView.setQueryHint("Search username / id");
            // search_src_text is the EditText inside the support SearchView, reached by id so
            // typed and hint text can be styled.
            EditText searchEdit = searchView.findViewById(R.id.search_src_text);
            searchEdit.setTextColor(this.getResources().getColor(R.color.grey_500));
            searchEdit.setHintTextColor(this.getResources().getColor(R.color.grey_500));
            searchEdit.setTextSize(14);
            searchEdit.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);

            tvActionSearch.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
            tvSearchTitle.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
            tvSearchNotFoundTitle.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
            tvSearchNotFoundDesc.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);

        } else {
            searchView.setQueryHint("Search username / id");
            EditText searchEdit = searchView.findViewById(R.id.search_src_text);
            searchEdit.setTextColor(this.getResources().getColor(R.color.grey_500));
            searchEdit.setHintTextColor(this.getResources().getColor(R.color.grey_500));
            searchEdit.setTextSize(14);
            searchEdit.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);

            tvActionSearch.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
            tvSearchTitle.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
            tvSearchNotFoundTitle.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
            tvSearchNotFoundDesc.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
        }

        tvActionSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Searches only when the query is non-empty; it then runs the same steps as a
                // keyboard submit.
                if (searchView.getQuery().length()>0){
                    hideKeyboard();
                    progressBar.setVisibility(View.VISIBLE);
                    txtEmpty.setVisibility(View.INVISIBLE);
                    models.clear();
                    searchAdapter.notifyDataSetChanged();
                    getSearchData(pages, limit);
                }
            }
        });

        // Together these calls open the SearchView already expanded and focused at launch, instead
        // of as a collapsed icon.
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        searchView.onActionViewExpanded();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                hideKeyboard();
                progressBar.setVisibility(View.VISIBLE);
                txtEmpty.setVisibility(View.INVISIBLE);
                models.clear();
                searchAdapter.notifyDataSetChanged();
                getSearchData(pages, limit);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                txtEmpty.setVisibility(View.INVISIBLE);
                return true;
            }
        });

        // The same linearLayoutManager is read by the scroll listener to find the last visible
        // row; the divider follows its vertical orientation.
        linearLayoutManager = new LinearLayoutManager(this);
        searchAdapter = new SearchAdapter(this, models);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(searchAdapter);
        recyclerView.addItemDecoration(mDividerItemDecoration);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls (dy > 0) can start a load-more.
                if (dy > 0) {

                    int itemCount = linearLayoutManager.getItemCount();
                    // A changed count means the previous load-more reply has refilled the list, so
                    // another request is allowed.
                    if (itemCount != previousItemCount) {
                        loading = false;
                    }
                    // Reached the last item: request a larger result set
                    if (!loading &&
                            linearLayoutManager
                                    .findLastCompletelyVisibleItemPosition() >= itemCount - 1) {
                        // Example: with 10 rows and row 9 fully visible, 9 >= 9 starts a load;
                        // previousItemCount becomes 10 and limit 20, and later scrolls are ignored
                        // until the count moves off 10.
                        previousItemCount = itemCount;
                        loading = true;

                        progressBar.setVisibility(View.VISIBLE);
                        limit = limit + 10;
                        getSearchData(pages, limit);
                        // The progress indicator is hidden at the next layout of the list, such as
                        // when new rows are drawn.
                        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                progressBar.setVisibility(View.INVISIBLE);
                                v.removeOnLayoutChangeListener(this);
                            }
                        });
                    }

                }
            }
        });

    }

    public void getSearchData(int page, int limit) {

        // Nested scrolling stays off while the request is pending and is turned back on only after
        // a "Search Result" reply.
        recyclerView.setNestedScrollingEnabled(false);

        // Token is read from the "User" preferences under "authorization"; if absent, null is
        // passed to the service.
        SharedPreferences mp = getSharedPreferences("User", Context.MODE_PRIVATE);
        String mToken = mp.getString("authorization", null);
        // The query is read when the call is made, so scroll-triggered requests use whatever text
        // is in the box at that moment.
        String search = searchView.getQuery().toString();

        Call<JSONListResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .getSearchData(mToken, search, page,limit);
        latestCall = call;

        // Retrofit on Android runs the request off the main thread and delivers these callbacks on
        // the main thread, so the views can be touched directly.
        call.enqueue(new Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                if (call != latestCall) {
                    return;
                }

                // Only a 200 whose message equals "Search Result" updates the list; any other 200
                // message leaves the list and progress indicator unchanged.
                if (response.code() == 200) {

                    Log.e("TAG", "onResponse: search "+response.body().getMessage() );
                    if (response.body().getMessage().equals("Search Result")) {
                        // The reply replaces the whole list rather than adding to it, which
                        // matches load-more asking for the same page with a larger limit.
                        models.clear();
                        models.addAll(response.body().getSuccess());
                        searchAdapter.notifyDataSetChanged();
                        recyclerView.setNestedScrollingEnabled(true);

                        progressBar.setVisibility(View.INVISIBLE);
                        txtEmpty.setVisibility(View.INVISIBLE);

                        Log.e(TAG, "onResponse: search size "+models.size() );
                        // Non-empty results show the list container and empty results show the
                        // not-found container; the initial search prompt is hidden in both cases.
                        if (models.size()>0){
                            rlContainerSearch.setVisibility(View.GONE);
                            rlContainerSearchNotFound.setVisibility(View.GONE);
                            rlContainerRecyclerView.setVisibility(View.VISIBLE);
                        }else {
                            rlContainerSearchNotFound.setVisibility(View.VISIBLE);
                            rlContainerSearch.setVisibility(View.GONE);
                            rlContainerRecyclerView.setVisibility(View.GONE);
                        }

                    } else {
                        loading = false;
                    }

                } else if (response.code() == 401) {
                    loading = false;
                    // A 401 shows Data's error dialog using the alert and session-expired strings.
                    Log.i(TAG, "401, getCommentItem");
                    Data.dialogErrorHandler(SearchActivity.this, getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                } else {
                    loading = false;
                    // For other codes the error body is parsed as JSON and only its "message" is
                    // logged; any read or parse failure is caught and logged, and the progress
                    // indicator is hidden.
                    progressBar.setVisibility(View.INVISIBLE);
                    try {
                        String errorResponse = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(errorResponse);
                        String success = jsonObject.getString("message");
                        Log.e("Response", success);
                    } catch (Exception e) {
                        Log.e("Response", e.getMessage());
                    }
                }


            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {

                // On network or conversion failure the progress and empty text are hidden, and the
                // list keeps its previous contents.
                progressBar.setVisibility(View.GONE);
                txtEmpty.setVisibility(View.GONE);
                loading = false;
                Log.e("TAG", "onFailure: searchActivity " + t.getMessage());
                Log.e("TAG", "onFailure: searchActivity " + t.getCause());

            }
        });

    }

    /**
     * Invoked by the binding's click listener on the back icon; it closes this screen.
     */
    @OnClick(R.id.toolbarBackIcon)
    public void onBackEvent(ImageView imageView) {
        finish();
    }

    /**
     * Shows a session-expired alert whose OK button dismisses it, starts SelectLoginActivity and
     * finishes this activity; any failure while building or showing is only printed.
     */
    public void callSessionExpDialog(Context context) {

        try {


            // When MDetect reports Unicode rendering, Rabbit.zg2uni converts each string resource
            // before display; otherwise the resources are used directly.
            if (MDetect.INSTANCE.isUnicode()) {

                final android.support.v7.app.AlertDialog builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.InvitationDialog).setPositiveButton(Rabbit.zg2uni(getResources().getString(R.string.invitation_ok)), null).create();
                builder.setTitle(Rabbit.zg2uni(getResources().getString(R.string.alert)));
                builder.setMessage(Rabbit.zg2uni(getResources().getString(R.string.sessionExp)));
                builder.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        // The positive button exists only once the dialog is shown, so its
                        // listener is attached here; this replaces the default dismiss-on-click,
                        // which is why dismiss is called explicitly.
                        Button b = builder.getButton(DialogInterface.BUTTON_POSITIVE);

                        b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                builder.dismiss();

                                Intent intent = new Intent(SearchActivity.this, SelectLoginActivity.class);
                                // NEW_TASK with CLEAR_TASK removes every activity in the task, so
                                // Back cannot return to screens from the expired session.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                });
                builder.show();

            } else {

                final android.support.v7.app.AlertDialog builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.InvitationDialog).setPositiveButton(R.string.invitation_ok, null).create();
                builder.setTitle(R.string.alert);
                builder.setMessage(getResources().getString(R.string.sessionExp));
                builder.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        Button b = builder.getButton(DialogInterface.BUTTON_POSITIVE);

                        b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                builder.dismiss();

                                Intent intent = new Intent(SearchActivity.this, SelectLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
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
     * Hides the soft keyboard for the window of the currently focused view; HIDE_NOT_ALWAYS leaves
     * it open if it was force-shown.
     */
    public void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus().getWindowToken() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

}
