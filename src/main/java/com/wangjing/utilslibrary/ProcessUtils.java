/*
 * Tells whether the code runs in the app's main process, that is, whether this process's name
 * equals the package name.
 */
package com.wangjing.utilslibrary;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

/**
 * Which process of the app this is.
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    private static String getProcessName(Context context) {
        // From API 28 the platform reports the process name directly; older versions search the
        // running app processes for this pid.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // When no entry matches or the service is unavailable, the package name comes back, so
        // isMainProcess then answers true.
        return context.getPackageName();
    }
}
