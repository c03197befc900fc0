/*
 * Draws a progress ring: a faint full circle underneath and a red arc with round caps over it. The
 * arc sweeps clockwise from the top in proportion to progress/max. setMax and setProgress clamp
 * their values and ask for a redraw. onDraw fits the ring inside the padding.
 */
package com.pelmevex.app126437.wedgit.previewredpacket;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The round progress mark of a browsing task: a ring that fills clockwise from the top as the
 * progress goes from 0 to max.
 */
public class CircleTaskProgress extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int max = 100;
    private int progress = 0;

    public CircleTaskProgress(Context context) {
        this(context, null);
    }

    public CircleTaskProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3dp converted to pixels. Both paints use it, so the arc lies exactly over
        // the track.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#33000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF5A5A"));
    }

    public void setMax(int max) {
        // max is at least 1, so the division in onDraw never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /**
     * Sets the progress, kept between 0 and max.
     */
    public void setProgress(int progress) {
        // The value is clamped against the current max, so call setMax before setProgress. For
        // example, with max 100, setProgress(150) stores 100 and setProgress(-5) stores 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting the oval by half the stroke keeps the
        // whole ring inside the view and its padding.
        float half = progressPaint.getStrokeWidth() / 2f;
        arcRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(arcRect, 0, 360, false, backPaint);
        // -90 degrees is the top. The sweep is computed in float: progress 25 of max 100 gives 360
        // * 25 / 100 = 90 degrees, a quarter ring.
        canvas.drawArc(arcRect, -90, 360f * progress / max, false, progressPaint);
    }
}
