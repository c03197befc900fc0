package com.pelmevex.app126437.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Reports of request failures and the device description sent with them.
 */
public final class ErrorReportUtils {
    private ErrorReportUtils() {
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }

    public static void handleFailure(String error, String detail) {
        Log.e("ErrorReport", error + ": " + detail);
    }
}
