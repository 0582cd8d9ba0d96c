/*
 * Lists subscription records: each row shows a user's avatar and full name, the subscription start
 * date, and its length in whole days. Tapping the avatar opens that user's profile.
 * onCreateViewHolder inflates the row, and ViewHolder binds its views through ButterKnife.
 * onBindViewHolder takes one Success from listItems by position, works out the date and duration
 * from its start and end strings, and attaches the click handler. listItems is the caller's list
 * itself, not a copy.
 */
package com.raltetix.mlive.vlog.Adapter;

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
import com.raltetix.mlive.profile.OtherProfileActivity;
import com.raltetix.mlive.profile.model.SubscribeVlog.Success;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MyVlogHistorySubscribedAdapter extends RecyclerView.Adapter{
    public int live = 1;
    public static final String TAG = "ListSubscribedAdapter";
    private Context context;
    private List<Success> listItems;
    SharedPreferences prefs;

    public MyVlogHistorySubscribedAdapter(Context context, List<Success> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_vlog_subscribed_list,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        prefs = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        // position must be below listItems.size(), which is what getItemCount reports.
        Success listSubscribeds = listItems.get(position);

        // A null first or last name is joined in as the word "null".
        String full_name = listSubscribeds.getUsersFirstName()+" "+ listSubscribeds.getUsersLastName();
        String location = listSubscribeds.getUsersCity();
        String profile = listSubscribeds.getUsersAvatar();

        // The user id is kept as text for the avatar click handler.
        final String id = String.valueOf(listSubscribeds.getIdUsers());

        ((ViewHolder) holder).tvFullName.setText(full_name);

        String logSubscribesEnd = listSubscribeds.getLogSubscribesEnd();
        String logSubscribesStart = listSubscribeds.getLogSubscribesStart();
        // Both start and end must be "yyyy-MM-dd HH:mm:ss"; if either fails, both text fields are
        // cleared for this bind.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Parse into Java date objects
        Date endDate;
        Date startDate;

        String subscribe_duration;
        String subscription_date;
        try {
            endDate = formatter.parse(logSubscribesEnd);
            startDate = formatter.parse(logSubscribesStart);

            // Only the start's calendar date is shown, without the time.
            SimpleDateFormat dateFormatNeeded = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            String dateFormat = dateFormatNeeded.format(startDate);
            subscription_date = dateFormat;
            // The difference is in milliseconds, and TimeUnit.DAYS.convert drops any remainder.
            // Example: a start at 10:00:00 and an end at 09:00:00 thirty days later give 29 days
            // 23 hours, shown as "29 Days Subscription". An end before the start gives a negative
            // count.
            long duration = endDate.getTime() - startDate.getTime();
            long duration_diff = duration;
            subscribe_duration = TimeUnit.DAYS.convert(duration_diff, TimeUnit.MILLISECONDS)+" Days Subscription";
            ((ViewHolder) holder).tvDateSubscription.setText(subscription_date);
            ((ViewHolder) holder).tvSubscribeDuration.setText(subscribe_duration);
        }catch (Exception e){
            // A null or differently laid out start or end string lands here.
            e.printStackTrace();
            ((ViewHolder) holder).tvDateSubscription.setText("");
            ((ViewHolder) holder).tvSubscribeDuration.setText("");
        }

        // Picasso loads the avatar URL into the circular image without blocking the bind.
        Picasso.with(context).load(profile).into(((ViewHolder) holder).userProfile);

        ((ViewHolder) holder).layoutAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewHolder) holder).layoutAvatar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
                // The profile screen receives the id as a String under "other_user_id".
                Intent intent = new Intent(context, OtherProfileActivity.class);
                intent.putExtra("other_user_id",id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Static, so holders keep no adapter reference. The package-private fields are set by the
     * generated binding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile)
        CircleImageView userProfile;
        @BindView(R.id.name)
        TextView tvFullName;
        @BindView(R.id.tv_date_subscription)
        TextView tvDateSubscription;
        @BindView(R.id.tv_subscribe_duration)
        TextView tvSubscribeDuration;
        @BindView(R.id.rlContainerProfilePict)
        RelativeLayout layoutAvatar;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
