package webview;

import android.view.View;

import webcore.WebviewBuilder;

/**
 * The one interface of the app's web views (system and X5 kernels): what the pages and the JS
 * bridge call on them. One of getWebView() / getX5WebView() answers the kernel in use, the other null.
 */
public interface IWebView {

    /** The view to put in a layout. */
    View getIView();

    /** The system WebView, or null when the X5 kernel is in use. */
    android.webkit.WebView getWebView();

    /** The X5 WebView, or null when the system kernel is in use. */
    com.tencent.smtt.sdk.WebView getX5WebView();

    void setAcceptThirdPartyCookies(boolean accept);

    String getUserAgentString();

    /** Applies the builder's settings, bridges and listeners to the web view. */
    void setWebviewBuilderWithBuild(WebviewBuilder builder);

    android.webkit.WebView.HitTestResult getHitTestResult2();

    com.tencent.smtt.sdk.WebView.HitTestResult getHitTestResult2X5();

    void loadUrl(String url);

    /** Runs a script in the page ("javascript:" prefix optional). */
    void loadJs(String js);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    /** Scrolls to (x, y), never above the top of the page. */
    void scrollWithLimitTop(int x, int y);

    int getScrollY2();

    void destroyWebview();
}
