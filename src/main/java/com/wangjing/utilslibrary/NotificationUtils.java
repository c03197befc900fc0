package com.wangjing.utilslibrary;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The state of the app's notifications on this device.
 */
public class NotificationUtils {

    private NotificationUtils() {
    }

    /** Whether the user lets this app post notifications (the system's notification switch). */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
