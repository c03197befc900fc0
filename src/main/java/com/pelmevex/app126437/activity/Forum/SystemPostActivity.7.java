package com.pelmevex.app126437.activity.Forum;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.js.WapAppInterface;
import com.pelmevex.app126437.wedgit.cropscreenshare.CropScreenShareDialog;
import com.pelmevex.app126437.wedgit.dialog.ImageDialog;
import com.pelmevex.app126437.wedgit.dialog.MatchmakerDialog;
import com.pelmevex.app126437.wedgit.postview.NewSharePosterView;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.UserDataStorage;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.ImagePicker;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.tencent.mmkv.MMKV;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import account.UserManager;
import callback.ApiCallback;
import history.ViewHistoryManager;
import java.util.HashMap;
import java.util.Map;

import jscallback.JsCallbackUtils;
import network.RetrofitManager;
import post.PostInfo;

import retrofit2.Call;

import screenshot.ScreenShotListenManager;
import share.ShareUrlUtils;
import tracker.PostTracker;
import webshot.ResultCallback;
import webshotlistener.PosterListener;

public class SystemPostActivity extends BaseActivity {

    public String postId = null;
    public String defaultValue = "0";
    public String eventTag;
    public int likeCount = 0;
    public int commentCount;
    public int authorUid;
    public int scrollOffset = 0;
    public boolean loadFinished = false;
    public ShareEntity shareEntity;
    public String forumId;
    public int forumId2;
    public String forumId3;
    public String shareTitle;
    public String shareCallback;
    public String posterTitle;
    public String replyCountText;
    public String shareImage;
    public int pageIndex;
    public String shareContent2;
    public String baseUrl = "";
    public String shareLink = "";
    public String pageUrl;
    public int totalPage;
    public long startTime;
    public boolean canShare = false;
    public FrameLayout webviewContainer;
    public WapAppInterface wapInterface;
    public boolean isDeleted = false;
    public int currentPage = 1;
    public String contentText;

