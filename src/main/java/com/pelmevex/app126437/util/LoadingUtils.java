package com.pelmevex.app126437.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.wangjing.utilslibrary.AppLaunchUtils;

/**
 * A loading dialog over the screen in front, for work the user waits on (e.g. a skin download).
 */
public final class LoadingUtils {
    private static ProgressDialog dialog;

    private LoadingUtils() {
    }

    public static void init() {
        dialog = null;
    }

    /** Shows the loading dialog; type says what is loading (6: the skin). */
    public static void show(int type) {
        Activity activity = AppLaunchUtils.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.setMessage("加载中…");
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
