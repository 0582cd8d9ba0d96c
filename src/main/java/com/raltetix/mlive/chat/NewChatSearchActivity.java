/*
 * Lets the user search chat friends by username or id and shows the matches in a list. onCreate
 * binds views, styles the search field and wires the search, back and scroll listeners. It then
 * calls getAllFriendsList, which fills the list with an unfiltered request. getSearchData sends
 * the current query, page and limit to the same getChatFriendsList endpoint. Both callbacks
 * replace the shared models list and switch between the result, search and not-found panels.
 * Scrolling to the end raises limit and repeats the search, with previousItemCount and loading
 * allowing one request per change in item count.
 */
package com.raltetix.mlive.chat;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.chat.adapter.ListFriendsSearchAdapter;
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

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class NewChatSearchActivity extends AppCompatActivity{

    String TAG="NewChatSearchActivity";
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_not_found)
    TextView txtEmpty;
    @BindView(R.id.loading_icon)
    ImageView progressBar;
    @BindView(R.id.edt_search)
    SearchView searchView;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.rlContainerRecyclerView)
    RelativeLayout rlContainerRecyclerView;
    @BindView(R.id.rlContainerSearch)
    RelativeLayout rlContainerSearch;
    @BindView(R.id.rlContainerNotFound)
    RelativeLayout rlContainerSearchNotFound;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    @BindView(R.id.tvActionSearch)
    TextView tvActionSearch;
    @BindView(R.id.tvSearchTitle)
    TextView tvSearchTitle;
    @BindView(R.id.tvSearchNotFoundTitle)
    TextView tvSearchNotFoundTitle;
    @BindView(R.id.tvSearchNotFoundDesc)
    TextView tvSearchNotFoundDesc;

    private LinearLayoutManager linearLayoutManager;
    private android.support.v7.widget.DividerItemDecoration mDividerItemDecoration;
    /**
     * Item count recorded when the last end-of-list load fired or the full list loaded; onScrolled compares it with the
     * current count to tell whether that load has brought in new rows.
     */
    private int previousItemCount = 0;
    /**
     * True while an end-of-list load is pending; it is cleared only when the item count differs
     * from previousItemCount, so a response that adds no rows stops scrolling from firing more
     * loads.
     */
    private boolean loading;
    ListFriendsSearchAdapter searchAdapter;
    /**
     * Backing list handed to ListFriendsSearchAdapter at construction and never reassigned; every
     * response clears and refills it in place, then calls notifyDataSetChanged.
     */
    private List<Success> models = new ArrayList<>();

    /**
     * Page number passed to each search; nothing in this class changes it from 1, so every request
     * asks for the first page.
     */
    private int pages = 1;
    /**
     * Page size of each search; it grows by 10 at every end-of-list load and keeps that value for
     * later searches, going 10, then 20, then 30.
     */
    private int limit = 10;
    /**
     * Read by both back handlers to choose between hiding the keyboard and finishing the activity.
     */
    boolean keyboardIsShow = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);


        // Loads the refresh_jump drawable into the loading image, which stays visible until a
        // response hides it.
        Glide.with(this).load(R.drawable.refresh_jump).into(progressBar);
        String fontType = new SharePreferenceUtil(getApplicationContext()).getLanguageSet();
        LanUtility lanUtility = new LanUtility();

        // With the language setting "Myanmar", LanUtility changes the fonts of the views under
        // mainLayout; any other setting keeps the layout's own fonts.
        if (fontType.equalsIgnoreCase("Myanmar")) {
            lanUtility.myanmar_FontChange(mainLayout, this);
        }

        progressBar.setVisibility(View.VISIBLE);
        if (MDetect.INSTANCE.isUnicode()) {
            searchView.setQueryHint("Search username / id");
            // search_src_text is the support SearchView's inner EditText; it is looked up so its
            // text color, hint color, size and font can be set directly, since SearchView has no
            // setters for these.
            EditText searchEditText = searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
            searchEditText.setTextColor(getResources().getColor(R.color.grey_500));
            searchEditText.setHintTextColor(getResources().getColor(R.color.grey_500));
            searchEditText.setTextSize(14);
            searchEditText.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
            tvActionSearch.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
            tvSearchTitle.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
            tvSearchNotFoundTitle.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
            tvSearchNotFoundDesc.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
        } else {
            searchView.setQueryHint("Search username / id");
            EditText searchEditText = searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
            searchEditText.setTextColor(getResources().getColor(R.color.grey_500));
            searchEditText.setHintTextColor(getResources().getColor(R.color.grey_500));
            searchEditText.setTextSize(14);
            searchEditText.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
            tvActionSearch.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
            tvSearchTitle.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
            tvSearchNotFoundTitle.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
            tvSearchNotFoundDesc.setTypeface(ResourcesCompat.getFont(this, R.font.gosmick_sans), Typeface.BOLD);
        }
        tvActionSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action label runs the same search as a keyboard submit, but only for a
                // non-empty query; an empty query leaves the list as it is.
                if (searchView.getQuery().length() > 0) {
                    hideKeyboard();
                    progressBar.setVisibility(View.VISIBLE);
                    txtEmpty.setVisibility(View.INVISIBLE);
                    // models is emptied before the request and cleared again when the response
                    // arrives, so results never append to those of an earlier search.
                    models.clear();
                    getSearchData(pages, limit);
                }
            }
        });
        toolbarBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyboardIsShow) {
                    hideKeyboard();
                } else {
                    finish();
                }

            }
        });
        // These calls open the SearchView already expanded and focused, so the user can type at
        // once instead of tapping the search icon first.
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
                getSearchData(pages, limit);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Typing only hides the empty-text view; no request is sent until the query is
                // submitted or the action label is tapped.
                txtEmpty.setVisibility(View.INVISIBLE);

                return true;
            }
        });
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the frame layout only dismisses the keyboard; it does not start a
                // search.
                hideKeyboard();

            }
        });


        linearLayoutManager = new LinearLayoutManager(this);
        searchAdapter = new ListFriendsSearchAdapter(this, models);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.mDividerItemDecoration = new android.support.v7.widget.DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(searchAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.chat_search_item_decoration));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                // Only downward scrolls can trigger a load; upward scrolls are ignored.
                if (dy > 0) //check for scroll down
                {

                    int visibleItemCount = linearLayoutManager.getItemCount(); // total item count
                    if (visibleItemCount != previousItemCount) { // item count changed since the last load
                        loading = false;
                    }

                    // Example: with 10 rows, once row 9 is fully visible, 9 >= 10 - 1 holds, so
                    // previousItemCount becomes 10 and limit 20, and page 1 is requested with 20
                    // rows. If 20 rows come back, the count no longer equals 10 and loading
                    // resets; if 10 come back, loading stays true and no further request fires.
                    if (!loading && ((linearLayoutManager.findLastCompletelyVisibleItemPosition()) >= visibleItemCount - 1)) {
                        previousItemCount = visibleItemCount;

                        loading = true;

                        // reload the first page with a larger limit
                        progressBar.setVisibility(View.VISIBLE);
                        limit = limit + 10;
                        getSearchData(pages, limit);
                        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                                // The refilled list triggers a layout pass, and that pass hides
                                // the loading image.
                                progressBar.setVisibility(View.INVISIBLE);
                                view.removeOnLayoutChangeListener(this);
                            }
                        });


                    }

                }
            }
        });

        // Fills the list with all friends before any query is typed.
        getAllFriendsList();
    }

    @Override
    public void onBackPressed() {
        if (keyboardIsShow) {
            hideKeyboard();
        } else {
            finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Hides the soft keyboard through the focused view's window token. HIDE_NOT_ALWAYS leaves the
     * keyboard open if it was shown with SHOW_FORCED. With no focused view, nothing happens.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
        //If no view currently has focus, there is nothing to hide
        if (view != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Requests the friend list with an empty keyword, page 1 and limit 1000, so the screen opens
     * with up to 1000 friends. Unlike getSearchData, an empty result does not show the not-found
     * panel; the panels switch only when at least one friend comes back.
     */
    public void getAllFriendsList() {

        // Nested scrolling stays off until a successful response has refilled the list.
        recyclerView.setNestedScrollingEnabled(false);
        SharedPreferences sharedPreferences = getSharedPreferences("User", MODE_PRIVATE);
        // Auth token from the "User" preferences; it is null if none was stored and is sent as it
        // is.
        String token = sharedPreferences.getString("authorization", null);

        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getChatFriendsList(token, "", 1, 1000).enqueue(new retrofit2.Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {

                progressBar.setVisibility(View.INVISIBLE);
                if (response.code() == 200) {
                    Log.e("TAG", "onResponse: search " + response.body().getMessage());
                    // Only a body whose message equals "Search Result" updates the list; any other
                    // 200 message leaves the list and panels unchanged.
                    if (response.body().getMessage().equals("Search Result")) {
                        models.clear();
                        models.addAll(response.body().getSuccess());
                        searchAdapter.notifyDataSetChanged();
                        recyclerView.setNestedScrollingEnabled(true);
                        progressBar.setVisibility(View.INVISIBLE);
                        txtEmpty.setVisibility(View.INVISIBLE);
                        Log.e(TAG, "onResponse: search size " + models.size());
                        previousItemCount = models.size();
                        loading = true;
                        if (models.size() > 0) {
                            rlContainerSearch.setVisibility(View.GONE);
                            rlContainerSearchNotFound.setVisibility(View.GONE);
                            rlContainerRecyclerView.setVisibility(View.VISIBLE);
                        }

                    }

                } else if (response.code() == 401) {
                    Log.i(TAG, "401, getFriendsList");
                    // A 401 shows the session-expired alert through Data.dialogErrorHandler and
                    // leaves the list unchanged.
                    Data.dialogErrorHandler(NewChatSearchActivity.this, getResources().getString(R.string.alert)
                            , getResources().getString(R.string.sessionExp));
                } else {
                    try {
                        // For other codes the error body is parsed as JSON and its "message" field
                        // is logged; any failure while reading or parsing is caught and logged as
                        // well.
                        String jsonString = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String errorMsg = jsonObject.getString("message");
                        Log.e("Response", errorMsg);
                    } catch (Exception e) {
                        Log.e("Response", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                // On a network or conversion failure, the loading image and empty text are hidden
                // and the current list stays as it was.
                progressBar.setVisibility(View.GONE);
                txtEmpty.setVisibility(View.GONE);
                Log.e("TAG", "onFailure: searchActivity "+t.getMessage());
                Log.e("TAG", "onFailure: searchActivity "+t.getCause());
            }
        });

    }


    /**
     * Sends the current SearchView query with the given page and limit, replaces models with the
     * results, and shows the list panel, or the not-found panel when nothing matches. The
     * parameters shadow the fields of the same name, so callers pass pages and limit explicitly.
     */
    public void getSearchData(int pages, int limit) {

        recyclerView.setNestedScrollingEnabled(false);
        SharedPreferences sharedPreferences = getSharedPreferences("User", MODE_PRIVATE);
        String token = sharedPreferences.getString("authorization", null);
        // The query is read when the request is built, which is the moment of the submit or the
        // scroll that triggered it.
        String searchKeyword = searchView.getQuery().toString();

        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getChatFriendsList(token, searchKeyword, pages, limit).enqueue(new retrofit2.Callback<JSONListResponse>() {
            @Override
            public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {

                progressBar.setVisibility(View.INVISIBLE);
                if (response.code() == 200) {
                    Log.e("TAG", "onResponse: search " + response.body().getMessage());
                    if (response.body().getMessage().equals("Search Result")) {
                        models.clear();
                        models.addAll(response.body().getSuccess());
                        searchAdapter.notifyDataSetChanged();
                        recyclerView.setNestedScrollingEnabled(true);
                        progressBar.setVisibility(View.INVISIBLE);
                        txtEmpty.setVisibility(View.INVISIBLE);
                        Log.e(TAG, "onResponse: search size " + models.size());
                        // A non-empty result shows the list. An empty one hides the list and
                        // search panels and shows the not-found panel instead.
                        if (models.size() > 0) {
                            rlContainerSearch.setVisibility(View.GONE);
                            rlContainerSearchNotFound.setVisibility(View.GONE);
                            rlContainerRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            rlContainerSearchNotFound.setVisibility(View.VISIBLE);
                            rlContainerSearch.setVisibility(View.GONE);
                            rlContainerRecyclerView.setVisibility(View.GONE);
                        }

                    } else {
                        loading = false;
                    }

                } else if (response.code() == 401) {
                    loading = false;
                    Log.i(TAG, "401, getCommentItem");
                    Data.dialogErrorHandler(NewChatSearchActivity.this, getResources().getString(R.string.alert)
                            , getResources().getString(R.string.sessionExp));
                } else {
                    loading = false;
                    try {
                        String jsonString = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String errorMsg = jsonObject.getString("message");
                        Log.e("Response", errorMsg);
                    } catch (Exception e) {
                        Log.e("Response", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<JSONListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                txtEmpty.setVisibility(View.GONE);
                loading = false;
                Log.e("TAG", "onFailure: searchActivity "+t.getMessage());
                Log.e("TAG", "onFailure: searchActivity "+t.getCause());
            }
        });

    }


}
