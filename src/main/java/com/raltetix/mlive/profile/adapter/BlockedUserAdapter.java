/*
 * Shows blocked users in a RecyclerView and lets the user stored in preferences unblock one after
 * confirming. Each bound row shows name, city and avatar. Its unblock button stores the row's user
 * id in user_target_id and opens a confirm dialog, whose positive button passes that id to
 * deleteBlockedUser. On an HTTP 200 reply the matching row is removed from listItems, the list is
 * refreshed, and blocked_by is cleared on the Firebase chats entry for the two users'
 * conversation. A 401 reply opens PhoneLoginActivity and finishes the hosting activity.
 */
package com.raltetix.mlive.profile.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.FirebaseDatabase;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.ItemClickListener;
import com.raltetix.mlive.phone_number_registration.PhoneLoginActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.model.Users;
import com.raltetix.mlive.profile.model.BlockedUserList.ModelUnblockedUser;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import me.myatminsoe.mdetect.Rabbit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockedUserAdapter extends RecyclerView.Adapter
{
    public static final String TAG = "ListFriendsAdapter";

    private Activity context;
    /**
     * Held by reference, not copied: deleteBlockedUser removes entries from it, so the caller's
     * list shrinks as well.
     */
    private List<com.raltetix.mlive.profile.model.BlockedUserList.Success> listItems;

    private Users currentUser;
    private Success broadcastDetail;

    /**
     * Dialog guard: dialogAlert shows a dialog only while this is 0 and then sets it to 1, and
     * each dialog button puts it back to 0.
     */
    private int isShown = 0;
    /**
     * Shared by all rows: the last tapped unblock button writes it, and the dialog's confirm
     * button reads it.
     */
    private int user_target_id;
    SharedPreferences prefs;

    public int live=1;

    public BlockedUserAdapter(Activity context,
            List<com.raltetix.mlive.profile.model.BlockedUserList.Success> listItems) {
        this.context = context;
        this.listItems = listItems;
    }


    /**
     * Inflates with attachToRoot false because the RecyclerView adds the row view itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_blocked_user_list, parent, false);
        return new ViewHolder(layoutView);

    }

    /**
     * Casts holder to ViewHolder, the only type onCreateViewHolder returns. The name is the first
     * and last name joined by a space, and a null part appears as the text "null".
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        prefs =  this.context.getSharedPreferences(
                "User", Context.MODE_PRIVATE);


        final com.raltetix.mlive.profile.model.BlockedUserList.Success dataListSearch =
                listItems.get(position); // get at position

        String fullName = dataListSearch.getUsersFirstName()+" "+dataListSearch.getUsersLastName();
        String city = dataListSearch.getUsersCity();
        String avatar = dataListSearch.getUsersAvatar();
        final String id = String.valueOf(dataListSearch.getIdUsers());
        ((ViewHolder) holder).tvFullName.setText(fullName);
        ((ViewHolder) holder).tvLocation.setText(city);
        ((ViewHolder) holder).tvLocation.setSelected(true);
        Picasso.with(context).load(avatar).into(((ViewHolder) holder).userProfile);


        ((ViewHolder) holder).btn_unblock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                user_target_id = dataListSearch.getIdUsers();

                Log.i("BTN UNBLOCK", String.valueOf(user_target_id));

                // The position passed here is the one at bind time; deleteBlockedUser removes the
                // row by user id instead.
                dialogAlert(context,position,"Message", "Are you sure want to Unblock this User ?");
            }
        });


  }

    @Override
    public int getItemCount() {
        return listItems.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile)
        CircleImageView userProfile;
        @BindView(R.id.name)
        TextView tvFullName;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.btn_unblock)
        RelativeLayout btn_unblock;

        public ItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }



    /**
     * Shows a modal confirm dialog, at most one at a time. On confirm, deleteBlockedUser gets
     * user_target_id as it stands at that moment, plus positioin, which it only logs.
     */
    public void dialogAlert(Activity context, final int positioin, String title, String message) {

        // A null activity shows no dialog and leaves isShown unchanged.
        if (context == null) return;

        Log.i("ErrorHandler shown", String.valueOf(isShown));
        String cls = context.getClass().getName();
        Log.i("ErrorHandler", cls);
        // Example: on the first call isShown is 0, so it becomes 1 and the dialog shows; a call
        // made before either button is pressed sees 1 and returns.
        if (isShown > 0) {
            return;
        } else {
            isShown++;
        }

        final Dialog errorHandler = new Dialog(context);
        errorHandler.setContentView(R.layout.alert_unblock_dialog);

        final TextView txt_title = (TextView) errorHandler.findViewById(R.id.txt_title);
        final TextView txt_message = (TextView) errorHandler.findViewById(R.id.txt_message);
        Button btn_positive = (Button) errorHandler.findViewById(R.id.btn_positif);
        Button btn_cancel   = (Button) errorHandler.findViewById(R.id.btn_cancel );

        txt_title.setText(Rabbit.zg2uni(title));
        txt_message.setText(Rabbit.zg2uni(message));

        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard is reset before the request starts, so a new dialog can open while the
                // unblock request is still running.
                errorHandler.dismiss();
                isShown = 0;

                deleteBlockedUser(user_target_id, positioin);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorHandler.dismiss();
                isShown = 0;
            }
        });


        // The transparent background leaves only the layout's own drawing. The window is centered
        // and full width, and assigning flags leaves FLAG_DIM_BEHIND as its only flag.
        Window window = errorHandler.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // Not cancelable, so the back key and outside taps do not close it; only the two buttons
        // dismiss it and reset isShown.
        errorHandler.setCancelable(false);
        errorHandler.show();
    }


    /**
     * Sends the unblock request with the stored authorization value and the target id. Retrofit
     * runs the callback on the main thread, where the list and views can be changed.
     */
    public void deleteBlockedUser(final int users_id_target, final int positioin){

        prefs = context.getSharedPreferences(
                "User", Context.MODE_PRIVATE);
        // u_id must hold a decimal integer, because it is parsed after a 200 reply.
        final String u_id = prefs.getString("u_id", null);
        String authorization = prefs.getString("authorization", null);

        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(
                ServiceApi.class);
        retrofit2.Call<ModelUnblockedUser> call = service.deleteBlockedUser(authorization, users_id_target);
        call.enqueue(new Callback<ModelUnblockedUser>() {
            @Override
            public void onResponse(retrofit2.Call<ModelUnblockedUser> call, Response<ModelUnblockedUser> response) {

                // Only 200 counts as success. Every other code except 401, including other 2xx
                // codes, goes to the last branch.
                if (response.code() ==  200){

                    Log.i("ublock success",String.valueOf(positioin));

                    // Removes the row by user id, since the list may have changed since binding.
                    for (int i = 0; i < listItems.size(); i++) {
                        if (listItems.get(i).getIdUsers() == users_id_target) {
                            listItems.remove(i);
                            break;
                        }
                    }
                    // Redraws all rows because the removed index is not passed on; if no row
                    // matched, the list stays as it was.
                    BlockedUserAdapter.this.notifyDataSetChanged();

                    // Example: u_id "12" with target 7 gives conversation_7_12, and u_id "3" with
                    // target 7 gives conversation_3_7; equal ids take the else branch.
                    int iU_id = Integer.parseInt(u_id);
                    int iUI_id = users_id_target;

                    // conversation key puts the smaller user id first
                    String conversation_id="";
                    if(iU_id>iUI_id){
                        conversation_id = String.valueOf(iUI_id)+"_"+u_id;
                    }else{
                        conversation_id = u_id+"_"+String.valueOf(iUI_id);
                    }
                    conversation_id = "conversation_" + conversation_id;

                    HashMap<String, Object> newPost = new HashMap<>();
                    String blocked_by = null;
                    newPost.put("blocked_by", blocked_by );

                    if(conversation_id != null) {
                        // updateChildren only touches blocked_by under chats/conversation_id. The
                        // null value for blocked_by is what clears it.
                        FirebaseDatabase.getInstance().getReference("chats")
                                .child(conversation_id).updateChildren(newPost);
                    }
                    Log.i("conversation",conversation_id);

                } else if (response.code() == 401) {
                    // A 401 opens the login screen and finishes the hosting activity, which is why
                    // context is held as an Activity.
                    Intent login = new Intent(context, PhoneLoginActivity.class);
                    context.startActivity(login);
                    context.finish();
                }else{
                    try {
                        // The error body is read once as a JSON object and its "message" is
                        // logged. A missing body, bad JSON or a missing key is caught and its
                        // exception message logged instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<ModelUnblockedUser> call, Throwable t) {
                // A network or conversion failure is only logged; the list and the dialog guard
                // are left unchanged.
                Log.i("responseCodeFail","fail");
            }
        });
    }
}
