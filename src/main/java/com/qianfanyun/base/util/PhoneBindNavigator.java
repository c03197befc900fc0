package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

/**
 * Where the account screens send the user for the phone: binding one, the carrier one-click
 * login / register / verification (offered when the site opens it and a SIM is ready), and the
 * site's page for a lost password.
 */
public class PhoneBindNavigator {

    private static final String BIND_PHONE_ACTIVITY = "com.pelmevex.app126437.activity.My.BindPhoneActivity";

    /** Opens the screen for binding a phone to the signed-in account. */
    public static void toBindPhone(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, BIND_PHONE_ACTIVITY);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean oneClickAvailable(Context context) {
        if (context == null || !BaseSettingUtils.getInstance().isOneClickLoginOpen()) {
            return false;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isOneClickLoginEnabled(Context context) {
        return oneClickAvailable(context);
    }

    public static boolean canOneClickRegister(Context context) {
        return oneClickAvailable(context);
    }

    public static boolean canOneClickVerify(Context context) {
        return oneClickAvailable(context);
    }

    /** Whether the login screens show the lost-password entry (the site has such a page). */
    public static boolean isForgetPasswordVisible(Context context) {
        return !TextUtils.isEmpty(BaseSettingUtils.getInstance().getForgetPasswordUrl());
    }

    /** Opens the site's page for a lost password. */
    public static void toForgetPassword(Context context) {
        String url = BaseSettingUtils.getInstance().getForgetPasswordUrl();
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "请联系管理员找回密码", Toast.LENGTH_SHORT).show();
            return;
        }
        ActivityMelsaNo.openWebPage(context, url, false);
    }

    private static final String SET_PAY_PASSWORD_ACTIVITY = "com.pelmevex.app126437.activity.VerifySetPayPwdActivity";

    /** Opens the pay password screen (verify the bound phone, then set or reset the pay password). */
    public static void toSetPayPassword(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, SET_PAY_PASSWORD_ACTIVITY);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
