/*
 * Shows barrages over a bound view, all on the main thread. start() posts a tick that calls the
 * callback and reposts itself each second until stop(); show() adds one white TextView per line
 * and posts its removal five seconds later. bind() must come before show(), otherwise every line
 * is dropped.
 */
package v1;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app126437.entity.live.LiveBarrageEntity;

import java.util.List;

/**
 * The barrages shown over the live's picture: once bound to a view and started, it asks its {@link RefreshCallback}
 * every second for the next barrages; each one shown stays a few seconds.
 */
public class BarrageController {
    private static final long TICK_MILLIS = 1000;
    private static final long SHOW_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RefreshCallback callback;
    private ViewGroup view;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Reposting only while running ends the chain: a stop() called during a refresh still
            // lets this tick post once more, but that next tick finds running false and stops.
            if (running) {
                callback.onRefresh();
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public BarrageController(RefreshCallback callback) {
        this.callback = callback;
    }

    public void bind(ViewGroup view) {
        this.view = view;
    }

    public void start() {
        // Without this guard a second call would start a parallel tick chain and refresh twice a
        // second.
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, TICK_MILLIS);
    }

    public void stop() {
        running = false;
        // A null token drops every pending tick and every pending barrage removal, so
        // removeAllViews then clears the barrages whose removal was dropped.
        handler.removeCallbacksAndMessages(null);
        if (view != null) {
            view.removeAllViews();
        }
    }

    /** Shows the barrages over the picture. */
    public void show(List<LiveBarrageEntity> lines) {
        if (view == null || lines == null) {
            return;
        }
        for (LiveBarrageEntity line : lines) {
            final TextView text = new TextView(view.getContext());
            text.setTextColor(Color.WHITE);
            // Example: user name "u1" and content "hi" give "u1：hi" with a full-width colon; a
            // null user name gives just "hi".
            text.setText((line.getUser_name() == null ? "" : line.getUser_name() + "：") + line.getContent());
            view.addView(text);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.removeView(text);
                }
            }, SHOW_MILLIS);
        }
    }
}
