/*
 * Supplies viewer rows for an Activity, reusing the top_fans_item layout. Each row shows the
 * viewer's name, the nuts sent, a "Contribution" label, the Glide-loaded avatar and, for the first
 * three positions, a rank frame. Positions 3 and beyond share one view type and are recycled among
 * themselves, so getView binds every field again on each call. Tapping a row closes the fans
 * dialog and shows the viewer's profile through Data, passing the coin, following and follower
 * counts.
 */
package com.raltetix.mlive.live;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.phone_number_registration.model.ViewersModel;
import com.raltetix.mlive.util.Data;

import java.util.List;

public class ViewerListAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy; getCount and getItem read it directly.
     */
    private List<ViewersModel> viewersModels;
    /**
     * The Activity serves for inflating and for Glide here, and for the Data dialog calls when a
     * row is tapped.
     */
    Activity context;
    private static final int RANK1 = 1;
    private static final int RANK2 = 2;
    private static final int RANK3 = 3;
    private int rank = 0;

    public ViewerListAdapter(Activity context, List<ViewersModel> viewersModels){
        this.context = context;
        this.viewersModels = viewersModels;
    }
    @Override
    public int getCount() {
        return viewersModels.size();
    }

    @Override
    public Object getItem(int position) {
        return viewersModels.get(position);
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
        // Positions 0, 1 and 2 get types 0, 1 and 2, while any position from 3 up, such as 12,
        // gets type 3.
        return Math.min(position, 3);
    }

    String release;
    int sdkVersion;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The item is fetched before the recycling check because both the binding below and the
        // click listener need it.
        final ViewersModel currentItem = (ViewersModel) getItem(position);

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
            Log.i("imageAVATAR", String.valueOf(currentItem.getUsersAvatar()));


            holder.fansName.setText(currentItem.getUsersName());
            // The count column shows the nuts this viewer sent, turned into text with
            // String.valueOf.
            holder.nutGiven.setText(String.valueOf(currentItem.getUserNutsSent()));
            holder.contribution.setText("Contribution");
            Glide.with(context).load(currentItem.getUsersAvatar()).into(holder.fansAvatar);

            // Only the first three positions load a rank frame. Type-3 views are recycled only
            // among type-3 rows, so none of them receives a top frame from this code.
            if (type == 0){
                Glide.with(context).load(R.drawable.frame_top1).into(holder.frameImage);
            }else if (type == 1){
                Glide.with(context).load(R.drawable.frame_top2).into(holder.frameImage);
            }else if (type == 2){
                Glide.with(context).load(R.drawable.frame_top3).into(holder.frameImage);
            }


        // The listener is set again on each call so a recycled view opens the profile of the
        // viewer now at this position.
        holder.bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("ID", String.valueOf(currentItem.getIdUsers()));
                String id = String.valueOf(currentItem.getIdUsers());
                String avatar = currentItem.getUsersAvatar();
                // String concatenation yields the text "null" for a missing part; "Ana" with no
                // last name gives "Ana null".
                String fullname = currentItem.getUsersFirstName() + " " + currentItem.getUsersLastName();
                String location = currentItem.getUsersCity();
                String nickname = currentItem.getUsersName();
                String nutsgivens =  String.valueOf(currentItem.getUserNutsSent());
                String nuts = String.valueOf(currentItem.getUsersCoin());
                String following = String.valueOf(currentItem.getUsersFollowing());
                String followers = String.valueOf(currentItem.getUsersFollower());

                Log.i("ID", String.valueOf(currentItem.getIdUsers()));
                Log.i("avatar", String.valueOf(currentItem.getUsersAvatar()));
                Log.i("fullname", currentItem.getUsersFirstName() + " " + currentItem.getUsersLastName());
                Log.i("nickname", currentItem.getUsersName());
                Log.i("nuts", String.valueOf(currentItem.getUsersCoin()));
                Log.i("followers", String.valueOf(currentItem.getUsersFollower()));

                // The fans dialog is closed with this Activity first, and then the viewer profile
                // opens with the coin, following and follower counts as strings.
                Data.dismissDialogFans(context);
                Data.showViewersProfile(context, id, avatar, fullname, nickname, location, nuts, following, followers);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views, looked up once per inflated row and stored as the view's tag.
     */
    private class ViewHolder{
        TextView fansName, contribution, nutGiven, nutsText;
        ImageView fansAvatar, frameImage;
        LinearLayout bgLayout;

        public ViewHolder(View convertView){

                fansName = convertView.findViewById(R.id.txt_name);
                contribution = convertView.findViewById(R.id.txt_contribution);
                nutGiven = convertView.findViewById(R.id.txt_nut_given);
                nutsText = convertView.findViewById(R.id.txt_nuts);
                bgLayout = convertView.findViewById(R.id.bg_layout);
                fansAvatar = convertView.findViewById(R.id.profile_image);
                frameImage = convertView.findViewById(R.id.frame_image);


        }
    }


}
