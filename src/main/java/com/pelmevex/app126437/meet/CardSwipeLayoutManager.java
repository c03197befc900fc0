package com.pelmevex.app126437.meet;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the meet cards out as a stack: the adapter's first card on top, up to MAX_SHOW_COUNT cards
 * shown, each lower card a little smaller and further down. initConfig sets the gap from the
 * screen's density once.
 */
public class CardSwipeLayoutManager extends RecyclerView.LayoutManager {

    /** How many cards the stack shows. */
    public static final int MAX_SHOW_COUNT = 3;
    /** How much smaller each lower card is. */
    public static final float SCALE_GAP = 0.05f;
    /** How far down each lower card is, in px (initConfig). */
    public static int TRANS_Y_GAP = 30;

    public static void initConfig(Context context) {
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        int shown = Math.min(count, MAX_SHOW_COUNT);
        // The lowest card first, so the top card (position 0) is drawn last, above the others.
        for (int position = shown - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view) - TRANS_Y_GAP * (MAX_SHOW_COUNT - 1);
            int left = widthSpace / 2;
            int top = Math.max(0, heightSpace / 2);
            layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view),
                    top + getDecoratedMeasuredHeight(view));
            view.setScaleX(1 - SCALE_GAP * position);
            view.setScaleY(1 - SCALE_GAP * position);
            view.setTranslationY(TRANS_Y_GAP * position);
        }
    }
}
