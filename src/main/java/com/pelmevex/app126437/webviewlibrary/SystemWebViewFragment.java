package com.pelmevex.app126437.webviewlibrary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseColumnFragment;
import com.pelmevex.app126437.js.WapAppInterface;
import com.pelmevex.app126437.js.WebAppInterface;
import com.pelmevex.app126437.js.system.SystemCookieUtil;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.util.AppUtils;
import com.pelmevex.app126437.weboffonline.OfflineWebManager;
import com.pelmevex.app126437.wedgit.custom.BottomReplayComponent;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.util.DefaultBus;
import com.qianfanyun.base.util.ThemeUtils;
import com.qianfanyun.base.util.UrlUtils;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import config.AppConfig;
import config.AppInfo;
import jsbridge.JsCallbackHelper;
import sysclient.ResourceInterceptor;
import sysclient.WebChromeListener;
import sysclient.WebUrlOverrideListener;
import webcore.WebviewBuilder;
import webview.IWebView;
import x5client.UrlOverrideListener;
import x5client.X5ChromeListener;
import x5client.X5ResourceInterceptor;
import x5util.X5Util;

/**
 * The web page that tabs, columns and pages show for an address ("url" argument; "title" the
 * column's title), in the app's web view (X5 or system kernel), with the site's login cookie for
 * pages on the site's domains and the app's JS bridges (QFNew / QFH5 and the post bridge QFNewPost).
 * The page loads when the fragment is first shown; pulling it down loads it again; its video can go
 * full screen over the fragment.
 */
public class SystemWebViewFragment extends BaseColumnFragment {

    public FrameLayout web_layout;
    public ProgressBar progressbar;
    public RelativeLayout rel_root;
    public RelativeLayout rel_novideo;
    public SwipeRefreshLayout swipeRefreshLayout;
    public MainTabBar mainTabBar;
    public BottomReplayComponent bottomReplayComponent;
    public FrameLayout frame_full_video;
    public FrameLayout frameFullVideoContent;
    public ImageView imvVideoBack;

    /** The tag of this page's web view: the bus events of its JS bridges carry it. */
    private final String eventTag = "SystemWebViewFragment_" + System.nanoTime();
    private IWebView iWebView;
    private boolean pageLoaded;
    private View fullScreenView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private IX5WebChromeClient.CustomViewCallback x5CustomViewCallback;

    /**
     * A web page fragment for url, titled title.
     */
    public static SystemWebViewFragment newInstance(String url, String title, boolean option) {
        return newInstance(url, title, option, false);
    }

