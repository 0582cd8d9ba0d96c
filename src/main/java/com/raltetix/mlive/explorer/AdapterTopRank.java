/*
 * Shows a ranked list of users, one row each, with a badge for the top three, the weekly or
 * monthly received total chosen by mode, a live marker and a follow icon. A row tap asks the
 * server about a live user's broadcast and opens either the ended screen or the player, or else
 * opens the home page or another user's profile. A tap on the follow icon calls one toggle
 * endpoint: unfollowing first needs a confirm dialog, following is sent at once. On success the
 * icon is swapped and the hosting TopRankActivity is asked to reload its data. The "User"
 * preferences supply both the signed-in id and the authorization header.
 */
package com.raltetix.mlive.explorer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterTopRank extends RecyclerView.Adapter {
    public static final String TAG = "TopRankAdapter";
    /**
     * Must be a TopRankActivity whenever a follow or unfollow succeeds, because those callbacks
     * cast it to that type.
     */
    private Activity context;
    /**
     * List index equals rank minus one: index 0 gets the first-place badge.
     */
    private List<Success> listItems;
    /**
     * Written only by the checkBroadcaster response and read right away to fill the next screen's
     * intent.
     */
    private Success broadcastDetail;
    private Users currentUser;
    SharedPreferences prefs;
    public int live = 1;
    /**
     * "week" or "month" selects which total is shown and which reload runs after a follow change;
     * any other value shows 0 and reloads the monthly data.
     */
    private String mode;

    public AdapterTopRank(Activity context, List<Success> listItems, String mode) {
        this.context = context;
        this.listItems = listItems;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.top_rank_nuts_receive_list, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Read on every bind; if no "u_id" is stored it is null, no row matches it, and every row
        // keeps its follow icon.
        SharedPreferences userPref = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        final String u_id = userPref.getString("u_id", null);

        // Keeps this holder out of the recycle pool, so the INVISIBLE badge and GONE follow icon
        // set below never carry over to another row; no branch sets them back to VISIBLE.
        holder.setIsRecyclable(false);
        final Success broadcaster = listItems.get(position);
        final String id = String.valueOf(broadcaster.getIdUsers());
        final String fullName = broadcaster.getUsersFirstName() + " " + broadcaster.getUsersLastName();
        final String profilePic = broadcaster.getUsersAvatar();
        final String nickName = broadcaster.getUsersName();
        final String follower = String.valueOf(broadcaster.getUsersFollower());
        final boolean bIsFollow = broadcaster.isStatusFollowing();
        final boolean bIsLive = broadcaster.isStatusLive();

        // Positions 0, 1 and 2 get the badges for ranks 1, 2 and 3. From position 3 on, the badge
        // is INVISIBLE, so it still takes up its space and the row layout stays aligned.
        if (position == 0) {
            Log.e(TAG, "onBindViewHolder: rank 1 " + position + ", " + fullName);
            ((ViewHolder) holder).ivRankBadge.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.ic_top_rank1));
        } else if (position == 1) {
            Log.e(TAG, "onBindViewHolder: rank 2 " + position + ", " + fullName);
            ((ViewHolder) holder).ivRankBadge.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.ic_top_rank2));
        } else if (position == 2) {
            Log.e(TAG, "onBindViewHolder: rank 3 " + position + ", " + fullName);
            ((ViewHolder) holder).ivRankBadge.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.ic_top_rank3));
        } else {
            ((ViewHolder) holder).ivRankBadge.setVisibility(View.INVISIBLE);
        }

        // The null checks avoid unboxing a null Integer. For example, mode "week" with a weekly
        // total of null shows "0", and with 125 shows "125".
        Integer userCoin = 0;
        if (mode.equals("week")) {

            userCoin = broadcaster.getTotalReceiveWeek() == null ? 0 : broadcaster.getTotalReceiveWeek();

        } else if (mode.equals("month")) {

            userCoin = broadcaster.getTotalReceiveMonth() == null ? 0 : broadcaster.getTotalReceiveMonth();

        }

        ((ViewHolder) holder).tvName.setText(fullName);
        ((ViewHolder) holder).tvUsername.setText("ID: " + nickName);
        ((ViewHolder) holder).tvUsername.setSelected(true);
        ((ViewHolder) holder).tvNutsCount.setText(String.valueOf(userCoin));

        // Glide loads the avatar URL in the background and puts it into ivProfile when done, tied
        // to the Activity's lifecycle.
        Glide.with(context)
                .load(profilePic).into(((ViewHolder) holder).ivProfile);

        if (!bIsLive) {
            ((ViewHolder) holder).imgLiveStatus.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).imgLiveStatus.setVisibility(View.VISIBLE);
        }

        // Ids are compared as strings. The signed-in user's own row hides the follow icon; other
        // rows show a check if already followed, else a plus.
        if (!String.valueOf(broadcaster.getIdUsers()).equals(u_id)) {

            if (bIsFollow) {
                ((ViewHolder) holder).imgFollowStatus.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.ic_check_red));
            } else {
                ((ViewHolder) holder).imgFollowStatus.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.ic_add_symbol));
            }
        } else
            ((ViewHolder) holder).imgFollowStatus.setVisibility(View.GONE);

        ((ViewHolder) holder).imgFollowStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bIsFollow keeps the value captured at bind time. After a toggle the icon
                // changes, but this flag changes only when the row is bound again.
                clickFollowOrUnfollow(bIsFollow, id, ((ViewHolder) holder).imgFollowStatus);
            }
        });

        ((ViewHolder) holder).setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                // This position is the adapter position passed in by ViewHolder.onClick and hides
                // the bind-time one; listItems is indexed with it.
                Log.e(TAG, "onClick: top rank " + listItems.get(position).isStatusLive());

                // A live user opens the broadcast check. Otherwise, a tap on one's own row goes to
                // the home page with "own_id". Any other row opens that user's profile. If u_id
                // is null, no row counts as one's own.
                if (bIsLive) {
                    checkBroadcaster(listItems.get(position).getIdBroadcasts());
                } else if (id.equals(u_id)) {
                    Intent intent = new Intent(context, HomepageActivity.class);
                    intent.putExtra("own_id", u_id);
                    context.startActivity(intent);
                } else {
                    Log.d(TAG, "OTHER ID : " + id);
                    Intent i = new Intent(context, OtherProfileActivity.class);
                    i.putExtra("other_user_id", id);
                    context.startActivity(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Asks the server for the state of a broadcast, and the response message text picks the
     * outcome. "Broadcast Detail." opens LiveEndedActivity with the broadcaster's profile fields.
     * "Viewer started." opens ExoPlayerActivity with an HLS playlist URI. Any other text is only
     * logged. A 401 logs an expired token. Other codes log the "message" field of the JSON error
     * body.
     */
    public void checkBroadcaster(Integer BroadcasterID) {
        SharedPreferences prefsNode = context.getSharedPreferences("PREF_WOWZA", Context.MODE_PRIVATE);
        // Host stored in the PREF_WOWZA preferences; it is used only to build the playlist URI
        // below.
        final String WOWZA_HOST = prefsNode.getString("WOWZA_HOST", "");

        SharedPreferences userPref = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        // The stored authorization value is sent as the request's signature argument; it defaults
        // to empty if none is stored.
        String sigture = userPref.getString("authorization", "");

        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> call = service.checkBroadcast(sigture, BroadcasterID);
        // enqueue sends the request in the background; Retrofit on Android delivers these
        // callbacks on the main thread, so starting activities here is allowed.
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.e(TAG, "check broadcast : " + response.message());
                if (response.code() == 200) {

                    // The code reads body() without a null check, so it relies on every 200 reply
                    // carrying a body with a message.
                    if (response.body().getMessage().equals("Broadcast Detail.")) {

                        broadcastDetail = response.body().getSuccess();
                        currentUser = broadcastDetail.getUsers();

                        Log.w("BroadcastDetail =>", new GsonBuilder().setPrettyPrinting().create().toJson(response));
                        String broadcastHash = broadcastDetail.getBroadcastsHash();
                        Intent intent = new Intent(context, LiveEndedActivity.class);
                        intent.putExtra("broadcaster_id", String.valueOf(currentUser.getIdUsers()));
                        intent.putExtra("first_name", currentUser.getUsersFirstName());
                        intent.putExtra("last_name", currentUser.getUsersLastName());
                        intent.putExtra("profile_pic", currentUser.getUsersAvatar());
                        intent.putExtra("nick_name", currentUser.getUsersName());
                        intent.putExtra("status_follow", currentUser.getStatusFollow());
                        intent.putExtra("user_bio", currentUser.getUsersBio());
                        intent.putExtra("total_viewer", broadcastDetail.getTotalViewers());
                        context.startActivity(intent);

                    } else if (response.body().getMessage().equals("Viewer started.")) {

                        broadcastDetail = response.body().getSuccess();
                        currentUser = broadcastDetail.getUsers();

                        Log.w("BroadcastDetail =>", new GsonBuilder().setPrettyPrinting().create().toJson(response));
                        String broadcastHash = broadcastDetail.getBroadcastsHash();
                        Intent intent = new Intent(context, ExoPlayerActivity.class);
                        // For a host H and hash K, the URI points to port 1935 at
                        // /live/K/playlist.m3u8 over plain http.
                        Uri playlistUri = Uri.parse("http://" + WOWZA_HOST + ":1935/live/" + broadcastHash + "/playlist.m3u8");
                        intent.setData(playlistUri);
                        intent.putExtra("broadcaster_id", String.valueOf(broadcastDetail.getUsers().getIdUsers()));
                        intent.putExtra("broadcast_id", String.valueOf(broadcastDetail.getIdBroadcasts()));
                        intent.putExtra("full_name", currentUser.getUsersFirstName() + " " + currentUser.getUsersLastName());
                        intent.putExtra("profile_pic", currentUser.getUsersAvatar());
                        intent.putExtra("nick_name", currentUser.getUsersName());
                        intent.putExtra("hash", broadcastHash);
                        intent.putExtra("usersCoin", currentUser.getUsersCoin());
                        context.startActivity(intent);

                    } else {
                        Log.i(TAG, "Uknown Message");
                    }

                } else if (response.code() == 401) {
                    Log.i(TAG, "Token Expire");
                } else {
                    try {
                        // Any failure while reading or parsing the error body, or a missing
                        // "message" key, ends up in the catch and logs the exception text.
                        JSONObject object = new JSONObject(response.errorBody().string());
                        Log.i("Response", object.getString("message"));
                    } catch (Exception er) {
                        Log.i("Response", er.getMessage());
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
     * An inner, non-static class, so the constructor can reach the adapter's context for the font
     * change.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ivRankBadge)
        ImageView ivRankBadge;
        @BindView(R.id.profile)
        ImageView ivProfile;
        @BindView(R.id.name)
        TextView tvName;
        @BindView(R.id.tvNutsCount)
        TextView tvNutsCount;
        @BindView(R.id.imgLiveStatus)
        ImageView imgLiveStatus;
        @BindView(R.id.imgFollowStatus)
        ImageView imgFollowStatus;
        @BindView(R.id.tv_username)
        TextView tvUsername;

        public ItemClickListener itemClickListener;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding; this must run before
            // tvName is used below.
            ButterKnife.bind(this, itemView);
            // The whole row is clickable, and its clicks are passed on to the listener set in
            // onBindViewHolder.
            itemView.setOnClickListener(this);

            // The language comes from preferences through the Facebook SDK's application context.
            // When it equals "Myanmar", ignoring case, only tvName gets the special font.
            SharePreferenceUtil spUtil = new SharePreferenceUtil(FacebookSdk.getApplicationContext());
            String selectedLanguage = spUtil.getLanguageSet();
            LanUtility mLanUtil = new LanUtility();
            if (selectedLanguage.equalsIgnoreCase("Myanmar")) {
                mLanUtil.applyFont(tvName, context);
            }
        }

        public void setItemClickListener(ItemClickListener itemClickListener1) {
            this.itemClickListener = itemClickListener1;
        }

        @Override
        public void onClick(View view) {
            // Passes the holder's current adapter position, with isLongClick always false.
            itemClickListener.onClick(view, getAdapterPosition(), false);
        }
    }

    /**
     * One endpoint toggles follow state in both directions. If the user is already followed, the
     * confirm dialog builds and sends its own request. Otherwise the call built here is sent at
     * once.
     */
    public void clickFollowOrUnfollow(final boolean isFollowing, final String userId, final ImageView ivFollowUnfollow) {
        SharedPreferences userPref = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        String sigture = userPref.getString("authorization", "");
        final ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // The id string came from String.valueOf of a numeric id, so it parses back to an int; for
        // example "42" becomes 42.
        final Call<JsonObject> call = service.clickFollowUnfollow(sigture, Integer.parseInt(userId));

        if (isFollowing) {
            Log.e("clickFollow", "clickFollowOrUnfollow: true");
            showDialogFollow(userId, ivFollowUnfollow);
        } else {
            Log.e("clickFollow", "clickFollowOrUnfollow: false");
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.code() == 200) {
                        // Success depends on the exact message text. Only "Follow successfully."
                        // switches the icon to the check and reloads the list.
                        String followStatus = String.valueOf(response.body().get("message").getAsString());
                        Log.e(TAG, "onResponse: " + response.body().get("message"));
                        if (followStatus.equals("Follow successfully.")) {

                            ivFollowUnfollow.setImageDrawable(
                                    context.getResources().getDrawable(R.drawable.ic_check_red));

                            // The reload method matches the current mode, and each is called with
                            // 10.
                            if (mode.equals("week")) {
                                ((TopRankActivity) context).getDataTopNutsEarn(10);
                            } else {
                                ((TopRankActivity) context).getDataTopNutsEarnPerMonth(10);
                            }
                        }
                    } else if (response.code() == 401) {

                    } else {
                        try {
                            JSONObject object = new JSONObject(response.errorBody().string());
                            Log.i("Response", object.getString("message"));
                        } catch (Exception er) {
                            Log.i("Response", er.getMessage());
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

    /**
     * A cancel tap only dismisses the dialog and sends nothing. An OK tap dismisses it first and
     * then enqueues the prebuilt call. A Retrofit Call can be enqueued only once, so each dialog
     * builds its own.
     */
    private void showDialogFollow(String followId, final ImageView ivFollowUnfollow) {
        SharedPreferences userPref = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        String sigture = userPref.getString("authorization", "");
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        final Call<JsonObject> call = service.clickFollowUnfollow(sigture, Integer.parseInt(followId));

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.new_dialog);
        TextView title = (TextView) dialog.findViewById(R.id.txt_title);
        TextView tv_comfirm = (TextView) dialog.findViewById(R.id.txt_message);
        Button btn_disagree = (Button) dialog.findViewById(R.id.btn_negative);
        Button btn_agree = (Button) dialog.findViewById(R.id.btn_positif);


        title.setText(R.string.alert);
        tv_comfirm.setText("Are you sure you want to unfollow?");
        btn_disagree.setText(R.string.cancel);
        btn_agree.setText(R.string.invitation_ok);

        btn_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.e(TAG, "onResponse: follow " + response.code());
                        if (response.code() == 200) {
                            String followStatus = String.valueOf(response.body().get("message").getAsString());
                            Log.e(TAG, "onResponse: " + response.body().get("message"));
                            // Mirrors the follow branch: only "Unfollow successfully." switches
                            // the icon back to the plus and reloads the list for the current mode.
                            if (followStatus.equals("Unfollow successfully.")) {

                                ivFollowUnfollow.setImageDrawable(
                                        context.getResources().getDrawable(R.drawable.ic_add_symbol));

                                if (mode.equals("week")) {
                                    ((TopRankActivity) context).getDataTopNutsEarn(10);
                                } else {
                                    ((TopRankActivity) context).getDataTopNutsEarnPerMonth(10);
                                }
                            }
                        } else if (response.code() == 401) {

                        } else {
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                Log.i("Response", object.getString("message"));
                            } catch (Exception er) {
                                Log.i("Response", er.getMessage());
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

        // The transparent window background lets the layout's own shape show. The attributes then
        // center the dialog, make it full width and dim the screen behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.show();
    }
}
