package com.pelmevex.app126437.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelmevex.app126437.activity.Forum.ForumPublishActivity;
import com.pelmevex.app126437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.util.DeviceUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import account.UserManager;
import config.AppConfig;
import app.melsano.MelsaNo;

/**
 * What the program calls to open an address: every screen, route and web page goes through here,
 * and here through {@link MelsaNo}, which picks the handler by the address's scheme (and, for the
 * app's own scheme, the route by its host).
 */
public class ActivityMelsaNo {

    /** openUrl's answer: the address gave no Intent to start (nothing opens, or its route opened it itself). */
    public static final int OPEN_NONE = 0;
    /** openUrl's answer: the address's Intent was started. */
    public static final int OPEN_STARTED = 1;

    /**
     * The Intent that the address opens, or null: no address, nothing to open it, or its route
     * opened its screen itself.
     */
    public static Intent getUrlIntent(Context context, String url, Bundle bundle) {
        if (context == null) {
            return null;
        }
        return MelsaNo.INSTANCE.route(context instanceof Activity ? context : new NewTaskContext(context), url, bundle);
    }

    /** A context that is no screen (the app's): the routes that open their screen themselves open it in a new task. */
    private static final class NewTaskContext extends ContextWrapper {
        NewTaskContext(Context base) {
            super(base);
        }

        @Override
        public void startActivity(Intent intent) {
            super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        public void startActivity(Intent intent, Bundle options) {
            super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), options);
        }
    }

    /**
     * Opens the address, then closes the calling screen when isFinish is true.
     */
    public static int openUrl(Context context, String url, Boolean isFinish) {
        return openUrl(context, url, isFinish, null, false);
    }

    /**
     * Opens the address with the bundle's extras. isGoToMain marks the opened screen as the first
     * of the app (a deep link opened it), so leaving it goes to the main screen.
     */
    public static int openUrl(Context context, String url, Boolean isFinish, Bundle bundle, boolean isGoToMain) {
        if (context == null) {
            return OPEN_NONE;
        }
        Intent intent = getUrlIntent(context, url, bundle);
        int result = OPEN_NONE;
        if (intent != null) {
            if (isGoToMain) {
                intent.putExtra("isGoToMain", true);
            }
            if (start(context, intent)) {
                result = OPEN_STARTED;
            }
        }
        finishIf(context, isFinish);
        return result;
    }

    /**
     * Opens the address with the given enter and exit animations.
     */
    public static void openUrlWithAnim(Context context, String url, int enterAnim, int exitAnim) {
        int result = openUrl(context, url, false);
        if (result == OPEN_STARTED && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * Opens the address in the app's web page screen, whatever its scheme.
     */
    public static void openWebPage(Context context, String url, Boolean isFinish) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url);
        start(context, intent);
        finishIf(context, isFinish);
    }

    /**
     * Opens the forum publish page with no board chosen; sid is the section the post goes to.
     */
    public static void openForumPage(Context context, int sid) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ForumPublishActivity.class);
        intent.putExtra("sid", sid);
        start(context, intent);
    }

    /**
     * Opens a piece of content by its type, as the app numbers them: 1 a post (typeId is its tid),
     * 2 a pai (typeId is its id), 3 a link (typeId is the address). The tag, selection and topic
     * go with the opened screen. Other types open nothing.
     */
    public static void toTypeIntent(Context context, int typeInt, String typeId, String tgId, String tgName, int selType, String topicId) {
        if (context == null) {
            return;
        }
        Intent intent;
        switch (typeInt) {
            case 1:
                intent = AgreementUtils.getThreadIntent(typeId, null, null);
                break;
            case 2:
                intent = new Intent(context, PaiDetailActivity.class);
                intent.putExtra("id", typeId);
                break;
            case 3:
                openUrl(context, typeId, false);
                return;
            default:
                return;
        }
        if (intent == null) {
            return;
        }
        intent.putExtra("tag_id", tgId);
        intent.putExtra("tag_name", tgName);
        intent.putExtra("sel_type", selType);
        intent.putExtra("topic_id", topicId);
        start(context, intent);
    }

    /**
     * The password as the server takes it: never sent as typed, only its MD5 digest in lowercase hex.
     */
    public static String encrypt(String password) {
        if (password == null) {
            password = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The signed-in user's uid, 0 when nobody is signed in.
     */
    public static int getUserId() {
        return UserManager.getInstance().getUid();
    }

    /**
     * This device's id as the site knows it.
     */
    public static String getDeviceId() {
        return DeviceUtils.INSTANCE.getDeviceId();
    }

    /**
     * The channel the app was distributed through.
     */
    public static String getChannel() {
        return AppConfig.CHANNEL_NAME;
    }

    /**
     * Starts the intent, from a non-Activity context in a new task. False when no screen takes it
     * (a screen of a part of the program that is not in this build, or no app for the address).
     */
    static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            LogUtils.e("ActivityMelsaNo", "no screen takes " + intent);
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    private static void finishIf(Context context, Boolean isFinish) {
        if (Boolean.TRUE.equals(isFinish) && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
