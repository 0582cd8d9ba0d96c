/*
 * RecyclerView adapter that shows vlog cards from a list it shares with the caller, optionally
 * with a caller-supplied header view at position 0. onBindViewHolder fills each card from a
 * VlogList entry and switches between an upload-in-progress look and a normal look. In the
 * non-header branch, tapping the cover starts a detail request and then opens
 * VlogFragmentStatePagerAdapter, passing the whole list and the item's fields as extras. clear,
 * removeAt and removeExeptItemUpload change the list and notify the RecyclerView, while add does
 * not. getDetailVlog and sendUserLog send asynchronous Retrofit calls with
 * HomepageActivity.authorization and act on the results only by logging them.
 */
package com.raltetix.mlive.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.home.ItemClickListener;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.vlog.VlogFragmentStatePagerAdapter;
import com.raltetix.mlive.vlog.model.VlogList;
import com.raltetix.mlive.vlog.model.detail_vlog.ModelDetailVlog;

import java.io.Serializable;
import java.util.List;

import net.frakbot.jumpingbeans.JumpingBeans;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterVlogList extends RecyclerView.Adapter<AdapterVlogList.ViewHolder> {

    public static final String TAG = "AdapterLive";
    private Context mContext;
    /**
     * This exact view instance is wrapped as the holder for position 0 when isHeadered is true.
     */
    private final View header;
    private String WOWZA_HOST;
    /**
     * Both are reloaded from the "User" preferences on every bind.
     */
    private String u_token,u_id;
    /**
     * The constructor stores the caller's list itself rather than a copy, so clear, remove and add
     * here also change the caller's list.
     */
    public List<VlogList> listItems;
    private boolean isHeadered;
    /**
     * getItemViewType returns the position itself, so viewType equals this header constant only
     * for position 0.
     */
    private int ITEM_VIEW_TYPE_HEADER = 0;
    private int ITEM_VIEW_TYPE_ITEM = 1;

    String uriString;
    SharedPreferences prefsVlog;

    /**
     * Holds the JumpingBeans built by the most recent bind of an uploading item; each such bind
     * replaces it.
     */
    JumpingBeans tvUpload;

    public AdapterVlogList(List<VlogList> itemList, Context mContext, View header, boolean isHeadered) {
        super();
        this.listItems = itemList;
        this.mContext = mContext;
        this.header = header;
        this.isHeadered = isHeadered;
        // The "Vlog" preferences supply "file_path", the local cover source for an uploading item
        // that has no thumbnail.
        prefsVlog = mContext.getSharedPreferences("Vlog",Context.MODE_PRIVATE);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Every other view type inflates a fresh card. Passing false for attach leaves the
        // inflated view for RecyclerView to add to the parent itself.
        if (isHeadered && viewType == ITEM_VIEW_TYPE_HEADER) {
            return new ViewHolder(header);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_vlog_item, parent, false);
            return new ViewHolder(view);
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Every position becomes its own view type, so the recycled-view pool reuses a holder only
        // for the same position, and viewType 0 always means position 0.
        return (position);
    }

    /**
     * Scans the whole list without stopping early and returns true if any entry is uploading; an
     * empty list gives false.
     */
    public boolean isUploading(){
        boolean val = false;
        for (int i = 0; i < listItems.size(); i++) {

            if (listItems.get(i).getStatusUploading()){
                val = true;
            }
        }
        return val;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (isHeadered) {
            if (isHeader(position)) {
                return;
            }
            // The header takes slot 0, so adapter position 1 reads listItems index 0.
            final VlogList vlogsObjects = listItems.get(position - 1);
            SharedPreferences sharedPreferencesUser = mContext.getSharedPreferences("User",Context.MODE_PRIVATE);
            u_token = sharedPreferencesUser.getString("u_token",null);
            u_id   = sharedPreferencesUser.getString("u_id",null);
            String totalViews = String.valueOf(vlogsObjects.getVlogsTotalView());
            String totalLike = String.valueOf(vlogsObjects.getVlogsTotalLike());
            String totalComment = String.valueOf(vlogsObjects.getVlogsTotalComment());
            boolean statusLike = vlogsObjects.getVlogsStatusLike();


            if (statusLike){
                holder.likeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.like));
            }else {
                holder.likeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unlike));
            }


            // Uploading items hide the bottom bar and show both upload overlays.
            if (vlogsObjects.getStatusUploading()){
                holder.layoutBottom.setVisibility(View.INVISIBLE);
                holder.layoutBgUpload.setVisibility(View.VISIBLE);
                holder.layoutUpload.setVisibility(View.VISIBLE);
                // Appends animated dots to the current text of the upload label.
                tvUpload = JumpingBeans.with(holder.tvUpload)
                        .appendJumpingDots()
                        .build();

                // asBitmap loads the cover as a still image, without thumbnail or cache options.
                Glide.with(mContext)
                        .load(vlogsObjects.getVlogsThumbnail())
                        .asBitmap()
                        .into(holder.vlogCover);

                // Blocks taps on the cover while the upload runs.
                holder.vlogCover.setClickable(false);
            }

            else {
                // Implementing Glide
                Glide.with(mContext)
                        .load(vlogsObjects.getVlogsThumbnail())
                        .thumbnail(0.5f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.vlogCover);

            }


            holder.likeCount.setText(totalLike);

            // First and last name are joined with one space. setSelected(true) is what lets a
            // TextView with marquee ellipsizing scroll.
            holder.tvUsername.setText(vlogsObjects.getUserFirtsName()+" " +vlogsObjects.getUserLastName());
            holder.tvUsername.setSelected(true);

            holder.tvTitle.setText(vlogsObjects.getVlogsDescription() );
            holder.tvTitle.setSelected(true);

            Glide.with(mContext)
                    .load(vlogsObjects.getUsersAvatar())
                    .into(holder.userAvatar);

            holder.userAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

        }else{
            // With no header, the adapter position is the list index.
            final VlogList vlogsItem = listItems.get(position);
            SharedPreferences sharedPreferencesUser = mContext.getSharedPreferences("User",Context.MODE_PRIVATE);
            u_token = sharedPreferencesUser.getString("u_token",null);
            u_id   = sharedPreferencesUser.getString("u_id",null);
            String totalViews = String.valueOf(vlogsItem.getVlogsTotalView());
            String totalLike = String.valueOf(vlogsItem.getVlogsTotalLike());
            String totalComment = String.valueOf(vlogsItem.getVlogsTotalComment());
            boolean statusLike = vlogsItem.getVlogsStatusLike();
            boolean statusUploading = vlogsItem.getStatusUploading();




            if (statusUploading){
                holder.layoutBottom.setVisibility(View.INVISIBLE);
                holder.layoutBgUpload.setVisibility(View.VISIBLE);
                holder.layoutUpload.setVisibility(View.VISIBLE);
                tvUpload = JumpingBeans.with(holder.tvUpload)
                        .appendJumpingDots()
                        .build();

                // Falls back to an empty string when no path is saved, and that value is logged
                // either way.
                uriString = prefsVlog.getString("file_path","");
                Log.i("savedPath",uriString);

                // With no server thumbnail yet, the cover is loaded from the locally saved path
                // instead.
                if (vlogsItem.getVlogsThumbnail() == null){
                    Glide.with(mContext)
                            .load(uriString)
                            .asBitmap()
                            .into(holder.vlogCover);
                    Log.i("thumbnailNull",uriString);
                }else {
                    Glide.with(mContext)
                            .load(vlogsItem.getVlogsThumbnail())
                            .asBitmap()
                            .into(holder.vlogCover);
                    Log.i("thumbnail ",uriString);
                }

                holder.vlogCover.setClickable(false);
            }

            else {
                // Holders are rebound at the same position when the item changes, for example when
                // an upload finishes. Resetting the visibility here keeps overlays from an earlier
                // uploading bind from staying on screen.
                holder.layoutBottom.setVisibility(View.VISIBLE);
                holder.layoutBgUpload.setVisibility(View.GONE);
                holder.layoutUpload.setVisibility(View.GONE);
                // Implementing Glide
                Glide.with(mContext)
                        .load(vlogsItem.getVlogsThumbnail())
                        .thumbnail(0.5f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.vlogCover);

            }

            // START check status like and set the image resource
            if (statusLike){
                holder.likeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.like));
            }else {
                holder.likeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unlike));
            }
            // END check status like and set the image resource


            holder.likeCount.setText(totalLike);

            holder.tvUsername.setText(vlogsItem.getUserFirtsName()+" " +vlogsItem.getUserLastName());
            holder.tvUsername.setSelected(true);

            holder.tvTitle.setText(vlogsItem.getVlogsDescription() );
            holder.tvTitle.setSelected(true);

            Glide.with(mContext)
                    .load(vlogsItem.getUsersAvatar())
                    .into(holder.userAvatar);

            holder.userAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

            // Each tap first queues the detail request, whose result is only logged, and then
            // starts the activity straight away without waiting for it.
            holder.vlogCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    getDetailVlog(vlogsItem.getIdUsers(),vlogsItem.getIdVlogs());
                    Log.i(TAG,vlogsItem.getVlogsUrl());
                    Intent intent = new Intent(mContext, VlogFragmentStatePagerAdapter.class);
                    // position is the adapter position at bind time, which in this branch equals
                    // the list index. removeAt rebinds the shifted rows so this value stays
                    // current.
                    intent.putExtra("pos", position);
                    // The entire shared list is sent, together with "pos", as a Serializable
                    // extra.
                    intent.putExtra("videos", (Serializable) listItems);
                    intent.putExtra("link",vlogsItem.getVlogsUrl());
                    intent.putExtra("id_user",vlogsItem.getIdUsers());
                    intent.putExtra("id_vlog",vlogsItem.getIdVlogs());
                    intent.putExtra("vlog_thumbnail",vlogsItem.getVlogsThumbnail());
                    intent.putExtra("username",vlogsItem.getUsersName());
                    intent.putExtra("profil_pic",vlogsItem.getUsersAvatar());
                    intent.putExtra("title",vlogsItem.getVlogsDescription());
                    intent.putExtra("total_view",vlogsItem.getVlogsTotalView());
                    intent.putExtra("total_like",vlogsItem.getVlogsTotalLike());
                    intent.putExtra("status_like",vlogsItem.getVlogsStatusLike());
                    intent.putExtra("date_uploaded",vlogsItem.getVlogsDate());
                    intent.putExtra("time_uploaded",vlogsItem.getVlogsTime());
                    intent.putExtra("status_following",vlogsItem.isStatusFollowing());
                    intent.putExtra("status_subscribe",vlogsItem.isStatusFollowing());

                    mContext.startActivity(intent);
                }
            });
            // setOnClickListener makes a view clickable again. This line restores the
            // non-clickable state for uploading items, after the listener is attached.
            holder.vlogCover.setClickable(!statusUploading);

        }


    }
    /**
     * notifyDataSetChanged rebinds every row, including the header.
     */
    public void clear() {
        listItems.clear();
        notifyDataSetChanged();
    }
    /**
     * position is treated as a list index and passed unchanged to the notify calls. For example,
     * with 5 items, removeAt(2) removes index 2, reports a removal at 2, then asks for 4 rows
     * starting at 2 to be rebound.
     */
    public void removeAt(int position) {

        listItems.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, listItems.size());
        Log.i("vlogitemsDelete", String.valueOf(listItems.size()));
    }
    /**
     * Counts the list entries plus the header slot when isHeadered is true.
     */
    @Override
    public int getItemCount() {
        return listItems.size() + (isHeadered ? 1 : 0);
    }

    /**
     * Keeps only uploading entries. i-- undoes the loop step after a removal, because the next
     * entry has shifted into slot i. For example, [done, up, done] leads to removing index 0,
     * keeping up at index 0, removing index 1, and ends as [up].
     */
    public void removeExeptItemUpload() {
        for (int i = 0; i < listItems.size(); i++) {
            if (!listItems.get(i).getStatusUploading()){
                listItems.remove(i);
                i--;
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Appends to the shared list but posts no change notification, so new rows appear only once
     * something else notifies the RecyclerView.
     */
    public void add(List<VlogList> items) {
        int previousDataSize =  listItems.size();
        this.listItems.addAll(items);

        Log.i("vlogitems", String.valueOf(listItems.size()));
    }

    /**
     * The header view goes through this same constructor, so its required ids must also resolve
     * during the ButterKnife bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            {

        @BindView(R.id.like_count) TextView likeCount;
        @BindView(R.id.user_avatar) ImageView userAvatar;
        @BindView(R.id.tv_progress) TextView tvProgress;
        @BindView(R.id.tv_upload) TextView tvUpload;
        @BindView(R.id.layout_bottom) RelativeLayout layoutBottom;
        @BindView(R.id.layout_bg_upload) FrameLayout layoutBgUpload;
        @BindView(R.id.layout_upload) RelativeLayout layoutUpload;
        @BindView(R.id.progressBar) ProgressBar progressBar;
        @Nullable
        @BindView(R.id.vlog_cover) ImageView vlogCover;
        @Nullable
        @BindView(R.id.like_image) ImageView likeImage;
        @Nullable
        @BindView(R.id.tv_username) TextView tvUsername;
        @Nullable
        @BindView(R.id.tv_title) TextView tvTitle;

        public ItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding, which fills the @BindView fields from itemView and
            // throws if a required id is missing.
            ButterKnife.bind(this, itemView);

        }
    }


    String authorization;

    public void getDetailVlog(Integer userId,Integer vlogId) {

        Log.i("getDetailVlog", userId +" "+vlogId);
        // Builds a new service object on each call.
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<ModelDetailVlog> call = service.getDetailVlog(HomepageActivity.authorization,userId,vlogId);
        // enqueue returns at once, and the callbacks below run later when the request completes.
        call.enqueue(new Callback<ModelDetailVlog>() {
            @Override
            public void onResponse(Call<ModelDetailVlog> call, Response<ModelDetailVlog> response) {

                // Serializes the whole Response object with pretty printing, for logging only.
                Log.i("detailVlog =>", new GsonBuilder().setPrettyPrinting().create().toJson(response));

                if (response.code() == 200) {
                    // A 200 reply carrying "Detail vlog." is the success case and triggers no
                    // further action; any other message is only logged.
                    if (response.body().getMessage().equals("Detail vlog.")) {

                    } else {
                        Log.i(TAG, "Uknown Message");
                    }
                } else if (response.code() == 401) {
                    Log.i(TAG, "Token Expire");
                } else {

                    try {
                        // For any code other than 200 or 401, the error body is parsed as JSON and
                        // its "message" is logged. A read or parse failure falls into the catch
                        // block and logs the exception message instead.
                        String error = response.errorBody().string();

                        JSONObject jObjError = new JSONObject(error);
                        String message = jObjError.getString("message");
                        Log.i("Response", message);
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelDetailVlog> call, Throwable t) {
                // String.valueOf turns a null failure message into "null", so Log.i always gets a
                // string.
                Log.i("ResponseVlog", String.valueOf(t.getMessage()));
            }
        });
    }

    public String hash;

    /**
     * Sends the static token from HomepageActivity, as getDetailVlog does.
     */
    public void sendUserLog(final int id, final String message) {

        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JSONResponse> call = service.sendUserLog(HomepageActivity.authorization,id,message);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {


                // The sent message is logged only when the server confirms "Activity successfully
                // added."; a 401 and a network failure are both ignored.
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Activity successfully added.")) {
                        Log.i(TAG,message);
                    }
                } else if (response.code() == 401) {

                } else {

                    try {
                        String error = response.errorBody().string();

                        JSONObject jObjError = new JSONObject(error);
                        String message = jObjError.getString("message");
                        Log.i("Response", message);
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Only position 0 counts as the header, and onBindViewHolder checks this only when isHeadered
     * is true.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }
}
