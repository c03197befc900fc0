/*
 * Follows each gesture from its down event. Once the horizontal movement passes the touch slop and
 * exceeds the vertical, interception is refused for the rest of the gesture and the gesture is
 * left to the children. Otherwise the decision falls to SwipeRefreshLayout.
 */
package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh layout: a mostly sideways drag (a pager or a horizontal list inside)
 * is left to the content and does not start a refresh.
 */
public class QFSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean sideways;

    public QFSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public QFSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Each new gesture starts out as not sideways.
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is sideways, it stays so until an action other than down or move
                // arrives.
                if (sideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 24, dx 30 and dy 10 is sideways, while dx 20 and dy 5 is still
                // undecided.
                if (dx > touchSlop && dx > dy) {
                    sideways = true;
                    return false;
                }
                break;
            default:
                // Any other action, including up and cancel, clears the flag.
                sideways = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
