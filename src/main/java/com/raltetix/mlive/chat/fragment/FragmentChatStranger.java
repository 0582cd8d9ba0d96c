/*
 * Shows the current user's stranger chat rooms in a swipeable list built from two sources: the
 * REST API, which supplies the rooms and their users, and the Firebase "chats" node, which
 * supplies each room's last message. getListRoom fills roomList from the API and then calls
 * getFirebaseRef, which registers this fragment as a child listener on "chats". onChildAdded moves
 * each API room whose name equals a Firebase key into roomListFromFirebase, the list the adapter
 * displays. onChildChanged refetches the API list through getListRoomChat, updates the matching
 * room and re-sorts by timestamp. Swiping a row left rewrites that room's Firebase entry, deletes
 * the room on the server and offers an undo; setLocalData must run before any request, since every
 * request sends authorization.
 */
package com.raltetix.mlive.chat.fragment;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.gson.JsonObject;
import com.raltetix.mlive.R;
import com.raltetix.mlive.chat.RecyclerItemTouchHelper;
import com.raltetix.mlive.chat.adapter.RoomListAdapter;
import com.raltetix.mlive.chat.model.ChatMessage;
import com.raltetix.mlive.chat.model.ChatRoomArrayModel;
import com.raltetix.mlive.chat.model.ChatRoomObjectModel;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own swipe listener, pull-to-refresh listener and Firebase child listener, so all
 * three kinds of callback read and change the same two lists and adapter.
 */