    public PaiPublishZhuanFaEntity paiPublishEntity;
    public int packageStatus = 0;
    public MatchmakerDialog shareDialog;
    public ImageDialog awardDialog;
    public long lastClickTime = 0L;
    public WxParams wxParams;
    public ResultCallback posterBuilder;
    public ImagePicker loadingTip;
    public ImageView shareIcon;
    public boolean isDestroyed = false;
    public ScreenShotListenManager locationHelper;
    public PostInfo postInfo;


    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.imv_comment)
    ImageView imvComment;

    @BindView(R.id.tv_page)
    TextView tvPage;

    public boolean fitsSystemWindows;
    public int paddingBottom;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public View contentView;
    public int posterMode;

    public ReplyConfig replyConfig;
    public JsReplyView jsReplyView;
    public int rewardType;

    @Override
    public void init(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_systempost);
        ButterKnife.bind(this);
        setSlideBack();
        shareDialog = new MatchmakerDialog(mContext);
        // A VIEW intent carries its ids in the link query. Any other launch reads them from
        // extras, with defaults of reply "0" and page 1.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri data = getIntent().getData();
            if (data != null) {
                try {
                    // canShare decides whether back reopens the main screen. It is true when this
                    // link opened the task's only activity, or when no main activity is alive to
                    // return to.
                    if (isTaskRoot()) {
                        canShare = true;
                    } else {
                        if (AppLaunchUtils.isMainActivityAbsent()) {
                            canShare = true;
                        } else {
                            canShare = false;
                        }
                    }
                    // Appending "" turns the query value into a String. A missing parameter
                    // becomes the text "null", not null.
                    postId = data.getQueryParameter("tid") + "";
                    defaultValue = data.getQueryParameter("replyid") + "";
                } catch (Exception e) {
                    e.printStackTrace();
                    postId = "";
                }

            }
        } else {
            try {
                // When extras are absent the call throws. The catch leaves postId null, and the
                // empty check below then skips building the page.
                postId = getIntent().getExtras().getString("tid", "") + "";
                defaultValue = getIntent().getExtras().getString("reply_id", "0") + "";
                currentPage = getIntent().getExtras().getInt("target_page", 1);
                packageStatus = getIntent().getExtras().getInt("point", 0);
                isDeleted = getIntent().getExtras().getBoolean("toComment", false);
                LogUtils.e("reply_id", defaultValue + "");
                LogUtils.e("reply_id", "reply_id==>" + defaultValue);
                canShare = getIntent().getBooleanExtra("isGoToMain", false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        webviewContainer = (FrameLayout) findViewById(R.id.web_layout);
        if (!StringUtils.isEmpty(postId)) {
            // The event tag is the current time in milliseconds followed by the post id. For
            // example, time 5000 with postId "42" gives "500042".
            eventTag = System.currentTimeMillis() + postId;
            initView();
            if (this.mLoadingView != null) {
                this.mLoadingView.showLoading(true);
            }
            // The WebView is rebuilt once the base settings arrive, so settings received after the
            // first load still take effect.
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    reinitWebview(SystemPostActivity.this);
                }
            });
        }
        PostTracker.trackOpen(Integer.parseInt(postId));
    }

    /**
     * Each call records its own time, so a steady series of taps under 1000 ms apart keeps
     * returning true. The very first call compares against 0 and returns false.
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
        // forumId2 stays 0 until the post data fills it. Sharing is refused with a wait toast
        // until then.
        if (forumId2 == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // One share view is kept and reused for every share from this page.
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
        // The builder is created once and keeps the first WebView passed in. Later calls reuse it
        // and ignore their webview argument.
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
                            // The long shot scrolls the page step by step while capturing.
                            // Scrolling back to 0,0 returns the reader to the top after the poster
                            // is ready.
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

    public void loadShareWeb(String posterJson) {
        NewSharePosterView view = new NewSharePosterView();
        view.setData(posterJson, shareEntity, posterMode == 1);
        view.show(this);
    }

    public final void showCropShareDialog() {
        // A manager is created on every call, but the listener is attached only once. isDestroyed
        // is set to true after the first startListen, so later calls return at the next check.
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
                // A loaded count of 0 means the post data has not arrived. A screenshot then only
                // shows a wait toast instead of a share dialog with empty fields.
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

                // The screenshot may be taken while another activity is in front. The dialog is
                // therefore shown on the current top activity rather than on this one.
                new CropScreenShareDialog().show((BaseActivity) AppLaunchUtils.getTopActivity(), keyValue, shareEntity);
            }
        });
        locationHelper.startListen();
        isDestroyed = true;
    }

    /**
     * Both durations come from startTime set in init. For example, 65400 ms elapsed reports a
     * watch length of 65400 and a hold duration of 65, because integer division drops the
     * fraction.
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

    @OnClick({R.id.rl_finish})
    public void onClick(View v) {
        if (v.getId() == R.id.rl_finish) {
            onBackPressed();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful return for request 564, a gift dialog opens aimed at the post author,
        // who is used as both receiver and target.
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
                    // The picker returns the label "显示位置" when no place was chosen. JavaScript
                    // then receives status 2 with an error; any other name is sent with status 1
                    // and its coordinates.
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

    @Override
    public void onBackPressed() {
        // While a full-screen video is showing, back only leaves full screen and restores the page
        // instead of closing the activity.
        if (frame_full_video != null && frame_full_video.getVisibility() == View.VISIBLE) {
            WebChromeClient.CustomViewCallback callback = customViewCallback;
            if (callback != null) {
                callback.onCustomViewHidden();
            }
            fl_all.setVisibility(View.VISIBLE);
            frame_full_video.removeAllViews();
            frame_full_video.setVisibility(View.GONE);
            return;
        }
        // canShare was fixed in init from how the page was opened. True leaves through the main
        // screen; false just finishes.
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
        // The callback is cleared after use so the player is told only once that the custom view
        // was hidden.
        WebChromeClient.CustomViewCallback callback = customViewCallback;
        if (callback != null) {
            callback.onCustomViewHidden();
            customViewCallback = null;
        }
        frameFullVideoContent.removeAllViews();
        frame_full_video.setVisibility(View.GONE);
        contentView = null;
        // fitsSystemWindows and paddingBottom hold the layout values from before full screen.
        // Restoring them here undoes the full-screen layout.
        rel_root.setFitsSystemWindows(fitsSystemWindows);
        rel_root.setPadding(0, 0, 0, paddingBottom);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        fl_all.setVisibility(View.VISIBLE);
    }

    /**
     * 记录浏览历史
     */
    public final void saveViewHistory(Params params) {
        // The user setting not_save_read_history turns history recording off entirely.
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


    public final void alignCountViews() {
        // Widths are 0 before layout, so each badge is placed in a one-time layout listener. The
        // listener removes itself first so it runs only once.
        tv_reply_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_reply_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The badge straddles the icon's right edge. For example, an icon ending at 100 px
                // and a 22 px badge gives x = 90, and a 30 px tall badge is lifted by 30 / 4 = 7
                // px through integer division.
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
     * The indicator text is index over count; page 2 of 5 shows "2/5".
     */
    public final void updatePageIndicator(int pageCount, int pageIndex) {
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(pageIndex + "/" + pageCount);
        tvPage.setVisibility(View.VISIBLE);
    }

    public final void setRefreshEnabled(boolean enable) {
        // The layout may be unbound, so the null check keeps calls after teardown harmless.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enable);
        }
    }

    public final void showReplyDialog(String replyid, String page_title_pre, String page_title_after, String replyTitle, String optionString, int type, Map<String, String> extParams) {
        if (jsReplyView == null) {
            jsReplyView = new JsReplyView();
        }
        if (replyConfig == null) {
            replyConfig = new ReplyConfig();
        }


        ForumService forumService = RetrofitManager.getInstance().create(ForumService.class);
        Map params = new HashMap();
        params.put("fid", this.forumId2);
        params.put("tid", this.postId);
        forumService.getHasOpenAnonymous(params).enqueue(new ApiCallback<BaseEntity<CheckAnonymous>>() {
            @Override
            public void onSuc(BaseEntity<CheckAnonymous> ret) {
                // hideUser is 2 when both anonymous and select_anonymous_btn are 1, 1 when only
                // anonymous is 1, and 0 in every other case. Request failures and non-success
                // replies also give 0.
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
                getReplyConfig(SystemPostActivity.this).page_title_pre = page_title_pre;
                getReplyConfig(SystemPostActivity.this).page_title_after = page_title_after;
                if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getReplyPlaceholder())) {
                    getReplyConfig(SystemPostActivity.this).contentPlaceholder = getContext(SystemPostActivity.this).getResources().getString(R.string.video_comment_hint);
                } else {
                    getReplyConfig(SystemPostActivity.this).contentPlaceholder = BaseSettingUtils.getInstance().getReplyPlaceholder();
                }
                getReplyConfig(SystemPostActivity.this).login = 0;
                getReplyConfig(SystemPostActivity.this).content = 1;
                getReplyConfig(SystemPostActivity.this).style = 0;
                // With no option string, emoji and @ are on and attach is 3. A given option string
                // switches each feature from its own key, and section maps to attach 1 or 0.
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
                    // A non-empty textPlaceholder replaces both title parts. "回复" is stripped from
                    // it, so "回复楼主" becomes page_title_after "楼主" behind the fixed prefix "回复给".
                    String textPlaceholder = optionJson.getString("textPlaceholder");
                    if (!TextUtils.isEmpty(textPlaceholder)) {
                        getReplyConfig(SystemPostActivity.this).page_title_pre = "回复给";
                        getReplyConfig(SystemPostActivity.this).page_title_after = textPlaceholder.replace("回复", "");
                    }
                }

                getReplyConfig(SystemPostActivity.this).filter_type = 0;
                getReplyConfig(SystemPostActivity.this).callBackName = "";
                getReplyConfig(SystemPostActivity.this).attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";

                getReplyConfig(SystemPostActivity.this).position = 1;
                // The request can finish after the activity has gone. Showing a fragment on a
                // destroyed manager would throw, so the dialog is skipped.
                if (getSupportFragmentManager().isDestroyed()) {
                    return;
                }
                // The forum id string is parsed as an int for the reply view. It must therefore
                // hold digits when the dialog opens.
                getJsReplyView(SystemPostActivity.this).show(getSupportFragmentManager(), getReplyConfig(SystemPostActivity.this), getWebview(SystemPostActivity.this), true, type, getLoadedCount(SystemPostActivity.this), Integer.parseInt(getFid(SystemPostActivity.this)), replyid, getCurrentPage(SystemPostActivity.this) + "", replyTitle, getForumName(SystemPostActivity.this), extParams, true, getPaiPublishEntity(SystemPostActivity.this));
            }
        });
    }

}
