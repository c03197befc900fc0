package com.pelmevex.app126437.util;

import android.widget.Toast;

import com.wangjing.utilslibrary.AppLaunchUtils;

/** Shows a short message over whatever screen is up, from any thread. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(final String text, final int duration) {
        com.wangjing.utilslibrary.ThreadUtils.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppLaunchUtils.getContext(), text, duration).show();
            }
        });
    }
}
