/*
 * Fills RecyclerView rows from the same item_subscribe_list layout and SubscribeVlog.Success items
 * as SubscribeListAdapter. Each row shows name, city, avatar and the getLogSubscribesEnd date
 * reformatted to day-month-year. Tapping a row's avatar container animates it and starts
 * OtherProfileActivity with the user id as the String extra other_user_id. The adapter takes any
 * Context rather than an Activity, and that context starts the profile screen.
 */
package com.raltetix.mlive.profile.adapter;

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

public class SubscribedListAdapter extends RecyclerView.Adapter
{
    public static final String TAG = "ListSubscribedAdapter";

    private Context context;
    /**
     * Not copied: later changes by the caller appear once a notify method is called.
     */
    private List<Success> listItems;
    SharedPreferences prefs;

    public int live=1;

    public SubscribedListAdapter(Context c, List<Success> listItems) {
        this.context = c;
        this.listItems = listItems;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent, because the RecyclerView attaches it
        // itself.
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscribe_list, parent, false);
        return new ViewHolder(layoutView);

    }

    /**
     * Each bind resets the text, date, image and click listener, so a recycled row keeps nothing
     * from its earlier item. A null name field in the item shows as the text "null".
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        prefs =  this.context.getSharedPreferences(
                "User", Context.MODE_PRIVATE);


        Success dataListSearch = listItems.get(position); // get at position

        String fullName = dataListSearch.getUsersFirstName()+" "+dataListSearch.getUsersLastName();
        String city = dataListSearch.getUsersCity();
        String avatar = dataListSearch.getUsersAvatar();
        // String form of the id, captured by the click listener.
        final String id = String.valueOf(dataListSearch.getIdUsers());
        ((ViewHolder) holder).tvFullName.setText(fullName);
        ((ViewHolder) holder).tvLocation.setText(city);
        ((ViewHolder) holder).tvLocation.setSelected(true);

        // Parses "yyyy-MM-dd HH:mm:ss" and shows "dd-MM-yyyy". On a parse failure the date text is
        // cleared, so a recycled holder does not keep an earlier value.
        String dateString = dataListSearch.getLogSubscribesEnd();
        // Parsing and formatting use the default locale and time zone, so the date shown matches
        // the stored one; for example, 2021-12-31 23:59:59 shows as 31-12-2021.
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
            // Uses the holder and id from this bind, so after recycling a tap opens the user bound
            // last.
            @Override
            public void onClick(View view) {
                ((ViewHolder) holder).layoutAvatar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
                Intent profile = new Intent(context, OtherProfileActivity.class);
                profile.putExtra("other_user_id",id);
                context.startActivity(profile);
            }
        });
    }

    /**
     * The count comes straight from the list's current size.
     */
    @Override
    public int getItemCount() {
        return listItems.size();
    }


    /**
     * The constructor binds the five annotated views through ButterKnife; itemClickListener is
     * never assigned in this class.
     */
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
