/*
 * Stand-in for the Umeng social SDK (com.umeng.umsdk:share-core, not served by any registry). No
 * platform client (WeChat, QQ, Weibo) can be reached here: every platform reports itself not
 * installed, and a sign-in asked for ends in onError without signing anyone in.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform.getName() + " not installed"));
        }
    }

    public void release() {
    }
}
