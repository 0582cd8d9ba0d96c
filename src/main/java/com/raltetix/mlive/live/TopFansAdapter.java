/*
 * Supplies rows for a list of top fans. Each row is inflated from top_fans_item and shows the
 * fan's nickname, the nuts given, a fixed "Contribution" label, the avatar loaded with Glide and,
 * for the first three positions, a rank frame. getItemViewType returns the position, so a recycled
 * view only ever comes back to the same position, and getView fills in its content just once, when
 * the row is inflated. Every getView call sets a fresh click listener. The listener closes the
 * fans dialog through Data and opens an overlay profile of the tapped fan.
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
import com.raltetix.mlive.R;
import com.raltetix.mlive.model.TopFansList;
import com.raltetix.mlive.util.Data;

import java.util.ArrayList;

public class TopFansAdapter extends BaseAdapter {

    /**
     * The caller's list is stored by reference, not copied, and getCount and getItem read it
     * directly.
     */
    private ArrayList<TopFansList> topFansLists;
    private Context context;
    private static final int RANK1 = 1;
    private static final int RANK2 = 2;
    private static final int RANK3 = 3;
    private int rank = 0;

    public TopFansAdapter(Context context, ArrayList<TopFansList> topFansLists){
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

    String release;
    int sdkVersion;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The item is fetched before the recycling check because the click listener below captures
        // it, even when the row's content is not bound again.
        final TopFansList currentItem = (TopFansList) getItem(position);

        ViewHolder holder;
        int type = getItemViewType(position);

        // Content is bound only in this branch, and the else branch reuses the view as it is. That
        // works because each position has its own view type, so a view handed back was built for
        // this same item.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.top_fans_item, parent, false);
            holder = new ViewHolder(convertView);
            Log.i("name", currentItem.getNickName());
            Log.i("nutss", currentItem.getNutsGiven());
            Log.i("imageAVATAR", String.valueOf(currentItem.getAvatarImage()));


            holder.fansName.setText(currentItem.getNickName());
            holder.nutGiven.setText(currentItem.getNutsGiven());
            holder.contribution.setText("Contribution");
            Glide.with(context).load(currentItem.getAvatarImage()).into(holder.fansAvatar);

            // Here the type equals the position, so 0, 1 and 2 are the first three rows; position
            // 1, for example, gets frame_top2. From position 3 on no frame is loaded, and the
            // image stays as the layout defines it.
            if (type == 0){
                Glide.with(context).load(R.drawable.frame_top1).into(holder.frameImage);
            }else if (type == 1){
                Glide.with(context).load(R.drawable.frame_top2).into(holder.frameImage);
            }else if (type == 2){
                Glide.with(context).load(R.drawable.frame_top3).into(holder.frameImage);
            }

            // The holder is stored on the view so the else branch can recover it without looking
            // up the child views again.
            convertView.setTag(holder);

        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }


        // The listener is set on every call, not just on inflation, so it always captures the item
        // for the current position.
        holder.bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("ID", String.valueOf(currentItem.getId()));
                String id = String.valueOf(currentItem.getId());
                String avatar = currentItem.getAvatarImage();
                String fullname = currentItem.getFullName();
                String location = currentItem.getLocation();
                String nickname = currentItem.getNickName();
                String nutsgivens =  currentItem.getNutsGiven();
                String nuts = String.valueOf(currentItem.getNutsHaving());
                String followers = String.valueOf(currentItem.getFollowers());

                Log.i("ID", String.valueOf(currentItem.getId()));
                Log.i("avatar", String.valueOf(currentItem.getAvatarImage()));
                Log.i("fullname", String.valueOf(currentItem.getFullName()));
                Log.i("location", String.valueOf(currentItem.getLocation()));
                Log.i("nickname", String.valueOf(currentItem.getNickName()));
                Log.i("nutsgiven", String.valueOf(currentItem.getNutsGiven()));
                Log.i("nuts", String.valueOf(currentItem.getNutsHaving()));
                Log.i("followers", String.valueOf(currentItem.getFollowers()));

                // The fans dialog is closed first, using the application context from the Facebook
                // SDK. Only then is the profile overlay shown, with the row's values passed as
                // strings.
                Data.dismissDialogFans(FacebookSdk.getApplicationContext());
                FragmentOverlayInfo dialog = new FragmentOverlayInfo();
                dialog.showTopFansProfile(context, id, avatar, fullname, nickname, location, nutsgivens, nuts, followers);
            }
        });

        return convertView;
    }

    /**
     * There is one view type per row, and never fewer than one. This matches getItemViewType,
     * which returns the position itself.
     */
    @Override
    public int getViewTypeCount() {
        // An empty list gives max(1, 0) = 1, since an adapter must report at least one type; 5
        // fans give 5 types, numbered 0 to 4.
        return Math.max(1, getCount());
    }

    // every row is its own view type, so the framed top rows are never recycled into other rows
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the row's child views, looked up once per inflated row, so binding does not repeat
     * findViewById.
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
