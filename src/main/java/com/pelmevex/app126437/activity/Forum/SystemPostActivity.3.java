package com.pelmevex.app126437.activity.Forum;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import account.UserManager;
import butterknife.BindView;
import callback.ApiCallback;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.js.WapAppInterface;
import com.pelmevex.app126437.util.EventTracker;
import com.pelmevex.app126437.wedgit.PostAwardTip;
import com.pelmevex.app126437.wedgit.PostBottomRedPacket;
import com.pelmevex.app126437.wedgit.dialog.PhotoDialog;
import com.pelmevex.app126437.wedgit.dialog.MatchmakerDialog;
import com.pelmevex.app126437.wedgit.dialog.ImageDialog;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.forum.PostData;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableUtils;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.ImagePicker;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import config.UrlConfig;
import converter.DataConverter;
import device.ScreenInfo;
import http.RetrofitManager;
import java.util.HashMap;
import java.util.Map;

import model.PostInfo;
import prefs.PreferenceHelper;
import result.ResultCallback;

import retrofit2.d_2;

/**
 * Shows a post whose body is server-rendered HTML in a web view. The native bottom bar (like,
 * collect, share, reply) is configured from the params in the same response.
 */
public class SystemPostActivity extends BaseActivity {

    public static final int TYPE_SHARE_TIP = 3;
    /**
     * Compared with getShareType when the loaded params decide the red-packet icon and share
     * count.
     */
    public static final int TYPE_SHARE_RED_PACKET = 2;

    public String postId2 = null;
    public int pageIndex2;
    public String defaultValue = "0";
    public String eventTag;
    public boolean hasLoaded;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    public ImageView shareIcon;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;

    public int pageIndex;
    public boolean isFirstLoad = true;
    public String posterPath = "";
    public String posterTitle = "";

    public int likeState;

