package jsbridge;

import webview.IWebView;

/** Which kernel a web view runs (see JsBridgeUtil). */
public final class X5Checker {

    private X5Checker() {
    }

    public static boolean isX5(IWebView webview) {
        return JsBridgeUtil.isX5(webview);
    }
}
