/*
 * Shows nearby users as RecyclerView rows: avatar, full name, "ID:" line, city, a live badge and a
 * follow icon. Tapping a row for a live user asks the server about the broadcast, then opens the
 * player screen or the broadcast-ended screen depending on the reply message. Tapping a row for a
 * user who is not live opens the user's own home page or another user's profile. The follow icon
 * sends a follow request at once, but an unfollow first needs a confirming dialog. After a
 * successful follow or unfollow, the icon is updated and the hosting NearbyUserActivity is asked
 * to load the nearby data again. Both requests read the token stored under "authorization" in the
 * "User" preferences.
 */
package com.raltetix.mlive.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.raltetix.mlive.R;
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

public class NearbyUserDataMoreAdapter  extends RecyclerView.Adapter<NearbyUserDataMoreAdapter.ViewHolder> {

    public static final String TAG = "AdapterNearByRank";

    /**
     * Held by reference, not copied; the item count, the bound rows and the live check on click
     * all read this list.
     */
    private List<Success> listItems;
    public int live=0;
    /**
     * Shared by all rows and overwritten by each broadcast check response, so the last response to
     * arrive wins.
     */
    private Success broadcastDetail;
    private Users currentUser;
    private Context context;

    SharedPreferences prefs;

    /**
     * The context is used to start activities and read preferences. The follow callbacks also cast
     * it to NearbyUserActivity, so it must be that activity.
     */
    public NearbyUserDataMoreAdapter(List<Success> listItems, Context nearbyUserActivity) {
        this.listItems = listItems;
        this.context = nearbyUserActivity;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, which
        // handles that itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.follower_following_row_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Read again on every bind. If no id is stored it is null, and the own-profile comparison
        // in the click handler can then never match.
        final String u_id = context.getSharedPreferences("User", Context.MODE_PRIVATE).getString("u_id", null);

        final Success listItem = listItems.get(position);
        // The id is turned into a string here; clickFollowOrUnfollow later parses it back with
        // Integer.parseInt. For example, 42 becomes "42" and then 42 again.
        final String id = String.valueOf(listItem.getIdUsers());
        // Plain string concatenation, so first name "Ann" and last name "Lee" give "Ann Lee".
        final String fullName = listItem.getUsersFirstName() + " " + listItem.getUsersLastName();
        final String followerCount = String.valueOf(listItem.getUsersFollower());
        final String location = listItem.getUsersCity();
        final String profilePic = listItem.getUsersAvatar();
        final String nickName = listItem.getUsersName();
        // These flags are captured when the row is bound. The follow listener sends this snapshot,
        // so repeated taps before the next bind take the same follow or unfollow branch.
        final boolean bIsFollow = listItem.isStatusFollowing();
        final boolean statusLive = listItem.isStatusLive();
        final String idBroadcasts = String.valueOf(listItem.getIdBroadcasts());

        Log.e(TAG, "nickName" + nickName);

        //setup live status image
        if (!statusLive){
            holder.imgLiveStatus.setVisibility(View.GONE);
        }else{
            holder.imgLiveStatus.setVisibility(View.VISIBLE);
        }


        //set initial drawable
        if (!bIsFollow) {
            holder.imgFollowStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_symbol));
        }else{
            holder.imgFollowStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_symbol));
        }

        //follow and unfollow action
        holder.imgFollowStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clickFollowOrUnfollow(bIsFollow,id,holder.imgFollowStatus);
            }
        });


        holder.tvFullName.setText(fullName);
        // A nickname "sam" is shown as "ID: sam".
        holder.tvUsername.setText("ID: "+nickName);
        holder.tvUsername.setSelected(true);
        // The view with id follower_count is filled with the user's city, not with a follower
        // number.
        holder.followerCount.setText(location);
        // Picasso loads the avatar URL asynchronously into the circular image view.
        Picasso.with(context).load(profilePic).into(holder.userProfile);

        // The position argument comes from ViewHolder.onClick at click time and is used only to
        // check the live status again in the list. The ids used for navigation were captured when
        // the row was bound.
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view,int position ,boolean isLongClick) {
                if (listItems.get(position).isStatusLive()) {
                    // The broadcast id string is parsed back into an Integer; a value that is not
                    // a number throws NumberFormatException.
                    checkBroadcaster(Integer.valueOf(idBroadcasts));
                } else {

                    // A match with the stored user id opens HomepageActivity with that id as
                    // "own_id". Any other id opens OtherProfileActivity with it as
                    // "other_user_id".
                    if (id.toString().equals(u_id)) {
                        Intent intent = new Intent(context, HomepageActivity.class);
                        intent.putExtra("own_id", u_id);
                        context.startActivity(intent);
                    }
                    else {
                        Log.d(TAG, "OTHER ID : " + id);
                        Intent intent = new Intent(context, OtherProfileActivity.class);
                        intent.putExtra("other_user_id", id);
                        context.startActivity(intent);
                    }
                }

            }
        });


    }


    @Override
    public int getItemCount() {

        return listItems.size();
    }

    /**
     * Asks the server about a broadcast asynchronously. The reply message text, not only the
     * status code, decides which screen opens.
     */
    private void checkBroadcaster(Integer idBroadcasts) {

        final String WOWZA_HOST = context.getSharedPreferences("PREF_WOWZA", context.MODE_PRIVATE).getString("WOWZA_HOST", "");

        prefs = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        // The token may be null if none is stored; it is passed to the request unchanged.
        String token = prefs.getString("authorization", null);

        Call<JSONResponse> call;
        ServiceApi serviceApi = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        call = serviceApi.checkBroadcast(token, idBroadcasts);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                Log.e(TAG, "check broadcast : " + response.message());
                // Only a 200 reply is read as a body. A 401 is only logged, and any other code has
                // its error body parsed for a "message" field.
                if (response.code() == 200) {

                    // The routing depends on these exact message strings. Any other text on a 200
                    // reply is only logged and opens nothing.
                    if (response.body().getMessage().equals("Broadcast Detail.")) {

                        broadcastDetail = response.body().getSuccess();
                        currentUser = broadcastDetail.getUsers();

                        final Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        // The whole Retrofit Response object is serialized here, only for logging.
                        final String prettyJson = gson.toJson(response);
                        Log.w("BroadcastDetail =>", prettyJson);

                        //navigate to broadcast ended screen

                        final String hash = broadcastDetail.getBroadcastsHash();

                        // The broadcast-ended screen receives the broadcaster's profile fields and
                        // the total viewer count as extras.
                        final Intent intent = new Intent(context, LiveEndedActivity.class);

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

                        final Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        final String prettyJson = gson.toJson(response);
                        Log.w("BroadcastDetail =>", prettyJson);

                        //navigate to exoplayer screen

                        final String hash = broadcastDetail.getBroadcastsHash();


                        StringBuilder stringBuilderLiveUrl = new StringBuilder();
                        stringBuilderLiveUrl.append("http://");
                        stringBuilderLiveUrl.append(WOWZA_HOST);
                        stringBuilderLiveUrl.append(":1935/live/");
                        stringBuilderLiveUrl.append(hash);
                        stringBuilderLiveUrl.append("/playlist.m3u8");
                        final String streaming_live_url = stringBuilderLiveUrl.toString();

                        final Intent intent = new Intent(context, ExoPlayerActivity.class);
                        intent.setData(Uri.parse(streaming_live_url));
                        // broadcastDetail.getUsers() is the same object as currentUser, read a
                        // second time here.
                        intent.putExtra("broadcaster_id", String.valueOf(broadcastDetail.getUsers().getIdUsers()));
                        intent.putExtra("broadcast_id",String.valueOf(broadcastDetail.getIdBroadcasts()));
                        intent.putExtra("full_name", currentUser.getUsersFirstName() + " " + currentUser.getUsersLastName());
                        intent.putExtra("profile_pic", currentUser.getUsersAvatar());
                        intent.putExtra("nick_name", currentUser.getUsersName());
                        intent.putExtra("hash", hash);
                        intent.putExtra("usersCoin", currentUser.getUsersCoin());
                        context.startActivity(intent);

                    } else {
                        Log.i(TAG, "Uknown Message");
                    }

                }else if (response.code() == 401){

                    Log.i(TAG,"Token Expire");

                }

                else {

                    try {
                        // Reading or parsing the error body can throw, for example when it is not
                        // JSON or has no "message" field. Any such failure ends in the catch block
                        // and is only logged.
                        final JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        final String message = jsonObject.getString("message");
                        Log.i("Response", message);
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
     * The same clickFollowUnfollow endpoint is called for both follow and unfollow; bIsFollowing
     * only decides whether a confirmation dialog comes first. The call is built before the branch.
     * If the dialog is cancelled, the call is never enqueued.
     */
    public void clickFollowOrUnfollow(boolean bIsFollowing, String strIdFollow, final ImageView ivFollowUnfollow) {
        final SharedPreferences prefs = context.getSharedPreferences("User", context.MODE_PRIVATE);
        final String token = prefs.getString("authorization", "");

        // Integer.parseInt throws NumberFormatException if the id string is not numeric. A
        // Retrofit Call can be enqueued only once, and a new one is built on each tap.
        final Call<JsonObject> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).clickFollowUnfollow(token, Integer.parseInt(strIdFollow));

        //if current user follow this user(friend), show dialog to ask whether
        //unfollow or not//
        if (bIsFollowing) {
            Log.e("clickFollow", "clickFollowOrUnfollow: true");
            //show alert to unfollow
            final AlertDialog dialog = new AlertDialog.Builder(context,R.style.InvitationDialog)
                    .setPositiveButton(R.string.invitation_ok, null)
                    .setNegativeButton(R.string.cancel, null)
                    .create();

            dialog.setTitle(R.string.alert);
            dialog.setMessage("Are you sure you want to unfollow?");

            dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialogInterface) {

                    Button endBroadcast = dialog
                            .getButton(AlertDialog.BUTTON_POSITIVE);
                    //confirm unfollow
                    endBroadcast.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // The dialog is dismissed before the request is enqueued, so the
                            // confirm button cannot be tapped again and enqueue the same call
                            // twice.
                            dialog.dismiss();

                            call.enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> res_follow) {
                                    Log.e(TAG, "onResponse: follow " + res_follow.code());
                                    // The icon changes only on a 200 reply with the exact text
                                    // "Unfollow successfully.". The reload then asks the activity
                                    // for 10 and its stored latitude and longitude, and needs the
                                    // context to be a NearbyUserActivity.
                                    if (res_follow.code() == 200) {
                                        String mesFollow = String.valueOf(res_follow.body().get("message").getAsString());
                                        Log.e(TAG, "onResponse: " + res_follow.body().get("message"));

                                        if (mesFollow.equals("Unfollow successfully.")) {

                                            ivFollowUnfollow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_symbol));
                                            ((NearbyUserActivity)context).getDataNearbyUser(10,((NearbyUserActivity)context).getStrLatitude(),((NearbyUserActivity)context).getStrLongitude());
                                        }
                                    }else if (res_follow.code() != 401){
                                        try {
                                            final JSONObject jsonObject = new JSONObject(res_follow.errorBody().string());
                                            final String message = jsonObject.getString("message");
                                            Log.i("Response", message);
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

                    Button cancelBroadcast = dialog
                            .getButton(AlertDialog.BUTTON_NEGATIVE);
                    //cancel unfollow
                    cancelBroadcast.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            });

            // Showing the dialog fires onShow, which is where the confirm and cancel handlers get
            // attached.
            dialog.show();
        } else {
            //follow automatically if not following
            Log.e("clickFollow", "clickFollowOrUnfollow: false");
            // A user who is not followed is followed at once with no confirmation. The reply is
            // handled like the unfollow reply but checks for "Follow successfully.".
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> res_follow) {
                    Log.e(TAG, "onResponse: follow " + res_follow.code());
                    if (res_follow.code() == 200) {
                        String mesFollow = String.valueOf(res_follow.body().get("message").getAsString());
                        Log.e(TAG, "onResponse: " + res_follow.body().get("message"));

                        if (mesFollow.equals("Follow successfully.")) {
                            // A successful follow switches the icon to the check symbol and
                            // reloads the list in the same way as an unfollow.
                            ivFollowUnfollow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_symbol));
                            ((NearbyUserActivity)context).getDataNearbyUser(10,((NearbyUserActivity)context).getStrLatitude(),((NearbyUserActivity)context).getStrLongitude());
                        }
                    }else if (res_follow.code() != 401){
                        try {
                            final JSONObject jsonObject = new JSONObject(res_follow.errorBody().string());
                            final String message = jsonObject.getString("message");
                            Log.i("Response", message);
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
    /**
     * The whole row is clickable. ButterKnife fills the annotated views in the constructor, and
     * each tap is forwarded to the listener set during binding along with the holder's current
     * adapter position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ItemClickListener itemClickListener;

        @BindView(R.id.imgLiveStatus) ImageView imgLiveStatus;
        @BindView(R.id.tv_username)                TextView tvUsername;
        @BindView(R.id.profile)         CircleImageView userProfile;
        @BindView(R.id.name)             TextView tvFullName;
        @BindView(R.id.follower_count)                 TextView followerCount;
        @BindView(R.id.live_now_layout) RelativeLayout liveLayout;

        @BindView(R.id.imgFollowStatus) ImageView imgFollowStatus;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding needs every annotated id in the inflated row, so this holder must be created
            // only from follower_following_row_item.
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            itemClickListener.onClick(view,getAdapterPosition(),false);
        }
    }
}
