/*
 * ItemTouchHelper callback for a list whose rows are RoomListOfficialAdapter.MyViewHolder. Swipes
 * are passed to a RecyclerItemTouchHelperListener along with the row's adapter position.
 * Selection, drawing and clearing act only on each row's viewForeground, so that layout slides
 * while whatever lies behind it stays in place.
 */
package com.raltetix.mlive.chat;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.RelativeLayout;

public class RecyclerItemOfficialTouchHelper extends ItemTouchHelper.SimpleCallback {

    private RecyclerItemTouchHelperListener listener;

    public RecyclerItemOfficialTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Every drag move is reported as accepted; nothing here reorders any data.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // getAdapterPosition can return RecyclerView.NO_POSITION when the item is no longer in
            // the adapter.
            listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes null when the selection ends, so there is no holder to cast then.
        if (viewHolder != null) {
            RelativeLayout foreground = ((RoomListOfficialAdapter.MyViewHolder) viewHolder).viewForeground;
            getDefaultUIUtil().onSelected(foreground);
        }
    }
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Each cast requires every holder in the attached list to be a
        // RoomListOfficialAdapter.MyViewHolder; any other holder type throws ClassCastException.
        RelativeLayout foreground = ((RoomListOfficialAdapter.MyViewHolder) viewHolder).viewForeground;
        getDefaultUIUtil().onDrawOver(c, recyclerView, foreground, dX, dY,
                actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RelativeLayout foreground = ((RoomListOfficialAdapter.MyViewHolder) viewHolder).viewForeground;
        getDefaultUIUtil().clearView(foreground);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout foreground = ((RoomListOfficialAdapter.MyViewHolder) viewHolder).viewForeground;
        getDefaultUIUtil().onDraw(c, recyclerView, foreground, dX, dY,
                actionState, isCurrentlyActive);
    }

    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

}
