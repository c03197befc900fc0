/*
 * Both methods do nothing on a null activity. The status bar is driven by the window's fullscreen
 * flag and the navigation bar by the decor view's system UI flags, so each can change without
 * touching the other.
 */
package com.qianfanyun.base.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/** Shows or hides the status bar and the navigation bar of a screen (for full-screen video). */
public class SystemUiUtils {

    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (activity == null) {
            return;
        }
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setNavigationBarVisible(Activity activity, boolean visible) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Immersive sticky is set and cleared together with hide-navigation, so a swipe shows the
        // bar only briefly; the masking keeps all other flags already on the decor view.
        int hide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decor.setSystemUiVisibility(visible ? flags & ~hide : flags | hide);
    }
}
