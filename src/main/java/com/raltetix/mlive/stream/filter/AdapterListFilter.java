/*
 * Shows the available video filters as a RecyclerView list and applies the one the user taps. Each
 * row loads the filter's image resource with Picasso, shows its name, and highlights the row whose
 * model is marked selected. A tap sends the filter id to the hosting OpenGlRtspActivity, stores it
 * in the static StreamingFragment.selectedFilter, and rewrites every model's selected flag. It
 * then refreshes the whole list so exactly one row is highlighted.
 */
package com.raltetix.mlive.stream.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetix.mlive.R;
import com.raltetix.mlive.home.ItemClickListener;
import com.raltetix.mlive.stream.OpenGlRtspActivity;
import com.raltetix.mlive.stream.fragment.StreamingFragment;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterListFilter extends RecyclerView.Adapter<AdapterListFilter.ViewHolder> {

    /**
     * The click handler updates this list in place, so the caller's list sees the new selected
     * flags.
     */
    private List<FilterModel> menuItems;
    private Context context;

    public static final String TAG = "FilterListAdapter";
    /**
     * The context must be an OpenGlRtspActivity, because the click handler casts it to that type
     * to apply the filter.
     */
    public AdapterListFilter(Context context, List<FilterModel> menuItems) {
        this.context=context;
        this.menuItems = menuItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_item, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // getFilterImg is a drawable resource id, so Picasso loads a local image.
        Picasso.with(context).load(menuItems.get(position).getFilterImg()).into(holder.menuImage);
        holder.filterName.setText(menuItems.get(position).getFilterName());
        // Both branches are needed because rows are recycled, and a reused view would otherwise
        // keep the previous row's highlight.
        if(menuItems.get(position).isSelectedFilter()){
            holder.backgroundLayout.setBackgroundResource(R.drawable.selected_filter);
        }else{
            holder.backgroundLayout.setBackgroundResource(R.color.colorTransparent);
        }
        holder.menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int Item = menuItems.get(position).getId();

                Log.i(TAG, String.valueOf(Item));
                ((OpenGlRtspActivity) context).setFilterEffect(Item );
                // This static field is shared state that other code can read to learn the last
                // chosen filter id.
                StreamingFragment.selectedFilter = Item;
                // Mark only the tapped filter as selected
                for(int i = 0 ; i < menuItems.size();i++){
                    if(i == position){
                        FilterModel newItem = menuItems.get(i);
                        newItem.setSelectedFilter(true);
                        menuItems.set(i, newItem);
                    }else{
                        FilterModel oldItem = menuItems.get(i);
                        oldItem.setSelectedFilter(false);
                        menuItems.set(i, oldItem);

                    }
                }
                // A full refresh is used because the previously selected row, which can be
                // anywhere in the list, also has to lose its highlight.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemClickListener itemClickListener;

        @BindView(R.id.imageMenu) ImageView menuImage;
        @BindView(R.id.filter_name) TextView filterName;
        @BindView(R.id.background_layout) LinearLayout backgroundLayout;
        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the three @BindView fields through the generated ViewBinding class.
            ButterKnife.bind(this, itemView);

        }
    }



}