    public ImageDialog awardDialog;

    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_share)
    RelativeLayout post_share;

    public WapAppInterface wapInterface;
    public String shareContent;
    public String postTitle;

    public FrameLayout webviewContainer;

    public boolean isFirstLoad2 = false;
    public static final int REQUEST_CODE = 1;
    public int paddingBottom;
    public float fontScale;
    public MatchmakerDialog shareDialog;
    public ShareEntity shareEntity;
    public DataConverter likeButtonHelper;
    public boolean canShare = false;
    public PhotoDialog photoDialog;
    public ReplyConfig replyConfig;
    public boolean isDeleted = false;
    public boolean hasMore = true;
    public boolean isReplyAllowed = false;
    public int errorCode = 0;
    public int pageSize = 2;
    public int loadState = 0;
    public int currentPage = 1;
    public int commentCount;
    public String shareImage;
    public int packageStatus = 0;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    public boolean isCollected = false;
    public long packageTimestamp = 0L;
    public ResultCallback posterBuilder;
    public long lastActionTime = 0L;
    public String rewardContent;
    public ImagePicker loadingTip;
    /**
     * Static, so the share tip's one-time state is shared by all instances for the life of the
     * process.
     */
    public static boolean hasShowShareIcon;
    /**
     * Static, with the same once-per-process rule as hasShowShareIcon, applied to the praise tip.
     */
    public static boolean hasShowPraise;
    public int clickCount = 0;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    public PostInfo postInfo;
    public boolean isAnonymousPost = false;
    public String authorName;
    public boolean hasShowTip = false;
    public String shareTitle;
    public String shareImg;
    public int progressValue;
    public boolean hasPermission = false;
    public long lastClickTime = 0L;
    public boolean hasJsCallback = false;
    public boolean fromNewJs = false;
    public WxParams wxParams;
    public boolean isDestroyed = false;
    public boolean hasReported = false;
    public boolean isRefreshing;
    public ProgressDialog progressDialog;
    public View customView;

    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;

    /**
     * 获取帖子的内容
     */
    private void loadPostData() {

        try {

            // Only the first call shows the full loading view. Clearing the flag makes later
            // calls, such as the retry from the error view, reload without it.
            if (hasMore) {
                if (mLoadingView != null) {
                    mLoadingView.showLoading(true);
                }

                hasMore = false;
            }
            // Any nonzero switch value is sent as 1, so 2 or 5 become 1 and 0 stays 0.
            int requestFlag = BaseSettingUtils.getInstance().getPostRequestSwitch() != 0 ? 1 : 0;
            Map<String, String> parms = new HashMap<>();
            parms.put("screen-width", ScreenInfo.screenWidth);
            // Every request argument comes from fields, so postId2, currentPage and the other
            // values must be set before this runs.
            RetrofitManager.getInstance().create(ForumService.class)
                    .getWebString(parms, postId2, currentPage, errorCode, loadState, pageSize, requestFlag,
                            defaultValue, clickCount)
                    .e(new ApiCallback<BaseEntity<PostData>>() {
                        @Override
                        public void onFail(d_2<BaseEntity<PostData>> entityApiCall, Throwable throwable, int ret) {
                            // The error views are touched only while the notice layout exists.
                            // Otherwise a failure leaves the screen as it is.
                            if (getNoticeLayout(SystemPostActivity.this) != null) {
                                getLoadingTipView(SystemPostActivity.this).dismissLoadingView();
                                getErrorStateView(SystemPostActivity.this).showFailed(ret);
                                getErrorClickView(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Retry goes through refreshWebviewState rather than
                                        // calling the request again directly.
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
                            // Non-success return codes get the same failed view and retry as a
                            // transport failure.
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
                            // An empty HTML body skips all params handling. Only the log and
                            // updateViewStates at the end still run.
                            if (!TextUtils.isEmpty(postDataBaseEntity.getData().getData())) {
                                // When the container is null the whole callback returns here. No
                                // params are applied, the bottom bar is not updated, and the final
                                // log and updateViewStates call are skipped too.
                                if (webviewContainer == null) {
                                    return;
                                } else {
                                    // Relative links in the HTML resolve against this base URL. An
                                    // empty custom value falls back to the built-in base plus
                                    // "v5_0/".
                                    String customBaseUrl = BaseSettingUtils.getInstance().getCustomBaseUrl();
                                    if (TextUtils.isEmpty(customBaseUrl)) {
                                        getWebview(SystemPostActivity.this).loadDataWithBaseURL(UrlConfig.baseUrl + "v5_0/", "" + postDataBaseEntity.getData().getData(), "text/html", "utf-8", null);
                                    } else {
                                        getWebview(SystemPostActivity.this).loadDataWithBaseURL(customBaseUrl, "" + postDataBaseEntity.getData().getData(), "text/html", "utf-8", null);
                                    }

                                }
                                Params params = postDataBaseEntity.getData().getParams();
                                setRetweetCount(SystemPostActivity.this, params.getRetweet());
                                // For a deleted post, share, collect and the bottom bar are hidden
                                // and no other params are applied. The ifcheck check for
                                // post_share below still runs.
                                if (params.getIs_delete() == 1) {
                                    icon_share.setVisibility(View.GONE);
                                    rlCollect.setVisibility(View.GONE);
                                    ll_bottom.setVisibility(View.GONE);
                                } else {
                                    rlCollect.setVisibility(View.VISIBLE);
                                    ll_bottom.setVisibility(View.VISIBLE);
                                    setTid(SystemPostActivity.this, "" + params.getTid());
                                    setPageIndex(SystemPostActivity.this, params.getFid());
                                    setAnonymous(SystemPostActivity.this, params.getIs_anonymous());
                                    getWapInterface(SystemPostActivity.this).setFid(getLoadedCount(SystemPostActivity.this));
                                    setTotalPages(SystemPostActivity.this, params.getTouid());

                                    getWapInterface(SystemPostActivity.this).setAuthorId(getCurrentPage(SystemPostActivity.this));
                                    getWapInterface(SystemPostActivity.this).setAnonymous(getAnonymousState(SystemPostActivity.this));
                                    getWapInterface(SystemPostActivity.this).setTid(params.getTid());

                                    setThreadTitle(SystemPostActivity.this, params.getThreadTitle());
                                    setPingState(SystemPostActivity.this, params.getIsping());
                                    getLikeHelper(SystemPostActivity.this).setLikeState(getLikeStatus(SystemPostActivity.this));
                                    setFavorState(SystemPostActivity.this, params.getIsfavor());

                                    setShareLink(SystemPostActivity.this, params.getSharelink());


                                    setShareImageUrl(SystemPostActivity.this, params.getShareimg());
                                    setShareTitleText(SystemPostActivity.this, params.getShareTitle());
                                    setShareBody(SystemPostActivity.this, params.getSharecontent());
                                    setWxMiniProgram(SystemPostActivity.this, params.getWxMiniProgram());
                                    setReplyCount(SystemPostActivity.this, "" + params.getReplies());

                                    setTotalReplies(SystemPostActivity.this, params.getTotalReplies());
                                    setTotalPageCount(SystemPostActivity.this, params.getTotalpages());
                                    setLikeCount(SystemPostActivity.this, params.getIs_can_del());
                                    setPackageId(SystemPostActivity.this, params.getPackage_id());
                                    setPackageStatus(SystemPostActivity.this, params.getPackage_status());
                                    setShareTitle(SystemPostActivity.this, params.getDirect());
                                    setShareContent(SystemPostActivity.this, params.getAllow_edit_url());
                                    setShareImage(SystemPostActivity.this, params.getAuthor());
                                    setSharePosterUrl(SystemPostActivity.this, params.getShare_poster_url());
                                    setProgressValue(SystemPostActivity.this, params.getIs_hot_pings());
                                    setScrollY(SystemPostActivity.this, params.getIs_hide_poster());
                                    setHidePosterContent(SystemPostActivity.this, params.getIs_hide_poster_content());


                                    // The share icon shows when ifcheck is 1, or otherwise only
                                    // when a title is present.
                                    if (params.getIfcheck() == 1) {
                                        icon_share.setVisibility(View.VISIBLE);
                                    } else {
                                        if (!TextUtils.isEmpty(getTitleText(SystemPostActivity.this))) {
                                            icon_share.setVisibility(View.VISIBLE);
                                        } else {
                                            icon_share.setVisibility(View.GONE);
                                        }
                                    }
                                    applyPostParams(SystemPostActivity.this, params);
                                    // A zero count hides the badge with INVISIBLE, which keeps its
                                    // layout space. The like count below uses GONE and frees its
                                    // space.
                                    if (getCollectState(SystemPostActivity.this) == 0) {
                                        tv_reply_num.setVisibility(View.INVISIBLE);  // 回复数量
                                    } else {
                                        tv_reply_num.setVisibility(View.VISIBLE);
                                        tv_reply_num.setText(processText(SystemPostActivity.this, String.valueOf(getCollectState(SystemPostActivity.this))));
                                        updateViewStates(SystemPostActivity.this);
                                    }

                                    if (params.getPingnum() == 0) {
                                        post_zan_num.setVisibility(View.GONE);  // 赞贴数量
                                    } else {
                                        post_zan_num.setVisibility(View.VISIBLE);  // 赞贴数量
                                        post_zan_num.setText(processText(SystemPostActivity.this, "" + params.getPingnum()));
                                        updateViewStates(SystemPostActivity.this);
                                    }

                                    LogUtils.e("Client_get_paramsEvent", "totalPages==>" + getTotalPages(SystemPostActivity.this));
                                    // Only 1 and 0 change the icon. Any other value leaves the
                                    // drawable from the previous load.
                                    if (getLikeStatus(SystemPostActivity.this) == 1) {  // 如果赞了这个贴
                                        shareIcon.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(getPraiseContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(getLikeContext(SystemPostActivity.this))));
                                    } else if (getLikeStatus(SystemPostActivity.this) == 0) {  // 取消点赞
                                        shareIcon.setImageResource(R.mipmap.ic_forum_like_unselected);
                                    }

                                    updatePagingState(SystemPostActivity.this, getTotalPages(SystemPostActivity.this), getPageIndexValue(SystemPostActivity.this));

                                    // A collected post gets the theme's main color. Any other
                                    // status gets the grey collection icon.
                                    if (getCollectStatus(SystemPostActivity.this) == 1) {
                                        imvCollect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(getCollectContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(getCollectThemeContext(SystemPostActivity.this))));
                                    } else {
                                        imvCollect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(getUnselectedContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(getTextColorContext(SystemPostActivity.this), R.color.color_666666)));
                                    }
                                    // This is written on every successful load, so it always holds
                                    // the author of the most recently loaded post.
                                    PreferenceHelper.getInstance().putInt("author_id", getCurrentPage(SystemPostActivity.this));
                                    // The share red dot needs all five conditions: a logged-in
                                    // viewer who is the post's author, the switch on, the dot not
                                    // shown before, and a non-anonymous post.
                                    if (UserManager.getInstance().isLogin() && getCurrentPage(SystemPostActivity.this) == UserManager.getInstance().getUserId() && BaseSettingUtils.getInstance().getShareRedPointSwitch() == 1 && !PreferenceHelper.getInstance().getBoolean("forum_has_show_share_red_point", false) && getAnonymousState(SystemPostActivity.this) == 0) {
                                        imvShareNew.setVisibility(View.VISIBLE);
                                    } else {
                                        imvShareNew.setVisibility(View.GONE);
                                    }
                                    // Share type 2 shows the empty red-packet icon and never the
                                    // tip, type 1 shows the full icon plus a one-time tip, and 0
                                    // shows only the count. Any other nonzero value, including
                                    // TYPE_SHARE_TIP (3), matches no branch, so these views keep
                                    // their previous state.
                                    if (getShareType(SystemPostActivity.this) != 0) {
                                        if (getShareType(SystemPostActivity.this) == TYPE_SHARE_RED_PACKET) {
                                            share_tip.setVisibility(View.GONE);
                                            // The count must be a decimal integer string. An empty
                                            // value or "0" shows the red-packet icon in place of
                                            // the number.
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
                                            // hasShowShareIcon is static, so the tip appears at
                                            // most once per process across every instance of this
                                            // screen. After 5000 ms the delayed runnable hides it.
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
                                    // package_open is read straight from the field. Only the value
                                    // 1 grants permission.
                                    if (params.package_open == 1) {
                                        hasPermission = true;
                                    } else {
                                        hasPermission = false;
                                    }
                                    // This is stricter than the share icon rule above: posting is
                                    // enabled only when ifcheck is 0 and a title exists, so
                                    // ifcheck 1 always disables it.
                                    if (params.getIfcheck() == 0 && !TextUtils.isEmpty(getTitleText(SystemPostActivity.this))) {
                                        setPostEnabled(SystemPostActivity.this, true);
                                    } else {
                                        setPostEnabled(SystemPostActivity.this, false);
                                    }
                                    resetPagingState(SystemPostActivity.this);
                                    // With red packets hidden, neither the floating frame nor the
                                    // task reply info is applied.
                                    if (BaseSettingUtils.getInstance().getHideRedPacket() == 0) {
                                        postBottomRedPacket.showFloatFrame(params.getShow_float_frame(), params.getFloat_frame_icon(), params.getFloat_frame_direct());
                                        // Task reply info is optional. When it is absent, the
                                        // praise tip keeps its current visibility.
                                        if (params.getTask_reply_info() != null) {
                                            postBottomRedPacket.setTaskReplyInfo(params.getTask_reply_info());
                                            postBottomRedPacket.refreshTaskView(params.getTask_reply_info());
                                            // The praise tip needs the share tip to be hidden, so
                                            // the two tips are never shown together. Like the
                                            // share tip, it shows once per process and hides after
                                            // 5000 ms.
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
                                        EventTracker.getInstance().track(1,
                                                Integer.valueOf(getPostIdNumber(SystemPostActivity.this)), getLoadedCount(SystemPostActivity.this));
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                    if (params.getAllow_like() == 1) {
                                        rl_forum_detail_like.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_forum_detail_like.setVisibility(View.GONE);
                                    }
                                    if (params.getAllow_reply() == 1) {
                                        post_comment.setVisibility(View.VISIBLE);
                                        // An empty configured hint falls back to the default
                                        // prompt text.
                                        if (StringUtils.isEmpty(BaseSettingUtils.getInstance().getReplyHint())) {
                                            tvWriteComment.setText("说点什么吧...");
                                        } else {
                                            tvWriteComment.setText(BaseSettingUtils.getInstance().getReplyHint());
                                        }
                                        llWriteComment.setEnabled(true);
                                    } else {
                                        // When replies are closed, the input row shows the
                                        // configured closed text and stops taking clicks.
                                        post_comment.setVisibility(View.GONE);
                                        tvWriteComment.setText(BaseSettingUtils.getInstance().getReplyClosedText());
                                        llWriteComment.setEnabled(false);
                                    }
                                }
                                // This runs for deleted and live posts alike, after the branch
                                // above.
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
                            // This runs after every success, whether or not the body was empty.
                            updateViewStates(SystemPostActivity.this);
                        }
                    });
        } catch (Exception e) {
            // This catch covers building and sending the request, for example a missing service or
            // parameter value.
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

}
