package router;

import android.app.Activity;

import com.qianfanyun.base.router.OnJumpListener;
import com.qianfanyun.base.router.QfRouterClass;

/**
 * The router that the app's modules jump through: the app hands it a listener that maps each target to its class.
 */
public final class QfRouter {
    private static OnJumpListener jumpListener;

    private QfRouter() {
    }

    public static void setJumpListener(OnJumpListener listener) {
        jumpListener = listener;
    }

    /** True when the activity is the screen that the target maps to. */
    public static boolean isActivityOf(Activity activity, QfRouterClass target) {
        if (activity == null || jumpListener == null) {
            return false;
        }
        Class<?> cls = jumpListener.onGetClass(target);
        return cls != null && cls == activity.getClass();
    }
}
