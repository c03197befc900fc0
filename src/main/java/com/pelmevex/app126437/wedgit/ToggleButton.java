/*
 * Draws a two-state switch and keeps its state in one boolean. The click listener set in the
 * constructor flips that boolean, redraws, then tells the listener. toggleOn() and toggleOff()
 * only set the boolean and redraw, so the listener hears about user taps only. onMeasure asks for
 * 50x30 dp, and onDraw reads the boolean on every frame to choose the track colour and the knob
 * side.
 */
package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A switch drawn as a rounded track with a round knob. A tap turns it over and tells the
 * OnToggleChangedListener; toggleOn and toggleOff set the state from code without telling it.
 */
public class ToggleButton extends View {

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean on);
    }

    private static final int COLOR_ON = Color.parseColor("#4cd864");
    private static final int COLOR_OFF = Color.parseColor("#e5e5e5");

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private boolean toggleOn = false;
    private OnToggleChangedListener listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        knobPaint.setColor(Color.WHITE);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before the listener is called, so the listener receives the new
                // value. invalidate makes the next onDraw paint that value.
                toggleOn = !toggleOn;
                invalidate();
                if (listener != null) {
                    listener.onToggleChanged(toggleOn);
                }
            }
        });
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    public void toggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void toggleOff() {
        toggleOn = false;
        invalidate();
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 50x30 dp. resolveSize keeps it under AT_MOST or UNSPECIFIED, but
        // an EXACTLY spec from the parent overrides it.
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The corner radius is half the height, so both ends of the track are full semicircles.
        float r = h / 2f;
        trackRect.set(0, 0, w, h);
        trackPaint.setColor(toggleOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(trackRect, r, r, trackPaint);
        // The knob is inset by max(2, h/15) px to leave a rim of track around it. For example,
        // h=90 px gives r=45, an inset of 6 and knobR=39.
        float knobR = r - Math.max(2f, h / 15f);
        // The knob centre sits r from the left edge when off and r from the right edge when on, so
        // it lines up with the rounded ends.
        float cx = toggleOn ? w - r : r;
        canvas.drawCircle(cx, r, knobR, knobPaint);
    }
}
