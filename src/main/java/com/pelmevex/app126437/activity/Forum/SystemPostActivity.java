/*
 * Drives a forum post screen. The post request returns page HTML plus a params block: the HTML
 * goes into an X5 or system web view, chosen by the base settings, and the params set up the
 * native toolbar and bottom bar. Control runs from init to initView, then (from a base-settings
 * observer) to reinitWebview and initWebview, which ends in loadPost. loadPost calls loadPostData
 * only when the auth settings are present and otherwise requests them first. When a page finishes,
 * initWebviewJs injects the bridge scripts unless the page defines QF itself. Paging, sort and
 * author-only values live in shared fields that every post request sends, and most bus events are
 * dropped unless their tag equals this screen's eventTag.
 */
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
import com.pelmevex.app126437.entity.WxParams;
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
import jsbridge.JsExecutor;
import jsbridge.X5Checker;
import stats.StatsManager;
import task.CircleTaskManager;
import account.UserManager;
import webview.IWebView;
import androidx.core.content.ContextCompat;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableUtils;
import com.qianfanyun.base.wedgit.share.ShareDialogCallback;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import share.PostInfo;
import callback.ApiCallback;
import com.pelmevex.app126437.util.EventTracker;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.forum.PostData;
import com.wangjing.utilslibrary.StringUtils;
import config.UrlConfig;
import device.ScreenInfo;
import java.util.HashMap;
import java.util.Map;
import prefs.PreferenceHelper;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.activity.LoginActivity;
import com.qianfanyun.base.util.ThemeUtils;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import debug.DebugAction;
import forumlike.DataConverter;
import webview.WebviewStrategy;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import com.pelmevex.app126437.js.WebAppInterface;
import com.pelmevex.app126437.js.system.SystemCookieUtil;
import com.pelmevex.app126437.util.AppUtils;
import com.pelmevex.app126437.webviewlibrary.AndroidPermissionRequest;
import com.pelmevex.app126437.webviewlibrary.WebViewHelper;
import com.pelmevex.app126437.webviewlibrary.X5PermissionRequest;
import com.qianfanyun.base.util.UrlUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.wangjing.utilslibrary.DensityUtils;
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
import config.AppConfig;
import config.AppInfo;
import x5util.X5Util;
import android.view.WindowManager;
import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import db.UserDbHelper;
import forumstate.ForumViewStateDao;
import jsbridge.JsCallHelper;
import network.RetrofitManager;
import post.ProgressDialogs;
import statistics.StatisticsHelper;
import java.net.MalformedURLException;
import java.net.URL;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.wedgit.cropscreenshare.CropScreenShareDialog;
import com.pelmevex.app126437.wedgit.postview.NewSharePosterView;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.qianfanyun.base.util.UserDataStorage;
import com.pelmevex.app126437.wedgit.dialog.gift.GiftDialog;
import com.tencent.mmkv.MMKV;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;
import com.wangjing.utilslibrary.AppLaunchUtils;
import history.ViewHistoryManager;
import jscallback.JsCallbackUtils;
import retrofit2.Call;
import screenshot.ScreenShotListenManager;
import share.ShareUrlUtils;
import tracker.PostTracker;
import webshot.ResultCallback;
import webshotlistener.PosterListener;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.view.Window;
import com.pelmevex.app126437.util.CacheCleaner;
import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_AddressEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetTitleEvent;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.util.ReportNavigator;
import com.qianfanyun.base.util.ShareHelper;
import com.qianfanyun.base.util.ShareLauncher;
import com.qianfanyun.base.util.FollowJumper;
import com.qianfanyun.base.wedgit.expression.ExpressionDataManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.wangjing.utilslibrary.ThreadHelper;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import capture.CaptureManager;
import codec.Base64Helper;
import config.ShareConfig;
import event.CaptureEvent;
import event.PostChangedEvent;
import event.RefreshPageEvent;
import event.WebviewLoginEvent;
import image.ImageHelper;
import jsbridge.JsBridge;
import jsbridge.JsBridgeUtil;
import jsevent.CancelReplyEvent;
import jsevent.FollowEvent;
import jsevent.JsCallbackEvent;
import jsevent.JumpForumCommentEvent;
import jsevent.JumpFromErrorEvent;
import jsevent.PageChangeEvent;
import jsevent.PageRefreshEvent;
import jsevent.PingThreadEvent;
import jsevent.ReplyClickEvent;
import jsevent.ReplyEvent;
import jsevent.ReplyToEvent;
import jsevent.RewardListEvent;
import readstatus.ChangeReadStatusEvent;
import statistics.StatisticsManager;
import com.alibaba.fastjson.JSONArray;
import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.activity.advertisement.RewardVideoActivity;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.JsOpenRedPacketEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.JsAddRedPacketEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.qianfanyun.base.entity.event.webview.UpdateInsipreTask;
import com.pelmevex.app126437.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.CloudAdUtils;
import com.qianfanyun.base.util.SaveImageUtils;
import com.wangjing.utilslibrary.ThreadUtils;
import java.util.List;
import event.PageInfoEvent;
import event.RedPacketSentEvent;
import image.SaveImageEvent;
import jsbridge.JsCallbackHelper;
import navigation.CloseWebviewEvent;
import reply.ReplyRequestEvent;
import reward.InspireResultEvent;
import reward.RewardEvent;
import task.TaskManager;
import task.TaskProgressEvent;
import task.TaskStopEvent;
import upload.UploadForumFailedEvent;
import upload.UploadPaiFailedEvent;
import upload.UploadPaiSuccessEvent;
import upload.UploadPublishForumSuccessEvent;

/**
 * Shows a post whose body is server-rendered HTML in a web view. The native bottom bar (like,
 * collect, share, reply) is configured from the params in the same response.
 *
 * Forum post detail screen shown in a webview. It adds page selection, page jump, like, collect,
 * share and comment actions in the toolbar and bottom bar.
 */
public class SystemPostActivity extends BaseActivity {

    /**
     * Share kinds. Only TYPE_SHARE_RED_PACKET is compared in this class, and TYPE_SHARE_IMAGE
     * holds the same value 2.
     */
    public final static int TYPE_SHARE_POST = 1;
    public final static int TYPE_SHARE_IMAGE = 2;
    public static final int REQUEST_CODE_PHOTO = 520;
    public final static int TYPE_SHARE_TIP = 3;
    
    /**
     * Static, so the praise tip appears at most once per process across every post screen opened;
     * loadPostData sets it when the tip is shown.
     */
    public static boolean hasShowPraise;
    
    /**
     * Static, so the share-for-red-packet tip appears at most once per process across post
     * screens; loadPostData sets it when the tip is shown.
     */
    public static boolean hasShowShareIcon;
    public static final int REQUEST_CODE = 1;
    
    /**
     * Compared with getShareType in loadPostData: type 2 hides the share tip and, when the help
     * count is zero, shows the empty red packet icon. Its value equals TYPE_SHARE_IMAGE.
     */
    public final static int TYPE_SHARE_RED_PACKET = 2;
    /**
     * In this class it is read only by resetPaging, where 0 allows sharing in the menu.
     */
    public int shareFlag;
    /**
     * The system web view's full-screen callback. The chrome listener stores it when a video goes
     * full screen, hideCustomView tells it the view is hidden and nulls it, and FullVideoSizeEvent
     * acts only while it is set.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Written from params' share title after each load and replaced by the link field of
     * QfH5_SetShareInfoEvent; used as the title slot of the share entities.
     */
    public String shareTitle;
    /**
     * The X5 full-screen callback. onHideCustomView and onBackPressed call onCustomViewHidden on
     * it and then set it to null, so it is told only once.
     */
    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    /**
     * Written from params' allow_edit_url after each load and from the title of
     * QfH5_SetShareInfoEvent. getPageKey returns it in preference to forumId3 when it is not
     * empty.
     */
    public String shareContent;
    /**
     * Share description from params or QfH5_SetShareInfoEvent. getLandlordTitle also puts it in
     * brackets after the original-poster label.
     */
    public String shareContent2;
    /**
     * Reply sheet, created on the first showReplyDialog and reused after that; CancelReplyEvent
     * dismisses it.
     */
    public JsReplyView jsReplyView;
    /**
     * Written from params' author field after each load (through setShareImage) and from the event
     * image; passed as the image slot of the share entities.
     */
    public String shareImage;
    /**
     * Reply sheet settings, created once and rewritten field by field in each showReplyDialog
     * before the sheet is shown.
     */
    public ReplyConfig replyConfig;
    /**
     * Last reply text, after expression codes were swapped for inline images, as it is handed to
     * the page's client_comment_user.
     */
    public String authorName;
    /**
     * Created in initListener. The like tap sets its click states, and the like request reports
     * each final like state to it through updateState.
     */
    public DataConverter likeButtonHelper;
    /**
     * resetPaging offers the edit entry only when this is 0.
     */
    public int sourceType;
    /**
     * Mini-program share data from params, passed into each share entity and the share helper.
     */
    public WxParams wxParams;
    /**
     * Long-screenshot builder. It is created on the first generatePoster and reused, so later
     * calls keep the first web view and listener.
     */
    public ResultCallback posterBuilder;
    /**
     * The post author's uid, written from params' touid by setTotalPages. It is compared with the
     * reader's uid for the edit entry and is the target of the reply, gift and follow actions.
     */
    public int authorUid;
    /**
     * Thread title from params. When it is not empty it keeps the share controls visible for
     * unchecked posts and turns replying on.
     */
    public String postTitle;
    /**
     * Forwarding data handed to the share picker and to the reply sheet.
     */
    public PaiPublishZhuanFaEntity paiPublishEntity;
    /**
     * Tid from the launch intent, taken from an extra or from the view intent's query. postId2 is
     * seeded from it and later replaced by the tid the server returns.
     */
    public String postId = null;
    /**
     * Passed unchanged as the last id argument of the share entities and the share helper.
     */
    public String forumId;
    
