/*
 * Shows the signed-in user's official broadcast messages in a pull-to-refresh list and deletes
 * them by left swipe. The fragment owns roomList and hands the same list instance to
 * RoomListOfficialAdapter, so every change made here goes through that shared list followed by an
 * adapter notification. onRefresh replaces the list from the server whenever the fragment resumes
 * or the user pulls down. onSwiped removes the row at once, then asks the server to delete it by
 * its broadcast-message id. The row is restored at its old position when the delete call fails.
 */
package com.raltetix.mlive.chat.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.raltetix.mlive.R;
import com.raltetix.mlive.chat.RecyclerItemOfficialTouchHelper;
import com.raltetix.mlive.chat.RoomListOfficialAdapter;
import com.raltetix.mlive.chat.model.ChatMessageOfficialArrayModel;
import com.raltetix.mlive.chat.model.ChatMessageOfficialModel;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Official tab of the chat screen; a left swipe deletes the row on the server, and a failed delete puts it back.
 */
public class FragmentChatOfficial extends Fragment implements RecyclerItemOfficialTouchHelper.RecyclerItemTouchHelperListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in onCreateView; onRefresh stops its spinner from both callbacks, so the view must
     * exist before any refresh runs.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read once per view creation and passed unchanged to both the list and delete calls; it is
     * null when the preference was never stored.
     */
    String authorization;
    /**
     * Final because the adapter keeps this exact list; replacing it with a new list would leave
     * the adapter showing stale rows.
     */
    private final List<ChatMessageOfficialModel> roomList = new ArrayList<>();
    private RoomListOfficialAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_friends_layout, container, false);
        authorization = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE).getString("authorization", null);
        mAdapter = new RoomListOfficialAdapter(getActivity(), roomList);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Drag directions 0 and swipe LEFT only, so rows cannot be reordered and a right swipe
        // does nothing.
        new ItemTouchHelper(new RecyclerItemOfficialTouchHelper(0, ItemTouchHelper.LEFT, this)).attachToRecyclerView(recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshChatRoomFriendLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onResume() {
        // onResume runs after onCreateView, so the adapter and swipeRefreshLayout are already set
        // when onRefresh is called.
        super.onResume();
        // Reloaded on every return, so rows read in RoomChatActivity lose their unread border.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .getChatRoomOfficialAPI(authorization, 1, 1000)
                .enqueue(new Callback<ChatMessageOfficialArrayModel>() {
                    @Override
                    public void onResponse(Call<ChatMessageOfficialArrayModel> call, Response<ChatMessageOfficialArrayModel> response) {
                        // The spinner is cleared for every response, including non-200 ones that
                        // leave the list unchanged.
                        swipeRefreshLayout.setRefreshing(false);
                        // Only a 200 replaces the rows; any other status keeps what is currently
                        // shown.
                        if (response.code() == 200) {
                            // Cleared and refilled in place rather than reassigned, so the
                            // adapter's shared reference stays valid.
                            roomList.clear();
                            roomList.addAll(response.body().getArrChatOfficialModel());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatMessageOfficialArrayModel> call, Throwable t) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // The item is read before removeItem, while position still points at it in the current
        // list.
        final ChatMessageOfficialModel deletedItem = roomList.get(position);
        Integer idBroadcastMessage = deletedItem.getIdBroadcastMessage();
        // The row disappears before the server answers; the callbacks below undo this on failure.
        mAdapter.removeItem(position);
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .deleteChatRoomOfficial(authorization, idBroadcastMessage)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Any status other than 200 counts as a failed delete. For example, a row
                        // swiped away from index 2 is put back at index 2.
                        if (response.code() != 200) mAdapter.restoreItem(deletedItem, position);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A network failure restores the row in the same way as a rejected delete.
                        mAdapter.restoreItem(deletedItem, position);
                    }
                });
    }
}
