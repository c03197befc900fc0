/*
 * Fills one WebviewBuilder per web view and hands it to iWebView at the end of setUp. Settings and
 * the three JS bridges are the same for both kernels. X5Util.isX5 then picks the kernel, and the
 * chosen kernel gets its own URL listener, chrome listener and resource interceptor. These turn
 * the kernel's callback types into the Page calls and into WebViewHelper's permission calls. Links
 * from both kernels go through openLink, and each intercepted request is reported to the page
 * before OfflineWebManager gets to answer it.
 */
package com.pelmevex.app126437.webviewlibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.js.WapAppInterface;
import com.pelmevex.app126437.js.WebAppInterface;
import com.pelmevex.app126437.js.system.SystemCookieUtil;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.util.AppUtils;
import com.pelmevex.app126437.weboffonline.OfflineWebManager;
import com.qianfanyun.base.util.ThemeUtils;
import com.qianfanyun.base.util.UrlUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import config.AppConfig;
import config.AppInfo;
import sysclient.ResourceInterceptor;
import sysclient.WebChromeListener;
import sysclient.WebUrlOverrideListener;
import webcore.WebviewBuilder;
import webview.IWebView;
import x5client.UrlOverrideListener;
import x5client.X5ChromeListener;
import x5client.X5ResourceInterceptor;
import x5util.X5Util;

/**
 * The web view setup that the web page screens (SystemWebviewActivity, SystemWebViewFragment) share: the app's
 * settings and JS bridges (QFNew / QFH5 and the post bridge QFNewPost), the page's events handed to the screen,
 * its requests answered from the stored offline copies, its permission requests and where its links go, for the
 * X5 and the system kernel alike.
 */
public final class WebPageSetup {

    /** What a web page screen does with its page's events. */
    public interface Page {
        /**
         * On both kernels these arrive from the chrome listener that setUp installs.
         */
        void onPageStart();

        void onPageFinish();

        /**
         * The kernel's load progress, 0 to 100.
         */
        void onProgress(int progress);

        /**
         * The raw title the kernel reports; it can be empty or an address, so screens filter it.
         */
        void onTitle(String title);

        /** The page's alert; confirm or cancel answers it. */
        void onJsAlert(String message, Runnable confirm, Runnable cancel);

        /** A request of the page, off the main thread (the login cookie is set for it). */
        void onRequest(String url);

        /** The page's video goes full screen; hidden tells the page it left full screen. */
        void showFullScreenVideo(View view, Runnable hidden);

        /**
         * Can come after the screen has already left full screen by itself, so screens must
         * tolerate a second hide.
         */
        void hideFullScreenVideo();
    }

    /**
     * Only static helpers; never instantiated.
     */
    private WebPageSetup() {
    }

