/*
 * Shows a ranked list of gifters with avatar, full name and coin total, and lets the viewer follow
 * or unfollow each one from the row. Each position is its own view type, and the first three
 * positions get a rank badge loaded into a separate image. Tapping the follow area goes through
 * clickFollowOrUnfollow: a followed user first gets a confirmation dialog from showDialogFollow,
 * while an unfollowed user is followed at once. Both paths call the same server endpoint, and on a
 * matching success message they flip the status in gifterData and redraw the list, so the row's
 * icon follows the stored flag.
 */
package com.raltetix.mlive.vlog.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.raltetix.mlive.R;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.vlog.model.top_gift.Success;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopGiftList extends BaseAdapter {

    /**
     * Static, so all instances share it; each constructor call replaces it with an inflater from
     * the newest context.
     */
    private static LayoutInflater inflater = null;
    String TAG="TopGifterAdapter";
    Context context;
    private List<Success> gifterData = new ArrayList<>();
    /**
     * Compared as a string against each gifter's id in getView to decide where the follow area is
     * hidden.
     */
    String id;


    // constructor
    public TopGiftList(Context c, List<Success> gifters,String id) {

        // Logs the list size; a null list would throw here before anything is stored.
        Log.i("gifter", String.valueOf(gifters.size()));
        context = c;
        this.gifterData = gifters;
        this.id=id;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return gifterData.size();
    }

    public Object getItem(int position) {
        return gifterData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {

        // ListView needs at least one view type, so an empty list reports 1. With five gifters it
        // reports 5, and getItemViewType returns positions 0 to 4, each below that count.
        int a = 1;
        if (gifterData.size() != 0) {
            a = getCount();
        }
        return a;
    }

    // Every position has its own view type so the top three keep their badges
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        final Success gifter = gifterData.get(position);
        int type = getItemViewType(position);

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_top_gifter_list, null);
        }
        LinearLayout layout_follow = (LinearLayout) rowView.findViewById(R.id.layout_follow);
        ImageView profilePict = rowView.findViewById(R.id.rlContainerProfilePict);
        ImageView frameGradient = rowView.findViewById(R.id.frame_gradient);
        final CircleImageView profile = (CircleImageView) rowView.findViewById(R.id.profile);
        TextView name = (TextView) rowView.findViewById(R.id.name);
        TextView total_nut = (TextView) rowView.findViewById(R.id.tv_total_nuts);
        final ImageView imgFollowStatus= rowView.findViewById(R.id.imgFollowStatus);

        // Types equal positions here, so types 0, 1 and 2 are the first three rows; each shows its
        // badge and hides the gradient frame. Rows from position 3 on skip this block entirely.
        if (type == 0){
            profilePict.setVisibility(View.VISIBLE);
            frameGradient.setVisibility(View.GONE);
            Glide.with(context)
                    .load(R.drawable.ic_top_fans1)
                    .into(profilePict);
        }else if (type == 1){
            profilePict.setVisibility(View.VISIBLE);
            frameGradient.setVisibility(View.GONE);
            Glide.with(context)
                    .load(R.drawable.ic_top_fans2)
                    .into(profilePict);
        }else if (type == 2){
            profilePict.setVisibility(View.VISIBLE);
            frameGradient.setVisibility(View.GONE);
            Glide.with(context)
                    .load(R.drawable.ic_top_fans3)
                    .into(profilePict);
        }

        // The avatar URL goes to Picasso while the badges use Glide; both load asynchronously into
        // their image views.
        Picasso.with(context).load(gifter.getUsersAvatar()).into(profile);
        name.setText(gifter.getUsersFirstName()+" "+gifter.getUsersLastName());
        // Concatenating with an empty string turns the coin total into text.
        total_nut.setText(""+gifter.getTotalCoin());


        // The icon shows the stored follow state: a plus sign when not followed, a check when
        // followed.
        if(!gifter.getStatusFollowing()){
            imgFollowStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_symbol));
        }else{
            imgFollowStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_red));
        }

        layout_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is read when the tap happens, not when the row was built, so a status
                // changed by an earlier response is honored.
                clickFollowOrUnfollow(gifter.getStatusFollowing(),String.valueOf(gifter.getIdUsers())
                        ,imgFollowStatus,position);
            }
        });

        // Hides the follow area on the row whose user id matches the id given to the constructor.
        if(id.equals(String.valueOf(gifter.getIdUsers()))){
            layout_follow.setVisibility(View.GONE);
        }


        return rowView;
    }


    /**
     * Chooses between unfollow and follow from isFollow. A followed user is routed to
     * showDialogFollow, which builds its own request; the call built here is enqueued only in the
     * other branch. idUsers must be a decimal integer string, since Integer.parseInt runs before
     * either branch.
     */
    public void clickFollowOrUnfollow(boolean isFollow, String idUsers, final ImageView imgFollowStatus, final int position) {
        SharedPreferences shared = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        // The token comes from the "User" preferences; a missing entry yields an empty string
        // rather than null.
        final String authorization = shared.getString("authorization", "");
        Call<JsonObject> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).clickFollowUnfollow(authorization, Integer.parseInt(idUsers));
        if(isFollow) {
            Log.e("clickFollow","clickFollowOrUnfollow: true");
            showDialogFollow(idUsers, imgFollowStatus, position);
        }else {
            Log.e("clickFollow","clickFollowOrUnfollow: false");
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e(TAG, "onResponse: follow "+response.code());

                    // Only a 200 whose message is exactly "Follow successfully." changes the UI;
                    // any other 200 message leaves the icon and the flag as they were.
                    if(response.code() == 200) {
                        Log.e(TAG, "onResponse: "+response.body().get("message"));
                        String succesFlag = String.valueOf(response.body().get("message").getAsString());
                        Log.e(TAG, "onResponse: "+response.body().get("message"));
                        if(succesFlag.equals("Follow successfully.")) {
                            imgFollowStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_red));
                            gifterData.get(position).setStatusFollowing(true);
                            // Updating gifterData before notifyDataSetChanged matters: the redraw
                            // rebuilds the row from the stored flag, so the icon and the next
                            // tap's branch stay in step.
                            notifyDataSetChanged();
                        }

                    }else if(response.code() != 401) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Log.i("Response", jsonObject.getString("message"));

                        }catch (Exception e){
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
    }
    /**
     * Asks for confirmation before unfollowing. The request is built up front but enqueued only
     * when OK is pressed; Cancel just closes the dialog and nothing is sent.
     */
    private void showDialogFollow(final String idUsers, final ImageView imgFollowStatus,final int position){
        SharedPreferences shared = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        final String authorization = shared.getString("authorization", "");
        final Call<JsonObject> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).clickFollowUnfollow(authorization, Integer.parseInt(idUsers));
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.new_dialog);
        TextView dialogTitle = dialog.findViewById(R.id.txt_title);
        TextView message = dialog.findViewById(R.id.txt_message);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_negative);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_positif);

        dialogTitle.setText(R.string.alert);
        message.setText("Are you sure you want to unfollow?");
        btn_cancel.setText(R.string.cancel);
        btn_ok.setText(R.string.invitation_ok);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The same endpoint as the follow path is used; which way it went is read from the
                // response message.
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.e(TAG, "onResponse: follow "+response.code());

                        if(response.code() == 200) {
                            String succesFlag = String.valueOf(response.body().get("message").getAsString());
                            Log.e(TAG, "onResponse: "+response.body().get("message"));
                            // Only the exact message "Unfollow successfully." resets the icon to
                            // the plus sign and clears the stored flag, mirroring the follow path.
                            if(succesFlag.equals("Unfollow successfully.")) {
                                imgFollowStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_symbol));
                                gifterData.get(position).setStatusFollowing(false);
                                notifyDataSetChanged();
                            }
                        }else if(response.code() != 401) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                Log.i("Response", jsonObject.getString("message"));

                            }catch (Exception e){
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
        // The transparent window background lets the layout's own shape show; the attribute object
        // is then set to center the dialog, span the full width and dim what lies behind.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.show();
    }

}
