package com.pelmevex.app126437.activity.Forum;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.js.AndroidJsUtil;
import com.pelmevex.app126437.js.WapAppInterface;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.webviewlibrary.WebViewSettings;
import com.pelmevex.app126437.wedgit.PostAwardTip;
import com.pelmevex.app126437.wedgit.PostBottomRedPacket;
import com.pelmevex.app126437.wedgit.dialog.PhotoDialog;
import com.pelmevex.app126437.wedgit.dialog.MatchmakerDialog;
import com.pelmevex.app126437.wedgit.dialog.ImageDialog;
import com.pelmevex.app126437.wedgit.dialog.PageDropdownDialog;
import com.pelmevex.app126437.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.ImagePicker;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.utilslibrary.LogUtils;

import config.DebugConfig;
import data.DataConverter;
import jsbridge.JsExecutor;
import jsbridge.X5Checker;
import location.LocationHelper;
import stats.StatsManager;
import task.CircleTaskManager;
import user.UserManager;

import callback.ResultCallback;
import webview.WebviewInterface;

import model.PostInfo;

public class SystemPostActivity extends BaseActivity {

    public final static int TYPE_SHARE_POST = 1;
    public final static int TYPE_SHARE_IMAGE = 2;
    public static final int REQUEST_CODE_PHOTO = 520;
    public final static int TYPE_SHARE_TIP = 3;
    public static boolean hasShowPraise;
    public static boolean hasShowShareIcon;
    public final static int REQUEST_CODE = 1;
    public final static int TYPE_SHARE_RED_PACKET = 2;
    public int shareFlag;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public String shareTitle;
    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    public String shareContent;
    public String shareContent2;
    public JsReplyView jsReplyView;
    public String shareImage;
    public ReplyConfig replyConfig;
    public String authorName;
    public DataConverter likeButtonHelper;
    public int sourceType;
    public WxParams wxParams;
    public ResultCallback posterBuilder;
    public int authorUid;
    public String postTitle;
    public PaiPublishZhuanFaEntity paiPublishEntity;
    public String postId;
    public String forumId;
    public int likeState;
    public boolean hasLoaded;
    public String forumId2;
    public String contentText;
    public String paiCallbackName;
    public PostInfo postInfo;
    public ImagePicker imagePicker;
    public ShareEntity shareEntity;
    public String shareCallback;
    public ImageDialog imageDialog;
    public WebviewInterface webviewInterface;
    public ProgressDialog progressDialog;
    public ViewStub fullVideoStub;
    public String replyCountText;
    public WebView webView;
    public LocationHelper locationHelper;
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    @BindView(R.id.cover)
    View cover;
    public PageDropdownDialog pageDropdown;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    public ImageView shareIcon;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.imv_video_back)
    ImageView imvVideoBack;
    public FrameLayout webviewContainer;
    public WapAppInterface wapInterface;
    public MatchmakerDialog shareDialog;
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_novideo)
    LinearLayout ll_novideo;
    public String baseUrl;
    public String currentUrl;
    public String inspireCallbackName;
    public View contentView;
    public int pageIndex2;
    public int pageCount;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    public int paddingBottom;
    public int replyCount;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    public float mFontScale;
    public PhotoDialog photoDialog;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public String rewardContent;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    public int commentCount;
    public String eventTag;
    public int reshareFlag;
    public int layerType;
    public String forumId3;
    public int rewardType;
    public boolean hasShowTip;
    public int topOffset;
    public long startTime;
    public String postId2 = null;
    public String defaultValue = "0";
    public boolean isFinalShare = false;
    public int shareType = 0;
    public int likeCount = 0;
    public boolean hasPermission = false;
    public boolean isFullScreen = true;
    public String posterPath = "";
    public String posterTitle = "";
    public boolean isDeleted = false;
    public boolean canShare = false;
    public boolean isAnonymousPost = false;
    public boolean isFirstLoad = true;
    public boolean isAutoRefresh = true;
    public boolean isReplyAllowed = false;
    public int scrollOffset = 0;
    public int pageSize = 2;
    public int loadState = 0;
    public int currentPage = 1;
    public int endPage = 1;
    public int posterMode = 0;
    public boolean isCollected = false;
    public Handler handler = new Handler();
    public long packageTimestamp = 0L;
    public long lastActionTime = 0L;
    public int clickCount = 0;
    public boolean isDoubleTap = false;
    public boolean hasJsCallback = false;
    public boolean fromNewJs = false;
    public boolean hasReported = false;
    public long lastClickTime = 0L;
    public boolean isLiked = false;
    public boolean isPaused = false;
    public boolean isVisibleToUser = true;
    public boolean isReplying = false;
    public boolean isVideoFullScreen = false;

    public static JsReplyView getJsReplyView(SystemPostActivity activity) {
        return activity.jsReplyView;
    }

    public static void setDefaultValue(SystemPostActivity activity, String value) {
        activity.defaultValue = value;
    }

    public static LoadingView getLoadingViewOnStart(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static Context getX5JsContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static ImageDialog getImageDialog(SystemPostActivity activity) {
        return activity.imageDialog;
    }

    public static void setHasPermission(SystemPostActivity activity, boolean hasPermission) {
        activity.hasPermission = hasPermission;
    }

    public static LoadingView getLoadingViewOnRetry(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static Context getVideoContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Handler getHandler(SystemPostActivity activity) {
        return activity.handler;
    }

    public static void setPaiPublishEntity(SystemPostActivity activity, PaiPublishZhuanFaEntity entity) {
        activity.paiPublishEntity = entity;
    }

    public static LoadingView getLoadingViewOnSuccess(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    private void initWebviewJs(){
        if (DebugConfig.isVConsoleEnabled()) {
            JsExecutor.execute(getIWebview(), AndroidJsUtil.getVConsoleJs());
        }

        StatsManager.getInstance().newsInfoVisitV2("" + String.valueOf(UserManager.getInstance().getUid()), postId2 + "",forumId3 + "","","0", ActivityMelsaNo.getClientId()+"",0,"4","","","");

        try {
            // Without the page's own QF bridge, the bridge scripts are injected one after another.
            if (X5Checker.isX5(getIWebview())) {
                getIWebview().getX5WebView().evaluateJavascript("javascript:typeof QF == 'function'", new com.tencent.smtt.sdk.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!"true".equals(value)) {
                            LogUtils.debug("");

                            JsExecutor.executeWithCallback(getWebview(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(getX5VideoContext(SystemPostActivity.this)),null,new com.tencent.smtt.sdk.ValueCallback() {
                                @Override
                                public void onReceiveValue(Object result) {
                                    JsExecutor.executeWithCallback(getWebview(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(getX5WapContext(SystemPostActivity.this)), null,new com.tencent.smtt.sdk.ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object result) {
                                            JsExecutor.executeWithCallback(getWebview(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(getX5JsContext(SystemPostActivity.this)),null,new com.tencent.smtt.sdk.ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object result) {
                                                    JsExecutor.executeWithCallback(getWebview(SystemPostActivity.this), "",null,new com.tencent.smtt.sdk.ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object result) {
                                                            if (isReplyPending(SystemPostActivity.this)) {
                                                                setPostEnabled(SystemPostActivity.this, false);
                                                                JsExecutor.execute(getWebview(SystemPostActivity.this),"if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                }
                            });

                        }
                    }
                });
            } else {
                getIWebview().getWebView().evaluateJavascript("javascript:typeof QF == 'function'", new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!"true".equals(value)) {
                            LogUtils.debug("");
                            JsExecutor.executeWithCallback(getWebview(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(getVideoContext(SystemPostActivity.this)),new android.webkit.ValueCallback() {
                                @Override
                                public void onReceiveValue(Object result) {
                                    JsExecutor.executeWithCallback(getWebview(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(getWapContext(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object result) {
                                            JsExecutor.executeWithCallback(getWebview(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(getJsContext(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object result) {
                                                    JsExecutor.executeWithCallback(getWebview(SystemPostActivity.this), "", new android.webkit.ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object result) {
                                                            if (isReplyPending(SystemPostActivity.this)) {
                                                                setPostEnabled(SystemPostActivity.this, false);
                                                                JsExecutor.execute(getWebview(SystemPostActivity.this),"if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                                                            }
                                                        }
                                                    }, null);
                                                }
                                            }, null);
                                        }
                                    }, null);
                                }
                            }, null);
                        }
                    }
                });
            }
            swipeRefreshLayout.setRefreshing(false);
            isReplyAllowed = true;
            icon_share.setEnabled(true);
            if (isAutoRefresh) {
                isAutoRefresh = false;
            }
            CircleTaskManager.getInstance().setPostId(postId2);
            CircleTaskManager.getInstance().bindProgress(circle_task_progress);
            CircleTaskManager.getInstance().setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WapAppInterface getWapInterface(SystemPostActivity activity) {
        return activity.wapInterface;
    }

    public static void setLastActionTime(SystemPostActivity activity, long lastActionTime) {
        activity.lastActionTime = lastActionTime;
    }

    public static LoadingView getLoadingViewOnFailure(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    private void updateProgress(int newProgress){
        try {
            if (!isCollected){
                ProgressBar progressbar = this.progressbar;
                if (progressbar != null) {
                    progressbar.setProgress(newProgress);
                }
                if (newProgress == 100) {
                    this.progressbar.setVisibility(View.GONE);
                    linBottom.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    this.progressbar.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int getShareType(SystemPostActivity activity) {
        return activity.shareType;
    }

    public static void setInspireCallbackName(SystemPostActivity activity, String name) {
        activity.inspireCallbackName = name;
    }

    public static LoadingView getLoadingViewOnEmpty(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int getLikeCount(SystemPostActivity activity) {
        return activity.likeCount;
    }

    public static void setShareContent2(SystemPostActivity activity, String content) {
        activity.shareContent2 = content;
    }

    public static LoadingView getLoadingViewOnDeleted(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static PageDropdownDialog getPageDropdown(SystemPostActivity activity) {
        return activity.pageDropdown;
    }

    public static void setShareImage(SystemPostActivity activity, String image) {
        activity.shareImage = image;
    }

    public static Context getDialogContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    private boolean handleUrlRequest(WebResourceRequest request){
        LogUtils.error("aaaa" , "" + request.getUrl().toString());
        String url = "" + request.getUrl().toString();
        if (url.startsWith("")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
            return true;
        }
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            ActivityMelsaNo.openUrl(mContext, url, false);
            return true;
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                loadPost();
            }
        } else {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return false;
        } else {
            return true;
        }
    }

    public static MatchmakerDialog getShareDialog(SystemPostActivity activity) {
        return activity.shareDialog;
    }

    public static void setShareContent(SystemPostActivity activity, String content) {
        activity.shareContent = content;
    }

    public static Context getToastContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getLoadState(SystemPostActivity activity) {
        return activity.loadState;
    }

    public static void setShareTitle(SystemPostActivity activity, String title) {
        activity.shareTitle = title;
    }

    public static Context getShareContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getDefaultValue(SystemPostActivity activity) {
        return activity.defaultValue;
    }

    public static void setPageSize(SystemPostActivity activity, int pageSize) {
        activity.pageSize = pageSize;
    }

    public static Context getIntentContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static PaiPublishZhuanFaEntity getPaiPublishEntity(SystemPostActivity activity) {
        return activity.paiPublishEntity;
    }

    public static void setCustomViewCallback(SystemPostActivity activity, WebChromeClient.CustomViewCallback callback) {
        activity.customViewCallback = callback;
    }

    public static Context getLoginContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static long getLastActionTime(SystemPostActivity activity) {
        return activity.lastActionTime;
    }

    public static void setCurrentPage(SystemPostActivity activity, int currentPage) {
        activity.currentPage = currentPage;
    }

    public static Context getImageContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getPaiCallbackName(SystemPostActivity activity) {
        return activity.paiCallbackName;
    }

    public static void setForumId3(SystemPostActivity activity, String forumId) {
        activity.forumId3 = forumId;
    }

    public static Context getReplyContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getInspireCallbackName(SystemPostActivity activity) {
        return activity.inspireCallbackName;
    }

    public static void setPostId2(SystemPostActivity activity, String postId) {
        activity.postId2 = postId;
    }

    public static LoadingView getLoadingViewOnNoPermission(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int getAuthorUid(SystemPostActivity activity) {
        return activity.authorUid;
    }

    public static void setEndPage(SystemPostActivity activity, int endPage) {
        activity.endPage = endPage;
    }

    public static LoadingView getLoadingViewOnRefresh(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    private int getLayerTypeSetting() {
        if (WebViewSettings.instance.isEnabled()) {
            return -1;
        }
        return 2;
    }

    public static String getForumId2(SystemPostActivity activity) {
        return activity.forumId2;
    }

    public static void setSourceType(SystemPostActivity activity, int sourceType) {
        activity.sourceType = sourceType;
    }

    public static LoadingView getLoadingViewOnReload(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static String getShareImage(SystemPostActivity activity) {
        return activity.shareImage;
    }

    public static void setLiked(SystemPostActivity activity, boolean liked) {
        activity.isLiked = liked;
    }

    public static LoadingView getLoadingViewOnError(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static String getShareContent(SystemPostActivity activity) {
        return activity.shareContent;
    }

    public static void setWxParams(SystemPostActivity activity, WxParams params) {
        activity.wxParams = params;
    }

    public static LoadingView getLoadingViewOnFinish(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static String getShareTitle(SystemPostActivity activity) {
        return activity.shareTitle;
    }

    public static void setCustomViewCallback2(SystemPostActivity activity, IX5WebChromeClient.CustomViewCallback callback) {
        activity.customViewCallback2 = callback;
    }

    public static LoadingView getLoadingViewOnTimeout(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int getCurrentPage(SystemPostActivity activity) {
        return activity.currentPage;
    }

    public static void runInitWebviewJs(SystemPostActivity activity) {
        activity.initWebviewJs();
    }

    public static Context getPermissionContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getForumId3(SystemPostActivity activity) {
        return activity.forumId3;
    }

    public static void runUpdateProgress(SystemPostActivity activity, int newProgress) {
        activity.updateProgress(newProgress);
    }

    public static LoadingView getLoadingViewOnCancel(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static String getPostId2(SystemPostActivity activity) {
        return activity.postId2;
    }

    public static boolean callShowFileChooser(SystemPostActivity activity, android.webkit.ValueCallback callback,
            WebChromeClient.FileChooserParams params) {
        return activity.onShowFileChooser(callback, params);
    }

    public static LoadingView getLoadingViewOnLoad(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int getEndPage(SystemPostActivity activity) {
        return activity.endPage;
    }

    public static boolean callShowX5FileChooser(SystemPostActivity activity, ValueCallback callback,
            com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        return activity.onShowX5FileChooser(callback, params);
    }

    public static Context getRedPacketContext(SystemPostActivity activity) {
        return activity.mContext;
    }

}
