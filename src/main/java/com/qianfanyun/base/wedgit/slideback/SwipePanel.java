package com.qianfanyun.base.wedgit.slideback;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Swipe-back panel: wraps a screen's content and follows a drag that starts at the left edge. A drag
 * released past a third of the width is a full swipe and goes to the OnFullSwipeListener; a shorter
 * one springs back.
 */
public class SwipePanel extends FrameLayout {

    public static final int LEFT = 0;

    private final int edgeSize;
    private float downX;
    private boolean dragging;
    private OnFullSwipeListener onFullSwipeListener;

    public interface OnFullSwipeListener {
        void onFullSwipe(SwipePanel swipePanel, int swipedEdge);
    }

    public SwipePanel(Context context) {
        super(context);
        edgeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
    }

    public void setOnFullSwipeListener(OnFullSwipeListener listener) {
        onFullSwipeListener = listener;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** A move that has gone half the edge's width right from a touch that began at the left edge. */
    private boolean startsDrag(MotionEvent ev) {
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && downX <= edgeSize && ev.getX() - downX > edgeSize / 2f;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (startsDrag(ev)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!dragging && startsDrag(ev)) {
            dragging = true;
        }
        if (!dragging || content == null) {
            return downX <= edgeSize;
        }
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (dx > getWidth() / 3f && onFullSwipeListener != null) {
                    content.setTranslationX(getWidth());
                    onFullSwipeListener.onFullSwipe(this, LEFT);
                } else {
                    close(true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                close(true);
                return true;
            default:
                return true;
        }
    }

    /** Puts the content back in place, sliding when animated. */
    public void close(boolean animated) {
        View content = content();
        if (content == null) {
            return;
        }
        if (animated) {
            content.animate().translationX(0).setDuration(200).start();
        } else {
            content.setTranslationX(0);
        }
    }
}
