package com.pelmevex.app126437.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.List;

/** Device and app checks of the older screens. */
public class DeviceUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * Whether the user may publish now (action: 2 a pai): the phone binding the site asks for is
     * there (else its prompt shows) and the publishing limit does not hold.
     */
    public static boolean canPublish(Context context, int action) {
        return BindPhoneUtils.checkBindPhone(context, action) && !FaceAuthLimitUtil.isLimited(action);
    }

    /** Whether the app's service of that class name is running. */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : services) {
            if (service.service != null && className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the build's setting (a string resource, "true" or "1") is on. */
    public static boolean isConfigTrue(int resId) {
        String value = AppLaunchUtils.getContext().getString(resId).trim();
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** Whether the app of that package is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
