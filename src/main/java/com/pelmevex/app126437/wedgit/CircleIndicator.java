/*
 * Draws a centered row of equal dots sized from its dot count and fills the one for the pager's
 * current page. Both setters move the page listener from any previous pager to the new one and
 * record the starting page. From then on the listener updates current on each page change and
 * redraws. For a cycling pager the dot count is read from it on every measure and draw, so a later
 * setItemCount shows at the next pass.
 */
package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a pager, one dot a page, the current page's dot filled. For a
 * CyclePaiViewPager the dots count its real items and the current dot is the page number modulo
 * that count.
 */
public class CircleIndicator extends View {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of 3dp and spacing of 6dp, converted to pixels once at construction.
     */
    private final float radius;
    private final float spacing;

    private ViewPager viewPager;
    private CyclePaiViewPager cyclePager;
    /**
     * Dot count for a plain pager, fixed when setViewPager was called; dotCount ignores it while a
     * cycling pager is set.
     */
    private int count = 0;
    private int current = 0;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        selectedPaint.setColor(Color.WHITE);
        normalPaint.setColor(Color.parseColor("#80FFFFFF"));
    }

    /**
     * Shows one dot for each page of viewPager's adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        // Unhooks the listener from the previous pager so that pager no longer moves this
        // indicator.
        detach();
        this.viewPager = viewPager;
        this.cyclePager = null;
        PagerAdapter adapter = viewPager.getAdapter();
        count = adapter == null ? 0 : adapter.getCount();
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(pageListener);
        requestLayout();
        invalidate();
    }

    /**
     * Shows one dot for each real item of a cycling pager.
     */
    public void setViewPager1(CyclePaiViewPager viewPager) {
        detach();
        this.viewPager = viewPager;
        this.cyclePager = viewPager;
        count = viewPager.getItemCount();
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(pageListener);
        requestLayout();
        invalidate();
    }

    private void detach() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
    }

    private int dotCount() {
        if (cyclePager != null) {
            return cyclePager.getItemCount();
        }
        return count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = dotCount();
        // Width is the dot diameters plus the gaps between dots, plus padding; at 1px per dp, 4
        // dots give 4×6 + 3×6 = 42. The max keeps zero dots from counting a negative gap.
        int wantedWidth = (int) (dots * radius * 2 + Math.max(0, dots - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int dots = dotCount();
        // Also keeps the modulo below from dividing by zero.
        if (dots <= 0) {
            return;
        }
        // Maps a cycling pager's page to a dot, e.g. page 7 with 5 items fills dot 2.
        int selected = current % dots;
        float total = dots * radius * 2 + (dots - 1) * spacing;
        // Centers the row horizontally; the first dot's center sits one radius in from the row's
        // start.
        float startX = (getWidth() - total) / 2f + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < dots; i++) {
            float cx = startX + i * (radius * 2 + spacing);
            canvas.drawCircle(cx, cy, radius, i == selected ? selectedPaint : normalPaint);
        }
    }
}
