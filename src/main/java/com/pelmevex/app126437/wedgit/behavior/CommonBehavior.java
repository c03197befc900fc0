package com.pelmevex.app126437.wedgit.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides a bar of a CoordinatorLayout out of sight while the list under it scrolls on, and back
 * when the list scrolls back: a top bar (the default) moves up, a bottom bar (Gravity.BOTTOM)
 * down. The bar moves once the scroll in one direction passes minDistance; inside a channel the
 * bar stays, as the channel's own header takes the scroll.
 */
public class CommonBehavior extends CoordinatorLayout.Behavior<View> {

    private View child;
    private int gravity = Gravity.TOP;
    private boolean inChannel;
    private int minDistance;
    private int maxDistance;
    private int offset;
    private long duration = 300;
    private Interpolator interpolator;
    private int scrolled;
    private boolean hidden;

    public CommonBehavior() {
    }

    public CommonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The behavior of view, which is set on it if it had none.
     */
    public static CommonBehavior from(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) params;
        CoordinatorLayout.Behavior<?> behavior = layoutParams.getBehavior();
        CommonBehavior commonBehavior;
        if (behavior instanceof CommonBehavior) {
            commonBehavior = (CommonBehavior) behavior;
        } else {
            commonBehavior = new CommonBehavior();
            layoutParams.setBehavior(commonBehavior);
        }
        commonBehavior.child = view;
        return commonBehavior;
    }

    public CommonBehavior setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CommonBehavior setInChannel(boolean inChannel) {
        this.inChannel = inChannel;
        return this;
    }

    /** Scroll (dp) in one direction before the bar moves. */
    public CommonBehavior setMinDistance(int minDistance) {
        this.minDistance = minDistance;
        return this;
    }

    /** How far (dp) beyond its own height the bar moves away. */
    public CommonBehavior setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
        return this;
    }

    /** Extra distance (dp) the bar moves away, like setMaxDistance. */
    public CommonBehavior setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public CommonBehavior setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public CommonBehavior setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return !inChannel && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        if ((dy > 0) != (scrolled > 0)) {
            scrolled = 0;
        }
        scrolled += dy;
        float density = child.getResources().getDisplayMetrics().density;
        if (Math.abs(scrolled) < minDistance * density) {
            return;
        }
        if (scrolled > 0 && !hidden) {
            hide();
        } else if (scrolled < 0 && hidden) {
            show();
        }
    }

    /** Brings the bar back in sight. */
    public void show() {
        hidden = false;
        animateTo(0);
    }

    private void hide() {
        if (child == null) {
            return;
        }
        hidden = true;
        float density = child.getResources().getDisplayMetrics().density;
        float distance = child.getHeight() + (maxDistance + offset) * density;
        animateTo(gravity == Gravity.BOTTOM ? distance : -distance);
    }

    private void animateTo(float translationY) {
        if (child == null) {
            return;
        }
        child.animate().cancel();
        child.animate().translationY(translationY).setDuration(duration).setInterpolator(interpolator).start();
    }
}
