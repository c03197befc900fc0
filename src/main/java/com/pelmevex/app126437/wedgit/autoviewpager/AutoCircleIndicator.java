/*
 * Draws one dot per page of a ViewPager and fills the dot of the shown page. setViewPager
 * registers a listener that records the selected page position and redraws. The dot count comes
 * from getRealCount when the adapter is an AutoPagerAdapter, and from getCount otherwise.
 * onMeasure sizes the view from that count, and onDraw centres the row and fills dot current %
 * dots.
 */
package com.pelmevex.app126437.wedgit.autoviewpager;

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
 * The dots of a banner pager: one dot per real page (AutoPagerAdapter.getRealCount), the dot of the
 * shown page (page % count) filled.
 */
public class AutoCircleIndicator extends View {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The dot radius (3 dp) and the gap between dots (6 dp), converted to px once.
     */
    private final float radius;
    private final float spacing;
    private ViewPager viewPager;
    /**
     * The raw pager position, which can run far past the dot count with a looping adapter. onDraw
     * reduces it modulo the count.
     */
    private int current;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    public AutoCircleIndicator(Context context) {
        this(context, null);
    }

    public AutoCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        selectedPaint.setColor(Color.WHITE);
        normalPaint.setColor(Color.parseColor("#80FFFFFF"));
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager stops its page changes from moving these dots.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        // The pager must be non-null, since getCurrentItem is called on it. Reading the current
        // item fills the right dot before any page change. requestLayout is needed because the new
        // pager may need a different number of dots.
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(pageListener);
        requestLayout();
        invalidate();
    }

    /** The number of dots: the pager's real pages. */
    public int getDotCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof AutoPagerAdapter) {
            return ((AutoPagerAdapter<?>) adapter).getRealCount();
        }
        // With a plain adapter every page gets a dot. With no adapter there are no dots.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = getDotCount();
        // For example, 4 dots with a 9 px radius and an 18 px gap give 4*18 + 3*18 = 126 px plus
        // padding. Math.max keeps the gap term at zero when there are no dots.
        int width = (int) (dots * radius * 2 + Math.max(0, dots - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int dots = getDotCount();
        // Draws nothing with zero dots, which also keeps the modulo below from dividing by zero.
        if (dots <= 0) {
            return;
        }
        // For example, with 3 dots and the pager at position 1502, 1502 % 3 = 2, so the third dot
        // is filled.
        int selected = current % dots;
        float total = dots * radius * 2 + (dots - 1) * spacing;
        // startX is the centre of the first dot. The row is centred in the full width, and padding
        // is not taken into account when drawing.
        float startX = (getWidth() - total) / 2f + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < dots; i++) {
            canvas.drawCircle(startX + i * (radius * 2 + spacing), cy, radius, i == selected ? selectedPaint : normalPaint);
        }
    }
}
