/*
 * Collects web view settings, named JavaScript bridges and listeners through chained setters, then
 * copies them onto a web view through one of two applyTo overloads: one for the platform
 * android.webkit.WebView and one for the X5 kernel's WebView. Both overloads work in the same
 * order: settings, tag, bridges, scroll listener, and then a new client and chrome client whose
 * callbacks forward to the listeners. The system overload reads only the unprefixed listeners and
 * the X5 overload only the x5-prefixed ones, so a page must set the listeners that match the
 * kernel it runs on. Each applyTo call replaces the client and chrome client that an earlier call
 * set.
 */
package webcore;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import sysclient.FileChooserListener;
import sysclient.ResourceInterceptor;
import sysclient.WebChromeListener;
import sysclient.WebUrlOverrideListener;
import x5client.UrlOverrideListener;
import x5client.X5ChromeListener;
import x5client.X5FileChooserListener;
import x5client.X5ResourceInterceptor;

/**
 * The settings, JS bridges and listeners a page wants on its web view. The web view applies them
 * with applyTo(...) for the kernel it runs (IWebView.setWebviewBuilderWithBuild).
 */
public class WebviewBuilder {

    private boolean debug;
    /**
     * Null keeps the kernel's own user agent, because applyTo overrides the agent only when this
     * is set.
     */
    private String userAgent;
    private String baseUrl;
    /**
     * Always passed to setTag, so applying with no tag set puts null there and replaces any
     * earlier tag.
     */
    private String tag;
    private int flags;
    /**
     * Defaults to false, so scripts stay off unless setJavaScriptEnabled(true) is called; the
     * bridges are registered whatever this value is.
     */
    private boolean javaScriptEnabled;
    /**
     * Drives two settings in applyTo: the cache mode (LOAD_DEFAULT when true, LOAD_NO_CACHE when
     * false) and database storage.
     */
    private boolean cacheEnabled;
    private String cachePath;
    /**
     * Keyed by bridge name, in insertion order. Adding a second object under the same name
     * replaces the first but keeps the first one's position, and applyTo registers the bridges in
     * this order.
     */
    private final Map<String, Object> javascriptInterfaces = new LinkedHashMap<>();
    /**
     * Both overloads use this listener, unlike the listeners below, which come as one X5 set and
     * one system set.
     */
    private ScrollListener scrollListener;
    /**
     * Read only by the X5 overload of applyTo. Where one of these is null, that overload falls
     * back to a fixed default for the callback.
     */
    private X5FileChooserListener x5FileChooserListener;
    private UrlOverrideListener x5UrlListener;
    private X5ChromeListener x5ChromeListener;
    private X5ResourceInterceptor x5ResourceInterceptor;
    /**
     * Read only by the system overload of applyTo.
     */
    private FileChooserListener fileChooserListener;
    private WebUrlOverrideListener urlListener;
    /**
     * One listener receives both the page-load events from the client (start, finish, SSL errors)
     * and the chrome client's events, including permission and location prompts.
     */
    private WebChromeListener chromeListener;
    private ResourceInterceptor resourceInterceptor;

    /**
     * Each setter only stores its value and returns this so calls can chain; nothing reaches a web
     * view until applyTo.
     */
    public WebviewBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public WebviewBuilder setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public WebviewBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public WebviewBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public WebviewBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public WebviewBuilder setJavaScriptEnabled(boolean enabled) {
        this.javaScriptEnabled = enabled;
        return this;
    }

