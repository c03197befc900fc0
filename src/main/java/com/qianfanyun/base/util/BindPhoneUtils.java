package com.qianfanyun.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import account.UserManager;

/**
 * The site's rule that some actions (1 forum post, 2 pai post, 3 reply) need a bound phone.
 */
public class BindPhoneUtils {

    /**
     * Whether the signed-in user may do the action: true when the site doesn't ask for a phone for
     * it or a phone is bound; else prompts to bind one and answers false.
     */
    public static boolean checkBindPhone(final Context context, int action) {
        if (!BaseSettingUtils.getInstance().isBindPhoneRequired(action)
                || !TextUtils.isEmpty(UserManager.getInstance().getPhone())) {
            return true;
        }
        if (context != null) {
            final Custom2btnDialog dialog = new Custom2btnDialog(context);
            dialog.showInfo("根据相关规定，发布内容前需要绑定手机号", "去绑定", "取消");
            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    PhoneBindNavigator.toBindPhone(context);
                }
            });
        }
        return false;
    }
}
