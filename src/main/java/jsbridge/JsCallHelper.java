package jsbridge;

import webview.IWebView;

/** Runs script in a page (see JsBridge). */
public final class JsCallHelper {

    private JsCallHelper() {
    }

    public static void evaluate(IWebView webview, String js) {
        JsBridge.evaluate(webview, js);
    }
}
