/*
 * Shows subscription records in a RecyclerView, one row per Success item, with full name, city,
 * avatar and the subscription end date. onCreateViewHolder inflates item_subscribe_list, and the
 * ViewHolder fills its fields through ButterKnife. onBindViewHolder fills the row from the item at
 * that position and makes a tap on the avatar area open OtherProfileActivity for that user. The
 * list is kept by reference, so count and content always come from the caller's current list.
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

public class SubscriberListAdapter extends RecyclerView.Adapter {

    public static final String TAG = "ListSubscribedAdapter";
    public int live = 1;
    SharedPreferences prefs;
    private Context context;
    private List<Success> listItems;

    public SubscriberListAdapter(Context context, List<Success> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Context context = this.context;
        prefs = context.getSharedPreferences("User", Context.MODE_PRIVATE);

        Success series = listItems.get(position);
        String name = series.getUsersFirstName() + " " + series.getUsersLastName();
        String usersCity = series.getUsersCity();
        String avatar = series.getUsersAvatar();
        // Kept final so the click listener built below can send it as the other_user_id extra.
        final String userId = String.valueOf(series.getIdUsers());

        //format date
        String logSubscribesEnd = series.getLogSubscribesEnd();

        String myDate = logSubscribesEnd;
        // Parsing with fromUser and formatting with myFormat drops the time and reverses the
        // order, so year-month-day hour:minute:second becomes day-month-year.
        SimpleDateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");

        // On a null or unparsable end date the exception is logged and the date text is cleared,
        // so a recycled row does not keep the date text of the item it showed before.
        try {
            Date date = fromUser.parse(myDate);
            String output = myFormat.format(date);
            ((ViewHolder) holder).tvDateSubscribe.setText(output);
        } catch (Exception e) {
            ((ViewHolder) holder).tvDateSubscribe.setText("");
            e.printStackTrace();
        }

        ((ViewHolder) holder).tvSubscribe.setText("Subscribing until:");
        ((ViewHolder) holder).tvFullName.setText(name);
        ((ViewHolder) holder).tvLocation.setText(usersCity);
        ((ViewHolder) holder).tvLocation.setSelected(true);
        ((ViewHolder) holder).tvDateSubscribe.setSelected(true);

        // Picasso loads the avatar asynchronously, and a new request into the same image view
        // replaces any earlier one, so a recycled row shows this item's avatar.
        Picasso.with(context)
                .load(avatar)
                .into(((ViewHolder) holder).userProfile);

        ((ViewHolder) holder).layoutAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewHolder) holder).layoutAvatar
                        .startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));

                // Starts from the adapter's context with the user id as a String extra, so the
                // receiving activity must read it as a String.
                Intent goToProfileIntent = new Intent(context, OtherProfileActivity.class);
                goToProfileIntent.putExtra("other_user_id", userId);
                context.startActivity(goToProfileIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Because the adapter reads the shared list directly, changes to that list show only after
        // the matching notify call.
        return listItems.size();
    }

    /**
     * Holds one row's views. The fields are package-private so the binding class in this package
     * can assign them during ButterKnife.bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ItemClickListener itemClickListener;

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
        @BindView(R.id.tv_subscribe)
        TextView tvSubscribe;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }


    }
}
