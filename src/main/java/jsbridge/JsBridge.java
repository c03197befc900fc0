package jsbridge;

import android.text.TextUtils;

import webview.IWebView;

/**
 * Runs script in a page and answers the page's JS callbacks. A callback is the page function
 * called with a status (1 ok, 0 or 2 failed, ...) and, when there is one, a JSON payload.
 */
public final class JsBridge {

    private JsBridge() {
    }

    /** Runs the script in the web view's kernel; a leading "javascript:" is dropped. */
    public static void evaluate(IWebView webview, String js) {
        if (webview == null || TextUtils.isEmpty(js)) {
            return;
        }
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        if (webview.getX5WebView() != null) {
            webview.getX5WebView().evaluateJavascript(script, null);
        } else if (webview.getWebView() != null) {
            webview.getWebView().evaluateJavascript(script, null);
        }
    }

    /** Calls functionName(status, data) in the page, or functionName(status) when data is empty. */
    public static void callback(IWebView webview, int status, String data, String functionName) {
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        String js = TextUtils.isEmpty(data) ? functionName + "(" + status + ");" : functionName + "(" + status + "," + data + ");";
        evaluate(webview, js);
    }

    /** Calls functionName(data) in the page, the data as given. */
    public static void callbackRaw(IWebView webview, String data, String functionName) {
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        evaluate(webview, functionName + "(" + (data == null ? "" : data) + ");");
    }
}
