/*
 * ListView adapter for one chat conversation that picks one of three row layouts by each message's
 * UserType. OTHER rows show the avatar, text and time; SELF rows add a read status and a selection
 * checkbox; DATE rows are day dividers. Timestamps count as seconds when a room type is set and
 * are multiplied by 1000 through toMillis; otherwise they count as milliseconds. A message row
 * shows its day header only when its day label differs from the previous message's. SELF rows
 * drive a selection mode that calls into RoomChatActivity, so the context must be that activity
 * for long presses and checkbox taps.
 */
package com.raltetix.mlive.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raltetix.mlive.R;
import com.raltetix.mlive.chat.RoomChatActivity;
import com.raltetix.mlive.chat.model.ChatMessage;
import com.raltetix.mlive.chat.model.Status;
import com.raltetix.mlive.chat.model.UserType;
import com.raltetix.mlive.profile.OtherProfileActivity;
import com.raltetix.mlive.util.GetTime;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ChatListAdapter extends BaseAdapter {
    /**
     * SimpleDateFormat is not thread-safe, and this shared instance is used only from getView.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("HH:mm", Locale.US);
    public ArrayList<ChatMessage> chatMessages;
    private String receiverImgUrl;
    private Context context;
    private boolean isActiveCheckbox;
    /**
     * Only compared with null: any non-null value means message times are in seconds, and null
     * means milliseconds.
     */
    private String chatRoomType;


    public ChatListAdapter(ArrayList<ChatMessage> chatMessages, String receiverImgUrl,
                           boolean isActiveCheckbox, Context context) {
        this.chatMessages = chatMessages;
        this.receiverImgUrl = receiverImgUrl;
        this.isActiveCheckbox = isActiveCheckbox;
        this.context = context;
    }

    public ChatListAdapter(ArrayList<ChatMessage> chatMessages, String receiverImgUrl,
                           boolean isActiveCheckbox, Context context, String type) {
        this.chatMessages = chatMessages;
        this.receiverImgUrl = receiverImgUrl;
        this.isActiveCheckbox = isActiveCheckbox;
        this.context = context;
        this.chatRoomType = type;


    }

    @Override
    public int getCount() {
        return chatMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return chatMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id changes when earlier messages are inserted or
        // removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Every value returned by getItemViewType must be below 3, or ListView cannot file the
        // recycled view.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the type comes from the ordinal, ListView offers getView only a convertView of
        // the same type, so the tag casts below match the layout.
        return chatMessages.get(position).getUserType().ordinal();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;
        ChatMessage chatMessage = chatMessages.get(position);

        if (chatMessage.getUserType() == UserType.OTHER) {

            if (rowView == null) {
                // Inflating with a null parent ignores the root's layout params from the XML.
                rowView = LayoutInflater.from(context).inflate(R.layout.chat_user1_item, null, false);
                viewHolder1 = new ViewHolder1();
                viewHolder1.imgAvatar = (ImageView) rowView.findViewById(R.id.iv_chat_user_avatar);
                viewHolder1.messageTextView = (EmojiconTextView) rowView.findViewById(R.id.textview_message);
                viewHolder1.timeTextView = (TextView) rowView.findViewById(R.id.textview_time);
                viewHolder1.header_layout = (LinearLayout) rowView.findViewById(R.id.header_layout);
                viewHolder1.tvTime = (TextView) rowView.findViewById(R.id.tv_time);


                rowView.setTag(viewHolder1);
            } else {
                viewHolder1 = (ViewHolder1) rowView.getTag();
            }

            // Every OTHER row shows the same receiverImgUrl, not a per-message image.
            Glide.with(context).load(receiverImgUrl).into(viewHolder1.imgAvatar);

            viewHolder1.imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OtherProfileActivity.class);
                    // The message is read again at click time through the captured position, so it
                    // reflects the list as it is then.
                    intent.putExtra("other_user_id", String.valueOf(chatMessages.get(position).getUserId()));
                    context.startActivity(intent);
                }
            });

            viewHolder1.messageTextView.setText(chatMessage.getMessageText());

            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/gosmick_sans.ttf");
            viewHolder1.messageTextView.setTypeface(typeface);

            Date d = new Date(chatMessage.getMessageTime() * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
            Log.e(getClass().getSimpleName(), "getView: chatlist " + chatRoomType);
            // With a room type, seconds are scaled, so a stored 90 becomes 90000 ms. Without one,
            // the raw value is used as milliseconds.
            if (chatRoomType != null) {
                viewHolder1.timeTextView.setText(sdf.format(d));
                viewHolder1.tvTime.setText(GetTime.getSmsTodayYestFromMilli(chatMessage.getMessageTime() * 1000L));
                Log.e(getClass().getSimpleName(), "getView: d " + d+" format"+sdf.format(d));

            } else {
                viewHolder1.tvTime.setText(GetTime.getSmsTodayYestFromMilli(chatMessage.getMessageTime()));
                // DateFormat.format accepts a Number and treats it as milliseconds since the
                // epoch.
                viewHolder1.timeTextView.setText(sdf.format(Long.valueOf(chatMessage.getMessageTime())));

            }
            // The header is hidden when the previous message has the same day label, compared
            // ignoring case; a different label shows it and starts a new day group.
            if (position > 0) {
                if (GetTime.getSmsTodayYestFromMilli(toMillis(chatMessages.get(position).getMessageTime()))
                        .equalsIgnoreCase(GetTime.getSmsTodayYestFromMilli(toMillis(chatMessages.get(position - 1).getMessageTime())))) {
                    viewHolder1.header_layout.setVisibility(View.GONE);
                } else {
                    viewHolder1.header_layout.setVisibility(View.VISIBLE);
                }
            } else {
                // Only position 0 reaches this branch, so the first message never shows a header.
                if (position == 0) {
                    viewHolder1.header_layout.setVisibility(View.GONE);
                } else {
                    viewHolder1.header_layout.setVisibility(View.VISIBLE);
                }
            }

        } else if (chatMessage.getUserType() == UserType.SELF) {


            if (rowView == null) {
                rowView = LayoutInflater.from(context).inflate(R.layout.chat_user2_item, null, false);
                viewHolder2 = new ViewHolder2();
                viewHolder2.messageTextView = (EmojiconTextView) rowView.findViewById(R.id.textview_message);
                viewHolder2.timeTextView = (TextView) rowView.findViewById(R.id.textview_time);
                viewHolder2.messageStatus = (TextView) rowView.findViewById(R.id.user_reply_status);
                viewHolder2.layoutBackground = (LinearLayout) rowView.findViewById(R.id.layout_bg);
                viewHolder2.layoutCheckBox = rowView.findViewById(R.id.layout_checkbox);
                viewHolder2.checkBox = rowView.findViewById(R.id.checkbox);
                viewHolder2.header_layout = rowView.findViewById(R.id.header_layout);
                viewHolder2.tvTime = rowView.findViewById(R.id.tv_time);

                rowView.setTag(viewHolder2);
            } else {
                viewHolder2 = (ViewHolder2) rowView.getTag();
            }
            // The old listener is removed before setChecked, so the tick restored for the
            // row does not trigger a listener.
            viewHolder2.checkBox.setOnClickListener(null);
            // The tick is restored from the model on every bind, because a recycled row may carry
            // another message's state.
            if (chatMessage.isChecked()) {
                viewHolder2.checkBox.setChecked(true);
            } else {
                viewHolder2.checkBox.setChecked(false);
            }
            // A focusable checkbox inside a ListView row takes focus from the row; keeping it
            // unfocusable leaves row clicks working.
            viewHolder2.checkBox.setFocusable(false);
            viewHolder2.messageTextView.setText(chatMessage.getMessageText());

            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/gosmick_sans.ttf");
            viewHolder2.messageTextView.setTypeface(typeface);

            // The time is converted to milliseconds when the room type stores it in seconds.
            viewHolder2.timeTextView.setText(SIMPLE_DATE_FORMAT.format(Long.valueOf(toMillis(chatMessage.getMessageTime()))));

            // The status is derived from isRead on each bind and overwrites whatever status the
            // message held.
            if (chatMessage.isRead()) {
                chatMessage.setMessageStatus(Status.READ);
            } else {
                chatMessage.setMessageStatus(Status.DELIVERED);
            }
            // Both the DELIVERED case and any other status show "Delivered"; only READ shows
            // "Read".
            if (chatMessage.getMessageStatus() == Status.READ) {
                viewHolder2.messageStatus.setText("Read");
            } else if (chatMessage.getMessageStatus() == Status.DELIVERED) {
                viewHolder2.messageStatus.setText("Delivered");
            } else {
                viewHolder2.messageStatus.setText("Delivered");
            }
            final ViewHolder2 finalViewHolder = viewHolder2;
            viewHolder2.layoutBackground.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // The context is cast to RoomChatActivity, so another context throws
                    // ClassCastException on a long press. The press turns on checkboxes, scrolls
                    // to the row and records it as current.
                    Log.i("long clicked", "pos: " + position);
                    ((RoomChatActivity) context).setVisibleCheckBox();
                    ((RoomChatActivity) context).chatListView.setSelection(position);
                    ((RoomChatActivity) context).currentPos = position;
                    return true;
                }
            });
            final ViewHolder2 finalViewHolder1 = viewHolder2;
            viewHolder2.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles selection. Checking adds the position once; unchecking removes it by
                    // value through Integer.valueOf, so for [5] the value 5 is removed rather than
                    // index 5.
                    if (!chatMessage.isChecked()) {
                        Log.i("Checked ", "True");
                        chatMessage.setChecked(true);
                        finalViewHolder1.checkBox.setChecked(true);
                        ((RoomChatActivity) context).currentPos = position;
                        if (!RoomChatActivity.list.contains(position))
                            RoomChatActivity.list.add(position);

                    } else {
                        Log.i("Checked ", "False");
                        if (RoomChatActivity.list.contains(position))
                            RoomChatActivity.list.remove(Integer.valueOf(position));
                        chatMessage.setChecked(false);
                        finalViewHolder1.checkBox.setChecked(false);
                        ((RoomChatActivity) context).currentPos = position;
                    }

                    // Redraws every row so that each visible checkbox matches its message's
                    // checked flag after the toggle.
                    ChatListAdapter.this.notifyDataSetChanged();
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    Log.w("selected =>", gson.toJson(RoomChatActivity.list));

                }
            });

            // The flag is fixed at construction, so either every SELF row shows its checkbox or
            // none does.
            if (isActiveCheckbox) {
                finalViewHolder.layoutCheckBox.setVisibility(View.VISIBLE);
            } else {
                finalViewHolder.layoutCheckBox.setVisibility(View.GONE);
            }
            // Header label for this message's day, with the same seconds-to-milliseconds rule as
            // the time.
            viewHolder2.tvTime.setText(GetTime.getSmsTodayYestFromMilli(toMillis(chatMessage.getMessageTime())));
            if (position > 0) {
                if (GetTime.getSmsTodayYestFromMilli(toMillis(chatMessages.get(position).getMessageTime()))
                        .equalsIgnoreCase(GetTime.getSmsTodayYestFromMilli(toMillis(chatMessages.get(position - 1).getMessageTime())))) {
                    viewHolder2.header_layout.setVisibility(View.GONE);
                } else {
                    viewHolder2.header_layout.setVisibility(View.VISIBLE);
                }
            } else {
                if (position == 0) {
                    viewHolder2.header_layout.setVisibility(View.GONE);
                } else {
                    viewHolder2.header_layout.setVisibility(View.VISIBLE);
                }
            }
        } else if (chatMessage.getUserType() == UserType.DATE) {
            if (rowView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                rowView = inflater.inflate(R.layout.chat_item_date_container, null, false);
                viewHolder3 = new ViewHolder3();
                viewHolder3.tvDate = rowView.findViewById(R.id.tv_time);
                viewHolder3.header_layout = rowView.findViewById(R.id.layout_bg);
                rowView.setTag(viewHolder3);
            } else {
                viewHolder3 = (ViewHolder3) rowView.getTag();
            }
            // DATE items skip toMillis, so their times are always read as milliseconds whatever
            // the room type.
            viewHolder3.tvDate.setText(GetTime.getSmsTodayYestFromMilli(chatMessage.getMessageTime()));
            if (position > 0) {
                if (GetTime.getSmsTodayYestFromMilli(chatMessages.get(position).getMessageTime())
                        .equalsIgnoreCase(GetTime.getSmsTodayYestFromMilli(chatMessages.get(position - 1).getMessageTime()))) {
                    viewHolder3.header_layout.setVisibility(View.GONE);
                } else {
                    viewHolder3.header_layout.setVisibility(View.VISIBLE);
                }
            } else {
                // Unlike message rows, a DATE row at position 0 always shows its divider.
                viewHolder3.header_layout.setVisibility(View.VISIBLE);
            }
        }


        return rowView;
    }

    /**
     * Scales seconds to milliseconds only when a room type is set; for example, 60 becomes 60000.
     * With a null room type the value passes through unchanged.
     */
    private long toMillis(long time) {
        return chatRoomType != null ? time * 1000L : time;
    }

    /**
     * Each holder caches the views found once at inflation and is stored as the row's tag for
     * reuse.
     */
    private class ViewHolder1 {
        public ImageView imgAvatar;
        public EmojiconTextView messageTextView;
        public TextView timeTextView;
        public LinearLayout header_layout;
        public TextView tvTime;

    }

    private class ViewHolder2 {
        public EmojiconTextView messageTextView;
        public TextView timeTextView;
        public TextView messageStatus;
        public TextView tvTime;
        public LinearLayout layoutCheckBox, layoutBackground;
        public LinearLayout header_layout;
        public CheckBox checkBox;
    }

    private class ViewHolder3 {
        public TextView tvDate;
        public LinearLayout header_layout;
        public TextView tvTime;
    }
}
