/*
 * Supplies hashtag suggestions for an autocomplete popup backed by a RecyclerView. On each query
 * it filters the shared HashTag.tagsItems list by a case-insensitive substring match on the tag
 * name, gives the result to its adapter and refreshes it. The adapter shows at most five matches,
 * each prefixed with "#", and a click on one passes that HashTag back through dispatchClick. When
 * nothing matches, it shows a single "Create new HashTag" row whose click only logs.
 */
package com.raltetix.mlive.stream.tags;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.otaliastudios.autocomplete.AutocompletePresenter;
import com.otaliastudios.autocomplete.RecyclerViewPresenter;
import com.raltetix.mlive.R;

import java.util.ArrayList;
import java.util.List;

public class HashTagPresenter extends RecyclerViewPresenter<HashTag> {
    public HashTagPresenter(Context context) {
        super(context);
    }

    /**
     * onQuery dereferences this field, so instantiateAdapter must have run before the first query.
     */
    protected Adapter adapter;
    public List<HashTag> hashTagsList;


    @Override
    protected AutocompletePresenter.PopupDimensions getPopupDimensions() {
        AutocompletePresenter.PopupDimensions dims = new AutocompletePresenter.PopupDimensions();

        // The width is fixed, and the height wraps the rows, which number at most five.
        dims.width = 380;
        dims.height = RecyclerView.LayoutParams.WRAP_CONTENT;

        return dims;
    }

    @Override
    protected RecyclerView.Adapter instantiateAdapter() {
        adapter = new Adapter();
        return adapter;
    }

    @Override
    protected void onQuery(@Nullable CharSequence query) {
        // With an empty query a null list simply becomes the single create row. A non-empty query
        // needs the list to be set, since the loop below iterates over it.
        List<HashTag> tagsItems = HashTag.tagsItems;
        if (TextUtils.isEmpty(query)) {
            adapter.setData(tagsItems);

        } else {
            // Both sides are lowercased with the default locale. For example, the query "Mus"
            // becomes "mus" and matches the tag "Music".
            final String lowerQuery = query.toString().toLowerCase();
            final List<HashTag> filtered = new ArrayList<>();
            for (final HashTag hashTag : tagsItems) {
                if (hashTag.getTagsName().toLowerCase().contains(lowerQuery)
                        || hashTag.getTagsName().toLowerCase().contains(lowerQuery)) {
                    filtered.add(hashTag);
                }
            }
            adapter.setData(filtered);
            Log.e("HashTagPresenter", "found " + filtered.size() + " HashTag for query " + lowerQuery);
        }
        // setData only swaps the list reference, so the view must be told to rebind.
        adapter.notifyDataSetChanged();
    }

    class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
        /**
         * This may be the shared static list itself rather than a copy when the query is empty.
         */
        private List<HashTag> data; // Current data

        /**
         * Sets the data for the current query.
         *
         * @param data data for the current query
         */
        public void setData(List<HashTag> data) {
            this.data = data;
        }

        @Override
        public int getItemCount() {
            // An empty or null list still yields one row for the create entry. Larger results are
            // capped, so 8 matches show only the first five in list order.
            if (isEmpty()) return 1;
            if (data.size()>5) return  5;
            else return data.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int type) {
            return new Holder(LayoutInflater.from(getContext())
                    .inflate(R.layout.tag_item_layout, parent, false));
        }

        public class Holder extends RecyclerView.ViewHolder {
            private View root;

            private TextView tagsname;

            public Holder(View itemView) {
                super(itemView);
                root = itemView;
                tagsname = (TextView) itemView.findViewById(R.id.tag_name);

            }
        }

        private boolean isEmpty() {
            return data == null || data.isEmpty();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Holders are recycled between the create row and tag rows, so the text and the
            // listener are set again on every bind.
            if (isEmpty()) {
                holder.tagsname.setText("Create new HashTag");
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("HashTagPresenter", "create new tag");
                    }
                });
                return;
            }

            // The position is always below data.size(), because getItemCount never exceeds the
            // list size.
            final HashTag hashTag = data.get(position);
            holder.tagsname.setText("#"+hashTag.getTagsName());
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the chosen tag to the autocomplete library's click handling.
                    dispatchClick(hashTag);
                }
            });
        }
    }
}
