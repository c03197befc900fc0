package jsbridge;

import android.text.TextUtils;

import webview.IWebView;

/** Runs script in a page, with or without being told the result. */
public final class JsExecutor {

    private JsExecutor() {
    }

    public static void execute(IWebView webview, String js) {
        JsBridge.evaluate(webview, js);
    }

    /**
     * Runs the script and hands its result to the callback of the kernel in use (the system one
     * or the X5 one; the other may be null). An empty script answers at once with null.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void executeWithCallback(IWebView webview, String js, android.webkit.ValueCallback callback,
                                           com.tencent.smtt.sdk.ValueCallback x5Callback) {
        if (webview == null) {
            return;
        }
        String script = js == null ? "" : (js.startsWith("javascript:") ? js.substring("javascript:".length()) : js);
        if (webview.getX5WebView() != null) {
            if (TextUtils.isEmpty(script)) {
                if (x5Callback != null) {
                    x5Callback.onReceiveValue(null);
                }
                return;
            }
            webview.getX5WebView().evaluateJavascript(script, x5Callback);
        } else if (webview.getWebView() != null) {
            if (TextUtils.isEmpty(script)) {
                if (callback != null) {
                    callback.onReceiveValue(null);
                }
                return;
            }
            webview.getWebView().evaluateJavascript(script, callback);
        }
    }
}
