/*
 * Mirrors the system-kernel wrapper for the X5 WebView with the same IWebView calls. Here the X5
 * accessors return this and the android.webkit ones return null, and cookies go through the X5
 * CookieManager instead of the system one.
 */
package com.wangjing.qfwebview.customx5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import webcore.WebviewBuilder;
import webview.IWebView;

/**
 * The app's web view on the X5 (TBS) kernel.
 */
public class CustomWebviewX5 extends WebView implements IWebView {

    public CustomWebviewX5(Context context) {
        super(context);
    }

    public CustomWebviewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getIView() {
        return this;
    }

    @Override
    public android.webkit.WebView getWebView() {
        return null;
    }

    @Override
    public WebView getX5WebView() {
        return this;
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, accept);
    }

    @Override
    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    @Override
    public void setWebviewBuilderWithBuild(WebviewBuilder builder) {
        builder.applyTo(this);
    }

    @Override
    public android.webkit.WebView.HitTestResult getHitTestResult2() {
        return null;
    }

    @Override
    public HitTestResult getHitTestResult2X5() {
        return getHitTestResult();
    }

    @Override
    public void loadJs(String js) {
        // Applies the same javascript: prefix strip as the system wrapper, so "javascript:init()"
        // becomes "init()" before evaluateJavascript.
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        evaluateJavascript(script, null);
    }

    @Override
    public void scrollWithLimitTop(int x, int y) {
        // Scrolls the inner view returned by getView() instead of this wrapper, clamping a
        // negative y to 0.
        getView().scrollTo(x, Math.max(0, y));
    }

    @Override
    public int getScrollY2() {
        // Reads the web content's scroll offset through getWebScrollY, which pairs with the
        // getView() scrolling above.
        return getWebScrollY();
    }

    @Override
    public void destroyWebview() {
        // Stops loading, detaches from any parent and clears the children, then destroys, so the
        // view is out of the hierarchy when destroy() runs.
        stopLoading();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
