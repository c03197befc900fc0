/*
 * Shows one paid video with its title, counts, description and a comment feed, loaded page by page
 * from the video API. init reads the video id, optional start progress and callback flag from the
 * intent, wires the views, footer and scroll loader, then calls getData. The first successful
 * response binds the head item to the player and info area, adds hot and full comment sections
 * under title rows, and installs share handlers; later responses only append feed items. page,
 * cursors, isLoading and hasMoreData are shared by getData, the footer listener and the scroll
 * loader. Replies go through a comment dialog opened from the bottom bar or from bus events, and
 * on back the video info is handed to a static listener set by the launching overload.
 */
package com.pelmevex.app126437.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.infoflowmodule.delegateadapter.PayContentVideoDetailAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowTitleModelEntity;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.wedgit.playvideo.ContentPayVideoPlayView;
import com.pelmevex.app126437.wedgit.playvideo.WebViewPlayView;
import com.pelmevex.app126437.wedgit.video.VideoCommentAdapter;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.apiservice.VideoApiService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.PraiseResult;
import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.ContentPayVideoInfo;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowVideoEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.pelmevex.app126437.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.DrawableUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.PreLoader.InfLoaderExecutor;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.base.wedgit.VideoCommentView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.StringUtils;

import callback.ApiCallback;

import imageloader.DisplayOptions;
import imageloader.ImageLoader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;

import com.pelmevex.app126437.wedgit.dialog.ShareDialog;

import network.RetrofitManager;

import listener.NoDoubleClickListener;

import account.UserManager;

/**
 * 付费视频详情页
 */
public class PayContentVideoDetailActivity extends BaseActivity {

    /**
     * 付费视频id
     */
    public String videoId;

    /**
     * 标题
     */
    public TextView titleText;

    /**
     * 观看次数
     */
    public TextView viewCountText;

    /**
     * 视频介绍
     */
    public TextView descText;

    /**
     * 评论数量
     */
    public TextView commentNumText;

    /**
     * 点赞数
     */
    public TextView praiseNumText;

    /**
     * 视频播放view
     */
    public ContentPayVideoPlayView playView;

    /**
     * 外链播放view
     */
    public WebViewPlayView webPlayView;

    /**
     * 评论区布局
     */
    public LinearLayout bottomCommentLayout;


    /**
     * 点赞布局（底部无）
     */
    public LinearLayout praiseLayout;

    /**
     * 点赞布局（底部有）
     */
    public RelativeLayout bottomPraiseLayout;

    /**
     * 点赞图标
     */
    public ImageView praiseIcon;

    /**
     * 点赞图标
     */
    public ImageView bottomPraiseIcon;

    /**
     * 获取到的视频信息
     */
    public ContentPayVideoInfo videoInfo;

    /**
     * Set true when getData starts and false in its onAfter, so the scroll loader can see that a
     * request is still in flight.
     */
    public boolean isLoading = false;

    /**
     * Read by the scroll loader; getData sets it false once a response carries an empty feed, and
     * true again when a feed page has items.
     */
    public boolean hasMoreData = true;

    /**
     * Paging cursor sent with every view request; getData replaces it with the server's cursor
     * after each success, and the 1109 footer path resets it to "0" along with page.
     */
    public String cursors = "0";

    /**
     * 当前页码，第1页时解析头部视频信息
     */
    public int page = 1;
    /**
     * Uses a VirtualLayoutManager, whose recycled view pool is shared with the delegate adapter.
     */
    public RecyclerView recyclerView;
    /**
     * Holds the head items, the comment sections and the footer; its footer state codes are set
     * from getData, showLoadError and the reply callback.
     */
    public PayContentVideoDetailAdapter adapter;

    /**
     * 返回时回调视频信息
     */
    public static GetDataListener<ContentPayVideoInfo> callBack;

    /**
     * 观看进度
     */
    public long currentProgress;

    /**
     * 是否需要回调
     */
    public boolean needCallBack = false;

    /**
     * 头像
     */
    public RImageView avatarView;

