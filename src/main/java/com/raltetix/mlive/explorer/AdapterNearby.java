/*
 * Fills a RecyclerView with one row per Success record, showing name, handle, city, avatar, a live
 * badge and a follow toggle. Each bind wires two actions. Tapping the follow icon calls
 * clickFollowOrUnfollow, which sends a follow request at once, or an unfollow request after a
 * confirm dialog; on the matching success message it swaps the icon and asks the hosting
 * NearByActivity to reload. Tapping the row opens a profile, or for a live user calls
 * checkBroadcaster, whose server message picks between the live player and the ended-broadcast
 * screen. The signed-in user's id and token come from the "User" preferences.
 */
package com.raltetix.mlive.explorer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.home.ItemClickListener;
import com.raltetix.mlive.live.ExoPlayerActivity;
import com.raltetix.mlive.live.LiveEndedActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.model.Users;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.profile.OtherProfileActivity;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.myatminsoe.mdetect.Rabbit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends the raw adapter, so onBindViewHolder gets the base holder type and casts it;
 * onCreateViewHolder always returns this adapter's ViewHolder, so the cast holds.
 */
public class AdapterNearby extends RecyclerView.Adapter {

    public static final String TAG = "AdapterNearByRank";
    /**
     * Shared by all rows and overwritten by each checkBroadcaster reply, which reads them only
     * inside that same reply.
     */
    private Users currentUser;
    private com.raltetix.mlive.phone_number_registration.model.Success broadcastDetail;
    private Context context;
    private List<com.raltetix.mlive.phone_number_registration.model.Success> listItems;
    public int live = 0;
    SharedPreferences prefs;


    /**
     * The list is kept by reference, so callers that change it must notify the adapter. The
     * context is used for preferences, resources and starting activities, and it must be a
     * NearByActivity for the follow refresh to work.
     */
    public AdapterNearby(List<Success> listItems, Context context) {
        this.listItems = listItems;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follower_following_row_item, parent, false);
        AdapterNearby.ViewHolder viewHolder = new AdapterNearby.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the signed-in user's id on every bind, so the follow button is hidden on the
        // user's own row. u_id may be null when no one is signed in; then no row counts as one's
        // own.
        SharedPreferences prefs = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        final String u_id = prefs.getString("u_id", null);

        final Success success = listItems.get(position);

        final String id = String.valueOf(success.getIdUsers());
        // Joined with one space, so "Aye" and "Min" give "Aye Min".
        String fullName = success.getUsersFirstName() + " " + success.getUsersLastName();
        String followerCount = String.valueOf(success.getUsersFollower());
        String usersAvatar = success.getUsersAvatar();
        String usersCity = success.getUsersCity();
        String userName = success.getUsersName();
        // A tap on the follow icon uses this bind-time value, which changes only when the row is
        // bound again.
        final boolean bIsFollow = success.isStatusFollowing();

        final boolean statusLive = success.isStatusLive();

        Log.e(TAG, "nickName" + userName);
        ViewHolder vHolder = (ViewHolder) holder;

