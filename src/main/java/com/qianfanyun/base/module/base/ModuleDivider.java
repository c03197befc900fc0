/*
 * Reserves space for a divider below the last item of each module, and paints it, in a
 * RecyclerView whose positions run through the given module adapters in order. dividerAt maps a
 * list position to its module by adding up item counts. getItemOffsets uses it for the space and
 * onDraw for the painting, so the gap and the drawn rectangle have the same height.
 */
package com.qianfanyun.base.module.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Draws the divider under each module of an info flow, after the module's last item, by the
 * module's line: 0 none, 1 a thin line, 2 a wide grey gap, 3 a narrow grey gap.
 */
public class ModuleDivider extends RecyclerView.ItemDecoration {

    private final List<QfModuleAdapter> adapters;
    private final Paint linePaint = new Paint();
    private final Paint gapPaint = new Paint();
    private final int thin;
    private final int wide;
    private final int narrow;

    public ModuleDivider(Context context, List<QfModuleAdapter> adapters) {
        this.adapters = adapters;
        float density = context.getResources().getDisplayMetrics().density;
        // thin is half a dip rounded down, but never under one pixel; at density 1.5 that is
        // max(1, 0) = 1.
        thin = Math.max(1, (int) (0.5f * density));
        wide = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        narrow = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        linePaint.setColor(Color.parseColor("#EEEEEE"));
        gapPaint.setColor(Color.parseColor("#F5F5F5"));
    }

    /** The divider height under the list position, 0 unless it is the last item of a module. */
    private int dividerAt(int position) {
        // A detached view reports position -1 (NO_POSITION) and gets no divider.
        if (adapters == null || position < 0) {
            return 0;
        }
        // start is the first list position of the current adapter; counts 3 and 2 give ranges 0-2
        // and 3-4, so position 4 is the last item of the second module and takes that module's
        // line.
        int start = 0;
        for (QfModuleAdapter adapter : adapters) {
            int count = adapter.getItemCount();
            if (position < start + count) {
                if (position != start + count - 1) {
                    return 0;
                }
                switch (adapter.getLine()) {
                    case 1:
                        return thin;
                    case 2:
                        return wide;
                    case 3:
                        return narrow;
                    default:
                        return 0;
                }
            }
            start += count;
        }
        return 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom is offset, which pushes the next item down and leaves the gap that
        // onDraw paints.
        outRect.set(0, 0, 0, dividerAt(parent.getChildAdapterPosition(view)));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int height = dividerAt(parent.getChildAdapterPosition(child));
            if (height > 0) {
                int top = child.getBottom();
                // The style is not passed here, so a thin line is told from a gap by comparing its
                // height with thin.
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height,
                        height == thin ? linePaint : gapPaint);
            }
        }
    }
}
