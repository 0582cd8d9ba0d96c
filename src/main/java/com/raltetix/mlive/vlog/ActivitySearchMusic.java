/*
 * Searches music by the text in searchView and lists the results through AdapterMusic. A tap on
 * tvSearch, a submitted query and swipe-to-refresh all run search. search shows the loading image,
 * requests page 1 with up to 100 results, and on status 200 replaces musicItems in place and
 * refreshes the adapter. The adapter's player is released before new results go in and whenever
 * the screen stops.
 */
package com.raltetix.mlive.vlog;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.vlog.Adapter.AdapterMusic;
import com.raltetix.mlive.vlog.model.music.MusicsModel;
import com.raltetix.mlive.vlog.model.music.Success;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the server's music (getSearchMusic); a chosen track goes on to the select-music screen.
 */
public class ActivitySearchMusic extends AppCompatActivity {

    SearchView searchView;
    TextView tvSearch;
    ImageView toolbarBackIcon;
    ImageView toolbarCloseIcon;
    ImageView ivLoading;
    TextView tvTitleToolbar;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerMusic;

    /**
     * Passed to AdapterMusic and then changed in place by search, which calls notifyDataSetChanged
     * after each change.
     */
    private final List<Success> musicItems = new ArrayList<>();
    private AdapterMusic musicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_music);
        ButterKnife.bind(this);

        tvTitleToolbar.setText("Search Music");
        toolbarCloseIcon.setVisibility(View.GONE);
        // The loading animation is attached once and then hidden; search only toggles its
        // visibility.
        Glide.with(this).load(R.drawable.refresh_jump).into(ivLoading);
        ivLoading.setVisibility(View.GONE);
        toolbarBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        musicAdapter = new AdapterMusic(musicItems, AdapterMusic.activity);
        recyclerMusic.setLayoutManager(new LinearLayoutManager(this));
        recyclerMusic.setAdapter(musicAdapter);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search();
                // Returning true marks the submit as handled, so the SearchView does not fire its
                // own default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone does not search; only a submit, the search text view and refresh
                // do.
                return false;
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                search();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops when the screen leaves view, and the rows are rebound after the player is
        // released.
        musicAdapter.releasePlayer();
        musicAdapter.notifyDataSetChanged();
    }

    private void search() {
        ivLoading.setVisibility(View.VISIBLE);
        String authorization = getSharedPreferences("User", MODE_PRIVATE).getString("authorization", null);
        // Page 1 with limit 100: each search fetches at most the first 100 matches, and no further
        // pages are loaded.
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .getSearchMusic(authorization, 1, 100, searchView.getQuery().toString())
                .enqueue(new Callback<MusicsModel>() {
                    @Override
                    public void onResponse(Call<MusicsModel> call, Response<MusicsModel> response) {
                        // Both loading indicators stop before the status check, so they also stop
                        // on error codes.
                        ivLoading.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        if (response.code() == 200) {
                            // The player is released before the list is swapped, so no track keeps
                            // playing for a row that is gone.
                            musicAdapter.releasePlayer();
                            // New results replace the previous list rather than extend it.
                            musicItems.clear();
                            musicItems.addAll(response.body().getSuccess());
                            musicAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<MusicsModel> call, Throwable t) {
                        // A failed request leaves the previous results on screen.
                        ivLoading.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
}
