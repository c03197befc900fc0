package com.pelmevex.app126437.activity.Forum;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.js.WapAppInterface;
import com.pelmevex.app126437.js.WebAppInterface;
import com.pelmevex.app126437.js.system.SystemCookieUtil;
import com.pelmevex.app126437.util.AppUtils;
import com.pelmevex.app126437.webviewlibrary.AndroidPermissionRequest;
import com.pelmevex.app126437.webviewlibrary.WebViewHelper;
import com.pelmevex.app126437.webviewlibrary.X5PermissionRequest;
import com.pelmevex.app126437.wedgit.dialog.MatchmakerDialog;
import com.pelmevex.app126437.wedgit.dialog.ImageDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.UrlUtils;
import com.qianfanyun.base.util.ThemeUtils;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.ImagePicker;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.pelmevex.app126437.weboffonline.OfflineWebManager;

import webcore.ScrollListener;
import webcore.WebviewBuilder;
import webcore.WebviewComponent;

import x5client.UrlOverrideListener;
import x5client.X5ChromeListener;
import x5client.X5FileChooserListener;
import x5client.X5ResourceInterceptor;

import sysclient.FileChooserListener;
import sysclient.ResourceInterceptor;
import sysclient.WebChromeListener;
import sysclient.WebUrlOverrideListener;

import postdata.PostInfo;

import config.AppConfig;
import config.AppInfo;
import x5util.X5Util;
import stats.StatsManager;

