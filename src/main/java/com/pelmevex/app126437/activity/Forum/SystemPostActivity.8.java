package com.pelmevex.app126437.activity.Forum;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.util.CacheCleaner;
import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app126437.wedgit.PostBottomRedPacket;
import com.pelmevex.app126437.wedgit.dialog.PhotoDialog;
import com.pelmevex.app126437.wedgit.dialog.MatchmakerDialog;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_AddressEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetTitleEvent;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.ReportNavigator;
import com.qianfanyun.base.util.ShareHelper;
import com.qianfanyun.base.util.ShareLauncher;
import com.qianfanyun.base.util.FollowJumper;
import com.qianfanyun.base.wedgit.expression.ExpressionDataManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadHelper;
import com.wangjing.utilslibrary.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callback.ApiCallback;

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

import jsevent.FollowEvent;
import jsevent.JsCallbackEvent;
import jsevent.PageChangeEvent;
import jsevent.PageRefreshEvent;
import jsevent.ReplyClickEvent;
import jsevent.ReplyEvent;
import jsevent.ReplyToEvent;
import jsevent.RewardListEvent;

import network.RetrofitManager;

import retrofit2.d_2;

import screenshot.ScreenShotListener;

import share.PostInfo;

import statistics.StatisticsManager;

import user.UserManager;

import webview.WebviewInterface;

