/*
 * Flow layout for tag chips. setLabels replaces all children with one TextView per tag. onMeasure
 * wraps the children left to right to find the height, and onLayout repeats the same wrap with the
 * final bounds to place them. The two passes use the same break rule; if they differed, children
 * could land outside the measured height.
 */
package com.pelmevex.app126437.wedgit.labelLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qianfanyun.base.entity.my.TagsData;

import java.util.List;

/**
 * Tags (labels) laid out in rows that wrap: each tag shows its name in its text colour on its
 * background (colour and drawable resources of TagsData).
 */
public class LabelLayout extends ViewGroup {

    /**
     * 8dp converted to pixels once. It is used as the horizontal and vertical gap between chips,
     * and as chip padding.
     */
    private final int gap;

    public LabelLayout(Context context) {
        this(context, null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    /** Shows the tags; selectable tags toggle their selected state on a tap. */
    public void setLabels(List<TagsData> labels, final boolean selectable) {
        // Old chips are always cleared, so a null list leaves the layout empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        // Horizontal padding is one gap and vertical padding is half of it; at 16px that is 16
        // left and right, 8 top and bottom.
        int pad = gap;
        for (TagsData label : labels) {
            TextView view = new TextView(getContext());
            view.setText(label.getName());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            // A value of 0 means no resource, so the TextView keeps its default colour or
            // background.
            if (label.getTextColor() != 0) {
                view.setTextColor(ContextCompat.getColor(getContext(), label.getTextColor()));
            }
            if (label.getBackground() != 0) {
                view.setBackgroundResource(label.getBackground());
            }
            if (selectable) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(!v.isSelected());
                    }
                });
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Usable row width is the offered width minus horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 check means a chip wider than the row starts its own row rather than
            // leaving an empty row. Example, width 300 and gap 16 with three 120px chips: x goes 0
            // to 136 to 272, and 272+120 > 300, so the third chip wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            // A gap is added even after the last chip in a row; it only matters when the next
            // child is tested.
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Height is the top of the last row plus that row's tallest chip; with no children this is
        // just the padding.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // Width always takes the offered size, while height is fitted to the spec's limits.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the real bounds; rows match the measure pass whenever the laid-out width equals the
        // measured width.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
