package device;

import android.content.res.Resources;

/** The screen width in pixels, as text, as the site's page requests want it. */
public final class ScreenInfo {

    public static String screenWidth = String.valueOf(Resources.getSystem().getDisplayMetrics().widthPixels);

    private ScreenInfo() {
    }
}
