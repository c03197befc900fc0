package floatwindow;

import android.content.Context;

/**
 * The small floating window that keeps a live room or video playing over other screens; the app shows it again
 * whenever a screen comes to the front. No part of this program opens one, so there is none to show.
 */
public final class FloatWindowManager {
    public static final FloatWindowManager INSTANCE = new FloatWindowManager();

    private FloatWindowManager() {
    }

    public void show(Context context) {
    }
}
