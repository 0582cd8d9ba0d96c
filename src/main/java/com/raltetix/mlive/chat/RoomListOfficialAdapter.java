/*
 * Shows official broadcast messages as rows with the sender's full name, the message text and an
 * avatar, and opens RoomChatActivity in "official" mode for the tapped row. Each row has a
 * background layer with a foreground layer on top, which the swipe callback moves. removeItem and
 * restoreItem edit the list passed to the constructor and notify the RecyclerView of that single
 * position, so a swiped row can be taken out and later put back at the same index. Unread messages
 * get a yellow avatar border and read ones a white border.
 */
package com.raltetix.mlive.chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.chat.model.ChatMessageOfficialModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RoomListOfficialAdapter extends RecyclerView.Adapter<RoomListOfficialAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, so edits through removeItem and restoreItem change the caller's list too.
     */
    private List<ChatMessageOfficialModel> roomList;
    private int uid;

    public RoomListOfficialAdapter(Context context, List<ChatMessageOfficialModel> roomList) {
        this.context = context;
        this.roomList = roomList;

    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.room_chat_list_item, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Holders are never recycled, so each bound row keeps its own views and listeners.
        holder.setIsRecyclable(false);
        final ChatMessageOfficialModel list = roomList.get(position);
        SharedPreferences preferences = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        // The default is an empty string, so a missing "u_id" preference makes parseInt throw
        // NumberFormatException and binding fails; a numeric id must be stored.
        uid = Integer.parseInt(preferences.getString("u_id", ""));

        final String fullName = list.getUsersFirstName() + " " + list.getUsersLastName();
        // The font is loaded from assets again on every bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/gosmick_sans_bold.ttf");
        holder.name.setText(fullName);
        holder.name.setTypeface(typeface);
        holder.last_message.setText(list.getBroadcastMessagesText());
        holder.last_message.setTypeface(typeface);

        Glide.with(context)
                .load(list.getUsersAvatar())
                .into(holder.thumbnail);
        // Both branches set a border colour, so a row never keeps the colour of an earlier state.
        if (!list.isBroadcastMessagesIsRead()) {
            holder.thumbnail.setBorderColor(Color.parseColor("#f8bc05"));
        } else {
            holder.thumbnail.setBorderColor(Color.WHITE);
        }

        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RoomChatActivity.class);
                intent.putExtra("type", "official");
                // The item is captured at bind time, so this row keeps referring to the item it
                // shows even after an insert or remove without a rebind.
                intent.putExtra("user_id", String.valueOf(list.getIdUsers()));
                Log.e("TAG", "onClick: "+list.getIdUsers() );
                intent.putExtra("fullname", fullName);
                intent.putExtra("avatar", list.getUsersAvatar());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return roomList.size();
    }

    /**
     * The position must be within 0..size-1 or remove throws. Later rows shift up by one; removing
     * index 2 of 5 leaves 4 rows, and the old index 3 becomes 2.
     */
    public void removeItem(int position) {
        roomList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Accepts 0..size. Restoring at the index just removed puts the item back in its old slot, and
     * notifyItemInserted animates only that row.
     */
    public void restoreItem(ChatMessageOfficialModel item, int position) {
        roomList.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Looks up the row's views once. viewForeground is the layer that gets clicked and swiped, and
     * viewBackground lies under it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, last_message;
        public TextView imgUrl;
        public CircleImageView thumbnail;
        public RelativeLayout viewBackground, viewForeground;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            last_message = view.findViewById(R.id.last_message);
            thumbnail = view.findViewById(R.id.thumbnail);
            viewBackground = view.findViewById(R.id.view_background);
            viewForeground = view.findViewById(R.id.view_foreground);

        }
    }


}
