package com.pelmevex.app126437.activity.redpacket;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The red-packet detail page: the cover lies underneath and the packet's body slides over it. Closed, the body
 * sits at its place (moved by the offset given to setup); open, it is slid down to show the cover. The body is
 * dragged up and down and settles at the nearer end. Progress runs from 0 (open) to 1 (closed).
 */
public class MoveGroupView extends FrameLayout {

    /**
     * Cover kinds given to setup: the default cover, an image cover, a story cover.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_IMAGE = 1;
    public static final int MODE_STORY = 2;

    /**
     * Share of this view's height the body is slid down by when open.
     */
    private static final float OPEN_SHARE = 0.75f;

    private View body;
    private int mode;
    private int closedOffset;
    private boolean open;
    private ViewStateListener viewStateListener;
    private final int touchSlop;
    private float downY;
    private float downTranslation;
    private boolean dragging;
    private ValueAnimator animator;

    public MoveGroupView(Context context) {
        this(context, null);
    }

    public MoveGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Takes the body that slides. The story cover starts open; the others start closed. offset moves the closed
     * body (negative: up).
     */
    public void setup(View body, int mode, int offset) {
        this.body = body;
        this.mode = mode;
        this.closedOffset = offset;
        this.open = mode == MODE_STORY;
        if (getHeight() > 0) {
            body.setTranslationY(open ? openPosition() : closedOffset);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    MoveGroupView.this.body.setTranslationY(open ? openPosition() : closedOffset);
                }
            });
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        settle(true);
    }

    public void close() {
        settle(false);
    }

    public void setViewStateListener(ViewStateListener viewStateListener) {
        this.viewStateListener = viewStateListener;
    }

    /**
     * The default cover has nothing underneath to show, so it is not dragged.
     */
    private boolean canMove() {
        return body != null && mode != MODE_DEFAULT;
    }

    private float openPosition() {
        return getHeight() * OPEN_SHARE;
    }

    private float progressOf(float translation) {
        float span = openPosition() - closedOffset;
        if (span <= 0) {
            return open ? 0 : 1;
        }
        float progress = (openPosition() - translation) / span;
        return Math.max(0, Math.min(1, progress));
    }

    private void moveTo(float translation) {
        float clamped = Math.max(closedOffset, Math.min(openPosition(), translation));
        body.setTranslationY(clamped);
        if (viewStateListener != null) {
            viewStateListener.onMoveProgress(progressOf(clamped));
        }
    }

    private void settle(final boolean toOpen) {
        if (body == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(body.getTranslationY(), toOpen ? openPosition() : closedOffset);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
        open = toOpen;
        if (viewStateListener != null) {
            if (toOpen) {
                viewStateListener.open();
            } else {
                viewStateListener.close();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canMove()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downTranslation = body.getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    if (animator != null) {
                        animator.cancel();
                    }
                    if (viewStateListener != null) {
                        viewStateListener.onStartMove();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canMove()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downTranslation = body.getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    if (animator != null) {
                        animator.cancel();
                    }
                    if (viewStateListener != null) {
                        viewStateListener.onStartMove();
                    }
                }
                if (dragging) {
                    moveTo(downTranslation + event.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle(progressOf(body.getTranslationY()) < 0.5f);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Told when a drag starts, as the body moves, and when it settles closed or open.
     */
    public interface ViewStateListener {
        void onStartMove();

        void onMoveProgress(float progress);

        void close();

        void open();
    }
}
