package com.pelmevex.app126437.webviewlibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.binding.webview.DelegateBottomReplayComponent;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.js.WapAppInterface;
import com.pelmevex.app126437.js.WebAppInterface;
import com.pelmevex.app126437.js.system.SystemCookieUtil;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.util.AppUtils;
import com.pelmevex.app126437.weboffonline.OfflineWebManager;
import com.pelmevex.app126437.wedgit.dialog.ShareDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.DefaultBus;
import com.qianfanyun.base.util.ThemeUtils;
import com.qianfanyun.base.util.UrlUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import butterknife.ButterKnife;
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
 * The web page screen: it shows the address it was opened with ("url" extra; "title" names it until
 * the page gives its own title) in the app's web view (X5 or system kernel), with the site's login
 * cookie for pages on the site's domains and the JS bridges of the app (QFNew / QFH5 and the post
 * bridge QFNewPost). The extras that a page's bridge passes on when it opens another page (fid, tid,
 * wap_tag, fourm_author_id, is_anonymous) go to this page's post bridge. The bar goes back in the
 * page's history, closes the screen, reloads and shares the page; a page's video can go full
 * screen.
 */
public class SystemWebviewActivity extends BaseActivity {
    public LinearLayout ll_main;
    public LinearLayout ll_topbar;
    public LinearLayout ll_share_and_close;
    public View view_line;
    public ImageView backIv_miniProgram;
    public ImageView backIv_classify;
    public TextView title_miniProgram;
    public TextView title_classify;
    public ImageView refleshIv_miniProgram;
    public ImageView deleteIv_miniProgram;
    public ImageView shareIv_miniProgram;
    public ImageView closeIv_miniProgram;
    public ImageView refleshIv_classify;
    public ImageView deleteIv_classify;
    public ImageView shareIv_classify;
    public ImageView closeIv_classify;
    public ProgressBar progressbar;
    public RelativeLayout rel_root;
    public RelativeLayout rel_novideo;
    public FrameLayout frame_full_video;
    public Toolbar toolbarMiniProgram;
    public DelegateBottomReplayComponent bottom_replay_component;
    public RelativeLayout backRl_miniProgram;
    public RelativeLayout backRl_classify;
    public RelativeLayout rlRefresh;
    public Toolbar toolbar_lassify;
    public RelativeLayout rel_top_refresh;
    public RelativeLayout icon_share;
    public FrameLayout frameFullVideoContent;
    public ImageView imvVideoBack;

    /**
     * The address this screen was opened with; never null.
     */
    public String url = "";

    /** The tag of this page's web view: the bus events of its JS bridges carry it. */
    private final String eventTag = "SystemWebviewActivity_" + System.nanoTime();
    private IWebView iWebView;
    private String givenTitle = "";
    private ShareDialog shareDialog;
    private View fullScreenView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private IX5WebChromeClient.CustomViewCallback x5CustomViewCallback;

