/*
 * Shows a list of follower or following users in a RecyclerView, one FollowModel per row. Binding
 * fills in the name, username, city, avatar, live badge and follow icon. Tapping a row either
 * checks a live broadcast or opens the user's own or another user's profile. Tapping the follow
 * icon either follows at once or asks for confirmation before unfollowing; both go through the
 * same clickFollowUnfollow endpoint. After a successful change, the hosting FollowerActivity or
 * FollowingActivity reloads page 1 with 10 items, so the context must be the activity matching
 * type. The prefs-backed fields are filled when the first holder is created, before any click can
 * use them.
 */
package com.raltetix.mlive.follow;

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
import com.google.gson.Gson;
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
import com.raltetix.mlive.retrofit.RetrofitServiceGenerator;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterFollow extends RecyclerView.Adapter {

    private Context context;
    /**
     * The adapter reads this list directly and keeps no copy; row positions index straight into
     * it.
     */
    private List<FollowModel> listItems;
    private static final String TAG = "FollowerAdapter";
    private ServiceApi serviceApi;
    /**
     * Filled in onCreateViewHolder; checkBroadcaster reads the "authorization" token from it.
     */
    private SharedPreferences prefs;
    private String u_id;
    private String u_token;
    private Users currentUser;
    /**
     * Overwritten by each broadcast check response; currentUser is taken from it.
     */
    private Success broadcastDetail;
    /**
     * Set only by the three-argument constructor. "follower" makes refreshes cast the context to
     * FollowerActivity; any other value casts it to FollowingActivity.
     */
    String type;

    public AdapterFollow(Context context, List<FollowModel> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    public AdapterFollow(Context context, List<FollowModel> listItems, String type) {
        this.context = context;
        this.listItems = listItems;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.follower_following_row_item, parent, false);

        // Prefs are read again for every new holder, so u_id follows whichever user is currently
        // stored.
        initializeUserPrefs();
        initializeRetrofitService();
        return new ViewHolder(v);
    }

    private void initializeRetrofitService() {
        serviceApi = RetrofitServiceGenerator.createService(ServiceApi.class);
    }

    private void initializeUserPrefs() {
        prefs = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        u_id = prefs.getString("u_id", null);
        u_token = prefs.getString("u_token", null);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FollowModel followModel = listItems.get(position);
        final String id = String.valueOf(followModel.getIdUsers());
        final String full_name = followModel.getUsersFirstName() + " "+ followModel.getUsersLastName();
        String profile_pic = followModel.getUsersAvatar();
        String nickname = followModel.getUsersName();
        followModel.getUsersFollower();
        String bio = followModel.getUsersCity();
        final String broadcaster_id = String.valueOf(followModel.getIdBroadcasts());
        final boolean live = followModel.getLive();
        final boolean isFollow = followModel.isFollow();

        //binding to data
        ((ViewHolder) holder).fullName.setText(full_name);
        ((ViewHolder) holder).tvUsername.setText("ID: "+nickname);
        ((ViewHolder) holder).tvUsername.setSelected(true);
        ((ViewHolder) holder).followerCount.setText(bio);
        // Picasso shows default_user until the avatar loads, and keeps it if the load fails.
        Picasso.with(context).load(profile_pic).placeholder(R.drawable.default_user).into(((ViewHolder) holder).userProfile);

        // Both branches set visibility explicitly because holders are recycled; otherwise a reused
        // row could keep the live badge from an earlier row.
        if(!live){
            ((ViewHolder)holder).imgLiveStatus.setVisibility(View.GONE);
        }else {
            ((ViewHolder)holder).imgLiveStatus.setVisibility(View.VISIBLE);
        }

        // The icon is hidden on the signed-in user's own row. It is shown on every other row, with
        // a red check when already followed and a plus sign otherwise.
        if (!followModel.getIdUsers().equals(u_id)) {
            ((ViewHolder) holder).imgFollowStatus.setVisibility(View.VISIBLE);
            if (isFollow) {
                ((ViewHolder) holder).imgFollowStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_red));
            } else {
                ((ViewHolder) holder).imgFollowStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_symbol));
            }
        }else {
            ((ViewHolder) holder).imgFollowStatus.setVisibility(View.GONE);
        }

        ((ViewHolder) holder).imgFollowStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFollow is captured at bind time. A successful change reloads the list, which
                // rebinds the row with the new state.
                clickFollowOrUnfollow(isFollow, followModel.getIdUsers(),((ViewHolder) holder).imgFollowStatus);
            }
        });

        ((ViewHolder) holder).setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                Log.e(TAG, "onClick: "+broadcaster_id);
                // Live rows go to checkBroadcaster, which picks the screen based on the server's
                // reply. Rows that are not live go to a profile screen.
                if (live) {
                    checkBroadcaster(Integer.valueOf(broadcaster_id));
                } else {
                    // u_id comes from prefs and is null when no user is stored; then no row counts
                    // as one's own.
                    if (id.equals(u_id)) {
                        Intent i = new Intent(context, HomepageActivity.class);
                        i.putExtra("own_id", id);
                        context.startActivity(i);
                    } else {
                        Intent i = new Intent(context, OtherProfileActivity.class);
                        i.putExtra("other_user_id", id);
                        context.startActivity(i);
                    }
                }
            }
        });

        ((ViewHolder) holder).imgLiveStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listItems.get(position).getLive();
            }
        });
    }
    @Override
    public int getItemCount() {
        return listItems.size();
    }


    /**
     * This is an inner class, so the font step can use the adapter's context.
     */
    public class ViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.profile) CircleImageView userProfile;
        @BindView(R.id.name) TextView fullName;
        @BindView(R.id.follower_count) TextView followerCount;
        @BindView(R.id.live_now_layout) RelativeLayout liveLayout;
        @BindView(R.id.imgLiveStatus) ImageView imgLiveStatus;
        @BindView(R.id.imgFollowStatus) ImageView imgFollowStatus;
        @BindView(R.id.tv_username) TextView tvUsername;

        /**
         * Replaced on every bind, so the row click always refers to the model most recently bound
         * to this holder.
         */
        public ItemClickListener itemClickListener;

        public void setItemClickListener(ItemClickListener itemClickListener){
            this.itemClickListener = itemClickListener;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must happen before fullName is used by the font step below.
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);

            // The language setting is read through the Facebook SDK's application context. Only
            // the value "Myanmar", compared ignoring case, applies the special font to the name.
            SharePreferenceUtil util = new SharePreferenceUtil(FacebookSdk.getApplicationContext());
            String langType = util.getLanguageSet();
            LanUtility lanUtility = new LanUtility();
            if(langType.equalsIgnoreCase("Myanmar")){
                lanUtility.applyFont(fullName,context);
            }
        }

        @Override
        public void onClick(View view) {
            // The listener set in onBindViewHolder ignores this position and uses the data it
            // captured when bound.
            itemClickListener.onClick(view, getAdapterPosition(), false);
        }
    }


    /**
     * Asks the server about broadcast id using the "authorization" token. On a 200 reply, the
     * message text decides the screen: "Broadcast Detail." opens LiveEndedActivity with the
     * broadcaster's profile and total viewers, and "Viewer started." opens ExoPlayerActivity to
     * play the stream. The streaming host comes from PREF_WOWZA and defaults to an empty string.
     */
    private void checkBroadcaster(Integer id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF_WOWZA", Context.MODE_PRIVATE);
        String host = sharedPreferences.getString("WOWZA_HOST", "");
        Log.e(TAG, "checkBroadcaster: "+host );
        String token = prefs.getString("authorization", null);

        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> call = service.checkBroadcast(token, id);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, final Response<JSONResponse> response) {
                Log.e(TAG, "check broadcast : "+response.message() );
                // Only an exact match on the message text leads to a screen; any other 200 message
                // is just logged.
                if (response.code() == 200) {
                    if(response.body().getMessage().equals("Broadcast Detail.")) {
                        broadcastDetail = response.body().getSuccess();
                        currentUser = broadcastDetail.getUsers();
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        Log.w("BroadcastDetail =>", gson.toJson(response));
                        broadcastDetail.getBroadcastsHash();
                        Intent i = new Intent(context, LiveEndedActivity.class);
                        i.putExtra("broadcaster_id", String.valueOf(currentUser.getIdUsers()));
                        i.putExtra("first_name", currentUser.getUsersFirstName());
                        i.putExtra("last_name", currentUser.getUsersLastName());
                        i.putExtra("profile_pic", currentUser.getUsersAvatar());
                        i.putExtra("nick_name", currentUser.getUsersName());
                        i.putExtra("status_follow", currentUser.getStatusFollow());
                        i.putExtra("user_bio", currentUser.getUsersBio());
                        i.putExtra("total_viewer", broadcastDetail.getTotalViewers());
                        context.startActivity(i);
                    }else if (response.body().getMessage().equals("Viewer started.")) {
                        broadcastDetail = response.body().getSuccess();
                        currentUser = broadcastDetail.getUsers();
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        Log.w("BroadcastDetail =>", gson.toJson(response));
                        String hash = broadcastDetail.getBroadcastsHash();
                        Intent i = new Intent(context, ExoPlayerActivity.class);
                        // The HLS playlist address is built from the stored host, port 1935 and
                        // the broadcast hash. With an empty stored host, the URI has no host part.
                        i.setData(Uri.parse("http://" + host + ":1935/live/" + hash + "/playlist.m3u8"));
                        i.putExtra("broadcaster_id", String.valueOf(broadcastDetail.getUsers().getIdUsers()));
                        i.putExtra("broadcast_id", String.valueOf(broadcastDetail.getIdBroadcasts()));
                        i.putExtra("full_name", currentUser.getUsersFirstName() + " " + currentUser.getUsersLastName());
                        i.putExtra("profile_pic", currentUser.getUsersAvatar());
                        i.putExtra("nick_name", currentUser.getUsersName());
                        i.putExtra("hash", hash);
                        i.putExtra("usersCoin", currentUser.getUsersCoin());
                        context.startActivity(i);
                    } else{
                        Log.i(TAG, "Uknown Message");
                    }
                } else {
                    // A 401 is only logged. For other error codes, the "message" field is read
                    // from the JSON error body, and if that parsing fails the exception message is
                    // logged instead.
                    if (response.code() == 401) {
                        Log.i(TAG, "Token Expire");
                    } else {
                        try {
                            String e = new JSONObject(response.errorBody().string()).getString("message");
                            Log.i("Response", e);
                        } catch (Exception ex) {
                            Log.i("Response", ex.getMessage());
                        }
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
     * Confirms an unfollow before sending it. The request is built up front, but it is sent only
     * when the positive button is tapped; cancel just dismisses the dialog. The server reply text
     * decides whether the unfollow happened.
     */
    private void showDialogFollow(String followId, ImageView imgFollow) {
        String authorization = context.getSharedPreferences("User",Context.MODE_PRIVATE).getString("authorization","");
        ServiceApi serviceApi = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // followId must parse as an int, or parseInt throws before the dialog is shown.
        final Call<JsonObject> call2 = serviceApi.clickFollowUnfollow(authorization,Integer.parseInt(followId));

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.new_dialog);

        TextView dialogTitle = dialog.findViewById(R.id.txt_title);
        TextView dialogMessage = dialog.findViewById(R.id.txt_message);
        Button btnNegative = dialog.findViewById(R.id.btn_negative);
        Button btnPositive = dialog.findViewById(R.id.btn_positif);

        dialogTitle.setText(R.string.alert);
        dialogMessage.setText("Are you sure you want to unfollow?");
        btnNegative.setText(R.string.cancel);
        btnPositive.setText(R.string.invitation_ok);

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                call2.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.e(TAG, "onResponse: follow "+response.code() );
                        if (response.code() == 200) {
                            String msg = String.valueOf(response.body().get("message").getAsString());
                            Log.e(TAG, "onResponse: " + response.body().get("message"));
                            // On success the icon switches to the plus sign, then the hosting
                            // activity reloads page 1 with 10 items, which rebinds every row.
                            if (msg.equals("Unfollow successfully.")){
                                imgFollow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_symbol));

                                if (type.equals("follower")) {
                                    ((FollowerActivity) context).getFollowerData(((FollowerActivity) context).getSearchId(), 1, 10);
                                } else {
                                    ((FollowingActivity) context).getFollowingData(((FollowingActivity) context).getSearchId(), 1, 10);
                                }

                            }
                        } else if (response.code() != 401) {
                            try {
                                String e = new JSONObject(response.errorBody().string()).getString("message");
                                Log.i("Response", e);
                            } catch (Exception ex) {
                                Log.i("Response", ex.getMessage());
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
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        // The window is centered, full width and dims what is behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;


        dialog.show();
    }

    /**
     * Entry point for the follow icon. An already followed user goes through the confirmation
     * dialog, while anyone else is followed at once with no prompt. id is parsed before the
     * branch, so a non-numeric id throws in either case. The request built here is sent only in
     * the follow branch; the dialog builds its own.
     */
    public void clickFollowOrUnfollow(boolean isFollow, String id, ImageView imgFollowUnFollow) {
        String authorization = context.getSharedPreferences("User",Context.MODE_PRIVATE).getString("authorization","");
        ServiceApi serviceApi = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        final Call<JsonObject> call2 = serviceApi.clickFollowUnfollow(authorization,Integer.parseInt(id));

        if (isFollow) {
            Log.e("clickFollow", "clickFollowOrUnfollow: true");
            showDialogFollow(id, imgFollowUnFollow);
        } else {
            Log.e("clickFollow", "clickFollowOrUnfollow: false");
            call2.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e(TAG, "onResponse: follow "+response.code() );
                    if (response.code() == 200) {
                        String msg = String.valueOf(response.body().get("message").getAsString());
                        Log.e(TAG, "onResponse: " + response.body().get("message"));
                        // Only the exact text "Follow successfully." updates the icon and triggers
                        // the reload; any other 200 message leaves the row as it was.
                        if (msg.equals("Follow successfully.")) {
                            // This check icon differs from the red check used when binding, until
                            // the reload rebinds the row.
                            imgFollowUnFollow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_symbol));
                            if (type.equals("follower")){
                                ((FollowerActivity)context).getFollowerData(((FollowerActivity)context).getSearchId(),1,10);
                            } else {
                                ((FollowingActivity)context).getFollowingData(((FollowingActivity)context).getSearchId(),1,10);
                            }
                        }

                    } else if (response.code() != 401) {
                        try {
                            String e = new JSONObject(response.errorBody().string()).getString("message");
                            Log.i("Response", e);
                        } catch (Exception ex) {
                            Log.i("Response", ex.getMessage());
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