    /**
     * A web page fragment for url, titled title, as a tab.
     */
    public static SystemWebViewFragment newInstance(String url, String title, boolean option1, boolean option2) {
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url == null ? "" : url);
        args.putString("title", title == null ? "" : title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The web page of a (non-column) page column colId at colUrl, titled title.
     */
    public static SystemWebViewFragment newInstance(String title, String colUrl, int colId, boolean option1, boolean option2) {
        SystemWebViewFragment fragment = newInstance(colUrl, title, option1, option2);
        fragment.getArguments().putInt("tab_id", colId);
        return fragment;
    }

    /**
     * The web page of column colId at colUrl, in the column style given, inside a channel when
     * channelAuthEntity is given.
     */
    public static SystemWebViewFragment newColumnInstance(int colId, String colUrl, int style, boolean isColumn,
                                                          boolean option1, boolean option2, boolean option3,
                                                          ChannelAuthEntity channelAuthEntity) {
        SystemWebViewFragment fragment = newInstance(colUrl, "", option1, option2);
        Bundle args = fragment.getArguments();
        args.putInt("tab_id", colId);
        args.putInt("style", style);
        args.putBoolean("isColumn", isColumn);
        args.putBoolean("is_in_channel", channelAuthEntity != null);
        args.putSerializable("channel_auth", channelAuthEntity);
        return fragment;
    }

    /**
     * The address the fragment was made for; "" when none.
     */
    public String getUrl() {
        return getArguments() == null ? "" : getArguments().getString("url", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_webview;
    }

    @Override
    public void initViews() {
        super.initViews();
        if (getArguments() != null) {
            columnUrl = getArguments().getString("url", "");
            columnTitle = getArguments().getString("title", "");
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return iWebView != null && iWebView.getScrollY2() > 0;
            }
        });
        imvVideoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFullScreenVideo();
            }
        });
        initWebView();
    }

    @Override
    public void init() {
        DefaultBus.register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shown without a ViewPager (a page's own container, a main tab), no visibility hint comes:
        // the page loads now.
        if (getUserVisibleHint()) {
            loadPage();
        }
    }

    @Override
    public void lazyLoad() {
        loadPage();
    }

    private void loadPage() {
        if (pageLoaded || iWebView == null || TextUtils.isEmpty(columnUrl)) {
            return;
        }
        pageLoaded = true;
        SystemCookieUtil.syncBBSCookie(getContext(), columnUrl);
        iWebView.loadUrl(columnUrl);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        iWebView = WebViewHelper.createWebView(requireActivity());
        web_layout.addView(iWebView.getIView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iWebView.setAcceptThirdPartyCookies(true);
        WapAppInterface wapInterface = new WapAppInterface(requireActivity(), iWebView, eventTag);
        WebviewBuilder builder = new WebviewBuilder()
                .setDebug(AppConfig.isDebug())
                .setUserAgent(iWebView.getUserAgentString() + "; " + AppInfo.userAgentSuffix)
                .setBaseUrl(UrlUtils.getBaseUrl())
                .setTag(eventTag)
                .setJavaScriptEnabled(true)
                .setCacheEnabled(true)
                .setCachePath(AppUtils.getCachePath())
                .addJavascriptInterface(new WebAppInterface(requireActivity(), iWebView, false, "", 0, 0), "QFNew")
                .addJavascriptInterface(new WebAppInterface(requireActivity(), iWebView, false, "", 0, 0), "QFH5")
                .addJavascriptInterface(wapInterface, "QFNewPost");
        if (X5Util.isX5(iWebView)) {
            ThemeUtils.applyX5WebView(iWebView.getX5WebView());
            builder.setX5UrlListener(new UrlOverrideListener() {
                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                    return overrideUrl(url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, WebResourceRequest request) {
                    return overrideUrl(request.getUrl().toString());
                }
            }).setX5ChromeListener(new X5ChromeListener() {
                @Override
                public void onPageFinished(String url) {
                    onPageFinish();
                }

                @Override
                public void onProgressChanged(int newProgress) {
                    showProgress(newProgress);
                }

                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    WebViewHelper.handlePermissionRequest(requireActivity(), new X5PermissionRequest(request));
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                    WebViewHelper.requestGeolocationPermission(origin, new X5GeolocationCallback(callback));
                }

                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                    x5CustomViewCallback = callback;
                    showFullScreenVideo(view);
                }

                @Override
                public void onHideCustomView() {
                    hideFullScreenVideo();
                }
            }).setX5ResourceInterceptor(new X5ResourceInterceptor() {
                @Override
                public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView, WebResourceRequest request) {
                    syncCookie(request.getUrl().toString());
                    return OfflineWebManager.INSTANCE.interceptX5Request(request);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView, String url) {
                    return null;
                }
            });
        } else {
            ThemeUtils.applyWebView(iWebView.getWebView());
            builder.setUrlListener(new WebUrlOverrideListener() {
                @Override
                public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
                    return overrideUrl(url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, android.webkit.WebResourceRequest request) {
                    return overrideUrl(request.getUrl().toString());
                }
            }).setChromeListener(new WebChromeListener() {
                @Override
                public void onPageStarted(String url, Bitmap favicon) {
                    progressbar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(String url) {
                    onPageFinish();
                }

                @Override
                public void onProgressChanged(int newProgress) {
                    showProgress(newProgress);
                }

                @Override
                public void onPermissionRequest(android.webkit.PermissionRequest request) {
                    WebViewHelper.handlePermissionRequest(requireActivity(), new AndroidPermissionRequest(request));
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    WebViewHelper.requestGeolocationPermission(origin, new AndroidGeolocationCallback(callback));
                }

                @Override
                public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                    customViewCallback = callback;
                    showFullScreenVideo(view);
                }

                @Override
                public void onHideCustomView() {
                    hideFullScreenVideo();
                }
            }).setResourceInterceptor(new ResourceInterceptor() {
                @Override
                public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, android.webkit.WebResourceRequest request) {
                    syncCookie(request.getUrl().toString());
                    return OfflineWebManager.INSTANCE.interceptRequest(request);
                }

                @Override
                public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, String url) {
                    return null;
                }
            });
        }
        iWebView.setWebviewBuilderWithBuild(builder);
    }

    /** Sets the login cookie for a request of the page; the requests come off the main thread. */
    private void syncCookie(final String url) {
        final View view = getView();
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null) {
                        SystemCookieUtil.syncBBSCookie(getContext(), url);
                    }
                }
            });
        }
    }

    /**
     * Where a link of the page goes: app addresses to the app's router, tel: to the dialler, other
     * schemes to the app that takes them; http(s) stays in this page.
     */
    private boolean overrideUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://") || getActivity() == null) {
            return false;
        }
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            ActivityMelsaNo.openUrl(getActivity(), url, false);
        } else if (url.startsWith("tel:")) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        }
        return true;
    }

    private void onPageFinish() {
        progressbar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void showProgress(int progress) {
        progressbar.setProgress(progress);
        progressbar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    private void showFullScreenVideo(View view) {
        fullScreenView = view;
        frameFullVideoContent.removeAllViews();
        frameFullVideoContent.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame_full_video.setVisibility(View.VISIBLE);
        imvVideoBack.setVisibility(WebViewHelper.isVideoBackEnabled() ? View.VISIBLE : View.GONE);
    }

    private void hideFullScreenVideo() {
        if (fullScreenView == null) {
            return;
        }
        fullScreenView = null;
        frameFullVideoContent.removeAllViews();
        frame_full_video.setVisibility(View.GONE);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (x5CustomViewCallback != null) {
            x5CustomViewCallback.onCustomViewHidden();
            x5CustomViewCallback = null;
        }
    }

    private void reload() {
        if (iWebView == null) {
            return;
        }
        if (!pageLoaded) {
            loadPage();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        SystemCookieUtil.syncBBSCookie(getContext(), columnUrl);
        if (iWebView.getWebView() != null) {
            iWebView.getWebView().reload();
        } else if (iWebView.getX5WebView() != null) {
            iWebView.getX5WebView().reload();
        }
    }

    @Override
    public void scrollToTop() {
        if (iWebView != null) {
            iWebView.scrollWithLimitTop(0, 0);
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        scrollToTop();
        reload();
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        scrollToTopAndRefresh();
    }

    /** The result of an upload the page asked for goes back to the page's callback. */
    public void onEventMainThread(JsUploadEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }
        JsCallbackHelper.callJs(iWebView, event.getState(), event.getJsonUrls(), event.getFunctionName());
    }

    /** After a login the page is loaded again with the new login cookie. */
    public void onEventMainThread(LoginEvent event) {
        reload();
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public View getScrollableView() {
        return iWebView != null ? iWebView.getIView() : getViewRoot();
    }

    @Override
    public void onDestroyView() {
        if (iWebView != null) {
            web_layout.removeView(iWebView.getIView());
            iWebView.destroyWebview();
            iWebView = null;
        }
        pageLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        DefaultBus.unregister(this);
        super.onDestroy();
    }
}
