/*
 * Runs a one-to-one chat screen on top of the Firebase Realtime Database and a REST backend
 * reached through Retrofit. On create it reads the signed-in user's id and token from the "User"
 * preferences. For friend or stranger rooms it then asks the backend for a chat room name; once
 * that arrives, it registers listeners on messages/<room>, on the chats/<room> summary and on a
 * typing-status node. Child events become ChatMessage objects that are appended to, updated in or
 * removed from chatMessages and shown through ChatListAdapter. Sending pushes a message node and
 * rewrites the room summary. Any other room type loads read-only broadcast messages from the
 * backend instead, and strChatRoomId, set asynchronously, gates every Firebase write and listener.
 */
package com.raltetix.mlive.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.raltetix.mlive.R;
import com.raltetix.mlive.chat.adapter.ChatListAdapter;
import com.raltetix.mlive.chat.helper.ChatFirebaseHelper;
import com.raltetix.mlive.chat.model.ChatMessage;
import com.raltetix.mlive.chat.model.ChatMessageOfficialArrayModel;
import com.raltetix.mlive.chat.model.ChatMessageOfficialModel;
import com.raltetix.mlive.chat.model.Status;
import com.raltetix.mlive.chat.model.UserType;
import com.raltetix.mlive.profile.ReportList;
import com.raltetix.mlive.profile.ReportSendSuccessModel;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.stream.adapter.ReportAdapterOnLive;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.GetTime;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.myatminsoe.mdetect.Rabbit;

import net.frakbot.jumpingbeans.JumpingBeans;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is itself the ChildEventListener for the room's message node, so the same instance
 * is registered in getFirebaseRef and removed in onPause and onDestroy. Its MessagesCallbacks
 * methods (onMessageAdded, onMessageUpdated) are fed by its own child callbacks, which turn raw
 * snapshots into ChatMessage objects.
 */
