/*
 * Stand-in for ru.noties:scrollable (the Scrollable library, which the registry here does not
 * serve): a layout of a header over a scrolling page. Its children are laid out one under the
 * other; a vertical drag first moves the whole layout up until the header is gone (getMaxScrollY,
 * by default the first child's height), and back down only once the page under it (asked through
 * the CanScrollVerticallyDelegate) is at its top. A fling keeps moving it.
 */
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

public class ScrollableLayout extends FrameLayout {

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private int maxScrollY = -1;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        this.canScrollVerticallyDelegate = delegate;
    }

    /** How far the layout scrolls: the given height, or (when never set) the first child's height. */
    public void setMaxScrollY(int maxScrollY) {
        this.maxScrollY = maxScrollY;
    }

    public int getMaxScrollY() {
        if (maxScrollY >= 0) {
            return maxScrollY;
        }
        return getChildCount() == 0 ? 0 : getChildAt(0).getMeasuredHeight();
    }

    /** Stops a fling that is still moving the layout. */
    public void stopScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, getMaxScrollY())));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            return getScrollY() > 0 || pageCanScroll(direction);
        }
        return getScrollY() < getMaxScrollY() || pageCanScroll(direction);
    }

    private boolean pageCanScroll(int direction) {
        return canScrollVerticallyDelegate != null && canScrollVerticallyDelegate.canScrollVertically(direction);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childTop = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(0, childTop, right - left, childTop + child.getMeasuredHeight());
            childTop += child.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && takesDrag(dy)) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return false;
    }

    /** A drag up moves the layout while the header shows; a drag down once the page is at its top. */
    private boolean takesDrag(float dy) {
        if (dy < 0) {
            return getScrollY() < getMaxScrollY();
        }
        return getScrollY() > 0 && !pageCanScroll(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                scrollBy(0, (int) (lastY - y));
                lastY = y;
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, getMaxScrollY());
                    postInvalidateOnAnimation();
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
