/*
 * Shows users in a RecyclerView with name, city, avatar and the end date from getLogSubscribesEnd.
 * onCreateViewHolder inflates item_subscribe_list rows, and onBindViewHolder fills them from the
 * item at the given position and reformats the date for display. Tapping a row's avatar container
 * plays a click animation and opens OtherProfileActivity with that user's id as the String extra
 * other_user_id.
 */
package com.raltetix.mlive.profile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetix.mlive.R;
import com.raltetix.mlive.home.ItemClickListener;
import com.raltetix.mlive.profile.OtherProfileActivity;
import com.raltetix.mlive.profile.model.SubscribeVlog.Success;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SubscribeListAdapter extends RecyclerView.Adapter
{
    public static final String TAG = "ListFriendsAdapter";

    private Activity context;
    /**
     * Held by reference: changes the caller makes appear only after a notify call on this adapter.
     */
    private List<Success> listItems;
    SharedPreferences prefs;

    public int live=1;

    public SubscribeListAdapter(Activity c, List<Success> listItems) {
        this.context = c;
        this.listItems = listItems;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false; the RecyclerView adds the row itself.
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscribe_list, parent, false);
        return new ViewHolder(layoutView);

    }

    /**
     * Every view is set on each bind, so a recycled holder shows nothing from its earlier item. A
     * null first or last name prints as "null".
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        prefs =  this.context.getSharedPreferences(
                "User", Context.MODE_PRIVATE);


        Success dataListSearch = listItems.get(position); // get at position

        String fullName = dataListSearch.getUsersFirstName()+" "+dataListSearch.getUsersLastName();
        String city = dataListSearch.getUsersCity();
        String avatar = dataListSearch.getUsersAvatar();
        // Kept as a String at bind time for the click listener below.
        final String id = String.valueOf(dataListSearch.getIdUsers());
        ((ViewHolder) holder).tvFullName.setText(fullName);
        ((ViewHolder) holder).tvLocation.setText(city);
        ((ViewHolder) holder).tvLocation.setSelected(true);

        // Expects "yyyy-MM-dd HH:mm:ss" and shows it as "dd-MM-yyyy", so "2020-03-05 10:00:00"
        // becomes "05-03-2020". A null or unparseable value clears the text.
        String dateString = dataListSearch.getLogSubscribesEnd();
        // Both formats use the device's default locale and time zone.
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date dateObj = curFormater.parse(dateString);
            SimpleDateFormat postFormater = new SimpleDateFormat("dd-MM-yyyy");
            String strDate= postFormater.format(dateObj);
            ((ViewHolder) holder).tvDateSubscribe.setText(strDate);
        } catch (Exception e) {
            e.printStackTrace();
            ((ViewHolder) holder).tvDateSubscribe.setText("");
        }

        ((ViewHolder) holder).tvDateSubscribe.setSelected(true);
        Picasso.with(context).load(avatar).into(((ViewHolder) holder).userProfile);


        ((ViewHolder) holder).layoutAvatar.setOnClickListener(new View.OnClickListener() {
            // Each bind replaces the listener a recycled holder had, so a tap opens the user bound
            // last.
            @Override
            public void onClick(View view) {
                ((ViewHolder) holder).layoutAvatar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
                // The id is sent as a String extra, not an int.
                Intent profile = new Intent(context, OtherProfileActivity.class);
                profile.putExtra("other_user_id",id);
                context.startActivity(profile);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile)
        CircleImageView userProfile;
        @BindView(R.id.name)
        TextView tvFullName;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_date_subscribe)
        TextView tvDateSubscribe;
        @BindView(R.id.rlContainerProfilePict)
        RelativeLayout layoutAvatar;

        public ItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }



}
