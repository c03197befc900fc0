package com.pelmevex.app126437.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.base.util.DefaultBus;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * One third-party authorization (a WeChat sign-in, for example) through the social SDK, tied to
 * the screen that asked for it. The user's third-party account comes back as a Bundle
 * (third_login_open_id, third_login_unionId, third_login_type = the platform's SDK name,
 * third_login_nickname, third_login_usericon, third_login_gender): in a Message's obj to the
 * handler when one is set, otherwise on the bus as a login Webview_ThirdWebLoginEvent for the
 * login page. release() ends it when the screen goes.
 */
public class LifecycleHelper {

    public static final int MSG_AUTH_RESULT = 1;

    /** The event's source for the login page (ThirdLoginHelper.FROM_LOGIN). */
    private static final String FROM_LOGIN = "from_login";

    private final SHARE_MEDIA platform;
    private final Context context;
    private final boolean withoutSso;
    private Activity activity;
    private Handler handler;
    private boolean released = false;

    /**
     * @param platform   the platform to authorize with
     * @param withoutSso true when the site does not use the platform's single sign-on
     * @param activity   the screen asking
     */
    public LifecycleHelper(SHARE_MEDIA platform, Context context, boolean withoutSso, Activity activity) {
        this.platform = platform;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.withoutSso = withoutSso;
        this.activity = activity;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean isWithoutSso() {
        return withoutSso;
    }

    /**
     * Asks the platform for the user's account. Tells the user when the platform's app is not
     * installed or the authorization fails or is cancelled.
     */
    public void authorize() {
        if (released || activity == null) {
            return;
        }
        UMShareAPI api = UMShareAPI.get(context);
        if (!api.isInstall(activity, platform)) {
            Toast.makeText(context, notInstalledText(), Toast.LENGTH_SHORT).show();
            return;
        }
        api.getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                if (!released) {
                    deliver(media, data);
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                if (!released) {
                    Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                if (!released) {
                    Toast.makeText(context, "授权已取消", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void deliver(SHARE_MEDIA media, Map<String, String> data) {
        String openId = data.get("openid") != null ? data.get("openid") : data.get("uid");
        Bundle bundle = new Bundle();
        bundle.putString("third_login_open_id", openId);
        bundle.putString("third_login_unionId", data.get("unionid"));
        bundle.putString("third_login_type", media.getName());
        bundle.putString("third_login_nickname", data.get("name"));
        bundle.putString("third_login_usericon", data.get("iconurl"));
        bundle.putString("third_login_gender", data.get("gender"));
        if (handler != null) {
            Message message = handler.obtainMessage(MSG_AUTH_RESULT, bundle);
            handler.sendMessage(message);
        } else {
            DefaultBus.post(new Webview_ThirdWebLoginEvent(FROM_LOGIN, siteType(media), openId,
                    data.get("unionid"), data.get("name")));
        }
    }

    /** The site's name of the platform (as ThirdLoginHelper names them). */
    private static String siteType(SHARE_MEDIA media) {
        switch (media) {
            case QQ:
                return "qq";
            case WEIXIN:
                return "wechat";
            default:
                return "sinaweibo";
        }
    }

    private String notInstalledText() {
        switch (platform) {
            case QQ:
                return "请先安装QQ客户端";
            case WEIXIN:
                return "请先安装微信客户端";
            default:
                return "请先安装微博客户端";
        }
    }

    /**
     * Ends the authorization: a result arriving later is dropped, and the screen is let go.
     */
    public void release() {
        released = true;
        handler = null;
        activity = null;
    }
}