public class SystemPostActivity extends BaseActivity {
    @BindView(com.pelmevex.app126437.R.id.rel_root)
    LinearLayout rel_root;
    @BindView(com.pelmevex.app126437.R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(com.pelmevex.app126437.R.id.tv_page)
    TextView tvPage;
    @BindView(com.pelmevex.app126437.R.id.tv_reply_num)
    TextView tv_reply_num;
    public String eventTag;

    public FrameLayout webviewContainer;
    public WebviewInterface webviewHelper;
    public WebView webView;
    public String postId2 = null;
    public String defaultValue = "0";
    public boolean isFinalShare = false;

    public int forumId2;
    public String forumId3;
    public String forumId;
    public String shareTitle;
    public String shareContent;
    public String shareImage;
    public String shareContent2;
    public int pageIndex;
    public String contentText;
    public int commentCount;
    public int likeCount = 0;
    public int scrollOffset = 0;
    public String replyCountText;
    public int replyCount;
    public String shareCallback;
    public int authorUid;
    public MatchmakerDialog shareDialog;
    public WxParams wxParams;
    public PostInfo postInfo;
    public ShareEntity shareEntity;

    public boolean fid = false;
    public ProgressDialog progressDialog;
    public String authorName;
    public boolean isFirstLoad = true;
    public String posterPath = "";
    public int errorCode = 0;
    public int loadState = 0;
    public int currentPage = 1;
    public int endPage = 1;
    public PhotoDialog photoDialog;
    public long startTime;
    public Handler handler = new Handler();
    public boolean isDoubleTap = false;
    public boolean hasJsCallback = false;
    public boolean fromNewJs = false;
    public boolean isFullScreen = true;
    public boolean isDestroyed = false;
    public String shareFunctionName;
    public ScreenShotListener locationHelper;
    public View contentView;
    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    public ImageView shareIcon;

    @Override
    public void setAppTheme() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    public void onDestroy() {
        try {
            int size = (int) ((System.currentTimeMillis() - startTime) / 1000);

            StatisticsManager.getInstance().newsInfoVisitV2(String.valueOf(UserManager.getInstance().getUid()), postId2, forumId3, "",
                    "1", "" + ActivityMelsaNo.getStatisticsId(), size, "4", "" + System.currentTimeMillis() / 1000, "", "");

            resetWebState();
            MyApplication.getBus().unregister(this);
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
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
        if (isDoubleTap) {
            CaptureManager.getInstance().resume();
            CaptureManager.getInstance().setEnabled(true);
            isDoubleTap = false;
        }
    }

    public void showShareDialog() {
        if (forumId2 == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (postInfo == null) {
                resetPaging();
            }
            ShareEntity temShareEntity = new ShareEntity(postId2 + "", getPageKey() + "", shareTitle + "", shareContent2 + "", shareImage + "", 0,
                    likeCount, scrollOffset, pageIndex, contentText + "", ShareConfig.getString(ShareConfig.KEY_POST_URL) + postId2, forumId, wxParams);
            shareEntity = temShareEntity;
            LocalShareEntity localShareEntity = new LocalShareEntity(postId2 + "", shareTitle + "", 0,
                    forumId2, likeCount, scrollOffset, shareCallback + "", commentCount, authorUid, errorCode == 1, loadState == 0, null);
            localShareEntity.settTitle(getPageKey());
            if (isFinalShare) {
                postInfo.showWithOptions(true, true, temShareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            } else {
                postInfo.show(temShareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopScreenShotListen() {
        if (isDestroyed) {
            if (locationHelper != null) {
                locationHelper.stopListen();
                isDestroyed = false;
            }
        }
    }

    public void onEvent(LoginEvent event) {
        LogUtils.e("onEvent", "收到LoginEvent");
        if (this.webviewContainer != null) {
            resetPageDefaults();
            resetWebState();
            loadPost();

        }
        isDoubleTap = true;
    }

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

    public void onEvent(ReplyEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        if (UserManager.getInstance().isLogin()) {
            isFirstLoad = false;
            if (forumId2 == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!BindPhoneUtils.checkBind(mContext, 3)) return;

            if (FaceAuthLimitUtil.Companion.isLimited(1)) return;

            showReplyDialog("0", "回复 ", getReplyTargetName(), authorUid + "", null, 1, null);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    public void onEvent(QfH5_AddressEvent event) {
        if (!eventTag.equals(event.getTag())) return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", event.getId());
        JsBridge.callback(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
    }

    public void onEvent(QfH5_SetTitleEvent event) {
        if (!event.getTag().equals(eventTag)) return;

    }


    public void onEvent(JsCallbackEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        hasJsCallback = true;
        handleJsCallback("" + event.getJsCallbackName());
    }

    public void onEvent(PostChangedEvent event) {
        handlePostChanged();
    }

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
        RetrofitManager.getInstance().create(UserService.class).followUser(authorUid + "", type).e(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onFail(d_2<BaseEntity<String>> call, Throwable t, int which) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> other, int which) {
            }

            @Override
            public void onSuc(BaseEntity<String> response) {
                if (response.getRet() == 0) {
                    JsBridge.evaluate(getIWebview(), event.getCallbackName() + "(" + finalType + ");");
                    if (finalType == 1) {
                        Toast.makeText(SystemPostActivity.this, "关注用户成功", Toast.LENGTH_SHORT).show();
                        FollowJumper.INSTANCE.onAction(mContext, 2);
                    } else {
                        Toast.makeText(SystemPostActivity.this, "取消关注用户成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onAfter() {
                try {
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

    public void onEvent(ForumReplySuccessEvent event) {//回复帖子成功后的事件

        try {
            if (!event.getTag().equals(postId2)) return;
            FollowJumper.INSTANCE.onAction(mContext, 4);
            String replyPid = isFirstLoad ? posterPath : "0";
            authorName = event.getReplyContent() + "";
            authorName = authorName.replace("'", "\\'");
            // replace expression codes like [s:12] with inline base64 images
            Pattern compile = Pattern.compile("\\[s:[0-9]+\\]");
            Matcher matcher = compile.matcher(authorName);
            String matchText;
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
            String ForumReply_url = "javascript:client_comment_user(" + toJsString(replyPid) + "," + toJsString(UserManager.getInstance().getFaceUrl()) + "," + toJsString(UserManager.getInstance().getUserName()) + "," + authorName + "," + toJsString(event.getReply_username()) + "," + toJsString(event.getReply_avatar()) + "," + toJsString(event.getPid()) + ")";
            LogUtils.e("ForumReplySuccessEvent", "url: " + ForumReply_url);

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
            replyCount++;
            tv_reply_num.setText(processUrl(String.valueOf(replyCount)));
            tv_reply_num.setVisibility(View.VISIBLE);
            alignCountViews();
            int count = Integer.parseInt(replyCountText);
            replyCountText = (++count) + "";
            endPage = getPageCount(count);
            updatePageIndicator(endPage, currentPage);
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

    private static String toJsString(Object value) {
        return JSONObject.toJSONString(String.valueOf(value));
    }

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
        if (!BindPhoneUtils.checkBind(mContext, 3)) return;

        if (FaceAuthLimitUtil.Companion.isLimited(1)) return;

        String reply_username = event.getUserName();
        reply_username = !TextUtils.isEmpty(event.getUserLabel()) && event.getUserLabel().contains("楼主") ? event.getUserName() + "(楼主)" : reply_username;
        showReplyDialog(event.getPid(), "回复", reply_username, event.getReplyUid(), null, 1, null);
        isFirstLoad = true;
        posterPath = event.getPid();

    }

    public void onEvent(RewardListEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        LogUtils.debug("yangchen", "postActivity rewardlist");
        event.getName();
        event.getAvatar();
        String header_str = event.getHeader();
        Intent item = new Intent(this, RankListActivity.class);
        item.putExtra("tid", !StringUtils.isEmpty(postId2) ? Integer.valueOf(postId2) : 0);
        item.putExtra("type", 1);
        item.putExtra("type_header", header_str);
        startActivity(item);
    }

    private boolean afterShouldOverrideUrlLoading(String url) {
        LogUtils.e("bbbbb", url + "");
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_DIAL,
                    uri);
            startActivity(it);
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

    public void onEvent(RefreshPageEvent event) {
        resetPageDefaults();
        loadPost();
    }

    @Deprecated
    public void onEvent(PageRefreshEvent event) {
    }

    public void onEvent(QfH5_RefreshEvent event) {
        if (!eventTag.equals(event.getTag())) return;
        resetPageDefaults();
        loadPost();
    }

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


    public void onEvent(QfH5_OpenShareEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        LogUtils.e("PostActivity", "QfH5_OpenShareEvent===>platform: " + event.getPlatform());
        ShareHelper shareHelper = new ShareHelper(mContext, getSupportFragmentManager(), postId2 + "", getPageKey() + "", shareTitle + "",
                shareContent2 + "", shareImage + "", 0, pageIndex, wxParams, forumId);
        shareHelper.setScreenshot(getIWebview().getIView().getDrawingCache());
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
                shareEntity = new ShareEntity(postId2 + "", getPageKey() + "", shareTitle + "",
                        shareContent2 + "", shareImage + "", 0, pageIndex, contentText);
                ShareLauncher.share(mContext, shareEntity);
                break;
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

        pageIndex = event.getShareType();

        contentText = event.getShareAppLink();

        fromNewJs = event.isFromNewJS();

        shareFunctionName = event.getFunctionName();


        LogUtils.e("PostActivity", "QfH5_SetShareInfoEvent===>threadTitle: " + shareContent + "; shareLink : " + shareTitle + ": sahreimg: " + shareImage + "; sharecontent: " + shareContent2 + "; fromNewJs: " + fromNewJs + "; shareFunctionName: " + shareFunctionName);
    }

}
