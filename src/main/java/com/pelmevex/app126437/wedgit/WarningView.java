/*
 * A bar holding a single TextView that starts out GONE; all three constructors share init().
 * showWarning sets the text, shows the bar and queues hideRunnable on the view's own message
 * queue. The timer is restarted each time showWarning is called.
 */
package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bar at the top of a form that shows one warning ("手机号不能为空！" ...) and hides itself again
 * after a few seconds. A new warning replaces the one shown.
 */
public class WarningView extends LinearLayout {

    /**
     * How long the bar stays visible, in ms, after the most recent showWarning call.
     */
    public static final long SHOW_MILLIS = 2500;

    private TextView warningText;
    /**
     * A single shared Runnable instance, so removeCallbacks can find the pending hide and drop it.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public WarningView(Context context) {
        super(context);
        init(context);
    }

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WarningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#F95A3F"));
        warningText = new TextView(context);
        warningText.setTextColor(Color.WHITE);
        warningText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        warningText.setPadding(padding, padding, padding, padding);
        addView(warningText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Stays hidden until the first showWarning call.
        setVisibility(GONE);
    }

    public void showWarning(String text) {
        // Dropping the pending hide restarts the 2500 ms timer. Warnings at t=0 and t=2000 keep
        // the bar up until t=4500 instead of hiding it at 2500.
        removeCallbacks(hideRunnable);
        warningText.setText(text);
        setVisibility(VISIBLE);
        postDelayed(hideRunnable, SHOW_MILLIS);
    }
}
