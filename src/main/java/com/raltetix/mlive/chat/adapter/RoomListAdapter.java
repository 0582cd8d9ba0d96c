/*
 * Shows the user's chat rooms, each row naming the other participant. On every bind it reads the
 * signed-in id from prefs and picks whichever of the room's two users is not that id. It then sets
 * that user's name, avatar and last message, and highlights rows whose last message came from
 * someone else and is unread. A tap on the foreground layer opens RoomChatActivity with the room's
 * details. removeItem and restoreItem edit the shared list and notify the view, so a removal can
 * be undone.
 */
package com.raltetix.mlive.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.chat.RoomChatActivity;
import com.raltetix.mlive.chat.model.ChatRoomObjectModel;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.util.List;

public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.MyViewHolder> {

    private Context context;
    private List<ChatRoomObjectModel> roomList;
    /**
     * Passed to the chat screen as its "type" extra for every room.
     */
    public String strType;
    /**
     * Refreshed from SharedPreferences on each bind rather than once.
     */
    private int uid;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView imgUrl;
        public EmojiconTextView last_message;
        public CircleImageView thumbnail;
        public RelativeLayout viewBackground, viewForeground;
        public FrameLayout frame_layout;
        /**
         * Set in onBindViewHolder. The attach listener below moves it on and off the view tree as
         * the row enters and leaves the window.
         */
        public ViewTreeObserver.OnScrollChangedListener scrollListener;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            last_message = view.findViewById(R.id.last_message);
            thumbnail = view.findViewById(R.id.thumbnail);
            viewBackground = view.findViewById(R.id.view_background);
            viewForeground = view.findViewById(R.id.view_foreground);
            frame_layout = view.findViewById(R.id.layout_bg);
            frame_layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (scrollListener != null) {
                        // Removing before adding keeps one registration even if the same observer
                        // already holds it.
                        v.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                        v.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (scrollListener != null) {
                        v.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                    }
                }
            });
        }
    }

    public RoomListAdapter(Context context, List<ChatRoomObjectModel> roomList, String strType) {

        this.context = context;
        this.roomList = roomList;
        this.strType = strType;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.room_chat_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        // The holder is never put back into the recycle pool, so fonts, border colour and
        // listeners set here never show up on another room's row. The cost is a new holder for
        // each row shown.
        holder.setIsRecyclable(false);

        final ChatRoomObjectModel room = roomList.get(position);

        String fullname = null, avatarUrl = null, user_id = null;

        SharedPreferences prefs = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        // u_id must be stored as a decimal string; if it is missing, parseInt("") throws
        // NumberFormatException.
        uid = Integer.parseInt(prefs.getString("u_id", ""));

        Log.e("TAG", "onBindViewHolder: " + uid);

        // Shows the participant who is not the current user: with uid 7, user_1 7 and user_2 9,
        // the row shows user 9. Any room where user_1 is not 7 shows user_1.
        if (room.getUsersId_1().getIdUsers() == uid) {
            fullname = room.getUsersId_2().getUsersFirstName() + " " + room.getUsersId_2().getUsersLastName();
            user_id = String.valueOf(room.getUsersId_2().getIdUsers());
            avatarUrl = room.getUsersId_2().getUsersAvatar();
            holder.name.setText(fullname);
            holder.last_message.setText(room.getLastMessage());
            // The typeface is loaded from assets again on each bind, in both branches.
            Typeface customTypeFace = Typeface.createFromAsset(context.getAssets(), "font/gosmick_sans.ttf");
            holder.last_message.setTypeface(customTypeFace);
            Glide.with(context).load(avatarUrl).into(holder.thumbnail);

        } else {
            fullname = room.getUsersId_1().getUsersFirstName() + " " + room.getUsersId_1().getUsersLastName();
            user_id = String.valueOf(room.getUsersId_1().getIdUsers());
            avatarUrl = room.getUsersId_1().getUsersAvatar();
            holder.name.setText(fullname);
            holder.last_message.setText(room.getLastMessage());

            Typeface customTypeFace = Typeface.createFromAsset(context.getAssets(), "font/gosmick_sans.ttf");
            holder.last_message.setTypeface(customTypeFace);
            Glide.with(context).load(avatarUrl).into(holder.thumbnail);


        }


        // When the last message or its sender is null, the border keeps its layout default.
        if (room.getLastMessage() != null && room.getLastMessageUserId() != null) {
            // The border is highlighted and the name made bold only for unread messages from the
            // other side. With count 3, sender 9 and uid 7 the row is highlighted; with count 0,
            // or with sender 7, the border is white.
            if (room.getLastMessageCount() > 0 && room.getLastMessageUserId() != uid) {
                holder.thumbnail.setBorderColor(Color.parseColor("#f8bc05"));
                Typeface customTypeFace = Typeface.createFromAsset(context.getAssets(), "font/gosmick_sans_bold.ttf");
                holder.name.setTypeface(customTypeFace);
            } else {
                holder.thumbnail.setBorderColor(Color.WHITE);

            }
        }
        // Copied into final locals so the click listener below can capture them.
        final String finalFullname = fullname;
        final String finalAvatarUrl = avatarUrl;
        final String finalUser_id = user_id;

        // One scroll listener per holder is kept on the shared tree observer while the row is
        // attached; it is replaced on rebind and removed on detach.
        if (holder.scrollListener != null) {
            holder.frame_layout.getViewTreeObserver().removeOnScrollChangedListener(holder.scrollListener);
        }
        holder.scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // getLocalVisibleRect overwrites r with the background's visible area, so the
                // earlier hit rect only serves as a buffer. Only the returned boolean, which is
                // logged, is used.
                Rect r = new Rect();
                holder.frame_layout.getHitRect(r);

                if (holder.viewBackground.getLocalVisibleRect(r)) {
                    Log.i("bg", "visible");
                } else {
                    Log.i("bg", "Invisible");
                }

            }
        };
        holder.frame_layout.getViewTreeObserver().addOnScrollChangedListener(holder.scrollListener);

        // Only the foreground layer takes the click; the background layer is the one whose
        // visibility the scroll listener logs.
        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("item", "onClick");

                Intent it = new Intent(context, RoomChatActivity.class);
                it.putExtra("conversation_name", room.getChatRoomName());
                it.putExtra("fullname", finalFullname);
                it.putExtra("user_id", finalUser_id);
                it.putExtra("avatar", finalAvatarUrl);
                // The unread count is sent as a String, not an int.
                it.putExtra("last_message_count", String.valueOf(room.getLastMessageCount()));
                it.putExtra("type", strType);
                context.startActivity(it);
            }
        });
    }

    @Override
    public int getItemCount() {
        return roomList.size();
    }

    /**
     * position must be in 0..size-1, or List.remove throws.
     */
    public void removeItem(int position) {
        roomList.remove(position);
        // notify the item removed by position
        notifyItemRemoved(position);
    }

    /**
     * Reinserts an entry taken out by removeItem; position may be 0..size.
     */
    public void restoreItem(ChatRoomObjectModel item, int position) {
        roomList.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }
}
