/*
 * Supplies paged rows of top senders. Each row shows the sender's name, the total nuts given, a
 * "Contribution" label, the Glide-loaded avatar and, for the first three positions, a rank frame.
 * Positions 3 and beyond share one view type, so views are recycled among them and getView binds
 * all content again on every call. Tapping a row closes the fans dialog and opens an overlay
 * profile built from the sender's fields. The class also serves as the Paginate callbacks, keeping
 * a page counter and a loading flag that onLoadMore advances.
 */
package com.raltetix.mlive.live;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.paginate.Paginate;
import com.raltetix.mlive.R;
import com.raltetix.mlive.live.model.TopListSender;
import com.raltetix.mlive.util.Data;

import java.util.List;

public class TopListFollowerSenderAdapter extends BaseAdapter implements Paginate.Callbacks{

    /**
     * The caller's list is kept by reference, so clear() empties that same list object.
     */
    private List<TopListSender> topFansLists;
    private Context context;
    private static final int RANK1 = 1;
    private static final int RANK2 = 2;
    private static final int RANK3 = 3;
    private int rank = 0;


    //paginate variables
    private Paginate paginate;
    protected int limit = 10;
    /**
     * page starts at 1 and grows by one with each onLoadMore call; loading and isFull are the
     * values that isLoading and hasLoadedAllItems report.
     */
    private int page = 1;
    private boolean isFull = false;
    private boolean loading = false;

    public TopListFollowerSenderAdapter(Context context, List<TopListSender> topFansLists){
       this.context = context;
       this.topFansLists = topFansLists;
    }
    @Override
    public int getCount() {
        return topFansLists.size();
    }

    @Override
    public Object getItem(int position) {
        return topFansLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * There is one view type for each of the three framed top rows and one shared by all later
     * rows. This matches getItemViewType.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    // the framed top rows each have their own view type, so they are never recycled into other rows
    @Override
    public int getItemViewType(int position) {
        // Math.min maps positions 0, 1 and 2 to types 0, 1 and 2, and positions 3, 7 or 50 all to
        // type 3. All 4 types are in use once the list has at least four rows.
        return Math.min(position, 3);
    }

    /**
     * Empties the shared list and notifies the list view so it redraws with zero rows;
     * getViewTypeCount still reports 4.
     */
    public void clear(){
        topFansLists.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The item is fetched before the recycling check because both the binding below and the
        // click listener need it.
        final TopListSender currentItem = (TopListSender) getItem(position);

        ViewHolder holder;
        int type = getItemViewType(position);

        // Rows after the top three share a view type and are recycled, so row content is bound on
        // every call.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.top_fans_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }
            Log.i("name", currentItem.getUsersName());
            Log.i("nutss", String.valueOf(currentItem.getTotalNutsGiven()));
            Log.i("imageAVATAR", currentItem.getUsersAvatar());


            holder.fansName.setText(currentItem.getUsersName());
            holder.nutGiven.setText(String.valueOf(currentItem.getTotalNutsGiven()));
            holder.contribution.setText("Contribution");
            Glide.with(context).load(currentItem.getUsersAvatar()).into(holder.fansAvatar);

            // Only types 0 to 2 load a frame. A type-3 view is recycled only among type-3 rows, so
            // it never holds a frame drawn for a top row.
            if (type == 0){
                Glide.with(context).load(R.drawable.frame_top1).into(holder.frameImage);
            }else if (type == 1){
                Glide.with(context).load(R.drawable.frame_top2).into(holder.frameImage);
            }else if (type == 2){
                Glide.with(context).load(R.drawable.frame_top3).into(holder.frameImage);
            }


        // The listener is bound again on each call, so a recycled view opens the profile of the
        // item now at this position, not the one it showed before.
        holder.bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("ID", String.valueOf(currentItem.getIdUsers()));
                String id = String.valueOf(currentItem.getIdUsers());
                String avatar = currentItem.getUsersAvatar();
                // String concatenation turns a missing name part into the text "null"; a first
                // name "Ana" with no last name gives "Ana null".
                String fullname = currentItem.getUsersFirstName() + " " + currentItem.getUsersLastName();
                String location = currentItem.getUsersCity();
                String nickname = currentItem.getUsersName();
                String nutsgiven =  String.valueOf(currentItem.getTotalNutsGiven());
                String nuts = String.valueOf(currentItem.getUsersCoin());
                String followers = String.valueOf(currentItem.getUsersFollower());

                Log.i("ID", String.valueOf(currentItem.getIdUsers()));
                Log.i("avatar", currentItem.getUsersAvatar());
                Log.i("fullname", currentItem.getUsersFirstName() + " " + currentItem.getUsersLastName());
                Log.i("nickname", currentItem.getUsersName());
                Log.i("nutsgiven", String.valueOf(currentItem.getTotalNutsGiven()));
                Log.i("nuts", String.valueOf(currentItem.getUsersCoin()));
                Log.i("followers", String.valueOf(currentItem.getUsersFollower()));

                // The fans dialog is closed through the application context before the overlay
                // profile is created and shown.
                Data.dismissDialogFans(FacebookSdk.getApplicationContext());
                FragmentOverlayInfo dialog = new FragmentOverlayInfo();
                dialog.showTopFansProfile(context, id, avatar, fullname,nickname, location, nutsgiven, nuts, followers);
            }
        });

        return convertView;
    }

    @Override
    public void onLoadMore() {
        Log.d("Paginate", "onLoadMore");
        // Marks a load as in progress and advances page, from 1 to 2 on the first call, after
        // which isLoading reports true.
        loading = true;

        page++;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        Log.i("ISFULL", String.valueOf(isFull));
        // isFull starts false, which tells the paginator that more items may still be loaded.
        return isFull;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated, and is reached through
     * the view's tag afterwards.
     */
    private class ViewHolder{
        TextView fansName, contribution, nutGiven;
        ImageView fansAvatar, frameImage;
        LinearLayout bgLayout;

        public ViewHolder(View convertView){


                fansName = convertView.findViewById(R.id.txt_name);
                contribution = convertView.findViewById(R.id.txt_contribution);
                nutGiven = convertView.findViewById(R.id.txt_nut_given);
                bgLayout = convertView.findViewById(R.id.bg_layout);
                fansAvatar = convertView.findViewById(R.id.profile_image);
                frameImage = convertView.findViewById(R.id.frame_image);


        }
    }


}