public class RoomChatActivity extends AppCompatActivity implements
        ChatFirebaseHelper.MessagesCallbacks, ChildEventListener {

    /**
     * Backing list for every ChatListAdapter built here. onMessageAdded appends to it,
     * onMessageDelete removes from it and getListChatOfficial refills it. Rebuilding the adapter
     * keeps the same list, so no messages are lost when selection mode toggles.
     */
    private ArrayList<ChatMessage> chatMessages;
    private ArrayList<ChatMessage> newChatMessages;
    private ChatFirebaseHelper.MessagesListener mListener;
    public ListView chatListView;
    private ChatListAdapter listAdapter;

    EmojIconActions emojIcon;

    /**
     * Room kind from the "type" extra. "friend" and "stranger" open a writable Firebase room, any
     * other non-null value opens the read-only broadcast list, and null sets up neither.
     */
    private String strTypeChatRoom;
    /**
     * strOtherId comes from the "user_id" extra and is parsed with Integer.parseInt or
     * Long.parseLong at many call sites, so it must hold a numeric string. strChatRoomId stays
     * null until a backend room response sets it.
     */
    private String strOtherId, strChatRoomId;
    private String strUserAvatar, authorization;

    /**
     * True while the JumpingBeans dots are built and running. hideTypingIndicator clears it, so
     * the next showTypingIndicator rebuilds the animation instead of reusing a stopped one.
     */
    private boolean typingIndicatorVisible;
    private boolean showingEmoji;
    /**
     * True while the list is in message-selection mode for deletion. The back key and the toolbar
     * back icon leave this mode first and only finish the activity on a later press.
     */
    private boolean checkboxVisible;
    private WindowManager.LayoutParams windowLayoutParams;
    /**
     * Static, so it is shared by every instance and keeps its contents after this activity closes,
     * until deleteChatDialog or setInvisibleCheckBox clears it. Only its size is read here: it
     * decides between the delete confirmation and the "no selected chat" notice.
     */
    public static List<Integer> list = new ArrayList<Integer>();
    /**
     * Set to the message count after each added message. setInvisibleCheckBox scrolls back to it
     * after swapping in a new adapter.
     */
    public int currentPos;
    /**
     * Last scroll state reported to the list's scroll listener. It starts at 0, which equals
     * SCROLL_STATE_IDLE, so the sticky-header update does nothing until the user actually scrolls.
     */
    public  int mScrollState;

    /**
     * Static id of the signed-in user, parsed from preferences in setLocalData. Incoming messages
     * are classed SELF or OTHER by comparing their user_id with it by intValue, and it is the key
     * under which this user's typing flag is written.
     */
    public static Long intSenderId;

    private SharedPreferences preferences;

    private EmojiconEditText chatEditText1;
    private ImageView enterChatView1;
    private Bundle dataIntent;

    /**
     * Room name from the "conversation_name" extra. Deleting selected messages and rewriting the
     * summary after a delete use this value, while sending and listening use strChatRoomId from
     * the backend.
     */
    public String roomId;

    private int keyboardHeight;
    /**
     * Updated by the emoji library's keyboard callbacks and read by the toolbar back icon. It is
     * separate from isKeyboardShown, which the global layout listener measures.
     */
    private boolean keyboardVisible;

    View rootView;
    View view;
    private ImageView emojiButton;

    JumpingBeans typingIndicator;
    TextView tvTypingIndicator;

    /**
     * Target id of the most recently added message, overwritten on every onMessageAdded.
     */
    private long targetId;
    private String strDateOfficial, strTimeOfficial, strMessageOfficial;

    /**
     * Chooses what the toolbar's right icon does: true runs the delete flow, and false opens the
     * block-or-report dialog.
     */
    boolean isDelete;
    boolean isOtherTyping = false;

    /**
     * Shown as the toolbar title and prefixed to the typing text in the list footer.
     */
    public String receiverName;
    public String receiverImgUrl;

    /**
     * Holds Firebase's ServerValue.TIMESTAMP placeholder once sendMessage has run. The message
     * write and the summary write read this field rather than the message, and the server replaces
     * the placeholder with its own time when storing. It is null before the first send in this
     * activity.
     */
    Map<String, String> mapServerTimestamp;

    /** The listener on the room summary, registered once the room id arrives and removed on pause. */
    ChildEventListener lastMessageListener;

    /** The listener on the room's typing node, removed in onDestroy. */
    ValueEventListener typingStatusListener;

    /** True after onPause removed the room listeners, so onResume adds them again. */
    boolean roomListenersRemoved;

    /**
     * Banner shown in place of the input row when replying is not allowed, for official rooms and
     * for strangers after two unanswered own messages.
     */
    @BindView(R.id.layout_alert_reply_msg)
    LinearLayout LayoutAlertTextSendMsg;

    @BindView(R.id.tv_alert)
    TextView tvAlert;

    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackButton;

    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;

    @BindView(R.id.tv_time)
    TextView tvHeaderTime;

    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextButton;

    /**
     * Input row with the edit box and send icon. Its visibility is toggled together with
     * LayoutAlertTextSendMsg so that exactly one of the two shows.
     */
    @BindView(R.id.bottomlayout)
    LinearLayout lnSendMessageTextContainer;

    /**
     * Static and starting as true, then set on every layout pass by the listener from
     * initGlobalLayoutListener. hideKeyboardIfOpened only asks the input method to hide when this
     * is true.
     */
    private static boolean isKeyboardShown = true;

    /**
     * Starts from the "last_message_count" extra, rises by one per message sent here and falls by
     * one when an unread message is removed, never going below 0. It is reset to 0 when one of the
     * other user's messages changes, and is written to the summary as last_message_count.
     */
    int unread_count = 0;
    @BindView(R.id.layout_sticky_header)
    LinearLayout layoutStickyHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must run before any @BindView field is touched; the
        // bound toolbar views are null until bind returns.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.room_chat_activity);
        ButterKnife.bind(this);

        // Extras are optional here. Without them roomId, receiverName and receiverImgUrl stay
        // null, so the title is empty and the adapter gets no avatar URL.
        if (getIntent() != null && getIntent().getExtras() != null) {
            roomId = getIntent().getStringExtra("conversation_name");
            receiverName = getIntent().getStringExtra("fullname");
            receiverImgUrl = getIntent().getStringExtra("avatar");
        }
        rootView = findViewById(R.id.chat_layout);
        chatEditText1 = (EmojiconEditText) findViewById(R.id.chat_edit_text1);

        emojiButton = (ImageView) findViewById(R.id.emojiButton);
        // The same asset typeface is later applied to the typing-indicator text so both match.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/gosmick_sans.ttf");
        chatEditText1.setTypeface(typeface);

        chatEditText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                Log.i("onFocus", String.valueOf(b));
            }
        });
        // EmojIconActions attaches an emoji popup to the edit box, and the button's icon switches
        // between the keyboard and emoji drawables as the popup opens and closes.
        emojIcon = new EmojIconActions(this, rootView, chatEditText1, emojiButton);
        emojIcon.setIconsIds(R.drawable.ic_keyboard, R.drawable.ic_emoji);
        emojIcon.ShowEmojIcon();
        // The keyboard listener only keeps keyboardVisible current for the toolbar back icon; the
        // early return on checkboxVisible ends the callback either way.
        emojIcon.setKeyboardListener(new EmojIconActions.KeyboardListener() {
            @Override
            public void onKeyboardOpen() {
                Log.e("Keyboard", "open");
                keyboardVisible = true;
            }

            @Override
            public void onKeyboardClose() {
                Log.e("Keyboard", "close");
                keyboardVisible = false;

                if (checkboxVisible)
                    return;
            }
        });

        // With selection mode on or the keyboard open, one tap leaves selection mode and hides the
        // keyboard; only when neither holds does the tap close the screen.
        toolbarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkboxVisible || keyboardVisible) {

                    setInvisibleCheckBox();
                    hideKeyboardIfOpened();
                } else {
                    finish();
                }

            }
        });
        toolbarMiddleText.setText(receiverName);
        toolbarMiddleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardIfOpened();
            }
        });

        // This listener is later replaced by an identical one in setVisibleCheckBox, so both paths
        // choose the dialog in the same way.
        toolbarNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDelete) {
                    if (list.size() > 0) {
                        deleteChatDialog();
                    } else {
                        selectChattoDeleteDialog();
                    }
                } else {
                    showDialogOnBlockOrReport();
                }
            }
        });

        // Must exist before the adapter below is built, because the adapter is handed this list.
        chatMessages = new ArrayList<>();

        chatListView = (ListView) findViewById(R.id.chat_list_view);
        chatEditText1 = (EmojiconEditText) findViewById(R.id.chat_edit_text1);
        enterChatView1 = (ImageView) findViewById(R.id.enter_chat1);

        // The third argument is false here and true only in setVisibleCheckBox, which is how the
        // row layout switches between the normal and selection modes.
        listAdapter = new ChatListAdapter(chatMessages, receiverImgUrl, false, this);

        // The footer row holds the typing indicator and is added before setAdapter, which ListView
        // needs on older platform versions.
        View footerView = ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.chatlist_footer_view, null, false);

        chatListView.addFooterView(footerView);
        tvTypingIndicator = (TextView) footerView.findViewById(R.id.tv_typing_indicator);
        // JumpingBeans animates dots appended to the footer text, and the flag is set to match the
        // animation it has just built.
        typingIndicator = JumpingBeans.with(tvTypingIndicator).appendJumpingDots().build();
        typingIndicatorVisible = true;

        tvTypingIndicator.setText(receiverName + " is Typing...");
        tvTypingIndicator.setTypeface(typeface);

        chatListView.setAdapter(listAdapter);
        // The Enter key and the send icon share the same flow: refresh the room id, send the text,
        // send typing=false and clear the box.
        chatEditText1.setOnKeyListener(keyListener);
        enterChatView1.setOnClickListener(clickListener);

        // setLocalData must run first: setIntentData starts backend calls that send authorization
        // and later code compares against intSenderId, both loaded here.
        setLocalData();

        setIntentData();

        initScrollListener();
        initGlobalLayoutListener();



        // Typing detection uses a 2-second quiet period. onTextChanged runs before
        // afterTextChanged, so each keystroke cancels the pending check and announces typing, then
        // afterTextChanged stores the time and re-posts the check. For example, a key at 10000 ms
        // posts a check for 12000 ms, where 12000 > 10000 + 2000 − 500 sends typing=false.
        chatEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the box becomes empty the stored time is not refreshed, so the check posted
                // here compares against the last non-empty edit and normally sends typing=false.
                if (s.length() > 0) {
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(inputFinishChecker, delay);
                } else {
                    handler.postDelayed(inputFinishChecker, delay);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.removeCallbacks(inputFinishChecker);

                // Typing=true is sent on every non-empty change, so each keystroke writes the flag
                // again.
                if (!chatEditText1.getText().toString().equals("")) {
                    sendTypingStatus(true);
                }
            }
        });


    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down Enter event is handled, and returning true consumes it so no
            // newline reaches the box. Key-up and every other key fall through with false.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_ENTER) {
                EditText editText = (EditText) v;
                if (v == chatEditText1) {
                    // addNewChatRoomAdd only enqueues a request, so the sendMessage call below
                    // uses whatever strChatRoomId an earlier response already stored.
                    addNewChatRoomAdd(Integer.parseInt(strOtherId));
                    sendMessage(editText.getText().toString(), UserType.SELF);
                    sendTypingStatus(false);
                }
                // Runs after sendMessage has read the text, and clears the box even when nothing
                // was sent.
                chatEditText1.setText("");

                return true;
            }
            return false;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same sequence as the Enter key; the box is cleared for a click on any view using
            // this listener.
            if (v == enterChatView1) {
                addNewChatRoomAdd(Integer.parseInt(strOtherId));
                sendMessage(chatEditText1.getText().toString(), UserType.SELF);
                sendTypingStatus(false);
            }

            chatEditText1.setText("");
        }
    };

    public void sendTypingStatus(boolean typing) {

        // Nothing is written until the backend has returned a room id. The flag is stored under
        // this user's own id, which the other side reads as map.get(strOtherId) in its typing
        // listener.
        if (strChatRoomId != null) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setUserId(intSenderId);
            ChatFirebaseHelper.sendTypingStatus(strChatRoomId, String.valueOf(intSenderId), typing);
        }
    }

    /**
     * Quiet period after the last edit; the checker allows 500 ms of slack so a run slightly early
     * still counts.
     */
    long delay = 2000; // 2 seconds after user stops typing
    long last_text_edit = 0;
    /**
     * Created when the activity is constructed on the main thread, so the posted checker runs on
     * the UI thread.
     */
    Handler handler = new Handler();


    Runnable inputFinishChecker = new Runnable() {
        public void run() {
            // Sends typing=false only if the last edit is at least delay − 500 ms old; a check
            // that runs earlier does nothing.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                Log.i("userTyping", " FALSE");

                sendTypingStatus(false);
            }
        }
    };

    public void initScrollListener() {

        // While the user scrolls, copies the time label of the first visible row into the toolbar
        // time view, acting as a sticky date header.
        chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                                             @Override
                                             public void onScrollStateChanged(AbsListView absListView, int i) {
                                                 mScrollState = i;
                                             }

                                             @Override
                                             public void onScroll(AbsListView view,
                                                                  int firstVisibleItem, int visibleItemCount, int
                                                                          totalItemCount) {
                                                 // Callbacks with no scroll gesture in progress, such
                                                 // as those from layout or setSelection, are ignored.
                                                 if (mScrollState == SCROLL_STATE_IDLE)
                                                     return;

                                                 View firstChild;
                                                 // No child exists while the list is empty.
                                                 if ((firstChild = view.getChildAt(0)) == null)
                                                     return;

                                                 // Each message row must contain header_layout and
                                                 // tv_time views for the header update.
                                                 LinearLayout mHeader = (LinearLayout) firstChild.findViewById(R.id.header_layout);

                                                 TextView tvTime = (TextView) firstChild.findViewById(R.id.tv_time);

                                                 int top = firstChild.getTop();

                                                 int headerHeight = firstChild.getHeight();
                                                 int mHeaderHeight = mHeader.getHeight();


                                                 // A negative top means the first row is partly
                                                 // scrolled off. Only when its top edge is at or
                                                 // below the list's top is its time copied into
                                                 // tvHeaderTime.
                                                 if (top < 0)
                                                     top += headerHeight;
                                                 else {
                                                     Log.i("scroll", "reached to top yet");
                                                     tvHeaderTime.setText(tvTime.getText().toString());
                                                 }
                                             }
                                         }
        );
    }

    private void hideKeyboardIfOpened() {

        // The cursor is hidden before the keyboard, and the layout listener shows it again when it
        // next sees a tall keyboard.
        if (chatEditText1 != null) {
            chatEditText1.setCursorVisible(false);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // isKeyboardShown comes from the layout measurement, so a stale value can skip the hide
        // call until the next layout pass.
        if (isKeyboardShown) {
            imm.hideSoftInputFromWindow(chatEditText1.getWindowToken(), 0);
        }
    }

    // Treats the soft keyboard as open when it hides more than 200px of the content view
    private void initGlobalLayoutListener() {
        final View contentView = findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);

                // keypadHeight is the root view's height minus the visible frame's height. For
                // example, a 1920 px root with a visible frame from 0 to 1100 gives 820, which
                // counts as open. A frame from 63 to 1920 gives 63, which counts as closed.
                int screenHeight = contentView.getRootView().getHeight();
                int keypadHeight = screenHeight - (r.bottom - r.top);

                // The threshold is a raw pixel count, not density-scaled, so it covers status and
                // navigation bars on common screens but not a keyboard.
                if (keypadHeight > 200) {
                    isKeyboardShown = true;
                    if (chatEditText1 != null) {
                        chatEditText1.setCursorVisible(true);
                    }
                } else {
                    isKeyboardShown = false;
                    if (chatEditText1 != null) {
                        chatEditText1.setCursorVisible(false);
                    }
                }
            }
        });

    }

    public void onEnter(int index) {
        Log.i("onEnter", String.valueOf(index));

    }

    private void onExit(int index) {

        Log.i("onExit", String.valueOf(index));
    }

    private void setIntentData() {
        // Reads the same extras bundle onCreate looked at, this time for user_id, avatar, type and
        // last_message_count.
        dataIntent = getIntent().getExtras();

        if (dataIntent != null) {

            strOtherId = dataIntent.getString("user_id");
            strUserAvatar = dataIntent.getString("avatar");
            strTypeChatRoom = dataIntent.getString("type");

            // last_message_count arrives as a string and must be numeric if present; when absent,
            // unread_count stays 0.
            if (getIntent().getStringExtra("last_message_count") != null) {
                unread_count = Integer.parseInt(getIntent().getStringExtra("last_message_count"));
            }
            Log.e("TAG", "setIntentData: " + strTypeChatRoom + ", " + strOtherId);

            // The Firebase listeners for friend and stranger rooms start only after
            // addNewChatRoom's response arrives, not here.
            if (strTypeChatRoom != null) {
                switch (strTypeChatRoom) {

                    case "friend":
                        lnSendMessageTextContainer.setVisibility(View.VISIBLE);
                        addNewChatRoom(Integer.parseInt(strOtherId));

                        break;
                    case "stranger":
                        lnSendMessageTextContainer.setVisibility(View.VISIBLE);
                        addNewChatRoom(Integer.parseInt(strOtherId));

                        break;
                    // Any other type is treated as a read-only broadcast room. Messages come from
                    // the backend, and the report icon and input row are hidden.
                    default:
                        getListChatOfficial();
                        toolbarNextButton.setVisibility(View.GONE);
                        lnSendMessageTextContainer.setVisibility(View.GONE);
                        LayoutAlertTextSendMsg.setVisibility(View.VISIBLE);
                        tvAlert.setText("You cannot reply to this message.");
                        break;
                }
            }
        }
    }

    public void setLocalData() {
        // The "User" preferences must hold a numeric "u_id". If it is missing, Long.parseLong
        // receives null, throws NumberFormatException and onCreate fails.
        preferences = getSharedPreferences("User", Context.MODE_PRIVATE);
        intSenderId = Long.parseLong(preferences.getString("u_id", null));
        authorization = preferences.getString("authorization", null);

        Log.e("TAG", "setLocalData: " + intSenderId);
        Log.e("TAG", "setLocalData: authorization present " + (authorization != null));
        // Only logs the server-timestamp placeholder map.
        Log.e("TAG", "setLocalData: timestamp " + getCreationDate().get("timestamp"));
        Log.e("TAG", "setLocalData: timestamp " + getCreationDate());


    }


    public Map<String, String> getCreationDate() {
        // Returns Firebase's ServerValue.TIMESTAMP placeholder map, which the database replaces
        // with the server's epoch milliseconds when the value is written.
        return ServerValue.TIMESTAMP;
    }

    private void sendMessage(String message, UserType userType) {
        Log.i("message ", message);
        // Whitespace-only text returns before anything is built or written.
        if (message.trim().length() == 0) return;

        // The message is addressed to strOtherId, which must be numeric.
        Long aLong = Long.parseLong(strOtherId);
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setUserId(intSenderId);
        chatMessage.setTargetId(aLong);
        chatMessage.setMessageStatus(Status.SENT);
        chatMessage.setMessageText(message);
        chatMessage.setUserType(userType);
        chatMessage.setChecked(false);
        chatMessage.setRead(false);
        // Stored in the field because the node and summary writes below read mapServerTimestamp
        // rather than the message.
        mapServerTimestamp = ServerValue.TIMESTAMP;
        Log.e(getLocalClassName(), "sendMessage: " + mapServerTimestamp);

        // This test reads the edit box, not the message argument: the send only happens while the
        // box still holds text. Both callers clear the box only after this method returns.
        if (!chatEditText1.getText().toString().isEmpty()) {
            unread_count += 1;

            // Without a room id nothing is written and the typed text is only cleared.
            if (strChatRoomId != null) {
                addNewChatRoomAdd(Integer.parseInt(strOtherId));
                // The overloaded sendMessage writes the message node first; the summary is then
                // overwritten with the same text, sender, count and placeholder time.
                sendMessage(chatMessage, strChatRoomId);
                updateLastMessageSent(chatMessage, strChatRoomId, unread_count);
            }
            chatEditText1.setText("");
        }


        // The new message is not added to chatMessages here; it appears when the messages listener
        // reports the new child to onChildAdded.
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }


    public void setVisibleCheckBox() {

        // Entering selection mode switches the right toolbar icon to delete and routes it to the
        // delete flow through isDelete.
        checkboxVisible = true;
        isDelete = true;
        toolbarNextButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_delete));
        toolbarNextButton.setVisibility(View.VISIBLE);
        toolbarNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDelete) {
                    if (list.size() > 0) {
                        deleteChatDialog();
                    } else {
                        selectChattoDeleteDialog();
                    }
                } else {
                    showDialogOnBlockOrReport();
                }
            }
        });


        // A fresh adapter with the selection flag set rebuilds every row over the same
        // chatMessages list.
        listAdapter = new ChatListAdapter(chatMessages, receiverImgUrl, true, this);
        chatListView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
    }

    private void selectChattoDeleteDialog() {
        // Shown when delete is tapped with nothing selected. It reuses the delete layout with one
        // "Ok" button, and the cancel button is hidden.
        final Dialog endedDialog = new Dialog(RoomChatActivity.this);
        endedDialog.setContentView(R.layout.chat_dialog_delete);

        TextView textView = (TextView) endedDialog.findViewById(R.id.txt_message);
        Button delete = (Button) endedDialog.findViewById(R.id.btn_delete);
        Button cancel = (Button) endedDialog.findViewById(R.id.btn_cancel);

        textView.setText("No selected chat to delete !");
        delete.setText("Ok");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endedDialog.dismiss();
            }
        });
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endedDialog.dismiss();
            }
        });

        // The transparent window background lets the layout's own shape show. Assigning flags
        // replaces every existing window flag with FLAG_DIM_BEHIND alone.
        endedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = endedDialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;
        wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
        wmlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        endedDialog.getWindow().setAttributes(wmlp);
        endedDialog.show();
    }


    public void setInvisibleCheckBox() {
        // Leaves selection mode: restores the report icon, rebuilds the adapter without the
        // selection flag, returns to currentPos and unchecks every message.
        isDelete = false;
        checkboxVisible = false;
        toolbarNextButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_report_white));
        listAdapter = new ChatListAdapter(chatMessages,
                receiverImgUrl, false, this);

        chatListView.setAdapter(listAdapter);
        // A new adapter resets the list's position, so the last known message position is
        // restored.
        chatListView.setSelection(currentPos);
        // The static selection list is cleared so the next selection mode starts empty.
        if (list.size() > 0) {
            list.clear();
        }
        for (int x = 0; x < chatMessages.size(); x++) {
            chatMessages.get(x).setChecked(false);
        }
        listAdapter.notifyDataSetChanged();
        boolean m = checkboxVisible;
    }

    public void deleteChatDialog() {
        final Dialog endedDialog = new Dialog(RoomChatActivity.this);
        endedDialog.setContentView(R.layout.chat_dialog_delete);

        TextView textView = (TextView) endedDialog.findViewById(R.id.txt_message);
        Button delete = (Button) endedDialog.findViewById(R.id.btn_delete);
        Button cancel = (Button) endedDialog.findViewById(R.id.btn_cancel);

        textView.setText("Are you sure want to delete this chat ?");
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Walks the adapter's message list and removes the Firebase node of
                // each checked entry under roomId. Local entries are not removed here;
                // onMessageDelete drops them when onChildRemoved reports a removed child.
                for (int i = 0; i < listAdapter.chatMessages.size(); i++) {

                    if (listAdapter.chatMessages.get(i).isChecked()) {
                        Log.i("key", listAdapter.chatMessages.get(i).getKeyId());

                        String keyId = listAdapter.chatMessages.get(i).getKeyId();
                        ChatFirebaseHelper.fbaseRef.child(roomId).child(keyId).removeValue();
                    }

                }

                // Selection state is cleared and selection mode left right away, without waiting
                // for the removals to be confirmed.
                list.clear();
                listAdapter.notifyDataSetChanged();
                setInvisibleCheckBox();
                endedDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endedDialog.dismiss();
            }
        });

        endedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = endedDialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;
        wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
        wmlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        endedDialog.getWindow().setAttributes(wmlp);
        endedDialog.show();
    }

    public void updateLastMessageOnDelete() {
        // Nothing left to report once every message has been removed
        if (listAdapter.chatMessages.isEmpty()) return;
        // Logs the last message of the adapter's list.
        Log.e(getLocalClassName(), "onClick: user id " + listAdapter.chatMessages.get(listAdapter.chatMessages.size() - 1).getUserId());
        Log.e(getLocalClassName(), "onClick: message text " + listAdapter.chatMessages.get(listAdapter.chatMessages.size() - 1).getMessageText());
        Log.e(getLocalClassName(), "onClick: timestamp " + listAdapter.chatMessages.get(listAdapter.chatMessages.size() - 1).getMessageTime());
        // Rebuilds the room summary from the last remaining message, using its text, sender and
        // stored time. blocked_by comes from a fresh ChatMessage whose blocked status was never
        // set.
        ChatMessage chatMessage = new ChatMessage();

        chatMessage.setMessageText(listAdapter.chatMessages.get(listAdapter.chatMessages.size() - 1).getMessageText());
        chatMessage.setUserId(listAdapter.chatMessages.get(listAdapter.chatMessages.size() - 1).getUserId());
        chatMessage.setMessageTime(listAdapter.chatMessages.get(listAdapter.chatMessages.size() - 1).getMessageTime());

        // Uses roomId and the current unread_count, which onMessageDelete may just have lowered.
        updateLastMessage(chatMessage, roomId, unread_count);
    }


    public void showTypingIndicator() {
        // The animation is rebuilt only after hideTypingIndicator stopped it.
        if (!typingIndicatorVisible) {
            typingIndicator = JumpingBeans.with(tvTypingIndicator).appendJumpingDots().build();
            typingIndicatorVisible = true;
        }

        // Selecting the position equal to the message count scrolls to the row after the messages,
        // which is the footer holding the indicator.
        chatListView.setSelection(listAdapter.chatMessages.size());
        tvTypingIndicator.setVisibility(View.VISIBLE);
    }

    public void hideTypingIndicator() {
        typingIndicatorVisible = false;
        // INVISIBLE keeps the footer's height, so the list does not shift when the indicator
        // hides.
        tvTypingIndicator.setVisibility(View.INVISIBLE);
        typingIndicator.stopJumping();
    }

    @Override
    public void onBackPressed() {
        Log.i("OnBackPressed ", String.valueOf(checkboxVisible));
        // The first back press leaves selection mode; only a later press finishes the activity.
        if (checkboxVisible) {
            setInvisibleCheckBox();

        } else {
            finish();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "onDestroy: " + FirebaseDatabase.getInstance().getReference().child("messages"));
        // Listeners were registered only after a room id arrived, so nothing is removed while
        // strChatRoomId is null.
        if (strChatRoomId != null) {
            if (typingStatusListener != null) {
                ChatFirebaseHelper.fbaseRefTypingStatus.child(strChatRoomId)
                        .removeEventListener(typingStatusListener);
            }
            FirebaseDatabase.getInstance().getReference().child("messages").child(strChatRoomId)
                    .removeEventListener((ChildEventListener) this);
            FirebaseDatabase.getInstance().getReference("chats").child(strChatRoomId)
                    .removeEventListener(lastMessageListener);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("TAG", "onPause: " + FirebaseDatabase.getInstance().getReference().child("messages"));
        // Removes the message and summary listeners when the screen is paused; onResume adds
        // them again.
        if (strChatRoomId != null) {
            FirebaseDatabase.getInstance().getReference().child("messages").child(strChatRoomId)
                    .removeEventListener((ChildEventListener) this);
            FirebaseDatabase.getInstance().getReference("chats").child(strChatRoomId)
                    .removeEventListener(lastMessageListener);
            roomListenersRemoved = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (roomListenersRemoved && strChatRoomId != null) {
            roomListenersRemoved = false;
            // The messages listener replays every existing message, so the list is rebuilt.
            chatMessages.clear();
            listAdapter.notifyDataSetChanged();
            getFirebaseRef();
            lastMessageListener = getFirebaseRefLastMessage();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /*
     *    Chat room creation (Retrofit)
     */

    public void addNewChatRoom(Integer toUser) {
        // Sends the token and the other user's id. On HTTP 200 it reads success.chatrooms_name as
        // the room id, then starts the typing, message and summary listeners, which all need that
        // id. Any other code or a network failure leaves the room without listeners and sending
        // disabled.
        ServiceApi service2 = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JsonObject> call = service2.addNewChatMessage(authorization, toUser);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                int code = response.code();
                Log.e("TAG", "onResponse: code " + code);
                if (response.code() == 200) {
                    // Assumes a 200 body always carries a "success" object with a "chatrooms_name"
                    // string; otherwise this line throws.
                    JsonObject obj = response.body().getAsJsonObject("success");
                    strChatRoomId = String.valueOf(obj.get("chatrooms_name").getAsString());
                    setTypingStatusListener(strChatRoomId);

                    getFirebaseRef();
                    lastMessageListener = getFirebaseRefLastMessage();


                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getMessage());
                Data.dialogErrorHandler(RoomChatActivity.this,
                        getResources().getString(R.string.alert),
                        getResources().getString(R.string.no_internet_connection));
            }
        });
    }

    public void addNewChatRoomAdd(Integer toUser) {
        // Same backend request as addNewChatRoom, but on 200 it only refreshes strChatRoomId and
        // registers no listeners. It is called before every send.
        ServiceApi service2 = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JsonObject> call = service2.addNewChatMessage(authorization, toUser);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                int code = response.code();
                Log.e("TAG", "onResponse: code " + code);
                if (response.code() == 200) {
                    JsonObject obj = response.body().getAsJsonObject("success");
                    strChatRoomId = String.valueOf(obj.get("chatrooms_name").getAsString());


                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    private void setTypingStatusListener(String chatRoomId) {
        // Watches the whole typing node of the room, a map from user id to boolean, and shows or
        // hides the footer indicator from the other user's entry.
        typingStatusListener = ChatFirebaseHelper.fbaseRefTypingStatus.child(chatRoomId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.i("callback", "onChildAdded");
                Log.i("dataSnapsot", String.valueOf(dataSnapshot));
                HashMap<String, Object> map = (HashMap<String, Object>)
                        dataSnapshot.getValue();

                Log.i("msg", String.valueOf(map));
                // An empty node gives a null value and is ignored.
                if (map == null)
                    return;

                // A node without the other user's key, for example one where only this user has
                // typed, leaves the indicator unchanged.
                Object otherTypingObject = map.get(strOtherId);
                if (otherTypingObject != null) {
                    // The stored value must be a boolean, or the cast throws.
                    isOtherTyping = (Boolean) map.get(strOtherId);
                    if (isOtherTyping) {
                        showTypingIndicator();
                    } else {
                        hideTypingIndicator();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.i("callback", "databaseError");
            }
        });


    }

    //ChatMessage Listener
    @Override
    public void onMessageAdded(ChatMessage chatMessage) {
        // Appends the message, scrolls to the footer, records currentPos and shows the newest
        // message's time, formatted by GetTime, in the header.
        targetId = chatMessage.getTargetId();

        chatMessages.add(chatMessage);

        listAdapter.notifyDataSetChanged();

        chatListView.setSelection(chatMessages.size());
        currentPos = chatMessages.size();

        tvHeaderTime.setText(GetTime.getSmsTodayYestFromMilli(chatMessages.get(chatMessages.size() - 1).getMessageTime()));
        // Stranger rooms allow at most two unanswered messages. When exactly two messages exist
        // and both are this user's, the input row is swapped for the alert and the keyboard is
        // hidden. A third message, such as a reply, falls to the else branch and shows the input
        // again.
        if (strTypeChatRoom.equals("stranger")) {

            if (chatMessages.size() > 1 && chatMessages.size() < 3) {

                Log.e("TAG", "onMessageAdded: " + chatMessages.get(1).getUserId().intValue());
                if (chatMessages.get(0).getUserId().intValue() == intSenderId.intValue()
                        && chatMessages.get(1).getUserId().intValue() == intSenderId.intValue()) {

                    lnSendMessageTextContainer.setVisibility(View.GONE);
                    LayoutAlertTextSendMsg.setVisibility(View.VISIBLE);

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(chatEditText1.getWindowToken(), 0);
                } else {
                    lnSendMessageTextContainer.setVisibility(View.VISIBLE);
                    LayoutAlertTextSendMsg.setVisibility(View.GONE);
                }
            } else {
                lnSendMessageTextContainer.setVisibility(View.VISIBLE);
                LayoutAlertTextSendMsg.setVisibility(View.GONE);

            }

        }

    }

    @Override
    public void onMessageUpdated(ChatMessage chatMessage) {
        Log.e("TAG", "onMessageUpdated: " + chatMessage);
        // The changed message is not looked up by key. Every entry still marked unread takes the
        // changed message's is_read value, so one read receipt marks all unread rows.
        for (int x = 0; x < chatMessages.size(); x++) {
            if (!chatMessages.get(x).isRead()) {
                chatMessages.get(x).setRead(chatMessage.isRead());

                listAdapter.notifyDataSetChanged();
            }
        }

    }

    public void onMessageDelete(ChatMessage chatMessage) {
        Log.i("onMessageDelete", String.valueOf(chatMessage.getChatKeyId()));
        // Matches the removed message's chatKeyId, set from the snapshot key in onChildRemoved,
        // against each entry's keyId. Push keys are unique, so at most one entry matches.
        for (int x = 0; x < chatMessages.size(); x++) {
            Log.i("deleteKey", String.valueOf(chatMessage.getChatKeyId()));
            Log.i("adapterKey", String.valueOf(chatMessages.get(x).getKeyId()));
            if (chatMessages.get(x).getKeyId().equals(chatMessage.getChatKeyId())) {

                // The read flag is checked in the adapter's list at the same index;
                // only an unread removal lowers unread_count, and never below 0.
                if (listAdapter.chatMessages.get(x).isRead()) {
                    Log.e(getLocalClassName(), "onClick: isRead i " + listAdapter.chatMessages.get(x).isRead());
                } else {
                    if (unread_count > 0)
                        unread_count -= 1;
                }

                chatMessages.remove(x);
            }
        }
        // After the list changes, the summary is rebuilt from whatever message is now last.
        listAdapter.notifyDataSetChanged();
        updateLastMessageOnDelete();
    }

    public void getListChatOfficial() {
        // This adapter takes the room type as an extra argument and is only attached after the
        // response fills chatMessages.
        listAdapter = new ChatListAdapter(chatMessages,
                receiverImgUrl, false, this, strTypeChatRoom);
        ServiceApi service2 = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // Requests page 1 with 10 items of broadcast messages for strOtherId.
        Call<ChatMessageOfficialArrayModel> call = service2.
                getListChatRoomOfficialAPI(authorization, Integer.parseInt(strOtherId), 1, 10);
        call.enqueue(new Callback<ChatMessageOfficialArrayModel>() {
            @Override
            public void onResponse(Call<ChatMessageOfficialArrayModel> call, Response<ChatMessageOfficialArrayModel> response) {

                int code = response.code();
                Log.e("TAG", "onResponse: code " + code);
                if (response.code() == 200) {

                    Log.e("TAG", "onResponse: " + response.message());
                    ChatMessage chMessage;

                    // Clearing first means a repeat call replaces the list rather than adding to
                    // it.
                    chatMessages.clear();

                    List<ChatMessageOfficialModel> listChatMessageOfficial =
                            response.body().getArrChatOfficialModel();

                    for (int i = 0; i < listChatMessageOfficial.size(); i++) {
                        chMessage = new ChatMessage();

                        // Every broadcast is shown as coming from the other user, with strOtherId
                        // as sender.
                        chMessage.setUserType(UserType.OTHER);
                        chMessage.setMessageText(listChatMessageOfficial.get(i).getBroadcastMessagesText());
                        chMessage.setUserId(Long.parseLong(strOtherId));

                        String str = listChatMessageOfficial.get(i).getBroadcastMessagesDate()
                                + " " + listChatMessageOfficial.get(i).getBroadcastMessagesTime();
                        Log.e("TAG", "setIntentData: " + str);

                        // Joins the date and time fields with a space and parses them with this
                        // pattern. A string that does not match leaves the message time unset, and
                        // the message is still added.
                        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = null;
                        try {
                            date = formatter.parse(str);
                            Log.e("TAG", "setIntentData: " + date);
                            long milliseconds = date.getTime() / 1000L;
                            Log.e("TAG", "setIntentData: " + milliseconds);
                            chMessage.setMessageTime(milliseconds);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        chatMessages.add(chMessage);

                    }
                    chatListView.setAdapter(listAdapter);
                    listAdapter.notifyDataSetChanged();

                    // Called only after a 200 response has been shown; its own result only
                    // refreshes the adapter.
                    sendOfficialChatStatus();

                }
            }

            @Override
            public void onFailure(Call<ChatMessageOfficialArrayModel> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    public void sendOfficialChatStatus() {
        ServiceApi service2 = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<JsonObject> call = service2.sendOfficialChatStatus(authorization);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                int code = response.code();
                Log.e("TAG", "onResponse: sendofficial status " + code);
                if (response.code() == 200) {
                    Log.e("TAG", "onResponse: " + String.valueOf(response.body()));

                    listAdapter.notifyDataSetChanged();


                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Bottom-anchored dialog with three choices: block leads to a confirmation, report loads the
     * report reasons, cancel just closes.
     */
    private void showDialogOnBlockOrReport() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.report_layout_dialog_block_or_report_user);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        final Button btnBlock = (Button) dialog.findViewById(R.id.btnBlockUser);
        final Button btnReport = (Button) dialog.findViewById(R.id.btnReportUser);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);


        btnBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                showBlockConfirmationDialog();

            }
        });
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getReportDataDialogBottom();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        wmlp.gravity = Gravity.BOTTOM;
        wmlp.dimAmount = 0.4f;
        wmlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        dialog.getWindow().setAttributes(wmlp);
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    public void showBlockConfirmationDialog() {
        // Confirmation step before the block request. Only the block button sends it, using the
        // numeric strOtherId.
        final Dialog vMainDialog = new Dialog(this);
        vMainDialog.setContentView(R.layout.dialog_block_user);
        vMainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp = vMainDialog.getWindow().getAttributes();

        Button btnCancel = (Button) vMainDialog.findViewById(R.id.btnCancel);
        Button btnBlock = (Button) vMainDialog.findViewById(R.id.btnBlockUser);
        TextView txtTitle = (TextView) vMainDialog.findViewById(R.id.txt_title);
        TextView txtMsg = (TextView) vMainDialog.findViewById(R.id.txt_message);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vMainDialog.dismiss();

            }
        });
        btnBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vMainDialog.dismiss();
                sendBlockUserRequest(Integer.parseInt(strOtherId));

            }
        });


        wmlp.gravity = Gravity.CENTER;
        wmlp.dimAmount = 0.4f;
        wmlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        vMainDialog.getWindow().setAttributes(wmlp);
        if (vMainDialog.isShowing()) {
            vMainDialog.dismiss();
        } else {
            vMainDialog.show();
        }
    }

    private void sendBlockUserRequest(int other_id) {
        // The token is read again from the "User" preferences instead of the authorization field.
        SharedPreferences prefs_request = getApplicationContext().getSharedPreferences("User", MODE_PRIVATE);
        String token = prefs_request.getString("authorization", null);

        ServiceApi service2 = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);

        Call<ReportSendSuccessModel> call = service2.sendBlockUserRequest(token, other_id);
        call.enqueue(new retrofit2.Callback<ReportSendSuccessModel>() {

            @Override
            public void onResponse(Call<ReportSendSuccessModel> call, Response<ReportSendSuccessModel> response) {
                final String TAG = "TAG";
                Log.e(TAG, "onResponse: " + response.code());
                if (!response.isSuccessful()) {
                    Data.dialogAlert(RoomChatActivity.this, getResources().getString(R.string.alert), "Error Occurred!");
                    return;
                }

                // With messages on screen, the last one is marked as blocked by this user and the
                // summary is rewritten with count 0. With none, a summary is written with the
                // fixed text "Blocked Before Chat" and blocked_by set to this user.
                if (chatMessages.size() > 0) {
                    ChatMessage getLastMsg = chatMessages.get(chatMessages.size() - 1);
                    getLastMsg.setLastMessageBlockedStatus(intSenderId);

                    // Both branches write and show the success alert only when a room id exists,
                    // and that alert finishes the activity when dismissed.
                    if (strChatRoomId != null) {
                        updateLastMessage(getLastMsg, strChatRoomId, 0);
                        dialogAlert(RoomChatActivity.this, getResources().getString(R.string.alert), "Block User Success!");
                    }
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("last_message_text", "Blocked Before Chat");
                    map.put("last_message_user_id", intSenderId);

                    map.put("last_message_count", 0);
                    map.put("last_message_timestamp", ServerValue.TIMESTAMP);
                    map.put("blocked_by", intSenderId);
                    if (strChatRoomId != null) {
                        FirebaseDatabase.getInstance().getReference("chats").
                                child(strChatRoomId).setValue(map);
                        dialogAlert(RoomChatActivity.this, getResources().getString(R.string.alert), "Block User Success!");
                    }
                }


            }

            @Override
            public void onFailure(Call<ReportSendSuccessModel> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getMessage());
                // Network failures use Data.dialogAlert rather than this class's own dialogAlert.
                Data.dialogAlert(RoomChatActivity.this, getResources().getString(R.string.alert), "Error Occurred!");
            }

        });
    }

    public static void dialogAlert(final Activity activity, String title, String message) {
        // Static alert used for block results. Title and message pass through Rabbit.zg2uni before
        // display, and OK both dismisses and finishes the given activity, so every alert shown
        // through it closes the chat screen.
        final Dialog dialog_alert = new Dialog(activity);
        dialog_alert.setContentView(R.layout.alert_dialog);

        TextView txt_title = (TextView) dialog_alert.findViewById(R.id.txt_title);
        TextView txt_message = (TextView) dialog_alert.findViewById(R.id.txt_message);
        Button ok = (Button) dialog_alert.findViewById(R.id.btn_positif);

        txt_title.setText(Rabbit.zg2uni(title));
        txt_message.setText(Rabbit.zg2uni(message));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_alert.dismiss();
                activity.finish();
            }
        });

        dialog_alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = dialog_alert.getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;
        wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
        wmlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        dialog_alert.getWindow().setAttributes(wmlp);
        dialog_alert.show();
    }

    public ChildEventListener getFirebaseRefLastMessage() {
        // Listens to the room's summary node; each child is one summary field such as blocked_by
        // or last_message_text. Requires strChatRoomId to be set, which holds because it is only
        // called from the room response.
        DatabaseReference baseReference = FirebaseDatabase.getInstance().getReference("chats").
                child(strChatRoomId);
        ChildEventListener mChildEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                Log.e("TAG", "onChildAdded: last message " + dataSnapshot);
                // Only the blocked_by field matters. If it holds an id other than this user's, the
                // other user has blocked this one, and the alert shown finishes the activity.
                if (dataSnapshot.getKey().contains("blocked_by") && dataSnapshot.getKey().equals("blocked_by")) {

                    // The stored value must be numeric; its int value is compared with intSenderId
                    // after unboxing.
                    int blocked_status = Integer.parseInt(dataSnapshot.getValue().toString());
                    Log.e("TAG", "onChildAdded: last message contains blocked true" + blocked_status);
                    if (blocked_status != intSenderId) {
                        dialogAlert(RoomChatActivity.this, getResources().getString(R.string.alert), "You have been blocked by this User!");
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Log.e("TAG", "onChildChanged: last message " + dataSnapshot);
                // Same blocked_by check as onChildAdded, for a field that changes after the
                // listener has attached.
                if (dataSnapshot.getKey().contains("blocked_by") && dataSnapshot.getKey().equals("blocked_by")) {

                    int blocked_status = Integer.parseInt(dataSnapshot.getValue().toString());
                    Log.e("TAG", "onChildAdded: last message contains blocked true" + blocked_status);
                    if (blocked_status != intSenderId) {
                        dialogAlert(RoomChatActivity.this, getResources().getString(R.string.alert), "You have been blocked by this User!");
                    }

                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        // Registration happens inside this method, so every call adds a new listener and returns
        // that new instance.
        baseReference.orderByChild("last_message_timestamp")
                .addChildEventListener(mChildEventListener);

        return mChildEventListener;
    }


    public void getReportDataDialogBottom() {
        final Dialog reportDialogBottom = new Dialog(RoomChatActivity.this);
        final List reportData = new ArrayList<>();
        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // Fetches page 1 with 10 report reasons; no authorization is sent.
        Call<ReportList> call = service.getReportReasonData(1, 10);

        call.enqueue(new Callback<ReportList>() {
            @Override
            public void onResponse(Call<ReportList> call, Response<ReportList> response) {
                int code = response.code();

                Log.e("TAG", "onResponse: " + code);
                if (code == 200) {

                    // The dialog is built only when the success message text matches exactly; any
                    // other 200 message shows nothing.
                    if (response.body().getMessage().equals("Report reason list.")) {

                        reportData.clear();
                        reportData.addAll(response.body().getSuccess());

                        // The adapter gets mode argument 1 and owns sending the chosen reason
                        // through sendReportDataToServer when OK is pressed.
                        final ReportAdapterOnLive reportAdapter = new ReportAdapterOnLive(RoomChatActivity.this, reportData, 1);
                        reportAdapter.notifyDataSetChanged();

                        reportDialogBottom.setContentView(R.layout.report_layout_dialog);

                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                        RecyclerView recyclerView = (RecyclerView) reportDialogBottom.findViewById(R.id.recycler_view_report);
                        Button reportOk = (Button) reportDialogBottom.findViewById(R.id.btn_report_ok_dialog);
                        Button reportCancel = (Button) reportDialogBottom.findViewById(R.id.btn_report_cancel_dialog);

                        reportOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                reportDialogBottom.dismiss();
                                reportAdapter.sendReportDataToServer();
                            }
                        });

                        reportCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                reportDialogBottom.dismiss();
                            }
                        });


                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(reportAdapter);

                        reportDialogBottom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        WindowManager.LayoutParams wmlp = reportDialogBottom.getWindow().getAttributes();
                        wmlp.gravity = Gravity.BOTTOM;
                        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        // Unlike the other dialogs, this one clears FLAG_DIM_BEHIND from its
                        // parameters.
                        wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                        reportDialogBottom.show();
                        Log.e("TAG", "onResponse: " + String.valueOf(reportData));
                    }

                } else if (code == 401) {
                    Data.dialogErrorHandler(RoomChatActivity.this,
                            getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                } else {
                    // For other codes, the server's JSON error body is read only to log its
                    // message field.
                    try {
                        @SuppressWarnings("all")
                        JSONObject jsonObject2 = new JSONObject(response.errorBody().string());
                        String message = jsonObject2.getString("message");
                        Log.i("Response", message);
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<ReportList> call, Throwable t) {
                Data.dialogErrorHandler(RoomChatActivity.this,
                        getResources().getString(R.string.alert),
                        getResources().getString(R.string.no_internet_connection));
            }
        });

    }

    public void getFirebaseRef() {
        // Registers the activity on the room's messages ordered by key. Firebase push keys sort in
        // creation order, so existing messages arrive oldest first through onChildAdded, followed
        // by new ones as they are written.
        DatabaseReference baseReference = FirebaseDatabase.getInstance().getReference("messages").
                child(strChatRoomId);

        baseReference.orderByKey().addChildEventListener(this);

    }

    //Create Data to Firebase
    public void sendMessage(ChatMessage chatMessage, String strChatRoomId) {

        // The parameter strChatRoomId shadows the field of the same name. push().getKey() creates
        // the new, time-ordered key on the device before anything is written.
        DatabaseReference baseReference = FirebaseDatabase.getInstance().getReference("messages");
        HashMap<String, Object> map = new HashMap<>();
        String keyId = baseReference.child(strChatRoomId).push().getKey();
        Log.e("TAG", "sendMessage: " + keyId);
        // The push key is stored both as "key" and "conversation_name". onChildAdded reads
        // conversation_name back as the message's chatKeyId.
        map.put("key", keyId);
        map.put("conversation_name", keyId);
        map.put("chat_id", strChatRoomId);
        map.put("text", chatMessage.getMessageText());
        map.put("user_id", chatMessage.getUserId());
        map.put("target_id", chatMessage.getTargetId());
        map.put("is_read", chatMessage.isRead());
        // Uses the placeholder saved by sendMessage(String, UserType), so the stored time is the
        // server's.
        map.put("timestamp", mapServerTimestamp);

        baseReference.child(strChatRoomId).child(keyId).setValue(map);
    }

    //Update Data to Firebase
    public void sendMessageStatusUpdate(ChatMessage chatMessage, String strChatRoomId, String keyId) {
        // Rewrites a whole message node with its current fields, keeping the already-resolved
        // timestamp. Used to store is_read=true for incoming messages, which fires onChildChanged
        // on every device listening to the room.
        HashMap<String, Object> map = new HashMap<>();

        map.put("key", keyId);
        map.put("conversation_name", keyId);
        map.put("chat_id", strChatRoomId);
        map.put("text", chatMessage.getMessageText());
        map.put("user_id", chatMessage.getUserId());
        map.put("target_id", chatMessage.getTargetId());
        map.put("is_read", chatMessage.isRead());
        map.put("timestamp", chatMessage.getMessageTime());

        FirebaseDatabase.getInstance().getReference("messages").child(strChatRoomId).child(keyId).setValue(map);
    }

    public void updateLastMessageSent(ChatMessage chatMessage, String strChatRoomId, int unread_count) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("last_message_text", chatMessage.getMessageText());
        map.put("last_message_user_id", chatMessage.getUserId());

        map.put("last_message_count", unread_count);
        map.put("last_message_timestamp", mapServerTimestamp);
        map.put("blocked_by", chatMessage.getLastMessageBlockedStatus());

        FirebaseDatabase.getInstance().getReference("chats").
                child(strChatRoomId).setValue(map);

    }

    public void updateLastMessage(ChatMessage chatMessage, String strChatRoomId, int unread_count) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("last_message_text", chatMessage.getMessageText());
        map.put("last_message_user_id", chatMessage.getUserId());
        map.put("last_message_count", unread_count);
        map.put("last_message_timestamp", chatMessage.getMessageTime());
        map.put("blocked_by", chatMessage.getLastMessageBlockedStatus());

        FirebaseDatabase.getInstance().getReference("chats").
                child(strChatRoomId).setValue(map);

    }


    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
        Log.e("onChildAdded inner ", String.valueOf(dataSnapshot));
        // The room id is taken from the reference path as the segment before the key: a path
        // ending in /messages/r1/k1 gives r1.
        String ref = dataSnapshot.getRef().toString();

        String chatId1 = ref.substring(ref.lastIndexOf("/", ref.lastIndexOf("/") - 1) + 1, ref.lastIndexOf("/"));
        // Firebase returns an object node as a map, and integral numbers as Long, which the casts
        // below depend on. A message without user_id makes the comparison below throw.
        HashMap<String, Object> map = (HashMap<String, Object>)
                dataSnapshot.getValue();

        String keyId = dataSnapshot.getKey();

        ChatMessage msg = new ChatMessage();

        msg.setChatKeyId((String) map.get("conversation_name"));
        msg.setChatId((String) map.get("chat_id"));
        msg.setKeyId(keyId);
        msg.setUserId((Long) map.get("user_id"));
        msg.setTargetId((Long) map.get("target_id"));
        msg.setMessageStatus(Status.SENT);
        msg.setMessageText((String) map.get("text"));
        msg.setMessageTime((Long) map.get("timestamp"));
        msg.setRead((Boolean) map.get("is_read"));

        Boolean b = map.get("user_id").equals(intSenderId);
        // Sender and owner ids are compared as ints, so both must fit in int range to match
        // correctly.
        int fromDbId = ((Long) map.get("user_id")).intValue();
        int ownid = intSenderId.intValue();

        Log.e("TAG", "onChildAdded: ownid " + ownid + ", fromdb " + fromDbId);
        if (fromDbId == ownid) {
            msg.setUserType(UserType.SELF);
        } else {
            // A message from the other user is marked read locally and written back with is_read
            // true. This runs for every such message when the listener attaches as well as for new
            // ones, and each write fires onChildChanged.
            msg.setUserType(UserType.OTHER);
            msg.setRead(true);

            sendMessageStatusUpdate(msg, chatId1, keyId);
        }
        onMessageAdded(msg);
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String s) {
        // Same path parsing as onChildAdded to recover the room id.
        String ref = dataSnapshot.getRef().toString();

        String chatId = ref.substring(ref.lastIndexOf("/", ref.lastIndexOf("/") - 1) + 1, ref.lastIndexOf("/"));
        Log.e("TAG", "onChildChanged: update " + dataSnapshot);
        HashMap<String, Object> map = (HashMap<String, Object>)
                dataSnapshot.getValue();
        ChatMessage msg = new ChatMessage();
        msg.setChatKeyId((String) map.get("conversation_name"));
        msg.setChatId((String) map.get("chat_id"));
        msg.setUserId((Long) map.get("user_id"));
        msg.setTargetId((Long) map.get("target_id"));
        msg.setMessageText((String) map.get("text"));
        msg.setMessageTime((Long) map.get("timestamp"));

        msg.setRead((Boolean) map.get("is_read"));

        // A change to one of the other user's messages, typically the read flag written by
        // onChildAdded, resets unread_count to 0 and writes that count to the summary.
        if (((Long) map.get("user_id")).intValue() == intSenderId.intValue()) {
            msg.setUserType(UserType.SELF);
        } else {
            unread_count = 0;
            msg.setUserType(UserType.OTHER);
            FirebaseDatabase.getInstance().getReference("chats").child(chatId).child("last_message_count").setValue(unread_count);

        }
        // Runs for both senders, so this user's messages pick up read receipts written by the
        // other device.
        onMessageUpdated(msg);
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        // The removed snapshot still carries the deleted data, so the message can be rebuilt from
        // it.
        Log.i("KEY", dataSnapshot.getKey());
        String keyId = dataSnapshot.getKey();
        String ref = dataSnapshot.getRef().toString();

        String chatId = ref.substring(ref.lastIndexOf("/", ref.lastIndexOf("/") - 1) + 1, ref.lastIndexOf("/"));
        HashMap<String, Object> map = (HashMap<String, Object>)
                dataSnapshot.getValue();
        // The pretty-printed JSON is only logged.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String json = gson.toJson(map);
        Log.w("onChildRemoved =>", json);

        ChatMessage msg = new ChatMessage();
        // The snapshot key is stored as chatKeyId because onMessageDelete compares that field with
        // each entry's keyId.
        msg.setChatKeyId(keyId);
        msg.setChatId((String) map.get("chat_id"));
        msg.setUserId((Long) map.get("user_id"));
        msg.setTargetId((Long) map.get("target_id"));
        msg.setMessageText((String) map.get("text"));
        msg.setMessageTime((Long) map.get("timestamp"));
        msg.setRead((Boolean) map.get("is_read"));

        // Sender type is set as in onChildAdded, but without any read-flag write.
        if (((Long) map.get("user_id")).intValue() == intSenderId.intValue()) {
            msg.setUserType(UserType.SELF);
        } else {

            msg.setUserType(UserType.OTHER);
        }
        onMessageDelete(msg);
    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }


}
