package com.qianfanyun.base.util;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.wangjing.utilslibrary.AppLaunchUtils;

/**
 * The ids that the Umeng SDKs give this device: the analytics device id (UMID) and the push
 * device token.
 */
public final class UmengUtils {

    public static final UmengUtils INSTANCE = new UmengUtils();

    private UmengUtils() {
    }

    public String getUmid() {
        return UMConfigure.getUMIDString(AppLaunchUtils.getContext());
    }

    public String getDeviceToken() {
        return PushAgent.getInstance(AppLaunchUtils.getContext()).getRegistrationId();
    }
}
