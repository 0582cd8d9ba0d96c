/*
 * Turns swipe gestures on a RecyclerView into calls on a listener, and moves only each row's
 * foreground view so the layer underneath shows through. Every drawing and selection callback
 * casts the holder to RoomListAdapter.MyViewHolder and passes its viewForeground to the default UI
 * util. Any list that uses this callback must therefore bind that holder type. When a swipe
 * completes, onSwiped passes the holder, the direction and the adapter position to the listener.
 */
package com.raltetix.mlive.chat;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.raltetix.mlive.chat.adapter.RoomListAdapter;

public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    /**
     * Receives every finished swipe; the constructor stores it and it is not null-checked before
     * use.
     */
    private RecyclerItemTouchHelperListener listener;

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Reports every drag move as accepted without reordering any data, so drags change nothing
        // in the adapter.
        return true;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The holder is null when the selection ends and the touch state returns to idle, so there
        // is no view to lift.
        if (viewHolder != null) {
            final View foregroundView = ((RoomListAdapter.MyViewHolder) viewHolder).viewForeground;

            getDefaultUIUtil().onSelected(foregroundView);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final android.view.View foregroundView = ((RoomListAdapter.MyViewHolder) viewHolder).viewForeground;

        // Only the foreground is translated by dX and dY; the rest of the row stays in place.
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final View foregroundView = ((RoomListAdapter.MyViewHolder) viewHolder).viewForeground;

        getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final android.view.View foregroundView = ((RoomListAdapter.MyViewHolder) viewHolder).viewForeground;

        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read at swipe time. It is RecyclerView.NO_POSITION (-1) if the holder no
        // longer maps to an adapter item.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }


    public interface RecyclerItemTouchHelperListener {

        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
