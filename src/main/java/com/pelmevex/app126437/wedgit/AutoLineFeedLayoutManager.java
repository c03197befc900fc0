/*
 * Places every adapter item in flowing rows on each layout pass and records the total content
 * height. scrollVerticallyBy clamps a scroll offset against that height, and layout subtracts the
 * offset from each row's position.
 */
package com.pelmevex.app126437.wedgit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out left to right like words in a line, starting a new line when the next item
 * does not fit in the remaining width. The list takes the height of its lines when it wraps its
 * content, and scrolls vertically when the lines are taller than the list.
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Pixels the content is scrolled up, kept between 0 and totalHeight minus the list height.
     */
    private int verticalOffset = 0;
    /**
     * Height of all rows plus vertical padding from the last layout; 0 when there are no items.
     */
    private int totalHeight = 0;

    public AutoLineFeedLayoutManager() {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0 || state.isPreLayout()) {
            totalHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Wraps when the item overruns the right edge, but not when it is first in its row, so
            // an item wider than the row gets a row to itself. Example: width 300 and items 120,
            // 120 and 100 wide put the third at the start of a second row, since 240 + 100 > 300.
            if (x + w > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y - verticalOffset, x + w, y + h - verticalOffset);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
        int maxOffset = Math.max(0, totalHeight - getHeight());
        // If the content shrank below the current offset, the offset is pulled back in range and
        // the children are moved down by the excess.
        if (verticalOffset > maxOffset) {
            offsetChildrenVertical(verticalOffset - maxOffset);
            verticalOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalHeight - getHeight());
        // Example: content 500 high in a 300-high list gives maxOffset 200, so at offset 150 a dy
        // of 100 stops at 200 and reports 50 consumed.
        int target = Math.max(0, Math.min(maxOffset, verticalOffset + dy));
        int consumed = target - verticalOffset;
        verticalOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
