/*
 * A vertical layout that collapses a header before its pages scroll. onMeasure works out maxY, the
 * distance the header can scroll away, and makes the layout that much taller so the pages fill the
 * screen once the header is gone. dispatchTouchEvent takes over vertical drags: it moves the
 * layout itself and sends CANCEL to its children. On release it starts an OverScroller fling,
 * which computeScroll plays out. Every move passes through scrollTo, which clamps to 0..maxY and
 * reports to the listener.
 */
package com.qianfanyun.base.wedgit.myscrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import lib.base.core.scroll.ScrollHelper;

/**
 * A vertical layout whose first child is a header that scrolls away (up to the toolbar height)
 * before the rest (tabs and pages) scrolls: dragging up first collapses the header; dragging down
 * expands it again once the current page (see getHelper()) is at its top. The listener hears the
 * scroll position against the most it can scroll.
 */
public class ScrollableLayout extends LinearLayout {

    /** Hears the header's scroll: currentY from 0 (expanded) to maxY (collapsed). */
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    /**
     * Pages register their scrollable content here; pageAtTop asks it whether the current page is
     * at its top.
     */
    private final ScrollHelper helper = new ScrollHelper();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;
    private boolean canScroll = true;
    /**
     * Defaults to 0, so the whole header can scroll away.
     */
    private int toolbarHeight;
    /**
     * Recomputed in every onMeasure; while it is 0, touch events are passed on untouched.
     */
    private int maxY;
    private float downX;
    private float downY;
    /**
     * The previous move's y, so each move scrolls by its own delta; downX and downY measure the
     * whole gesture against the slop.
     */
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /** Whether the header may collapse at all (false keeps it expanded). */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
        if (!canScroll) {
            // Goes through the overridden scrollTo, so the listener also hears the reset to 0.
            scrollTo(0, 0);
        }
    }

    /** The height (px) that stays above the pages when the header is collapsed. */
    public void setToolbarHeight(int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
        // Triggers onMeasure, which works out maxY again with the new height.
        requestLayout();
    }

    public int getMaxY() {
        return maxY;
    }

    public boolean isSticked() {
        // Uses >= so a scroll left above a smaller maxY after a new measure still counts as
        // collapsed.
        return getScrollY() >= maxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header != null) {
            // At most the layout's height: a list header (RecyclerView) measures 0 when left unbounded.
            int headerSpec = MeasureSpec.getSize(heightMeasureSpec) > 0
                    ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measureChildWithMargins(header, widthMeasureSpec, 0, headerSpec, 0);
            // A 600 px header with a 150 px toolbar gives maxY 450; a header shorter than the
            // toolbar gives 0.
            maxY = Math.max(0, header.getMeasuredHeight() - toolbarHeight);
        } else {
            maxY = 0;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A parent height of 1000 with maxY 450 makes the layout exactly 1450 tall; unbounded or
        // zero heights are passed on unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > 0) {
            // The pages get the whole height once the header is gone: the layout is maxY taller.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the layout may not scroll, or there is nothing to collapse, children get every
        // event as normal.
        if (!canScroll || maxY <= 0) {
            return super.dispatchTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event of the gesture is added, so the velocity at release covers all of it.
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running fling, so the finger takes over at once.
                scroller.forceFinished(true);
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: lastY 500 and a new y of 480 give dy 20,
                // which scrolls towards collapsing.
                float dy = lastY - ev.getY();
                lastY = ev.getY();
                // The drag starts only once the movement since the touch began passes the slop and
                // is more vertical than sideways; sideways swipes stay with the children.
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop
                        && Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    dragging = true;
                }
                if (dragging) {
                    boolean collapsing = dy > 0 && getScrollY() < maxY;
                    // The header may only expand when the current page can't scroll further up
                    // itself.
                    boolean expanding = dy < 0 && getScrollY() > 0 && pageAtTop();
                    if (collapsing || expanding) {
                        // Clamped by scrollTo: at scrollY 440 with maxY 450, a dy of 20 stops at
                        // 450.
                        scrollBy(0, (int) dy);
                        // Children get a CANCEL copy so they drop their own gesture; the real move
                        // is consumed and never reaches them.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // Negated so that positive means an upward fling, in the same direction as the
                    // scroll.
                    int velocityY = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity
                            && (velocityY > 0 ? getScrollY() < maxY : pageAtTop())) {
                        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxY);
                        postInvalidateOnAnimation();
                    }
                }
                // The tracker is freed after each gesture; the next event obtains a new one.
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean pageAtTop() {
        // A page that implements CanScrollVerticallyDelegate answers for itself; otherwise the
        // helper's isTop decides.
        ScrollHelper.ScrollableContainer container = helper.getCurrentScrollableContainer();
        if (container instanceof CanScrollVerticallyDelegate) {
            return !((CanScrollVerticallyDelegate) container).canScrollVertically(-1);
        }
        return helper.isTop();
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; each step moves to the scroller's position and asks for another
        // frame until the fling ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps the target: y -30 gives 0, and y 900 with maxY 450 gives 450.
        int target = Math.max(0, Math.min(y, maxY));
        if (target != getScrollY()) {
            super.scrollTo(x, target);
        }
        // The listener is called on every scrollTo, even when the position didn't change.
        if (onScrollListener != null) {
            onScrollListener.onScroll(target, maxY);
        }
    }
}
