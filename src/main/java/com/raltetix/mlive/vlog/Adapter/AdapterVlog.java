/*
 * Shows a list of Vlog entries as rows with a thumbnail, title, relative upload time and view
 * count. Each row can open the player, the edit screen or a delete prompt. onCreateViewHolder
 * inflates a row whose views MyViewHolder binds, and onBindViewHolder fills it from vlogitems and
 * attaches three click handlers. A row tap goes from MyViewHolder to the ItemClickListener set at
 * bind time. A confirmed delete sends a request through ServiceApi; on a 200 reply it removes the
 * matching entry from vlogitems, which is the caller's own list, and notifies the RecyclerView.
 */
package com.raltetix.mlive.vlog.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.home.ItemClickListener;
import com.raltetix.mlive.profile.model.vlog_user.Vlog;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.GetTime;
import com.raltetix.mlive.vlog.ActivityVlogPlayer;
import com.raltetix.mlive.vlog.EditVlogActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.myatminsoe.mdetect.Rabbit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterVlog extends RecyclerView.Adapter<AdapterVlog.MyViewHolder> {
    /**
     * Parses only the date part. The time of day comes separately from getVlogsTime and is applied
     * in onBindViewHolder. Being static, one instance serves every adapter.
     */
    public static final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The constructor replaces this with the caller's list itself, so clear and the delete reply
     * change the caller's list too.
     */
    private List<Vlog> vlogitems = new ArrayList<Vlog>();
    private String TAG = "AdapterVlog";
    Context context;
    /**
     * vlogitems must not be null, because its size is read here and in every getItemCount call.
     */
    public AdapterVlog(List<Vlog> vlogitems, Context context) {
        this.vlogitems = vlogitems;
        this.context = context;
        if (vlogitems.size()>0){
            Log.i("adapterVlog",String.valueOf(vlogitems.size()));
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myvlog1, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // item is final and captured by the click handlers below, so each handler acts on the
        // entry bound here.
        final Vlog item = vlogitems.get(position);

        Glide.with(context).load((item.getVlogsThumbnail())).into(holder.ivThumbnail);
        holder.tvTitle.setText(String.valueOf(item.getVlogsDescription()));
        holder.tvTitle.setSelected(true);
        // Builds the upload moment from two strings. Example: the date parses to midnight of that
        // day, and a time of "14:07:30" splits into 14, 7 and 30. The calendar is then set to
        // 14:07:30 on that day in the default time zone, and GetTime.getTimeAgo turns that into
        // the shown text. The time must have three numeric parts separated by colons.
        try {
            Date date = inputFormat.parse(item.getVlogsDate());
            String[] time = (item.getVlogsTime()).split(":");
            int hour = Integer.parseInt(time[0]);
            int min = Integer.parseInt(time[1]);
            int second = Integer.parseInt(time[2]);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, min);
            cal.set(Calendar.SECOND, second);
            Log.i("time in millis", String.valueOf(cal.getTime()));
            holder.tvUploadTime.setText(GetTime.getTimeAgo(cal.getTime()));
        } catch (ParseException e) {
            // Only a date that can't be parsed reaches here, and then the upload time text is not
            // set in this bind.
            e.printStackTrace();
        }
        holder.tvViewCount.setText(item.getVlogsTotalView() + " views");

        // Replaces the listener from the holder's previous bind. MyViewHolder passes both taps and
        // long presses to it, so either one opens the player.
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int adapterPosition, boolean isLongClick) {
                Log.i("idVlog", String.valueOf(item.getIdVlogs()));
                Log.i("idUsersVlog", String.valueOf(HomepageActivity.u_id));
                Log.i("idVlog", String.valueOf(item.getIdVlogs()));
                Intent intent = new Intent(context, ActivityVlogPlayer.class);
                // HomepageActivity.u_id must hold a whole number as text, or parseInt throws here.
                intent.putExtra("id_users_vlog", Integer.parseInt(HomepageActivity.u_id));
                intent.putExtra("id_vlogs", item.getIdVlogs());
                intent.putExtra("vlogThumbnail", item.getVlogsThumbnail());
                context.startActivity(intent);
            }
        });
        // The edit screen gets this entry's id, thumbnail, description and status under its own
        // extra keys.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
                Intent intent = new Intent(context, EditVlogActivity.class);
                intent.putExtra("id", item.getIdVlogs());
                intent.putExtra("thumbnail", item.getVlogsThumbnail());
                intent.putExtra("description", item.getVlogsDescription());
                intent.putExtra("status", item.getVlogsStatus());
                context.startActivity(intent);
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
                int id_vlog = item.getIdVlogs();
                // Passes the position from bind time; the reply finds the entry to remove by its
                // vlog id, since rows above it may have been removed by then.
                dialogDelete(position, id_vlog);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vlogitems.size();
    }

    /**
     * Empties the shared list and redraws every row, which leaves the adapter with zero items.
     */
    public void clear() {
        vlogitems.clear();
        notifyDataSetChanged();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. ButterKnife fills the bound
     * fields in the constructor, and the row itself receives click and long-click events.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.iv_thumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_upload_time)
        TextView tvUploadTime;
        @BindView(R.id.tv_viewer_count)
        TextView tvViewCount;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        public ItemClickListener itemClickListener;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }


        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            // onBindViewHolder sets itemClickListener before the row can be tapped.
            // getAdapterPosition returns -1 while the row is being removed.
            itemClickListener.onClick(v, getAdapterPosition(), false);
        }

        @Override
        public boolean onLongClick(View v) {
            itemClickListener.onClick(v, getAdapterPosition(), true);
            // Returning true consumes the long press, so no plain click follows it.
            return true;
        }
    }

    /**
     * Shows a modal confirm dialog, and only its DELETE button sends the request. id_vlog
     * identifies the entry both to the server and for the local removal.
     */
    public void dialogDelete(final int position, final int id_vlog) {
        final Dialog errorHandler = new Dialog(context);
        errorHandler.setContentView(R.layout.alert_unblock_dialog);
        TextView title = (TextView) errorHandler.findViewById(R.id.txt_title);
        TextView msg = (TextView) errorHandler.findViewById(R.id.txt_message);
        Button btnPositif = (Button) errorHandler.findViewById(R.id.btn_positif);
        Button btnNegatif = (Button) errorHandler.findViewById(R.id.btn_cancel);

        btnPositif.setText("DELETE");
        title.setText(Rabbit.zg2uni("DELETE VLOG"));
        msg.setText(Rabbit.zg2uni("Are you sure you want to delete this VLOG ? Your action cannot be undone"));
        btnNegatif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorHandler.dismiss();
            }
        });
        btnPositif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request is sent, so the reply arrives after it is
                // gone.
                errorHandler.dismiss();
                ServiceApi mApiService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);

                Call<JsonObject> response = mApiService.deleteVlog(HomepageActivity.authorization, id_vlog);
                response.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // On 200 the entry is found by id, not by position. Example: with five
                        // rows and the deleted id now at index 2, that entry is removed, row 2 is
                        // animated out, and rows from 2 onward are rebound with their new
                        // positions.
                        if (response.code() == 200) {
                            // berhasil
                            int index = -1;
                            for (int i = 0; i < vlogitems.size(); i++) {
                                if (vlogitems.get(i).getIdVlogs() == id_vlog) {
                                    index = i;
                                    break;
                                }
                            }
                            // index stays -1 when the list no longer holds that id, for example
                            // after clear, and then nothing changes.
                            if (index >= 0) {
                                vlogitems.remove(index);
                                notifyItemRemoved(index);
                                notifyItemRangeChanged(index, vlogitems.size());
                            }
                        } else if (response.code() == 401) {
                            // A 401 reply is only logged, and the list stays as it is.
                            Log.i(TAG, "Token Expire");
                        } else {
                            try {
                                // Other codes are expected to carry a JSON body with a message
                                // field. Any failure to read it, including a missing body or
                                // field, is caught and logged instead.
                                JSONObject jsonobj = new JSONObject(response.errorBody().string());
                                String error = jsonobj.getString("message");

                                Log.i("Response", error);
                            } catch (Exception e) {
                                Log.i("Response", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A transport failure is only logged and leaves the list unchanged.
                        Log.e(TAG, String.valueOf(t.getMessage()));
                    }
                });


            }
        });
        // The transparent window background lets the layout's own shape show. The window is
        // centred, spans the screen width and dims what is behind it.
        errorHandler.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = errorHandler.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        errorHandler.getWindow().setAttributes(lp);
        // With both ways of cancelling turned off, the dialog closes only through its two buttons.
        errorHandler.setCanceledOnTouchOutside(false);
        errorHandler.setCancelable(false);
        errorHandler.show();
    }
}