    public WebviewBuilder setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
        return this;
    }

    public WebviewBuilder setCachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    /**
     * The object comes first and the name second, the reverse of the map's key-then-value order.
     */
    public WebviewBuilder addJavascriptInterface(Object object, String name) {
        javascriptInterfaces.put(name, object);
        return this;
    }

    public WebviewBuilder setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
        return this;
    }

    public WebviewBuilder setX5FileChooserListener(X5FileChooserListener listener) {
        this.x5FileChooserListener = listener;
        return this;
    }

    public WebviewBuilder setX5UrlListener(UrlOverrideListener listener) {
        this.x5UrlListener = listener;
        return this;
    }

    public WebviewBuilder setX5ChromeListener(X5ChromeListener listener) {
        this.x5ChromeListener = listener;
        return this;
    }

    public WebviewBuilder setX5ResourceInterceptor(X5ResourceInterceptor interceptor) {
        this.x5ResourceInterceptor = interceptor;
        return this;
    }

    public WebviewBuilder setFileChooserListener(FileChooserListener listener) {
        this.fileChooserListener = listener;
        return this;
    }

    public WebviewBuilder setUrlListener(WebUrlOverrideListener listener) {
        this.urlListener = listener;
        return this;
    }

    public WebviewBuilder setChromeListener(WebChromeListener listener) {
        this.chromeListener = listener;
        return this;
    }

    public WebviewBuilder setResourceInterceptor(ResourceInterceptor interceptor) {
        this.resourceInterceptor = interceptor;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getTag() {
        return tag;
    }

    public int getFlags() {
        return flags;
    }

    /** Applies everything to a system-kernel web view. */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void applyTo(final android.webkit.WebView webView) {
        // This is a static call, so it switches content debugging for every web view of the
        // process, and the builder applied last decides the setting.
        android.webkit.WebView.setWebContentsDebuggingEnabled(debug);
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScriptEnabled);
        // DOM storage is switched on whatever the cache flag says.
        settings.setDomStorageEnabled(true);
        // Example: with cacheEnabled false the mode is LOAD_NO_CACHE and database storage is off,
        // so every load goes to the network.
        settings.setCacheMode(cacheEnabled ? android.webkit.WebSettings.LOAD_DEFAULT : android.webkit.WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(cacheEnabled);
        if (userAgent != null) {
            settings.setUserAgentString(userAgent);
        }
        webView.setTag(tag);
        // Each name becomes a window object in pages that load afterwards; the platform exposes a
        // newly added object only from the next page load on.
        for (Map.Entry<String, Object> bridge : javascriptInterfaces.entrySet()) {
            webView.addJavascriptInterface(bridge.getValue(), bridge.getKey());
        }
        // With no scroll listener nothing is set here, so a listener set earlier on this view
        // stays in place.
        if (scrollListener != null) {
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int l, int t, int oldl, int oldt) {
                    scrollListener.onScrollChanged(l, t, oldl, oldt);
                }
            });
        }
        // The callbacks below read the builder's fields each time they fire, so a listener set
        // after applyTo still takes effect on this web view.
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Returning false lets the web view load the URL itself, so with no listener every
                // link opens in place.
                return urlListener != null && urlListener.shouldOverrideUrlLoading(view, url);
            }

            // This request-based overload forwards the same way as the string overload, because
            // the level of the platform decides which of the two the kernel calls.
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                return urlListener != null && urlListener.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                // The page's start and finish reach the chrome listener even though the client
                // reports them, so one listener sees the whole load.
                if (chromeListener != null) {
                    chromeListener.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (chromeListener != null) {
                    chromeListener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                // With no listener the handler is cancelled, so a page with a certificate error
                // does not load.
                if (chromeListener != null) {
                    chromeListener.onReceivedSslError(handler, error);
                } else {
                    handler.cancel();
                }
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                // A null response tells the web view to fetch the resource itself, which is what
                // happens when no interceptor is set.
                return resourceInterceptor != null ? resourceInterceptor.shouldInterceptRequest(view, request) : null;
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
                return resourceInterceptor != null ? resourceInterceptor.shouldInterceptRequest(view, url) : null;
            }
        });
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                // Forwards the kernel's progress value, which runs from 0 to 100.
                if (chromeListener != null) {
                    chromeListener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                if (chromeListener != null) {
                    chromeListener.onReceivedTitle(title);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // These callbacks are for full-screen content such as video; with no listener the
                // request is ignored and nothing is shown.
                if (chromeListener != null) {
                    chromeListener.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (chromeListener != null) {
                    chromeListener.onHideCustomView();
                }
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                // Returning false leaves the kernel's own alert dialog. Returning true hands the
                // JsResult to the listener, which must then confirm or cancel it or the page keeps
                // waiting.
                if (chromeListener == null) {
                    return false;
                }
                chromeListener.onJsAlert(url, message, result);
                return true;
            }

            @Override
            public void onPermissionRequest(android.webkit.PermissionRequest request) {
                if (chromeListener != null) {
                    chromeListener.onPermissionRequest(request);
                } else {
                    // With no listener the page's request for a device resource such as the camera
                    // or microphone is denied.
                    request.deny();
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
                if (chromeListener != null) {
                    chromeListener.onGeolocationPermissionsShowPrompt(origin, callback);
                } else {
                    // The two false values refuse the location and do not retain the answer, so
                    // the page may ask again.
                    callback.invoke(origin, false, false);
                }
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> callback, FileChooserParams params) {
                // With no listener this returns false and the chooser is refused. When the
                // listener returns true it must later deliver a result, or null, to the callback.
                return fileChooserListener != null && fileChooserListener.onShowFileChooser(callback, params);
            }
        });
    }

    /** Applies everything to an X5-kernel web view. */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void applyTo(final com.tencent.smtt.sdk.WebView webView) {
        // Mirrors the system overload step for step but reads the x5-prefixed listeners; the
        // debugging switch here is the X5 WebView's own static method.
        com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(debug);
        com.tencent.smtt.sdk.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(cacheEnabled ? com.tencent.smtt.sdk.WebSettings.LOAD_DEFAULT : com.tencent.smtt.sdk.WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(cacheEnabled);
        if (userAgent != null) {
            settings.setUserAgentString(userAgent);
        }
        webView.setTag(tag);
        for (Map.Entry<String, Object> bridge : javascriptInterfaces.entrySet()) {
            webView.addJavascriptInterface(bridge.getValue(), bridge.getKey());
        }
        if (scrollListener != null) {
            // The scroll listener is set on the view returned by getView(), not on the X5 web view
            // object itself.
            webView.getView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int l, int t, int oldl, int oldt) {
                    scrollListener.onScrollChanged(l, t, oldl, oldt);
                }
            });
        }
        webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                // x5UrlListener has the type UrlOverrideListener, the X5 counterpart of
                // urlListener; false again lets the page load in place.
                return x5UrlListener != null && x5UrlListener.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
                return x5UrlListener != null && x5UrlListener.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                if (x5ChromeListener != null) {
                    x5ChromeListener.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                if (x5ChromeListener != null) {
                    x5ChromeListener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.SslErrorHandler handler,
                                           com.tencent.smtt.export.external.interfaces.SslError error) {
                if (x5ChromeListener != null) {
                    x5ChromeListener.onReceivedSslError(handler, error);
                } else {
                    // As on the system side, an SSL error with no X5 chrome listener cancels the
                    // load.
                    handler.cancel();
                }
            }

            @Override
            public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view,
                                                                                                       com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
                // A null response lets the X5 kernel fetch the resource itself.
                return x5ResourceInterceptor != null ? x5ResourceInterceptor.shouldInterceptRequest(view, request) : null;
            }

            @Override
            public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, String url) {
                return x5ResourceInterceptor != null ? x5ResourceInterceptor.shouldInterceptRequest(view, url) : null;
            }
        });
        webView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                if (x5ChromeListener != null) {
                    x5ChromeListener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                if (x5ChromeListener != null) {
                    x5ChromeListener.onReceivedTitle(title);
                }
            }

            @Override
            public void onShowCustomView(View view, com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback callback) {
                if (x5ChromeListener != null) {
                    x5ChromeListener.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (x5ChromeListener != null) {
                    x5ChromeListener.onHideCustomView();
                }
            }

            @Override
            public boolean onJsAlert(com.tencent.smtt.sdk.WebView view, String url, String message, com.tencent.smtt.export.external.interfaces.JsResult result) {
                // Same rule as the system onJsAlert: true hands the JsResult to the listener, and
                // false keeps the kernel's own dialog.
                if (x5ChromeListener == null) {
                    return false;
                }
                x5ChromeListener.onJsAlert(url, message, result);
                return true;
            }

            @Override
            public void onPermissionRequest(com.tencent.smtt.export.external.interfaces.PermissionRequest request) {
                if (x5ChromeListener != null) {
                    x5ChromeListener.onPermissionRequest(request);
                } else {
                    // With no X5 chrome listener the resource request is denied.
                    request.deny();
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback callback) {
                if (x5ChromeListener != null) {
                    x5ChromeListener.onGeolocationPermissionsShowPrompt(origin, callback);
                } else {
                    // Same refusal as the system side: no location is given and the answer is not
                    // retained.
                    callback.invoke(origin, false, false);
                }
            }

            @Override
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.sdk.ValueCallback<Uri[]> callback, FileChooserParams params) {
                // With no X5 file chooser listener this returns false and the chooser is refused.
                return x5FileChooserListener != null && x5FileChooserListener.onShowFileChooser(callback, params);
            }
        });
    }
}
