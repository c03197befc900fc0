/*
 * Caps the width handed to RecyclerView's measuring at android:maxWidth, which is read once in the
 * attribute constructor. When the value is 0 (unset, or the one-argument constructor), measuring
 * is unchanged.
 */
package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose measured width is capped at the layout's android:maxWidth (no cap when it
 * is not set).
 */
public class MaxWidthRecyclerView extends RecyclerView {

    private int maxWidth = 0;

    public MaxWidthRecyclerView(Context context) {
        super(context);
    }

    public MaxWidthRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxWidthRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxWidth});
            // Defaults to 0 when the attribute is absent, and 0 means no cap.
            maxWidth = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxWidth > 0) {
            int mode = MeasureSpec.getMode(widthSpec);
            int size = MeasureSpec.getSize(widthSpec);
            // With maxWidth 600, EXACTLY 1080 becomes EXACTLY 600, AT_MOST 400 stays as it is, and
            // UNSPECIFIED becomes AT_MOST 600.
            if (mode == MeasureSpec.UNSPECIFIED || size > maxWidth) {
                widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : mode);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
