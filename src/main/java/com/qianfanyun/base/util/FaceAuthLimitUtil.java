package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.AppLaunchUtils;

/**
 * The site's risk control: an action (0 forum post, 1 reply, 2 pai post) the signed-in user must pass
 * face verification for first (the base setting says which). {@link #isLimited(int)} then prompts
 * for the verification and answers true, and the caller stops. Called statically, or through
 * INSTANCE / instance / Companion from Java code written for the Kotlin original.
 */
public class FaceAuthLimitUtil {

    public static final FaceAuthLimitUtil INSTANCE = new FaceAuthLimitUtil();
    public static final FaceAuthLimitUtil instance = INSTANCE;
    public static final FaceAuthLimitUtil Companion = INSTANCE;

    private static final String IDENTIFICATION_ACTIVITY = "com.pelmevex.app126437.activity.My.identification.IdentificationInfoActivity";

    private FaceAuthLimitUtil() {
    }

    public static boolean isLimited(int action) {
        if (!BaseSettingUtils.getInstance().isFaceAuthLimited(action)) {
            return false;
        }
        final Activity activity = AppLaunchUtils.getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            final Custom2btnDialog dialog = new Custom2btnDialog(activity);
            dialog.showInfo("为了账号安全，请先完成实名认证", "去实名", "取消");
            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClassName(activity, IDENTIFICATION_ACTIVITY);
                    activity.startActivity(intent);
                }
            });
        }
        return true;
    }
}
