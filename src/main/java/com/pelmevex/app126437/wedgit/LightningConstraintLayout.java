/*
 * Paints a moving band of light over the layout's children. startLightning builds a gradient a
 * third of the view's width wide and an endlessly repeating animator that moves it from just off
 * the left edge to the right edge. Each animator frame stores sweepX and invalidates, and
 * dispatchDraw shifts the shader by sweepX and paints it over the children. stopLightning drops
 * the animator, which also stops the painting. Auto-run restarts the sweep on each size change,
 * and detaching stops it.
 */
package com.pelmevex.app126437.wedgit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout with a band of light that sweeps across it from left to right, over and over,
 * between startLightning and stopLightning. With auto-run on, the sweep starts by itself once the
 * layout is shown and has a size.
 */
public class LightningConstraintLayout extends ConstraintLayout {

    private static final long SWEEP_DURATION = 1500L;

    private final Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private LinearGradient gradient;
    private ValueAnimator animator;
    private float sweepX = -1f;
    private boolean autoRun = false;

    public LightningConstraintLayout(Context context) {
        this(context, null);
    }

    public LightningConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightningConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /**
     * On: the sweep starts by itself when the layout is laid out.
     */
    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
        // The sweep starts here only if the layout already has a width and is attached; otherwise
        // onSizeChanged starts it once a width arrives.
        if (autoRun && getWidth() > 0 && isAttachedToWindow()) {
            startLightning();
        }
    }

    public void startLightning() {
        // With no width the band and the animated range would both be zero, so nothing starts.
        if (getWidth() <= 0) {
            return;
        }
        // Stopping first keeps a second call from leaving two animators that both write sweepX.
        stopLightning();
        // For example, width 900 gives a 300 px band, and the animator runs from -300 to 900, so
        // the band enters fully from the left and leaves fully on the right.
        final float bandWidth = getWidth() / 3f;
        gradient = new LinearGradient(0, 0, bandWidth, 0,
                new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        lightPaint.setShader(gradient);
        animator = ValueAnimator.ofFloat(-bandWidth, getWidth());
        animator.setDuration(SWEEP_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        // Linear and repeating, so the band crosses at an even speed every 1500 ms and then starts
        // again at the left.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepX = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopLightning() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        sweepX = -1f;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Restarting on every size change keeps the band width and the range matched to the new
        // width.
        if (autoRun && w > 0) {
            startLightning();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled here rather than left running after the
        // view is gone.
        stopLightning();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first so that the band lies over them.
        super.dispatchDraw(canvas);
        if (animator != null && gradient != null) {
            // The translation moves the gradient's 0..bandWidth span to sweepX..sweepX+bandWidth.
            // CLAMP paints the rest of the full-size rect with the band's end colour.
            shaderMatrix.setTranslate(sweepX, 0);
            gradient.setLocalMatrix(shaderMatrix);
            canvas.drawRect(0, 0, getWidth(), getHeight(), lightPaint);
        }
    }
}
