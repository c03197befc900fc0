package com.pelmevex.app126437.util;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app126437.activity.LoginActivity;
import com.wangjing.utilslibrary.AppLaunchUtils;

import account.UserManager;

/**
 * The server's answer that the request needs a logged-in user (ret 401, 2005, 2006, 2007): the stale login is
 * cleared and the login screen opened.
 */
public final class LoginRedirectUtils {
    private LoginRedirectUtils() {
    }

    public static void handleRet(int ret) {
        Context context = AppLaunchUtils.getContext();
        if (context == null) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            UserManager.getInstance().clearUser();
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