    /**
     * Call this once the web view exists and before its first load; the screen passes its eventTag
     * as tag, and the builder is handed to the view only at the end.
     */
    @SuppressLint("JavascriptInterface")
    public static void setUp(final Activity activity, final IWebView iWebView, String tag, WapAppInterface wapInterface,
                             final Page page) {
        // The user agent is the view's own string plus "; " and AppInfo.userAgentSuffix. QFNew and
        // QFH5 each get their own WebAppInterface built with the same arguments, while QFNewPost
        // gets the caller's WapAppInterface carrying the post extras.
        WebviewBuilder builder = new WebviewBuilder()
                .setDebug(AppConfig.isDebug())
                .setUserAgent(iWebView.getUserAgentString() + "; " + AppInfo.userAgentSuffix)
                .setBaseUrl(UrlUtils.getBaseUrl())
                .setTag(tag)
                .setJavaScriptEnabled(true)
                .setCacheEnabled(true)
                .setCachePath(AppUtils.getCachePath())
                .addJavascriptInterface(new WebAppInterface(activity, iWebView, false, "", 0, 0), "QFNew")
                .addJavascriptInterface(new WebAppInterface(activity, iWebView, false, "", 0, 0), "QFH5")
                .addJavascriptInterface(wapInterface, "QFNewPost");
        // Only the listener set for the detected kernel is put on the builder.
        if (X5Util.isX5(iWebView)) {
            ThemeUtils.applyX5WebView(iWebView.getX5WebView());
            builder.setX5UrlListener(new UrlOverrideListener() {
                // Both overloads route to openLink; returning true stops the kernel from loading
                // the address itself, and false lets it load in the page.
                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                    return openLink(activity, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, WebResourceRequest request) {
                    return openLink(activity, request.getUrl().toString());
                }
            }).setX5ChromeListener(new X5ChromeListener() {
                @Override
                public void onJsAlert(String url, String message, final com.tencent.smtt.export.external.interfaces.JsResult result) {
                    // The kernel's JsResult is split into two Runnables so the screen's dialog can
                    // answer the alert without knowing which kernel it has.
                    page.onJsAlert(message, result::confirm, result::cancel);
                }

                @Override
                public void onPageStarted(String url, Bitmap favicon) {
                    page.onPageStart();
                }

                @Override
                public void onPageFinished(String url) {
                    page.onPageFinish();
                }

                @Override
                public void onProgressChanged(int newProgress) {
                    page.onProgress(newProgress);
                }

                @Override
                public void onReceivedTitle(String title) {
                    page.onTitle(title);
                }

                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    // The X5 types are wrapped (X5PermissionRequest, X5GeolocationCallback) so
                    // WebViewHelper handles both kernels through one path.
                    WebViewHelper.handlePermissionRequest(activity, new X5PermissionRequest(request));
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                    WebViewHelper.requestGeolocationPermission(origin, new X5GeolocationCallback(callback));
                }

                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                    // The kernel's callback becomes the Runnable that the screen runs when the
                    // video leaves full screen.
                    page.showFullScreenVideo(view, callback::onCustomViewHidden);
                }

                @Override
                public void onHideCustomView() {
                    page.hideFullScreenVideo();
                }
            }).setX5ResourceInterceptor(new X5ResourceInterceptor() {
                @Override
                public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView, WebResourceRequest request) {
                    // Reported before the offline lookup, so the cookie is synced for every
                    // request, including ones answered offline; a null answer lets the kernel
                    // fetch the request itself.
                    page.onRequest(request.getUrl().toString());
                    return OfflineWebManager.INSTANCE.interceptX5Request(request);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView, String url) {
                    // The string overload always returns null, so only request-based calls are
                    // reported and checked offline.
                    return null;
                }
            });
        } else {
            // The system kernel gets the same behaviour with android.webkit types.
            ThemeUtils.applyWebView(iWebView.getWebView());
            builder.setUrlListener(new WebUrlOverrideListener() {
                @Override
                public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
                    return openLink(activity, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, android.webkit.WebResourceRequest request) {
                    return openLink(activity, request.getUrl().toString());
                }
            }).setChromeListener(new WebChromeListener() {
                @Override
                public void onJsAlert(String url, String message, final android.webkit.JsResult result) {
                    page.onJsAlert(message, result::confirm, result::cancel);
                }

                @Override
                public void onPageStarted(String url, Bitmap favicon) {
                    page.onPageStart();
                }

                @Override
                public void onPageFinished(String url) {
                    page.onPageFinish();
                }

                @Override
                public void onProgressChanged(int newProgress) {
                    page.onProgress(newProgress);
                }

                @Override
                public void onReceivedTitle(String title) {
                    page.onTitle(title);
                }

                @Override
                public void onPermissionRequest(android.webkit.PermissionRequest request) {
                    // Wrapped like the X5 case, so WebViewHelper sees the same request shape from
                    // both kernels.
                    WebViewHelper.handlePermissionRequest(activity, new AndroidPermissionRequest(request));
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    WebViewHelper.requestGeolocationPermission(origin, new AndroidGeolocationCallback(callback));
                }

                @Override
                public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                    page.showFullScreenVideo(view, callback::onCustomViewHidden);
                }

                @Override
                public void onHideCustomView() {
                    page.hideFullScreenVideo();
                }
            }).setResourceInterceptor(new ResourceInterceptor() {
                @Override
                public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, android.webkit.WebResourceRequest request) {
                    // Same order as the X5 interceptor: the cookie sync is reported first, then
                    // the offline copy is looked up.
                    page.onRequest(request.getUrl().toString());
                    return OfflineWebManager.INSTANCE.interceptRequest(request);
                }

                @Override
                public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, String url) {
                    // Always null, as in the X5 case.
                    return null;
                }
            });
        }
        // The builder is handed over only after the kernel-specific listeners are set, so all of
        // them are in place before it reaches the view.
        iWebView.setWebviewBuilderWithBuild(builder);
    }

    /**
     * Where a link of the page goes: app addresses to the app's router, tel: to the dialler, other
     * schemes and http(s) outside the allowed domains to the app that takes them; the allowed
     * domains' http(s) stays in the page.
     */
    public static boolean openLink(Activity activity, String url) {
        // Because && binds tighter than ||, this reads: empty, or (http(s) and on
        // SystemCookieUtil's white list), or no activity. Any of these returns false and the page
        // loads the address; an http(s) address off the list goes on and leaves the page.
        if (TextUtils.isEmpty(url) || (url.startsWith("http://") || url.startsWith("https://")) && SystemCookieUtil.isInWhiteList(url) || activity == null) {
            return false;
        }
        // An address starting with the app_name_pinyin string goes to ActivityMelsaNo.openUrl.
        if (url.startsWith(activity.getString(R.string.app_name_pinyin))) {
            ActivityMelsaNo.openUrl(activity, url, false);
        } else if (url.startsWith("tel:")) {
            Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            // The dialler is started only when some app resolves the intent; otherwise nothing
            // opens, yet the page still doesn't load the address.
            if (dial.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(dial);
            }
        } else {
            // Other schemes, and http(s) off the white list, go to whatever app handles
            // ACTION_VIEW for them, if one exists.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
        // True even when no app could open the address, so the page never loads such links itself.
        return true;
    }
}
