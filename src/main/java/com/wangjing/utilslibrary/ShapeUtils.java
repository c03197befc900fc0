package com.wangjing.utilslibrary;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Shape backgrounds drawn in code.
 */
public final class ShapeUtils {

    private ShapeUtils() {
    }

    /** Gives the view a background of the colour with rounded corners of radius px. */
    public static void setRoundBackground(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
