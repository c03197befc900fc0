/*
 * Draws count dots in one row, left to right from the left padding and centred vertically. The dot
 * at index current is white and the rest are white at alpha 102 of 255. setCount asks for a new
 * layout because the measured width depends on count, while setCurrent only redraws.
 */
package com.qfui.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, the current one drawn opaque.
 */
public class NormalIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;
    /**
     * radius and gap are 3 dp and 6 dp, turned into pixels with the display density.
     */
    private final float radius;
    private final float gap;

    public NormalIndicator(Context context) {
        this(context, null);
    }

    public NormalIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public int getCurrent() {
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: radius 6 and gap 12 with count 3 give 3*12 + 2*12 = 60 px plus
        // padding. A count of 0 leaves only the padding, with max keeping the gap term from going
        // negative.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A current outside 0..count-1 leaves every dot dim.
            paint.setColor(i == current ? Color.WHITE : Color.argb(102, 255, 255, 255));
            // Each dot's centre sits one diameter plus one gap to the right of the previous one.
            float cx = getPaddingLeft() + radius + i * (radius * 2 + gap);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
