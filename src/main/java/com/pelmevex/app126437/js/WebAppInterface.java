package com.pelmevex.app126437.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.pelmevex.app126437.js.system.SystemCookieUtil;

import webview.IWebView;

/**
 * The JS bridge a post page's web view gets (as "QFNew" and "QFH5"): the page, the post it shows
 * and the screen holding it. A page on an allowed domain may use the app's upload (the web area's
 * UploadImageRunnable, run for this bridge); its results go back to the page's callback through the
 * bus, addressed by this bridge's tag.
 */
public class WebAppInterface {

    private final Activity activity;
    private final IWebView iWebView;
    private final boolean option;
    private final String postId;
    private final int type;
    private final int topOffset;

    /**
     * @param activity  the screen holding the web view
     * @param iWebView  the web view the bridge is added to
     * @param option    a page option of the opener
     * @param postId    the post the page shows
     * @param type      the kind of page
     * @param topOffset the height, in px, the screen's bar covers at the top of the page
     */
    public WebAppInterface(Activity activity, IWebView iWebView, boolean option, String postId, int type, int topOffset) {
        this.activity = activity;
        this.iWebView = iWebView;
        this.option = option;
        this.postId = postId;
        this.type = type;
        this.topOffset = topOffset;
    }

    /**
     * The tag of bridge's web view, which addresses the upload results to the right page; "" when
     * there is none.
     */
    public static String tagOf(WebAppInterface bridge) {
        if (bridge == null || bridge.iWebView == null || bridge.iWebView.getIView() == null
                || bridge.iWebView.getIView().getTag() == null) {
            return "";
        }
        return bridge.iWebView.getIView().getTag().toString();
    }

    /**
     * Whether the page now shown in bridge's web view is on an allowed domain. Call on the main
     * thread.
     */
    public static boolean isInWhiteList(WebAppInterface bridge) {
        if (bridge == null || bridge.iWebView == null) {
            return false;
        }
        String url = null;
        if (bridge.iWebView.getWebView() != null) {
            url = bridge.iWebView.getWebView().getUrl();
        } else if (bridge.iWebView.getX5WebView() != null) {
            url = bridge.iWebView.getX5WebView().getUrl();
        }
        return SystemCookieUtil.isInWhiteList(url);
    }

    public String getPostId() {
        return postId;
    }

    /**
     * The page asks for pictures (type 0) or videos (type 1) to be picked and uploaded with its
     * options (jsUploadOptions, JSON); the addresses, or the error, go to its jsCallbackName.
     */
    @JavascriptInterface
    public void uploadImageOrVideo(int type, String jsUploadOptions, String jsCallbackName) {
        activity.runOnUiThread(new UploadImageRunnable(this, type, jsUploadOptions, jsCallbackName));
    }
}
