/*
 * Handles drag reordering for a list of post items whose first row stays fixed. ItemTouchHelper
 * asks getMovementFlags per row, then onMove per drop target. onMove forwards raw adapter
 * positions to the ItemTouchAdapter, which must reorder its own data. Swiping is turned off, and
 * onSwiped subtracts one to turn an adapter position into a data index.
 */
package com.pelmevex.app126437.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import java.util.List;

public class PostItemTouchCallback extends ItemTouchHelper.Callback {

    private ItemTouchAdapter itemTouchAdapter;
    private Drawable background = null;
    private int bkcolor = Color.WHITE;
    private List<ForumItemEntity> list;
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

    public PostItemTouchCallback(ItemTouchAdapter itemTouchAdapter, List<ForumItemEntity> list) {
        this.itemTouchAdapter = itemTouchAdapter;
        this.list = list;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Position 0 gets no flags, so the top row can never be dragged.
        if (viewHolder.getAdapterPosition() == 0){
            return makeMovementFlags(0, 0);
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0); //左 上 右 下
        } else {
            // Non-grid layouts allow only vertical dragging. Grid layouts also allow left and
            // right.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);  //上  下
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        //此方法调用 拖动触发
        int pos = viewHolder.getAdapterPosition();
        int dragPos = viewHolder1.getAdapterPosition();
        // Refuses any move that starts at position 0 or lands on it, so every other row stays
        // below the top one.
        if (pos == 0 || dragPos == 0) {
            return false;
        }
        // Positions are passed to the adapter unchanged, including the top row's offset.
        itemTouchAdapter.onMove(pos, dragPos, viewHolder);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        int pos = viewHolder.getAdapterPosition();
        // Subtracts one because the top row takes up adapter position 0. For example, adapter
        // position 3 becomes index 2.
        itemTouchAdapter.onSwiped(pos - 1);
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

        // All action states, swipe included, use the default drawing here.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public PostItemTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }
}
