package jscallback;

import jsbridge.JsBridge;
import webview.IWebView;

/** Answers the page's JS callbacks (see jsbridge.JsBridge). */
public final class JsCallbackUtils {

    private JsCallbackUtils() {
    }

    public static void callback(IWebView webview, int status, String data, String functionName) {
        JsBridge.callback(webview, status, data, functionName);
    }
}
