package com.pelmevex.app126437.util;

import android.widget.ImageView;

import com.pelmevex.app126437.R;

/**
 * Fills the full-screen picture behind the login and register pages drawn over a background
 * (login styles other than "1").
 */
public class BackgroundHelper {

    public static void loadBackground(ImageView background) {
        if (background == null) {
            return;
        }
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        background.setImageResource(R.drawable.bg_login_default);
    }
}
