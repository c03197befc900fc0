package lib.base.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.util.AgreementUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.ResUtils;

import account.UserManager;

/**
 * The module rows' helper: sizes (dp, screen width), the app's boolean switches, and the opening of
 * a row's link (its "direct"), which a row that needs a signed-in user opens only after sign-in.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Opens the link through the app's router. With needLogin 1 and nobody signed in, the sign-in
     * screen opens instead. An empty link opens nothing.
     */
    public static void openDirect(Context context, String direct, int needLogin) {
        if (context == null || TextUtils.isEmpty(direct)) {
            return;
        }
        if (needLogin == 1 && !UserManager.getInstance().isLogin()) {
            AgreementUtils.jumpToLogin(context);
            return;
        }
        ActivityMelsaNo.openUrl(context, direct, false);
    }

    /**
     * Opens the link of the module item with the given id, as openDirect(context, direct,
     * needLogin) does.
     */
    public static void openDirect(Context context, String direct, int needLogin, int id) {
        openDirect(context, direct, needLogin);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    /** The app's boolean switch (a bool resource, or a string resource reading "true" or "1"). */
    public static boolean getBoolean(int resId) {
        return ResUtils.getBoolean(resId);
    }

    /**
     * Opens the link through the app's router; isFinish also closes the current screen. An empty
     * link opens nothing.
     */
    public static void openDirect(Context context, String direct, boolean isFinish) {
        if (context == null || TextUtils.isEmpty(direct)) {
            return;
        }
        ActivityMelsaNo.openUrl(context, direct, isFinish);
    }

    /** Whether this tap comes too soon after the last accepted one (a double tap to ignore). */
    public static boolean isFastClick() {
        return FastClickUtils.isFastClick();
    }
}
