package com.pelmevex.app126437.activity.Forum;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.js.system.SystemCookieUtil;
import com.pelmevex.app126437.webviewlibrary.WebViewHelper;
import com.pelmevex.app126437.wedgit.PostBottomRedPacket;
import com.pelmevex.app126437.wedgit.dialog.MatchmakerDialog;
import com.pelmevex.app126437.wedgit.dialog.ImageDialog;
import com.pelmevex.app126437.wedgit.dialog.PhotoDialog;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableUtils;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import callback.ApiCallback;
import database.UserDbHelper;
import forumstate.ForumViewStateDao;
import helper.DataConverter;
import jsbridge.JsCallHelper;
import network.RetrofitManager;
import post.PostInfo;
import post.ProgressDialogs;
import statistics.StatisticsHelper;
import user.UserManager;

import java.net.MalformedURLException;
import java.net.URL;

import retrofit2.d_2;

public class SystemPostActivity extends BaseActivity {
    public static final int REQUEST_CODE_PRIMARY = 1;
    public static final int REQUEST_CODE_DEFAULT = 1;
    public static final int REQUEST_CODE_SECONDARY = 2;
    public String postId2 = null;
    public String defaultValue = "0";
    public int likeCount2 = 0;
    public int scrollOffset2 = 0;
    /**
     * 点赞请求正在进行
     */
    public boolean isPingRequesting = false;
    public boolean isFirstLoad = true;
    public View contentView;
    public int posterMode;
    public String posterTitle = "";
    public boolean isDeleted = false;
    public boolean isAutoRefresh = true;
    public boolean isReplyAllowed = false;
    public int loadState = 0;
    public int currentPage = 1;
    public int packageStatus = 0;
    public boolean isCollected = false;
    public Handler handler = new Handler();
    public long packageTimestamp = 0L;
    public long lastActionTime = 0L;
    public boolean hasShowTip = false;
    public float fontScale;
    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    public boolean fromNewJs = false;

