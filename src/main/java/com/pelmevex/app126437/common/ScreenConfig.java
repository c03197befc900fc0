package com.pelmevex.app126437.common;

import android.content.res.Resources;

/** The screen's size in pixels (of the device's display). */
public class ScreenConfig {

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
}