    /**
     * Opens the web page screen for url with title. The remaining options belong to the page
     * content, which this program does not hold, so they are not passed on.
     */
    public static void jump(Context context, String url, String title, boolean option1, boolean option2,
                            boolean option3, int option4, boolean option5, String option6) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url == null ? "" : url);
        intent.putExtra("title", title == null ? "" : title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_webview);
        ButterKnife.bind(this);
        String extraUrl = getIntent().getStringExtra("url");
        url = extraUrl == null ? "" : extraUrl;
        String title = getIntent().getStringExtra("title");
        givenTitle = title == null ? "" : title;
        showTitle(givenTitle);
        initBar();
        DefaultBus.register(this);
        initWebView();
        if (!TextUtils.isEmpty(url)) {
            iWebView.loadUrl(url);
        }
    }

    private void initBar() {
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        };
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePage();
            }
        };
        backRl_classify.setOnClickListener(back);
        backRl_miniProgram.setOnClickListener(back);
        deleteIv_classify.setOnClickListener(close);
        closeIv_classify.setOnClickListener(close);
        deleteIv_miniProgram.setOnClickListener(close);
        closeIv_miniProgram.setOnClickListener(close);
        rlRefresh.setOnClickListener(reload);
        rel_top_refresh.setOnClickListener(reload);
        icon_share.setOnClickListener(share);
        shareIv_miniProgram.setOnClickListener(share);
        imvVideoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFullScreenVideo();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        iWebView = WebViewHelper.createWebView(this);
        rel_novideo.addView(iWebView.getIView(), 0, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iWebView.setAcceptThirdPartyCookies(true);
        SystemCookieUtil.syncBBSCookie(this, url);
        Bundle extras = getIntent().getExtras();
        String wapTag = extras == null ? null : extras.getString("wap_tag");
        WapAppInterface wapInterface = new WapAppInterface(this, iWebView, TextUtils.isEmpty(wapTag) ? eventTag : wapTag);
        if (extras != null) {
            wapInterface.setFid(extras.getInt("fid"));
            wapInterface.setTid(extras.getInt("tid"));
            wapInterface.setAuthorId(extras.getInt("fourm_author_id"));
            wapInterface.setAnonymous(extras.getInt("is_anonymous"));
        }
        WebviewBuilder builder = new WebviewBuilder()
                .setDebug(AppConfig.isDebug())
                .setUserAgent(iWebView.getUserAgentString() + "; " + AppInfo.userAgentSuffix)
                .setBaseUrl(UrlUtils.getBaseUrl())
                .setTag(eventTag)
                .setJavaScriptEnabled(true)
                .setCacheEnabled(true)
                .setCachePath(AppUtils.getCachePath())
                .addJavascriptInterface(new WebAppInterface(this, iWebView, false, "", 0, 0), "QFNew")
                .addJavascriptInterface(new WebAppInterface(this, iWebView, false, "", 0, 0), "QFH5")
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
                public void onJsAlert(String url, String message, final com.tencent.smtt.export.external.interfaces.JsResult result) {
                    showJsAlert(message, new Runnable() {
                        @Override
                        public void run() {
                            result.confirm();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            result.cancel();
                        }
                    });
                }

                @Override
                public void onPageStarted(String url, Bitmap favicon) {
                    onPageStart();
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
                public void onReceivedTitle(String title) {
                    onPageTitle(title);
                }

                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    WebViewHelper.handlePermissionRequest(SystemWebviewActivity.this, new X5PermissionRequest(request));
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
                    runOnUiThread(new SyncBbsCookieTask(SystemWebviewActivity.this, request.getUrl().toString()));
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
                public void onJsAlert(String url, String message, final android.webkit.JsResult result) {
                    showJsAlert(message, new Runnable() {
                        @Override
                        public void run() {
                            result.confirm();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            result.cancel();
                        }
                    });
                }

                @Override
                public void onPageStarted(String url, Bitmap favicon) {
                    onPageStart();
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
                public void onReceivedTitle(String title) {
                    onPageTitle(title);
                }

                @Override
                public void onPermissionRequest(android.webkit.PermissionRequest request) {
                    WebViewHelper.handlePermissionRequest(SystemWebviewActivity.this, new AndroidPermissionRequest(request));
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
                    runOnUiThread(new SyncBbsCookieTask(SystemWebviewActivity.this, request.getUrl().toString()));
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

    /**
     * Where a link of the page goes: app addresses to the app's router, tel: to the dialler, other
     * schemes to the app that takes them; http(s) stays in this page.
     */
    private boolean overrideUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            ActivityMelsaNo.openUrl(this, url, false);
        } else if (url.startsWith("tel:")) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
        return true;
    }

    private void showJsAlert(String message, final Runnable confirm, final Runnable cancel) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancel.run();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm.run();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void onPageStart() {
        progressbar.setVisibility(View.VISIBLE);
    }

    private void onPageFinish() {
        progressbar.setVisibility(View.GONE);
        // Back in the page's history is the back button; the close button leaves the screen.
        deleteIv_classify.setVisibility(canGoBack() ? View.VISIBLE : View.GONE);
    }

    private void showProgress(int progress) {
        progressbar.setProgress(progress);
        progressbar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    private void onPageTitle(String title) {
        if (TextUtils.isEmpty(givenTitle) && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
            showTitle(title);
        }
    }

    private void showTitle(String title) {
        title_classify.setText(title);
        title_miniProgram.setText(title);
    }

    private void showFullScreenVideo(View view) {
        fullScreenView = view;
        frameFullVideoContent.removeAllViews();
        frameFullVideoContent.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame_full_video.setVisibility(View.VISIBLE);
        ll_main.setVisibility(View.GONE);
        imvVideoBack.setVisibility(WebViewHelper.isVideoBackEnabled() ? View.VISIBLE : View.GONE);
    }

    private void hideFullScreenVideo() {
        if (fullScreenView == null) {
            return;
        }
        fullScreenView = null;
        frameFullVideoContent.removeAllViews();
        frame_full_video.setVisibility(View.GONE);
        ll_main.setVisibility(View.VISIBLE);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (x5CustomViewCallback != null) {
            x5CustomViewCallback.onCustomViewHidden();
            x5CustomViewCallback = null;
        }
    }

    private String currentUrl() {
        String current = null;
        if (iWebView != null && iWebView.getWebView() != null) {
            current = iWebView.getWebView().getUrl();
        } else if (iWebView != null && iWebView.getX5WebView() != null) {
            current = iWebView.getX5WebView().getUrl();
        }
        return TextUtils.isEmpty(current) ? url : current;
    }

    private boolean canGoBack() {
        if (iWebView == null) {
            return false;
        }
        if (iWebView.getWebView() != null) {
            return iWebView.getWebView().canGoBack();
        }
        return iWebView.getX5WebView() != null && iWebView.getX5WebView().canGoBack();
    }

    private void reload() {
        if (iWebView == null) {
            return;
        }
        SystemCookieUtil.syncBBSCookie(this, currentUrl());
        if (iWebView.getWebView() != null) {
            iWebView.getWebView().reload();
        } else if (iWebView.getX5WebView() != null) {
            iWebView.getX5WebView().reload();
        }
    }

    private void sharePage() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog.ShareDialogBuilder(this, 3).build();
        }
        String link = currentUrl();
        String title = title_classify.getText().toString();
        ShareEntity shareEntity = new ShareEntity("1", title, link, title, "", 3, 0, 0, 1, "null");
        shareEntity.setWebviewUrl(link);
        shareDialog.show(shareEntity, new LocalShareEntity(link, title), null);
    }

    @Override
    public void onBackPressed() {
        if (fullScreenView != null) {
            hideFullScreenVideo();
            return;
        }
        if (canGoBack()) {
            if (iWebView.getWebView() != null) {
                iWebView.getWebView().goBack();
            } else {
                iWebView.getX5WebView().goBack();
            }
            return;
        }
        super.onBackPressed();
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
    protected void onDestroy() {
        DefaultBus.unregister(this);
        if (iWebView != null) {
            rel_novideo.removeView(iWebView.getIView());
            iWebView.destroyWebview();
            iWebView = null;
        }
        super.onDestroy();
    }
}
