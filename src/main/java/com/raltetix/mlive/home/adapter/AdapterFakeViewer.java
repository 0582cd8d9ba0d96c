/*
 * Shows a row of viewer avatars from a list of ViewersModel entries. Tapping an avatar passes that
 * viewer's fields to Data.showViewersProfile, with numbers converted to strings. The list is used
 * by reference and is never copied.
 */
package com.raltetix.mlive.home.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.phone_number_registration.model.ViewersModel;
import com.raltetix.mlive.util.Data;

import java.util.List;

/**
 * Current viewers' avatars over a live stream; a tap shows the viewer's profile card.
 */
public class AdapterFakeViewer extends RecyclerView.Adapter<AdapterFakeViewer.ViewHolder> {

    private final FragmentActivity activity;
    private final List<ViewersModel> viewers;

    public AdapterFakeViewer(FragmentActivity activity, int broadcastId, List<ViewersModel> viewers) {
        this.activity = activity;
        this.viewers = viewers;
    }

    /**
     * Each holder looks up its avatar view once, so binding does not search the view tree.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fake_viewer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener keeps the viewer bound to this row.
        final ViewersModel viewer = viewers.get(position);
        // The default_user drawable is shown while the image loads or when it fails, and
        // dontAnimate turns off Glide's fade.
        Glide.with(activity).load(viewer.getUsersAvatar()).placeholder(R.drawable.default_user).dontAnimate().into(holder.avatar);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The display name is the first and last names joined by one space. Numeric counts
                // are passed through String.valueOf, so a value of 12 becomes "12".
                Data.showViewersProfile(activity, String.valueOf(viewer.getIdUsers()), viewer.getUsersAvatar(),
                        viewer.getUsersFirstName() + " " + viewer.getUsersLastName(), viewer.getUsersName(),
                        viewer.getUsersCity(), String.valueOf(viewer.getUsersCoin()),
                        String.valueOf(viewer.getUsersFollowing()), String.valueOf(viewer.getUsersFollower()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return viewers.size();
    }

    /**
     * Static nested class, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;

        ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.viewer_avatar);
        }
    }
}
