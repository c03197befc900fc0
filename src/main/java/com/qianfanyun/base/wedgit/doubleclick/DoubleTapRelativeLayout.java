/*
 * Feeds each touch on the layout to a GestureDetector and calls the listener when the detector
 * reports a double tap. The listener is read at the time of the tap and may be null, in which case
 * double taps are consumed without any effect.
 */
package com.qianfanyun.base.wedgit.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** A RelativeLayout (a title bar) that tells its listener of a double tap on it, e.g. to scroll a list to its top. */
public class DoubleTapRelativeLayout extends RelativeLayout {

    private OnDoubleClickListener onDoubleClickListener;
    private final GestureDetector detector;

    public DoubleTapRelativeLayout(Context context) {
        this(context, null);
    }

    public DoubleTapRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes this view receive the rest of the gesture; without
                // it the detector would never see the second tap.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector handles the event, the layout's own touch handling is skipped;
        // otherwise RelativeLayout's onTouchEvent runs.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
