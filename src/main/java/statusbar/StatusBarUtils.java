package statusbar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * The status bar: its height, its icons' colour, and content kept out from under it.
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** The status bar's height in pixels (0 when the system has none). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** For a dark page under the status bar: light (white) icons. */
    public static void setDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    /** For a light page under the status bar: dark icons. */
    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /** Keeps the activity's content out from under the status bar. */
    public static void fitWindow(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(true);
        } else if (content != null) {
            content.setFitsSystemWindows(true);
        }
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
