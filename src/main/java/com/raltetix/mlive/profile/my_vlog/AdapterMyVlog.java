/*
 * Binds each Vlog to an item_my_vlog row: Glide loads its thumbnail and the title shows its
 * description. A tap opens ActivityVlogPlayer with three extras: an owner id, the vlog id and the
 * thumbnail. The owner id is the one given to the three-argument constructor, or
 * HomepageActivity.u_id when it is null.
 */
package com.raltetix.mlive.profile.my_vlog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.profile.model.vlog_user.Vlog;
import com.raltetix.mlive.vlog.ActivityVlogPlayer;

import java.util.List;

/**
 * A user's vlogs on a profile; a tap plays one. Without a user id they are the signed-in user's own.
 */
public class AdapterMyVlog extends RecyclerView.Adapter<AdapterMyVlog.ViewHolder> {

    private final List<Vlog> vlogList;
    private final Context context;
    /**
     * Owner id as a decimal string; null selects HomepageActivity.u_id at tap time, so the extra
     * takes that static field's value when the row is clicked, not when it was bound.
     */
    private final String idUsersVlog;

    public AdapterMyVlog(List<Vlog> vlogList, Context context) {
        this(vlogList, context, null);
    }

    public AdapterMyVlog(List<Vlog> vlogList, Context context, String idUsersVlog) {
        this.vlogList = vlogList;
        this.context = context;
        this.idUsersVlog = idUsersVlog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_vlog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind replaces the row's click listener, so a recycled row always opens the vlog it
        // currently shows.
        final Vlog item = vlogList.get(position);
        Glide.with(context).load(item.getVlogsThumbnail()).into(holder.ivThumbnail);
        holder.tvTitle.setText(item.getVlogsDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ActivityVlogPlayer.class);
                // The extra is sent as an int, so the chosen string must parse as one, e.g. "42"
                // gives 42; a non-numeric or null value throws NumberFormatException on tap.
                intent.putExtra("id_users_vlog", Integer.parseInt(idUsersVlog != null ? idUsersVlog : HomepageActivity.u_id));
                intent.putExtra("id_vlogs", item.getIdVlogs());
                intent.putExtra("vlogThumbnail", item.getVlogsThumbnail());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vlogList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumbnail;
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            ivThumbnail = view.findViewById(R.id.iv_thumbnail);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }
}
