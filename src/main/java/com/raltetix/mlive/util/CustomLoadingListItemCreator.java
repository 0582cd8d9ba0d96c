/*
 * Supplies Paginate's loading row for a RecyclerView. onCreateViewHolder inflates
 * custom_loading_list_item into a bare holder. onBindViewHolder plays the refresh_jump image
 * through Glide and, under a staggered grid, makes the row take a full span.
 */
package com.raltetix.mlive.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.paginate.recycler.LoadingListItemCreator;
import com.raltetix.mlive.R;

/**
 * Paginate's loading row: the refresh_jump animation, across all columns of a staggered grid.
 */
public class CustomLoadingListItemCreator implements LoadingListItemCreator {

    private final RecyclerView recyclerView;
    private final Activity activity;

    public CustomLoadingListItemCreator(RecyclerView recyclerView, Activity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_loading_list_item, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; it holds no
        // fields, since binding looks the icon up each time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Glide.with(activity).load(R.drawable.refresh_jump).into((ImageView) holder.itemView.findViewById(R.id.loading_icon));
        // Only StaggeredGridLayoutManager gives LayoutParams with setFullSpan, so the cast below
        // is reached only under that layout manager.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }
}
