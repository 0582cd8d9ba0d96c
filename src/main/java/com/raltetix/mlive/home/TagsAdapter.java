/*
 * Binds each TagsModel's name to a row and starts TagsSearchActivity for that tag on tap. The list
 * is used by reference, so changes made by the caller show after the adapter is notified.
 */
package com.raltetix.mlive.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetix.mlive.R;
import com.raltetix.mlive.explorer.TagsModel;
import com.raltetix.mlive.search.TagsSearchActivity;

import java.util.List;

/**
 * Tag chips of the Explore tab; a tap opens the broadcasts of that tag.
 */
public class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<TagsModel> tags;
    private final Context context;

    public TagsAdapter(List<TagsModel> tags, Context context) {
        this.tags = tags;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tags_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The listener is set again on every bind and captures this final tag, so a recycled row
        // opens its current tag.
        final TagsModel tag = tags.get(position);
        ((TextView) holder.itemView).setText(tag.getTagsName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TagsSearchActivity.class);
                // The id is sent as a String, for example 7 becomes "7", under the extra names
                // that TagsSearchActivity reads.
                intent.putExtra("tagSearchID", String.valueOf(tag.getIdTags()));
                intent.putExtra("tagName", tag.getTagsName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
