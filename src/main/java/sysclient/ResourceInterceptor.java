package sysclient;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/** May answer a request of the system kernel itself (null: the network answers). */
public interface ResourceInterceptor {
    WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request);

    WebResourceResponse shouldInterceptRequest(WebView webView, String url);
}
