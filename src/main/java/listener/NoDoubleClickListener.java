package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second tap on the same listener within
 * {@link #MIN_CLICK_DELAY_TIME} ms; the accepted taps reach {@link #onNoDoubleClick}.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_DELAY_TIME = 1000L;

    private long lastClickTime = 0L;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0L || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
