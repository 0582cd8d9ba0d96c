/*
 * Shows a list of Success broadcast entries as cards with the broadcaster's name, follower count,
 * avatar and a "live" label, and on a tap asks the server about that broadcast. onBindViewHolder
 * fills each card and installs a click listener that captures the row's broadcast id. The
 * ViewHolder forwards taps on the whole card to that listener, which calls checkBroadcaster.
 * checkBroadcaster reads the saved token and streaming host, makes an asynchronous checkBroadcast
 * call, and uses the response message to open either LiveEndedActivity or ExoPlayerActivity.
 * WOWZA_HOST, hash, broadcastDetail and currentUser are shared by all rows and overwritten on
 * every tap.
 */
package com.raltetix.mlive.explorer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.ItemClickListener;
import com.raltetix.mlive.live.ExoPlayerActivity;
import com.raltetix.mlive.live.LiveEndedActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.model.Users;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.squareup.picasso.Picasso;

import java.util.List;

import me.myatminsoe.mdetect.MDetect;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfficialAdapter extends RecyclerView.Adapter<OfficialAdapter.ViewHolder>{

    /**
     * Reread from preferences on every checkBroadcaster call, before the request is enqueued, so
     * the callback builds its stream URL with the host current at the latest tap.
     */
    String WOWZA_HOST;
    /**
     * Hash from the most recent "Viewer started." or "Broadcast Detail." response; it becomes a
     * path segment of the stream URL and a player extra.
     */
    String hash;
    private Context context;
    /**
     * Kept by reference, not copied, so its size drives getItemCount and a bind reads whatever the
     * caller's list holds at that moment.
     */
    private List<Success> listItems;
    public static final String TAG = "OfficialAdapter";
    /**
     * Success and Users from the latest handled response; each new response replaces both before
     * they are read.
     */
    private Success broadcastDetail;
    private Users currentUser;

    public OfficialAdapter(Context context, List<Success> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.nearby_card_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position comes from RecyclerView and must lie within listItems; getUsers() is read
        // several times below, so every item needs a non-null Users.
        Success item = listItems.get(position);
        final Integer broadcastId = item.getIdBroadcasts();
        // Joined with one space; string concatenation turns a null part into the text "null".
        String name = item.getUsers().getUsersFirstName()+" "+item.getUsers().getUsersLastName();
        String image = item.getUsers().getUsersAvatar();
        String follower = String.valueOf(item.getUsers().getUsersFollower());

        // Devices that render Unicode get the live_un resource, all others the live resource.
        if (MDetect.INSTANCE.isUnicode()){
            holder.txt_live_now.setText(context.getResources().getString(R.string.live_un));
        }else {
            holder.txt_live_now.setText(R.string.live);
        }
        Log.e(TAG, "Nick Name : "+item.getUsers().getUsersName());
        holder.fullName.setText(name);
        holder.followerCount.setText(follower);
        // Picasso cancels any earlier request aimed at the same ImageView, so a recycled card does
        // not end up with the previous row's avatar.
        Picasso.with(context).load(image).into(holder.userImage);

        // A fresh listener is set on every bind so the captured broadcastId always matches the row
        // now shown; the position passed to onClick is not used.
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                Log.e(TAG, "onClick: official " + String.valueOf(broadcastId));
                checkBroadcaster(broadcastId);

            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Holds one card's views, filled by ButterKnife, and sends a tap on the whole item view to
     * whatever listener the last bind installed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.full_name)
        TextView fullName;

        @BindView(R.id.follower_count)
        TextView followerCount;

        @BindView(R.id.user_image)
        ImageView userImage;

        @BindView(R.id.live_layout)
        RelativeLayout liveLayout;

        @BindView(R.id.txt_live_now)
        TextView txt_live_now;

        public ItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before any bound field is used; it fills the @BindView fields from
            // itemView.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // Relies on onBindViewHolder having set itemClickListener first; getAdapterPosition
            // can be -1 during layout changes, but the adapter's listener ignores the position.
            itemClickListener.onClick(view, getAdapterPosition(), false);
        }
    }

    /**
     * The token may be null if none was saved, and it is sent unchanged; the outcome shows only as
     * a new screen or as log lines.
     */
    private void checkBroadcaster(final Integer broadcastId) {

        SharedPreferences userPreferences = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        String token = userPreferences.getString("authorization", null);
        SharedPreferences wowza = context.getSharedPreferences("PREF_WOWZA", Context.MODE_PRIVATE);
        WOWZA_HOST = wowza.getString("WOWZA_HOST", "");
        final ServiceApi serviceApi = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> call = serviceApi.checkBroadcast(token, broadcastId);
        // Retrofit on Android delivers these callbacks on the main thread, which is why
        // startActivity can be called directly inside them.
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                Log.e(TAG, "onResponse: " + response.code());
                Log.e(TAG, "check broadcast : "+response.message());
                Log.e(TAG, "onResponse: " + response.errorBody());
                // Only a 200 leads to navigation; 401 and every other code just log.
                if (response.code() == 200) {
                    // The branch is chosen by exact message text: "Broadcast Detail." opens
                    // LiveEndedActivity with profile data, "Viewer started." opens the player, and
                    // any other text is only logged.
                    if (response.body().getMessage().equals("Broadcast Detail.")) {
                        broadcastDetail = response.body().getSuccess();
                        currentUser = broadcastDetail.getUsers();
                        Log.w("BroadcastDetail =>", new GsonBuilder().setPrettyPrinting().create().toJson(response));

                        hash = broadcastDetail.getBroadcastsHash();
                        Intent intent = new Intent(context, LiveEndedActivity.class);
                        // Ids go in as strings, so the receiving screen has to read them with
                        // getStringExtra.
                        intent.putExtra("broadcaster_id", String.valueOf(currentUser.getIdUsers()));
                        Log.e(TAG, "onResponse: broadcaster id "+currentUser.getIdUsers() );
                        intent.putExtra("first_name", currentUser.getUsersFirstName());
                        intent.putExtra("last_name", currentUser.getUsersLastName());
                        intent.putExtra("profile_pic", currentUser.getUsersAvatar());
                        intent.putExtra("nick_name",currentUser.getUsersName());
                        intent.putExtra("status_follow", currentUser.getStatusFollow());
                        intent.putExtra("user_bio", currentUser.getUsersBio());
                        intent.putExtra("total_viewer", broadcastDetail.getTotalViewers());
                        context.startActivity(intent);
                    } else if (response.body().getMessage().equals("Viewer started.")) {

                        broadcastDetail = response.body().getSuccess();
                        currentUser = broadcastDetail.getUsers();
                        Log.w("BroadcastDetail =>", new GsonBuilder().setPrettyPrinting().create().toJson(response));
                        hash = broadcastDetail.getBroadcastsHash();
                        Intent intent = new Intent(context, ExoPlayerActivity.class);
                        String videoURL = "http://" + WOWZA_HOST + ":1935/live/" + hash + "/playlist.m3u8";
                        intent.setData(Uri.parse(videoURL));
                        intent.putExtra("broadcaster_id", String.valueOf(broadcastDetail.getUsers().getIdUsers()));
                        intent.putExtra("broadcast_id", String.valueOf(broadcastDetail.getIdBroadcasts()));
                        intent.putExtra("full_name", currentUser.getUsersFirstName() + " " + currentUser.getUsersLastName());
                        intent.putExtra("profile_pic", currentUser.getUsersAvatar());
                        intent.putExtra("nick_name",currentUser.getUsersName());
                        intent.putExtra("hash", hash);
                        intent.putExtra("broadcaster_coin", broadcastDetail.getUsers().getUsersCoin());
                        context.startActivity(intent);
                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    Log.i(TAG, "Token Expire");
                } else {
                    try {
                        // string() consumes the error body, so it can be read only once; the
                        // earlier log prints only the body object. A non-JSON body, a missing
                        // "message" key or a null body all end in the catch.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Network or conversion failures are only logged, so the tap has no visible
                // effect.
                Log.e(TAG, t.getMessage());
            }
        });
    }
}
