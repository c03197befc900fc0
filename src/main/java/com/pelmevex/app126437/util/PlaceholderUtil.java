package com.pelmevex.app126437.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The placeholders of pictures that are still loading or failed: eight soft colors, taken in turn
 * (index & 7) so that neighbouring pictures differ.
 */
public class PlaceholderUtil {

    public static final Drawable[] drawables = {
            new ColorDrawable(Color.parseColor("#F5E6E8")),
            new ColorDrawable(Color.parseColor("#E8F0F5")),
            new ColorDrawable(Color.parseColor("#EEF5E8")),
            new ColorDrawable(Color.parseColor("#F5F0E6")),
            new ColorDrawable(Color.parseColor("#ECE8F5")),
            new ColorDrawable(Color.parseColor("#E6F5F3")),
            new ColorDrawable(Color.parseColor("#F5ECE6")),
            new ColorDrawable(Color.parseColor("#EDEDED")),
    };

    private PlaceholderUtil() {
    }
}