        Log.e(TAG, "onBindViewHolder: adapter follow " + vHolder.tvUsername);
        Log.e(TAG, "onBindViewHolder: adapter follow context " + context);
        // Both branches set visibility because holders are recycled and may carry the previous
        // row's state.
        if (!statusLive) {
            vHolder.imgLiveStatus.setVisibility(View.GONE);
        } else {
            vHolder.imgLiveStatus.setVisibility(View.VISIBLE);
        }
        // Ids are compared as strings, so user id 42 matches a stored u_id of "42".
        if (!String.valueOf(success.getIdUsers()).equals(u_id)) {
            vHolder.imgFollowStatus.setVisibility(View.VISIBLE);
            if (!bIsFollow) {
                vHolder.imgFollowStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_symbol));
            } else {
                vHolder.imgFollowStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_red));
            }
        } else {
            // Only the own-row branch hides the button; the other branch shows it again, so a
            // recycled holder that once showed the own row shows it for other users.
            vHolder.imgFollowStatus.setVisibility(View.GONE);
        }

        // Replaced on every bind. It passes this holder's own icon so the later response updates
        // the icon that was tapped.
        vHolder.imgFollowStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFollowOrUnfollow(bIsFollow, id, ((ViewHolder) holder).imgFollowStatus);
            }
        });

        vHolder.tvFullName.setText(fullName);
        vHolder.tvUsername.setText("ID: " + userName);
        // The selected state is what lets a marquee-ellipsized TextView scroll.
        vHolder.tvUsername.setSelected(true);
        // The view bound as followerCount shows the user's city.
        vHolder.followerCount.setText(usersCity);
        // Picasso loads the avatar asynchronously, and a later load into the same view supersedes
        // the earlier one.
        Picasso.with(context).load(usersAvatar).into(vHolder.userProfile);

        ((ViewHolder) holder).setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                // Live status is re-read from the list by the click-time position, so it reflects
                // the list as it is when tapped.
                if (listItems.get(position).isStatusLive()) {
                    checkBroadcaster(listItems.get(position).getIdBroadcasts());
                } else {
                    // The user's own row opens HomepageActivity with own_id; any other row opens
                    // OtherProfileActivity with that user's id.
                    if (id.equals(u_id)) {
                        // go to profile
                        Intent intent = new Intent(context, HomepageActivity.class);
                        intent.putExtra("own_id", u_id);
                        context.startActivity(intent);
                    } else {
                        Log.d(TAG, "OTHER ID : " + id);
                        Intent intent = new Intent(context, OtherProfileActivity.class);
                        intent.putExtra("other_user_id", id);
                        context.startActivity(intent);
                    }

                }

            }
        });

    }

    /**
     * Non-static so that the constructor can reach the adapter's context when applying the font.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.profile)
        CircleImageView userProfile;

        @BindView(R.id.name)
        TextView tvFullName;

        @BindView(R.id.follower_count)
        TextView followerCount;

        @BindView(R.id.live_now_layout)
        RelativeLayout liveLayout;

        @BindView(R.id.imgLiveStatus)
        ImageView imgLiveStatus;

        @BindView(R.id.imgFollowStatus)
        ImageView imgFollowStatus;

        @BindView(R.id.tv_username)
        TextView tvUsername;

        public ItemClickListener itemClickListener;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding; this must happen before
            // tvFullName is used below.
            ButterKnife.bind(this, itemView);
            // The holder is the click listener for the whole row and forwards each tap to
            // itemClickListener.
            itemView.setOnClickListener(this);

            /*for font */
            SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(FacebookSdk.getApplicationContext());
            String languageSet = sharePreferenceUtil.getLanguageSet();
            LanUtility lUtil = new LanUtility();
            if (languageSet.equalsIgnoreCase("Myanmar")) {
                lUtil.applyFont(tvFullName, context);
            }
        }

        /**
         * onBindViewHolder sets this on every bind, so a listener exists before any tap reaches
         * onClick.
         */
        public void setItemClickListener(ItemClickListener ic) {

            itemClickListener = ic;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reports the row's current place in the adapter, which can differ
            // from its bind-time position after the list changes.
            itemClickListener.onClick(v, getAdapterPosition(), false);
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return listItems.size();
    }


    /**
     * Asks the server about one broadcast and routes by the exact message text of the reply.
     */
    private void checkBroadcaster(Integer broadcast_id) {

        Context mCon = this.context;
        SharedPreferences prefsWowza = this.context.getSharedPreferences("PREF_WOWZA", Context.MODE_PRIVATE);
        // With no stored host, the default empty string leaves the stream URL without a host.
        final String WOWZA_HOST = prefsWowza.getString("WOWZA_HOST", "");
        // Reads the token from the "User" preferences, as clickFollowOrUnfollow does.
        final String authorization = this.context.getSharedPreferences("User", Context.MODE_PRIVATE).getString("authorization", null);

        ServiceApi mCheckBroadCaster = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);

        // The call is raw, but the callback below treats the reply body as a JSONResponse.
        Call call = mCheckBroadCaster.checkBroadcast(authorization, broadcast_id);

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.e(TAG, "check broadcast : " + response.message());
                // Only a 200 reply reaches the body. Its message must match one of two exact
                // strings; anything else is just logged.
                if (response.code() == 200) {

                    if (response.body().getMessage().equals("Broadcast Detail.")) {
                        // Stored into the adapter fields first, because the intent extras below
                        // are read back from them.
                        broadcastDetail = response.body().getSuccess();

                        currentUser = broadcastDetail.getUsers();

                        //print in console
                        Log.w("BroadcastDetail =>", new GsonBuilder().setPrettyPrinting().create().toJson(response));
                        final String broadcaster_hash = broadcastDetail.getBroadcastsHash();

                        // "Broadcast Detail." leads to the ended-broadcast screen, carrying the
                        // broadcaster's profile, follow status, bio and total viewer count.
                        Intent liveEndedActivity = new Intent(context, LiveEndedActivity.class);
                        liveEndedActivity.putExtra("broadcaster_id", String.valueOf(currentUser.getIdUsers()));
                        liveEndedActivity.putExtra("first_name", currentUser.getUsersFirstName());
                        liveEndedActivity.putExtra("last_name", currentUser.getUsersLastName());
                        liveEndedActivity.putExtra("profile_pic", currentUser.getUsersAvatar());
                        liveEndedActivity.putExtra("nick_name", currentUser.getUsersName());
                        liveEndedActivity.putExtra("status_follow", currentUser.getStatusFollow());
                        liveEndedActivity.putExtra("user_bio", currentUser.getUsersBio());
                        liveEndedActivity.putExtra("total_viewer", broadcastDetail.getTotalViewers());
                        context.startActivity(liveEndedActivity);

                    } else if (response.body().getMessage().equals("Viewer started.")) {
                        broadcastDetail = response.body().getSuccess();

                        currentUser = broadcastDetail.getUsers();

                        //print in console
                        Log.w("BroadcastDetail =>", new GsonBuilder().setPrettyPrinting().create().toJson(response));
                        final String broadcaster_hash = broadcastDetail.getBroadcastsHash();

                        Intent streamIntent = new Intent(context, ExoPlayerActivity.class);
                        streamIntent.setData(Uri.parse("http://" + WOWZA_HOST + ":1935/live/" + broadcaster_hash + "/playlist.m3u8"));
                        streamIntent.putExtra("broadcaster_id", String.valueOf(broadcastDetail.getUsers().getIdUsers()));
                        streamIntent.putExtra("broadcast_id", String.valueOf(broadcastDetail.getIdBroadcasts()));
                        streamIntent.putExtra("full_name", currentUser.getUsersFirstName() + " " + currentUser.getUsersLastName());
                        streamIntent.putExtra("profile_pic", currentUser.getUsersAvatar());
                        streamIntent.putExtra("nick_name", currentUser.getUsersName());
                        streamIntent.putExtra("hash", broadcaster_hash);
                        streamIntent.putExtra("usersCoin", currentUser.getUsersCoin());
                        context.startActivity(streamIntent);
                    } else {
                        Log.i(TAG, "Uknown Message");
                    }

                } else if (response.code() == 401) {
                    // A 401 reply is only logged, with no retry or redirect.
                    Log.i(TAG, "Token Expire");
                } else {
                    try {
                        // The error body is read once as a string and parsed as JSON with a
                        // "message" key; a parse or read failure is logged instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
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
     * isFollow is the row's current state: true means the user already follows, so the call
     * unfollows after confirmation; false follows at once. The id must parse as an int, or
     * parseInt throws before any request is made.
     */
    public void clickFollowOrUnfollow(final boolean isFollow, final String id, final ImageView ivFollowUnfollow) {
        SharedPreferences session = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        // With no stored token, an empty string is sent here, whereas checkBroadcaster sends null.
        String authorization = session.getString("authorization", "");
        ServiceApi mClickFollow = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // The request is built up front. In the unfollow path it is sent only if the user
        // confirms, so cancelling leaves it unsent.
        final Call<JsonObject> call = mClickFollow.clickFollowUnfollow(authorization, Integer.parseInt(id));

        if (isFollow) {
            Log.e("clickFollow", "clickFollowOrUnfollow: true");
            // Only unfollowing asks for confirmation, through this dialog.
            final Dialog followUnfollowDialog = new Dialog(context);
            followUnfollowDialog.setContentView(R.layout.new_dialog);

            TextView tvTitle = (TextView)
                    followUnfollowDialog.findViewById(R.id.txt_title);
            final TextView tvMessage = (TextView) followUnfollowDialog.findViewById(R.id.txt_message);
            final Button btnNegative = (Button)
                    followUnfollowDialog.findViewById(R.id.btn_negative);

            final Button btnPositive = (Button) followUnfollowDialog.findViewById(R.id.btn_positif);

            String title = "Message";

            tvTitle.setText(Rabbit.zg2uni(title));
            tvMessage.setText(Rabbit.zg2uni("Are you sure you want to unfollow?"));
            btnNegative.setText(R.string.cancel);
            btnPositive.setText(R.string.invitation_ok);
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followUnfollowDialog.dismiss();
                }
            });

            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first, and the icon changes later, when the response
                    // arrives.
                    followUnfollowDialog.dismiss();
                    call.enqueue(new Callback<JsonObject>() {

                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            Log.e(TAG, "onResponse: follow " + response.code());

                            // The icon changes only on the exact success message, so any other 200
                            // message leaves it as it was. A 401 reply is ignored silently, and
                            // other codes log the server's error message.
                            if (response.code() == 200) {
                                String message = String.valueOf(response.body().get("message").getAsString());
                                Log.e(TAG, "onResponse: " + response.body().get("message"));
                                if (message.equals("Unfollow successfully.")) {
                                    // After the icon changes, the host activity reloads its list,
                                    // which requires the context to be a NearByActivity.
                                    ivFollowUnfollow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_symbol));
                                    ((NearByActivity) context).getDataTopFollower(10);
                                }
                            } else if (response.code() != 401) {
                                try {
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    Log.i("Response", jObjError.getString("message"));
                                } catch (Exception e) {
                                    Log.i("Response", e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Log.e("clickFollow", t.getMessage());
                        }
                    });
                }
            });

            // The transparent window background leaves only the dialog layout's own drawing
            // visible.
            followUnfollowDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            WindowManager.LayoutParams lp = followUnfollowDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            // The dialog spans the full screen width and is centred vertically.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.flags = 2;

            followUnfollowDialog.show();
        } else {
            Log.e("clickFollow", "clickFollowOrUnfollow: false");
            // Following is sent immediately, with no dialog.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e(TAG, "onResponse: follow " + response.code());
                    if (response.code() == 200) {
                        String message = String.valueOf(response.body().get("message").getAsString());
                        Log.e(TAG, "onResponse: " + response.body().get("message"));
                        // Only "Follow successfully." switches the icon to the check mark and
                        // triggers the same list reload as the unfollow path.
                        if (message.equals("Follow successfully.")) {
                            ivFollowUnfollow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_red));
                            ((NearByActivity) context).getDataTopFollower(10);
                        }
                    } else if (response.code() != 401) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Log.i("Response", jObjError.getString("message"));
                        } catch (Exception e) {
                            Log.i("Response", e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("clickFollow", t.getMessage());
                }
            });
        }
    }
}
