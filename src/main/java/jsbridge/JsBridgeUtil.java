package jsbridge;

import webview.IWebView;

/** Which kernel a web view runs. */
public final class JsBridgeUtil {

    private JsBridgeUtil() {
    }

    /** True when the web view runs the X5 kernel. */
    public static boolean isX5(IWebView webview) {
        return webview != null && webview.getX5WebView() != null;
    }
}
