/* Stand-in for Umeng's analytics SDK (no registry serves it, no service here): settings are kept, nothing is sent. */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    private static boolean encrypt;
    private static boolean catchUncaughtExceptions;

    private MobclickAgent() {
    }

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }

    public static void setCatchUncaughtExceptions(boolean enable) {
        catchUncaughtExceptions = enable;
    }

    /** A custom event with its attributes (nothing is sent). */
    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
    }
}
