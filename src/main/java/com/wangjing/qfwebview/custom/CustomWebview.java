/*
 * Wraps android.webkit.WebView behind IWebView so callers can drive either kernel the same way.
 * The system-view accessors return this, and the X5-only accessors return null, so callers must
 * use the accessor that matches the kernel in use.
 */
package com.wangjing.qfwebview.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import webcore.WebviewBuilder;
import webview.IWebView;

/**
 * The app's web view on the system kernel (android.webkit.WebView).
 */
public class CustomWebview extends WebView implements IWebView {

    public CustomWebview(Context context) {
        super(context);
    }

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getIView() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return this;
    }

    @Override
    public com.tencent.smtt.sdk.WebView getX5WebView() {
        return null;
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
    public HitTestResult getHitTestResult2() {
        return getHitTestResult();
    }

    @Override
    public com.tencent.smtt.sdk.WebView.HitTestResult getHitTestResult2X5() {
        return null;
    }

    @Override
    public void loadJs(String js) {
        // Strips a leading javascript: scheme, because evaluateJavascript takes bare script; for
        // example "javascript:foo()" runs as "foo()". The null callback discards the result.
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        evaluateJavascript(script, null);
    }

    @Override
    public void scrollWithLimitTop(int x, int y) {
        // Clamps a negative y to 0, so scrollWithLimitTop(0, -40) scrolls to the top; x is passed
        // on unchanged.
        scrollTo(x, Math.max(0, y));
    }

    @Override
    public int getScrollY2() {
        return getScrollY();
    }

    @Override
    public void destroyWebview() {
        // Loading stops and the view leaves its parent before destroy(), so it is not destroyed
        // while it is still attached to the layout.
        stopLoading();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