public class SystemPostActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1;
    public String postTitle;
    public ReplyConfig replyConfig;
    public WxParams wxParams;
    public int postType;
    public String jumpUrl;
    public String shareUrl;
    public String replyContent;
    public String shareTitle;
    public String shareDesc;
    public PostInfo postInfo;
    public ImagePicker imagePicker;
    public ShareEntity shareEntity;
    public String shareImageUrl;
    public ImageDialog imageDialog;
    public WebviewComponent webviewComponent;
    public ProgressDialog progressDialog;
    public ViewStub fullVideoStub;
    public String pageUrl;
    public WebView webView;

    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    public ImageView imageView;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    public FrameLayout webviewContainer;
    public WapAppInterface wapInterface;
    public MatchmakerDialog matchmakerDialog;
    public String threadId;
    public String forumName;
    public String pageKey;
    public View statusView;
    public int scrollOffset;
    public int titleHeight;
    public int screenHeight;
    public int position;
    public int replyCount;
    public String eventTag;
    public int authorId;
    public String sourceUrl;
    public int floor;
    public boolean isCollected;
    public String postId2 = null;
    public String pageNumber = "0";
    public boolean isLoaded = false;
    public int loadCount = 0;
    public int retryCount = 0;
    public boolean isShareReady = false;
    public boolean isFirstLoad = true;
    public String extraParams = "";
    public boolean isScrolling = false;
    public int replyPosition = 0;
    public int orderType = 2;
    public int currentIndex = 0;
    public int pageIndex = 1;
    public int sortType = 1;
    public Handler handler = new Handler();
    public long lastClickTime = 0L;
    public int favoriteCount = 0;
    public boolean isPaused = false;
    public boolean isReplying = false;
    public boolean isFullScreen = true;
    public boolean isDestroyed = false;
    public boolean isPageFinished = false;

    /**
     * 给WebView赋值
     */
    @SuppressLint({"ClickableViewAccessibility", "JavascriptInterface"})
    private void initWebview() {
        webviewContainer.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webviewContainer.setVisibility(View.VISIBLE);
        getIWebview().setAcceptThirdPartyCookies(true);
        String domain = "." + ResUtils.getString(R.string.site_domain);
        SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, domain);
        String userAgent = getIWebview().getUserAgentString() + "; " + AppInfo.userAgentSuffix;
        wapInterface = new WapAppInterface(this, getIWebview(), eventTag);
        if (X5Util.isX5(getIWebview())) {
            ThemeUtils.applyX5WebView(getIWebview().getX5WebView());
            if (getIWebview().getX5WebView().getX5WebViewExtension() != null) {
                Bundle bundle = new Bundle();//配置x5全屏
                bundle.putBoolean("standardFullScreen", false);//是否使用标准全屏，否则是自定义view
                bundle.putBoolean("supportLiteWnd", false);//false关闭小窗 ,true,打开小窗
                bundle.putInt("DefaultVideoScreen", 2);//全屏所使用的模式
                getIWebview().getX5WebView().getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
            }
            getIWebview()
                    .setWebviewBuilderWithBuild(new WebviewBuilder().
                            setDebug(AppConfig.isDebug()).setUserAgent(userAgent).setBaseUrl(UrlUtils.getBaseUrl()).setTag(eventTag)
                            .setFlags(getBuilderFlags()).setJavaScriptEnabled(true).setCacheEnabled(true).setCachePath(AppUtils.getCachePath())
                            .addJavascriptInterface(new WebAppInterface(SystemPostActivity.this, getIWebview(), false, postId2, 0, DensityUtils.dp2px(mContext, 50f)), "QFNew")
                            .addJavascriptInterface(new WebAppInterface(SystemPostActivity.this, getIWebview(), false, postId2, 0, DensityUtils.dp2px(mContext, 50f)), "QFH5")
                            .addJavascriptInterface(wapInterface, "QFNewPost")
                            .setScrollListener(new ScrollListener() {
                                @Override
                                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                                    if (t <= 1) {
                                        SystemPostActivity.setTitleBarVisible(SystemPostActivity.this, true);
                                    } else {
                                        SystemPostActivity.setTitleBarVisible(SystemPostActivity.this, false);
                                    }
                                    StatsManager.getInstance().onPageScroll();
                                }
                            }).setX5FileChooserListener(new X5FileChooserListener() {
                                @Override
                                public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
                                    return handleX5FileChooser(SystemPostActivity.this, filePathCallback, fileChooserParams);
                                }
                            }).setX5UrlListener(new UrlOverrideListener() {
                                @Override
                                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                                    return handleUrlOverride(SystemPostActivity.this, url);
                                }

                                @Override
                                @TargetApi(24)
                                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                                    return shouldOverrideWebRequest(SystemPostActivity.this, request);
                                }
                            })
                            .setX5ChromeListener(new X5ChromeListener() {
                                @Override
                                public void onHideCustomView() {
                                    LogUtils.e("Debug", "onHideCustomView");
                                    if (getX5CustomViewCallback(SystemPostActivity.this) != null){
                                        getX5CustomViewCallback(SystemPostActivity.this).onCustomViewHidden();
                                        SystemPostActivity.setCustomViewCallback(SystemPostActivity.this, null);
                                    }
                                    fl_all.setVisibility(View.VISIBLE);
                                    frameFullVideoContent.removeAllViews();
                                    frame_full_video.setVisibility(View.GONE);
                                }

                                @Override
                                public void onJsAlert(String url, String message, final JsResult result) {
                                    AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getAlertContext(SystemPostActivity.this))
                                            .setTitle("提示").setMessage(message).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    result.cancel();
                                                }
                                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    result.confirm();
                                                }
                                            });
                                    builder.setCancelable(false);
                                    builder.create();
                                    builder.show();
                                }

                                @Override
                                public void onPageFinished(String url) {
                                    super.onPageFinished(url);
                                    handlePageFinished(SystemPostActivity.this);
                                }

                                @Override
                                public void onPageStarted(String s, Bitmap bitmap) {
                                    super.onPageStarted(s, bitmap);
                                    try {
                                        setIconShareEnabled(SystemPostActivity.this, false);
                                        if (icon_share != null) {
                                            icon_share.setEnabled(false);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                @TargetApi(21)
                                public void onPermissionRequest(PermissionRequest PermissionRequest) {
                                    WebViewHelper.handlePermissionRequest(getActivityContext(SystemPostActivity.this), new X5PermissionRequest(PermissionRequest));
                                }

                                @Override
                                public void onProgressChanged(int newProgress) {
                                    super.onProgressChanged(newProgress);
                                    handleProgressChanged(SystemPostActivity.this, newProgress);
                                }

                                @Override
                                public void onReceivedSslError(SslErrorHandler handler, SslError error) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getAlertContext2(SystemPostActivity.this));
                                    builder.setMessage("SSL证书验证失败");
                                    builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            handler.proceed();
                                        }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            handler.cancel();
                                        }
                                    });

                                    final AlertDialog dialog = builder.create();
                                    dialog.show();
                                }

                                @Override
                                public void onReceivedTitle(String title) {
                                    super.onReceivedTitle(title);
                                }

                                @Override
                                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                                    LogUtils.e("Debug", "onShowCustomViewX5");
                                    SystemPostActivity.setCustomViewCallback(SystemPostActivity.this, callback);
                                    frameFullVideoContent.removeAllViews();
                                    frameFullVideoContent.addView(view, 0);
                                    frame_full_video.setVisibility(View.VISIBLE);
                                    fl_all.setVisibility(View.GONE);
                                }

                            })
                            .setX5ResourceInterceptor(new X5ResourceInterceptor() {
                                @Override
                                public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view,
                                                                                  WebResourceRequest request) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LogUtils.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                                            String url = "" + request.getUrl().toString();
                                            SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                                        }
                                    });
                                    return OfflineWebManager.instance.interceptX5Request(request);
                                }

                                @Override
                                public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, String url) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });

                                    return null;
                                }
                            })
            );
            getIWebview().getX5WebView().setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    LogUtils.debug("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(SystemPostActivity.this.getPackageManager()) != null) {
                        SystemPostActivity.this.startActivity(intent);
                    }
                }
            });
        } else {
            ThemeUtils.applyWebView(getIWebview().getWebView());
            getIWebview()
                    .setWebviewBuilderWithBuild(new WebviewBuilder().
                            setDebug(AppConfig.isDebug()).setUserAgent(userAgent).setBaseUrl(UrlUtils.getBaseUrl()).setTag(eventTag)
                            .setFlags(getBuilderFlags()).setJavaScriptEnabled(true).setCacheEnabled(true).setCachePath(AppUtils.getCachePath())
                            .addJavascriptInterface(new WebAppInterface(SystemPostActivity.this, getIWebview(), false, postId2, 0, DensityUtils.dp2px(mContext, 50f)), "QFNew")
                            .addJavascriptInterface(new WebAppInterface(SystemPostActivity.this, getIWebview(), false, postId2, 0, DensityUtils.dp2px(mContext, 50f)), "QFH5")
                            .addJavascriptInterface(wapInterface, "QFNewPost")
                            .setScrollListener(new ScrollListener() {
                                @Override
                                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                                    if (t <= 1) {
                                        SystemPostActivity.setTitleBarVisible(SystemPostActivity.this, true);
                                    } else {
                                        SystemPostActivity.setTitleBarVisible(SystemPostActivity.this, false);
                                    }
                                    StatsManager.getInstance().onPageScroll();
                                }
                            }).setFileChooserListener(new FileChooserListener() {
                                @Override
                                public boolean onShowFileChooser(android.webkit.ValueCallback<Uri[]> filePathCallback, android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
                                    return handleFileChooser(SystemPostActivity.this, filePathCallback, fileChooserParams);
                                }
                            }).setUrlListener(new WebUrlOverrideListener() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                                    return handleUrlOverride(SystemPostActivity.this, url);
                                }

                                @Override
                                @TargetApi(24)
                                public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
                                    return shouldOverrideUrl(SystemPostActivity.this, request);
                                }
                            })
                            .setChromeListener(new WebChromeListener() {
                                @Override
                                public void onHideCustomView() {
                                    super.onHideCustomView();
                                    LogUtils.e("Debug", "onHideCustomView");
                                    onHideVideoView(SystemPostActivity.this);
                                }

                                @Override
                                public void onJsAlert(String url, String message, final android.webkit.JsResult result) {
                                    AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getJsAlertContext(SystemPostActivity.this))
                                            .setTitle("提示").setMessage(message).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    result.cancel();
                                                }
                                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    result.confirm();
                                                }
                                            });
                                    builder.setCancelable(false);
                                    builder.create();
                                    builder.show();
                                }

                                @Override
                                public void onPageFinished(String url) {
                                    super.onPageFinished(url);
                                    handlePageFinished(SystemPostActivity.this);
                                }

                                @Override
                                public void onPageStarted(String s, Bitmap bitmap) {
                                    super.onPageStarted(s, bitmap);
                                    try {
                                        setIconShareEnabled(SystemPostActivity.this, false);
                                        if (icon_share != null) {
                                            icon_share.setEnabled(false);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                @TargetApi(21)
                                public void onPermissionRequest(android.webkit.PermissionRequest permissionRequest) {
                                    WebViewHelper.handlePermissionRequest(getPermissionContext(SystemPostActivity.this), new AndroidPermissionRequest(permissionRequest));
                                }

                                @Override
                                public void onProgressChanged(int newProgress) {
                                    super.onProgressChanged(newProgress);
                                    handleProgressChanged(SystemPostActivity.this, newProgress);
                                }

                                @Override
                                public void onReceivedSslError(android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getWebContext(SystemPostActivity.this));
                                    builder.setMessage("SSL证书验证失败");
                                    builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            handler.proceed();
                                        }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            handler.cancel();
                                        }
                                    });

                                    final AlertDialog dialog = builder.create();
                                    dialog.show();
                                }

                                @Override
                                public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
                                    super.onShowCustomView(view, callback);
                                    LogUtils.e("Debug", "onShowCustomView");
                                    SystemPostActivity.setNativeCustomViewCallback(SystemPostActivity.this, callback);
                                    handleViewClick(SystemPostActivity.this, view);
                                }

                            })
                            .setResourceInterceptor(new ResourceInterceptor() {
                                @Override
                                public android.webkit.WebResourceResponse shouldInterceptRequest(WebView webView,
                                                                                                 android.webkit.WebResourceRequest webResourceRequest) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String url = "" + webResourceRequest.getUrl().toString();
                                            SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                                        }
                                    });
                                    return OfflineWebManager.instance.interceptRequest(webResourceRequest);
                                }

                                @Override
                                public android.webkit.WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                    return null;
                                }
                            }));
            getIWebview().getWebView().setDownloadListener(new android.webkit.DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    LogUtils.debug("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(SystemPostActivity.this.getPackageManager()) != null) {
                        SystemPostActivity.this.startActivity(intent);
                    }
                }
            });
        }
        getIWebview().getIView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (X5Util.isX5(getWebview(SystemPostActivity.this))) {
                    com.tencent.smtt.sdk.WebView.HitTestResult result = getWebview(SystemPostActivity.this).getHitTestResult2X5();
                    LogUtils.debug("长按事件触发" + ",type=====>" + result.getType() + "extra=====>" +
                            result.getExtra());
                    if (result.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.IMAGE_TYPE || result.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        getMatchmakerDialog(SystemPostActivity.this).setInfo(getFid(SystemPostActivity.this) + "",getPageKeyValue(SystemPostActivity.this) + "", 0);
                        getMatchmakerDialog(SystemPostActivity.this).showWithImage(result.getExtra());
                    }
                } else {
                    WebView.HitTestResult result = getWebview(SystemPostActivity.this).getHitTestResult2();
                    LogUtils.debug("长按事件触发" + ",type=====>" + result.getType() + "extra=====>" +
                            result.getExtra());
                    if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        getMatchmakerDialog(SystemPostActivity.this).setInfo(getFid(SystemPostActivity.this) + "",getPageKeyValue(SystemPostActivity.this) + "", 0);
                        getMatchmakerDialog(SystemPostActivity.this).showWithImage(result.getExtra());
                    }
                }
                return false;
            }
        });
        getIWebview().getIView().setDrawingCacheEnabled(true);
        loadPost();
    }

    // Static accessors used by the listeners of this activity
    public static void setLastClickTime(SystemPostActivity activity, long lastClickTime) {
        activity.lastClickTime = lastClickTime;
    }

    public static void callInitWebview(SystemPostActivity activity) {
        activity.initWebview();
    }

    public static Context getHostContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getShareUrl(SystemPostActivity activity) {
        return activity.shareUrl;
    }

    public static void setLoaded(SystemPostActivity activity, boolean loaded) {
        activity.isLoaded = loaded;
    }

    public static void callSetupViews(SystemPostActivity activity) {
        activity.setupViews();
    }

    public static Context getPageContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getAuthorId(SystemPostActivity activity) {
        return activity.authorId;
    }

    public static void setScrolling(SystemPostActivity activity, boolean scrolling) {
        activity.isScrolling = scrolling;
    }

    public static void callSetupListeners(SystemPostActivity activity) {
        activity.setupListeners();
    }

    public static Context getScreenContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getFavoriteCount(SystemPostActivity activity) {
        return activity.favoriteCount;
    }

    public static void setCollected(SystemPostActivity activity, boolean collected) {
        activity.isCollected = collected;
    }

    public static void callUpdateLayout(SystemPostActivity activity, int width, int height) {
        activity.updateLayout(width, height);
    }

    public static Context getUiContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static ReplyConfig getReplyConfig(SystemPostActivity activity) {
        return activity.replyConfig;
    }

    public static void setTitleHeight(SystemPostActivity activity, int titleHeight) {
        activity.titleHeight = titleHeight;
    }

    public static void callOnReceiveData(SystemPostActivity activity, String data) {
        activity.onReceiveData(data);
    }

    public static Context getViewContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static ProgressDialog getProgressDialog(SystemPostActivity activity) {
        return activity.progressDialog;
    }

    public static void setScrollOffset(SystemPostActivity activity, int scrollOffset) {
        activity.scrollOffset = scrollOffset;
    }

    public static void callRefreshShareState(SystemPostActivity activity) {
        activity.refreshShareState();
    }

    public static Context getOwnContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getJumpUrl(SystemPostActivity activity) {
        return activity.jumpUrl;
    }

    public static void setReplyPosition(SystemPostActivity activity, int replyPosition) {
        activity.replyPosition = replyPosition;
    }

    public static void onHideVideoView(SystemPostActivity activity) {
        activity.hideCustomVideoView();
    }

    public static Context getPermissionContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getReplyCount(SystemPostActivity activity) {
        return activity.replyCount;
    }

    public static void setPaused(SystemPostActivity activity, boolean paused) {
        activity.isPaused = paused;
    }

    public static void callApplyParams(SystemPostActivity activity, Params params) {
        activity.applyParams(params);
    }

    public static Context getWindowContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static long getLastClickTime(SystemPostActivity activity) {
        return activity.lastClickTime;
    }

}
