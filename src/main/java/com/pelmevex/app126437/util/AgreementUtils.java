package com.pelmevex.app126437.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelmevex.app126437.activity.Forum.Forum_AllActivity;
import com.pelmevex.app126437.activity.Forum.SystemPostActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app126437.activity.Pai.VideoPlayActivity;
import com.pelmevex.app126437.activity.login.RegistIdentifyPhoneActivity;
import com.pelmevex.app126437.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app126437.base.retrofit.HostManager;
import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity;
import com.wangjing.utilslibrary.AppLaunchUtils;

/**
 * The screens that routes and pages open by meaning rather than by address: sign-in, registration,
 * the site's privacy policy and user agreement, a post, a pai, a web page, the board list.
 */
public class AgreementUtils {

    /** The site's documents, under its host. */
    private static final String PRIVACY_POLICY_PATH = "wap/privacy-policy";
    private static final String USER_AGREEMENT_PATH = "wap/user-agreement";

    /**
     * Opens the sign-in screen.
     */
    public static void jumpToLogin(Context context) {
        if (context == null) {
            return;
        }
        start(context, new Intent(context, LoginActivity.class));
    }

    /**
     * Opens the sign-in screen over the screen in front.
     */
    public static void jumpToLogin() {
        jumpToLogin(frontContext());
    }

    /**
     * Opens the first registration step (the phone number).
     */
    public static void startRegisterActivity(Context context) {
        if (context == null) {
            return;
        }
        start(context, new Intent(context, RegistIdentifyPhoneActivity.class));
    }

    /**
     * Opens the site's privacy policy in the web page screen.
     */
    public static void openPrivacyPolicy(Context context) {
        openWebView(context, HostManager.HOST + PRIVACY_POLICY_PATH, null);
    }

    /**
     * Opens the site's user agreement (software licence and service agreement) in the web page
     * screen.
     */
    public static void openUserAgreement(Context context) {
        openWebView(context, HostManager.HOST + USER_AGREEMENT_PATH, null);
    }

    /**
     * Opens an address of any kind (see {@link ActivityMelsaNo}); the bundle's extras go with it.
     */
    public static void openUrl(Context context, String url, Bundle bundle) {
        ActivityMelsaNo.openUrl(context, url, false, bundle, false);
    }

    public static void openUrl(Context context, String url) {
        openUrl(context, url, null);
    }

    /**
     * Opens the address in the web page screen; the bundle's extras go with it.
     */
    public static void openWebView(Context context, String url, Bundle bundle) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("url", url);
        start(context, intent);
    }

    /**
     * The web page screen for an app address "…://webview?url=<address>", null without an address.
     */
    public static Intent getWebViewIntent(Uri uri) {
        String url = uri.isHierarchical() ? uri.getQueryParameter("url") : null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Intent intent = new Intent(AppLaunchUtils.getContext(), SystemWebviewActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * The post page for the post tid, at the reply replyId; toComment ("1" or "true") opens it at
     * the comments.
     */
    public static Intent getThreadIntent(String tid, String replyId, String toComment) {
        Intent intent = new Intent(AppLaunchUtils.getContext(), SystemPostActivity.class);
        intent.putExtra("tid", tid == null ? "" : tid);
        intent.putExtra("reply_id", TextUtils.isEmpty(replyId) ? "0" : replyId);
        intent.putExtra("toComment", "1".equals(toComment) || "true".equalsIgnoreCase(toComment));
        return intent;
    }

    /**
     * The list of all boards, under the given title (null keeps the screen's own).
     */
    public static Intent getAllForumIntent(String title) {
        Intent intent = new Intent(AppLaunchUtils.getContext(), Forum_AllActivity.class);
        if (title != null) {
            intent.putExtra("title", title);
        }
        return intent;
    }

    /**
     * The pai page for the pai sid, at the reply replyId. isNotification says a notice opened it
     * (its scenario names which); pageTitle and toComment go with it.
     */
    public static Intent openSidePage(String sid, String replyId, String scenario, boolean isNotification, String pageTitle, String toComment) {
        Intent intent = new Intent(AppLaunchUtils.getContext(), PaiDetailActivity.class);
        intent.putExtra("id", sid == null ? "" : sid);
        intent.putExtra("reply_id", replyId);
        intent.putExtra("scenario", scenario);
        intent.putExtra("isNotification", isNotification);
        intent.putExtra("title", pageTitle);
        intent.putExtra("toComment", "1".equals(toComment) || "true".equalsIgnoreCase(toComment));
        return intent;
    }

    /**
     * The text that a publish address carries in its "content" parameter, "" without one.
     */
    public static String getContent(Uri uri) {
        if (uri == null || !uri.isHierarchical()) {
            return "";
        }
        String content = uri.getQueryParameter("content");
        return content == null ? "" : content;
    }

    /**
     * The system's picker for one openable file of the given MIME type (a wildcard type takes any file).
     */
    public static Intent getFileChooserIntent(String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * Plays the video at path (a file or an address).
     */
    public static void playVideo(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("video_path", path);
        start(context, intent);
    }

    /**
     * Shows the image at path (a file or an address).
     */
    public static void viewImage(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(context, PhotoSeeAndSaveActivity.class);
        intent.putExtra("path", path);
        start(context, intent);
    }

    private static Context frontContext() {
        Activity activity = AppLaunchUtils.getCurrentActivity();
        return activity != null ? activity : AppLaunchUtils.getContext();
    }

    private static void start(Context context, Intent intent) {
        ActivityMelsaNo.start(context, intent);
    }
}
