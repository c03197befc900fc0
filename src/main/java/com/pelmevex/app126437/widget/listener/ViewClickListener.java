package com.pelmevex.app126437.widget.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that takes one click at a time: a click within MIN_INTERVAL ms of the last one
 * it took is ignored, so a double tap doesn't open a page twice.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL = 500L;

    private long lastClickTime = -1L;

    public abstract void onViewClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onViewClick(v);
    }
}