    /**
     * 底部评论列表布局
     */
    public RLinearLayout commentLayout;

    /**
     * 底部评论列表评论图标布局
     */
    public RelativeLayout commentIconLayout;


    /**
     * Launches without progress or callback, so needCallBack reads false in init and nothing is
     * reported on back.
     */
    public static void naveToActivity(Context context, String videoId) {
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    /**
     * The listener is kept in a static field rather than the intent, so only one listener exists
     * at a time and a later launch through this overload replaces it. It is cleared after its one
     * delivery in onBackPressed.
     */
    public static void naveToActivity(Context context, String videoId, long currentProgress, boolean needCallBack, GetDataListener<ContentPayVideoInfo> getDataListener) {
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("currentProgress", currentProgress);
        intent.putExtra("needCallBack", needCallBack);
        callBack = getDataListener;
        context.startActivity(intent);
    }

    /**
     * Re-serialises a fastjson JSONObject and parses the text into clazz. Returns null when data
     * is not a JSONObject, because the cast then throws ClassCastException.
     */
    public static <T> T getInfoFlowEntity(Object data, Class clazz) {
        try {
            return (T) JSON.parseObject(((JSONObject) data).toJSONString(), clazz);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Empty override, so this activity applies no theme of its own here.
     */
    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registers for bus events only once, so a repeat call does not throw on double
        // registration; onEvent receives the ReplyInfoEvent posts.
        setContentView(R.layout.activity_video_view);
        if (!MyApplication.getBus().isRegistered(this))
            MyApplication.getBus().register(this);

        // videoId must be a decimal integer string, because addExp, ping, showBottomReplyView and
        // onEvent all pass it through Integer.valueOf.
        videoId = getIntent().getStringExtra("videoId");
        // Defaults to 0 when the launcher passed no progress; bindVideoEntity copies it into the
        // loaded video info.
        currentProgress = getIntent().getLongExtra("currentProgress", 0);
        needCallBack = getIntent().getBooleanExtra("needCallBack", false);
        titleText = findViewById(R.id.tv_title);
        viewCountText = findViewById(R.id.tv_view_count);
        descText = findViewById(R.id.tv_jianjian_title);
        commentNumText = findViewById(R.id.tv_comment_number);
        praiseNumText = findViewById(R.id.tv_praise_number);
        playView = findViewById(R.id.play_video);
        webPlayView = findViewById(R.id.web_play_view);
        bottomCommentLayout = findViewById(R.id.ll_comment);
        praiseLayout = findViewById(R.id.ll_praise);
        bottomPraiseLayout = findViewById(R.id.rl_bottom_praise);
        praiseIcon = findViewById(R.id.iv_praise);
        bottomPraiseIcon = findViewById(R.id.iv_bottom_praise);
        recyclerView = findViewById(R.id.rv_list);
        commentLayout = findViewById(R.id.rl_comment);
        commentIconLayout = findViewById(R.id.rl_comment_icon);
        bottomCommentNumText = findViewById(R.id.tv_bottom_comments_num);
        shareLayout = findViewById(R.id.rl_share);

        avatarView = findViewById(R.id.iv_avatar);
        ImageLoader.INSTANCE.loadImage(avatarView, UserManager.getInstance().getFaceUrl(), DisplayOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).resize(200, 200).circleCrop(true).build());

        //vlayout
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // A zero change duration makes notifyDataSetChanged on reply and like updates redraw at
        // once instead of cross-fading.
        if (recyclerView.getItemAnimator() != null)
            recyclerView.getItemAnimator().setChangeDuration(0);
        // Built after the intent is read because the adapter takes videoId.
        adapter = new PayContentVideoDetailAdapter(this, recyclerView.getRecycledViewPool(), layoutManager, videoId);
        recyclerView.setAdapter(adapter);
        adapter.setFooterListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int footerState) {
                // 1106 is the retry footer set by showLoadError, so a tap reloads from the current
                // page and cursor.
                if (footerState == 1106) {
                    getData();
                } else if (footerState == 1109) {
                    page = 1;
                    cursors = "0";
                    adapter.clearAndRebuild();
                    getData();
                    mLoadingView.showLoading();
                } else if (footerState == 1108) {
                    showBottomReplyView();
                }
            }
        });
        // These callbacks give the scroll loader the activity's hasMoreData and isLoading flags,
        // with preloading turned off and a zero offset.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {
            @Override
            public boolean hasMoreData() {
                return hasMoreData;
            }

            @Override
            public int getPreLoadOffset() {
                return 0;
            }

            @Override
            public void getMoreData() {
                //底部状态改为加载中
                adapter.setFooterState(1103);
                getData();
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean openPreLoad() {
                return false;
            }
        }));

        commentLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showBottomReplyView();
            }
        });
        // Scrolls the list to the comment section instead of opening the dialog.
        commentIconLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                adapter.scrollToComment();
            }
        });

        // The full-page loading view stays up until the first response, which dismisses it or is
        // replaced by a failure view.
        mLoadingView.showLoading(true);
        getData();
        //加视频经验
        scheduleAddExp();

    }

    /**
     * Bottom-bar comment count; setCommentCountText clears it when the count is "0".
     */
    public TextView bottomCommentNumText;

    /**
     * Kept so onDestroy can cancel the pending experience request; stays null when the user is not
     * logged in.
     */
    public Runnable addExpRunnable;
    /**
     * Set from the first page's ext block; showShareDialog reads it, and its handlers are only
     * installed when it is non-null.
     */
    public ForumPlateShareEntity shareEntity;
    public RelativeLayout shareLayout;
    /**
     * Created on first use and reused for every later share.
     */
    public ShareDialog shareDialog;

    /**
     * Logged-out users get no experience request at all. For others the request fires once after
     * 15000 ms (15 s) if the activity has not been destroyed, and every result, success or
     * failure, is ignored.
     */
    private void scheduleAddExp() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        HandlerUtils.getInstance().postDelayed(addExpRunnable = new Runnable() {
            @Override
            public void run() {
                RetrofitManager.getInstance().create(VideoApiService.class).addExp(Integer.valueOf(videoId)).enqueue(new ApiCallback<BaseEntity<Void>>() {

                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable e, int errno) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> result, int ret) {
                    }

                    @Override
                    public void onSuc(BaseEntity<Void> result) {
                    }

                    @Override
                    public void onAfter() {

                    }
                });
            }
        }, 15000L);
    }

    /**
     * Drives both the first load and every later page; which path runs is decided by page at
     * response time, not at call time.
     */
    private void getData() {
        isLoading = true;
        // cursors goes out with the request and is overwritten by the response at the end of
        // onSuc.
        RetrofitManager.getInstance().create(VideoApiService.class).view(videoId, cursors).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
                // Dismissed on every success, so later pages that reuse this method do not leave a
                // loading overlay up.
                mLoadingView.dismissLoadingView();
                if (page == 1) {
                    // Only the first head item is used as the video; it is removed so the
                    // remaining head items are added to the list below the player area.
                    List<ModuleItemEntity> data = result.getData().getHead();
                    if (data.size() > 0) {
                        //取第一条展示
                        ModuleItemEntity item = data.get(0);
                        InfoFlowVideoEntity entity = getInfoFlowEntity(item.getData(), InfoFlowVideoEntity.class);
                        bindVideoEntity(entity);
                        //删除数据
                        data.remove(0);
                    }
                    adapter.addItems(data);

                    // Hot replies come from ext, which may be absent; a section is added only when
                    // it holds items, with an item of type 999999 carrying a title entity inserted
                    // at index 0 as its heading.
                    List<ModuleItemEntity> moduleHot = result.getData().getExt() != null ? result.getData().getExt().getHot_reply() : null;
                    if (moduleHot != null && moduleHot.size() > 0) {
                        ModuleItemEntity item = new ModuleItemEntity();
                        item.setLine(0);
                        item.setType(999999);
                        InfoFlowTitleModelEntity titleEntity = new InfoFlowTitleModelEntity();
                        titleEntity.title = "热门评论";
                        item.setData(titleEntity);
                        moduleHot.add(0, item);
                        adapter.addItems(moduleHot);
                    }

                    // The full comment feed gets its own type 999999 title row. page only advances
                    // here when the feed has items, so with an empty first feed page stays 1 and
                    // the footer becomes 1108.
                    List<ModuleItemEntity> moduleList = result.getData().getFeed();
                    if (moduleList != null && moduleList.size() > 0) {
                        ModuleItemEntity item = new ModuleItemEntity();
                        item.setLine(0);
                        item.setType(999999);
                        InfoFlowTitleModelEntity titleEntity = new InfoFlowTitleModelEntity();
                        titleEntity.title = "全部评论";
                        item.setData(titleEntity);
                        moduleList.add(0, item);
                        adapter.addItems(moduleList);
                        page++;
                        hasMoreData = true;
                        adapter.setFooterState(1104);
                    } else {
                        adapter.setFooterState(1108);
                        hasMoreData = false;
                    }

                    //分享
                    if (result.getData().getExt() != null) {
                        // All three share entry points, the native player, the web player and the
                        // bottom share layout, are only activated when the response supplies a
                        // share entity.
                        shareEntity = result.getData().getExt().getShare();
                        if (shareEntity != null) {
                            playView.setShareIconVisiable(new GetDataListener() {
                                @Override
                                public void getData(Object data) {
                                    showShareDialog();
                                }
                            });
                            webPlayView.setShareIconVisiable(new GetDataListener() {
                                @Override
                                public void getData(Object data) {
                                    showShareDialog();
                                }
                            });
                            shareLayout.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    showShareDialog();
                                }
                            });
                        }
                    }

                } else {
                    // Later pages only append feed items; an empty page ends paging with footer
                    // 1105 and hasMoreData false.
                    List<ModuleItemEntity> moduleList = result.getData().getFeed();
                    if (moduleList != null && moduleList.size() > 0) {
                        adapter.addItems(moduleList);
                        hasMoreData = true;
                        page++;
                        adapter.setFooterState(1104);
                    } else {
                        hasMoreData = false;
                        adapter.setFooterState(1105);
                    }
                }
                // Runs on both paths, so the next request continues from the server's cursor even
                // when the feed was empty.
                cursors = result.getData().getCursors();
            }

            @Override
            public void onAfter() {
                // Runs after success or failure, so a failed request does not block the scroll
                // loader from retrying.
                isLoading = false;
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable e, int errno) {
                // Both network failures and non-success return codes go to the same error display,
                // which picks a full-page or footer error by page.
                showLoadError(errno);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> result, int ret) {
                showLoadError(ret);
            }
        });
    }

    /**
     * Nothing is bound when the entity has no items, leaving both players hidden and videoInfo
     * null.
     */
    private void bindVideoEntity(InfoFlowVideoEntity entity) {
        if (entity.getItems().size() > 0) {
            videoInfo = entity.getItems().get(0);
            // Passes the launch progress to the player through the info object.
            videoInfo.setCurrentProgress(currentProgress);
            // An empty url selects the native paid player with the video id; any url is loaded in
            // the web view player instead.
            if (StringUtils.isEmpty(videoInfo.getUrl())) {
                playView.setVisibility(View.VISIBLE);
                playView.setVideoInfo(videoInfo, videoId);
            } else {
                webPlayView.setVisibility(View.VISIBLE);
                webPlayView.setData(videoInfo.getUrl());
            }
            titleText.setText(videoInfo.getTitle());
            // A count of "0" shows the label 播放 in place of the number; any other string is shown
            // as is.
            if (!videoInfo.getView_num().equals("0")) {
                viewCountText.setText(videoInfo.getView_num() + "");
            } else {
                viewCountText.setText("播放");
            }
            descText.setText(videoInfo.getDescription());
            setCommentCountText(videoInfo.getReply_num());
            updateLikeState(videoInfo);
            // The like listeners read the videoInfo field when clicked, so they act on the most
            // recently bound info.
            bottomCommentLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    showBottomReplyView();
                }
            });
            praiseLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    praiseVideo(videoInfo);
                }
            });
            bottomPraiseLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    praiseVideo(videoInfo);
                }
            });
        }
    }

    /**
     * Marks liked only after the server answers successfully, taking like_num from the response;
     * failures and other return codes leave the UI unchanged.
     */
    private void praiseVideo(ContentPayVideoInfo videoInfo) {
        RetrofitManager.getInstance().create(VideoApiService.class).ping(0, Integer.valueOf(videoId)).enqueue(new ApiCallback<BaseEntity<PraiseResult>>() {
            @Override
            public void onSuc(BaseEntity<PraiseResult> result) {
                videoInfo.setIs_like(true);
                videoInfo.setLike_num(result.getData().getLike_num());
                updateLikeState(videoInfo);
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<PraiseResult>> call, Throwable e, int errno) {
            }

            @Override
            public void onOtherRet(BaseEntity<PraiseResult> result, int ret) {
            }
        });
    }

    /**
     * Tinted selected icon, built lazily in updateLikeState and then shared by both like icons.
     */
    public Drawable praiseDrawable;

    private void showLoadError(int errno) {
        try {
            // A failure on the first page shows the full-page error. A failure on later pages
            // shows the retry footer (1106) instead.
            if (page == 1) {
                mLoadingView.showFailed(errno);
            } else {
                adapter.setFooterState(1106);
                mLoadingView.dismissLoadingView();
            }
            // The retry listener re-requests with the current page and cursor, so a first-page
            // failure reloads the header while a later-page failure reloads that page.
            mLoadingView.setOnFailedClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mLoadingView.showLoading(true);
                    getData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * count must be non-null. "0" shows the label 评论 on the top counter and an empty bottom
     * counter, e.g. "12" shows 12 on both.
     */
    private void setCommentCountText(String count) {

        if (!count.equals("0")) {
            commentNumText.setText(count + "");
            bottomCommentNumText.setText(count + "");
        } else {
            commentNumText.setText("评论");
            bottomCommentNumText.setText("");
        }
    }

    private void updateLikeState(ContentPayVideoInfo videoInfo) {
        // Liked state tints the icon with the theme's main color; the tint result is cached so the
        // drawable is built once per activity.
        if (videoInfo.getIs_like()) {
            if (praiseDrawable == null) {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.praise_icon_selected);
                praiseDrawable = DrawableUtils.tint(drawable, ConfigHelper.getColorMainInt(mContext));
            }
            praiseIcon.setImageDrawable(praiseDrawable);
            bottomPraiseIcon.setImageDrawable(praiseDrawable);
            praiseNumText.setTextColor(ConfigHelper.getColorMainInt(mContext));
        } else {
            praiseIcon.setImageResource(R.mipmap.praise_icon);
            bottomPraiseIcon.setImageResource(R.mipmap.praise_icon);
            praiseNumText.setTextColor(Color.parseColor("#222222"));
        }
        // Like count "0" shows the label 点赞 instead of a number.
        if (!videoInfo.getLike_num().equals("0")) {
            praiseNumText.setText(videoInfo.getLike_num() + "");
        } else {
            praiseNumText.setText("点赞");
        }
    }

    /**
     * A new dialog is created for each reply and this field points to the latest one.
     */
    public VideoCommentView commentView;

    /**
     * Opens a top-level reply on the video itself (position 0) for logged-in users; others are
     * sent to login.
     */
    public void showBottomReplyView() {
        if (UserManager.getInstance().isLogin()) {
            showReplyView(Integer.valueOf(videoId), 0, "楼主");
        } else {
            AgreementUtils.jumpToLogin(mContext);
        }
    }

    /**
     * position is the comment id being replied to, 0 for a top-level reply. A face-auth limit
     * check can stop the dialog from opening at all.
     */
    public void showReplyView(int sideId, int position, String name) {
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        final int replyId = position;
        commentView = new VideoCommentView();
        commentView.setCommentType(1);
        commentView.show(getSupportFragmentManager(), sideId, position, name, "", false, 0);
        commentView.setOnReplySuccess(new Function1<PaiReplyCallBackEntity, Unit>() {
            @Override
            public Unit invoke(PaiReplyCallBackEntity paiReplyCallBackEntity) {
                // Replies to an existing comment update that comment in place: each comment
                // adapter whose entity id matches gets reply_num raised by one, e.g. "4" becomes
                // "5", and the new child is appended only while fewer than 3 children are shown.
                if (replyId > 0) {
                    List<VideoCommentAdapter> list = adapter.getAdaptersByClass(VideoCommentAdapter.class);
                    for (VideoCommentAdapter commentAdapter : list) {
                        PaiReplyEntity entityTemp = commentAdapter.getReplyEntity();
                        if (entityTemp.getId() == replyId) {
                            List<PaiReplyEntity> items = entityTemp.getItems();
                            entityTemp.setReply_num((Integer.valueOf(entityTemp.getReply_num()) + 1) + "");
                            if (items.size() < 3) {
                                PaiReplyEntity commentChildItem = paiReplyCallBackEntity.getReply().getData();
                                // A child with attachments gets the [图片] marker appended to its
                                // text unless it already contains one.
                                if (commentChildItem.getAttaches() != null && commentChildItem.getAttaches().size() > 0) {
                                    if (!commentChildItem.getContent().contains("[图片]")) {
                                        commentChildItem.setContent(commentChildItem.getContent() + "[图片]");
                                    }
                                }
                                items.add(commentChildItem);
                            }
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Top-level replies are added to the list, and a 1108 footer from an empty
                    // first page is switched to 1105 since the list now holds a comment.
                    adapter.addReply(paiReplyCallBackEntity.getReply());
                    if (adapter.getFooterState() == 1108) {
                        adapter.setFooterState(1105);
                    }
                }
                // The total shown comes from the server response, not from a local count.
                setCommentCountText(paiReplyCallBackEntity.getReply_num());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Only events for this video with type "comment" open the dialog, replying to the event's
     * reply id and user name.
     */
    public void onEvent(ReplyInfoEvent event) {
        if (event.getSideId() == Integer.valueOf(videoId) && "comment".equals(event.getType())) {
            showReplyView(event.getSideId(), event.getReplyId(), event.getReplyUsername());
        }
    }

    @Override
    public void onBackPressed() {
        // While the native player is visible and not in portrait, back returns it to portrait and
        // leaves full screen instead of closing the page.
        if (playView.getVisibility() == View.VISIBLE && !playView.isPortrait()) {
            AppLaunchUtils.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            playView.exitFullScreen();
        } else {
            super.onBackPressed();
            // Delivers the video info once, then clears the static listener; videoInfo is still
            // null if no head item was bound.
            if (callBack != null && needCallBack) {
                callBack.getData(videoInfo);
                callBack = null;
            }
        }
    }

    public void showShareDialog() {
        if (shareDialog == null) {
            // The original shareEntity is used for title, url, description, image and direct;
            // videoId is turned into a string for the id.
            shareDialog = new ShareDialog.ShareDialogBuilder(mContext, 8)
                    .build();
        }
        ShareEntity shareEntity1 = new ShareEntity("" + videoId, shareEntity.getTitle(), shareEntity.getUrl(), shareEntity.getDesc(),
                shareEntity.getImage(), 8, 0, 0, 1, shareEntity.getDirect());
        LocalShareEntity localShareEntity = new LocalShareEntity(shareEntity.getUrl(), null);
        shareDialog.show(shareEntity1, localShareEntity, null);
    }

    @Override
    public void onDestroy() {
        // Cancels a pending experience request so it is not sent after the page closes.
        HandlerUtils.getInstance().removeCallbacks(addExpRunnable);
        super.onDestroy();
    }
}
