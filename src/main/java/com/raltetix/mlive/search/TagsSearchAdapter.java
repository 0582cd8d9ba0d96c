/*
 * Shows search results as cards, each with a user's full name, follower count, a live label and an
 * avatar. Tapping a card starts a chain of two network calls. getBroadcastUser looks up the
 * broadcasts of that row's user and hands the first one's id to checkBroadcaster. checkBroadcaster
 * reads the reply's message text and opens either an ended-broadcast screen or a stream player.
 * prefs is assigned in onBindViewHolder and read by both network methods, so a tap can only follow
 * a bind.
 */
package com.raltetix.mlive.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import com.raltetix.mlive.phone_number_registration.response.JSONListResponse;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagsSearchAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is held as given. Rows read it by position, and its size is the item
     * count.
     */
    private List<Success> listItems;
    private Context context;
    /**
     * broadcastDetail and currentUser are overwritten by each successful checkBroadcaster reply.
     */
    private Success broadcastDetail;
    private Users currentUser;
    public static final String TAG = "AdapterTagsSearch";
    public int live = 0;
    /**
     * Set on every bind. The network methods read the authorization token from it.
     */
    private SharedPreferences prefs;

    public TagsSearchAdapter(List<Success> listItems, Context context) {
        this.listItems = listItems;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_card_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        prefs = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        final Success item = listItems.get(position);
        // The id is captured as final, so the click listener acts for the user shown when this row
        // was bound.
        final Integer id = item.getUsers().getIdUsers();
        // First and last name are joined with one space, e.g. "Ana" and "Lee" give "Ana Lee".
        final String fullName = item.getUsers().getUsersFirstName() + " " + item.getUsers().getUsersLastName();
        // The count is shown as plain digits, e.g. 1500 becomes "1500" with no grouping.
        final String viewersFollower = String.valueOf(item.getUsers().getUsersFollower());
        final String profilePic = item.getUsers().getUsersAvatar();

        String nickName = item.getUsers().getUsersName();
        // The nickname is only logged, not displayed.
        Log.e(TAG, "nickName" + nickName);

        ((ViewHolder) holder).fullName.setText(fullName);
        ((ViewHolder) holder).viewerCount.setText(viewersFollower);
        ((ViewHolder) holder).TxtLive.setTypeface(Typeface.SANS_SERIF);
        ((ViewHolder) holder).TxtLive.setText(context.getResources().getString(R.string.live));
        // Picasso loads the avatar into the image view asynchronously.
        Picasso.with(context).load(profilePic).into(((ViewHolder) holder).broadcasterImage);
        ((ViewHolder) holder).setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                getBroadcastUser(id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }


    private void getBroadcastUser(Integer id) {
        // getString returns null when no token is stored, and that null is passed on as the header
        // value.
        String authorization = prefs.getString("authorization", null);
        // A ServiceApi is created for each call, and the reply arrives in the callback.
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .getBroadcastUser(authorization, id)
                .enqueue(new Callback<JSONListResponse>() {
                    @Override
                    public void onResponse(Call<JSONListResponse> call, Response<JSONListResponse> response) {
                        // Only status 200 leads on to checkBroadcaster. Other codes and failures
                        // end the tap with nothing shown.
                        if (response.code() == 200) {
                            // Only the first entry in the list is used, so the order the server
                            // returns decides which broadcast is opened. An empty list ends the
                            // flow.
                            if (response.body().getSuccess().isEmpty()) {
                                return;
                            }
                            // Only the broadcast id is taken from the first entry.
                            Integer idBroadcasts = response.body().getSuccess().get(0).getIdBroadcasts();
                            checkBroadcaster(idBroadcasts);
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONListResponse> call, Throwable t) {
                    }
                });
    }

    private void checkBroadcaster(Integer id) {
        // Uses the same stored token as getBroadcastUser.
        String authorization = prefs.getString("authorization", null);

        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .checkBroadcast(authorization, id)
                .enqueue(new Callback<JSONResponse>() {
                    @Override
                    public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                        Log.e(TAG, "check broadcast : " + response.message());

                        Log.e(TAG, "onResponse: check broadcast : " + response.code());
                        if (response.code() == 200) {
                            // The branch depends on an exact, case-sensitive match of the server's
                            // message text. Any other text is only logged.
                            if (response.body().getMessage().equals("Broadcast Detail.")) {
                                // The reply is kept in the fields, and its user supplies the
                                // screen extras.
                                broadcastDetail = response.body().getSuccess();
                                currentUser = broadcastDetail.getUsers();
                                Log.w("BroadcastDetail =>", new GsonBuilder().setPrettyPrinting().create().toJson(response.body()));
                                final String hash = broadcastDetail.getBroadcastsHash();
                                // The ended-broadcast screen receives the broadcaster's profile,
                                // follow status, bio and total viewers. The user id is passed as a
                                // String.
                                Intent i = new Intent(context, LiveEndedActivity.class);
                                i.putExtra("broadcaster_id", String.valueOf(currentUser.getIdUsers()));
                                i.putExtra("first_name", currentUser.getUsersFirstName());
                                i.putExtra("last_name", currentUser.getUsersLastName());
                                i.putExtra("profile_pic", currentUser.getUsersAvatar());
                                i.putExtra("nick_name", currentUser.getUsersName());
                                i.putExtra("status_follow", currentUser.getStatusFollow());
                                i.putExtra("user_bio",currentUser.getUsersBio());
                                i.putExtra("total_viewer", broadcastDetail.getTotalViewers());
                                context.startActivity(i);
                            } else if (response.body().getMessage().equals("Viewer started.")) {
                                broadcastDetail = response.body().getSuccess();
                                currentUser = broadcastDetail.getUsers();
                                Log.w("BroadcastDetail =>", new GsonBuilder().setPrettyPrinting().create().toJson(response.body()));
                                final String hash = broadcastDetail.getBroadcastsHash();
                                Intent i = new Intent(context, ExoPlayerActivity.class);
                                // The stream address is built from a fixed host and port, the
                                // broadcast hash and a playlist file. For example, hash "abc"
                                // gives ".../live/abc/playlist.m3u8".
                                i.setData(Uri.parse("http://WOWZA_HOST:1935/live/" + hash + "/" + "playlist.m3u8"));
                                // Both ids are sent as Strings, and the full name is joined the
                                // same way as in the card.
                                i.putExtra("broadcaster_id", String.valueOf(broadcastDetail.getUsers().getIdUsers()));
                                i.putExtra("broadcast_id", String.valueOf(broadcastDetail.getIdBroadcasts()));
                                i.putExtra("full_name", currentUser.getUsersFirstName() + " " + currentUser.getUsersLastName());
                                i.putExtra("profile_pic", currentUser.getUsersAvatar());
                                i.putExtra("nick_name", currentUser.getUsersName());
                                i.putExtra("hash", hash);
                                i.putExtra("usersCoin", currentUser.getUsersCoin());
                                context.startActivity(i);
                            } else {
                                Log.i(TAG, "Uknown Message");
                            }
                        } else if (response.code() == 401) {
                            Log.i(TAG, "Token Expire");
                        } else {
                            // For other codes the error body is parsed as JSON and its "message"
                            // is logged. A read or parse failure logs the exception message
                            // instead.
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Log.i("Response", jObjError.getString("message"));
                            } catch (Exception e) {
                                Log.i("Response", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONResponse> call, Throwable t) {
                        Log.e(TAG, String.valueOf(t.getMessage()));
                    }
                });
    }


    /**
     * Holds the card's views, which are filled by ButterKnife. The whole card view is the click
     * target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.full_name)
        TextView fullName;
        @BindView(R.id.follower_count)
        TextView viewerCount;
        @BindView(R.id.live_layout)
        RelativeLayout liveLayout;
        @BindView(R.id.txt_live_now)
        TextView TxtLive;
        @BindView(R.id.user_image)
        ImageView broadcasterImage;

        public ItemClickListener itemClickListener;

        public ViewHolder(View v) {
            super(v);
            // Binding must come first so the fields are set before onBindViewHolder uses them.
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            // Forwards the tap to the listener set in onBindViewHolder, along with the holder's
            // current adapter position.
            itemClickListener.onClick(v, getAdapterPosition(), false);
        }
    }



}
