/*
 * Runs a platform authorization through the social SDK and then takes one of two paths. The login*
 * methods post the SDK's user data on the application bus, tagged with where it came from. The
 * bind* methods send that data straight to the site's bind call and report to a
 * ThirdLoginCallback. The unbind* methods skip the SDK and only ask the site to drop the platform.
 * Every result reaches the caller asynchronously, from the SDK's or the network callback.
 */
package com.pelmevex.app126437.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.DefaultBus;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import api.ThirdBindService;
import bind.BindResultEvent;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Third-party sign-in (QQ, WeChat, Weibo) through the social SDK. For the login page the result is
 * posted on the application bus as a Webview_ThirdWebLoginEvent ("from_login"), which LoginFragment
 * turns into a site login; for the account settings the platform is bound to (or unbound from) the
 * signed-in account on the site and the caller hears the outcome.
 */
public class ThirdLoginHelper {

    /**
     * Tags carried by the posted event; bindFromEvent only acts on events tagged FROM_BIND.
     */
    public static final String FROM_LOGIN = "from_login";
    public static final String FROM_BIND = "from_bind";

    /** The site's names of the platforms. */
    public static final String TYPE_QQ = "qq";
    public static final String TYPE_WECHAT = "wechat";
    public static final String TYPE_WEIBO = "sinaweibo";

    /**
     * On success from a bind, platform is the site type name and accessToken is whatever the SDK
     * returned. On success from an unbind, openid and accessToken are empty strings.
     */
    public interface ThirdLoginCallback {
        void onSuccess(String platform, String openid, String accessToken);

        void onFailure(String msg);
    }

    /**
     * With fromLogin false the posted event is tagged FROM_BIND, so it takes the bindFromEvent
     * path instead of the login page's.
     */
    public static void loginQq(Context context, Activity activity, boolean fromLogin) {
        authorize(context, activity, SHARE_MEDIA.QQ, fromLogin ? FROM_LOGIN : FROM_BIND);
    }

    public static void loginWeibo(Context context, Activity activity, boolean fromLogin) {
        authorize(context, activity, SHARE_MEDIA.SINA, fromLogin ? FROM_LOGIN : FROM_BIND);
    }

    public static void loginWechat(Context context, Activity activity, boolean fromLogin) {
        authorize(context, activity, SHARE_MEDIA.WEIXIN, fromLogin ? FROM_LOGIN : FROM_BIND);
    }

    /**
     * Unlike the login* methods, failures here go to the callback rather than a toast, and nothing
     * is posted unless the bind succeeds.
     */
    public static void bindQq(Activity activity, ThirdLoginCallback callback) {
        authorizeAndBind(activity, SHARE_MEDIA.QQ, callback);
    }

    public static void bindWechat(Activity activity, ThirdLoginCallback callback) {
        authorizeAndBind(activity, SHARE_MEDIA.WEIXIN, callback);
    }

    public static void bindWeibo(Activity activity, ThirdLoginCallback callback) {
        authorizeAndBind(activity, SHARE_MEDIA.SINA, callback);
    }

    /**
     * No SDK authorization is needed, since only the site type name is sent.
     */
    public static void unbindQq(ThirdLoginCallback callback) {
        unbind(TYPE_QQ, callback);
    }

    public static void unbindWechat(ThirdLoginCallback callback) {
        unbind(TYPE_WECHAT, callback);
    }

    public static void unbindWeibo(ThirdLoginCallback callback) {
        unbind(TYPE_WEIBO, callback);
    }

    /**
     * A sign-in finished elsewhere (the web sign-in) for binding: binds it to the account. Results
     * meant for the login page are left to it.
     */
    public static void bindFromEvent(Webview_ThirdWebLoginEvent event, ThirdLoginCallback callback) {
        // Events tagged FROM_LOGIN are ignored here, so the same event can reach both listeners
        // without binding during a login.
        if (!FROM_BIND.equals(event.getFromType())) {
            return;
        }
        // The event carries no access token, so an empty one is passed and comes back empty in
        // onSuccess.
        bind(event.getThirdLoginPlatType(), event.getThirdLoginOpenId(), event.getThirdLoginUnionId(), event.getUsername(), "", callback);
    }

    /**
     * Any platform other than QQ and WEIXIN maps to the Weibo name; the public methods only ever
     * pass SINA as that other platform.
     */
    private static String typeOf(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return TYPE_QQ;
            case WEIXIN:
                return TYPE_WECHAT;
            default:
                return TYPE_WEIBO;
        }
    }

    /**
     * Uses the same fallback as typeOf, so SINA gets the Weibo text.
     */
    private static String notInstalledText(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return "请先安装QQ客户端";
            case WEIXIN:
                return "请先安装微信客户端";
            default:
                return "请先安装微博客户端";
        }
    }

    private static void authorize(final Context context, Activity activity, final SHARE_MEDIA platform, final String fromType) {
        // If the platform's client app is missing, the user gets a toast and nothing is posted, so
        // the caller hears nothing.
        if (!UMShareAPI.get(context).isInstall(activity, platform)) {
            Toast.makeText(context, notInstalledText(platform), Toast.LENGTH_SHORT).show();
            return;
        }
        UMShareAPI.get(context).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // The SDK's "unionid" and "name" values may be null, and they are posted as they
                // are.
                DefaultBus.post(new Webview_ThirdWebLoginEvent(fromType, typeOf(media), openIdOf(data), data.get("unionid"), data.get("name")));
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                Toast.makeText(context, "授权已取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void authorizeAndBind(Activity activity, final SHARE_MEDIA platform, final ThirdLoginCallback callback) {
        // Here a missing client app is reported through the callback, so bind callers always get
        // an answer.
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            callback.onFailure(notInstalledText(platform));
            return;
        }
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // The SDK's "accessToken" value is only handed back to the caller on success; bind
                // does not send it to the site.
                bind(typeOf(media), openIdOf(data), data.get("unionid"), data.get("name"), data.get("accessToken"), callback);
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                callback.onFailure("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                callback.onFailure("授权已取消");
            }
        });
    }

    private static String openIdOf(Map<String, String> data) {
        String openId = data.get("openid");
        // Falls back to "uid" when the data has no "openid" key, and returns null if neither is
        // present. For example, {uid=123} gives "123".
        return openId != null ? openId : data.get("uid");
    }

    /**
     * Binds the sign-in to the signed-in account; a bind that worked is also posted on the
     * application bus (BindResultEvent) for the other screens showing the account's bindings.
     */
    private static void bind(final String type, final String openId, String unionId, final String nickname, final String accessToken, final ThirdLoginCallback callback) {
        // Only type, openId, unionId and nickname go to the site.
        RetrofitManager.getInstance().create(ThirdBindService.class).bindThird(type, openId, unionId, nickname).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                callback.onFailure("绑定失败");
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {
                callback.onFailure(entity.getText());
            }

            @Override
            public void onSuc(BaseEntity<String> entity) {
                // The caller is told first, then other screens are told through the bus, so both
                // see the same type and nickname.
                callback.onSuccess(type, openId, accessToken);
                DefaultBus.post(new BindResultEvent(type, nickname));
            }
        });
    }

    private static void unbind(final String type, final ThirdLoginCallback callback) {
        RetrofitManager.getInstance().create(ThirdBindService.class).unbindThird(type).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                callback.onFailure("解绑失败");
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {
                callback.onFailure(entity.getText());
            }

            @Override
            public void onSuc(BaseEntity<String> entity) {
                // The site needs nothing but the type to unbind, so the success report carries
                // empty openid and token.
                callback.onSuccess(type, "", "");
            }
        });
    }
}