    public String shareContent;
    public String lastMessage;
    public DataConverter likeButtonHelper;
    public String extraParam;
    public String shareContent2;
    public int savedPaddingTop;
    public boolean savedFitsSystemWindows;
    public PostInfo postInfo;
    public ImageDialog imageDialog;
    public ProgressDialog progressDialog;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    public ImageView shareIcon;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.imv_video_back)
    ImageView imvVideoBack;
    public FrameLayout webviewContainer;
    public MatchmakerDialog matchmakerDialog;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    public int scrollDistance;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    public PhotoDialog photoDialog;
    public String postUrl;
    public int forumId2;
    public String pageSource;
    public int contentHeight;
    public int authorUid;
    public String forumId3;
    /**
     * 1 means liked. Any other value is treated as not liked when choosing the next request.
     */
    public int likeState;
    public boolean hasLoaded;
    /**
     * 0 means not collected and 1 means collected, as toggled in collectThread.
     */
    public int collectStatus;
    public long loadStartTime;

    /**
     * These static accessors take the activity explicitly. Every Context getter below returns the
     * same mContext, whatever its name says.
     */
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

    public static Context getToastContext(SystemPostActivity activity) {
        return activity.mContext;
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

    public static Context getDialogContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getContentHeight(SystemPostActivity activity) {
        return activity.contentHeight;
    }

    public static void setLikeCount(SystemPostActivity activity, int likeCount) {
        activity.likeCount2 = likeCount;
    }

    public static Context getActivityContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getViewContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getCollectStatus(SystemPostActivity activity) {
        return activity.collectStatus;
    }

    public static void setScrollOffset(SystemPostActivity activity, int scrollOffset) {
        activity.scrollOffset2 = scrollOffset;
    }

    public static Context getHostContext(SystemPostActivity activity) {
        return activity.mContext;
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

    public static Context getImageContext(SystemPostActivity activity) {
        return activity.mContext;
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

    public static Context getShareContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getThemeContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public final boolean onShowFileChooser(android.webkit.ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtils.e("onShowFileChooser==>","执行了");
        // The chooser dialog is created on first use and reused for both WebView kinds.
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        // Returning true tells the WebView that this activity has taken the callback. The dialog
        // is then responsible for answering it, even when no file is picked.
        photoDialog.setFilePathCallback(valueCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }

    /**
     * This is the X5 counterpart of onShowFileChooser and shares the same dialog.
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

    public final int getPageCount(int totalNum) {
        if (totalNum == 0) {
            return 1;
        } else {
            // Pages hold 10 items, and a partial page still counts. 25 gives 3, 20 gives 2, and 0
            // gives 1, so there is always at least one page.
            return (totalNum % 10 > 0 ? 1 : 0) + totalNum / 10;
        }
    }

    public final void awardCallback(){
        String params = "";
        getIWebview().loadUrl("javascript:client_reward_jump(" + params + ")");
    }
    /**
     * 切换软键盘
     */
    public final void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void initDataLoad() {
        // Each of the three bottom buttons gets an equal share of about 41.6% of the width left
        // after 43dp. Example: at 1080px wide and density 3, (1080 - 129) * 0.4155 / 3 = 131.7,
        // which the int cast truncates to 131px.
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

    public final void loadPost() {
        // The post loads only when the auth domain, the auth key and the allowed cookie domains
        // are all present. If any is missing, the base settings are fetched first.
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
                            // A failure inside the refresh is printed and swallowed, so the page
                            // keeps whatever state it had.
                            SystemPostActivity.refreshWebviewState(SystemPostActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // If the loading view exists, a failed base-setting fetch shows failure
                        // code 9999 with a tap-to-retry. If it does not exist, nothing is shown.
                        if (SystemPostActivity.getLoadingView(SystemPostActivity.this) != null) {
                            SystemPostActivity.getLoadingViewToDismiss(SystemPostActivity.this).dismissLoading();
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
        // The root's fitsSystemWindows and top padding are recorded before the next two lines
        // clear them, so the original layout values are still known while the video covers the
        // screen.
        savedFitsSystemWindows = rel_root.getFitsSystemWindows();
        savedPaddingTop = rel_root.getPaddingTop();
        rel_root.setFitsSystemWindows(false);
        rel_root.setPadding(0, 0, 0, 0);
        // 隐藏状态栏和导航栏
        customView.setSystemUiVisibility(775);
        frameFullVideoContent.removeAllViews();
        frameFullVideoContent.addView(customView);
        frame_full_video.setVisibility(View.VISIBLE);
        fl_all.setVisibility(View.GONE);
        // FLAG_FORCE_NOT_FULLSCREEN is also cleared, because while it is set it keeps the window
        // from going full screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    public final String processUrl(String number) {
        try {
            int like = Integer.parseInt(number);
            if (like >= 10000) {
                // Counts of 10000 or more are shown in units of ten thousand with one decimal.
                // 12345 gives "1.2w" and 19999 gives "2.0w". Text that is not a number is returned
                // unchanged.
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

    public final String getHostFromUrl(String url) {
        // A malformed URL yields an empty host rather than an exception.
        String host = "";
        try {
            URL url1 = new URL(url);
            host = url1.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return host;
    }

    public final int getScrollOffsetFromDb() {
        int y = 0;
        // postId2 must hold an integer id, because parseInt throws on anything else. With no
        // stored record, the offset is 0, the top of the page.
        ForumViewStateEntity forumViewStateEntity = ForumViewStateDao.findById(Integer.parseInt(postId2));
        if (forumViewStateEntity == null) {
            y = 0;
        } else {
            y = forumViewStateEntity.getScrollY();
        }
        return y;
    }

    public final String getLandlordTitle() {
        // Shows the author name in parentheses when one is known, and the bare label otherwise.
        if (!TextUtils.isEmpty(shareContent2)) {
            return "楼主(" + shareContent2 + ")";
        } else {
            return "楼主";
        }
    }

    public final String getPageKey() {
        // shareContent is the preferred key, and forumId3 is used only when it is empty.
        return TextUtils.isEmpty(shareContent) ? forumId3 : shareContent;
    }


    /**
     * 评论事件
     */
    public final void openCommentPage() {
        // Repeated fast taps are ignored so that only one reply dialog opens.
        if (isFastDoubleClick()) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // forumId2 is still 0 until the post has loaded, so replying is refused with a wait
            // message.
            if (forumId2 == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            } else {
                // isFirstLoad is cleared before the phone-binding and face-auth checks, so it
                // stays cleared even when one of them aborts.
                isFirstLoad = false;
                if (!BindPhoneUtils.checkBindPhone(mContext, 3)) {
                    return;
                }
                if (FaceAuthLimitUtil.Companion.isLimited(1)) {
                    return;
                }
                // The reply targets the author ("0" as the reply id, the author's uid) and uses
                // the landlord title as its label.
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
                    startShare();
                } else {
                    showShareDialog();
                }
            }
        });

        post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pai reply id other than empty or "0" opens the post in a new
                // SystemPostActivity positioned at comments. Otherwise the loaded page is told to
                // show its replies.
                if (!TextUtils.isEmpty(SystemPostActivity.getPaiReplyId(SystemPostActivity.this))
                        && !SystemPostActivity.getPaiReplyId(SystemPostActivity.this).equals("0")) {
                    // Both branches do nothing until the WebView container exists.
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
        // This is an insert-or-update keyed by the post id, so each post keeps one saved scroll
        // position.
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
        RetrofitManager.getInstance().create(ForumService.class).requestCollectThreadNew(id, fid)
                .e(new ApiCallback<BaseEntity<CollectResponse>>() {
                    @Override
                    public void onFail(d_2<BaseEntity<CollectResponse>> call, Throwable t, int msgRes) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<CollectResponse> t, int state) {
                    }

                    @Override
                    public void onSuc(BaseEntity<CollectResponse> data) {
                        // The toggle follows the status from before the request, and only on
                        // success. 0 becomes 1 (collected) and 1 becomes 0. setLikeStatusValue
                        // writes collectStatus.
                        if (SystemPostActivity.getCollectStatus(SystemPostActivity.this) == 0) {
                            SystemPostActivity.setLikeStatusValue(SystemPostActivity.this, 1);
                            imvCollect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(SystemPostActivity.getDownloadContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected),
                                    ConfigHelper.getColorMainInt(SystemPostActivity.getColorContext(SystemPostActivity.this))));
                            CollectToastUtil.Companion.show(data.getData().getFavorite(), id, 2);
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
                        // The dialog is dismissed after success or failure, but not when the
                        // activity is finishing, which avoids touching a window that is going
                        // away.
                        if (!isFinishing() && SystemPostActivity.getProgressDialog(SystemPostActivity.this) != null) {
                            SystemPostActivity.getProgressDialog(SystemPostActivity.this).dismiss();
                        }
                    }
                });
    }

    public final void requestThumbsUp(final String ping) {
        // Only one like request may be in flight. A second tap before onAfter clears the flag
        // would send the same toggle again, so the tap is dropped.
        if (isPingRequesting) {
            return;
        }
        int ping_num;
        // The requested value is the inverse of the current state: 1 asks to like and 0 asks to
        // unlike.
        if (likeState == 1) {
            ping_num = 0;
        } else {
            ping_num = 1;
        }
        isPingRequesting = true;
        // The ping direction is captured before the request because likeState changes inside
        // onSuc. The statistics and task-info checks below need the direction that was actually
        // sent.
        int finalPing_num = ping_num;
        RetrofitManager.getInstance().create(ForumService.class).requestPingForum(ping_num, "" + authorUid, "" + postId2, forumId3, 3)
                .e(new ApiCallback<BaseEntity<ThumbsUpEntity>>() {
                    @Override
                    public void onFail(d_2<BaseEntity<ThumbsUpEntity>> call, Throwable t, int msgRes) {
                        likeButtonHelper.updateState(likeState);
                        SystemPostActivity.setPingRequesting(SystemPostActivity.this, false);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ThumbsUpEntity> t, int state) {
                        // When the server rejects the request, likeState has not changed, so the
                        // button and icon are put back to the state from before the tap.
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
                        event.setFid(Integer.valueOf(SystemPostActivity.getFid(SystemPostActivity.this)));
                        event.setLike(likeState == 0);
                        MyApplication.getBus().post(event);

                        if (likeState == 0) {
                            //点赞
                            int praiseCount = StringUtils.isEmpty(post_zan_num.getText().toString()) ? 0 : Integer.parseInt(post_zan_num.getText().toString());
                            praiseCount += 1;
                            post_zan_num.setVisibility(View.VISIBLE);
                            post_zan_num.setText(SystemPostActivity.processText(SystemPostActivity.this, String.valueOf(praiseCount)));
                        } else {
                            //取消点赞
                            int praiseCount = Integer.parseInt(post_zan_num.getText().toString()) - 1;
                            // At zero or below, the count is hidden rather than shown as 0.
                            if (praiseCount <= 0) {
                                post_zan_num.setVisibility(View.GONE);
                                post_zan_num.setText("");
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(SystemPostActivity.processText(SystemPostActivity.this, String.valueOf(praiseCount)));
                            }
                        }
                        alignCountViews();
                        String url = "javascript:client_ping_thread(" + userId + "," + "\"" + userNameJ + "\"" + "," + "\"" + userHash + "\"" + ")";
                        // With the package open, the page function whose name the caller passed in
                        // is called directly. Otherwise the fixed client_ping_thread entry point
                        // is loaded.
                        if (SystemPostActivity.isPackageOpen(SystemPostActivity.this)) {
                            shareIcon.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(SystemPostActivity.getLikeContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected),
                                ConfigHelper.getColorMainInt(SystemPostActivity.getScrollContext(SystemPostActivity.this))));

                            JsCallHelper.evaluate(SystemPostActivity.getWebview(SystemPostActivity.this), ping + "(" + userId + "," + userNameJ + "," + userHash + ");");

                        } else {
                            SystemPostActivity.getWebview(SystemPostActivity.this).loadUrl(url);
                        }

                        // likeState is flipped only here, after the count and icon updates above.
                        // Those branches still see the old value, so likeState == 0 there means
                        // the user has just liked.
                        if (likeState == 0) {
                            likeState = 1;
                        } else {
                            likeState = 0;
                        }
                        likeButtonHelper.updateState(likeState);

                        if (finalPing_num == 1) {
                            StatisticsHelper.getInstance().thumbsUpLogV2(String.valueOf(UserManager.getInstance().getUid()), SystemPostActivity.getFid(SystemPostActivity.this), SystemPostActivity.getPostKey(SystemPostActivity.this), 1, "4");
                        }else {
                            StatisticsHelper.getInstance().thumbsUpLogV2(String.valueOf(UserManager.getInstance().getUid()), SystemPostActivity.getFid(SystemPostActivity.this), SystemPostActivity.getPostKey(SystemPostActivity.this), 2, "4");
                        }

                        // Task info is shown only for a like, never for an unlike. It also needs
                        // both the response data and its task_info to be present.
                        if (finalPing_num == 1 && data.getData()!=null&&data.getData().task_info!=null){
                            postBottomRedPacket.setTaskInfo(data.getData().task_info);
                            postBottomRedPacket.showTaskInfo(data.getData().task_info);
                        }
                    }

                    @Override
                    public void onAfter() {
                        SystemPostActivity.setPingRequesting(SystemPostActivity.this, false);
                    }
                });
    }
}
