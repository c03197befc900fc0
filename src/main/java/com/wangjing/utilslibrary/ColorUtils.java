package com.wangjing.utilslibrary;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public final class ColorUtils {

    public static final ColorUtils INSTANCE = new ColorUtils();

    private ColorUtils() {
    }

    /**
     * The colour with its alpha replaced by {@code fraction} of full opacity. The fraction is
     * clamped to 0..1; NaN gives a transparent colour.
     */
    public int applyAlpha(int color, float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        int alpha = Float.isNaN(f) ? 0 : Math.round(f * 255);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
