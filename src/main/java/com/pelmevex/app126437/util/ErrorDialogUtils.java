package com.pelmevex.app126437.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * Shows an error message from the server or a web page in a dialog with one button that closes it.
 */
public class ErrorDialogUtils {

    /**
     * Shows msg over activity; does nothing when the activity is gone or the message is empty.
     *
     * @param ret the server's return code that led to the message; the dialog looks the same for
     *            every code
     */
    public static void showErrorDialog(Activity activity, int ret, String msg) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(msg)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Shows text over activity, as showErrorDialog does.
     */
    public static void show(Activity activity, String text) {
        showErrorDialog(activity, 0, text);
    }
}
