/*
 * Fills a search result list and acts on taps in it. Each row shows one Success item's name, ID,
 * city, avatar, live badge and follow icon. Tapping a live row asks the server for the broadcast's
 * state and opens either the player or the ended screen. Tapping any other row opens the signed-in
 * user's home screen or another user's profile. The follow icon follows at once, or asks for
 * confirmation first when already following, and a successful change reloads the first search page
 * through the hosting SearchActivity.
 */
package com.raltetix.mlive.search;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchAdapter extends RecyclerView.Adapter {
    public static final String TAG = "SearchAdapter";

    /**
     * Used as a Context for prefs, layouts and intents, and cast to SearchActivity after a follow
     * change succeeds, so the adapter must be hosted by that activity.
     */
    private Activity context;
    /**
     * Held by reference, so getItemCount and the click handlers always read the caller's current
     * list.
     */
    private List<Success> listItems;
    /**
     * Assigned on every bind. checkBroadcaster reads the authorization token from it, so it relies
     * on a bind having run first, which any row tap implies.
     */
    SharedPreferences prefs;
    public int live = 1;

    /**
     * Scratch values overwritten on every bind; they describe the most recently bound row, not any
     * particular one.
     */
    private String other_id;
    private String fullName;
    private String followerCount;
    private String strHometown;
    private String profilePic;
    private String username;

    /**
     * Filled from the latest broadcast check reply and read while building the launch intent.
     */
    private Success broadcastDetail;
    private Users currentUser;

    public SearchAdapter(Activity context, List<Success> listItems){
        this.context = context;
        this.listItems = listItems;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follower_following_row_item, parent,false);
        return new ViewHolder(view);
    }

    /**
     * Row holder. A tap anywhere on the row goes to whichever ItemClickListener the latest bind
     * set, together with the holder's current adapter position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.profile)CircleImageView userProfile;
        @BindView(R.id.name)TextView tvFullName;
        @BindView(R.id.follower_count)TextView followerCount;
        @BindView(R.id.live_now_layout)RelativeLayout liveLayout;
        @BindView(R.id.imgLiveStatus)ImageView imgLiveStatus;
        @BindView(R.id.imgFollowStatus)ImageView imgFollowStatus;
        @BindView(R.id.tv_username)TextView tvUsername;

        /**
         * Replaced on each bind, so a recycled holder always reports taps to the listener for its
         * current row.
         */
        public ItemClickListener itemClickListener;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            // Relies on onBindViewHolder having set the listener. getAdapterPosition gives the
            // position at tap time, which can differ from the position that was bound.
            itemClickListener.onClick(v,getAdapterPosition(),false);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Reads the signed-in user's id. When none is stored, u_id is null, no row id equals it,
        // and every row shows the follow icon.
        prefs = context.getSharedPreferences("User",Context.MODE_PRIVATE);
        final String u_id = prefs.getString("u_id",null);

        // Values captured as finals here stay fixed to this binding and are reused by the tap
        // handlers below.
        final Success broadcastSuccess = listItems.get(position);
        other_id = String.valueOf(broadcastSuccess.getIdUsers());
        fullName = broadcastSuccess.getUsersFirstName() + " " + broadcastSuccess.getUsersLastName();
        followerCount = String.valueOf(broadcastSuccess.getUsersFollower());
        strHometown = broadcastSuccess.getUsersCity();
        profilePic = broadcastSuccess.getUsersAvatar();
        username = broadcastSuccess.getUsersName();
        // The id is the decimal text of the user id, so 42 becomes "42". That lets it compare with
        // the stored u_id string and parse back to 42 for the follow call.
        final String id = String.valueOf(broadcastSuccess.getIdUsers());
        final boolean bLive = broadcastSuccess.isStatusLive();
        final boolean bFollow = broadcastSuccess.isStatusFollowing();

        Log.e(TAG, "onBindViewHolder: status live "+ "bLive " + bLive);
        // Logs both the boolean and the raw live value from the item, so the two forms can be
        // compared in the log.
        Log.e(TAG, "onBindViewHolder: status live "+ broadcastSuccess.getStatusLive());

        Log.e("userInfo", other_id + " " + fullName + " " + followerCount + " " + profilePic);

        ((ViewHolder) holder).tvFullName.setText(fullName);
        ((ViewHolder) holder).tvUsername.setText("ID: "+username);
        ((ViewHolder) holder).tvUsername.setSelected(true);

        ((ViewHolder) holder).followerCount.setText(strHometown);
        // Picasso loads the avatar URL in the background and sets it into the circular view when
        // ready. The text line above is filled with the user's city.
        Picasso.with(context).load(profilePic)
                .into(((ViewHolder) holder).userProfile);

        // Both branches are needed because holders are recycled: a row that showed the badge for a
        // live user must hide it again when reused.
        if (!bLive) {
            ((ViewHolder) holder).imgLiveStatus.setVisibility(View.GONE);
        }
        else if (bLive) {
            ((ViewHolder) holder).imgLiveStatus.setVisibility(View.VISIBLE);
        }

        // The follow button is hidden on the signed-in user's own row
        if (!id.equals(u_id)){
            ((ViewHolder) holder).imgFollowStatus.setVisibility(View.VISIBLE);
            // A red check means already following and a plus sign means not following. The same
            // bFollow value decides what a tap on the icon does.
            if (bFollow) {
                ((ViewHolder) holder).imgFollowStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_red));
            } else {
                ((ViewHolder) holder).imgFollowStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_symbol));
            }
        }else {
            ((ViewHolder) holder).imgFollowStatus.setVisibility(View.GONE);
        }

        ((ViewHolder) holder).imgFollowStatus.setOnClickListener(new View.OnClickListener() {
            // Passes the follow state captured at bind time. After a successful toggle, the search
            // reload rebinds the row with the new state.
            @Override
            public void onClick(View view) {
                clickFollowOrUnfollow(bFollow, id, ((ViewHolder) holder).imgFollowStatus);
            }
        });

        ((ViewHolder) holder).setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                // The live flag comes from the bound item, while the other values are read from
                // the item at the tapped position.
                if (bLive) {

                    String broadCastID = String.valueOf(listItems.get(position).getIdUsers());
                    String userName = listItems.get(position).getUsersFirstName()+" "+ listItems.get(position).getUsersLastName();
                    String profilePic = listItems.get(position).getUsersAvatar();
                    String name = listItems.get(position).getUsersName();
                    // The broadcast check needs the broadcast id, not the user id.
                    int broadcastId = listItems.get(position).getIdBroadcasts();
                    checkBroadcaster(broadcastId);
                } else if (String.valueOf(listItems.get(position).getIdUsers()).equals(u_id)) {
                    Intent intent = new Intent(context, HomepageActivity.class);
                    intent.putExtra("own_id", u_id);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, OtherProfileActivity.class);
                    intent.putExtra("other_user_id", String.valueOf(listItems.get(position).getIdUsers()));
                    context.startActivity(intent);
                    Log.e("otherID", other_id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }


    /**
     * Asks the server about one broadcast and acts on the exact reply message. "Broadcast Detail."
     * opens the ended screen with the broadcaster's details and viewer total. "Viewer started."
     * opens the player on a stream URL. Any other 200 message, a 401 or another status only writes
     * a log entry, so a change in server wording falls to the unknown branch.
     */
    private void checkBroadcaster(Integer idBroadcasts) {
        SharedPreferences prefDetail = context.getSharedPreferences("PREF_WOWZA", Context.MODE_PRIVATE);
        final String WOWZA_HOST = prefDetail.getString("WOWZA_HOST", "");
        // Reads the token from the prefs field set during binding; a missing token is sent as
        // null.
        String authorization = prefs.getString("authorization", null);
        Call<JSONResponse> call = RetrofitServiceGeneratorNewApi
                .createService(ServiceApi.class)
                .checkBroadcast(authorization, idBroadcasts);
        // On Android, Retrofit runs the request in the background and delivers these callbacks on
        // the main thread, so starting activities here is allowed.
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.e(TAG, "check broadcast : "+response.message());
                if (response.code() == 200) {
                    // Treats the body as present on every 200 reply.
                    if (response.body().getMessage().equals("Broadcast Detail.")) {
                        broadcastDetail = response.body().getSuccess();
                        currentUser = broadcastDetail.getUsers();
                        // Writes the whole response to the log as indented JSON.
                        Log.w("BroadcastDetail =>", new GsonBuilder().setPrettyPrinting().create().toJson(response));
                        String Broadcast_Hash = broadcastDetail.getBroadcastsHash();

                        // The ended screen gets the broadcaster's profile fields, follow status
                        // and the total viewer count taken from the reply.
                        Intent startViewer = new Intent(context, LiveEndedActivity.class);
                        startViewer.putExtra("broadcaster_id", String.valueOf(currentUser.getIdUsers()));
                        startViewer.putExtra("first_name", currentUser.getUsersFirstName());
                        startViewer.putExtra("last_name", currentUser.getUsersLastName());
                        startViewer.putExtra("profile_pic", currentUser.getUsersAvatar());
                        startViewer.putExtra("nick_name", currentUser.getUsersName());
                        startViewer.putExtra("status_follow", currentUser.getStatusFollow());
                        startViewer.putExtra("user_bio", currentUser.getUsersBio());
                        startViewer.putExtra("total_viewer", broadcastDetail.getTotalViewers());

                        context.startActivity(startViewer);
                    } else if (response.body().getMessage().equals("Viewer started.")) {
                        broadcastDetail = response.body().getSuccess();
                        currentUser = broadcastDetail.getUsers();
                        Log.w("BroadcastDetail =>", new GsonBuilder().setPrettyPrinting().create().toJson(response));
                        String Broadcast_Hash = broadcastDetail.getBroadcastsHash();
                        Intent startViewer;
                        startViewer = new Intent(context, ExoPlayerActivity.class);
                        startViewer.setData(Uri.parse("http://" + WOWZA_HOST + ":1935/live/" + Broadcast_Hash + "/playlist.m3u8"));
                        startViewer.putExtra("broadcaster_id",String.valueOf(broadcastDetail.getUsers().getIdUsers()));
                        startViewer.putExtra("broadcast_id",String.valueOf(broadcastDetail.getIdBroadcasts()));
                        startViewer.putExtra("full_name",currentUser.getUsersFirstName()+" "+currentUser.getUsersLastName());
                        startViewer.putExtra("profile_pic",currentUser.getUsersAvatar());
                        startViewer.putExtra("nick_name",currentUser.getUsersName());
                        startViewer.putExtra("hash",Broadcast_Hash);
                        // The viewer's player screen also receives the broadcaster's coin value
                        // from the reply.
                        startViewer.putExtra("usersCoin",currentUser.getUsersCoin());

                        context.startActivity(startViewer);
                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    // An expired token is only logged; nothing signs the user out or retries.
                    Log.i(TAG, "Token Expire");
                } else {
                    try {
                        // Other error replies are read as a JSON error body and its message field
                        // is logged. A body that isn't JSON or has no such field falls to the
                        // catch and is logged too.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        String message = jsonObject.getString("message");
                        Log.i("Response", message);
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Network and conversion failures are only logged; the screen does not change.
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Shows a confirmation dialog and sends the toggle request only when the positive button is
     * pressed; cancel just closes the dialog. On the "Unfollow successfully." reply, the icon
     * turns back to the plus sign and the search list reloads page 1 with 10 items.
     */
    private void showDialogFollow(String id, ImageView imgFollowStatus){
        String auth = context.getSharedPreferences("User", Context.MODE_PRIVATE).getString("authorization", "");
        final ImageView ivFollowUnfollow = imgFollowStatus;
        // Built before the dialog opens but enqueued only on confirmation. A Retrofit Call runs at
        // most once, and each dialog builds its own Call.
        final Call<JsonObject> call = RetrofitServiceGeneratorNewApi
                .createService(ServiceApi.class)
                .clickFollowUnfollow(auth, Integer.parseInt(id));
        final Dialog dialog_msg = new Dialog(context);
        dialog_msg.setContentView(R.layout.new_dialog);
        TextView txtTitle = (TextView) dialog_msg.findViewById(R.id.txt_title);
        TextView txtMessage = (TextView) dialog_msg.findViewById(R.id.txt_message);
        Button btnNegative = (Button) dialog_msg.findViewById(R.id.btn_negative);
        Button btnPositive = (Button) dialog_msg.findViewById(R.id.btn_positif);
        txtTitle.setText(R.string.alert);
        txtMessage.setText("Are you sure you want to unfollow?");
        btnNegative.setText(R.string.cancel);
        btnPositive.setText(R.string.invitation_ok);

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_msg.dismiss();
            }
        });

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed before the request is sent, so the dialog does not stay open during the
                // wait.
                dialog_msg.dismiss();

                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.e(TAG, "onResponse: follow " + response.code());

                        if (response.code() == 200) {
                            // The message field must be present in a 200 body, or get returns null
                            // and the next call fails.
                            String message = String.valueOf(response.body().get("message").getAsString());
                            Log.e(TAG, "onResponse: " + response.body().get("message"));
                            if (message.equals("Unfollow successfully.")) {
                                ivFollowUnfollow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_symbol));
                                ((SearchActivity)context).getSearchData(1,10);
                            }
                        } else if (response.code() != 401) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                String message = jsonObject.getString("message");
                                Log.i("Response", message);
                            } catch (Exception e) {
                                Log.i("Response", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.e("clickFollow", String.valueOf(t.getMessage()));
                    }
                });
            }
        });

        // A transparent window background lets the custom layout's own shape show. The window
        // attributes are changed in place before show, so they take effect when the dialog
        // appears.
        dialog_msg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams dialogLayoutParams = dialog_msg.getWindow().getAttributes();
        dialogLayoutParams.gravity = Gravity.CENTER;
        dialogLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // This assignment replaces any other window flags with the dim flag alone.
        dialogLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog_msg.show();
    }

    /**
     * Handles a tap on the follow icon. When already following, it hands off to showDialogFollow
     * for confirmation; otherwise it sends the same toggle endpoint right away. On "Follow
     * successfully." it shows the red check and reloads the first search page. Both paths call the
     * same endpoint; only the reply message tells a follow from an unfollow.
     */
    public void clickFollowOrUnfollow(boolean follow, String id, ImageView imgFollowStatus) {
        String authorization = context.getSharedPreferences("User",Context.MODE_PRIVATE).getString("authorization", "");
        final ImageView ivFollowUnfollow = imgFollowStatus;

        // Integer.parseInt throws on text that is not a number. From onBindViewHolder the id
        // always comes from an int, so it parses.
        final Call<JsonObject> call = RetrofitServiceGeneratorNewApi
                .createService(ServiceApi.class)
                .clickFollowUnfollow(authorization, Integer.parseInt(id));
        if (follow) {
            Log.e("clickFollow", "clickFollowOrUnfollow: true");
            showDialogFollow(id, ivFollowUnfollow);
        } else {
            Log.e("clickFollow", "clickFollowOrUnfollow: false");
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e(TAG, "onResponse: follow " + response.code());

                    // A 401 is ignored without a log entry. Other error codes log the server's
                    // message.
                    if (response.code() == 200) {
                        String message = String.valueOf(response.body().get("message").getAsString());
                        Log.e(TAG, "onResponse: " + response.body().get("message"));
                        // Only this exact message updates the icon and reloads the list. Any other
                        // 200 reply leaves the row unchanged.
                        if (message.equals("Follow successfully.")) {
                            ivFollowUnfollow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_red));
                            ((SearchActivity)context).getSearchData(1,10);
                        }
                    } else if (response.code() != 401) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            String message_error = jsonObject.getString("message");
                            Log.i("Response", message_error);
                        } catch (Exception e) {
                            Log.i("Response", e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A failure leaves the icon as it was, since the icon changes only after a
                    // matching success reply.
                    Log.e("clickFollow", String.valueOf(t.getMessage()));
                }
            });
        }
    }


}
