/*
 * Shows one avatar per user and routes a tap in one of three ways. A live user is handed to
 * AdapterTopRank.checkBroadcaster with their broadcast id. The signed-in user goes back to
 * HomepageActivity on the Profile tab. Anyone else opens OtherProfileActivity. The own-user test
 * compares against the static HomepageActivity.u_id, so it depends on HomepageActivity having run
 * onCreate. NearbyAdapter and NearbyUserDataExploreAdapter reuse all of this unchanged.
 */
package com.raltetix.mlive.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.explorer.AdapterTopRank;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.profile.OtherProfileActivity;

import java.util.List;

/**
 * Avatar strip of the Explore tab; the context may be the application, so the profile starts in a new task.
 */
public class TopRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Success> users;
    private final Context context;
    private final ExplorerFragment fragment;

    public TopRankAdapter(List<Success> users, Context context, ExplorerFragment fragment) {
        this.users = users;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous ViewHolder is enough, because the image view is looked up on every
        // bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_top_fans_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Success user = users.get(position);
        // The cast requires R.id.image_view in profile_top_fans_item to be an ImageView.
        Glide.with(context).load(user.getUsersAvatar()).into((ImageView) holder.itemView.findViewById(R.id.image_view));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As AdapterTopRank: a live user's stream, oneself's home page, else the profile.
                if (user.isStatusLive()) {
                    // A throwaway AdapterTopRank is built only to reuse its checkBroadcaster,
                    // using the fragment's activity, this user list and "week".
                    new AdapterTopRank(fragment.getActivity(), users, "week").checkBroadcaster(user.getIdBroadcasts());
                    return;
                }
                // For example, id 42 becomes "42" and matches a u_id of "42". A null u_id never
                // matches, so that case opens the other-profile screen.
                boolean own = String.valueOf(user.getIdUsers()).equals(HomepageActivity.u_id);
                // The own_id extra makes HomepageActivity switch to tab 3.
                Intent intent = own ? new Intent(context, HomepageActivity.class).putExtra("own_id", HomepageActivity.u_id)
                        : new Intent(context, OtherProfileActivity.class).putExtra("other_user_id", String.valueOf(user.getIdUsers()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
