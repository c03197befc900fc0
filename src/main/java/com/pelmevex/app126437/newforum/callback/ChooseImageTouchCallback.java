/*
 * Configures drag-to-reorder for a RecyclerView of chosen images and passes each accepted move to
 * an ItemTouchAdapter. ItemTouchHelper asks getMovementFlags which directions a row may move, then
 * calls onMove for each drop target. The adapter is expected to reorder its own data in onMove.
 * The last row stays fixed while the list holds fewer than 9 items, and swiping is turned off
 * everywhere.
 */
package com.pelmevex.app126437.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ChooseImageTouchCallback extends ItemTouchHelper.Callback {

    private ItemTouchAdapter itemTouchAdapter;
    private Drawable background = null;
    private int bkcolor = Color.WHITE;
    private OnDragListener onDragListener;

    public interface OnDragListener {
        void onStartDrag(int pos, RecyclerView.ViewHolder holder);

        void onFinishDrag(int pos, RecyclerView.ViewHolder holder);

    }

    public interface ItemTouchAdapter {

        void onMove(int oldPosition, int pos, RecyclerView.ViewHolder vh);

        void onSwiped(int pos);

        void onStartDrag(int pos, RecyclerView.ViewHolder vh);

        void onFinishDrag(int pos, RecyclerView.ViewHolder vh);
    }

    public ChooseImageTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Locks the last row only while the count is under 9. With 5 items, position 4 gets no
        // flags and cannot be picked up. With 9 items, position 8 gets normal flags and can be
        // dragged like any other row.
        if (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount() < 9) {
            return makeMovementFlags(0, 0);
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Swipe flags are always 0, so rows can only be dragged, never swiped away.
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0); //左 上 右 下
        } else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);  //上  下
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        //此方法调用 拖动触发
        int pos = viewHolder.getAdapterPosition();
        int dragPos = viewHolder1.getAdapterPosition();
        // Refuses a move that starts from the locked last row.
        if (pos == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount() < 9) {
            return false;
        }
        // Also refuses dropping another row onto the locked last row, so it keeps its place at the
        // end.
        if (dragPos == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount() < 9) {
            return false;
        }
        // Returning true tells ItemTouchHelper that the move happened, so the adapter must really
        // reorder its items here.
        itemTouchAdapter.onMove(pos, dragPos, viewHolder);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        int pos = viewHolder.getAdapterPosition();
        itemTouchAdapter.onSwiped(pos);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Lets a long press start a drag without calling startDrag by hand.
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // Skips the default swipe translation, so nothing is drawn for swipe state.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        }

    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public ChooseImageTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }
}