public class FragmentChatStranger extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener, SwipeRefreshLayout.OnRefreshListener, ChildEventListener {

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshChatRoomFriendLayout)
    SwipeRefreshLayout swipeRefreshChatRoomFriendLayout;

    /**
     * Token read from the "User" preferences in setLocalData and sent as the first argument of
     * every API call; it stays null until setLocalData has run.
     */
    String authorization;
    /**
     * Current user's id, parsed in setLocalData; compared with a room's last sender on swipe and
     * used on undo to pick the other participant.
     */
    Integer sender_id;
    SharedPreferences preferences;
    /**
     * API rooms not yet matched to a Firebase child; onChildAdded removes each entry it matches.
     */
    private List<ChatRoomObjectModel> roomList;
    /**
     * Rooms actually displayed: this same list instance is handed to RoomListAdapter, so clearing,
     * adding or sorting it changes the screen after the next notifyDataSetChanged.
     */
    private List<ChatRoomObjectModel> roomListFromFirebase;
    private RoomListAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the three @BindView fields through FragmentChatStranger_ViewBinding;
        // they are null before this call.
        View view = inflater.inflate(R.layout.fragment_chat_friends_layout, container, false);
        ButterKnife.bind(this, view);

        // Left swipes with no drag directions; this helper reports swipes to onSwiped(viewHolder,
        // direction, position) below.
        RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView);

        // A second helper is attached to the same RecyclerView; its callbacks only log move,
        // swipe, draw and selection events and change no data.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0,  ItemTouchHelper.LEFT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Log.i("onMove", " move");
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                Log.i("onSwiped", " move");
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,  float dX, float dY, int actionState, boolean isCurrentlyActive){
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

                Log.i("onChildDra", "move");
                Log.i("viewHolder", viewHolder.toString());
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);

                Log.i("onSelectedChaged", String.valueOf(actionState));
            }
        };
        new ItemTouchHelper(simpleCallback).attachToRecyclerView(recyclerView);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lists and adapter are created here, after onCreateView, so setRecyclerView has to
        // come after these lines or it would attach a null adapter.
        roomList = new ArrayList<>();
        roomListFromFirebase = new ArrayList<>();
        mAdapter = new RoomListAdapter(getActivity(), roomListFromFirebase, "stranger");

        swipeRefreshChatRoomFriendLayout.setOnRefreshListener(this);

        setRecyclerView();

        // Loads the token and user id that getListRoom below and the swipe handler depend on.
        setLocalData();

        Log.e("TAG", "onCreate:" );

        getListRoom();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onResume:" );
        // This runs after onActivityCreated on first show, so two API requests are started. Each
        // success re-attaches the child listener.
        getListRoom();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "onDestroy: " );
        // Detaches from a query with the same path and ordering as the one getFirebaseRef attaches
        // to.
        FirebaseDatabase.getInstance().getReference("chats")
                .orderByChild("last_message_timestamp")
                .removeEventListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("TAG", "onPause: " );
        // Stops Firebase events from reaching the lists while paused; onResume attaches again
        // through getListRoom's success path.
        FirebaseDatabase.getInstance().getReference("chats")
                .orderByChild("last_message_timestamp")
                .removeEventListener(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from the API; getListRoom stops the spinner in both its success
        // and failure callbacks.
        getListRoom();
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapShot, String previousChildKey) {
        //show recently added room from user in the top
        if(dataSnapShot.getValue() instanceof HashMap){
            // Each child is expected to hold the four keys updateLastMessage writes; the numeric
            // ones are cast to Long.
            HashMap<String, Object> lastMessage = (HashMap<String, Object>) dataSnapShot.getValue();

            Log.e("TAG", "onChildAdded: roomlist size "+roomList.size() );
            // Finds the API room whose name equals the Firebase key, copies the last-message
            // fields into it, adds a fresh copy to the displayed list and drops the original from
            // roomList. Example: API rooms "a" and "b", event for key "b": the displayed list
            // becomes [b] and roomList becomes [a]. A Firebase key with no API room adds nothing.
            for(int i=0; i<roomList.size(); i++) {
                if (roomList.get(i).getChatRoomName().equals(dataSnapShot.getKey())) {
                    roomList.get(i).setLastMessage((String) lastMessage.get("last_message_text"));
                    roomList.get(i).setLastMessageCount((Long) lastMessage.get("last_message_count"));
                    roomList.get(i).setLastMessageUserId((Long) lastMessage.get("last_message_user_id"));
                    roomList.get(i).setLastMessageTimestamp((Long) lastMessage.get("last_message_timestamp"));

                    ChatRoomObjectModel model = new ChatRoomObjectModel();
                    model.setChatRoomName(dataSnapShot.getKey());
                    model.setUsersId_1(roomList.get(i).getUsersId_1());
                    model.setUsersId_2(roomList.get(i).getUsersId_2());
                    model.setLastMessageUserId(roomList.get(i).getLastMessageUserId());
                    model.setLastMessage(roomList.get(i).getLastMessage());
                    model.setLastMessageCount(roomList.get(i).getLastMessageCount());
                    model.setLastMessageTimestamp(roomList.get(i).getLastMessageTimestamp());

                    roomListFromFirebase.add(model);
                    roomList.remove(i);
                }
            }

            // Runs whether or not a room matched.
            mAdapter.notifyDataSetChanged();

        }else{
            // Children whose value is not a map are only logged and ignored.
            Log.e("TAG", "onChildAdded: typeof false" );
        }

    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapShot, String previousChildKey) {
        Log.e("TAG", "onChildChanged: fragment stranger "+dataSnapShot );
        // Does not patch the row directly; it refetches the API list so a room created since the
        // last load can also be added.
        if(dataSnapShot.getValue() instanceof HashMap){
            getListRoomChat(dataSnapShot);
        }else{
            Log.e("TAG", "onChildAdded: typeof false" );
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {

    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {

        if(viewHolder instanceof RoomListAdapter.MyViewHolder){
            // The snackbar names the room's second user.
            String name = roomListFromFirebase.get(viewHolder.getAdapterPosition()).getUsersId_2().getUsersName();

            //backup of removed item for undo purpose
            final ChatRoomObjectModel deletedItem = roomListFromFirebase.get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();

            // Copies the room's current last-message fields so they can be written back to
            // Firebase with an adjusted count.
            ChatMessage message = new ChatMessage();
            message.setMessageText(roomListFromFirebase.get(deletedIndex).getLastMessage());
            message.setMessageTime(roomListFromFirebase.get(deletedIndex).getLastMessageTimestamp());
            message.setUserId(roomListFromFirebase.get(deletedIndex).getLastMessageUserId());

            // Both the last sender id and the count are unboxed, so neither may be null here. If
            // the current user sent the last message, the stored count is written back unchanged;
            // otherwise 0 is written. Example: count 3 with sender_id as last sender writes 3,
            // while another user as last sender writes 0.
            if(roomListFromFirebase.get(deletedIndex).getLastMessageUserId().intValue() == sender_id.intValue()){
                if(deletedItem.getChatRoomName() != null){
                    updateLastMessage(message, deletedItem.getChatRoomName(),roomListFromFirebase.get(deletedIndex).getLastMessageCount().intValue());
                }
            }else {
                if (deletedItem.getChatRoomName() != null) {
                    updateLastMessage(message, deletedItem.getChatRoomName(), 0);
                }
            }

            //remove the item from recyclerview
            mAdapter.removeItem(viewHolder.getAdapterPosition());
            // The server deletion is started immediately. UNDO restores the item locally and adds
            // the room again on the server through chatroom/add.
            deleteListRoom(deletedItem.getChatRoomName());
            // Refreshes the whole list after removeItem has removed the row at its position.
            mAdapter.notifyDataSetChanged();

            // showing snack bar with Undo option
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, name + " removed from list !", Snackbar.LENGTH_LONG);
            // Undo puts the saved room back at its old index and then asks the server to create a
            // room with the other participant again.
            snackbar.setAction("UNDO", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // undo is selected, restore the deleted item
                    mAdapter.restoreItem(deletedItem, deletedIndex);
                    // Picks whichever participant is not the current user. Example: users 5 and 9
                    // with sender_id 5 gives 9.
                    Integer otherId = deletedItem.getUsersId_1().getIdUsers().intValue() == sender_id.intValue()
                            ? deletedItem.getUsersId_2().getIdUsers() : deletedItem.getUsersId_1().getIdUsers();
                    RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                            .addNewChatMessage(authorization, otherId)
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                }
                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    // If re-adding fails, the list is reloaded from the API so the
                                    // screen matches the server again.
                                    getListRoom();
                                }
                            });
                }
            });
            snackbar.setActionTextColor(Color.YELLOW);
            snackbar.show();
        }

    }

    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout draws the last list element at the top, so after getListRoomChat's
        // ascending sort the most recent room appears first.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    public void setLocalData(){
        preferences = getActivity().getSharedPreferences("User", getActivity().MODE_PRIVATE);
        // u_id must be a decimal string; Integer.parseInt throws NumberFormatException when the
        // key is absent and null is returned.
        sender_id = Integer.parseInt(preferences.getString("u_id", null));
        authorization = preferences.getString("authorization", null);
    }

    //get list of room if the user is in the room
    public void getListRoom(){
        // A non-200 response leaves both lists unchanged and does not attach the Firebase
        // listener; the refresh spinner is stopped either way.
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .getListRoomStrangerAPI(authorization,1,1000)
                .enqueue(new Callback<ChatRoomArrayModel>() {
                    @Override
                    public void onResponse(Call<ChatRoomArrayModel> call, Response<ChatRoomArrayModel> response) {
                        if(swipeRefreshChatRoomFriendLayout.isRefreshing()){
                            swipeRefreshChatRoomFriendLayout.setRefreshing(false);
                        }
                        if(response.code() == 200){
                            Log.e("TAG", "onResponse: "+response.message() );
                            // Both lists are emptied before refilling because attaching the child
                            // listener delivers onChildAdded again for every existing child, which
                            // rebuilds the displayed list from roomList.
                            roomListFromFirebase.clear();
                            roomList.clear();

                            roomList.addAll(response.body().getArrChatRoomList());

                            mAdapter.notifyDataSetChanged();

                            Log.e("TAG", "onResponse: " );
                            // Attached only after roomList is filled, so the initial onChildAdded
                            // calls have rooms to match.
                            getFirebaseRef();
                        }
                    }
                    @Override
                    public void onFailure(Call<ChatRoomArrayModel> call, Throwable t) {
                        Log.e("TAG", "onFailure: API "+t.getMessage() );
                        if(swipeRefreshChatRoomFriendLayout.isRefreshing()){
                            swipeRefreshChatRoomFriendLayout.setRefreshing(false);
                        }
                    }
                });
    }

    //get list room chat will trigger everytime new message come / send
    public void getListRoomChat(final DataSnapshot dataSnapShot){
        // Same request as getListRoom, but nothing is cleared: the result is merged into the
        // displayed list and only the room named by the snapshot key is touched.
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .getListRoomStrangerAPI(authorization,1,1000)
                .enqueue(new Callback<ChatRoomArrayModel>() {
                    @Override
                    public void onResponse(Call<ChatRoomArrayModel> call, Response<ChatRoomArrayModel> response) {
                        Log.e("TAG", "onResponse: fragment stranger code "+response.code() );
                        if(response.code() == 200){
                            Log.e("TAG", "onResponse: fragment stranger "+response.message() );
                            Log.e("TAG", "onResponse: fragment stranger "+response.body().getArrChatRoomList().size() );
                            if(swipeRefreshChatRoomFriendLayout.isRefreshing()){
                                swipeRefreshChatRoomFriendLayout.setRefreshing(false);
                            }
                            //add list of chatroom,
                            for(int i=0; i<response.body().getArrChatRoomList().size(); i++) {
                                Log.e("TAG", "onResponse: fragment stranger chatroom "+response.body().getArrChatRoomList().get(i).getChatRoomName() );
                                // Adds the API room with this key unless contains, and so
                                // ChatRoomObjectModel.equals, already finds it in the displayed
                                // list.
                                if(response.body().getArrChatRoomList().get(i).getChatRoomName().equals(dataSnapShot.getKey())){
                                    if(!roomListFromFirebase.contains(response.body().getArrChatRoomList().get(i))){
                                        roomListFromFirebase.add(response.body().getArrChatRoomList().get(i));
                                        Log.e("TAG", "onResponse: fragment stranger "+response.body().getArrChatRoomList().get(i).getChatRoomName());
                                    }
                                }
                            }
                            HashMap<String, Object> lastMessage = (HashMap<String, Object>) dataSnapShot.getValue();
                            Log.e("TAG", "onChildChanged: fragment stranger datasnap key "+dataSnapShot.getKey());

                            ChatRoomObjectModel model = new ChatRoomObjectModel();
                            // A substring check on the key. Example: with sender_id 12, the key
                            // "4_12" passes, and only then are the Firebase fields applied.
                            if(dataSnapShot.getKey().contains(String.valueOf(sender_id))){
                                    //detect if name contains user__id
                                for(int j=0; j<roomListFromFirebase.size(); j++){
                                    // The matched entry is replaced at the same index by a copy
                                    // carrying the new Firebase fields; removing and reinserting
                                    // at j keeps its place until the sort below.
                                    if(roomListFromFirebase.get(j).getChatRoomName().equals(dataSnapShot.getKey())){
                                        Log.e("TAG", "onChildAdded: if "+roomListFromFirebase.get(j).getChatRoomName() );
                                        roomListFromFirebase.get(j).setLastMessage((String) lastMessage.get("last_message_text"));
                                        roomListFromFirebase.get(j).setLastMessageCount((Long) lastMessage.get("last_message_count"));
                                        roomListFromFirebase.get(j).setLastMessageUserId((Long) lastMessage.get("last_message_user_id"));
                                        roomListFromFirebase.get(j).setLastMessageTimestamp((Long) lastMessage.get("last_message_timestamp"));

                                        model.setChatRoomName(dataSnapShot.getKey());
                                        model.setUsersId_1(roomListFromFirebase.get(j).getUsersId_1());
                                        model.setUsersId_2(roomListFromFirebase.get(j).getUsersId_2());
                                        model.setLastMessageUserId(roomListFromFirebase.get(j).getLastMessageUserId());
                                        model.setLastMessage(roomListFromFirebase.get(j).getLastMessage());
                                        model.setLastMessageCount(roomListFromFirebase.get(j).getLastMessageCount());
                                        model.setLastMessageTimestamp(roomListFromFirebase.get(j).getLastMessageTimestamp());

                                        roomListFromFirebase.remove(j);

                                        if(!roomListFromFirebase.contains(model)){
                                            roomListFromFirebase.add(j, model);
                                        }
                                    }
                                }
                            }

                            try {
                                // The sort is ascending by timestamp. A room with a null timestamp
                                // is ordered before all rooms that have one.
                                Collections.sort(roomListFromFirebase, new Comparator<ChatRoomObjectModel>() {
                                    @Override
                                    public int compare(ChatRoomObjectModel o1, ChatRoomObjectModel o2) {
                                        if (o1.getLastMessageTimestamp() == null) {
                                            return o2.getLastMessageTimestamp() == null ? 0 : -1;
                                        }
                                        if (o2.getLastMessageTimestamp() == null) {
                                            return 1;
                                        }
                                        return o1.getLastMessageTimestamp().compareTo(o2.getLastMessageTimestamp());
                                    }
                                });
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }

                            // After the ascending sort the last index holds the latest room, which
                            // the reversed layout shows at the top.
                            recyclerView.scrollToPosition(roomListFromFirebase.size() - 1);
                            mAdapter.notifyDataSetChanged();


                        }
                    }
                    @Override
                    public void onFailure(Call<ChatRoomArrayModel> call, Throwable t) {
                        Log.e("TAG", "onFailure: API "+t.getMessage() );
                        if(swipeRefreshChatRoomFriendLayout.isRefreshing()){
                            swipeRefreshChatRoomFriendLayout.setRefreshing(false);
                        }
                    }
                });
    }

    //adding new chat, first initiate the room chat
    public void addNewChatRoom(final Integer sender_id, final DataSnapshot dataSnapShot){
        // Asks the server to create a room with the given user, then merges the result through
        // getListRoomChat with the same snapshot. The parameter shadows the sender_id field, and
        // failures are ignored.
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .addNewChatMessage(authorization, sender_id)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.e("TAG", "onResponse: code "+response.code());
                        if(response.code() == 200){
                            response.body().getAsJsonObject("success");
                            getListRoomChat(dataSnapShot);

                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                    }
                });
    }

    //delete chat room
    public void deleteListRoom(final String receiver_id){
        // onSwiped passes the chat room name as receiver_id. On 200 the adapter is only refreshed;
        // on failure the list is reloaded from the API, so a room still on the server shows up
        // again.
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .deleteChatRoom(authorization, receiver_id)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.e("TAG", "onResponse: "+response.code() );
                        if(response.code() == 200){
                            Log.e("TAG", "onResponse: "+response.body() );
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        getListRoom();
                    }
                });
    }

    /**
     * setValue replaces the whole "chats/<room>" node with these four fields, so any other field
     * stored there is dropped; the write then reaches onChildChanged for every listener on
     * "chats".
     */
    public void updateLastMessage(ChatMessage chatMessage, String chatRoomName, int lastMessageCount){
        final HashMap<String, Object> map = new HashMap<>();
        map.put("last_message_text", chatMessage.getMessageText());
        map.put("last_message_user_id", chatMessage.getUserId());
        map.put("last_message_count", lastMessageCount);
        Log.e("TAG", "updateLastMessage: "+chatMessage.getMessageTime() );
        map.put("last_message_timestamp", chatMessage.getMessageTime());
        FirebaseDatabase.getInstance().getReference("chats").child(chatRoomName).setValue(map);
    }

    public void getFirebaseRef(){
        // Ordered by last_message_timestamp, the same query that onPause and onDestroy detach
        // from.
        Query query = FirebaseDatabase.getInstance()
                .getReference("chats")
                .orderByChild("last_message_timestamp");
        // Each call replaces the previous registration, so this fragment is attached only once.
        query.removeEventListener(this);
        query.addChildEventListener(this);
    }

}
