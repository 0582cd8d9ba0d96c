/*
 * Shows a ranked list of top senders as RecyclerView rows: a rank badge for the first three, the
 * sender's name, nuts count and avatar, a live marker and a follow toggle. onBindViewHolder fills
 * each row from a TopListSender and installs the click handlers. A row tap either opens a live
 * broadcast through checkBroadcaster or opens a profile. The follow icon goes through
 * clickFollowOrUnfollow, which asks for confirmation in dialogFollow when the user is already
 * followed. Network calls send the authorization token stored in the "User" preferences and run
 * asynchronously through Retrofit. Their callbacks start activities, or swap the follow icon and
 * then ask the hosting TopFansMoreActivity to load the list again.
 */
package com.raltetix.mlive.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.home.ItemClickListener;
import com.raltetix.mlive.live.ExoPlayerActivity;
import com.raltetix.mlive.live.LiveEndedActivity;
import com.raltetix.mlive.live.model.TopListSender;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.model.Users;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows are always created as ViewHolder, so onBindViewHolder casts the generic holder back to that
 * type before touching its fields.
 */
public class TopFansMoreAdapter extends RecyclerView.Adapter {

    public static final String TAG = "AdapterNearByRank";
    /**
     * Set from the server reply inside checkBroadcaster's callback and read right away to fill
     * intent extras.
     */
    private Success broadcastDetail;
    SharedPreferences prefs;
    private Users currentUser;
    public int live = 0;
    /**
     * The constructor replaces this with the caller's list. The adapter keeps that reference, so
     * getItemCount and binding see whatever the caller puts in it.
     */
    List<TopListSender> listItems = new ArrayList<>();
    private Context context;
    /**
     * Id of the user whose top senders are listed. It is passed back to
     * TopFansMoreActivity.getTopListSender after a follow change succeeds.
     */
    private String otherId;

