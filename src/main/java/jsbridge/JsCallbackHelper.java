/*
 * Forwards the page's callback requests to JsBridge unchanged; with no function name or no web
 * view, no script runs.
 */
package jsbridge;

import webview.IWebView;

/** Answers the page's JS callbacks (see JsBridge). */
public final class JsCallbackHelper {

    private JsCallbackHelper() {
    }

    public static void callJs(IWebView webview, int status, String data, String functionName) {
        JsBridge.callback(webview, status, data, functionName);
    }

    /**
     * Sends no status; null data gives name().
     */
    public static void callJsRaw(IWebView webview, String data, String functionName) {
        JsBridge.callbackRaw(webview, data, functionName);
    }
}
