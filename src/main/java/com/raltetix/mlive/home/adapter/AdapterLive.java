/*
 * Feeds a RecyclerView with live-broadcast cards, optionally preceded by one fixed header view,
 * and opens the broadcast a user taps. getItemCount, getItemViewType and onBindViewHolder share
 * one rule: when isHeadered is set, adapter position 0 is the header and position p shows
 * listItems element p - 1. Tapping a card's profile image calls checkBroadcaster, which asks the
 * service about that broadcast and, depending on the reply message, starts either the
 * ended-broadcast screen or the player. The join case also posts an activity log through
 * sendUserLog, which reuses the authorization value that checkBroadcaster read.
 */
package com.raltetix.mlive.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.ItemClickListener;
import com.raltetix.mlive.home.LiveList;
import com.raltetix.mlive.live.ExoPlayerActivity;
import com.raltetix.mlive.live.LiveEndedActivity;
import com.raltetix.mlive.model.User_Data;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.model.Users;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.stream.model.Stream_Value;
import com.raltetix.mlive.stream.tags.HashTag;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterLive extends RecyclerView.Adapter<AdapterLive.ViewHolder> {
    public static final String TAG = "AdapterLive";
    /**
     * The single header view passed in is handed out as-is for the header position, so the same
     * View instance serves as the header.
     */
    private final View header;
    /**
     * View-type codes returned by getItemViewType; position 0 gets 0 even when isHeadered is
     * false, and onCreateViewHolder then builds a card for it.
     */
    private int ITEM_VIEW_TYPE_HEADER = 0;
    private int ITEM_VIEW_TYPE_ITEM = 1;
    /**
     * Held by reference, so clear and add below change the caller's list as well.
     */
    private List<LiveList> listItems;
    private Context mContext;
    public User_Data userData;

    private boolean isHeadered;
    private String u_token;
    private String u_id;
    private String rtsp;
    /**
     * Host part of the player stream address built in checkBroadcaster.
     */
    private String WOWZA_HOST;
    private Users currentUser;
    SharedPreferences prefs;
    public String hash;
    int sdkVersion;
    String release;
    String authorization;
    String bcID;
    private Stream_Value stream;
    /**
     * Per-tap results such as broadcastDetail, currentUser and hash live in fields, so each reply
     * overwrites whatever the previous tap left.
     */
    private Success broadcastDetail;
    private boolean isFinished =  false;



    /**
     * isHeadered decides whether v is ever used; with false, v is stored but never returned as a
     * holder view.
     */
    public AdapterLive(List<LiveList> listItems, Context mContext, View v, boolean isHeadered, String WOWZA_HOST) {

        this.isHeadered = isHeadered;
       this.header = v;
        this.listItems = listItems;
        this.mContext = mContext;
        this.WOWZA_HOST = WOWZA_HOST;
    }


    @Override
    public AdapterLive.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Both conditions are needed: getItemViewType reports the header type for position 0 even
        // without a header, and in that case a card is inflated instead.
        if(isHeadered && viewType == ITEM_VIEW_TYPE_HEADER){
            return new ViewHolder(header);
        }

        // attachToRoot is false because RecyclerView attaches the item view itself; passing parent
        // still lets the card's layout params be resolved against it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_item, parent, false);
        return new ViewHolder(v);
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches fill the same card fields; they differ in the index offset, in tvTitle's
        // selected state and in extra logging.
        if(isHeadered){
            // The header carries no list data, so binding stops here.
            if(isHeader(position)){
                return;
            }
            // Shift by one for the header: adapter position 3 shows listItems index 2.
            final LiveList liveList = listItems.get(position - 1);
            Log.e(TAG, String.valueOf(liveList.getId()));

            String fullname = liveList.getFirstName().toString() + " " + liveList.getLastName().toString();

            // The signed-in user's id and token are reread from the User preferences on every bind
            // and kept in fields.
            SharedPreferences prefs = mContext.getSharedPreferences("User", Context.MODE_PRIVATE);
            u_id = prefs.getString("u_id", null);
            u_token = prefs.getString("u_token", null);

            int intViews = liveList.getViewCount();
            String viewCount = String.valueOf(intViews);
            int broadcastFreePrivate = liveList.getType();
            // Only type 1 shows the badge row; every other type hides it. Both cases set
            // visibility explicitly because a recycled holder keeps the state of its previous
            // item.
            if (broadcastFreePrivate !=1){
                holder.layoutBedges.setVisibility(View.GONE);
            }
            else{
                holder.layoutBedges.setVisibility(View.VISIBLE);
            }

            holder.tvFullName.setText(fullname);
            holder.tvTitle.setText(liveList.getBroadcast_title());
            holder.tvLocation.setText(liveList.getLocation());
            // setSelected(true) marks the view selected, which a TextView needs before it can run
            // marquee scrolling.
            holder.tvLocation.setSelected(true);
            // Cleared first because append adds to whatever a recycled holder last showed; tags
            // named a and b then give "#a #b ".
            holder.tvTags.setText("");
            for (HashTag tag : liveList.getTag()) holder.tvTags.append("#" + tag.getTagsName() + " ");
            holder.tvTags.setSelected(true);
            holder.tvViewCount.setText(viewCount);

            // Glide loads the profile picture into the image view, showing a half-resolution
            // thumbnail first and caching on disk with DiskCacheStrategy.ALL.
            Glide.with(mContext)
                    .load(liveList.getProfilePic())
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.broadcasterImage);

            // A new listener is set on every bind, so a recycled image opens the broadcast it
            // currently shows, captured in the final liveList.
            holder.broadcasterImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "onClick: checkbroadcast " + liveList.getId() );

                    checkBroadcaster(liveList.getId());
                }
            });
        }else{
            // Without a header, adapter position and list index match one to one.
            final LiveList liveList = listItems.get(position);
            Log.e(TAG, String.valueOf(liveList.getId()));

            String fullname = liveList.getFirstName().toString() + " " + liveList.getLastName().toString();

            SharedPreferences prefs = mContext.getSharedPreferences("User", Context.MODE_PRIVATE);
            u_id = prefs.getString("u_id", null);
            u_token = prefs.getString("u_token", null);

            int intViews = liveList.getViewCount();
            String viewCount = String.valueOf(intViews);
            int broadcastFreePrivate = liveList.getType();
            if (broadcastFreePrivate !=1){
                holder.layoutBedges.setVisibility(View.GONE);
            }
            else{
                holder.layoutBedges.setVisibility(View.VISIBLE);
            }



            holder.tvFullName.setText(fullname);
            holder.tvTitle.setText(liveList.getBroadcast_title());
            holder.tvTitle.setSelected(true);
            holder.tvLocation.setText(liveList.getLocation());
            holder.tvLocation.setSelected(true);
            // The tags are turned into pretty-printed JSON only for the log line below.
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String jsonStr = gson.toJson(liveList.getTag());

            Log.w("tag =>", jsonStr);
            holder.tvTags.setText("");
            List<HashTag> tags = liveList.getTag();
            int intCountTag = tags.size();

            // Same output as the headered loop: one "#name " per tag in list order; an empty tag
            // list leaves the text empty.
            for(int i = 0; i < intCountTag; i++) {
                HashTag tag = tags.get(i);
                String strTag = tag.getTagsName();
                String tagItem = "#" + strTag + " ";
                holder.tvTags.append(tagItem);
            }

            holder.tvTags.setSelected(true);
            holder.tvViewCount.setText(viewCount);

            holder.tvViewCount.setText(viewCount);

            Glide.with(mContext)
                    .load(liveList.getProfilePic())
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.broadcasterImage);

            holder.broadcasterImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBroadcaster(liveList.getId());
                }
            });
        }
    }

    /**
     * Empties the shared list and redraws everything; in headered mode the header remains, since
     * getItemCount then returns 1.
     */
    public void clear() {
        this.listItems.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.tv_fullname)
        TextView tvFullName;
        @Nullable
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @Nullable @BindView(R.id.tv_views_count)
        TextView tvViewCount;
        @Nullable @BindView(R.id.tv_tags)
        TextView tvTags;
        @Nullable @BindView(R.id.broadcaster_image)
        ImageView broadcasterImage;
        @Nullable @BindView(R.id.tv_location)
        TextView tvLocation;
        @Nullable @BindView(R.id.card_view)
        CardView cardView;
        @Nullable @BindView(R.id.layout_bedges)
        LinearLayout layoutBedges;
        public ItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Looks only at the index, not isHeadered, so callers must test isHeadered themselves, as
     * onCreateViewHolder and onBindViewHolder do.
     */
    public boolean isHeader(int position){
        return position == 0;
    }



    @Override
    public int getItemViewType(int position) {
        if(isHeader(position)) {
            return ITEM_VIEW_TYPE_HEADER;
        }else{
            return ITEM_VIEW_TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: five broadcasts give a count of 6 with a header and 5
        // without.
        if(isHeadered){
            return listItems.size() + 1;
        }else{
            return listItems.size();
        }

    }

    /**
     * Appends to the end and notifies only the new range. In headered mode the range starts one
     * position after the list size, because the header offset is added.
     */
    public void add(List<LiveList> movies) {

        int previousDataSize = this.listItems.size();

        this.listItems.addAll(movies);
        // Example: with 5 items, a header and 3 new items, positions 6 to 8 are notified as
        // inserted.
        notifyItemRangeInserted(previousDataSize + (isHeadered ? 1 : 0), movies.size());
    }

    /**
     * Asks the service about one broadcast and routes on the reply's message text. enqueue runs
     * the request asynchronously, and on Android Retrofit delivers the callback on the main
     * thread, which lets it start activities directly.
     */
    private void checkBroadcaster(final Integer broadcast_id) {

        Log.i("broadID", String.valueOf(broadcast_id));
       prefs = mContext.getSharedPreferences("User", Context.MODE_PRIVATE);
        // Kept in a field rather than a local so that sendUserLog, called from the callback, sends
        // the same value.
        authorization = prefs.getString("authorization", null);
        ServiceApi services = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> call = services.checkBroadcast(authorization, broadcast_id);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.e(TAG, "check broadcast : " + response.message() );
                // Only HTTP 200 carries a message that is routed; 401 and other codes are logged.
                if (response.code()==200) {
                    // Exact message text picks the outcome: a detail reply opens the
                    // ended-broadcast screen, a viewer-started reply opens the player, and any
                    // other message is only logged.
                    if (response.body().getMessage().equals("Broadcast Detail.")) {
                        broadcastDetail = response.body().getSuccess();
                        currentUser = broadcastDetail.getUsers();
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        String jsonStr = gson.toJson(response);
                        Log.w("BroadcastDetail =>", jsonStr);
                        hash = broadcastDetail.getBroadcastsHash();
                        // Passes the broadcaster's profile data and viewer total as extras, with
                        // ids sent as strings.
                        Intent intent = new Intent(mContext, LiveEndedActivity.class);
                        intent.putExtra("broadcaster_id", String.valueOf(currentUser.getIdUsers()));
                        intent.putExtra("broadcast_id", String.valueOf(currentUser.getIdUsers()));
                        Log.e(TAG, "onResponse: broadcaster id " + currentUser.getIdUsers());
                        intent.putExtra("first_name", currentUser.getUsersFirstName());
                        intent.putExtra("last_name", currentUser.getUsersLastName());
                        intent.putExtra("profile_pic", currentUser.getUsersAvatar());
                        intent.putExtra("nick_name", currentUser.getUsersName());
                        intent.putExtra("status_follow", currentUser.getStatusFollow());
                        intent.putExtra("user_bio", currentUser.getUsersBio());
                        intent.putExtra("total_viewer", broadcastDetail.getTotalViewers());
                        mContext.startActivity(intent);
                    }
                    else if (response.body().getMessage().equals("Viewer started.")){
                        // The join is logged before the player opens; sendUserLog sends the
                        // authorization read at the start of this method.
                        sendUserLog(13,"Join Live");
                        broadcastDetail = response.body().getSuccess();
                        currentUser = broadcastDetail.getUsers();
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        String jsonStr = gson.toJson(response);
                        Log.w("BroadcastDetail =>", jsonStr);
                        hash = broadcastDetail.getBroadcastsHash();
                        // broadcaster_id is also saved in the User preferences; commit writes
                        // synchronously, so the value is stored before the player activity is
                        // started.
                        SharedPreferences.Editor editor = mContext.getSharedPreferences("User", Context.MODE_PRIVATE).edit();
                        editor.putString("broadcaster_id", String.valueOf(currentUser.getIdUsers()));
                        Log.i("broadcast_id", String.valueOf(broadcast_id));
                        editor.commit();
                        Intent intent = new Intent(mContext, ExoPlayerActivity.class);
                        // The player receives as its intent data a playlist address made of
                        // WOWZA_HOST, a fixed port and the broadcast hash.
                        intent.setData(Uri.parse("http://"+WOWZA_HOST+":1935/live/"+hash+"/playlist.m3u8"));
                        intent.putExtra("broadcaster_id", String.valueOf(broadcastDetail.getUsers().getIdUsers()));
                        intent.putExtra("broadcast_id", String.valueOf(broadcastDetail.getIdBroadcasts()));
                        intent.putExtra("location", currentUser.getUsersCity());
                        intent.putExtra("following", currentUser.getUsersFollowing());
                        intent.putExtra("follower", currentUser.getUsersFollower());
                        intent.putExtra("first_name", currentUser.getUsersFirstName());
                        intent.putExtra("last_name", currentUser.getUsersLastName());
                        intent.putExtra("full_name", currentUser.getUsersFirstName() + " " + currentUser.getUsersLastName());
                        intent.putExtra("profile_pic", currentUser.getUsersAvatar());
                        intent.putExtra("nick_name", currentUser.getUsersName());
                        intent.putExtra("hash", hash);
                        intent.putExtra("broadcaster_coin", broadcastDetail.getUsers().getUsersCoin());
                        Log.i("AdapterLive", "http://"+WOWZA_HOST+":1935/live/"+hash+"/playlist.m3u8");
                        mContext.startActivity(intent);
                    }else{
                            Log.i("AdapterLive","Uknown Message");
                    }
                }else {
                    // A 401 is only logged; no retry or token refresh happens here.
                    if(response.code() == 401){
                        Log.i("AdapterLive","Token Expire");
                    }else {
                        try {
                            // The error body is read as JSON with a message field; a read failure
                            // or a body without that shape ends in the catch, which logs the
                            // exception message.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Log.i("Response", jObjError.getString("message"));
                        } catch (Exception e) {
                            Log.i("Response", e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Network or conversion failures are only logged; String.valueOf turns a null
                // message into the text null.
                Log.e(TAG, String.valueOf(t.getMessage()) );
            }
        });
    }

    /**
     * Posts one activity record, a status code plus a label, for the current user. It has no
     * authorization of its own and sends the field last set by checkBroadcaster, so it must run
     * after that method has read the value.
     */
    public void sendUserLog(final int status, final String param) {
        ServiceApi services = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> call = services.sendUserLog(authorization, status, param);

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response.code()==200) {
                    // Success is recognized by exact message text; other 200 replies are ignored.
                    if (response.body().getMessage().equals("Activity successfully added.")) {
                        Log.i(TAG, param);
                    }
                }else if(response.code() != 401){
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            // Failures are ignored, so a lost log entry leaves the viewer flow untouched.
            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {

            }
        });
    }

}
