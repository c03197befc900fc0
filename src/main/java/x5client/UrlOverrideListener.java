package x5client;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

/** Decides, for the X5 kernel, whether a link is handled by the page (true) or loaded by the web view. */
public interface UrlOverrideListener {
    boolean shouldOverrideUrlLoading(WebView webView, String url);

    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);
}
