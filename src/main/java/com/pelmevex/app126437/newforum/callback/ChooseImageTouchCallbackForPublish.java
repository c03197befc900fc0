/*
 * Lets a chosen-image list be reordered by dragging and passes each accepted move to an
 * ItemTouchAdapter. Unlike the 9-item rule elsewhere, the last row is always fixed here, whatever
 * the count. Grid layouts may drag in four directions, and other layouts only left and right.
 * Swiping is turned off by zero swipe flags and by isItemViewSwipeEnabled.
 */
package com.pelmevex.app126437.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ChooseImageTouchCallbackForPublish extends ItemTouchHelper.Callback {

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

    public ChooseImageTouchCallbackForPublish(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The last row never gets movement flags. With 4 items, position 3 stays put even when the
        // list is full.
        if (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1) {
            return makeMovementFlags(0, 0);
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0); //左 上 右 下
        } else {
            // Non-grid layouts get only horizontal drag directions, which suits a horizontally
            // scrolling list.
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);  //左  右
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        //此方法调用 拖动触发
        int pos = viewHolder.getAdapterPosition();
        int dragPos = viewHolder1.getAdapterPosition();
        // Rejects both dragging the last row and dropping onto it, so it stays at the end.
        if (pos == recyclerView.getAdapter().getItemCount() - 1) {
            return false;
        }
        if (dragPos == recyclerView.getAdapter().getItemCount() - 1) {
            return false;
        }
        // The adapter has to move its data itself; returning true makes ItemTouchHelper treat the
        // swap as done.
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
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // Swipe-state drawing is suppressed, and only drag drawing goes through the default.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        }

    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public ChooseImageTouchCallbackForPublish setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }
}
