/*
 * ViewPager that ignores touch by default, so pages change only through setCurrentItem unless
 * setScroll(true) is called. Its height is forced to the tallest child's natural height.
 */
package com.pelmevex.app126437.classify.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Starts false, so neither swipe interception nor touch handling reaches ViewPager.
     */
    public boolean scrollEnabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false never steals touches from the children, so they still receive their own
        // taps.
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * 高度取最高的子view的高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // Each child is measured with an unspecified height to get its natural height. For
            // children of 300 px and 500 px, the pager becomes exactly 500 px tall.
            childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = childAt.getMeasuredHeight();
            height = Math.max(h, height);
        }

        // With no children the height stays 0, giving an exact height of zero.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // When scrolling is disabled, the event is reported as unhandled, so drags never move
        // pages.
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
    }

    /**
     * Switches both touch interception and touch handling on or off together.
     */
    public void setScroll(boolean isScrollEnabled) {
        this.scrollEnabled = isScrollEnabled;
    }
}