    /**
     * 1 when the reader has liked the post and 0 otherwise. It is loaded from params' isping and
     * flipped after each successful like request.
     */
    public int likeState;
    public boolean hasLoaded;
    /**
     * Board id from params.getFid. It stays 0 until a load succeeds, and the like, reply, comment
     * and share actions show a wait toast while it is 0.
     */
    public int forumId2;
    /**
     * App link from QfH5_SetShareInfoEvent, passed as the content text of the share entities.
     */
    public String contentText;
    public String paiCallbackName;
    /**
     * Share menu. resetPaging builds it after each successful load and on the first
     * showShareDialog, and its callbacks drive refresh, author-only, page jump, collect, sort and
     * mode.
     */
    public PostInfo postInfo;
    public ImagePicker imagePicker;
    /**
     * Last share data built. loadShareWeb hands it to the poster view, so the poster reflects the
     * most recent share opened.
     */
    public ShareEntity shareEntity;
    /**
     * Name of the page's share callback, set by JsCallbackEvent. When it is not empty, resetPaging
     * marks the menu as having a callback, and it goes into the local share entity.
     */
    public String shareCallback;
    public ImageDialog imageDialog;
    public IWebView webviewInterface;
    /**
     * Blocking dialog from showProgressText. The collect and follow callbacks dismiss it when the
     * activity is not finishing.
     */
    public ProgressDialog progressDialog;
    public ViewStub fullVideoStub;
    /**
     * Reply count as text from params' replies. ForumReplySuccessEvent parses and increments it to
     * recompute the page count.
     */
    public String replyCountText;
    /**
     * onDestroy destroys this view when it is set, in addition to the strategy's web view.
     */
    public WebView webView;
    /**
     * Screenshot listener started by showCropShareDialog and stopped by stopScreenShotListen.
     */
    public ScreenShotListenManager locationHelper;
    /**
     * Bound to the circle task manager each time a page finishes and redrawn by TaskProgressEvent.
     */
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    /**
     * Dimming cover shown with an animation while the page dropdown is open and hidden when it
     * closes.
     */
    @BindView(R.id.cover)
    View cover;
    public PageDropdownDialog pageDropdown;
    /**
     * Main content. It is hidden while a video is full screen, and it is the view that runs the 5
     * s tip timers.
     */
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    /**
     * Host for the full-screen video view; emptied each time full screen ends.
     */
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    /**
     * Looked up from R.id.imv_like in initView, so it is the same view as imvLike. The like state
     * switches its icon and tint.
     */
    public ImageView shareIcon;
    /**
     * Toolbar share button. onPageStarted disables it and initWebviewJs enables it again, so
     * sharing waits for the page to finish.
     */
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
    /**
     * Hosts the web view. It is null after onDestroy, and many callbacks check it before touching
     * the page. reinitWebview uses its child count to tell first setup from a reload.
     */
    public FrameLayout webviewContainer;
    /**
     * Bridge exposed to the page as QFNewPost. loadPostData passes it the board id, tid and
     * anonymity flag after each load.
     */
    public WapAppInterface wapInterface;
    /**
     * Created in init. A long press on an image opens it with that image's URL.
     */
    public MatchmakerDialog shareDialog;
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_novideo)
    LinearLayout ll_novideo;
    public String baseUrl = "";
    public String currentUrl;
    /**
     * Page callback for the reward video result, set by InspireVideoEvent and used by
     * InspireResultEvent.
     */
    public String inspireCallbackName;
    /**
     * Full-screen video view kept hidden until FullVideoSizeEvent reports its size; hideCustomView
     * clears it.
     */
    public View contentView;
    public int pageIndex2;
    /**
     * Mirror of endPage, set by setTotalPageCount. resetPaging treats 1 as a single-page post.
     */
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
    /**
     * Pull-to-refresh. The scroll listeners enable it only while the page is at its top.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public String rewardContent;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    /**
     * Shows the current page and the page total. Tapping it opens the page dropdown, and
     * PageChangeEvent updates it.
     */
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    public int commentCount;
    /**
     * Launch time in ms followed by the tid, built in init. Page bridges carry it, and tagged bus
     * events meant for other screens are dropped by comparing against it. Example: tid 1234 opened
     * at millis 5000 gives "50001234".
     */
    public String eventTag;
    public int reshareFlag;
    public int layerType;
    /**
     * Sent with the like request and the visit stats, and returned by getPageKey when shareContent
     * is empty. In this class only setForumId3 writes it.
     */
    public String forumId3;
    public int rewardType;
    public boolean hasShowTip = false;
    public int topOffset;
    /**
     * Set first thing in init. onDestroy and recordContentStatistics measure the time spent on the
     * screen from it.
     */
    public long startTime;
    /**
     * Tid used for requests, bridges and storage. reinitWebview seeds it from postId, and each
     * load replaces it with params.getTid. getFid, getForumFid and getPostIdNumber all return it.
     */
    public String postId2 = null;
    /**
     * Reply id the page opens at, "0" for none. It is sent with the post request and reset to "0"
     * when the reader picks a page from the dropdown.
     */
    public String defaultValue = "0";
    /**
     * When true, resetPaging builds a stripped menu and showShareDialog uses the two-flag show.
     */
    public boolean isFinalShare = false;
    public int shareType = 0;
    /**
     * resetPaging reads it: any positive value hides the edit entry and shows the likes entry. It
     * is also passed into the share entities. loadPostData writes likeCount2, not this field.
     */
    public int likeCount = 0;
    public boolean hasPermission = false;
    /**
     * Starts true and is cleared by the first onResume, so only the later resumes reach the red
     * packet task refresh.
     */
    public boolean isFullScreen = true;
    /**
     * Pid of the floor last targeted by ReplyToEvent. After a successful reply it becomes the pid
     * passed to client_comment_user while isFirstLoad is true.
     */
    public String posterPath = "";
    public String posterTitle = "";
    /**
     * Set from the "toComment" extra. isReplyPending reads it, so the reply box opens once the
     * bridge scripts are in.
     */
    public boolean isDeleted = false;
    /**
     * When true, back goes through finishAndGoToMain instead of finish. It is set for view intents
     * opened as task root or without the main tab running, and otherwise from the "isGoToMain"
     * extra.
     */
    public boolean canShare = false;
    public boolean isAnonymousPost = false;
    /**
     * Cleared by a reply to the post itself and set by a reply to a floor. It picks "0" or
     * posterPath as the pid given to client_comment_user.
     */
    public boolean isFirstLoad = true;
    public boolean isAutoRefresh = true;
    public boolean isReplyAllowed = false;
    public int scrollOffset = 0;
    /**
     * Sort value sent with the post request (getSortOrder and setSortOrder use it). It defaults to
     * 2, and picking a sort moves it from 1 to 2.
     */
    public int pageSize = 2;
    /**
     * Author-only value sent with the post request: 0 for all floors and 1 for author only. It
     * defaults to 0.
     */
    public int loadState = 0;
    /**
     * 1-based page sent with the post request.
     */
    public int currentPage = 1;
    /**
     * Total pages. setTotalPageCount keeps it at least 1.
     */
    public int endPage = 1;
    /**
     * Params' is_hide_poster. loadShareWeb passes posterMode == 1 to the poster view.
     */
    public int posterMode;
    /**
     * While true, updateProgress ignores progress, so neither the bar nor the bottom bar changes.
     */
    public boolean isCollected = false;
    /**
     * onDestroy clears its pending callbacks and messages.
     */
    public Handler handler = new Handler();
    public long packageTimestamp = 0L;
    /**
     * Time of the second toolbar tap; the double-tap check subtracts lastClickTime from it.
     */
    public long lastActionTime = 0L;
    /**
     * Mode value, sent as the last post request argument and set by onModeSelected.
     */
    public int clickCount = 0;
    /**
     * Set by LoginEvent. The next onResume resumes the capture manager and clears it.
     */
    public boolean isDoubleTap = false;
    /**
     * Set by JsCallbackEvent and returned by isPackageOpen. Once it is set, the like request calls
     * the page's named function instead of loading client_ping_thread.
     */
    public boolean hasJsCallback = false;
    /**
     * Set from QfH5_SetShareInfoEvent. Share success and failure callbacks go back to the page
     * only while it is true.
     */
    public boolean fromNewJs = false;
    public boolean hasReported = false;
    /**
     * Shared by isFastDoubleClick and the toolbar double-tap check, which both write it, so either
     * path's last tap starts the next window.
     */
    public long lastClickTime = 0L;
    public boolean isLiked = false;
    public boolean isPaused = false;
    public boolean isVisibleToUser = true;
    public boolean isReplying = false;
    /**
     * isToolbarLocked returns it; while true, toolbar taps are ignored.
     */
    public boolean isVideoFullScreen = false;
    public int isAdmin;
    public String imgUrl;
    public int retryCount = 0;
    public float fontScale;
    public String forumName;
    public int pageIndex;
    public String pendingUrl = null;
    /**
     * Page jump dialog with a number input. getPageJumpDialog and getAwardDialog both return it.
     */
    public ImageDialog awardDialog;
    public boolean isFirstLoad2 = false;
    
    /**
     * True only until the first loadPostData, so the full loading view appears just for the first
     * request.
     */
    public boolean hasMore = true;
    /**
     * Reply order value sent with the post request; setSelectedSort writes it. It defaults to 0.
     */
    public int errorCode = 0;
    /**
     * Taken from the "point" extra at launch, then from params' package_status after each load.
     */
    public int packageStatus = 0;
    /**
     * Share panel used by shareContent, created on first use with mode 1.
     */
    public ImagePicker loadingTip;
    public String shareImg;
    public int progressValue;
    /**
     * True while the screenshot listener runs. showCropShareDialog returns early while it is set,
     * and stopScreenShotListen clears it.
     */
    public boolean isDestroyed = false;
    public boolean isRefreshing;
    public View customView;
    public String shareUrl;
    /**
     * Page callback for share results, set by QfH5_SetShareInfoEvent. Share success, share failure
     * and platform errors report to it.
     */
    public String shareFunctionName;
    public boolean isPageLoaded = false;
    /**
     * Holds the current web view. getWebviewStrategy builds it on demand, and onDestroy sets it to
     * null after destroying the web view.
     */
    public WebviewStrategy webviewHelper;
    public int postType;
    public String jumpUrl;
    public String replyContent;
    public String shareDesc;
    public String shareImageUrl;
    public WebviewComponent webviewComponent;
    public String pageUrl;
    public ImageView imageView;
    public MatchmakerDialog matchmakerDialog;
    public String threadId;
    public String pageKey;
    public View statusView;
    public int titleHeight;
    public int screenHeight;
    public int position;
    public int authorId;
    public String sourceUrl;
    public int floor;
    public String pageNumber = "0";
    public boolean isLoaded = false;
    public int loadCount = 0;
    public boolean isShareReady = false;
    public String extraParams = "";
    public boolean isScrolling = false;
    public int replyPosition = 0;
    public int orderType = 2;
    public int currentIndex = 0;
    public int sortType = 1;
    public int favoriteCount = 0;
    public boolean isPageFinished = false;
    public static final int REQUEST_CODE_PRIMARY = 1;
    public static final int REQUEST_CODE_DEFAULT = 1;
    public static final int REQUEST_CODE_SECONDARY = 2;
    public int likeCount2 = 0;
    public int scrollOffset2 = 0;
    /**
     * 点赞请求正在进行
     */
    
    public boolean isPingRequesting = false;
    /**
     * Stored by setLastMessage.
     */
    public String lastMessage;
    public String extraParam;
    public int savedPaddingTop;
    public boolean savedFitsSystemWindows;
    public int scrollDistance;
    public String postUrl;
    public String pageSource;
    public int contentHeight;
    
    /**
     * 1 when the reader has collected the post. It is loaded from params' isfavor and flipped by a
     * successful collectThread.
     */
    public int collectStatus;
    public long loadStartTime;
    public boolean loadFinished = false;
    public String shareLink = "";
    public int totalPage;
    public boolean fitsSystemWindows;
    /**
     * True while a follow request is in flight. FollowEvent returns at once while it is set, and
     * the request's onAfter clears it on the UI thread.
     */
    public boolean fid = false;
    /**
     * Page callbacks for publish results, set by PostThreadEvent and PostSideEvent. The upload
     * events do nothing until the matching one is set.
     */
    public String threadFunctionName, paiFunctionName;
    /**
     * Share word and its callback name from QfH5_SetShareWordEvent.
     */
    public String shareWord;
    public String shareWordCallbackName;
    /**
     * Order id, gold and message stored at reward step 3. A later PayResultEvent with code 9000
     * and the same order id uses them for client_reward_success.
     */
    public int rewardOrderId;
    public float rewardGold;
    public String shareCallbackName;
    /**
     * True between PreloadInspireEvent and InspireResultEvent; passed to the reward video screen
     * as "has_preload".
     */
    public boolean hasPreload = false;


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


    /**
     * Runs on every page finish. The visit stat goes first. Then, if the page has no QF function,
     * the video, wap and general bridge scripts are injected one at a time, each from the previous
     * one's callback. A last, empty script's callback opens the reply box when the screen was
     * launched with toComment. The QF check is asynchronous, so the refresh stop, share enable and
     * task binding below run before the scripts are in.
     */
    private void initWebviewJs(){
        // vConsole is injected only when the debug config enables it.
        if (DebugConfig.isVConsoleEnabled()) {
            JsExecutor.execute(getIWebview(), AndroidJsUtil.getVConsoleJs());
        }

        // Visit stat with flag "0" and stay 0. onDestroy sends the matching stat with flag "1" and
        // the seconds stayed.
        StatsManager.getInstance().newsInfoVisitV2("" + String.valueOf(UserManager.getInstance().getUid()), postId2 + "",forumId3 + "","","0", ActivityMelsaNo.getDeviceId()+"",0,"4","","","");

        try {
            // Without the page's own QF bridge, the bridge scripts are injected one after another.
            if (X5Checker.isX5(getIWebview())) {
                // evaluateJavascript hands back the JSON form of the result, so a page that
                // defines QF yields the string true and nothing is injected.
                getIWebview().getX5WebView().evaluateJavascript("javascript:typeof QF == 'function'", new com.tencent.smtt.sdk.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!"true".equals(value)) {
                            LogUtils.d("");

                            // In the X5 overload the callback takes the fourth slot and the third
                            // stays null; the system branch below swaps these.
                            JsExecutor.executeWithCallback(getWebview(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(getX5VideoContext(SystemPostActivity.this)),null,new com.tencent.smtt.sdk.ValueCallback() {
                                @Override
                                public void onReceiveValue(Object result) {
                                    JsExecutor.executeWithCallback(getWebview(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(getX5WapContext(SystemPostActivity.this)), null,new com.tencent.smtt.sdk.ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object result) {
                                            JsExecutor.executeWithCallback(getWebview(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(getX5JsContext(SystemPostActivity.this)),null,new com.tencent.smtt.sdk.ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object result) {
                                                    // The empty script only waits for the three
                                                    // injections above before checking the reply flag.
                                                    JsExecutor.executeWithCallback(getWebview(SystemPostActivity.this), "",null,new com.tencent.smtt.sdk.ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object result) {
                                                            // isReplyPending returns the toComment flag.
                                                            // postEnabled is cleared, and the page's
                                                            // client_view_reply runs only if the page defines
                                                            // it.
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
                // Same chain for the system web view, with its own ValueCallback type in the third
                // slot.
                getIWebview().getWebView().evaluateJavascript("javascript:typeof QF == 'function'", new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!"true".equals(value)) {
                            LogUtils.d("");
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
            // Runs at once, not after the injections; the pull-to-refresh spinner stops and
            // replying is allowed.
            swipeRefreshLayout.setRefreshing(false);
            isReplyAllowed = true;
            // Enables the share icon that onPageStarted disabled for this load.
            icon_share.setEnabled(true);
            // isAutoRefresh is cleared after the first finished page and stays false.
            if (isAutoRefresh) {
                isAutoRefresh = false;
            }
            // Binds the task progress ring to this post. postId2 holds the tid from the last load.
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


    /**
     * Drives the top progress bar from the web view's progress, doing nothing while isCollected is
     * true. At 100 the bar hides, the bottom bar shows and any pull-to-refresh spinner stops;
     * below 100 the bar stays visible. Exceptions are caught, so a missing view cannot break the
     * chrome callback.
     */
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


    /**
     * Serves the X5 request-based override through shouldOverrideRequest. The X5 string override
     * goes to afterShouldOverrideUrlLoading(String) instead.
     */
    private boolean handleUrlRequest(WebResourceRequest request){
        LogUtils.e("aaaa" , "" + request.getUrl().toString());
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


    /**
     * Layer value for the web view builder: -1 when the web view setting is enabled and 2
     * otherwise. It reaches the builder through getBuilderFlags.
     */
    private int getLayerTypeSetting() {
        if (WebViewSettings.instance.isEnabled()) {
            return -1;
        }
        return 2;
    }


    public static int getForumId2(SystemPostActivity activity) {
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


    /**
     * Lets the static callbacks run the bridge injection; handlePageFinished does the same.
     */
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



    /**
     * 构建分享菜单并设置回调
     */
    private void resetPaging() {
        // Poster entry when the share setting is not 0, single-page mode when pageCount is 1, and
        // the share callback flag when the page sent one.
        PostInfo.Builder builder = new PostInfo.Builder(mContext, 0)
                .showPoster(BaseSettingUtils.getInstance().getShareSetting() != 0)
                .singlePage(pageCount == 1)
                .hasShareCallback(!TextUtils.isEmpty(shareCallback));

        // Edit is offered only to the author, with no likes yet, when editing is allowed, the red
        // packet is open (hasPermission) and sourceType is 0. Example: the author of a post with
        // likeCount 0, allow_edit 1 and package_open 1 sees edit; one like removes it.
        if (!isFinalShare) {
            builder.showEdit(likeCount <= 0 && UserManager.getInstance().getUid() == authorUid && BaseSettingUtils.getInstance().getAllowEdit() == 1 && hasPermission && sourceType == 0)
                    .showLikes(likeCount > 0)
                    .enableShare(shareFlag == 0);
            postInfo = builder.build();
        } else {
            // The final-share menu turns off every extra entry and is built with build(true).
            builder.showEdit(false)
                    .showLikes(false)
                    .enableShare(false)
                    .showReport(false)
                    .showCopyLink(false)
                    .showRefresh(false)
                    .showManage(false)
                    .showSearch(false)
                    .showCart(false)
                    .showCollect(false)
                    .showTips(false);
            postInfo = builder.build(true);
        }
        // The menu keeps the current web view; CusShareEvent sets it again after a custom share
        // list arrives.
        postInfo.setWebview(getIWebview());
        postInfo.setCallback(new ShareDialogCallback() {

            @Override
            public void onLoadShareWeb() {
                super.onLoadShareWeb();
                LogUtils.e("cost_time_load", System.currentTimeMillis()+"");
                // The debug action in initView swaps in a fixed poster link; otherwise the poster
                // uses this post's share URL.
                if(SystemPostActivity.isFixedAddress(SystemPostActivity.this)){
                    SystemPostActivity.this.loadShareWeb("https://forum.example/wap/thread/view-thread/tid/211583/share_user_id/1730");

                }else {
                    SystemPostActivity.this.loadShareWeb(SystemPostActivity.getPostUrl(SystemPostActivity.this));
                }

            }

            @Override
            public void onRefresh() {
                super.onRefresh();
                // Load data, reset page data, then reload the post.
                SystemPostActivity.loadPostData(SystemPostActivity.this);
                // The reset runs after loadPostData has sent its request, so that request carries
                // the old paging values. reloadPost then sends a second request with the defaults.
                SystemPostActivity.resetPageData(SystemPostActivity.this);
                SystemPostActivity.reloadPost(SystemPostActivity.this);
            }

            @Override
            public void onToggle() {
                super.onToggle();
                // Author only (page status 1) switches on when it is off and off when it is on;
                // the page data is reset first, as that puts the status back to 0.
                int authorOnly = SystemPostActivity.getLoadState(SystemPostActivity.this) == 0 ? 1 : 0;
                SystemPostActivity.resetPageData(SystemPostActivity.this);
                SystemPostActivity.setPageStatus(SystemPostActivity.this, authorOnly);

                SystemPostActivity.reloadPost(SystemPostActivity.this);
            }

            @Override
            public void onJumpPage() {
                super.onJumpPage();

                // Clears the last input and shows current page over total, from currentPage and
                // endPage, as the hint before the dialog opens.
                SystemPostActivity.getPageJumpDialog(SystemPostActivity.this).getInputView().setText(null);
                String pageText = "当前" + SystemPostActivity.getPageNumber(SystemPostActivity.this) + "/" + SystemPostActivity.getPageTotal(SystemPostActivity.this) + "页";
                SystemPostActivity.getPageJumpDialog(SystemPostActivity.this).getHintView().setText(pageText);
                SystemPostActivity.getPageJumpDialog(SystemPostActivity.this).getWindow().setSoftInputMode(4);
                SystemPostActivity.getPageJumpDialog(SystemPostActivity.this).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                SystemPostActivity.this.finish();

            }

            @Override
            public void onCollect(int i) {
                // i is the collect flag: 1 collects and 0 uncollects. postId2 must be numeric for
                // the parse.
                super.onCollect(i);
                // As the bottom bar's collect: the request, then the icon and a toast.
                SystemPostActivity.scrollToPosition(SystemPostActivity.this, Integer.parseInt(SystemPostActivity.getForumFid(SystemPostActivity.this)), i);
            }

            @Override
            public void onSortSelected(int i) {
                super.onSortSelected(i);
                // The chosen sort goes into errorCode, a pageSize of 1 becomes 2, and paging
                // restarts at page 1. Example: pageSize 1 and choice 3 give errorCode 3, pageSize
                // 2, page 1.
                SystemPostActivity.setSelectedSort(SystemPostActivity.this, i);
                if (SystemPostActivity.getSortOrder(SystemPostActivity.this) == 1) {
                    SystemPostActivity.setSortOrder(SystemPostActivity.this, 2);
                }
                SystemPostActivity.setCurrentPage(SystemPostActivity.this, 1);
                SystemPostActivity.reloadPost(SystemPostActivity.this);

            }

            @Override
            public void onModeSelected(int i) {
                super.onModeSelected(i);
                // The chosen mode goes into clickCount, the last argument of the post request, and
                // paging restarts at page 1.
                SystemPostActivity.setFullScreenMode(SystemPostActivity.this, i);
                SystemPostActivity.setCurrentPage(SystemPostActivity.this, 1);

                SystemPostActivity.reloadPost(SystemPostActivity.this);
            }
        });

    }


    public static String getForumId(SystemPostActivity activity) {
        return activity.forumId;
    }


    public static boolean handleOverrideUrlLoading(SystemPostActivity activity, android.webkit.WebResourceRequest request) {
        return activity.afterShouldOverrideUrlLoading(request);
    }


    public static Context getActivityContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    /**
     * 获取帖子的内容
     */
    private void loadPostData() {

        // Fetches the post's HTML and params for the current paging values. The HTML is loaded
        // with a base URL so relative paths resolve, and the params drive the native controls. On
        // failure or another return code, the loading view shows the code with a retry that goes
        // through loadPost.
        try {

            // hasMore makes the full loading view appear only for the first request; later loads
            // rely on the web view's progress bar.
            if (hasMore) {
                if (mLoadingView != null) {
                    mLoadingView.showLoading(true);
                }

                hasMore = false;
            }
            // Sent as 1 when the post request switch in the base settings is on, else 0.
            int requestFlag = BaseSettingUtils.getInstance().getPostRequestSwitch() != 0 ? 1 : 0;
            Map<String, String> parms = new HashMap<>();
            parms.put("screen-width", ScreenInfo.screenWidth);
            // Arguments in order: tid, page, errorCode (reply order), loadState (author only),
            // pageSize (sort), the switch, the reply id and clickCount (mode).
            RetrofitManager.getInstance().create(ForumService.class)
                    .getWebString(parms, postId2, currentPage, errorCode, loadState, pageSize, requestFlag,
                            defaultValue, clickCount)
                    .enqueue(new ApiCallback<BaseEntity<PostData>>() {
                        @Override
                        public void onFail(Call<BaseEntity<PostData>> entityApiCall, Throwable throwable, int ret) {
                            // getNoticeLayout and the other loading getters all return
                            // mLoadingView.
                            if (getNoticeLayout(SystemPostActivity.this) != null) {
                                getLoadingTipView(SystemPostActivity.this).dismissLoadingView();
                                getErrorStateView(SystemPostActivity.this).showFailed(ret);
                                getErrorClickView(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Retry goes through loadPost, which checks the base
                                        // settings again before requesting.
                                        refreshWebviewState(SystemPostActivity.this);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onAfter() {

                        }

                        @Override
                        public void onOtherRet(BaseEntity<PostData> entityApiCall, int ret) {
                            if (getOtherNoticeLayout(SystemPostActivity.this) != null) {
                                getOtherLoadingTip(SystemPostActivity.this).dismissLoadingView();
                                getOtherErrorState(SystemPostActivity.this).showFailed(ret);
                                getOtherErrorClickView(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        refreshWebviewState(SystemPostActivity.this);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSuc(BaseEntity<PostData> postDataBaseEntity) {
                            if (getEmptyNoticeLayout(SystemPostActivity.this) != null) {
                                getEmptyLoadingTip(SystemPostActivity.this).dismissLoadingView();
                            }
                            // An empty HTML body skips all params handling, but the badge
                            // alignment at the end still runs.
                            if (!TextUtils.isEmpty(postDataBaseEntity.getData().getData())) {
                                // After onDestroy the container is null, so the response is
                                // dropped without touching views.
                                if (webviewContainer == null) {
                                    return;
                                } else {
                                    // A custom base URL from the settings wins; otherwise the API
                                    // base with "v5_0/" appended is used.
                                    String customBaseUrl = BaseSettingUtils.getInstance().getCustomBaseUrl();
                                    if (TextUtils.isEmpty(customBaseUrl)) {
                                        getWebview(SystemPostActivity.this).loadDataWithBaseURL(UrlConfig.getBaseUrl() + "v5_0/", "" + postDataBaseEntity.getData().getData(), "text/html", "utf-8", null);
                                    } else {
                                        getWebview(SystemPostActivity.this).loadDataWithBaseURL(customBaseUrl, "" + postDataBaseEntity.getData().getData(), "text/html", "utf-8", null);
                                    }

                                }
                                Params params = postDataBaseEntity.getData().getParams();
                                setRetweetCount(SystemPostActivity.this, params.getRetweet());
                                // A deleted post hides share, collect and the bottom bar and
                                // applies none of the other params. Only the bottom share button
                                // rule below still runs.
                                if (params.getIs_delete() == 1) {
                                    icon_share.setVisibility(View.GONE);
                                    rlCollect.setVisibility(View.GONE);
                                    ll_bottom.setVisibility(View.GONE);
                                } else {
                                    rlCollect.setVisibility(View.VISIBLE);
                                    ll_bottom.setVisibility(View.VISIBLE);
                                    // The server's tid and board id replace the values from the
                                    // intent. The board id becomes non-zero here, which unlocks
                                    // like, reply and share.
                                    setTid(SystemPostActivity.this, "" + params.getTid());
                                    setPageIndex(SystemPostActivity.this, params.getFid());
                                    setAnonymous(SystemPostActivity.this, params.getIs_anonymous());
                                    // getLoadedCount returns forumId2, so the wap bridge receives
                                    // the board id just stored.
                                    getWapInterface(SystemPostActivity.this).setFid(getLoadedCount(SystemPostActivity.this));
                                    // setTotalPages stores touid as authorUid.
                                    setTotalPages(SystemPostActivity.this, params.getTouid());

                                    getWapInterface(SystemPostActivity.this).setAuthorId(getCurrentPage(SystemPostActivity.this));
                                    getWapInterface(SystemPostActivity.this).setAnonymous(getAnonymousState(SystemPostActivity.this));
                                    getWapInterface(SystemPostActivity.this).setTid(params.getTid());

                                    setThreadTitle(SystemPostActivity.this, params.getThreadTitle());
                                    setPingState(SystemPostActivity.this, params.getIsping());
                                    // The like helper starts from the loaded like state, which
                                    // setPingState has just written.
                                    getLikeHelper(SystemPostActivity.this).setLikeState(getLikeStatus(SystemPostActivity.this));
                                    setFavorState(SystemPostActivity.this, params.getIsfavor());

                                    setShareLink(SystemPostActivity.this, params.getSharelink());


                                    setShareImageUrl(SystemPostActivity.this, params.getShareimg());
                                    setShareTitleText(SystemPostActivity.this, params.getShareTitle());
                                    setShareBody(SystemPostActivity.this, params.getSharecontent());
                                    setWxMiniProgram(SystemPostActivity.this, params.getWxMiniProgram());
                                    // The text count (replyCountText) and the numeric total
                                    // (replyCount, which the badge shows) come from different
                                    // params.
                                    setReplyCount(SystemPostActivity.this, "" + params.getReplies());

                                    setTotalReplies(SystemPostActivity.this, params.getTotalReplies());
                                    // Pages are kept at least 1; for example totalpages 0 gives
                                    // endPage 1 and pageCount 1.
                                    setTotalPageCount(SystemPostActivity.this, params.getTotalpages());
                                    // From here each params value lands in the field its setter
                                    // writes: is_can_del into likeCount2, allow_edit_url into
                                    // shareContent, author into shareImage, is_hot_pings into
                                    // progressValue and is_hide_poster into posterMode.
                                    setLikeCount(SystemPostActivity.this, params.getIs_can_del());
                                    setPackageId(SystemPostActivity.this, params.getPackage_id());
                                    setPackageStatus(SystemPostActivity.this, params.getPackage_status());
                                    setShareContent(SystemPostActivity.this, params.getAllow_edit_url());
                                    setShareImage(SystemPostActivity.this, params.getAuthor());
                                    setSharePosterUrl(SystemPostActivity.this, params.getShare_poster_url());
                                    setProgressValue(SystemPostActivity.this, params.getIs_hot_pings());
                                    setScrollY(SystemPostActivity.this, params.getIs_hide_poster());
                                    setHidePosterContent(SystemPostActivity.this, params.getIs_hide_poster_content());


                                    // The share icon shows for checked posts (ifcheck 1), or
                                    // otherwise whenever a title came back.
                                    if (params.getIfcheck() == 1) {
                                        icon_share.setVisibility(View.VISIBLE);
                                    } else {
                                        if (!TextUtils.isEmpty(getTitleText(SystemPostActivity.this))) {
                                            icon_share.setVisibility(View.VISIBLE);
                                        } else {
                                            icon_share.setVisibility(View.GONE);
                                        }
                                    }
                                    // applyPostParams records the post in the view history.
                                    applyPostParams(SystemPostActivity.this, params);
                                    // getCollectState returns replyCount. Zero keeps the badge's
                                    // space but hides it, and any other count is shown in short
                                    // form and realigned.
                                    if (getCollectState(SystemPostActivity.this) == 0) {
                                        tv_reply_num.setVisibility(View.INVISIBLE);  // 回复数量
                                    } else {
                                        tv_reply_num.setVisibility(View.VISIBLE);
                                        tv_reply_num.setText(processText(SystemPostActivity.this, String.valueOf(getCollectState(SystemPostActivity.this))));
                                        updateViewStates(SystemPostActivity.this);
                                    }

                                    // A like count of 0 removes the badge from the layout;
                                    // otherwise it shows the short form.
                                    if (params.getPingnum() == 0) {
                                        post_zan_num.setVisibility(View.GONE);  // 赞贴数量
                                    } else {
                                        post_zan_num.setVisibility(View.VISIBLE);  // 赞贴数量
                                        post_zan_num.setText(processText(SystemPostActivity.this, "" + params.getPingnum()));
                                        updateViewStates(SystemPostActivity.this);
                                    }

                                    LogUtils.e("Client_get_paramsEvent", "totalPages==>" + getTotalPages(SystemPostActivity.this));
                                    // shareIcon is the like icon. Liked draws the selected icon
                                    // tinted with the main color, and 0 draws the plain icon.
                                    if (getLikeStatus(SystemPostActivity.this) == 1) {  // 如果赞了这个贴
                                        shareIcon.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(getPraiseContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(getLikeContext(SystemPostActivity.this))));
                                    } else if (getLikeStatus(SystemPostActivity.this) == 0) {  // 取消点赞
                                        shareIcon.setImageResource(R.mipmap.ic_forum_like_unselected);
                                    }

                                    // The page indicator shows currentPage over endPage.
                                    updatePagingState(SystemPostActivity.this, getTotalPages(SystemPostActivity.this), getPageIndexValue(SystemPostActivity.this));

                                    // The collect icon is tinted with the main color when
                                    // collected and with grey otherwise.
                                    if (getCollectStatus(SystemPostActivity.this) == 1) {
                                        imvCollect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(getCollectContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(getCollectThemeContext(SystemPostActivity.this))));
                                    } else {
                                        imvCollect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(getUnselectedContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(getTextColorContext(SystemPostActivity.this), R.color.color_666666)));
                                    }
                                    PreferenceHelper.getInstance().putInt("author_id", getCurrentPage(SystemPostActivity.this));
                                    // The "new" dot on the share icon needs a logged-in reader,
                                    // the share red point setting on, the stored
                                    // "forum_has_show_share_red_point" flag still false and a
                                    // non-anonymous post. Tapping share sets that flag for good.
                                    if (UserManager.getInstance().isLogin() && getCurrentPage(SystemPostActivity.this) == UserManager.getInstance().getUid() && BaseSettingUtils.getInstance().getShareRedPointSwitch() == 1 && !PreferenceHelper.getInstance().getBoolean("forum_has_show_share_red_point", false) && getAnonymousState(SystemPostActivity.this) == 0) {
                                        imvShareNew.setVisibility(View.VISIBLE);
                                    } else {
                                        imvShareNew.setVisibility(View.GONE);
                                    }
                                    // Share badge: a non-zero share_help_num shows the number and
                                    // hides the red packet icon. Otherwise type 2 shows the empty
                                    // packet icon, type 1 the full one, and type 0 shows neither.
                                    if (getShareType(SystemPostActivity.this) != 0) {
                                        if (getShareType(SystemPostActivity.this) == TYPE_SHARE_RED_PACKET) {
                                            share_tip.setVisibility(View.GONE);
                                            if (!StringUtils.isEmpty(params.getShare_help_num()) && Integer.valueOf(params.getShare_help_num()) != 0) {
                                                post_share_num.setVisibility(View.VISIBLE);
                                                imvRedPacket.setVisibility(View.GONE);
                                                post_share_num.setText(processText(SystemPostActivity.this, params.getShare_help_num()));
                                            } else {
                                                imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
                                                imvRedPacket.setVisibility(View.VISIBLE);
                                                post_share_num.setVisibility(View.GONE);
                                            }
                                        } else if (getShareType(SystemPostActivity.this) == 1) {
                                            // The share tip shows once per process unless red
                                            // packets are hidden, and hides itself after 5 s.
                                            if (!hasShowShareIcon && BaseSettingUtils.getInstance().getHideRedPacket() == 0) {
                                                share_tip.setVisibility(View.VISIBLE);
                                                share_tip.setText("分享领红包");
                                                getDelayView(SystemPostActivity.this).postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        share_tip.setVisibility(View.GONE);
                                                    }
                                                }, 5000);
                                                hasShowShareIcon = true;
                                            } else {
                                                share_tip.setVisibility(View.GONE);
                                            }
                                            if (!StringUtils.isEmpty(params.getShare_help_num()) && Integer.valueOf(params.getShare_help_num()) != 0) {
                                                post_share_num.setVisibility(View.VISIBLE);
                                                imvRedPacket.setVisibility(View.GONE);
                                                post_share_num.setText(processText(SystemPostActivity.this, params.getShare_help_num()));
                                            } else {
                                                imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
                                                imvRedPacket.setVisibility(View.VISIBLE);
                                                post_share_num.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        imvRedPacket.setVisibility(View.GONE);
                                        if (!StringUtils.isEmpty(params.getShare_help_num()) && Integer.valueOf(params.getShare_help_num()) != 0) {
                                            post_share_num.setVisibility(View.VISIBLE);
                                            post_share_num.setText(processText(SystemPostActivity.this, params.getShare_help_num()));
                                        } else {
                                            post_share_num.setVisibility(View.GONE);
                                        }
                                        share_tip.setVisibility(View.GONE);
                                    }
                                    // package_open sets hasPermission before the menu is rebuilt
                                    // below, so the edit entry sees the new value.
                                    if (params.package_open == 1) {
                                        hasPermission = true;
                                    } else {
                                        hasPermission = false;
                                    }
                                    // Replying is turned on for unchecked posts that have a title
                                    // and off otherwise.
                                    if (params.getIfcheck() == 0 && !TextUtils.isEmpty(getTitleText(SystemPostActivity.this))) {
                                        setPostEnabled(SystemPostActivity.this, true);
                                    } else {
                                        setPostEnabled(SystemPostActivity.this, false);
                                    }
                                    // Rebuilds the share menu so it reflects the values just
                                    // loaded.
                                    resetPagingState(SystemPostActivity.this);
                                    if (BaseSettingUtils.getInstance().getHideRedPacket() == 0) {
                                        // The float frame and task views are skipped when red
                                        // packets are hidden.
                                        postBottomRedPacket.showFloatFrame(params.getShow_float_frame(), params.getFloat_frame_icon(), params.getFloat_frame_direct());
                                        if (params.getTask_reply_info() != null) {
                                            postBottomRedPacket.setTaskReplyInfo(params.getTask_reply_info());
                                            postBottomRedPacket.refreshTaskView(params.getTask_reply_info());
                                            // Praise tip: shown only when the like task is open,
                                            // the share tip is not showing and the tip has not
                                            // appeared yet in this process; it hides after 5 s.
                                            if (params.getTask_reply_info().ping_open == 1 && share_tip.getVisibility() != View.VISIBLE && !hasShowPraise) {
                                                praise_tip.setText("点赞有礼");
                                                praise_tip.setVisibility(View.VISIBLE);
                                                getDelayView(SystemPostActivity.this).postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        praise_tip.setVisibility(View.GONE);
                                                    }
                                                }, 5000);
                                                hasShowPraise = true;
                                            } else {
                                                praise_tip.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                    // 浏览事件上报
                                    try {
                                        // View event with the tid and board id; a non-numeric tid
                                        // is caught here so the rest of the setup still runs.
                                        EventTracker.getInstance().track(1,
                                                Integer.valueOf(getPostIdNumber(SystemPostActivity.this)), getLoadedCount(SystemPostActivity.this));
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                    // The like button is shown only when the post allows likes.
                                    if (params.getAllow_like() == 1) {
                                        rl_forum_detail_like.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_forum_detail_like.setVisibility(View.GONE);
                                    }
                                    // An open post shows the comment button and the configured
                                    // hint, or a built-in hint when that is empty. A closed post
                                    // hides the button, shows the closed text and disables the
                                    // write box.
                                    if (params.getAllow_reply() == 1) {
                                        post_comment.setVisibility(View.VISIBLE);
                                        if (StringUtils.isEmpty(BaseSettingUtils.getInstance().getCommentHint())) {
                                            tvWriteComment.setText("说点什么吧...");
                                        } else {
                                            tvWriteComment.setText(BaseSettingUtils.getInstance().getCommentHint());
                                        }
                                        llWriteComment.setEnabled(true);
                                    } else {
                                        post_comment.setVisibility(View.GONE);
                                        tvWriteComment.setText(BaseSettingUtils.getInstance().getReplyClosedText());
                                        llWriteComment.setEnabled(false);
                                    }
                                }
                                // Runs for deleted posts too. The bottom share button follows the
                                // same rule as the toolbar share icon.
                                if (params.getIfcheck() == 1) {
                                    post_share.setVisibility(View.VISIBLE);
                                } else {
                                    if (!TextUtils.isEmpty(getTitleText(SystemPostActivity.this))) {
                                        post_share.setVisibility(View.VISIBLE);
                                    } else {
                                        post_share.setVisibility(View.GONE);
                                    }
                                }
                            }
                            LogUtils.e("onResponse", "" + postDataBaseEntity.getData().getData());
                            // Count badges are realigned after every successful response,
                            // including one with an empty body.
                            updateViewStates(SystemPostActivity.this);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public static boolean isPackageOpen(SystemPostActivity activity) {
        return activity.hasJsCallback;
    }


    public static boolean shouldOverrideWebRequest(SystemPostActivity activity, WebResourceRequest request) {
        return activity.shouldOverrideRequest(request);
    }


    public static Context getActivityContext2(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static WxParams getWxParams(SystemPostActivity activity) {
        return activity.wxParams;
    }


    public static boolean handleUrlOverride(SystemPostActivity activity, String url) {
        return activity.afterShouldOverrideUrlLoading(url);
    }


    public static Context getAppContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    /**
     * Sets up the toolbar, dialogs and native click handlers, registers on the bus and sizes the
     * bottom buttons. init calls it only when a tid was found, so the listeners and the bus
     * registration exist only then.
     */
    private void initView() {
        setSupportActionBar(toolbar);
        rel_root.setFitsSystemWindows(true);
        toolbar.setContentInsetsAbsolute(0, 0);
        // This is the same view as the bound imvLike, since both look up R.id.imv_like.
        shareIcon = findViewById(R.id.imv_like);
        pageDropdown = new PageDropdownDialog(mContext);
        awardDialog = new ImageDialog(mContext);

        // The comment icon is tinted white when the theme asks for it.
        if (ThemeUtils.needWhiteTint()) {
            imvComment.setImageTintList(ColorStateList.valueOf(0xFFFFFFFF));
        }
        //下拉刷新出现的小圆圈
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh shows the bottom bar, resets paging, then requests through
                // loadPostData and again through reloadPost, so both requests use the defaults.
                ll_bottom.setVisibility(View.VISIBLE);
                resetPageData(SystemPostActivity.this);
                loadPostData(SystemPostActivity.this);
                reloadPost(SystemPostActivity.this);
            }
        });

        tvPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dropdown at currentPage out of endPage, anchored to the toolbar.
                getPageDropdown(SystemPostActivity.this).show(getPageCount(SystemPostActivity.this),
                        getCurrentPageIndex(SystemPostActivity.this), toolbar);
            }
        });


        pageDropdown.setCallback(new PageDropdownDialog.PageCallback() {
            @Override
            public void onShow() {
                // While the dropdown is open, the cover fades in and the page label's arrow points
                // up; dismissing reverses both.
                cover.setVisibility(View.VISIBLE);
                cover.startAnimation(getPageDropdown(SystemPostActivity.this)
                        .getShowAnimation(getActivityContext2(SystemPostActivity.this)));
                Drawable bottom = ContextCompat.getDrawable(getDropUpContext(SystemPostActivity.this), R.mipmap.ic_forum_drop_up);
                // setCompoundDrawables draws nothing without bounds, so they are set to the
                // drawable's minimum size first.
                bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, bottom, null);
            }

            @Override
            public void onDismiss() {
                cover.startAnimation(getPageDropdown(SystemPostActivity.this)
                        .getDismissAnimation(getDismissAnimContext(SystemPostActivity.this)));
                cover.setVisibility(View.GONE);
                Drawable bottom = ContextCompat.getDrawable(getActivityContext(SystemPostActivity.this), R.mipmap.ic_forum_drop_down);
                bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, bottom, null);
            }

            @Override
            public void onPageSelected(int page) {
                // Choosing a page clears the reply id to "0" before reloading, so the request no
                // longer carries the reply the screen was opened at.
                setCurrentPage(SystemPostActivity.this, page);
                setDefaultValue(SystemPostActivity.this, "0");
                reloadPost(SystemPostActivity.this);
            }
        });

        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a blocking progress message, which collectThread's onAfter dismisses.
                if (getCollectStatus(SystemPostActivity.this) == 1) {
                    showProgressMessage(SystemPostActivity.this, "正在取消收藏...");
                    //说明帖子是收藏请求，请求取消收藏
                    scrollToPosition(SystemPostActivity.this, Integer.parseInt(getForumFid(SystemPostActivity.this)), 0);
                } else {
                    showProgressMessage(SystemPostActivity.this, "正在收藏...");
                    scrollToPosition(SystemPostActivity.this, Integer.parseInt(getForumFid(SystemPostActivity.this)), 1);
                }
            }
        });

        // Registered here, so only screens that reached initView receive bus events; onDestroy
        // unregisters.
        MyApplication.getBus().register(this);

        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the share menu also clears the "new" dot for good.
                showShareDialog();
                imvShareNew.setVisibility(View.GONE);
                //第一次点击置新消息消失
                PreferenceHelper.getInstance().putBoolean("forum_has_show_share_red_point", true);
            }
        });
        initViewState();
        initListener();


        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second toolbar tap within 200 ms scrolls the page to the top and restarts the
                // check. Example: taps at 1000 and 1150 ms give 150 < 200, so the page scrolls;
                // taps at 1000 and 1300 ms do not, and the second tap starts a new window.
                if (!isToolbarLocked(SystemPostActivity.this)) {
                    if (getLastClickTime(SystemPostActivity.this) > 0L) {            //是否为双击的判断
                        setLastActionTime(SystemPostActivity.this, System.currentTimeMillis());
                        long time = getCurrentTapTime(SystemPostActivity.this) - getLastClickTime(SystemPostActivity.this);        //toolbar的双击+滑到到顶！
                        if (time < 200L) {
                            getWebview(SystemPostActivity.this).scrollWithLimitTop(0, 0);
                            setLastTapTime(SystemPostActivity.this, 0L);
                            setDoubleTapFlag(SystemPostActivity.this, true);
                            return;
                        }
                    }
                    setLastTapTime(SystemPostActivity.this, System.currentTimeMillis());
                    setDoubleTapFlag(SystemPostActivity.this, false);
                }
            }
        });

        // 调试功能
        addDebugFunction(new DebugAction("海报固定地址") {
            // Debug action: flips between the fixed poster link and this post's link, and reports
            // which one is now in use.
            @Override
            public String call() throws Exception {
                setCustomViewShown(SystemPostActivity.this, !isFixedAddress(SystemPostActivity.this));
                return isFixedAddress(SystemPostActivity.this) ? "固定地址" : "正常地址";
            }
        });

        // Sizes the three bottom buttons from the screen width.
        initDataLoad();
    }


    private void initListener() {
        // Tapping the write box opens the reply sheet for the post, behind the same guards as
        // openCommentPage.
        llWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCommentPage(SystemPostActivity.this);
            }
        });

        likeButtonHelper = new DataConverter();
        likeButtonHelper.bind(rl_forum_detail_like, new DataConverter.OnClickCallback() {
            @Override
            public void onClick() {
                // likePending is cleared before the login check on every tap.
                setLikePending(SystemPostActivity.this, false);
                if (UserManager.getInstance().isLogin()) {
                    // A board id of 0 means the post has not loaded, so the like is refused with a
                    // wait toast.
                    final int count = getLoadedCount(SystemPostActivity.this);
                    if (count == 0) {
                        Toast.makeText(getLikeToastContext(SystemPostActivity.this), "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();

                        return;
                    }
                    // Helper state 2 for a like and 3 for an unlike, chosen from the state before
                    // the request.
                    if (getLikeStatus(SystemPostActivity.this) == 0) {
                        getLikeButtonHelper(SystemPostActivity.this).setState(2);
                    } else {
                        getLikeButtonHelper(SystemPostActivity.this).setState(3);
                    }


                    // The click animation runs on the like icon, and the request is sent only when
                    // the animation ends.
                    final AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getAnimContext(SystemPostActivity.this), R.animator.btn_like_click);
                    set.setTarget(shareIcon);
                    set.start();
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            try {
                                // likeState has not changed yet, so 0 means this tap likes and the
                                // selected tinted icon is shown ahead of the response. imvLike and
                                // shareIcon are the same view.
                                if (getLikeStatus(SystemPostActivity.this) == 0) {
                                    shareIcon.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(getDrawableContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(getThemeContext(SystemPostActivity.this))));
                                } else {
                                    imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                                }
                                // setTitleText calls requestThumbsUp without a page function name.
                                setTitleText(SystemPostActivity.this, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }
                    });
                } else {
                    // Logged-out taps within 1 s of the last tap are dropped; otherwise the login
                    // screen opens.
                    if (isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(getAppContext2(SystemPostActivity.this), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        awardDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pageNum = getAwardDialog(SystemPostActivity.this).getEditText().getText().toString();
                if (StringUtils.isEmpty(pageNum.trim())) {
                    Toast.makeText(SystemPostActivity.this, "请输入需要跳转的页数", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Input that does not parse leaves 0, which the range check rejects. Example with
                // 5 pages: "3" loads page 3, while "0", "6" or "x" show the error toast.
                int page = 0;
                try {
                    page = Integer.valueOf(pageNum);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (page < 1 || page > getPageCount(SystemPostActivity.this)) {
                    Toast.makeText(SystemPostActivity.this, "请输入正确的页数", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The page is stored, the keyboard hidden and the dialog closed before the reload.
                setCurrentPage(SystemPostActivity.this, page);
                hideKeyboardFor(SystemPostActivity.this);
                getAwardDialog(SystemPostActivity.this).dismiss();

                reloadPost(SystemPostActivity.this);
            }
        });

        awardDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardFor(SystemPostActivity.this);
                getAwardDialog(SystemPostActivity.this).dismiss();
            }
        });
    }


    /**
     * Hides the soft keyboard for the focused view, or for the page jump input when nothing has
     * focus. It does nothing when the input method is not active.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                imm.hideSoftInputFromWindow(awardDialog.getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Puts the request's paging values back: reply order 0, sort 2, all floors, page 1 of 1.
     * defaultValue (the reply id) and clickCount (the mode) are left unchanged.
     */
    private void resetPageDefaults() {
        this.errorCode = 0;
        this.pageSize = 2;
        this.loadState = 0;
        this.currentPage = 1;
        this.endPage = 1;
    }


    /**
     * The photo dialog is created on the first file chooser request and reused after that.
     */
    private void initFileChooseDialog() {
        photoDialog = new PhotoDialog(mContext);
    }


    public static void hideKeyboardFor(SystemPostActivity activity) {
        activity.hideKeyboard();
    }


    /**
     * System web view override for request-based navigation. Dial links and in-app scheme links
     * are handled here. Other non-web schemes go to an app that can handle them. Web links depend
     * on the API level, and the return value tells the web view whether it may load the URL
     * itself.
     */
    private boolean afterShouldOverrideUrlLoading(android.webkit.WebResourceRequest request) {
        LogUtils.e("aaaa", request.getUrl().toString() + "");
        final String uri = request.getUrl().toString() + "";

        // tel: links open the dialer when one exists and are always consumed, so the web view
        // never tries to load them.
        if (uri.startsWith("tel:")) {
            Uri url1 = Uri.parse(uri);
            Intent inDial1 = new Intent(Intent.ACTION_DIAL, url1);
            if (inDial1.resolveActivity(getPackageManager()) != null) {
                startActivity(inDial1);
            }
            return true;
        }

        // Links starting with the app's own scheme name are routed inside the app.
        if (uri.startsWith(getString(R.string.app_name_pinyin))) {
            ActivityMelsaNo.openUrl(mContext, uri, false);
            return true;
        }

        // Any other scheme opens in the app that handles it. With no such app, it falls through to
        // the API-level return below.
        if (!uri.startsWith("http") && !uri.startsWith("https")) {
            try {
                if (!TextUtils.isEmpty(uri)) {
                    Uri url = Uri.parse(uri);
                    Intent intent = new Intent(Intent.ACTION_VIEW, url);
                    if (null != intent.resolveActivity(getPackageManager())) {
                        startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For http and https, the post reloads instead of navigating below API 26.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                loadPost();
            }
        }

        // true (handled) below API 26 and false from API 26 on, which lets the web view load the
        // URL. Example: an https link reloads the post on API 25 and opens in the web view on API
        // 30.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O;
    }


    /**
     * Every page operation goes through this, so a destroyed web view is replaced the next time
     * any code asks for it.
     */
    private IWebView getIWebview() {
        return getWebviewStrategy().getCurrentWebview();
    }


    // Created lazily; the X5 webview is used when the base settings enable it
    private WebviewStrategy getWebviewStrategy() {
        // A strategy whose web view is gone is replaced too, with a fresh web view of the kind the
        // settings pick at that moment.
        WebviewStrategy strategy = webviewHelper;
        if (strategy == null || strategy.getCurrentWebview() == null) {
            IWebView webview = BaseSettingUtils.getInstance().isX5WebViewEnabled() ? new CustomWebviewX5(this) : new CustomWebview(this);
            webviewHelper = new WebviewStrategy(webview);
        }
        return webviewHelper;
    }


    public static IX5WebChromeClient.CustomViewCallback getX5CustomViewCallback(SystemPostActivity activity) {
        return activity.customViewCallback2;
    }


    public static void reloadPost(SystemPostActivity activity) {
        activity.loadPost();
    }


    public static Context getWebContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static void setShareCallback(SystemPostActivity activity, String callback) {
        activity.shareCallback = callback;
    }


    public static void showProgressMessage(SystemPostActivity activity, String message) {
        activity.showLoading(message);
    }


    public static Context getHostContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static void setShareFunctionName(SystemPostActivity activity, String name) {
        activity.shareFunctionName = name;
    }


    public static void dispatchViewClick(SystemPostActivity activity, View view) {
        activity.handleViewClick(view);
    }


    public static Context getOwnerContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static void setCommentCount(SystemPostActivity activity, int count) {
        activity.commentCount = count;
    }


    public static String callProcessUrl(SystemPostActivity activity, String url) {
        return activity.processUrl(url);
    }


    public static Context getActivityContext3(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static void setForumId2(SystemPostActivity activity, int id) {
        activity.forumId2 = id;
    }


    public static IWebView getWebview(SystemPostActivity activity) {
        return activity.getIWebview();
    }


    public static Context getLocalContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static void setClickCount(SystemPostActivity activity, int count) {
        activity.clickCount = count;
    }


    public static String fetchPageKey(SystemPostActivity activity) {
        return activity.getPageKey();
    }


    public static Context getLikeToastContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static void setCollected(SystemPostActivity activity, boolean collected) {
        activity.isCollected = collected;
    }


    public static void startCommentPage(SystemPostActivity activity) {
        activity.openCommentPage();
    }


    public static Context getAnimContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static void setPaiCallbackName(SystemPostActivity activity, String name) {
        activity.paiCallbackName = name;
    }


    public static Context getDrawableContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static void setPageCount(SystemPostActivity activity, int count) {
        activity.pageCount = count;
    }


    public static void refreshPageStateOf(SystemPostActivity activity) {
        activity.refreshPageState();
    }


    public static Context getThemeContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    /**
     * 给WebView赋值
     */
    @SuppressLint({"ClickableViewAccessibility", "JavascriptInterface"})
    private void initWebview() {
        // Adds the strategy's web view to the container. reinitWebview calls this only while the
        // container is empty, so the view is added once.
        webviewContainer.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webviewContainer.setVisibility(View.VISIBLE);
        // Third-party cookies are allowed, then the site cookies are synced for the domain with a
        // leading dot so subdomains share them.
        getIWebview().setAcceptThirdPartyCookies(true);
        String domain = "." + ResUtils.getString(R.string.site_domain);
        SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, domain);
        // The user agent keeps the engine's own string and appends the app suffix after "; ".
        String userAgent = getIWebview().getUserAgentString() + "; " + AppInfo.userAgentSuffix;
        // The wap bridge is created before the builder, which registers it as QFNewPost.
        wapInterface = new WapAppInterface(this, getIWebview(), eventTag);
        if (X5Util.isX5(getIWebview())) {
            ThemeUtils.applyX5WebView(getIWebview().getX5WebView());
            // X5 video parameters are set only when the X5 extension is present.
            if (getIWebview().getX5WebView().getX5WebViewExtension() != null) {
                Bundle bundle = new Bundle();//配置x5全屏
                bundle.putBoolean("standardFullScreen", false);//是否使用标准全屏，否则是自定义view
                bundle.putBoolean("supportLiteWnd", false);//false关闭小窗 ,true,打开小窗
                bundle.putInt("DefaultVideoScreen", 2);//全屏所使用的模式
                getIWebview().getX5WebView().getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
            }
            // Two separate WebAppInterface objects are exposed as QFNew and QFH5, each given the
            // tid and a 50 dp value; the builder also sets the cache path and layer flags.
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
                                    // At the very top (t ≤ 1) pull-to-refresh is enabled; any
                                    // scroll beyond that disables it so swipes scroll the page.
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
                                    // String overrides go to the handler that opens web links in a
                                    // new web view screen and always returns true.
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
                                    // The X5 callback is told once and cleared, then the main
                                    // content comes back and the video frame empties.
                                    if (getX5CustomViewCallback(SystemPostActivity.this) != null){
                                        getX5CustomViewCallback(SystemPostActivity.this).onCustomViewHidden();
                                        SystemPostActivity.setCustomViewCallback2(SystemPostActivity.this, null);
                                    }
                                    fl_all.setVisibility(View.VISIBLE);
                                    frameFullVideoContent.removeAllViews();
                                    frame_full_video.setVisibility(View.GONE);
                                }

                                @Override
                                public void onJsAlert(String url, String message, final JsResult result) {
                                    // JS alerts show as a dialog that can't be dismissed by back,
                                    // and each button settles the JsResult the page is waiting on.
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
                                    // Each finished page runs initWebviewJs, which injects the
                                    // bridges and enables sharing.
                                    handlePageFinished(SystemPostActivity.this);
                                }

                                @Override
                                public void onPageStarted(String s, Bitmap bitmap) {
                                    super.onPageStarted(s, bitmap);
                                    try {
                                        // Sharing is disabled while a page loads; initWebviewJs
                                        // enables it again.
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
                                    // Permission requests are wrapped so one helper serves both
                                    // engines.
                                    WebViewHelper.handlePermissionRequest(getActivityContext(SystemPostActivity.this), new X5PermissionRequest(PermissionRequest));
                                }

                                @Override
                                public void onProgressChanged(int newProgress) {
                                    super.onProgressChanged(newProgress);
                                    handleProgressChanged(SystemPostActivity.this, newProgress);
                                }

                                @Override
                                public void onReceivedSslError(SslErrorHandler handler, SslError error) {
                                    // Either button cancels the load, so a page with a certificate
                                    // error does not continue.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getAlertContext2(SystemPostActivity.this));
                                    builder.setMessage("SSL证书验证失败");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            handler.cancel();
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
                                    // Unlike the system path, the X5 video view is shown at once,
                                    // without waiting for a size event.
                                    SystemPostActivity.setCustomViewCallback2(SystemPostActivity.this, callback);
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
                                    // This callback is not on the UI thread, so the cookie sync is
                                    // posted to it. The response comes from the offline cache
                                    // manager, and null lets the request go to the network.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LogUtils.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                                            String url = "" + request.getUrl().toString();
                                            SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                                        }
                                    });
                                    return OfflineWebManager.INSTANCE.interceptX5Request(request);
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
            // Downloads are handed to an app that can view the URL; nothing happens if none can.
            getIWebview().getX5WebView().setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    LogUtils.d("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(SystemPostActivity.this.getPackageManager()) != null) {
                        SystemPostActivity.this.startActivity(intent);
                    }
                }
            });
        } else {
            // Same setup for the system web view. It differs in the file chooser, in request
            // overrides going to afterShouldOverrideUrlLoading, and in full-screen video going
            // through showFullScreenVideo.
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
                                    // Request-based overrides for the system web view return true
                                    // below API 26 and let the web view load web links from 26 on.
                                    return shouldOverrideUrl(SystemPostActivity.this, request);
                                }
                            })
                            .setChromeListener(new WebChromeListener() {
                                @Override
                                public void onHideCustomView() {
                                    super.onHideCustomView();
                                    LogUtils.e("Debug", "onHideCustomView");
                                    // Hiding goes through hideCustomView, which also restores the
                                    // layout and orientation.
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
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            handler.cancel();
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
                                    // The callback is stored first so FullVideoSizeEvent and
                                    // hideCustomView can reach it.
                                    SystemPostActivity.setNativeCustomViewCallback(SystemPostActivity.this, callback);
                                    // handleViewClick moves the view into the full-screen frame,
                                    // hidden until its size arrives.
                                    handleViewClick(SystemPostActivity.this, view);
                                }

                            })
                            .setResourceInterceptor(new ResourceInterceptor() {
                                @Override
                                public android.webkit.WebResourceResponse shouldInterceptRequest(WebView webView,
                                                                                                 android.webkit.WebResourceRequest webResourceRequest) {
                                    // Same thread handling as the X5 interceptor: cookie sync on
                                    // the UI thread, with the response from the offline cache or
                                    // null.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String url = "" + webResourceRequest.getUrl().toString();
                                            SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                                        }
                                    });
                                    return OfflineWebManager.INSTANCE.interceptRequest(webResourceRequest);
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
                    LogUtils.d("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(SystemPostActivity.this.getPackageManager()) != null) {
                        SystemPostActivity.this.startActivity(intent);
                    }
                }
            });
        }
        // A long press on an image opens the image dialog with the tid, page key and image URL.
        getIWebview().getIView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (X5Util.isX5(getWebview(SystemPostActivity.this))) {
                    com.tencent.smtt.sdk.WebView.HitTestResult result = getWebview(SystemPostActivity.this).getHitTestResult2X5();
                    LogUtils.d("长按事件触发" + ",type=====>" + result.getType() + "extra=====>" +
                            result.getExtra());
                    // Only image hits open the dialog. Returning false leaves the long press to
                    // the web view as well.
                    if (result.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.IMAGE_TYPE || result.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        getMatchmakerDialog(SystemPostActivity.this).setInfo(getFid(SystemPostActivity.this) + "",getPageKeyValue(SystemPostActivity.this) + "", 0);
                        getMatchmakerDialog(SystemPostActivity.this).showWithImage(result.getExtra());
                    }
                } else {
                    WebView.HitTestResult result = getWebview(SystemPostActivity.this).getHitTestResult2();
                    LogUtils.d("长按事件触发" + ",type=====>" + result.getType() + "extra=====>" +
                            result.getExtra());
                    if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        getMatchmakerDialog(SystemPostActivity.this).setInfo(getFid(SystemPostActivity.this) + "",getPageKeyValue(SystemPostActivity.this) + "", 0);
                        getMatchmakerDialog(SystemPostActivity.this).showWithImage(result.getExtra());
                    }
                }
                return false;
            }
        });
        // The drawing cache is on so showShareDialog and QfH5_OpenShareEvent can take a screenshot
        // of the page.
        getIWebview().getIView().setDrawingCacheEnabled(true);
        // The first request starts once the web view is fully set up.
        loadPost();
    }


    // Static accessors used by the listeners of this activity
    public static void setLastClickTime(SystemPostActivity activity, long lastClickTime) {
        activity.lastClickTime = lastClickTime;
    }


    public static void callInitWebview(SystemPostActivity activity) {
        // reinitWebview calls initWebview directly instead of using this.
        activity.initWebview();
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


    public static void setContentHeight(SystemPostActivity activity, int contentHeight) {
        activity.contentHeight = contentHeight;
    }


    public static void invokeAlignCountViews(SystemPostActivity activity) {
        activity.alignCountViews();
    }


    public static Context getColorContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static boolean isFromNewJs(SystemPostActivity activity) {
        return activity.fromNewJs;
    }


    public static void setScrollDistance(SystemPostActivity activity, int scrollDistance) {
        activity.scrollDistance = scrollDistance;
    }


    public static void invokeHandleScrollChange(SystemPostActivity activity, int first, int second) {
        activity.handleScrollChange(first, second);
    }


    public static Context getUnselectedContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static boolean isPostDeleted(SystemPostActivity activity) {
        return activity.isDeleted;
    }


    public static void setLikeStatusValue(SystemPostActivity activity, int collectStatus) {
        activity.collectStatus = collectStatus;
    }


    public static void invokeRefreshBottomState(SystemPostActivity activity, boolean state) {
        activity.refreshBottomState(state);
    }


    public static Context getGrayColorContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static boolean getAutoRefresh(SystemPostActivity activity) {
        return activity.isAutoRefresh;
    }


    public static void setLikeState(SystemPostActivity activity, int likeState) {
        activity.likeState = likeState;
    }


    public static void invokeHandleScreenshot(SystemPostActivity activity, Bitmap bitmap) {
        activity.handleScreenshot(bitmap);
    }


    public static boolean getHasShowTip(SystemPostActivity activity) {
        return activity.hasShowTip;
    }


    public static void setReplyAllowed(SystemPostActivity activity, boolean isReplyAllowed) {
        activity.isReplyAllowed = isReplyAllowed;
    }


    public static void invokeStartShare(SystemPostActivity activity) {
        activity.startShare();
    }


    public static int getContentHeight(SystemPostActivity activity) {
        return activity.contentHeight;
    }


    public static void setLikeCount(SystemPostActivity activity, int likeCount) {
        activity.likeCount2 = likeCount;
    }


    public static int getCollectStatus(SystemPostActivity activity) {
        return activity.collectStatus;
    }


    public static Context getLayoutContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static int getLikeState(SystemPostActivity activity) {
        return activity.likeState;
    }


    public static void setLastMessage(SystemPostActivity activity, String message) {
        activity.lastMessage = message;
    }


    public static Context getResourceContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static DataConverter getLikeButtonHelper(SystemPostActivity activity) {
        return activity.likeButtonHelper;
    }


    public static void setLoadState(SystemPostActivity activity, int loadState) {
        activity.loadState = loadState;
    }


    /**
     * Creates the photo dialog on demand, hands it the web view's callback and returns true, so
     * the web view waits for that callback instead of handling the chooser itself.
     */
    public final boolean onShowFileChooser(android.webkit.ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtils.e("onShowFileChooser==>","执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setFilePathCallback(valueCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }


    /**
     * X5 variant of the file chooser; the dialog takes the X5 callback type.
     */
    public final boolean onShowFileChooserX5(ValueCallback<Uri[]> valueCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtils.e("onShowFileChooser==>","执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setX5FilePathCallback(valueCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }


    /**
     * Pages at 10 replies each, at least 1. Example: 25 gives 25 % 10 = 5 > 0, so 1 + 2 = 3 pages;
     * 30 gives 3 pages; 0 gives 1.
     */
    public final int getPageCount(int totalNum) {
        if (totalNum == 0) {
            return 1;
        } else {
            return (totalNum % 10 > 0 ? 1 : 0) + totalNum / 10;
        }
    }


    /**
     * Calls the page's client_reward_jump with no arguments.
     */
    public final void awardCallback(){
        String params = "";
        getIWebview().loadUrl("javascript:client_reward_jump(" + params + ")");
    }

    /**
     * 切换软键盘
     */
    public final void toggleSoftInput() {
        // Toggles the soft keyboard shown or hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Each bottom button gets the same width: (screen width − 43 dp) × 0.41551247 / 3. Example:
     * 1080 px at density 3 gives (1080 − 129) × 0.4155 / 3 ≈ 131 px.
     */
    public final void initDataLoad() {
        float mFlReplyWidth = (DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(mContext, 43.0F)) * 0.41551247F / 3.0F;
        ViewGroup.LayoutParams layoutParams = post_comment.getLayoutParams();
        layoutParams.width = (int) mFlReplyWidth;
        post_comment.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = rl_forum_detail_like.getLayoutParams();
        layoutParams1.width = (int) mFlReplyWidth;
        rl_forum_detail_like.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams2 = post_share.getLayoutParams();
        layoutParams2.width = (int) mFlReplyWidth;
        post_share.setLayoutParams(layoutParams2);
    }


    /**
     * Loads only when the auth domain, the auth key and the cookie allow-list are all present.
     * Otherwise the base settings are requested first: success loads again through loadPost, and
     * failure shows code 9999 with a retry.
     */
    public final void loadPost() {
        if (!TextUtils.isEmpty(BaseSettingUtils.getInstance().getAuthDomain())
                && !TextUtils.isEmpty(BaseSettingUtils.getInstance().getAuthKey())
                && !SystemCookieUtil.getAllowdomainsIsEmpty()
        ) {
            loadPostData();

        } else {
            //如果base接口没有返回，重新获取，获取完成之后执行加载帖子操作
            BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    if (success) {
                        try {
                            SystemPostActivity.refreshWebviewState(SystemPostActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (SystemPostActivity.getLoadingView(SystemPostActivity.this) != null) {
                            SystemPostActivity.getLoadingViewToDismiss(SystemPostActivity.this).dismissLoadingView();
                            SystemPostActivity.getLoadingViewToShowFailed(SystemPostActivity.this).showFailed(9999);
                            SystemPostActivity.getLoadingViewToRetry(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SystemPostActivity.retryLoadPost(SystemPostActivity.this);
                                }
                            });
                        }
                    }
                }
            });
        }
    }


    /**
     * 展示进度条
     */
    public final void showProgressText(String showMessage) {
        // Keeps the dialog in progressDialog so the collect and follow callbacks can dismiss it.
        // The three-argument ProgressDialog.show is not cancelable.
        if (ProgressDialogs.isAvailable()) {
            progressDialog = ProgressDialog.show(mContext, null, showMessage);
        } else {
            progressDialog = ProgressDialog.show(mContext, null, showMessage);
        }
    }


    /**
     * 全屏显示视频
     */
    public final void showFullScreenVideo(View customView) {
        // Moves the system web view's video view into the full-screen frame. The view stays hidden
        // until FullVideoSizeEvent reports its size. The root's fitsSystemWindows and top padding
        // are saved and cleared so the video can cover the status bar area, and hideCustomView
        // restores them. The back arrow is added only when the helper enables it.
        if (WebViewHelper.isVideoBackEnabled()) {
            imvVideoBack.setVisibility(View.VISIBLE);
            imvVideoBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemPostActivity.exitFullVideo(SystemPostActivity.this);
                }
            });
        }
        contentView = customView;
        customView.setVisibility(View.GONE);
        savedFitsSystemWindows = rel_root.getFitsSystemWindows();
        savedPaddingTop = rel_root.getPaddingTop();
        rel_root.setFitsSystemWindows(false);
        rel_root.setPadding(0, 0, 0, 0);
        // 隐藏状态栏和导航栏
        customView.setSystemUiVisibility(775);
        // Any earlier video view is removed, so the frame holds exactly one.
        frameFullVideoContent.removeAllViews();
        frameFullVideoContent.addView(customView);
        frame_full_video.setVisibility(View.VISIBLE);
        fl_all.setVisibility(View.GONE);
        // Window goes full screen and the force-not-fullscreen flag is cleared; hideCustomView
        // swaps them back.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }


    /**
     * Short count text: 10000 and above becomes tens of thousands with one decimal and "w".
     * Example: "12345" gives 1.2345, so "1.2w"; "9999" stays "9999"; text that is not a number
     * comes back unchanged. %.1f uses the default locale.
     */
    public final String processUrl(String number) {
        try {
            int like = Integer.parseInt(number);
            if (like >= 10000) {
                float ll = like * 1.00f / 10000;
                String likeString = String.format("%.1f", ll);
                return likeString + "w";
            } else {
                return like + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }


    /**
     * Returns the URL's host, or "" when the URL is malformed.
     */
    public final String getHostFromUrl(String url) {
        String host = "";
        try {
            URL url1 = new URL(url);
            host = url1.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return host;
    }


    /**
     * Scroll position saved for this tid, or 0 when none is stored; postId2 must be numeric.
     */
    public final int getScrollOffsetFromDb() {
        int y = 0;
        ForumViewStateEntity forumViewStateEntity = ForumViewStateDao.findById(Integer.parseInt(postId2));
        if (forumViewStateEntity == null) {
            y = 0;
        } else {
            y = forumViewStateEntity.getScrollY();
        }
        return y;
    }


    /**
     * Original-poster label, with shareContent2 in brackets when it is set; used as the reply
     * sheet title.
     */
    public final String getLandlordTitle() {
        if (!TextUtils.isEmpty(shareContent2)) {
            return "楼主(" + shareContent2 + ")";
        } else {
            return "楼主";
        }
    }


    /**
     * shareContent when it is not empty, otherwise forumId3; used as the page key in shares, stats
     * and the image dialog.
     */
    public final String getPageKey() {
        return TextUtils.isEmpty(shareContent) ? forumId3 : shareContent;
    }



    /**
     * 评论事件
     */
    public final void openCommentPage() {
        // The fast-click guard runs first, so a second tap within 1 s does nothing even for a
        // logged-in reader.
        if (isFastDoubleClick()) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            if (forumId2 == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            } else {
                // Marks this reply as one to the post itself, so a successful reply passes "0" as
                // the pid.
                isFirstLoad = false;
                // Phone binding and the face-auth limit can each stop the reply here.
                if (!BindPhoneUtils.checkBindPhone(mContext, 3)) {
                    return;
                }
                if (FaceAuthLimitUtil.Companion.isLimited(1)) {
                    return;
                }
                // Reply id "0" targets the post, with the author's uid and the original-poster
                // label.
                showReplyDialog("0", "回复 ", getLandlordTitle(), authorUid + "", null, 1, null);
            }
        } else {
            startActivity(new Intent(SystemPostActivity.this, LoginActivity.class));
        }
    }


    public final void initViewState() {
        //点击分享按钮
        post_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断UI样式
                if (BaseSettingUtils.getInstance().getShareStyle() == 1) {
                    // Share style 1 opens the in-app share panel; any other style opens the share
                    // menu.
                    startShare();
                } else {
                    showShareDialog();
                }
            }
        });

        post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened at a reply, comment starts a fresh screen for this tid with
                // toComment and no reply id. Otherwise the page's reply box opens here.
                if (!TextUtils.isEmpty(SystemPostActivity.getPaiReplyId(SystemPostActivity.this))
                        && !SystemPostActivity.getPaiReplyId(SystemPostActivity.this).equals("0")) {
                    if (webviewContainer != null) {
                        Intent intent = new Intent(SystemPostActivity.this, SystemPostActivity.class);
                        intent.putExtra("tid", "" + SystemPostActivity.getFid(SystemPostActivity.this));
                        intent.putExtra("toComment", true);
                        startActivity(intent);
                    }
                } else {
                    if (webviewContainer != null) {
                        SystemPostActivity.setPostEnabled(SystemPostActivity.this, true);
                        SystemPostActivity.setEdit(SystemPostActivity.this, true);
                        SystemPostActivity.getWebview(SystemPostActivity.this).loadUrl("javascript:client_view_reply();");
                    }
                }
            }
        });
    }


    /**
     * 保存滑动的位置，存入数据库
     */
    public final void saveScrollState() {
        // Stores the scroll position keyed by the numeric tid, inserting a row the first time and
        // updating it afterwards.
        ForumViewStateEntity forumViewStateEntity = ForumViewStateDao.findById(Integer.parseInt(postId2));
        if (forumViewStateEntity == null) {
            ForumViewStateDao.insert(Integer.parseInt(postId2), getIWebview().getScrollY2(), 1);
        } else {
            forumViewStateEntity.setScrollY(getIWebview().getScrollY2());
            UserDbHelper.getInstance().update(forumViewStateEntity);
        }
    }


    /**
     * 切换收藏状态
     */
    public final void collectThread(final int id, int fid) {
        // Sends the collect request. The icon, toast and stats follow the local collectStatus, and
        // onAfter dismisses the progress dialog whatever the outcome.
        RetrofitManager.getInstance().create(ForumService.class).requestCollectThreadNew(id, fid)
                .enqueue(new ApiCallback<BaseEntity<CollectResponse>>() {
                    @Override
                    public void onFail(Call<BaseEntity<CollectResponse>> call, Throwable t, int msgRes) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<CollectResponse> t, int state) {
                    }

                    @Override
                    public void onSuc(BaseEntity<CollectResponse> data) {
                        // The new state is the opposite of the local collectStatus, not a value
                        // read from the response.
                        if (SystemPostActivity.getCollectStatus(SystemPostActivity.this) == 0) {
                            SystemPostActivity.setLikeStatusValue(SystemPostActivity.this, 1);
                            imvCollect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(SystemPostActivity.getDownloadContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected),
                                    ConfigHelper.getColorMainInt(SystemPostActivity.getColorContext(SystemPostActivity.this))));
                            // The collect toast uses the server's favorite data and the tid.
                            CollectToastUtil.showCollectToast(data.getData().getFavorite(), id, 2);
                            StatisticsHelper.getInstance().newsInfoCollectV2(UserManager.getInstance().getUid()+"", ""+id, SystemPostActivity.getPostKey(SystemPostActivity.this), "4", true);
                        } else {
                            SystemPostActivity.setLikeStatusValue(SystemPostActivity.this, 0);
                            imvCollect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(SystemPostActivity.getUnselectedContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected),
                                    ContextCompat.getColor(SystemPostActivity.getGrayColorContext(SystemPostActivity.this), R.color.color_666666)));
                            Toast.makeText(SystemPostActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            StatisticsHelper.getInstance().newsInfoCollectV2(UserManager.getInstance().getUid()+"", ""+id, SystemPostActivity.getPostKey(SystemPostActivity.this), "4", false);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // The dialog is dismissed only while the activity is not finishing.
                        if (!isFinishing() && SystemPostActivity.getProgressDialog(SystemPostActivity.this) != null) {
                            SystemPostActivity.getProgressDialog(SystemPostActivity.this).dismiss();
                        }
                    }
                });
    }


    /**
     * Sends a like or unlike, depending on likeState, and ignores calls while one is in flight. On
     * success the page is told and the count and icon change. The state is flipped only after the
     * page has been told, so the checks before the flip still see the old state.
     */
    public final void requestThumbsUp(final String ping) {
        if (isPingRequesting) {
            return;
        }
        int ping_num;
        // likeState 1 sends 0 (unlike), and any other state sends 1 (like).
        if (likeState == 1) {
            ping_num = 0;
        } else {
            ping_num = 1;
        }
        isPingRequesting = true;
        int finalPing_num = ping_num;
        RetrofitManager.getInstance().create(ForumService.class).requestPingForum(ping_num, "" + authorUid, "" + postId2, forumId3, 3)
                .enqueue(new ApiCallback<BaseEntity<ThumbsUpEntity>>() {
                    @Override
                    public void onFail(Call<BaseEntity<ThumbsUpEntity>> call, Throwable t, int msgRes) {
                        // On failure the helper goes back to the unchanged state and the in-flight
                        // flag is cleared.
                        likeButtonHelper.updateState(likeState);
                        SystemPostActivity.setPingRequesting(SystemPostActivity.this, false);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ThumbsUpEntity> t, int state) {
                        // On another return code the icon is redrawn from the unchanged state.
                        likeButtonHelper.updateState(likeState);
                        if (likeState == 0) {
                            shareIcon.setImageResource(R.mipmap.ic_forum_like_unselected);
                        } else {
                            shareIcon.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(SystemPostActivity.getPostContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected),
                                    ConfigHelper.getColorMainInt(SystemPostActivity.getCacheContext(SystemPostActivity.this))));
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<ThumbsUpEntity> data) {
                        final String userId = UserManager.getInstance().getUid() + "";
                        final String userNameJ = UserManager.getInstance().getUserName() + "";
                        final String userHash = UserManager.getInstance().getUserHash() + "";
                        PaiPostLikeEvent event = new PaiPostLikeEvent();
                        // The like event carries the tid and whether this was a like.
                        event.setFid(Integer.valueOf(SystemPostActivity.getFid(SystemPostActivity.this)));
                        event.setLike(likeState == 0);
                        MyApplication.getBus().post(event);

                        if (likeState == 0) {
                            //点赞
                            int praiseCount = StringUtils.isEmpty(post_zan_num.getText().toString()) ? 0 : Integer.parseInt(post_zan_num.getText().toString());
                            // Like adds one to the shown count. Example: "5" becomes 6; an empty
                            // badge becomes 1.
                            praiseCount += 1;
                            post_zan_num.setVisibility(View.VISIBLE);
                            post_zan_num.setText(SystemPostActivity.processText(SystemPostActivity.this, String.valueOf(praiseCount)));
                        } else {
                            //取消点赞
                            int praiseCount = Integer.parseInt(post_zan_num.getText().toString()) - 1;
                            // Unlike subtracts one. Example: "1" gives 0, so the badge hides and
                            // its text is cleared.
                            if (praiseCount <= 0) {
                                post_zan_num.setVisibility(View.GONE);
                                post_zan_num.setText("");
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(SystemPostActivity.processText(SystemPostActivity.this, String.valueOf(praiseCount)));
                            }
                        }
                        // Badges are realigned because the count text may have changed width.
                        alignCountViews();
                        // Reader's uid, name and hash for the page's client_ping_thread.
                        String url = "javascript:client_ping_thread(" + userId + "," + toJsString(userNameJ) + "," + toJsString(userHash) + ")";
                        // Once the page has sent its own callback name, that function is called
                        // with the same arguments. Otherwise client_ping_thread is loaded as a
                        // URL.
                        if (SystemPostActivity.isPackageOpen(SystemPostActivity.this)) {
                            if (likeState == 0) {
                                shareIcon.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(SystemPostActivity.getLikeContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected),
                                    ConfigHelper.getColorMainInt(SystemPostActivity.getScrollContext(SystemPostActivity.this))));
                            } else {
                                shareIcon.setImageResource(R.mipmap.ic_forum_like_unselected);
                            }

                            JsCallHelper.evaluate(SystemPostActivity.getWebview(SystemPostActivity.this), ping + "(" + userId + "," + toJsString(userNameJ) + "," + toJsString(userHash) + ");");

                        } else {
                            SystemPostActivity.getWebview(SystemPostActivity.this).loadUrl(url);
                        }

                        // Flipped only after the page has been told, matching the checks above.
                        if (likeState == 0) {
                            likeState = 1;
                        } else {
                            likeState = 0;
                        }
                        likeButtonHelper.updateState(likeState);

                        // Stats report 1 for a like and 2 for an unlike.
                        if (finalPing_num == 1) {
                            StatisticsHelper.getInstance().thumbsUpLogV2(String.valueOf(UserManager.getInstance().getUid()), SystemPostActivity.getFid(SystemPostActivity.this), SystemPostActivity.getPostKey(SystemPostActivity.this), 1, "4");
                        }else {
                            StatisticsHelper.getInstance().thumbsUpLogV2(String.valueOf(UserManager.getInstance().getUid()), SystemPostActivity.getFid(SystemPostActivity.this), SystemPostActivity.getPostKey(SystemPostActivity.this), 2, "4");
                        }

                        // Task info from the response is shown only after a like.
                        if (finalPing_num == 1 && data.getData()!=null&&data.getData().task_info!=null){
                            postBottomRedPacket.setTaskInfo(data.getData().task_info);
                            postBottomRedPacket.showTaskInfo(data.getData().task_info);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // onAfter also clears the in-flight flag, so a later tap can send again.
                        SystemPostActivity.setPingRequesting(SystemPostActivity.this, false);
                    }
                });
    }


    /**
     * Entry point: reads the tid and launch options, then sets up the views when a tid exists. Web
     * view setup waits for the base settings observer.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_systempost);
        ButterKnife.bind(this);
        setSlideBack();
        shareDialog = new MatchmakerDialog(mContext);
        // View intents carry the tid and reply id as query parameters.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri data = getIntent().getData();
            if (data != null) {
                try {
                    // Back should go to the main tab when this screen is the task root or the main
                    // tab is not running.
                    if (isTaskRoot()) {
                        canShare = true;
                    } else {
                        if (!AppLaunchUtils.isActivityRunning(MainTabActivity.class)) {
                            canShare = true;
                        } else {
                            canShare = false;
                        }
                    }
                    postId = data.getQueryParameter("tid") + "";
                    defaultValue = data.getQueryParameter("replyid") + "";
                } catch (Exception e) {
                    e.printStackTrace();
                    postId = "";
                }

            }
        } else {
            try {
                // Normal launches use extras: tid, reply_id (default "0"), target_page (default
                // 1), point, toComment and isGoToMain.
                postId = getIntent().getExtras().getString("tid", "") + "";
                defaultValue = getIntent().getExtras().getString("reply_id", "0") + "";
                currentPage = getIntent().getExtras().getInt("target_page", 1);
                packageStatus = getIntent().getExtras().getInt("point", 0);
                // The toComment extra lands in isDeleted, which isReplyPending reads.
                isDeleted = getIntent().getExtras().getBoolean("toComment", false);
                LogUtils.e("reply_id", defaultValue + "");
                LogUtils.e("reply_id", "reply_id==>" + defaultValue);
                canShare = getIntent().getBooleanExtra("isGoToMain", false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The container is looked up before initView so later setup finds it.
        webviewContainer = (FrameLayout) findViewById(R.id.web_layout);
        if (!StringUtils.isEmpty(postId)) {
            // A tag unique to this screen, compared with every tagged bus event.
            eventTag = System.currentTimeMillis() + postId;
            initView();
            if (this.mLoadingView != null) {
                this.mLoadingView.showLoading(true);
            }
            // The web view is set up from this observer: the first call adds it, and later calls
            // reload the post through reinitWebview.
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    reinitWebview(SystemPostActivity.this);
                }
            });
        }
        // Open tracking only for a numeric tid.
        if (!StringUtils.isEmpty(postId) && TextUtils.isDigitsOnly(postId)) {
            PostTracker.trackOpen(Integer.parseInt(postId));
        }
    }


    /**
     * True when called within 1 s of the last call; each call also records its time. Example:
     * calls at 0, 600 and 1700 ms give false, true, false, since 1700 − 600 = 1100 > 1000.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (timeD <= 1000) {
            return true;
        }
        return false;
    }


    /**
     * 分享帖子
     */
    public final void shareContent() {
        // Refused with a wait toast until the board id has loaded. The share entity uses the
        // intent's tid (postId) and links to the thread path plus that tid.
        if (forumId2 == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (loadingTip == null) {
                loadingTip = new ImagePicker(mContext, 1);
            }
            shareEntity = new ShareEntity(
                    postId + "",
                    forumId3 + "",
                    shareTitle + "",
                    shareContent2 + "",
                    shareImage + "",
                    0,
                    likeCount,
                    scrollOffset,
                    pageIndex,
                    contentText + "",
                    ShareUrlUtils.getUrl(ShareUrlUtils.THREAD_PATH) + postId, forumId, wxParams);
            loadingTip.showShare(shareEntity, paiPublishEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 分享海报
     */
    public final void generatePoster(WebView webview) {
        // The builder is made once, with a long screenshot scrolled in steps of 10. A successful
        // capture stores the bitmap and scrolls the page back to the top.
        if (posterBuilder == null) {
            posterBuilder = new ResultCallback.Builder(SystemPostActivity.this)
                    .setWebView(webview)
                    .setLongShot(true)
                    .setScrollStep(10)
                    .setListener(new PosterListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(final Bitmap bitmap, boolean needHeadOrQRCode) {
                            pbPoster.setVisibility(View.GONE);
                            setPosterBitmap(SystemPostActivity.this, bitmap);
                            LogUtils.e("cost_time_pic_merg", System.currentTimeMillis() + "");
                            webview.scrollTo(0, 0);
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            pbPoster.setVisibility(View.GONE);
                            new StringBuilder()
                                    .append("onFail = ")
                                    .append(msg);
                        }
                    }).build();
        }

        posterBuilder.start();
    }


    public final void onPosterBitmapReady(Bitmap bitmap) {
    }


    /**
     * Shows the poster view with the last share entity; posterMode 1 is passed as true.
     */
    public void loadShareWeb(String posterJson) {
        NewSharePosterView view = new NewSharePosterView();
        view.setData(posterJson, shareEntity, posterMode == 1);
        view.show(this);
    }


    /**
     * Starts watching for screenshots; each one opens the crop share dialog with the current share
     * values. isDestroyed is the listening flag, so a second call returns early while the first
     * still listens.
     */
    public final void showCropShareDialog() {
        locationHelper = ScreenShotListenManager.newInstance(mContext);
        if (isDestroyed) {
            return;
        }
        if (locationHelper == null) {
            return;
        }
        locationHelper.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String keyValue) {
                // Screenshots taken before the post has loaded show a wait toast.
                if (getLoadedCount(SystemPostActivity.this) == 0) {
                    Toast.makeText(getToastContext(SystemPostActivity.this), "请稍后操作，请稍后操作...", Toast.LENGTH_SHORT).show();
                    return;
                }
                ShareEntity shareEntity = new ShareEntity(
                        getFid(SystemPostActivity.this) + "",
                        getTitleText(SystemPostActivity.this) + "",
                        getShareTitle(SystemPostActivity.this) + "",
                        getShareContent(SystemPostActivity.this) + "",
                        getShareImage(SystemPostActivity.this) + "",
                        0,
                        getCommentCount(SystemPostActivity.this),
                        getLikeCount(SystemPostActivity.this),
                        getShareCount(SystemPostActivity.this),
                        getContentText(SystemPostActivity.this) + "",
                        ShareUrlUtils.getUrl(ShareUrlUtils.THREAD_PATH) + getFid(SystemPostActivity.this),
                        getShareContent2(SystemPostActivity.this),
                        getWxParams(SystemPostActivity.this));

                // The dialog is shown on whichever activity is in front when the screenshot
                // happens.
                new CropScreenShareDialog().show((BaseActivity) AppLaunchUtils.getCurrentActivity(), keyValue, shareEntity);
            }
        });
        locationHelper.startListen();
        isDestroyed = true;
    }


    /**
     * Reports content type, board and time on screen. The same elapsed time goes in as
     * milliseconds and as whole seconds; user fields are filled only when logged in.
     */
    public final void recordContentStatistics() {
        UmengContentDetailEntity contentDetailEntity = new UmengContentDetailEntity();
        contentDetailEntity.setUM_Key_Content_id(postId);
        UserManager manager = UserManager.getInstance();
        if (manager.isLogin()) {
            contentDetailEntity.setUM_Key_User_ID(manager.getUid());
            contentDetailEntity.setUM_Key_User_Level("0");
        }
        contentDetailEntity.setUM_Key_Content_Type("帖子");
        contentDetailEntity.setUM_Key_Content_forum(String.valueOf(forumId2));
        contentDetailEntity.setUM_Key_Content_Video_Watch_Length(System.currentTimeMillis() - startTime);
        contentDetailEntity.setUM_Key_Hold_Duration((System.currentTimeMillis() - startTime) / 1000);
        UserDataStorage.reportContentDetail(mContext, contentDetailEntity);
    }


    /**
     * The back area in the toolbar behaves like the system back key.
     */
    @OnClick({R.id.rl_finish})
    public void onClick(View v) {
        if (v.getId() == R.id.rl_finish) {
            onBackPressed();
        }
    }



    /**
     * Request code 564 opens a gift dialog aimed at the author when the result is OK. Request code
     * 621 returns a picked place to the page's named callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 564) {
            if (resultCode == RESULT_OK) {
                GiftDialog giftDialog = new GiftDialog();
                GiftSourceEntity sourceEntity = new GiftSourceEntity();
                sourceEntity.setType(1);
                sourceEntity.setToUid(authorUid);
                sourceEntity.setTargetId(authorUid);
                giftDialog.show(getSupportFragmentManager(), sourceEntity);
            }
        } else if (requestCode == 621) {
            if (data != null) {
                String poi_name = data.getExtras().getString("poi_name");
                String latitude = data.getExtras().getString("latitude", "");
                String lontitude = data.getExtras().getString("lontitude", "");
                String jsCallbackName = data.getExtras().getString("jsCallbackName", "");
                if (!TextUtils.isEmpty(jsCallbackName)) {
                    // The "显示位置" name means no place was chosen, so the page gets an error with
                    // state 2; otherwise it gets the address and coordinates with state 1.
                    if (poi_name.equals("显示位置")) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("error", "未选择位置");
                        JsCallbackUtils.callback(this.getIWebview(), 2, jsonObject.toString(), jsCallbackName);
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("address", poi_name);
                        jsonObject.put("latitude", latitude);
                        jsonObject.put("lontitude", lontitude);
                        JsCallbackUtils.callback(this.getIWebview(), 1, jsonObject.toString(), jsCallbackName);
                    }
                }
            }
        }

    }


    /**
     * While a video is full screen, back only leaves full screen. Both engines' callbacks are
     * told, and the X5 one is cleared so it is told once.
     */
    @Override
    public void onBackPressed() {
        if (frame_full_video != null && frame_full_video.getVisibility() == View.VISIBLE) {
            if (getX5CustomViewCallback(this) != null) {
                getX5CustomViewCallback(this).onCustomViewHidden();
                setCustomViewCallback2(this, null);
            }
            WebChromeClient.CustomViewCallback callback = customViewCallback;
            if (callback != null) {
                hideCustomView();
            }
            fl_all.setVisibility(View.VISIBLE);
            frameFullVideoContent.removeAllViews();
            frame_full_video.setVisibility(View.GONE);
            return;
        }
        // canShare decides whether back returns to the main tab or just closes this screen.
        if (canShare) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * 退出全屏视频
     */
    public final void hideCustomView() {
        // Leaves system full screen: the callback is told and cleared, the frame is emptied and
        // the saved root layout is restored.
        WebChromeClient.CustomViewCallback callback = customViewCallback;
        if (callback != null) {
            callback.onCustomViewHidden();
            customViewCallback = null;
        }
        frameFullVideoContent.removeAllViews();
        frame_full_video.setVisibility(View.GONE);
        contentView = null;
        // savedFitsSystemWindows and savedPaddingTop hold the layout values from before full
        // screen. Restoring them here undoes the full-screen layout.
        rel_root.setFitsSystemWindows(savedFitsSystemWindows);
        rel_root.setPadding(0, savedPaddingTop, 0, 0);
        // Portrait is forced back, since FullVideoSizeEvent may have switched to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        fl_all.setVisibility(View.VISIBLE);
    }


    /**
     * 记录浏览历史
     */
    public final void saveViewHistory(Params params) {
        // Skipped when the "not_save_read_history" setting is on. Otherwise the tid, title and
        // reply count are stored with type 1 and a like count of -1.
        if (MMKV.defaultMMKV().getBoolean("not_save_read_history", false)) {
            return;
        }
        ViewHistoryItemEntity historyEntity = new ViewHistoryItemEntity();
        historyEntity.setUid(UserManager.getInstance().getUid());
        historyEntity.setSide_id(params.getTid());
        historyEntity.setContent(params.getThreadTitle());
        historyEntity.setNum_replay(params.getReplies());
        historyEntity.setType(1);
        historyEntity.setNum_like(-1);
        ViewHistoryManager.getInstance().insert(historyEntity);
    }



    /**
     * Places each count badge over the right edge of its icon after the next layout, when widths
     * are known. Each listener removes itself, so it runs once per call. Example: a 44 px badge
     * starts 20 px left of the icon's right edge; a 30 px tall badge moves up 7 px because of
     * integer division.
     */
    public final void alignCountViews() {
        tv_reply_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_reply_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                tv_reply_num.setX(imvComment.getRight() - tv_reply_num.getWidth() / 2.2f);
                tv_reply_num.setTranslationY(-tv_reply_num.getHeight() / 4);
            }
        });
        post_zan_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                post_zan_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                post_zan_num.setX(imvLike.getRight() - post_zan_num.getWidth() / 2.2f);
                LogUtils.d("post_zan_num_x===>" + post_zan_num.getX() + "post_zan_num_trans===>" + post_zan_num.getTranslationX() + "width===>" + post_zan_num.getWidth());
                post_zan_num.setTranslationY(-post_zan_num.getHeight() / 4);
            }
        });
        post_share_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                post_share_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                post_share_num.setX(pai_image_share.getRight() - post_share_num.getWidth() / 2.2f);
                post_share_num.setTranslationY(-post_share_num.getHeight() / 4);
            }
        });
    }



    /**
     * Shows pageIndex over pageCount, for example "2/5".
     */
    public final void updatePageIndicator(int pageCount, int pageIndex) {
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(pageIndex + "/" + pageCount);
        tvPage.setVisibility(View.VISIBLE);
    }


    /**
     * Null-safe, so scroll callbacks that arrive before the views are bound do nothing.
     */
    public final void setRefreshEnabled(boolean enable) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enable);
        }
    }


    /**
     * Opens the reply sheet after asking whether anonymous replies are allowed. The sheet is built
     * in onAfter, so it opens whatever the answer. optionString can turn off emoji, mentions and
     * attachments and replace the title.
     */
    public final void showReplyDialog(String replyid, String page_title_pre, String page_title_after, String replyTitle, String optionString, int type, Map<String, String> extParams) {
        if (jsReplyView == null) {
            jsReplyView = new JsReplyView();
        }
        if (replyConfig == null) {
            replyConfig = new ReplyConfig();
        }


        ForumService forumService = RetrofitManager.getInstance().create(ForumService.class);
        Map params = new HashMap();
        // The anonymity check sends the board id and the intent's tid.
        params.put("fid", this.forumId2);
        params.put("tid", this.postId);
        forumService.getHasOpenAnonymous(params).enqueue(new ApiCallback<BaseEntity<CheckAnonymous>>() {
            @Override
            public void onSuc(BaseEntity<CheckAnonymous> ret) {
                // hideUser is 2 when anonymity is allowed and the anonymous switch is shown, 1
                // when only anonymity is allowed, and 0 otherwise or on failure.
                if (ret.getData().anonymous == 1) {
                    if (ret.getData().select_anonymous_btn == 1) {
                        getReplyConfig(SystemPostActivity.this).hideUser = 2;
                    } else {
                        getReplyConfig(SystemPostActivity.this).hideUser = 1;
                    }
                } else {
                    getReplyConfig(SystemPostActivity.this).hideUser = 0;
                }
                getReplyConfig(SystemPostActivity.this).setCheckAnonymous(ret.getData());
            }

            @Override
            public void onFail(Call<BaseEntity<CheckAnonymous>> call, Throwable t, int errorCode) {
                getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onOtherRet(BaseEntity<CheckAnonymous> ret, int retCode) {
                getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onAfter() {
                // Title parts, placeholder and fixed flags are set for every sheet.
                getReplyConfig(SystemPostActivity.this).page_title_pre = page_title_pre;
                getReplyConfig(SystemPostActivity.this).page_title_after = page_title_after;
                if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getCommentHint())) {
                    getReplyConfig(SystemPostActivity.this).contentPlaceholder = getContext(SystemPostActivity.this).getResources().getString(R.string.video_comment_hint);
                } else {
                    getReplyConfig(SystemPostActivity.this).contentPlaceholder = BaseSettingUtils.getInstance().getCommentHint();
                }
                getReplyConfig(SystemPostActivity.this).login = 0;
                getReplyConfig(SystemPostActivity.this).content = 1;
                getReplyConfig(SystemPostActivity.this).style = 0;
                // Without options, emoji and mentions are on and attach is 3. With options, each
                // key maps to 1 or 0, and attach becomes 1 when "section" is true.
                if (TextUtils.isEmpty(optionString)) {
                    getReplyConfig(SystemPostActivity.this).emoticon = 1;
                    getReplyConfig(SystemPostActivity.this).at = 1;
                    getReplyConfig(SystemPostActivity.this).attach = 3;
                } else {
                    JSONObject optionJson = JSON.parseObject(optionString);
                    if (optionJson.getBoolean("emoji")) {
                        getReplyConfig(SystemPostActivity.this).emoticon = 1;
                    } else {
                        getReplyConfig(SystemPostActivity.this).emoticon = 0;
                    }
                    if (optionJson.getBoolean("at")) {
                        getReplyConfig(SystemPostActivity.this).at = 1;
                    } else {
                        getReplyConfig(SystemPostActivity.this).at = 0;
                    }
                    if (optionJson.getBoolean("section")) {
                        getReplyConfig(SystemPostActivity.this).attach = 1;
                    } else {
                        getReplyConfig(SystemPostActivity.this).attach = 0;
                    }
                    // A text placeholder replaces the title: "回复xx" becomes the prefix "回复给" and
                    // the name "xx".
                    String textPlaceholder = optionJson.getString("textPlaceholder");
                    if (!TextUtils.isEmpty(textPlaceholder)) {
                        getReplyConfig(SystemPostActivity.this).page_title_pre = "回复给";
                        getReplyConfig(SystemPostActivity.this).page_title_after = textPlaceholder.replace("回复", "");
                    }
                }

                getReplyConfig(SystemPostActivity.this).filter_type = 0;
                getReplyConfig(SystemPostActivity.this).callBackName = "";
                // Attachment options are a fixed JSON string for every sheet.
                getReplyConfig(SystemPostActivity.this).attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";

                getReplyConfig(SystemPostActivity.this).position = 1;
                // After the activity's fragments are gone the sheet can't be shown, so it returns.
                if (getSupportFragmentManager().isDestroyed()) {
                    return;
                }
                // The sheet gets the web view, reply type, board id, tid, reply id, current page,
                // reply title and extra params.
                getJsReplyView(SystemPostActivity.this).show(getSupportFragmentManager(), getReplyConfig(SystemPostActivity.this), getWebview(SystemPostActivity.this), true, type, getLoadedCount(SystemPostActivity.this), Integer.parseInt(getFid(SystemPostActivity.this)), replyid, getCurrentPage(SystemPostActivity.this) + "", replyTitle, getForumName(SystemPostActivity.this), extParams, true, getPaiPublishEntity(SystemPostActivity.this));
            }
        });
    }


    /**
     * Translucent window, no title bar and hardware acceleration. requestWindowFeature only works
     * before content is added.
     */
    @Override
    public void setAppTheme() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }


    /**
     * Sends the closing visit stat, saves the scroll position, drops the bus registration and
     * destroys the web view, then records the statistics and releases capture and cache.
     * Everything runs inside one catch, so super.onDestroy always runs.
     */
    @Override
    public void onDestroy() {
        try {
            // Seconds on screen; for example 95400 ms gives 95.
            int size = (int) ((System.currentTimeMillis() - startTime) / 1000);

            StatisticsManager.getInstance().newsInfoVisitV2(String.valueOf(UserManager.getInstance().getUid()), postId2, forumId3, "",
                    "1", "" + ActivityMelsaNo.getDeviceId(), size, "4", "" + System.currentTimeMillis() / 1000, "", "");

            // The scroll position is saved before the web view is destroyed, since saving reads
            // its scroll.
            resetWebState();
            MyApplication.getBus().unregister(this);
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            // The web view is torn down only when its container still exists, and the container is
            // nulled so late callbacks skip page work.
            if (rel_root != null && webviewContainer != null) {
                if (this.webView != null) {
                    this.webView.destroy();
                }
                getIWebview().destroyWebview();
                this.webviewHelper = null;
                webviewContainer.setVisibility(View.GONE);
                webviewContainer.removeAllViews();
                rel_root.removeView(webviewContainer);
                webviewContainer = null;
            }
            // Pending tip timers and other queued handler work are dropped.
            handler.removeCallbacksAndMessages(null);
            recordContentStatistics();
            CaptureManager.getInstance().stop();
            CaptureManager.getInstance().release();
            CacheCleaner.getInstance().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
        // the first resume skips the red packet task refresh
        if (isFullScreen) {
            isFullScreen = false;
        } else {
            postBottomRedPacket.getReplyPackageTaskInfo();

        }
        // After a login, the next resume restarts the capture manager.
        if (isDoubleTap) {
            CaptureManager.getInstance().resume();
            CaptureManager.getInstance().setEnabled(true);
            isDoubleTap = false;
        }
    }


    /**
     * Refused with a wait toast until the board id has loaded. The share menu is built on first
     * use, and a page screenshot from the drawing cache goes with it.
     */
    public void showShareDialog() {
        if (forumId2 == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (postInfo == null) {
                resetPaging();
            }
            // This entity uses postId2 and the configured post URL, unlike shareContent, which
            // uses postId.
            ShareEntity temShareEntity = new ShareEntity(postId2 + "", getPageKey() + "", shareTitle + "", shareContent2 + "", shareImage + "", 0,
                    likeCount, scrollOffset, pageIndex, contentText + "", ShareConfig.getString(ShareConfig.KEY_POST_URL) + postId2, forumId, wxParams);
            shareEntity = temShareEntity;
            // The local entity carries the board id, collect state, author, whether errorCode is 1
            // and whether all floors are shown.
            LocalShareEntity localShareEntity = new LocalShareEntity(postId2 + "", shareTitle + "", 0,
                    forumId2, likeCount, scrollOffset, shareCallback + "", collectStatus, authorUid, errorCode == 1, loadState == 0, shareContent);
            localShareEntity.settTitle(getPageKey());
            if (isFinalShare) {
                postInfo.show(true, true, temShareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            } else {
                postInfo.show(temShareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops the screenshot listener only while one is running, and clears the flag.
     */
    public void stopScreenShotListen() {
        if (isDestroyed) {
            if (locationHelper != null) {
                locationHelper.stopListen();
                isDestroyed = false;
            }
        }
    }


    /**
     * No tag check, so every post screen reloads on login. The scroll position is saved first, and
     * the capture manager resumes on the next onResume.
     */
    public void onEvent(LoginEvent event) {
        LogUtils.e("onEvent", "收到LoginEvent");
        if (this.webviewContainer != null) {
            resetPageDefaults();
            resetWebState();
            loadPost();

        }
        isDoubleTap = true;
    }


    /**
     * Only failures are reported: the page's function gets 0 and an error when the reader is still
     * logged out.
     */
    public void onEvent(WebviewLoginEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        LogUtils.e("onEvent", "收到WebviewLoginEvent");
        if (this.webviewContainer != null) {
            if (!UserManager.getInstance().isLogin()) {
                if (!TextUtils.isEmpty(event.getFunctionName())) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "登录失败");
                    String js = "javascript:" + event.getFunctionName() + "(0," + jsonObject.toString() + ");";
                    getIWebview().loadJs(js);
                }
            }
        }
    }



    /**
     * On success the page gets the reader's uid, name, avatar, device id and phone, and the post
     * reloads. On failure the page gets an error with state 0.
     */
    public void onEvent(QfH5_JumpBindMobileEvent event) {
        if (!eventTag.equals(event.getTag())) return;

        JSONObject jsonObject = new JSONObject();
        if (event.isBindSuccess()) {
            LogUtils.e("QfH5_JumpBindMobileEvent", "bind success");
            String uid = UserManager.getInstance().getUid() + "";
            String userName = UserManager.getInstance().getUserName() + "";
            String face = UserManager.getInstance().getFaceUrl() + "";
            String deviceid = ActivityMelsaNo.getDeviceId() + "";
            String phone = UserManager.getInstance().getPhone() + "";
            jsonObject.put("uid", uid);
            jsonObject.put("etUserName", userName);
            jsonObject.put("face", face);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("phone", phone);
            JsBridge.callback(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
            loadPost();
        } else {
            jsonObject.put("error", "绑定手机失败");
            JsBridge.callback(getIWebview(), 0, jsonObject.toString(), event.getFunctionName());
            LogUtils.e("QfH5_JumpBindMobileEvent", "bind fail");
        }
    }


    /**
     * A scan result goes back with state 1; a cancelled scan sends an error with state 2.
     */
    public void onEvent(CaptureEvent event) {
        LogUtils.e("onCaptureEvent", "收到了onCaptureEvent" + event.getContent());
        if (!eventTag.equals(event.getTag())) return;
        // "qianfan##1024" marks a cancelled scan
        if (!event.getContent().equals("qianfan##1024")) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", event.getContent());
            JsBridge.callback(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "取消了扫一扫");
            JsBridge.callback(getIWebview(), 2, jsonObject.toString(), event.getFunctionName());
        }
    }


    /**
     * Same as the comment button, without the fast-click guard; a logged-out reader goes to login.
     */
    public void onEvent(ReplyEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        if (UserManager.getInstance().isLogin()) {
            isFirstLoad = false;
            if (forumId2 == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!BindPhoneUtils.checkBindPhone(mContext, 3)) return;

            if (FaceAuthLimitUtil.Companion.isLimited(1)) return;

            showReplyDialog("0", "回复 ", getReplyTargetName(), authorUid + "", null, 1, null);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    /**
     * Returns the picked address id to the page.
     */
    public void onEvent(QfH5_AddressEvent event) {
        if (!eventTag.equals(event.getTag())) return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", event.getId());
        JsBridge.callback(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
    }


    public void onEvent(QfH5_SetTitleEvent event) {
        if (!event.getTag().equals(eventTag)) return;

    }



    /**
     * The page's share callback name is kept, and later likes call the page's named function.
     */
    public void onEvent(JsCallbackEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        hasJsCallback = true;
        handleJsCallback("" + event.getJsCallbackName());
    }


    /**
     * No tag check: any post change reloads this post.
     */
    public void onEvent(PostChangedEvent event) {
        handlePostChanged();
    }


    /**
     * Follow state 1 means already followed, so type 0 (unfollow) is sent; otherwise type 1
     * (follow). Only one request at a time, guarded by fid.
     */
    public void onEvent(FollowEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        // follow state 1 means already followed, so the request unfollows
        int type = 1;
        if (event.getFollowState() == 1) {
            type = 0;
        }
        int finalType = type;
        if (fid) {
            return;
        }
        try {
            fid = true;
            if (type == 1) {
                showProgressText("正在关注用户...");
            } else if (type == 0) {
                showProgressText("正在取消关注用户...");
            }
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitManager.getInstance().create(UserService.class).followUser(authorUid + "", type).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int which) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> other, int which) {
            }

            @Override
            public void onSuc(BaseEntity<String> response) {
                if (response.getRet() == 0) {
                    // The page learns the new type only when the response's ret is 0; a follow
                    // also triggers the follow jump.
                    JsBridge.evaluate(getIWebview(), event.getCallbackName() + "(" + finalType + ");");
                    if (finalType == 1) {
                        Toast.makeText(SystemPostActivity.this, "关注用户成功", Toast.LENGTH_SHORT).show();
                        FollowJumper.INSTANCE.afterFollow(mContext, 2);
                    } else {
                        Toast.makeText(SystemPostActivity.this, "取消关注用户成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onAfter() {
                try {
                    // Cleared on the UI thread so the flag and dialog change together.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fid = false;
                            if (!isFinishing()) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Matched on the tid (postId2), not on eventTag.
     */
    public void onEvent(ForumReplySuccessEvent event) {//回复帖子成功后的事件

        try {
            if (!event.getTag().equals(postId2)) return;
            FollowJumper.INSTANCE.afterFollow(mContext, 4);
            // The pid is the floor replied to (posterPath) or "0" for a reply to the post.
            String replyPid = isFirstLoad ? posterPath : "0";
            authorName = event.getReplyContent() + "";
            // replace expression codes like [s:12] with inline base64 images
            Pattern compile = Pattern.compile("\\[s:[0-9]+\\]");
            Matcher matcher = compile.matcher(authorName);
            String matchText;
            // Each code such as "[s:12]" that matches an expression name is replaced in every
            // place it occurs by a 24×24 inline PNG. Line breaks are removed on each replacement.
            while (matcher.find()) {
                matchText = matcher.group();
                for (ExpressionClassification classification : ExpressionDataManager.getInstance().getClassifications()) {
                    for (EveryExpression expression : classification.allExpression) {
                        if (expression.getName().equals(matchText)) {
                            String filePath = expression.getLocalSmilePath();
                            String localSmileBase64 = "<img src='data:image/png;base64,";

                            if (filePath.startsWith(ExpressionDataManager.LOCAL_PATH)) {
                                localSmileBase64 += Base64Helper.bitmapToBase64(BitmapFactory.decodeFile(filePath)) + "' width='24' height='24' />";
                            } else {
                                localSmileBase64 += Base64Helper.bitmapToBase64(ImageHelper.loadBitmap(mContext, filePath)) + "' width='24' height='24' />";
                            }
                            authorName = authorName.replace(matchText, localSmileBase64).replace("\n", "").replace("\r", "");
                        }

                    }
                }
            }
            // Every argument is quoted as a JS string literal through toJsString.
            String ForumReply_url = "javascript:client_comment_user(" + toJsString(replyPid) + "," + toJsString(UserManager.getInstance().getFaceUrl()) + "," + toJsString(UserManager.getInstance().getUserName()) + "," + toJsString(authorName) + "," + toJsString(event.getReply_username()) + "," + toJsString(event.getReply_avatar()) + "," + toJsString(event.getPid()) + ")";
            LogUtils.e("ForumReplySuccessEvent", "url: " + ForumReply_url);

            // evaluateJavascript runs the script without going through URL loading.
            if (JsBridgeUtil.isX5(getIWebview())) {
                getIWebview().getX5WebView().evaluateJavascript(ForumReply_url, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        //此处为 js 返回的结果
                        LogUtils.e("onReceiveValue", "s==>" + s);
                    }
                });
            } else {
                getIWebview().getWebView().evaluateJavascript(ForumReply_url, new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        //此处为 js 返回的结果
                        LogUtils.e("onReceiveValue", "s==>" + s);
                    }
                });
            }
            // The badge counts the new reply at once.
            replyCount++;
            tv_reply_num.setText(processUrl(String.valueOf(replyCount)));
            tv_reply_num.setVisibility(View.VISIBLE);
            alignCountViews();
            // The page count follows the new total. Example: 29 replies become 30, still 3 pages;
            // 30 become 31, so 4 pages.
            int count = Integer.parseInt(replyCountText);
            replyCountText = (++count) + "";
            endPage = getPageCount(count);
            updatePageIndicator(endPage, currentPage);
            // Reply task info appears 1 s after the reply.
            ThreadHelper.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (event.getTask_reply_info() != null) {
                        postBottomRedPacket.setReplyTaskInfo(event.getTask_reply_info());
                        postBottomRedPacket.showReplyTaskInfo(event.getTask_reply_info());
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Quotes any value as a JSON string, which is also a valid JS string literal.
     */
    private static String toJsString(Object value) {
        return JSONObject.toJSONString(String.valueOf(value));
    }


    /**
     * A logged-out reader goes to login; otherwise the report screen opens with the tid, uid and
     * pid as numbers.
     */
    public void onEvent(ReplyClickEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        if (!UserManager.getInstance().isLogin()) {
            Intent skipIntent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(skipIntent);
            return;
        }
        ReportNavigator.jump(mContext, Integer.valueOf(postId2), Integer.valueOf(event.getUid()), Integer.valueOf(event.getPid()));
    }


    public void onEvent(ReplyToEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        if (forumId2 == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!BindPhoneUtils.checkBindPhone(mContext, 3)) return;

        if (FaceAuthLimitUtil.Companion.isLimited(1)) return;

        String reply_username = event.getUserName();
        // A label containing "楼主" adds that mark after the name.
        reply_username = !TextUtils.isEmpty(event.getUserLabel()) && event.getUserLabel().contains("楼主") ? event.getUserName() + "(楼主)" : reply_username;
        showReplyDialog(event.getPid(), "回复", reply_username, event.getReplyUid(), null, 1, null);
        // Set after the sheet opens; read when the reply succeeds.
        isFirstLoad = true;
        posterPath = event.getPid();

    }


    /**
     * Opens the reward ranking for this tid (0 when it is empty) with type 1 and the header text.
     */
    public void onEvent(RewardListEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        LogUtils.d("yangchen", "postActivity rewardlist");
        event.getName();
        event.getAvatar();
        String header_str = event.getHeader();
        Intent item = new Intent(this, RankListActivity.class);
        item.putExtra("tid", !StringUtils.isEmpty(postId2) ? Integer.valueOf(postId2) : 0);
        item.putExtra("type", 1);
        item.putExtra("type_header", header_str);
        startActivity(item);
    }


    /**
     * X5 and system string overrides. Every URL is handled here and true is returned, so the web
     * view never loads it. Web links open in a separate web view screen started with NEW_TASK.
     */
    private boolean afterShouldOverrideUrlLoading(String url) {
        LogUtils.e("bbbbb", url + "");
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_DIAL,
                    uri);
            if (it.resolveActivity(getPackageManager()) != null) {
                startActivity(it);
            }
        } else if (url.startsWith(getString(com.pelmevex.app126437.R.string.app_name_pinyin))) {
            ActivityMelsaNo.openUrl(mContext, url, false);
        } else if (url.startsWith("http") || url.startsWith("https")) {
            Intent intent = new Intent(mContext, SystemWebviewActivity.class);
            intent.putExtra("url", url + "");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null)
                        startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;

    }


    /**
     * No tag check: paging resets and the post reloads.
     */
    public void onEvent(RefreshPageEvent event) {
        resetPageDefaults();
        loadPost();
    }


    @Deprecated
    public void onEvent(PageRefreshEvent event) {
    }


    /**
     * Page-initiated refresh: paging resets and the post reloads.
     */
    public void onEvent(QfH5_RefreshEvent event) {
        if (!eventTag.equals(event.getTag())) return;
        resetPageDefaults();
        loadPost();
    }


    /**
     * The page reports the page it shows, and the indicator follows.
     */
    public void onEvent(PageChangeEvent event) {
        try {
            if (!event.getTag().equals(eventTag)) return;
            if (currentPage <= endPage) {
                currentPage = event.getPage();
            }
            if (tvPage != null) {
                tvPage.setText(currentPage + "/" + endPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The page's like button sends a like or unlike, and the page function named in the event is
     * told of the result.
     */
    public void onEvent(PingThreadEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        requestThumbsUp(event.getJsCallbackName());
    }


    public void onEvent(CancelReplyEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        if (jsReplyView != null) jsReplyView.dismiss();
    }


    public void onEvent(JumpForumCommentEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        openCommentPage();
    }


    public void onEvent(JumpFromErrorEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        loadPost();
    }


    public void onEvent(ChangeReadStatusEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        // As PageInfoEvent: author only, the sort and the reply order that the post request sends.
        loadState = event.getIsSeeMaster();
        // Unlike PageInfoEvent, this one reloads at once.
        pageSize = event.getSupportOrder();
        errorCode = event.getReplyOrder();
        loadPost();
    }



    /**
     * Builds a share helper from the current share values and page screenshot, then shares to the
     * platform code.
     */
    public void onEvent(QfH5_OpenShareEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        LogUtils.e("PostActivity", "QfH5_OpenShareEvent===>platform: " + event.getPlatform());
        ShareHelper shareHelper = new ShareHelper(mContext, getSupportFragmentManager(), postId2 + "", getPageKey() + "", shareTitle + "",
                shareContent2 + "", shareImage + "", 0, pageIndex, wxParams, forumId);
        shareHelper.setScreenshot(getIWebview().getIView().getDrawingCache());
        // Codes 1 to 5 each call one platform method of the helper.
        switch (event.getPlatform()) {
            case 1:
                shareHelper.shareWechat();
                break;
            case 2:
                shareHelper.shareWechatMoments();
                break;
            case 3:
                shareHelper.shareQQ();
                break;
            case 4:
                shareHelper.shareQzone();
                break;
            case 5:
                shareHelper.shareWeibo();
                break;
            case 6:
                // Code 6 is the system share sheet, with a shorter entity.
                shareEntity = new ShareEntity(postId2 + "", getPageKey() + "", shareTitle + "",
                        shareContent2 + "", shareImage + "", 0, pageIndex, contentText);
                ShareLauncher.share(mContext, shareEntity);
                break;
            // Any other code reports an error to the share callback, if one is set.
            default:
                if (!StringUtils.isEmpty(shareFunctionName)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "" + "分享平台错误，platforum:0不存在");
                    JsBridge.callback(getIWebview(), 0, jsonObject.toString(), shareFunctionName);
                }
                break;
        }
    }


    public void onEvent(QfH5_SetShareInfoEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        shareContent = event.getTitle() + "";
        shareTitle = event.getUrl() + "";// url
        shareImage = event.getImage() + "";
        shareContent2 = event.getDescription() + "";

        // The event's share type lands in pageIndex, the share type slot of the entities.
        pageIndex = event.getShareType();

        contentText = event.getShareAppLink();

        fromNewJs = event.isFromNewJS();

        shareFunctionName = event.getFunctionName();


        LogUtils.e("PostActivity", "QfH5_SetShareInfoEvent===>threadTitle: " + shareContent + "; shareLink : " + shareTitle + ": sahreimg: " + shareImage + "; sharecontent: " + shareContent2 + "; fromNewJs: " + fromNewJs + "; shareFunctionName: " + shareFunctionName);
    }


    /**
     * Reported 500 ms later, and only when the page used the new JS share call.
     */
    public void onEvent(final QfH5_ShareFailedEvent event) {
        if (StringUtils.isEmpty(shareFunctionName)) {
            return;
        }

        if (webviewContainer != null) {
            webviewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                    JSONObject object = new JSONObject();
                    object.put("error", "" + event.getFailedReason());
                    if (SystemPostActivity.isShareEnabled(SystemPostActivity.this)) {
                        JsCallbackHelper.callJs(SystemPostActivity.getWebview(SystemPostActivity.this), 0, object.toString(),
                                SystemPostActivity.getShareCallbackName(SystemPostActivity.this));
                    }
                }
            }, 500L);
        }
    }


    /**
     * Only type 2 is handled; 1 hides share and collect, and any other value shows them.
     */
    public void onEvent(final QfH5_HideMenuEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        if (event.getType() == 2) {
            if (event.getHideMenu() == 1) {
                icon_share.setVisibility(View.GONE);
                rlCollect.setVisibility(View.GONE);
            } else {
                icon_share.setVisibility(View.VISIBLE);
                rlCollect.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Hides or shows the share entries of the menu, if it has been built.
     */
    public void onEvent(final QfH5_SetSharableEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());

        if (event.getHide() == 1) {
            LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide");

            if (postInfo != null) {
                postInfo.setShareHidden(true);
            }
        } else {
            LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>show");

            if (postInfo != null) {
                postInfo.setShareHidden(false);
            }
        }
    }


    /**
     * Hides or shows the open-outside entry of the menu, if it has been built.
     */
    public void onEvent(final QfH5_SetOutOpenEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHideOut());

        if (event.getHideOut() == 1) {
            LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide");

            if (postInfo != null) {
                postInfo.setOpenOutsideHidden(true);
            }
        } else {
            LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>show");

            if (postInfo != null) {
                postInfo.setOpenOutsideHidden(false);
            }
        }
    }



    /**
     * Reports the platform type 500 ms later, and only for the new JS share call.
     */
    public void onEvent(final QfH5_ShareSuccessEvent event) {
        if (StringUtils.isEmpty(shareFunctionName)) {
            return;
        }

        if (webviewContainer != null) {
            webviewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getPlatType());
                        JSONObject object = new JSONObject();
                        object.put("type", event.getPlatType());
                        if (SystemPostActivity.isShareEnabled(SystemPostActivity.this)) {
                            JsCallbackHelper.callJs(SystemPostActivity.getWebview(SystemPostActivity.this), 1, object.toString(),
                                    SystemPostActivity.getShareCallbackName(SystemPostActivity.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500L);
        }
    }



    /**
     * Type 1 opens the main tab first; the screen always closes.
     */
    public void onEvent(CloseWebviewEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        if (event.getType() == 1) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }


    /**
     * Only type 1 is handled. Step 4 of state 1 reports gold and text to the page, step 3 stores
     * the order for PayResultEvent, and state 2 reports the error.
     */
    public void onEvent(RewardEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        if (event.getType() != 1) {
            return;
        }
        if (event.getState() == 1) {
            if (event.getStep() == 4) {
                try {
                    String desc = "";
                    String content = event.getExtra().getContent();
                    if (!StringUtils.isEmpty(content)) {
                        desc = content;
                    }
                    JSONObject object = new JSONObject();
                    object.put("order_id", 0);
                    object.put("cash", 0);
                    object.put("gold", event.getGold());
                    object.put("desc", desc);
                    JsCallbackHelper.callJs(getIWebview(), 1, object.toString(), event.getFunctionName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (event.getStep() == 3) {
                this.rewardOrderId = event.getOrderId();
                this.rewardGold = event.getGold();
                this.rewardContent = event.getRewardContent();

            }
        } else if (event.getState() == 2) {
            JSONObject object = new JSONObject();
            object.put("error", "" + event.getError());
            JsCallbackHelper.callJs(getIWebview(), 2, object.toString(), event.getFunctionName());
        }
    }


    /**
     * The event object, or an empty one, gets "open" and "err" and is sent inside an array; "open"
     * also serves as the callback state.
     */
    public void onEvent(final JsOpenRedPacketEvent subject) {
        try {
            JSONArray array = new JSONArray();

            JSONObject object = null;
            if (subject.object != null) {
                object = (JSONObject) JSON.toJSON(subject.object);
            } else {
                object = new JSONObject();
            }
            object.put("open", subject.open);
            object.put("err", subject.err);
            array.add(object);

            JsCallbackHelper.callJs(getIWebview(), subject.open, array.toString(), subject.getFunctionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * No tag check; the ring shows progress for the intent's tid.
     */
    public void onEvent(TaskProgressEvent event) {
        TaskManager.getInstance().showProgress(circle_task_progress, postId);

    }


    /**
     * Code 9000 with the stored reward order calls client_reward_success with the stored gold and
     * text. Other 9000 results send the order id 200 ms later. Anything else sends the error with
     * the result code as state.
     */
    public void onEvent(final PayResultEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }

        // Example: a reward stored order 88; a payment event for 88 with code 9000 takes this
        // branch, while one for 90 takes the next.
        if (event.getResultCode() == 9000 && rewardOrderId == event.getOrderId()) {
            String jsMethod = "javascript:client_reward_success(" + UserManager.getInstance().getUid()
                    + "," + toJsString(UserManager.getInstance().getToken())
                    + "," + toJsString(UserManager.getInstance().getAppKey())
                    + ",2"
                    + "," + rewardGold
                    + "," + toJsString(rewardContent) + ")";

            if (webviewContainer != null) {
                getIWebview().loadUrl(jsMethod);
            }
            return;
        }
        if (event.getResultCode() == 9000) {
            ThreadUtils.getInstance().runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    JSONObject object = new JSONObject();
                    object.put("order_id", event.getOrderId());
                    JsCallbackHelper.callJs(SystemPostActivity.getWebview(SystemPostActivity.this), 1, object.toString(), event.getFunctionName());
                }
            }, 200L);
        } else {
            JSONObject object = new JSONObject();
            object.put("error", event.getResultText());
            JsCallbackHelper.callJs(getIWebview(), event.getResultCode(), object.toString(), event.getFunctionName());
        }
    }


    private static String toJsString(String value) {
        return JSON.toJSONString(String.valueOf(value)).replace("%", "\\u0025");
    }


    /**
     * Stores author-only, sort and reply order without reloading; the next request sends them.
     */
    public void onEvent(PageInfoEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        loadState = event.getLoadState();
        pageSize = event.getPageSize();
        errorCode = event.getErrorCode();
    }



    /**
     * Opens the same share menu as the share icon.
     */
    public void onEvent(final QfH5_OpenShareDialogEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        try {
            showShareDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Reports the new post id and the reader's uid to the page, once the page has named its
     * callback.
     */
    public void onEvent(UploadPaiSuccessEvent event) {
        if (TextUtils.isEmpty(paiFunctionName)) {
            return;
        }
        String sid = "" + event.getSid();
        String uid = "" + UserManager.getInstance().getUid();

        JSONObject object = new JSONObject();
        object.put("sid", sid);
        object.put("uid", uid);
        JsCallbackHelper.callJs(getIWebview(), 1, object.toString(), paiFunctionName);

        LogUtils.e("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }


    /**
     * Reports the failure with the local board's name; state 0.
     */
    public void onEvent(final UploadPaiFailedEvent event) {
        if (TextUtils.isEmpty(paiFunctionName)) {
            return;
        }

        JSONObject object = new JSONObject();
        String err = ConfigHelper.getPaiName(mContext) + "发布失败";
        object.put("error", "" + err);

        JsCallbackHelper.callJs(getIWebview(), 0, object.toJSONString(), paiFunctionName);

        LogUtils.e("UploadPaiFailedEvent", "本地圈发布失败");
    }


    /**
     * Stores the page's callback for local board posts.
     */
    public void onEvent(PostSideEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }
        paiFunctionName = event.getFunctionName();
    }


    /**
     * Reports a failed thread post with state 2.
     */
    public void onEvent(UploadForumFailedEvent event) {
        if (TextUtils.isEmpty(threadFunctionName)) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("error", "帖子发布失败");
        JsCallbackHelper.callJs(getIWebview(), 2, object.toString(), threadFunctionName);
        LogUtils.e("UploadForumFailedlEvent", "帖子发布失败");
    }


    /**
     * Reports the new thread's tid, board, title and the reader's uid.
     */
    public void onEvent(UploadPublishForumSuccessEvent event) {
        if (TextUtils.isEmpty(threadFunctionName)) {
            return;
        }
        String tid = "" + event.getTid();
        String fid = "" + event.getFid();
        String title = "" + event.getTitle();
        String uid = "" + UserManager.getInstance().getUid();
        JSONObject object = new JSONObject();
        object.put("tid", tid);
        object.put("fid", fid);
        object.put("title", title);
        object.put("uid", uid);
        JsCallbackHelper.callJs(getIWebview(), 1, object.toString(), threadFunctionName);
        LogUtils.e("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }


    /**
     * Matched on the event's source tag; the page's function is called with state 1 and no data.
     */
    public void onEvent(QfH5_jumpNewWebviewEvent event) {
        LogUtils.e("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调");
        if (TextUtils.isEmpty(event.getFunctionName() + "")) {
            return;
        }
        if (!eventTag.equals(event.getFromTag())) {
            return;
        }

        JsCallbackHelper.callJs(getIWebview(), 1, "", event.getFunctionName());
    }



    /**
     * Stores the page's callback for thread posts.
     */
    public void onEvent(PostThreadEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }
        threadFunctionName = event.getFunctionName();
    }


    /**
     * Success sends the order id, gift name and count with state 1; failure sends an empty object
     * with state 0.
     */
    public void onEvent(GiftResultEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }
        JSONObject object = new JSONObject();
        if (event.getIsSuccess() == 1) {
            object.put("order_id", event.getOrderId());
            object.put("name", event.getDisplayEntity().getGiftName());
            object.put("num", event.getDisplayEntity().getGiftCount());
            JsCallbackHelper.callJs(getIWebview(), 1, object.toString(), event.getJsCallbackName());
            LogUtils.d("赠送礼物成功");
        } else {
            JsCallbackHelper.callJs(getIWebview(), 0, object.toString(), event.getJsCallbackName());
            LogUtils.d("赠送礼物失败");
        }
    }


    /**
     * Reloads when a red packet was sent to this post. postId is the intent's tid as text, so
     * "1234" matches target 1234.
     */
    public void onEvent(RedPacketSentEvent event) {
        if (event.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST  //红包类型是帖子
                && postId.equals(Integer.toString(event.getTargetId()))) {                           //帖子的id相同
            loadPost();
        }
    }


    /**
     * Reloads when a red packet of this post was received.
     */
    public void onEvent(RedPacketReceiveEvent event) {
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST  //红包类型是帖子
                && postId.equals(Integer.toString(event.getId()))) {                           //帖子的id相同
            loadPost();
        }
    }


    /**
     * Passes the upload state and URL list to the page's callback.
     */
    public void onEvent(JsUploadEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        LogUtils.e("webview", "收到JsUploadEvent==》" + event.getFunctionName());
        JsCallbackHelper.callJs(getIWebview(), event.getState(), event.getJsonUrls(), event.getFunctionName());
    }


    /**
     * A non-empty word is confirmed with state 1; an empty one gets an error with state 2.
     */
    public void onEvent(QfH5_SetShareWordEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        LogUtils.e("webview", "收到QfH5_SetShareWordEvent==》" + event.getWord() + "\nJsCallbackName==>" + event.getJsCallbackName());
        shareWord = event.getWord();
        shareWordCallbackName = event.getJsCallbackName();
        if (!TextUtils.isEmpty(shareWord)) {
            JsCallbackHelper.callJs(getIWebview(), 1, "", shareWordCallbackName);
        } else {
            JSONObject object = new JSONObject();
            object.put("error", "口令不能为空哦");
            JsCallbackHelper.callJs(getIWebview(), 2, object.toString(), shareWordCallbackName);
        }

    }


    /**
     * No tag check; any screen reports the order and packet ids.
     */
    public void onEvent(final JsAddRedPacketEvent event) {
        JSONObject object = new JSONObject();
        object.put("order_id", event.getOrder_id());
        object.put("package_id", event.getPackage_id());

        JsCallbackHelper.callJs(getIWebview(), 1, object.toString(), event.getFuncationName());

    }


    /**
     * A page-built reply: type 2, with the request URL, extra params, callback and this screen's
     * tag passed on. It falls back to the original-poster label when no name is given.
     */
    public void onEvent(final ReplyRequestEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }
        if (FaceAuthLimitUtil.instance.isLimited(1)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("additionalParams", event.getAdditionalParams());
        params.put("requestUrl", event.getRequestUrl());
        params.put("callbackName", event.getJsCallbackName());
        params.put("jsTag", eventTag);

        showReplyDialog("", "回复 ", TextUtils.isEmpty(event.getToReplyName()) ? getReplyTitle() : event.getToReplyName(), "0", null, 2, params);
    }


    /**
     * Counts the reply on the badge, adds the anonymity flag to the page's params and returns them
     * raw.
     */
    public void onEvent(CustomForumReplyEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }

        replyCount++;
        tv_reply_num.setText(formatReplyCount(String.valueOf(replyCount)));

        JSONObject objInfo = JSON.parseObject(event.getCallbackParams());
        objInfo.put("is_anonymous", event.getAnonymous());


        JsCallbackHelper.callJsRaw(getIWebview(), objInfo.toString(), event.getCallbackName());
    }


    /**
     * Refreshes the red packet task info for this screen.
     */
    public void onEvent(UpdateInsipreTask event) {
        if (eventTag.equals(event.getTag())) {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
    }



    /**
     * Does nothing until the share menu exists; then it sets the custom entries and the web view
     * again.
     */
    public void onEvent(CusShareEvent event) {
        if (postInfo == null) {
            return;
        }
        List<CusShareEntity> list = event.getList();
        postInfo.setCustomShareList(list);
        postInfo.setWebview(getIWebview());

    }



    /**
     * Only while a system full-screen video is active. The hidden view shows, and a
     * wider-than-tall video turns the screen landscape, for example 1920×1080.
     */
    public void onEvent(FullVideoSizeEvent event) {
        LogUtils.e("Debug", "收到FullVideoSizeEvent==》width==>" + event.getWidth() + " height==>" + event.getHeight());
        if (customViewCallback != null && eventTag.equals(event.getTag())) {
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
            if (event.getWidth() > event.getHeight()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }


    /**
     * Marks the ad as preloaded and preloads it for this screen's tag.
     */
    public void onEvent(PreloadInspireEvent event) {
        LogUtils.e("webview", "PreloadInspireEvent==》" + event.getType() + event.getJsCallbackName());
        if (eventTag.equals(event.getTag())) {
            hasPreload = true;
            CloudAdUtils.instance.preloadInspire(mContext, event.getType(), eventTag);
        }
    }


    /**
     * Keeps the callback name and opens the reward video screen with the type, tag and preload
     * flag.
     */
    public void onEvent(final InspireVideoEvent event) {
        LogUtils.e("webview", "收到InspireVideoEvent==》" + event.getType() + event.getJsCallbackName());
        if (eventTag.equals(event.getTag())) {
            inspireCallbackName = event.getJsCallbackName();
            Intent rewardVideo = new Intent(mContext, RewardVideoActivity.class);
            rewardVideo.putExtra("sign_type", event.getType());
            rewardVideo.putExtra("wap_tag", eventTag);
            rewardVideo.putExtra("has_preload", hasPreload);
            mContext.startActivity(rewardVideo);
        }
    }


    /**
     * Clears the preload flag and passes status and result to the page's callback.
     */
    public void onEvent(InspireResultEvent event) {
        if (event != null && eventTag.equals(event.getTag())) {
            hasPreload = false;
            CloudAdUtils.instance.showInspire(getIWebview(), event.getStatus(), event.getResult(), inspireCallbackName);
        }
    }


    /**
     * Stops the task manager when the event is for this screen.
     */
    public void onEvent(TaskStopEvent event) {
        if (event != null && eventTag.equals(event.getTag())) {
            TaskManager.getInstance().stop();
        }
    }


    /**
     * Saves the image at the given URL and shows a toast on success or with the error text.
     */
    public void onEvent(SaveImageEvent event) {
        if (event != null && eventTag.equals(event.getTag())) {
            SaveImageUtils.saveImage(event.getImageUrl(), new SaveImageUtils.SaveImageListenerCallBack() {
                @Override
                public void onSuccess(String result) {
                    Toast.makeText(SystemPostActivity.getSuccessToastContext(SystemPostActivity.this), "图片保存成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String error) {
                    Toast.makeText(SystemPostActivity.getErrorToastContext(SystemPostActivity.this), error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // ---- Members the pieces call that no piece declared: the page state they read and write ----

    public int anonymousState;
    /**
     * Share count from params' retweet; used in the crop share entity.
     */
    public int retweetCount;
    public int packageId;
    public int hidePosterContent;
    /**
     * Poster link from params, stored after each load.
     */
    public String sharePosterUrl;
    /**
     * Set only by the debug action; true makes posters use the fixed link.
     */
    public boolean fixedAddress;
    /**
     * Whether replying is on, written by loadPostData, the comment button and the toComment flow.
     */
    public boolean postEnabled;
    public boolean isEdit;
    /**
     * Set after a toolbar tap: true when it scrolled to the top and false for a first tap.
     */
    public boolean toolbarDoubleTap;
    public boolean likePending;
    /**
     * Last poster bitmap from generatePoster or handleScreenshot.
     */
    public Bitmap posterBitmap;

    public static Context getAlertContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getAlertContext2(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getAppContext2(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getCacheContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getCollectContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getCollectThemeContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getDismissAnimContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getDownloadContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getDropUpContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getErrorToastContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getJsAlertContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getJsContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getLikeContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getPostContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getPraiseContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getScrollContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getSuccessToastContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getTextColorContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getWapContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getX5VideoContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getX5WapContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    /** The loading view, under each name the load callbacks use for it. */
    public static LoadingView getLoadingView(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getNoticeLayout(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getOtherNoticeLayout(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getEmptyNoticeLayout(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingTipView(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getOtherLoadingTip(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getEmptyLoadingTip(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getErrorStateView(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getOtherErrorState(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getErrorClickView(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getOtherErrorClickView(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingViewToDismiss(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingViewToShowFailed(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingViewToRetry(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    /** The post's tid, as the page holds it. */
    public static String getFid(SystemPostActivity activity) {
        // Same value as getForumFid and getPostIdNumber.
        return activity.postId2;
    }

    public static String getForumFid(SystemPostActivity activity) {
        return activity.postId2;
    }

    public static String getPostIdNumber(SystemPostActivity activity) {
        return activity.postId2;
    }

    public static void setTid(SystemPostActivity activity, String tid) {
        activity.postId2 = tid;
    }

    /** The post's board id; 0 until the post has loaded. */
    public static int getLoadedCount(SystemPostActivity activity) {
        // Other callers use this to tell whether a load has succeeded.
        return activity.forumId2;
    }

    public static void setPageIndex(SystemPostActivity activity, int fid) {
        activity.forumId2 = fid;
    }

    public static String getForumName(SystemPostActivity activity) {
        return activity.forumName;
    }

    public static void setAnonymous(SystemPostActivity activity, int anonymous) {
        // Stores the flag as an int and as a boolean, so both stay in step.
        activity.anonymousState = anonymous;
        activity.isAnonymousPost = anonymous == 1;
    }

    public static int getAnonymousState(SystemPostActivity activity) {
        return activity.anonymousState;
    }

    /** The post's author. */
    public static void setTotalPages(SystemPostActivity activity, int authorUid) {
        activity.authorUid = authorUid;
    }

    public static void setThreadTitle(SystemPostActivity activity, String title) {
        activity.postTitle = title;
    }

    public static String getTitleText(SystemPostActivity activity) {
        return activity.postTitle;
    }

    /** The like tap's end: sends the like (or unlike); ping names the page's function told of it, if any. */
    public static void setTitleText(SystemPostActivity activity, String ping) {
        activity.requestThumbsUp(ping);
    }

    /** Whether the reader liked the post (1) or not (0). */
    public static void setPingState(SystemPostActivity activity, int isping) {
        activity.likeState = isping;
    }

    public static int getLikeStatus(SystemPostActivity activity) {
        return activity.likeState;
    }

    public static DataConverter getLikeHelper(SystemPostActivity activity) {
        return activity.likeButtonHelper;
    }

    /** Whether the reader collected the post (1) or not (0). */
    public static void setFavorState(SystemPostActivity activity, int isfavor) {
        activity.collectStatus = isfavor;
    }

    public static void setCollectStatus(SystemPostActivity activity, int status) {
        activity.collectStatus = status;
    }

    /** Collects (1) or uncollects (0) the post. */
    public static void scrollToPosition(SystemPostActivity activity, int tid, int collect) {
        // Passes both values to collectThread unchanged.
        activity.collectThread(tid, collect);
    }

    public static void setShareLink(SystemPostActivity activity, String link) {
        activity.shareLink = link;
    }

    public static void setShareImageUrl(SystemPostActivity activity, String image) {
        activity.shareImg = image;
    }

    public static void setShareTitleText(SystemPostActivity activity, String title) {
        activity.shareTitle = title;
    }

    public static void setShareBody(SystemPostActivity activity, String content) {
        activity.shareContent2 = content;
    }

    public static String getShareContent2(SystemPostActivity activity) {
        return activity.shareContent2;
    }

    public static void setWxMiniProgram(SystemPostActivity activity, WxParams params) {
        activity.wxParams = params;
    }

    public static void setSharePosterUrl(SystemPostActivity activity, String url) {
        activity.sharePosterUrl = url;
    }

    /** The post's reply count as the site gave it (text). */
    public static void setReplyCount(SystemPostActivity activity, String replies) {
        // Kept as text for ForumReplySuccessEvent's page count.
        activity.replyCountText = replies;
    }

    public static void setTotalReplies(SystemPostActivity activity, int replies) {
        activity.replyCount = replies;
    }

    /** The reply count the badge shows. */
    public static int getCollectState(SystemPostActivity activity) {
        return activity.replyCount;
    }

    private String formatReplyCount(String count) {
        // Same short form as processUrl, for example "12345" becomes "1.2w".
        return processUrl(count);
    }

    public static void setTotalPageCount(SystemPostActivity activity, int totalPages) {
        // At least 1, with pageCount kept equal. Example: 0 or -3 give 1; 4 gives 4.
        activity.endPage = totalPages < 1 ? 1 : totalPages;
        activity.pageCount = activity.endPage;
    }

    public static int getTotalPages(SystemPostActivity activity) {
        return activity.endPage;
    }

    public static int getPageTotal(SystemPostActivity activity) {
        return activity.endPage;
    }

    public static int getPageCount(SystemPostActivity activity) {
        return activity.endPage;
    }

    public static int getPageIndexValue(SystemPostActivity activity) {
        return activity.currentPage;
    }

    public static int getCurrentPageIndex(SystemPostActivity activity) {
        return activity.currentPage;
    }

    public static int getPageNumber(SystemPostActivity activity) {
        return activity.currentPage;
    }

    public static void updatePagingState(SystemPostActivity activity, int pageCount, int pageIndex) {
        // Shows pageIndex over pageCount in the toolbar.
        activity.updatePageIndicator(pageCount, pageIndex);
    }

    public static void setRetweetCount(SystemPostActivity activity, int count) {
        activity.retweetCount = count;
    }

    public static int getShareCount(SystemPostActivity activity) {
        return activity.retweetCount;
    }

    public static int getCommentCount(SystemPostActivity activity) {
        return activity.commentCount;
    }

    public static String getContentText(SystemPostActivity activity) {
        return activity.contentText;
    }

    public static void setPackageId(SystemPostActivity activity, int id) {
        activity.packageId = id;
    }

    public static void setPackageStatus(SystemPostActivity activity, int status) {
        activity.packageStatus = status;
    }

    public static void setProgressValue(SystemPostActivity activity, int value) {
        activity.progressValue = value;
    }

    /** Whether the poster hides its head part (1). */
    public static void setScrollY(SystemPostActivity activity, int hidePoster) {
        activity.posterMode = hidePoster;
    }

    public static void setHidePosterContent(SystemPostActivity activity, int hide) {
        activity.hidePosterContent = hide;
    }

    public static String getPageKeyValue(SystemPostActivity activity) {
        return activity.getPageKey();
    }

    public static String getPostKey(SystemPostActivity activity) {
        return activity.getPageKey();
    }

    public static String getPostUrl(SystemPostActivity activity) {
        // Thread path plus the tid from the last load.
        return ShareUrlUtils.getUrl(ShareUrlUtils.THREAD_PATH) + activity.postId2;
    }

    /** Debug: posters use a fixed link. */
    public static boolean isFixedAddress(SystemPostActivity activity) {
        return activity.fixedAddress;
    }

    public static void setCustomViewShown(SystemPostActivity activity, boolean fixed) {
        activity.fixedAddress = fixed;
    }

    public static int getRetryCount(SystemPostActivity activity) {
        return activity.retryCount;
    }

    /** The paging values the post request sends (see loadPostData). */
    public static void setPageStatus(SystemPostActivity activity, int status) {
        activity.loadState = status;
    }

    /**
     * The sort choice is stored in errorCode, which the request sends as reply order.
     */
    public static void setSelectedSort(SystemPostActivity activity, int sort) {
        activity.errorCode = sort;
    }

    public static int getSortOrder(SystemPostActivity activity) {
        return activity.pageSize;
    }

    public static void setSortOrder(SystemPostActivity activity, int order) {
        activity.pageSize = order;
    }

    public static void setFullScreenMode(SystemPostActivity activity, int mode) {
        // The mode goes into clickCount, the last request argument.
        activity.clickCount = mode;
    }

    public static void loadPostData(SystemPostActivity activity) {
        activity.loadPostData();
    }

    public static void resetPageData(SystemPostActivity activity) {
        activity.resetPageDefaults();
    }

    public static void refreshWebviewState(SystemPostActivity activity) {
        // Retry and base settings success both go through loadPost.
        activity.loadPost();
    }

    public static void retryLoadPost(SystemPostActivity activity) {
        activity.loadPost();
    }

    /** Puts the web view in place once (then loads the post); later calls load the post again. */
    public static void reinitWebview(SystemPostActivity activity) {
        // postId2 is seeded from the intent tid before setup, so the bridges built in initWebview
        // get it.
        if (activity.postId2 == null) {
            activity.postId2 = activity.postId;
        }
        // After onDestroy the container is gone and nothing happens.
        if (activity.webviewContainer == null) {
            return;
        }
        // An empty container means first setup; otherwise the post reloads.
        if (activity.webviewContainer.getChildCount() == 0) {
            activity.initWebview();
        } else {
            activity.loadPost();
        }
    }

    /** Builds the share menu anew from the loaded values. */
    public static void resetPagingState(SystemPostActivity activity) {
        activity.resetPaging();
    }

    public static void updateViewStates(SystemPostActivity activity) {
        // Realigns the count badges after text changes.
        activity.alignCountViews();
    }

    public static void applyPostParams(SystemPostActivity activity, Params params) {
        activity.applyParams(params);
    }

    private void applyParams(Params params) {
        // Applying params currently means recording the view history.
        saveViewHistory(params);
    }

    public static String processText(SystemPostActivity activity, String count) {
        return activity.processUrl(count);
    }

    public static View getDelayView(SystemPostActivity activity) {
        // fl_all posts the 5 s tip timers, so they run on the UI thread.
        return activity.fl_all;
    }

    /** Whether replying is open for the loaded post. */
    public static void setPostEnabled(SystemPostActivity activity, boolean enabled) {
        activity.postEnabled = enabled;
    }

    /** The page was opened to go to the replies ("toComment"). */
    public static boolean isReplyPending(SystemPostActivity activity) {
        return activity.isDeleted;
    }

    public static void setEdit(SystemPostActivity activity, boolean edit) {
        activity.isEdit = edit;
    }

    public static boolean isShareEnabled(SystemPostActivity activity) {
        // True when the page used the new JS share call.
        return activity.fromNewJs;
    }

    public static String getShareCallbackName(SystemPostActivity activity) {
        return activity.shareFunctionName;
    }

    /** The toolbar ignores taps while a video is full screen. */
    public static boolean isToolbarLocked(SystemPostActivity activity) {
        return activity.isVideoFullScreen;
    }

    public static long getCurrentTapTime(SystemPostActivity activity) {
        // lastActionTime has just been set to the second tap's time.
        return activity.lastActionTime;
    }

    public static void setLastTapTime(SystemPostActivity activity, long time) {
        // Writes lastClickTime, the field isFastDoubleClick also uses.
        activity.lastClickTime = time;
    }

    public static void setDoubleTapFlag(SystemPostActivity activity, boolean doubleTap) {
        activity.toolbarDoubleTap = doubleTap;
    }

    public static ImageDialog getPageJumpDialog(SystemPostActivity activity) {
        return activity.awardDialog;
    }

    public static ImageDialog getAwardDialog(SystemPostActivity activity) {
        return activity.awardDialog;
    }

    public static MatchmakerDialog getMatchmakerDialog(SystemPostActivity activity) {
        return activity.shareDialog;
    }

    /** The reply the page was opened at ("0": none). */
    public static String getPaiReplyId(SystemPostActivity activity) {
        return activity.defaultValue;
    }

    public static void setIconShareEnabled(SystemPostActivity activity, boolean enabled) {
        // Null-safe, since page start can arrive before or after the views exist.
        if (activity.icon_share != null) {
            activity.icon_share.setEnabled(enabled);
        }
    }

    public static void setLikePending(SystemPostActivity activity, boolean pending) {
        activity.likePending = pending;
    }

    public static void setPingRequesting(SystemPostActivity activity, boolean requesting) {
        activity.isPingRequesting = requesting;
    }

    public static void setNativeCustomViewCallback(SystemPostActivity activity, WebChromeClient.CustomViewCallback callback) {
        activity.customViewCallback = callback;
    }

    public static void handleViewClick(SystemPostActivity activity, View view) {
        activity.handleViewClick(view);
    }

    private void handleViewClick(View view) {
        // Moves the view into the full-screen frame.
        showFullScreenVideo(view);
    }

    private void hideCustomVideoView() {
        hideCustomView();
    }

    public static void exitFullVideo(SystemPostActivity activity) {
        activity.hideCustomView();
    }

    /** The page finished loading: the bridges go in and the bar comes back. */
    public static void handlePageFinished(SystemPostActivity activity) {
        activity.initWebviewJs();
    }

    public static void handleProgressChanged(SystemPostActivity activity, int newProgress) {
        activity.updateProgress(newProgress);
    }

    public static boolean handleFileChooser(SystemPostActivity activity, android.webkit.ValueCallback<Uri[]> callback,
                                            WebChromeClient.FileChooserParams params) {
        return activity.onShowFileChooser(callback, params);
    }

    public static boolean handleX5FileChooser(SystemPostActivity activity, ValueCallback<Uri[]> callback,
                                              com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        return activity.onShowFileChooserX5(callback, params);
    }

    @SuppressWarnings("unchecked")
    private boolean onShowX5FileChooser(ValueCallback callback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        return onShowFileChooserX5(callback, params);
    }

    public static boolean shouldOverrideUrl(SystemPostActivity activity, android.webkit.WebResourceRequest request) {
        return activity.afterShouldOverrideUrlLoading(request);
    }

    private boolean shouldOverrideRequest(WebResourceRequest request) {
        return handleUrlRequest(request);
    }

    /** At the top of the page pull-to-refresh works; further down it does not. */
    public static void setTitleBarVisible(SystemPostActivity activity, boolean atTop) {
        activity.setRefreshEnabled(atTop);
    }

    private void handleScrollChange(int first, int second) {
        // The second value is the top offset; at 1 or less pull-to-refresh is on.
        setTitleBarVisible(this, second <= 1);
    }

    /** The page handed over the name of its share callback. */
    private void handleJsCallback(String callbackName) {
        shareCallback = callbackName;
    }

    private void handlePostChanged() {
        loadPost();
    }

    private String getReplyTargetName() {
        return getLandlordTitle();
    }

    private String getReplyTitle() {
        return getLandlordTitle();
    }

    /** Keeps where the reader is and stops watching for screenshots. */
    private void resetWebState() {
        stopScreenShotListen();
        try {
            // Scroll is saved only when a tid is known and the container still exists; a
            // non-numeric tid is caught.
            if (!TextUtils.isEmpty(postId2) && webviewContainer != null) {
                saveScrollState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPosterBitmap(SystemPostActivity activity, Bitmap bitmap) {
        // Stores the bitmap before notifying, so the listener can read the field.
        activity.posterBitmap = bitmap;
        activity.onPosterBitmapReady(bitmap);
    }

    private void handleScreenshot(Bitmap bitmap) {
        setPosterBitmap(this, bitmap);
    }

    /** The in-app share panel. */
    private void startShare() {
        shareContent();
    }

    private void refreshShareState() {
        resetPaging();
    }

    private void refreshBottomState(boolean show) {
        // Shows or hides the bottom bar.
        ll_bottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void refreshPageState() {
        // Redraws the indicator from endPage and currentPage.
        updatePageIndicator(endPage, currentPage);
    }

    private void setupViews() {
        initView();
    }

    private void setupListeners() {
        initListener();
    }

    private void updateLayout(int width, int height) {
        initDataLoad();
    }

    private void onReceiveData(String data) {
        loadShareWeb(data);
    }

    private int getBuilderFlags() {
        // The layer value from getLayerTypeSetting: -1 or 2.
        return getLayerTypeSetting();
    }

    private void showLoading(String message) {
        showProgressText(message);
    }

}