    public TopFansMoreAdapter(List<TopListSender> listItems, Context context, String otherId) {
        this.listItems = listItems;
        this.context = context;
        this.otherId = otherId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_rank_nuts_receive_list, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Logged-in user id, compared below to decide whether a tap opens the user's own home page
        // or another profile. It is null when not stored.
        SharedPreferences preference = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        String u_id = preference.getString("u_id", null);

        // Holders are kept out of the recycle pool, so a state set here, such as the INVISIBLE
        // badge for lower ranks, is not carried into another row.
        holder.setIsRecyclable(false);

        TopListSender data = listItems.get(position);
        String userId = String.valueOf(data.getIdUsers());
        String broadcastId = String.valueOf(data.getIdBroadcasts());
        String fullName = data.getUsersFirstName() + " " + data.getUsersLastName();
        String followStatus = String.valueOf(data.getUsersFollower());
        String nutsCount = String.valueOf(data.getTotalNutsGiven());
        String profileImageUrl = data.getUsersAvatar();
        String nickName = data.getUsersName();
        // Both flags are read once per bind and captured by the click handlers below.
        boolean isFollow = data.isFollow();
        boolean isLive = data.isLive();

        Log.e(TAG, "nickName" + nickName);

        // Position maps to rank: positions 0, 1 and 2 get the first, second and third badges.
        // Position 5, for example, hides the badge but keeps its space in the layout.
        if (position == 0) {
            Log.e(TAG, "onBindViewHolder: rank 1 " + position + ", " + data.getUsersFirstName() + " " + data.getUsersLastName());
            ((ViewHolder) holder).ivRankBadge.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_top_rank1));
        }
        else if (position == 1) {
            Log.e(TAG, "onBindViewHolder: rank 2 " + position + ", " + data.getUsersFirstName() + " " + data.getUsersLastName());

            ((ViewHolder) holder).ivRankBadge.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_top_rank2));
        }
        else if (position == 2) {
            Log.e(TAG, "onBindViewHolder: rank 3 " + position + ", " + data.getUsersFirstName() + " " + data.getUsersLastName());

            ((ViewHolder) holder).ivRankBadge.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_top_rank3));
        }
        else {
            ((ViewHolder) holder).ivRankBadge.setVisibility(View.INVISIBLE);
        }

        // When the sender is not live, the live marker is removed from the layout entirely rather
        // than just hidden.
        if(!isLive) {
            ((ViewHolder) holder).imgLiveStatus.setVisibility(View.GONE);
        }else{
            ((ViewHolder) holder).imgLiveStatus.setVisibility(View.VISIBLE);
        }

        // The add icon means not followed and the check icon means followed. The network callbacks
        // swap the icon after a successful server reply.
        if (!isFollow) {
            ((ViewHolder) holder).imgFollowStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_symbol));
        }else{
            ((ViewHolder) holder).imgFollowStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_symbol));
        }

        ((ViewHolder) holder).imgFollowStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row's icon so the network callback can update it in place.
                clickFollowOrUnfollow(isFollow, userId, ((ViewHolder) holder).imgFollowStatus);

            }
        });

        ((ViewHolder) holder).tvFullName.setText(fullName);
        ((ViewHolder) holder).tvNutsCount.setText(nutsCount);
        // Picasso loads the avatar asynchronously into the circle view.
        Picasso.with(context).load(profileImageUrl).into(((ViewHolder) holder).userProfile);

        ((ViewHolder) holder).setItemClickListener( (view, pos, isLongClick) -> {
            // A live sender opens the broadcast flow. Otherwise the tap goes to a profile screen.
            if (isLive) {
                checkBroadcaster(Integer.valueOf(broadcastId));
            }
            else {
                // If u_id is null, equals returns false and the tap opens OtherProfileActivity.
                if (userId.toString().equals(u_id)) {
                    Intent i = new Intent(context, HomepageActivity.class);
                    i.putExtra("own_id", u_id);
                    context.startActivity(i);
                }
                else {
                    Log.d(TAG, "OTHER ID : " + userId);
                    Intent intent = new Intent(context, OtherProfileActivity.class);
                    intent.putExtra("other_user_id", userId);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }


    /**
     * As an inner class it reads the adapter's context, which it needs for the font below.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ivRankBadge)
        ImageView ivRankBadge;
        @BindView(R.id.profile)
        CircleImageView userProfile;
        @BindView(R.id.name)
        TextView tvFullName;
        @BindView(R.id.tvNutsCount)
        TextView tvNutsCount;
        @BindView(R.id.live_now_layout)
        RelativeLayout liveLayout;
        @BindView(R.id.imgLiveStatus)
        ImageView imgLiveStatus;
        @BindView(R.id.imgFollowStatus)
        ImageView imgFollowStatus;


        public ItemClickListener itemClickListener;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding. Every later field access
            // needs this call to have run first.
            ButterKnife.bind(this, itemView);
            // Row taps reach onClick below, which forwards them to the listener set in
            // onBindViewHolder.
            itemView.setOnClickListener(this);

            String language=new SharePreferenceUtil(FacebookSdk.getApplicationContext()).getLanguageSet();
            LanUtility lanUtility=new LanUtility();
            // Only the Myanmar language setting gives the name text the font from LanUtility. The
            // setting is read from application-wide preferences.
            if (language.equalsIgnoreCase("Myanmar")) {
                lanUtility.applyFont(tvFullName, context);
            }

        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            // The listener must be set before the first tap, and onBindViewHolder sets it on every
            // bind. getAdapterPosition supplies the row's current position.
            this.itemClickListener.onClick(v, getAdapterPosition(), false);
        }
    }

    /**
     * Asks the server for this broadcast's state, then opens either the ended-live screen or the
     * player depending on the reply message.
     */
    private void checkBroadcaster(Integer broadcastId) {
        // Host of the stream server, or empty when it is not configured.
        final String WOWZA_HOST = context.getSharedPreferences("PREF_WOWZA", Context.MODE_PRIVATE)
                .getString("WOWZA_HOST", "");

        prefs = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        String tokenUser = prefs.getString("authorization", null);
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // enqueue runs the request off the main thread. On Android, Retrofit delivers the callback
        // on the main thread, so the callback may start activities.
        Call<JSONResponse> connect = service.checkBroadcast(tokenUser, broadcastId);
        connect.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.e(TAG, "check broadcast : " + response.message());

                if (response.code() == 200) {
                    // The two accepted 200 replies are told apart only by their exact message
                    // text. Any other text is just logged.
                    if (response.body().getMessage().equals("Broadcast Detail.")) {
                        broadcastDetail = response.body().getSuccess();
                        currentUser = broadcastDetail.getUsers();
                        String hash = broadcastDetail.getBroadcastsHash();

                        Intent i = new Intent(context, LiveEndedActivity.class);
                        // The user id travels as a string extra.
                        i.putExtra("broadcaster_id", String.valueOf(currentUser.getIdUsers()));
                        i.putExtra("first_name", currentUser.getUsersFirstName());
                        i.putExtra("last_name", currentUser.getUsersLastName());
                        i.putExtra("profile_pic", currentUser.getUsersAvatar());
                        i.putExtra("nick_name", currentUser.getUsersName());
                        i.putExtra("status_follow", currentUser.getStatusFollow());
                        i.putExtra("user_bio", currentUser.getUsersBio());
                        i.putExtra("total_viewer", broadcastDetail.getTotalViewers());
                        context.startActivity(i);

                    }
                    else if (response.body().getMessage().equals("Viewer started.")) {
                        broadcastDetail = response.body().getSuccess();
                        currentUser = broadcastDetail.getUsers();

                        String hash = broadcastDetail.getBroadcastsHash();

                        Intent i = new Intent(context, ExoPlayerActivity.class);
                        // The stream address joins the stored host, port 1935, the live path, the
                        // broadcast hash and playlist.m3u8, which is an HLS playlist that the
                        // player opens.
                        i.setData(Uri.parse("http://" + WOWZA_HOST + ":1935/live/" + hash + "/playlist.m3u8"));
                        i.putExtra("broadcaster_id", String.valueOf(broadcastDetail.getUsers().getIdUsers()));
                        i.putExtra("broadcast_id", String.valueOf(broadcastDetail.getIdBroadcasts()));
                        i.putExtra("full_name", currentUser.getUsersFirstName() + " " + currentUser.getUsersLastName());
                        i.putExtra("profile_pic", currentUser.getUsersAvatar());
                        i.putExtra("nick_name", currentUser.getUsersName());
                        i.putExtra("hash", hash);
                        i.putExtra("usersCoin", currentUser.getUsersCoin());
                        context.startActivity(i);
                    }
                    else {
                        Log.i(TAG, "Uknown Message");
                    }
                }
                else if (response.code() == 401) {
                    // An expired token is only logged and no screen opens.
                    Log.i(TAG, "Token Expire");
                }
                else{
                    try {
                        // Other error codes are expected to carry a JSON body with a message
                        // field. If reading or parsing that body fails, the exception message is
                        // logged instead.
                        JSONObject errorResponse = new JSONObject(response.errorBody().string());
                        Log.i("Response", errorResponse.getString("message"));
                    }
                    catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Log.e(TAG, t.getMessage());
            }
        });
    }

    /**
     * Confirms an unfollow in a custom dialog and sends the request only when OK is pressed.
     */
    private void dialogFollow(String userId, ImageView ivFollowUnfollow) {
        SharedPreferences preferences = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        String tokenUser = preferences.getString("authorization", "");

        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // The call is prepared before the dialog shows but enqueued only from the OK handler.
        // Cancel just dismisses the dialog and sends nothing.
        Call<JsonObject> connect  = service.clickFollowUnfollow(tokenUser, Integer.parseInt(userId));

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.new_dialog);

        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txt_message);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_negative);
        Button btnOk = (Button) dialog.findViewById(R.id.btn_positif);

        txtTitle.setText(R.string.alert);
        // The prompt is fixed English text, while the title and buttons come from string
        // resources.
        txtMessage.setText("Are you sure you want to unfollow?");
        btnCancel.setText(R.string.cancel);
        btnOk.setText(R.string.invitation_ok);

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        /** on click ok **/
        btnOk.setOnClickListener(v1 -> {
            dialog.dismiss();

            connect.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e(TAG, "onResponse: follow " + response.code());
                    if (response.code() == 200) {
                        String message = String.valueOf(response.body().get("message").getAsString());
                        Log.e(TAG, "onResponse: " + response.body().get("message"));

                        // Only this exact reply switches the icon back to add and reloads the
                        // list. The context must be a TopFansMoreActivity, or the cast throws.
                        if (message.equals("Unfollow successfully.")) {
                            ivFollowUnfollow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_symbol));
                            ((TopFansMoreActivity) context).getTopListSender(otherId, 10);
                        }
                    }
                    else if (response.code() != 401) {
                        // A 401 reply is skipped. Other error bodies are read for their message,
                        // and any failure while reading is logged.
                        try {
                            JSONObject errorResponse = new JSONObject(response.errorBody().string());
                            Log.i("Response", errorResponse.getString("message"));
                        }
                        catch (Exception e) {
                            Log.i("Response", e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("clickFollow", t.getMessage());
                }
            });
        });

        // The transparent window background lets the layout's own shape show. The attributes then
        // ask for a centered, full-width dialog with dimming behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.show();
    }

    /**
     * Toggles following for userId. A followed user gets the confirmation dialog first, and a user
     * not yet followed is followed at once through the same endpoint.
     */
    public void clickFollowOrUnfollow(boolean isFollow, String userId, ImageView ivFollowUnfollow) {
        SharedPreferences preferences = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        String tokenUser = preferences.getString("authorization", "");

        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // Both directions use clickFollowUnfollow, and the server's message tells which one
        // happened. userId must be numeric text, as it is when taken from getIdUsers, or parseInt
        // throws.
        Call<JsonObject> connect  = service.clickFollowUnfollow(tokenUser, Integer.parseInt(userId));

        if (isFollow) {
            Log.e("clickFollow", "clickFollowOrUnfollow: true");

            dialogFollow(userId, ivFollowUnfollow);
        }
        else {
            Log.e("clickFollow", "clickFollowOrUnfollow: false");

            connect.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e(TAG, "onResponse: follow " + response.code());
                    if (response.code() == 200) {
                        String message = String.valueOf(response.body().get("message").getAsString());
                        Log.e(TAG, "onResponse: " + response.body().get("message"));
                        // Only "Follow successfully." sets the check icon and reloads the list
                        // through the hosting TopFansMoreActivity, passing otherId and 10.
                        if (message.equals("Follow successfully.")) {
                            ivFollowUnfollow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_symbol));
                            ((TopFansMoreActivity) context).getTopListSender(otherId, 10);
                        }
                    }
                    else if (response.code() != 401) {
                        try {
                            JSONObject errorResponse = new JSONObject(response.errorBody().string());
                            Log.i("Response", errorResponse.getString("message"));
                        }
                        catch (Exception e) {
                            Log.i("Response", e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A network failure is only logged, and the icon keeps its current state.
                    Log.e("clickFollow", t.getMessage());
                }
            });
        }
    }
}
