/*
 * Holds the screen width and height in pixels, read once from system display metrics at class
 * load.
 */
package display;

import android.content.res.Resources;

/**
 * The screen's size in pixels.
 */
public class DisplayInfo {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
}
