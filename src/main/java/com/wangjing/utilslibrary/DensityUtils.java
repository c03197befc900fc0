/*
 * Reads display metrics from the given context, or from AppLaunchUtils.getContext() when the
 * context is null. From these and from Build it derives pixel sizes, a tablet check and whether
 * the process is 64-bit.
 */
package com.wangjing.utilslibrary;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen sizes and dp conversion.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /** dp to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        float density = metrics(context).density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values; for
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Uses the metrics of the window manager's default display instead of the resources' metrics.
     */
    public static int getScreenHeight(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /** A large or extra-large screen (a tablet): smallest width of 600dp or more. */
    public static boolean isLargeScreen(Context context) {
        Configuration config = context.getResources().getConfiguration();
        int size = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE || config.smallestScreenWidthDp >= 600;
    }

    /** Whether this process runs as a 64-bit process. */
    public static boolean is64Bit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Process.is64Bit();
        }
        // Before API 23 the process counts as 64-bit when the first 64-bit ABI equals the primary
        // CPU ABI; a null or empty list gives false.
        String[] abis = Build.SUPPORTED_64_BIT_ABIS;
        return abis != null && abis.length > 0 && abis[0].equals(Build.CPU_ABI);
    }

    private static DisplayMetrics metrics(Context context) {
        Context c = context != null ? context : AppLaunchUtils.getContext();
        return c.getResources().getDisplayMetrics();
    }
}
