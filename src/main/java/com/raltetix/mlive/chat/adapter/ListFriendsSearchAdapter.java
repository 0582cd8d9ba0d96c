/*
 * Fills a search-result list of users and opens either a chat or a live broadcast.
 * onBindViewHolder copies each Success entry's name, user name, city, avatar and live flag into a
 * ButterKnife-bound row. It attaches two handlers: a row click that opens RoomChatActivity for
 * that user, and a tap on the live icon that runs checkBroadcaster. checkBroadcaster asks the
 * server about the broadcast and, depending on the reply message, opens either the ended-broadcast
 * screen or the video player. The SharedPreferences field set during binding is shared with
 * checkBroadcaster, which reads the auth token from it.
 */
package com.raltetix.mlive.chat.adapter;

import android.app.Activity;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raltetix.mlive.R;
import com.raltetix.mlive.chat.RoomChatActivity;
import com.raltetix.mlive.home.ItemClickListener;
import com.raltetix.mlive.live.ExoPlayerActivity;
import com.raltetix.mlive.live.LiveEndedActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.model.Users;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListFriendsSearchAdapter extends RecyclerView.Adapter {

    public static final String TAG = "ListFriendsAdapter";

    private List<Success> listItems;
    private Activity context;
    public int live = 1;
    /**
     * Assigned on every bind and read later in checkBroadcaster, so a token lookup only works
     * after at least one row has been bound, which the click path always ensures.
     */
    SharedPreferences prefs;


    /**
     * Both fields are overwritten by each successful broadcast check and are used only to fill the
     * launch Intent.
     */
    private Success broadcastDetail;
    private Users currentUser;

    public ListFriendsSearchAdapter(Activity context, List<Success> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_chat_list_search_friends, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        prefs = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        prefs.getString("u_id", null);

        // position must be within 0..size-1 of listItems; the list is shared with the caller, so
        // edits made there must be followed by a notify call.
        final Success data = listItems.get(position);

        final String userId = String.valueOf(data.getIdUsers());
        // String concatenation turns a null first or last name into the text "null" rather than
        // failing.
        final String fullname = data.getUsersFirstName() + " " + data.getUsersLastName();
        final String follower_count = String.valueOf(data.getUsersFollower());
        String nick_name = data.getUsersName();
        String user_bio = data.getUsersCity();
        final String profile = data.getUsersAvatar();
        String.valueOf(data.getIdUsers());

        boolean live_status = data.isStatusLive();
        data.isStatusFollowing();

        Log.e(TAG, "onBindViewHolder: status live bLive " + live_status );
        Log.e(TAG, "onBindViewHolder: status live " + data.getStatusLive() );

        Log.e("userInfo", userId + " " + fullname + " " + follower_count + " " + profile);

        ViewHolder myViewHolder = (ViewHolder) holder;
        myViewHolder.tvFullName.setText(fullname);
        // The "ID: " label shows the user name, not the numeric id.
        myViewHolder.tvIdUser.setText("ID: " + nick_name);
        myViewHolder.tvIdUser.setSelected(true);
        myViewHolder.tvLocation.setText(user_bio);
        myViewHolder.tvLocation.setSelected(true);
        Picasso.with(context).load(profile).into(myViewHolder.userProfile);

        // The icon is hidden or shown on every bind, so a reused row never keeps the previous
        // user's live state.
        if (!live_status) {
            myViewHolder.imgLiveStatus.setVisibility(View.GONE);
        } else {
            myViewHolder.imgLiveStatus.setVisibility(View.VISIBLE);
        }

        // setOnClickListener replaces the listener from any earlier bind of this holder, so only
        // the current row's broadcast is checked.
        myViewHolder.imgLiveStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int broadcast_id = listItems.get(position).getIdBroadcasts();
                checkBroadcaster(broadcast_id);
            }
        });

        // The holder forwards its own row click to this listener; the chat opens with type
        // "stranger" and with the values captured when the row was bound.
        myViewHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {

                Intent it = new Intent(context, RoomChatActivity.class);
                it.putExtra("fullname", fullname);
                it.putExtra("avatar", profile);
                it.putExtra("user_id", userId);
                it.putExtra("type", "stranger");
                context.startActivity(it);
            }
        });
    }

    /**
     * Row views are injected by ButterKnife in the constructor, and the whole row is registered as
     * the click target.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.name)
        TextView tvFullName;
        @BindView(R.id.tv_id_user)
        TextView tvIdUser;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.profile)
        CircleImageView userProfile;
        @BindView(R.id.live_now_layout)
        RelativeLayout liveLayout;
        @BindView(R.id.imgLiveStatus)
        ImageView imgLiveStatus;

        public ItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // Passes the holder's current adapter position and false for isLongClick; it relies on
            // setItemClickListener having run during bind.
            itemClickListener.onClick(view, getAdapterPosition(), false);
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }


    /**
     * Runs the request asynchronously through Retrofit, and the callback starts an Activity from
     * context. The branch is chosen by the HTTP code and then by the exact text of the body's
     * message.
     */
    private void checkBroadcaster(Integer broadcast_id) {


        SharedPreferences wowzaPrefs = context.getSharedPreferences("PREF_WOWZA", Context.MODE_PRIVATE);
        // An empty host is the default when none is stored, which only affects the player URL
        // built below.
        final String WOWZA_HOST = wowzaPrefs.getString("WOWZA_HOST", "");

        // Reads from the prefs field that onBindViewHolder filled; the token is sent as-is and may
        // be null.
        String authorization = prefs.getString("authorization", null);

        ServiceApi api = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);

        Call<JSONResponse> call = api.checkBroadcast(authorization, broadcast_id);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {


                Log.e(TAG, "check broadcast : " + response.message());

                if ((response.code() == 200)) {
                    // "Broadcast Detail." is treated as a finished broadcast and opens
                    // LiveEndedActivity with the broadcaster's profile and viewer total.
                    if (response.body().getMessage().equals("Broadcast Detail.")) {

                        broadcastDetail = response.body().getSuccess();
                        currentUser = broadcastDetail.getUsers();
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        Log.w("BroadcastDetail =>", gson.toJson(response));
                        broadcastDetail.getBroadcastsHash();


                        Intent it = new Intent(context, LiveEndedActivity.class);

                        it.putExtra("broadcaster_id", String.valueOf(currentUser.getIdUsers()));
                        it.putExtra("first_name", currentUser.getUsersFirstName());
                        it.putExtra("last_name", currentUser.getUsersLastName());

                        it.putExtra("profile_pic", currentUser.getUsersAvatar());
                        it.putExtra("nick_name", currentUser.getUsersName());

                        it.putExtra("status_follow", currentUser.getStatusFollow());
                        it.putExtra("user_bio", currentUser.getUsersBio());
                        it.putExtra("total_viewer", broadcastDetail.getTotalViewers());

                        context.startActivity(it);


                    } else if (response.body().getMessage().equals("Viewer started.")) {

                        broadcastDetail = response.body().getSuccess();
                        currentUser = broadcastDetail.getUsers();
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        Log.w("BroadcastDetail =>", gson.toJson(response));

                        String full_name = currentUser.getUsersFirstName() + " " + currentUser.getUsersLastName();
                        String profile_pic = currentUser.getUsersAvatar();
                        String hash = broadcastDetail.getBroadcastsHash();
                        String nick_name = currentUser.getUsersName();


                        Intent it = new Intent(context, ExoPlayerActivity.class);
                        // The stream address joins the stored host, the fixed port and path, the
                        // broadcast hash and the playlist file name.
                        it.setData(Uri.parse("http://" + WOWZA_HOST + ":1935/live/" + hash + "/playlist.m3u8"));
                        it.putExtra("broadcaster_id", String.valueOf(broadcastDetail.getUsers().getIdUsers()));
                        it.putExtra("broadcast_id", String.valueOf(broadcastDetail.getIdBroadcasts()));
                        it.putExtra("full_name", full_name);
                        it.putExtra("profile_pic", profile_pic);
                        it.putExtra("nick_name", nick_name);
                        it.putExtra("hash", hash);
                        it.putExtra("usersCoin", currentUser.getUsersCoin());
                        context.startActivity(it);

                    } else {
                        Log.i(TAG, "Uknown Message");

                    }
                } else if (response.code() == 401) {
                    Log.i(TAG, "Token Expire");
                } else {
                    // For other codes the error body is read as JSON and its "message" field is
                    // logged. A body that is not JSON or has no such field lands in the catch and
                    // is logged as well.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.errorBody().string());
                        String message = jsonObject.getString("message");
                        Log.i("Response", message);

                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }



            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // String.valueOf turns a null exception message into "null", so Log always
                // receives text.
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });

    }



}
