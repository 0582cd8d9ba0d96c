/*
 * Lists share log entries: each row shows a user's avatar, full name and city, plus the share date
 * and time. Tapping the avatar opens that user's profile. onCreateViewHolder inflates the row,
 * ViewHolder binds its views through ButterKnife, and onBindViewHolder reads one
 * VlogListShareDataModel from listItems by position and fills the row. listItems is the caller's
 * list rather than a copy, so the item count follows changes the caller makes before notifying.
 */
package com.raltetix.mlive.vlog.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.raltetix.mlive.vlog.model.share_vlog.ShareVlogListSuccess;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyVlogHistoryAdapter extends RecyclerView.Adapter{
    public int live = 1;
    public static final String TAG = "ListSubscribedAdapter";
    private Context context;
    private List<ShareVlogListSuccess.VlogListShareDataModel> listItems;
    SharedPreferences prefs;

    public MyVlogHistoryAdapter(Context context, List<ShareVlogListSuccess.VlogListShareDataModel> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_vlog_share_list,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        prefs = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        ShareVlogListSuccess.VlogListShareDataModel listSubscribeds = listItems.get(position);

        // A null first or last name shows up as the word "null" in the joined text.
        String full_name = listSubscribeds.getUserFirstName()+" "+ listSubscribeds.getUserLastName();
        String location = listSubscribeds.getUserCity();
        String profile = listSubscribeds.getUserAvatar();

        // The user id is kept as text for the avatar click handler.
        final String id = String.valueOf(listSubscribeds.getUserId());

        ((ViewHolder) holder).tvFullName.setText(full_name);
        ((ViewHolder) holder).tvLocation.setText(location);

        ((ViewHolder) holder).tvLocation.setSelected(true);

        // Joins date and time into one string for dateFormatIn, so the parts must be "yyyy-MM-dd"
        // and "HH:mm:ss".
        String dateSubscription = listSubscribeds.getLogShareDate()+" "+listSubscribeds.getLogShareTime();
        SimpleDateFormat dateFormatIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date date = dateFormatIn.parse(dateSubscription);
            // Example: a share time of "09:05:00" comes out as "dd-MM-yyyy 09.05". date2 keeps the
            // text before the first space. time keeps the rest from the last space, so it is "
            // 09.05" with its leading space, drawn in grey after the date.
            SimpleDateFormat dateFormatNeeded = new SimpleDateFormat("dd-MM-yyyy HH.mm", Locale.US);
            String dateformat = dateFormatNeeded.format(date);
            String date2 = dateformat.substring(0,dateformat.indexOf(" "));
            String time = dateformat.substring(dateformat.lastIndexOf(" "));
            ((ViewHolder) holder).tvDateShare.setText(Html.fromHtml(date2+" "+"<font color=grey>"+time+"</font>"));
        }catch (Exception e){
            ((ViewHolder) holder).tvDateShare.setText("");
            // A null date or time makes the joined string unparseable, and the share text is
            // blanked for this row.
            e.printStackTrace();
        }

        ((ViewHolder) holder).tvDateShare.setSelected(true);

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
     * Static, so holders keep no reference to the adapter. The fields are package-private so the
     * generated binding class can set them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile)
        CircleImageView userProfile;
        @BindView(R.id.name)
        TextView tvFullName;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_date_share)
        TextView tvDateShare;
        @BindView(R.id.rlContainerProfilePict)
        RelativeLayout layoutAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
