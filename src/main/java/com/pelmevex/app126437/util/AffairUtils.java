package com.pelmevex.app126437.util;

import android.app.Activity;
import android.widget.Toast;

import com.qianfanyun.base.entity.gold.AffairEntity;
import com.wangjing.utilslibrary.AppLaunchUtils;

/**
 * Shows an affair (a task reward notice) that the server pushed, on the screen in front.
 */
public final class AffairUtils {
    private AffairUtils() {
    }

    public static void showAffair(int hasAffair, final AffairEntity affair) {
        final Activity activity = AppLaunchUtils.getCurrentActivity();
        if (hasAffair != 1 || affair == null || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, affair.getTitle(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
