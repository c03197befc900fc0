package sysclient;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/** Decides, for the system kernel, whether a link is handled by the page (true) or loaded by the web view. */
public interface WebUrlOverrideListener {
    boolean shouldOverrideUrlLoading(WebView webView, String url);

    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);
}
