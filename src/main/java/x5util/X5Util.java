package x5util;

import jsbridge.JsBridgeUtil;
import webview.IWebView;

/** Which kernel a web view runs (see jsbridge.JsBridgeUtil). */
public final class X5Util {

    private X5Util() {
    }

    public static boolean isX5(IWebView webview) {
        return JsBridgeUtil.isX5(webview);
    }
}
