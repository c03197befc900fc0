/*
 * Runs the screen for composing or editing a forum post in a rich-text editor and handing the
 * result to a background publish task. The static nav methods pack a ForumPublishPageParmer into
 * the intent. init reads it back, initView sets up labels and listeners, and getData loads the
 * post data and the board's PublishInitConfig for one of several entry routes. On success,
 * dealWithH5 wires up the editor, the bottom bar, voting and the declaration controls. Page state
 * lives in publishForumPageData: edits change it and updateOrInsertMyDraft serialises it to the
 * local draft store, while the fetched config sits in the ForumPublishDataManager singleton for
 * later checks. dealWithPublishForum validates the post, saves a draft and starts the upload, then
 * either stays on this page (paid) or opens the board page and closes (free).
 */
package com.pelmevex.app126437.newforum.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Forum.ForumPlateActivity;
import com.pelmevex.app126437.activity.Forum.ForumPublishSelectActivity;
import com.pelmevex.app126437.activity.My.MyDraftActivity;
import com.pelmevex.app126437.activity.Pai.ChoosePraiseAndReplySettingActivity;
import com.pelmevex.app126437.entity.ChoosePraiseAndReplyEntity;
import com.pelmevex.app126437.entity.forum.Data;
import com.pelmevex.app126437.newforum.adapter.TypesBeanAdapter;
import com.pelmevex.app126437.newforum.entity.ForumPublishPageParmer;
import com.pelmevex.app126437.newforum.utils.FakeDataManager;
import com.pelmevex.app126437.newforum.utils.ForumPublishDataManager;
import com.pelmevex.app126437.newforum.widget.FileListViewPopup;
import com.pelmevex.app126437.newforum.widget.PostDetailBottomTextNav2;
import com.pelmevex.app126437.newforum.widget.RichEditor;
import com.pelmevex.app126437.util.ToastUtils;
import com.pelmevex.app126437.wedgit.DeclarationBarView;
import com.pelmevex.app126437.wedgit.dialog.PostTipsDialog;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.AiDeclarationItem;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.FileResponse;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpPostThread_CancelEvent;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.pai.MarkSetItem;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.retrofit.rx.RxSubscriber;
import com.qianfanyun.base.retrofit.rx.RxSchedulers;
import com.qianfanyun.base.util.AppLogger;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadUtils;

import listener.NoDoubleClickListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import upload.PublishForumTask;

import com.wangjing.utilslibrary.KeyboardUtils;

import draft.DraftDbHelper;

import dialog.TipDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import network.RetrofitManager;
/**
 * State is split between the bound views, the page model publishForumPageData and the shared
 * PublishInitConfig. updataUi and dealWithH5 read both without null checks, so they are only
 * reached from the success callbacks of the loading requests.
 */
public class NewForumPublish2Activity extends BaseActivity {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_forum_publish)
    TextView tvForumPublish;
    @BindView(R.id.publish_forum_title)
    TextView publishForumTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rich_webView)
    RichEditor mEditor;
    @BindView(R.id.bottom_nav)
    PostDetailBottomTextNav2 bottomNav;
    @BindView(R.id.zhifu_tip_message)
    TextView zhifuTipMessage;
    @BindView(R.id.tv_warn_message)
    TextView tvWarnMessage;
    @BindView(R.id.tv_text_number)
    TextView tvTextNumber;
    @BindView(R.id.top_tip)
    RelativeLayout topTip;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_draft)
    TextView tvDraft;
    @BindView(R.id.rv_biao_qian)
    RecyclerView recyclerView;
    @BindView(R.id.declarationBarView)
    DeclarationBarView declarationBarView;
    @BindView(R.id.rl_tou_piao)
    ImageView rl_tou_piao;

    @BindView(R.id.rl_advance_setting)
    RelativeLayout rl_advance_setting;


    @BindView(R.id.web_top_view)
    LinearLayout web_top_view;

    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    /**
     * Attachment popup over publishForumPageData.fujianFiles. It is created on first use by
     * onActivityResult or showFliePopup and stays null until then.
     */
    public FileListViewPopup fileListView;

    @BindView(R.id.v_zhe_zhao)
    View v_zhe_zhao;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.tv_draft_state)
    TextView tv_draft_state;

    private PublishForumPageData publishForumPageData; //贴子发布需要的数据模型
    private ForumPublishPageParmer pageParmer;//入口进入页面的参数
    /**
     * Alias of publishForumPageData.items_data. It is reassigned in each config success callback
     * because the edit, draft and entry-7 paths replace publishForumPageData. Index 0 is the
     * rich-text body that the editor's initial-load callback reads.
     */
    private List<ForumItemEntity> forumItemEntities;
    private ProgressDialog mProgressDialog;
    private PostTipsDialog mTipsDialog;

    boolean isFromEdit = false;
    /**
     * Starts true and is cleared only at the end of updataUi, after updataUi's own
     * updateOrInsertMyDraft call. That save, made while loaded data is first applied to the views,
     * therefore returns early.
     */
    private boolean isFirstLoad = true;//当前是否是第一次数据加载完，将此标志用来防止第一次草稿箱本地缓存不需要执行的操作
    public PublishForumTask backgroundPublishTask;//后台发帖任务
    /**
     * -1 means no draft row is tied to this page. updateOrInsertMyDraft replaces it with the id
     * from DraftDbHelper.saveDraft and resets it to -1 when an empty draft is deleted. A value
     * above 0 makes finishForumPublishActivity show the saved toast.
     */
    Long draftId = -1l;//标识编辑相应草稿产生的贴子
    /**
     * Handle of the pending one-second timer that switches the draft label to saved. It is
     * disposed and replaced on each save that passes the early returns.
     */
    Disposable disposable;

    /**
     * Seeded in dealWithPublishForum from whether the payment tip is visible, then recomputed from
     * the config's need-pay flags. When it ends up true, the user stays on this page after
     * publishing starts.
     */
    boolean needPay = false;// 是否弹框说明需要支付

    /**
     * Each entry point below returns without opening the page while FaceAuthLimitUtil reports a
     * limit; otherwise it sends its parameters as the serialisable extra "pageParmer", which init
     * reads back. This one opens a new post (entry 4) in board fid, carrying sign as ext plus sid;
     * getData copies both into the page data.
     */
    public static void navToActivityWithFid(Context context, int fid, String sign, int sid) {
        if (FaceAuthLimitUtil.instance.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.fid = fid;
        parmer.forumPublishEnterFrom = 4;
        parmer.ext = sign;
        parmer.sid = sid;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    /**
     * New post (entry 4) in board fid with no ext or sid, so those keep the ForumPublishPageParmer
     * defaults.
     */
    public static void navToActivityWithFid(Context context, int fid) {
        if (FaceAuthLimitUtil.instance.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.fid = fid;
        parmer.forumPublishEnterFrom = 4;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    /**
     * Entry 1, for a web-page caller. getData treats it like entry 4, and tag and functionName are
     * kept so finishForumPublishActivity can post a cancel event back when the user leaves.
     */
    public static void navToActivityWithFidFromJs(Context context, int fid, String tag, String functionName) {
        if (FaceAuthLimitUtil.instance.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.fid = fid;
        parmer.forumPublishEnterFrom = 1;
        parmer.tag = tag;
        parmer.functionName = functionName;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    /**
     * Entry 4 plus pre-selected media. Once the editor loads, list becomes uploadFiles, and its
     * images and videos are inserted and queued for upload.
     */
    public static void navToActivityWithFidFromAlbum(Context context, int fid, List<FileEntity> list) {
        if (FaceAuthLimitUtil.instance.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.fid = fid;
        parmer.forumPublishEnterFrom = 4;
        parmer.list = list;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    /**
     * Editing an existing post (entry 3). The tid is stored in forumId, which getData passes to
     * publishInfoRx. Draft saving and the draft-box button are off for this entry.
     */
    public static void navToActivityWithTid(Context context, int tid) {
        if (FaceAuthLimitUtil.instance.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.forumId = tid;
        parmer.forumPublishEnterFrom = 3;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    /**
     * Reopens a saved draft (entry 2). getData parses the draft's JSON and switches the page to
     * entry 3 if the draft belongs to an existing post.
     */
    public static void navToActivityFromDraft(Context context, NewDraftEntity myDraftEntity) {
        if (FaceAuthLimitUtil.instance.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.forumPublishEnterFrom = 2;
        parmer.myDraftEntity = myDraftEntity;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    /**
     * Entry 7 loads post data by publishId. As with entry 3, no draft is saved, and for this entry
     * the board title never opens the picker.
     */
    public static void navToActivityWithPublishId(Context context, int publishId) {
        if (FaceAuthLimitUtil.instance.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.forumPublishEnterFrom = 7;
        parmer.publishId = publishId;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }


    /**
     * Picks a load path from pageParmer.forumPublishEnterFrom. On success, each path stores the
     * PublishInitConfig in the ForumPublishDataManager singleton and calls dealWithH5. Failures
     * show the loading view's failed state, whose click listener calls this method again. Values
     * other than 1, 2, 3, 4 and 7 start no request, so the loading view stays up.
     */
    private void getData() {

        int forumPublishEnterFrom = pageParmer.forumPublishEnterFrom;

        // For a fresh post the page model is built locally, so a retry after a failed request
        // starts again from an empty model.
        if (4 == forumPublishEnterFrom || 1 == forumPublishEnterFrom) {//直接进入
            AppLogger.getInstance().info("进入帖子发布页面，入口：默认");

            publishForumPageData = new PublishForumPageData();
            forumItemEntities = publishForumPageData.items_data;

            publishForumPageData.target_type = 0;
            publishForumPageData.target_fid = pageParmer.fid;
            publishForumPageData.ext = pageParmer.ext;
            publishForumPageData.sid = pageParmer.sid;

            // Seeds items_data with a single body item at index 0 (type 7, empty attachment list).
            // The editor reads and writes index 0, and the voting code treats any item at index 1
            // as the vote.
            ForumItemEntity entity = new ForumItemEntity();
            entity.setType(7);
            entity.attaches = new ArrayList<>();
            forumItemEntities.add(entity);

            // A fresh post needs only the board configuration, requested with the fid and sid just
            // copied from the entry parameters. The third argument is 1 in every publishInitRx
            // call in this class.
            RetrofitManager.getInstance().create(ForumService.class)
                    .publishInitRx(publishForumPageData.target_fid, publishForumPageData.sid, 1)
                    .compose(RxSchedulers.io())
                    .compose(RxSchedulers.main())
                    .subscribe(new RxSubscriber<PublishInitConfig>() {
                        @Override
                        public void onSuccess(PublishInitConfig publishInitConfig) {

                            // The config is shared through the singleton, so dealWithH5, updataUi,
                            // dealWithPublishForum and the bottom bar all read the same object.
                            // The board name and category list are copied from it into the page
                            // model.
                            ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                            forumItemEntities = publishForumPageData.items_data;
                            publishForumPageData.forum_name = publishInitConfig.forum_name;
                            publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                            dealWithH5();
                        }

                        @Override
                        public void onFail(Throwable e, int code) {
                            // Both failure callbacks pass their code to the loading view, which
                            // then offers the retry set up in initView.
                            mLoadingView.showFailed(code);
                        }

                        @Override
                        public void onAfter() {
                        }

                        @Override
                        public void onOtherRet(BaseEntity result, int i) {
                            mLoadingView.showFailed(i);
                        }
                    });
        } else if (3 == forumPublishEnterFrom) {//编辑
            AppLogger.getInstance().info("进入帖子发布页面，入口：编辑,forumId:" + pageParmer.forumId);

            // Two chained requests: publishInfoRx(0, forumId) returns the post's stored page data,
            // and flatMap uses its target_fid and sid to request the board configuration. The
            // subscriber therefore receives only the config response.
            RetrofitManager.getInstance().create(ForumService.class)
                    .publishInfoRx(0, pageParmer.forumId)
                    .compose(RxSchedulers.io())
                    .flatMap(new Function<PublishForumPageData, Observable<PublishInitConfig>>() {
                        @Override
                        public Observable<PublishInitConfig> apply(PublishForumPageData publishForumPageData1) throws Exception {
                            // Runs inside the chain and replaces the field with the server's model
                            // before the config request is made.
                            publishForumPageData = publishForumPageData1;

                            //将附件信息转换成自定义类型
                            if (publishForumPageData.attach_files != null) {
                                for (CommonAttachEntity entity : publishForumPageData.attach_files) {
                                    FileEntity fileEntity = new FileEntity();
                                    fileEntity.setFileName(entity.getName());
                                    fileEntity.setType(4);
                                    fileEntity.setUploadState(2);
                                    fileEntity.setOrigin_url(entity.getOrigin_url());
                                    publishForumPageData.fujianFiles.add(fileEntity);
                                }
                                // The server attachments were just copied into fujianFiles as
                                // FileEntity items with type 4, upload state 2 and their origin
                                // URL. Clearing attach_files leaves fujianFiles as the only
                                // attachment list, so two server attachments become two
                                // fujianFiles entries and attach_files ends empty.
                                publishForumPageData.attach_files.clear();
                            }

                            LogUtils.d("currentthread" + Thread.currentThread());
                            return RetrofitManager.getInstance().create(ForumService.class)
                                    .publishInitRx(publishForumPageData1.target_fid, publishForumPageData.sid, 1)
                                    .compose(RxSchedulers.io());
                        }
                    })
                    .compose(RxSchedulers.main())
                    .subscribe(new RxSubscriber<PublishInitConfig>() {
                        @Override
                        public void onSuccess(PublishInitConfig publishInitConfig) {
                            ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                            forumItemEntities = publishForumPageData.items_data;
                            publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                            publishForumPageData.forum_name = publishInitConfig.forum_name;
                            LogUtils.d("publishForumPageData" + publishForumPageData.forum_name);
                            dealWithH5();

                        }

                        @Override
                        public void onFail(Throwable e, int code) {
                            mLoadingView.showFailed(code);
                        }

                        @Override
                        public void onAfter() {
                        }

                        @Override
                        public void onOtherRet(BaseEntity result, int i) {
                            mLoadingView.showFailed(i);
                        }
                    });
        } else if (2 == forumPublishEnterFrom) {//草稿箱
            // The draft is parsed synchronously from its stored JSON, and the config request that
            // follows uses the target_fid and sid saved in that JSON.
            publishForumPageData = JSON.parseObject(pageParmer.myDraftEntity.getPublishJson(), PublishForumPageData.class);
            AppLogger.getInstance().info("进入帖子发布页面，入口：草稿箱,target_id:" + publishForumPageData.target_id);
            // A non-zero target_id marks a draft of an existing post, so the entry is rewritten to
            // 3 with that id. Later checks, such as updateOrInsertMyDraft and the board-title
            // click, then behave as for editing.
            if (publishForumPageData.target_id != 0) {
                //说明是编辑的草稿，要走编辑的流程
                pageParmer.forumPublishEnterFrom = 3;
                pageParmer.forumId = publishForumPageData.target_id;
            }

            // Keeping the draft's id means later updateOrInsertMyDraft calls and the publish-time
            // save pass this id back to DraftDbHelper.
            draftId = pageParmer.myDraftEntity.getDraftId();
            RetrofitManager.getInstance().create(ForumService.class)
                    .publishInitRx(publishForumPageData.target_fid, publishForumPageData.sid, 1)
                    .compose(RxSchedulers.main())
                    .compose(RxSchedulers.io())
                    .subscribe(new RxSubscriber<PublishInitConfig>() {

                        @Override
                        public void onAfter() {
                        }

                        @Override
                        public void onFail(Throwable e, int code) {
                            mLoadingView.showFailed(code);
                        }

                        @Override
                        public void onOtherRet(BaseEntity result, int code) {
                            mLoadingView.showFailed(code);
                        }

                        @Override
                        public void onSuccess(PublishInitConfig publishInitConfig) {

                            ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                            forumItemEntities = publishForumPageData.items_data;
                            publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                            dealWithH5();
                        }
                    });
        } else if (7 == forumPublishEnterFrom) {

            // Entry 7 chains publishInfoRx(publishId) to the config request like the edit path,
            // but does not convert attach_files.
            RetrofitManager.getInstance().create(ForumService.class)
                    .publishInfoRx(pageParmer.publishId)
                    .compose(RxSchedulers.io())
                    .flatMap(new Function<PublishForumPageData, Observable<PublishInitConfig>>() {
                        @Override
                        public Observable<PublishInitConfig> apply(PublishForumPageData publishForumPageData1) throws Exception {
                            publishForumPageData = publishForumPageData1;
                            // Tags the response with the id it was loaded by, so the id travels
                            // with the page data into the publish task.
                            publishForumPageData.publish_id = pageParmer.publishId;
                            LogUtils.d("currentthread" + Thread.currentThread());
                            return RetrofitManager.getInstance().create(ForumService.class)
                                    .publishInitRx(publishForumPageData1.target_fid, publishForumPageData.sid, 1)
                                    .compose(RxSchedulers.io());
                        }
                    })
                    .compose(RxSchedulers.main())
                    .subscribe(new RxSubscriber<PublishInitConfig>() {
                        @Override
                        public void onSuccess(PublishInitConfig publishInitConfig) {
                            ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                            forumItemEntities = publishForumPageData.items_data;
                            publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                            publishForumPageData.forum_name = publishInitConfig.forum_name;
                            LogUtils.d("publishForumPageData" + publishForumPageData.forum_name);
                            dealWithH5();
                        }

                        @Override
                        public void onFail(Throwable e, int code) {
                            mLoadingView.showFailed(code);
                        }

                        @Override
                        public void onAfter() {
                        }

                        @Override
                        public void onOtherRet(BaseEntity result, int i) {
                            mLoadingView.showFailed(i);
                        }
                    });
        }


    }


    /**
     * Publish button handler. The gates run in order: fast-click filter, config loaded,
     * allow_publish, declaration bar, then the model's own judgeIsPublishEnable(1). Once all pass,
     * the draft is saved before any upload, the need-pay decision is made from the config tips,
     * and the background task is started. The free path then leaves for the board page; the paid
     * path stays here.
     */
    private void dealWithPublishForum() {
        if (FastClickUtils.isFastClick()) {
            return;
        }

        // No config means getData has not succeeded yet, so the tap is ignored without a message.
        if (ForumPublishDataManager.getInstance().publishInitConfig == null) {
            return;
        }

        if (ForumPublishDataManager.getInstance().publishInitConfig.allow_publish == 0) {
            showToast(ForumPublishDataManager.getInstance().publishInitConfig.allow_publish_err);
            return;
        }

        // A false result from checkDeclaration stops publishing here; any feedback to the user
        // comes from DeclarationBarView.
        if(!declarationBarView.checkDeclaration()){
            return;
        }


        //检查是否可以发布
        AppLogger.getInstance().info("用户点击了帖子发布按钮");
        if (publishForumPageData.judgeIsPublishEnable(1)) {
            // updataUi shows the payment tip only when the config's publish or anonymity tip text
            // is non-empty, so its visibility is the first guess for needPay.
            if (zhifuTipMessage.getVisibility() == View.VISIBLE) {
                needPay = true;
            } else {
                needPay = false;
            }

            //判断是否是免费匿名
            if (!needPay && bottomNav.isAnonymity() && ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity_free_can == 0) {
                // Anonymous posting without payment is refused when anonymity_free_can is 0. The
                // bottom bar's anonymity is reset through setFreeAnonymityFree, a one-button
                // dialog shows the config text, and nothing is saved or published.
                String tips = ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity_free_text;
                bottomNav.setFreeAnonymityFree();

                TipDialog customOneBtnDialog = new TipDialog(mContext);

                customOneBtnDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customOneBtnDialog.dismiss();
                    }
                });

                customOneBtnDialog.showInfo("", tips, "确定");
                return;
            }

            //在真正上传之前，先将当前编辑的草稿保存下来，进入草稿箱，退出当前的页面。转后台上传，后台上传过程中跳入到帖子界面。
            NewDraftEntity draftEntity = DraftDbHelper.saveDraft(draftId, 1, JSON.toJSONString(publishForumPageData), 1);

            // The draft was just saved with draftId and a last argument of 1
            // (updateOrInsertMyDraft passes 0), and its returned id is what the task receives. The
            // first guess is now replaced by the config flag for the post's visibility: show_range
            // "3" reads the anonymity flags, anything else reads the publish flags. For example,
            // show_range "0" with publish_need_pay 0 and publish_can 1 gives needPay false and
            // takes the free path below.
            if (needPay) {//判断支付情况，看是否能正常发布
                if (publishForumPageData.show_range.equals("3")) {//当前情况匿名贴子
                    if (ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity_need_pay == 1) {
                        needPay = true;
                    } else {
                        needPay = false;
                    }

                    // When the chosen mode is not allowed, a dialog shows the tip plus a fixed
                    // suffix and publishing stops; the draft saved above is kept.
                    if (ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity_can == 0) {
                        showDialog(ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity + ",无法发布帖子");
                        return;
                    }
                } else {//当前情况正常贴子
                    if (ForumPublishDataManager.getInstance().publishInitConfig.tips.publish_need_pay == 1) {
                        needPay = true;
                    } else {
                        needPay = false;
                    }

                    if (ForumPublishDataManager.getInstance().publishInitConfig.tips.publish_can == 0) {
                        showDialog(ForumPublishDataManager.getInstance().publishInitConfig.tips.publish + ",无法发布帖子");
                        return;
                    }
                }
            }

            // Paid path: the task is told payment is needed and started, and no navigation
            // happens, so this activity stays open.
            if (needPay && needPay == true) {
                backgroundPublishTask.setNeedPay(true);
                backgroundPublishTask.setEnterFrom(pageParmer.forumPublishEnterFrom);
                backgroundPublishTask.startPublish(true, draftEntity.getDraftId(), this.publishForumPageData);
            } else {

                // Free path: the task starts with the saved draft's id, then the user is sent to
                // the board page.
                backgroundPublishTask.setEnterFrom(pageParmer.forumPublishEnterFrom);

                backgroundPublishTask.startPublish(true, draftEntity.getDraftId(), this.publishForumPageData);

                // fid and the forum name go as String extras, made by concatenating each with an
                // empty string.
                Intent intent = new Intent(mContext, ForumPlateActivity.class);
                AppLaunchUtils.recordLaunchedActivity(ForumPlateActivity.class);
                intent.putExtra("fid", "" + publishForumPageData.target_fid);
                intent.putExtra("FNAME", "" + publishForumPageData.forum_name);
                // FakeDataManager receives the page model with publishEnter 1, mSendStatus 0 and
                // tid 0. init clears it with resetData each time a publish page opens.
                FakeDataManager.getInstance().fakeData = publishForumPageData;
                FakeDataManager.getInstance().publishEnter = 1;
                FakeDataManager.getInstance().mSendStatus = 0;
                FakeDataManager.getInstance().tid = 0;
                hideSoftKeyboard();
                startActivity(intent);

                // The composer closes right after the board page is started.
                finish();
            }

        } else {
            // judgeIsPublishEnable failed, so unablePublishTip(0) supplies the message.
            showToast(publishForumPageData.unablePublishTip(0));
        }
    }

    /**
     * pageParmer and the background task must exist before initView and getData run: both read
     * pageParmer, and the success callbacks hand data to backgroundPublishTask.
     */
    @Override
    public void init(Bundle savedInstanceState) {

        setContentView(R.layout.activity_new_forum_publish2);
        ButterKnife.bind(this);

        // Registering lets the onEvent methods receive FileEntity and board-selection events;
        // onDestroy unregisters.
        MyApplication.getBus().register(this);
        setSlideBack();
        BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
            @Override
            public void onBaseSettingReceived(boolean tipsOnly) {
            }
        });
        // One task per page. Its id is compared in onEvent(FileEntity), so only this page's upload
        // events trigger a draft save.
        backgroundPublishTask = new PublishForumTask("新版发帖任务Id" + new Data().getData());
        pageParmer = (ForumPublishPageParmer) getIntent().getSerializableExtra("pageParmer");

        // The loading view stays until the editor's initial-load callback in dealWithH5 dismisses
        // it, or a failure replaces it with the failed state.
        mLoadingView.showLoading(true);
        initView();

        getData();


        // Clears shared state left by an earlier publish before dealWithPublishForum fills
        // FakeDataManager again.
        FakeDataManager.getInstance().resetData();

    }


    /**
     * 一些初始化界面的操作
     */
    private void initView() {
        // Entries 7 and 3 hide the word count and say edits are not saved, matching the early
        // return in updateOrInsertMyDraft; other entries show the saved label.
        int forumPublishEnterFrom = pageParmer.forumPublishEnterFrom;
        if (forumPublishEnterFrom == 7 || forumPublishEnterFrom == 3) {//外部编辑不保存草稿
            tvTextNumber.setVisibility(View.GONE);
            tv_draft_state.setText("本次编辑不保存草稿");
        } else {
            tvTextNumber.setVisibility(View.VISIBLE);
            tv_draft_state.setText("草稿已保存");
        }

        // Only entry 3 hides the draft-box button; entry 7 keeps it.
        if (pageParmer.forumPublishEnterFrom == 3) {
            tvDraft.setVisibility(View.GONE);
        } else {
            tvDraft.setVisibility(View.VISIBLE);
        }

        // Retry reruns getData with the same pageParmer. After a draft of an existing post has
        // been loaded, that object already says entry 3, so the retry takes the edit path.
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新加载页面数据
                getData();
            }
        });

        // A positive height means the soft keyboard is up: the bottom bar's expression view is
        // hidden and the vote button goes away. When the keyboard closes, the vote button returns
        // after 300 ms, but only if items_data holds an item beyond the body at index 0.
        KeyboardUtils.registerSoftInputListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {//显示
                    bottomNav.hideExpressionView();
                    bottomNav.keyBoardShow();
                    rl_tou_piao.setVisibility(View.GONE);
                } else {//隐藏
                    bottomNav.keyBoardHidden();
                    if (publishForumPageData != null && publishForumPageData.items_data != null && publishForumPageData.items_data.size() > 1) {
                        ThreadUtils.getInstance().runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rl_tou_piao.setVisibility(View.VISIBLE);
                            }
                        }, 300);
                    } else {
                        rl_tou_piao.setVisibility(View.GONE);
                    }
                }

            }
        });

        // Cancelable dialog. onBackPressed dismisses it first if it is showing, and
        // hideProgressDialog posts its dismiss to the UI thread.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在加载...");
        mProgressDialog.setCancelable(true);

        setTips();

        // Whatever the bottom bar's AI launcher reports, the page saves its draft.
        bottomNav.registerAiLauncher(this, aiDeclarationItem -> {
            updateOrInsertMyDraft();
        });
    }

    public static void showAlwaysDenyDialog(Context context) {

    }

    /**
     * 顶部的提示
     */
    private void setTips() {
        // The top warning text comes from base settings; an empty value hides the whole strip.
        // updataUi later hides topTip when both this strip and the payment tip are hidden.
        final String postTips = BaseSettingUtils.getInstance().getPostTips();
        if (StringUtils.isEmpty(postTips)) {
            llTop.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
            tvWarnMessage.setVisibility(View.VISIBLE);
            tvWarnMessage.setText(postTips);
            // Line count is only known after layout, so the check is posted to the view. Both
            // branches clamp the text to one line, but the arrow, and with it the ability to open
            // the full text, appears only when the text needed more than one line.
            tvWarnMessage.post(new Runnable() {
                @Override
                public void run() {
                    if (tvWarnMessage.getLineCount() > 1) {
                        tvWarnMessage.setMaxLines(1);
                        iv_arrow.setVisibility(View.VISIBLE);
                    } else {
                        tvWarnMessage.setMaxLines(1);
                        iv_arrow.setVisibility(View.GONE);
                    }
                }
            });

            // Both the strip and the arrow call showTipDialog, which acts only while the arrow is
            // visible, so a tip that fits on one line never opens a dialog.
            llTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTipDialog(postTips);
                }
            });

            iv_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTipDialog(postTips);
                }
            });
        }
    }

    /**
     * 顶部提示栏弹框
     */
    private void showTipDialog(String tips) {
        if (iv_arrow.getVisibility() == View.VISIBLE) {
            showDialog(tips);
        }
    }

    private void showDialog(String content) {
        // Builds a new PostTipsDialog on each call and keeps it in mTipsDialog so the button's
        // click can dismiss it. dealWithPublishForum also uses it for payment refusals.
        mTipsDialog = new PostTipsDialog.Builder(mContext)
                .setLayout(R.layout.dialog_post_tips)
                .setCancelable(true)
                .setText(R.id.tv_content, content)
                .setButton(R.id.tv_ok, "知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTipsDialog.dismiss();
                    }
                })
                .create();

        mTipsDialog.show();
    }


    /**
     * 判断控件更新Ui
     */
    public void updataUi() {

        // Applies the loaded model and config to the views. It runs after the editor's initial
        // load and again after a board change, refreshing the title, category list, payment tip
        // and board title each time. The editor's top padding leaves room for the header above it:
        // 150 when the board has categories, 85 otherwise.
        if (publishForumPageData.themeTypeEntity != null && publishForumPageData.themeTypeEntity.getTypes().size() > 0) {
            mEditor.setPadding(0, 150, 0, 0);
        } else {
            mEditor.setPadding(0, 85, 0, 0);
        }

        //标题，判断是否必须填写标题
        if (BaseSettingUtils.getInstance().getTitleRequired() == 1) {
            etTitle.setHint("请输入标题");
        } else {
            etTitle.setHint("请输入标题(可不填)");
        }

        //标题赋值
        etTitle.setText(publishForumPageData.title);

        etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bottomNav.showZheZao(true);
                }
            }
        });

        // Each title edit is written into the model and saved as a draft. The listener is attached
        // after setText, so loading the stored title here does not trigger it.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                publishForumPageData.title = s.toString();
                updateOrInsertMyDraft();
            }
        });

        //顶部分类
        if (publishForumPageData.themeTypeEntity != null && publishForumPageData.themeTypeEntity.getTypes() != null) {
            // Pre-selects the category whose typeid equals the stored target_sid, so a reopened
            // draft or an edited post shows its earlier choice.
            for (TypesBean bean : publishForumPageData.themeTypeEntity.getTypes()) {
                if (publishForumPageData.target_sid == bean.getTypeid()) {
                    bean.setSelect(true);
                }
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            if (publishForumPageData.themeTypeEntity.getTypes() != null && publishForumPageData.themeTypeEntity.getTypes().size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
            // Picking a category stores its id in target_sid and saves the draft.
            recyclerView.setAdapter(new TypesBeanAdapter(publishForumPageData.themeTypeEntity.getTypes(), new GetDataListener<Integer>() {//选中东西时的回调
                @Override
                public void getData(Integer data) {
                    publishForumPageData.target_sid = data;
                    updateOrInsertMyDraft();
                }
            }));

            if (publishForumPageData.themeTypeEntity.getTypes().size() > 0) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        } else {
            line.setVisibility(View.GONE);
        }


        //支付方式的显示
        if (publishForumPageData.show_range.equals("3")) {
            // Payment tip: anonymous posts (show_range "3") show the anonymity tip and others show
            // the publish tip; an empty tip hides the view. dealWithPublishForum reads this
            // visibility as its first guess for needPay.
            if (StringUtils.isEmpty(ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity)) {
                zhifuTipMessage.setVisibility(View.GONE);
            } else {
                zhifuTipMessage.setVisibility(View.VISIBLE);
                zhifuTipMessage.setText(ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity);
            }
            zhifuTipMessage.setText(ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity);
        } else {
            if (StringUtils.isEmpty(ForumPublishDataManager.getInstance().publishInitConfig.tips.publish)) {
                zhifuTipMessage.setVisibility(View.GONE);
            } else {
                zhifuTipMessage.setVisibility(View.VISIBLE);
                zhifuTipMessage.setText(ForumPublishDataManager.getInstance().publishInitConfig.tips.publish);
            }
        }


        //板块名
        if (pageParmer.forumPublishEnterFrom == 7) {
            // Entry 7 hides the payment tip, which also affects needPay later. Other entries get a
            // drop-down arrow on the board title, whose click handler opens the board picker.
            zhifuTipMessage.setVisibility(View.GONE);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.small_xiala_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            publishForumTitle.setCompoundDrawables(null, null, drawable, null);
        }
        publishForumTitle.setText(publishForumPageData.forum_name);

        // Loading is over, so any progress dialog is dismissed. The draft save that follows still
        // returns early on first load; only after it is isFirstLoad cleared.
        hideProgressDialog();
        updateOrInsertMyDraft();

        isFirstLoad = false;
        // The top container hides only when both the payment tip and the settings strip are
        // hidden.
        if (zhifuTipMessage.getVisibility() == View.GONE && llTop.getVisibility() == View.GONE) {
            topTip.setVisibility(View.GONE);
        } else {
            topTip.setVisibility(View.VISIBLE);
        }

        // Refreshes the bottom bar with the current model and config, which matters after a board
        // change has replaced the config.
        bottomNav.updateDataAndListener(this, publishForumPageData, ForumPublishDataManager.getInstance().publishInitConfig, pageParmer);

    }

    /**
     * 显示正在加载的progressdialog
     */
    public void showProgressDialog() {
        mProgressDialog.show();
    }

    /**
     * 取消正在发布的progressdialog
     */
    public void hideProgressDialog() {
        // Posted to the UI thread so the method can be called from other threads.
        ThreadUtils.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
            }
        });
    }

    public RichEditor getmEditor() {
        return mEditor;
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * activity 回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param intentData  传回来的信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);
        // Only request code 1111 with RESULT_OK is handled, as an attachment pick; other results
        // are ignored here.
        if (resultCode == RESULT_OK && requestCode == 1111) {
            Uri uri = intentData.getData();
            FileEntity fileEntity = new FileEntity();
            fileEntity = bindDataWithUri(uri, fileEntity);

            // Files above 20971520 bytes (20 × 1024 × 1024) are refused before anything is added;
            // a file of exactly 20971520 bytes still passes.
            if (fileEntity.getSize() > 20971520) {
                showToast("文件大小大于20m无法选择");
                return;
            }

            // Created on first use with fujianFiles as its list.
            if (fileListView == null) {
                fileListView = new FileListViewPopup(mContext, this, publishForumPageData.fujianFiles);
            }

            fileListView.addData(fileEntity);
            showFliePopup();
            // The upload is queued as soon as the file is picked, then the draft is saved with the
            // new attachment.
            backgroundPublishTask.addEveryUploadFileTask(fileEntity);

            updateOrInsertMyDraft();
        }
    }

    /**
     * 将file封装进入entity
     */
    public FileEntity bindDataWithUri(Uri uri, FileEntity fileEntity) {
        // Fills fileEntity from the uri and returns the same object. For file-scheme uris no
        // metadata is read, so size, name and type keep the entity's defaults; other uris are
        // queried through the ContentResolver.
        fileEntity.setFileUri(uri.toString());
        fileEntity.setFromAttach(true);

        if (uri.toString().startsWith("file")) {//判断File
            String path = uri.getPath();
        } else {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            int nameIndex, dataIndex, typeIndex, sizeIndex;
            // Only the first row is read. A missing column gives index -1 and leaves that field
            // unset; a null or empty cursor leaves them all unset.
            if (cursor != null && cursor.moveToFirst()) {
                nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                typeIndex = cursor.getColumnIndex("mime_type");
                sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (sizeIndex != -1) {
                    fileEntity.setSize(cursor.getLong(sizeIndex));
                }
                if (nameIndex != -1) {
                    String name = cursor.getString(nameIndex);
                    fileEntity.setFileName(name);
                }
                String type = "";
                if (typeIndex != -1) {
                    type = cursor.getString(typeIndex);
                } else {
                    // Without a mime_type column the second column is tried as the type, and an
                    // exception there leaves the type empty.
                    try {
                        type = cursor.getString(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Type codes used across this page: an empty or unknown type becomes 4, one
                // containing "image" becomes 0, and one containing "video" becomes 2. For example,
                // "video/mp4" maps to 2 and "application/pdf" maps to 4.
                if (StringUtils.isEmpty(type)) {
                    fileEntity.setType(4);
                } else if (type.contains("image")) {
                    fileEntity.setType(0);
                } else if (type.contains("video")) {
                    fileEntity.setType(2);
                } else {
                    fileEntity.setType(4);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileEntity;
    }

    /**
     * 如果编辑状态下方的附件列表显示
     */
    public void showFliePopup() {
        // Shows the attachment list anchored to the bottom bar, offset by its height, and dims the
        // page behind it. The dismiss listener hides the mask and restores the white background.
        if (fileListView == null) {
            fileListView = new FileListViewPopup(mContext, this, publishForumPageData.fujianFiles);
        }

        fileListView.showPopup(bottomNav.ll_daohang, bottomNav.ll_daohang.getHeight());
        v_zhe_zhao.setVisibility(View.VISIBLE);
        rl_bg.setBackgroundColor(Color.parseColor("#80000000"));
        fileListView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v_zhe_zhao.setVisibility(View.GONE);
                rl_bg.setBackgroundColor(Color.WHITE);
            }
        });
    }


    /**
     * 界面点击事件
     */
    @OnClick({R.id.ll_center_title, R.id.tv_cancel, R.id.tv_draft, R.id.tv_forum_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_center_title://选板块
                // Board title: entry 7 never opens the picker, entry 3 opens it only when the
                // publish switch setting is non-zero, and other entries always open it. The
                // current fid is passed as a boxed Integer extra along with has_classify 0.
                if (7 == pageParmer.forumPublishEnterFrom) {
                    return;
                } else if (3 == pageParmer.forumPublishEnterFrom) {
                    if (BaseSettingUtils.getInstance().getPublishSwitch() == 0) {
                        return;
                    } else {
                        Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
                        intent.putExtra("fid", (Integer) publishForumPageData.target_fid);
                        intent.putExtra("has_classify", 0);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
                    intent.putExtra("fid", (Integer) publishForumPageData.target_fid);
                    intent.putExtra("has_classify", 0);
                    startActivity(intent);
                }
                break;

            case R.id.tv_cancel://点击取消
                onBackPressed();
                break;
            case R.id.tv_draft://点击草稿箱
                startActivity(new Intent(this, MyDraftActivity.class));
                break;
            case R.id.tv_forum_publish://点击发帖
                dealWithPublishForum();
                break;
        }
    }


    /**
     * 监听返回，自定义返回的动作
     */
    @Override
    public void onBackPressed() {
        // Back first closes a showing progress dialog; only a later back press leaves the page.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        } else {
            finishForumPublishActivity();
        }

    }

    /**
     * 退出发帖页面
     */
    private void finishForumPublishActivity() {

        // When this activity is the root of its task and the only one counted, the main tab screen
        // is started in a new task, so leaving does not drop the user out of the app.
        if (isTaskRoot() && AppLaunchUtils.getActivityCount() == 1) {//完成没有回到其他主界面
            Intent intent = new Intent(mContext, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        // Entry 1 callers are told the user left, through a bus event carrying their tag and
        // functionName.
        if (pageParmer.forumPublishEnterFrom == 1) {
            QfH5_JumpPostThread_CancelEvent event = new QfH5_JumpPostThread_CancelEvent("" + pageParmer.tag,
                    pageParmer.functionName);
            MyApplication.getBus().post(event);
        }

        // A positive draftId means updateOrInsertMyDraft kept a draft row, so the user is told it
        // was saved; empty drafts were deleted and left draftId at -1.
        if (draftId > 0) {
            ToastUtils.show("已保存至草稿箱", Toast.LENGTH_SHORT);
        }


        finish();
    }


    @Override
    public void onDestroy() {
        // Removes the keyboard listener from initView and the bus registration from init.
        KeyboardUtils.hideSoftInput(this);
        KeyboardUtils.unregisterSoftInputListener(this);
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }


    public void onEvent(FileEntity fileEntity) {
        // Events from other publish tasks carry a different task id and are ignored, so only this
        // page's uploads trigger a draft save.
        if (fileEntity.getTaskId().equals(backgroundPublishTask.getTaskId())) {
            updateOrInsertMyDraft();
        }
    }

    public void onEvent(events.ForumSelectEvent event) {
        try {
            // Applies a board picked elsewhere: fid, name and category list come from the event,
            // and show_range resets to "0", which drops an anonymous setting on a board change.
            publishForumPageData.target_fid = event.getFid();
            publishForumPageData.forum_name = event.getForumName();
            publishForumPageData.themeTypeEntity = event.getThemeTypeEntity();
            publishForumPageData.show_range = "0";

            // The new board's config replaces the shared one, and its name and categories override
            // the event's values before updataUi redraws. Failures keep the event's values and
            // show no message. The try block covers only the setup, since the callbacks run later.
            RetrofitManager.getInstance().create(ForumService.class)
                    .publishInitRx(publishForumPageData.target_fid, publishForumPageData.sid, 1)
                    .compose(RxSchedulers.main())
                    .compose(RxSchedulers.io())
                    .subscribe(new RxSubscriber<PublishInitConfig>() {
                        @Override
                        public void onSuccess(PublishInitConfig publishInitConfig) {
                            ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                            forumItemEntities = publishForumPageData.items_data;
                            publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                            publishForumPageData.forum_name = publishInitConfig.forum_name;
                            updataUi();
                        }

                        @Override
                        public void onFail(Throwable e, int code) {

                        }

                        @Override
                        public void onAfter() {
                        }

                        @Override
                        public void onOtherRet(BaseEntity result, int i) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void dealWithH5() {
        // Wires everything that depends on loaded data. The advanced reply/like setting row shows
        // only when the config's allow_reply_like_ban is 1, and the settings page writes its
        // choices back into the model.
        if (ForumPublishDataManager.getInstance().publishInitConfig != null) {
            if (ForumPublishDataManager.getInstance().publishInitConfig.allow_reply_like_ban == 1) {
                rl_advance_setting.setVisibility(View.VISIBLE);
            } else {
                rl_advance_setting.setVisibility(View.GONE);
            }
        } else {
            rl_advance_setting.setVisibility(View.GONE);
        }

        rl_advance_setting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ChoosePraiseAndReplyEntity entity = new ChoosePraiseAndReplyEntity();
                entity.allow_reply = publishForumPageData.allow_reply;
                entity.allow_like = publishForumPageData.allow_like;
                ChoosePraiseAndReplySettingActivity.naveToActivity(mContext, entity, new GetDataListener<ChoosePraiseAndReplyEntity>() {
                    @Override
                    public void getData(ChoosePraiseAndReplyEntity data) {
                        publishForumPageData.allow_reply = data.allow_reply;
                        publishForumPageData.allow_like = data.allow_like;
                    }
                });
            }
        });


        //判断发帖逻辑判断
        backgroundPublishTask.setForumPageData(publishForumPageData);
        // backgroundPublishTask has just received the model. A server-side error and a disallowed
        // publish are shown as toasts, but loading continues; the publish button repeats the
        // allow_publish check.
        if (!StringUtils.isEmpty(publishForumPageData.error)) {
            showToast(publishForumPageData.error);
        }

        if (ForumPublishDataManager.getInstance().publishInitConfig.allow_publish == 0) {
            showToast(ForumPublishDataManager.getInstance().publishInitConfig.allow_publish_err);
        }


        // Set before loadEditUrl further down, so the callback is in place when the editor page
        // reports its first load. It puts the stored body HTML into the editor, dismisses the
        // loading view and inserts any media passed in from an album entry. Only then does it run
        // updataUi, which ends the first-load phase.
        mEditor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
            @Override
            public void onAfterInitialLoad(boolean isReady) {
                if (forumItemEntities.size() > 0 && !StringUtils.isEmpty(forumItemEntities.get(0).content)) {
                    String content = forumItemEntities.get(0).content;
                    mEditor.setHtml(content);
                }
                mLoadingView.dismissLoadingView();

                mEditor.getText();

                // Album media replace uploadFiles. Images go in as a one-element JSON array with
                // an empty host and the local path as name; videos go in as one JSON object whose
                // name and poster are the cover image. Each image or video is queued for upload
                // right away; other types are skipped.
                if (pageParmer.list != null) {
                    publishForumPageData.uploadFiles.clear();
                    publishForumPageData.uploadFiles.addAll(pageParmer.list);
                    AppLogger.getInstance().info("发帖页面 选择了图片or视频回调 数量==> " + publishForumPageData.uploadFiles.size());
                    for (FileEntity entity : publishForumPageData.uploadFiles) {
                        if (entity.getType() == 0) {
                            JSONArray array = new JSONArray();
                            FileResponse fileResponse = new FileResponse();
                            fileResponse.w = entity.getWidth();
                            fileResponse.h = entity.getHeight();
                            fileResponse.host = "";
                            fileResponse.name = entity.getPath();
                            array.add(fileResponse);
                            mEditor.insertAllImages(array.toJSONString());

                            backgroundPublishTask.addEveryUploadFileTask(entity);
                        } else if (entity.getType() == 2) {
                            FileResponse fileResponse = new FileResponse();
                            fileResponse.w = entity.getWidth();
                            fileResponse.h = entity.getHeight();
                            fileResponse.host = "";
                            fileResponse.poster = entity.getCoverImage();
                            fileResponse.name = entity.getCoverImage();

                            String json = JSON.toJSON(fileResponse).toString();
                            mEditor.insertVideo(json);

                            backgroundPublishTask.addEveryUploadFileTask(entity);
                        }
                    }
                }


                updataUi();
            }
        });

        // Moves the header above the web view up by the editor's scroll offset so it scrolls with
        // the content; a y of 120 gives a top margin of -120.
        mEditor.setScrollChangeCallBack(new RichEditor.OnScrollChangeCallBack() {
            @Override
            public void onScroll(int y) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)(web_top_view.getLayoutParams());
                layoutParams.topMargin = -y;
                web_top_view.setLayoutParams(layoutParams);
            }
        });

        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChangeWithoutHtml(String text) {
                // Plain text goes into the body item and drives draft saving; the HTML callback
                // below does not save.
                publishForumPageData.items_data.get(0).contentWithOutHtml = text;
                updateOrInsertMyDraft();
            }

            @Override
            public void onTextChange(final String text) {
                // Stores the HTML body, then treats any video whose cover image no longer appears
                // in the HTML as deleted: its upload task is removed and it leaves uploadFiles.
                // Images are not checked here.
                publishForumPageData.items_data.get(0).content = text;

                AppLogger.getInstance().info("【富文本h5内容变化】RichEditor onTextChange==> " + text);

                // The loop runs from the end, so removing an entry does not shift the ones still
                // to be checked. With uploadFiles [image, video A, video B] and B's cover missing,
                // index 2 is removed and index 1 is then checked as usual.
                LogUtils.d("text change" + text);
                //删除图片与视频的时候对应删除对应的task
                for (int i = publishForumPageData.uploadFiles.size() - 1; i >= 0; i--) {
                    FileEntity entity = publishForumPageData.uploadFiles.get(i);
                    if (entity.getType() == 2) {
                        if (!text.contains(entity.getCoverImage())) {
                            LogUtils.d("当前视频被删除了 视频封面地址为" + entity.getCoverImage());
                            AppLogger.getInstance().info("由于text不包含封面地址，当前视频被删除了，视频封面地址为："+entity.getCoverImage()+"" +"\n"+"text内容:"+"\n"+text);
                            // Removal happens only while backgroundPublishTask exists, so the list
                            // and the task's uploads are changed together.
                            if (backgroundPublishTask != null) {
                                backgroundPublishTask.removeUploadTask(entity);
                                publishForumPageData.uploadFiles.remove(entity);
                            }
                        }
                    }
                }

            }

            @Override
            public void onTextNumber(int number) {
                // Word-count label; initView hides it for entries 3 and 7.
                tvTextNumber.setText(number + "个字 |");
            }
        });

        //填充html标签页面
        mEditor.loadEditUrl(ForumPublishDataManager.getInstance().publishInitConfig.edit_url);

        // The bottom bar gets the model, config and entry parameters, then is bound to the editor.
        bottomNav.setDataAndListener(this, publishForumPageData, ForumPublishDataManager.getInstance().publishInitConfig,
                pageParmer);

        bottomNav.dealWithSpecialTopic(this, publishForumPageData, ForumPublishDataManager.getInstance().publishInitConfig,
                pageParmer);

        bottomNav.bindWithEditor(mEditor);

        // Keeps the vote button visible only while items_data holds more than the body, both when
        // the bottom bar reports a vote change and on first setup.
        bottomNav.setVoteChangeListener(new PostDetailBottomTextNav2.VoteChangeListener() {//投票回调
            @Override
            public void change(PublishForumPageData pageData) {
                if (publishForumPageData.items_data.size() > 1) {
                    rl_tou_piao.setVisibility(View.VISIBLE);
                } else {
                    rl_tou_piao.setVisibility(View.GONE);
                }
            }
        });

        if (publishForumPageData.items_data.size() > 1) {
            rl_tou_piao.setVisibility(View.VISIBLE);
        } else {
            rl_tou_piao.setVisibility(View.GONE);
        }

        rl_tou_piao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With a vote at index 1, the voting page edits it: a null result deletes it,
                // otherwise the result replaces index 1. Without one, a new type 3 item is passed
                // in and the result is appended after the body. Each path refreshes the button,
                // the bottom bar and the draft, then hides the keyboard.
                if (publishForumPageData.items_data.size() > 1) {
                    AddVotingActivity.Instance.navToActivity(mContext, true, true, publishForumPageData.items_data.get(1), new GetDataListener<ForumItemEntity>() {
                        @Override
                        public void getData(ForumItemEntity data) {
                            if (data == null) {
                                publishForumPageData.items_data.remove(1);
                            } else {
                                publishForumPageData.items_data.set(1, data);
                            }

                            if (publishForumPageData.items_data.size() > 1) {
                                rl_tou_piao.setVisibility(View.VISIBLE);
                            } else {
                                rl_tou_piao.setVisibility(View.GONE);
                            }

                            bottomNav.updateUi();
                            updateOrInsertMyDraft();

                            KeyboardUtils.hideSoftInput(NewForumPublish2Activity.this);
                        }
                    });
                } else {
                    ForumItemEntity entity = new ForumItemEntity();
                    entity.setType(3);
                    AddVotingActivity.Instance.navToActivity(mContext, false, false, entity, new GetDataListener<ForumItemEntity>() {
                        @Override
                        public void getData(ForumItemEntity data) {
                            publishForumPageData.items_data.add(data);

                            if (publishForumPageData.items_data.size() > 1) {
                                rl_tou_piao.setVisibility(View.VISIBLE);
                            } else {
                                rl_tou_piao.setVisibility(View.GONE);
                            }

                            bottomNav.updateUi();
                            updateOrInsertMyDraft();

                            KeyboardUtils.hideSoftInput(NewForumPublish2Activity.this);
                        }
                    });
                }

            }
        });

        declarationBarView.setActivity(this);
        // Confirming the declaration bar rebuilds mark_set from scratch: the optional channel item
        // first, then one entry with empty text for each AI item. For example, channel mark 5 with
        // text plus two AI items gives three entries, with only the first keeping its text.
        declarationBarView.setOnConfirmListener((channelItem, itemList, text) -> {
            publishForumPageData.mark_set.clear();

            if (channelItem != null) {
                // 只有 mark_id 为 5 的声明保留输入的文字
                if (channelItem.getMark_id() != 5) {
                    text = "";
                }
                publishForumPageData.mark_set.add(new MarkSetItem(channelItem.getMark_id(), text));
            }

            for(AiDeclarationItem item : itemList) {
                publishForumPageData.mark_set.add(new MarkSetItem(item.getMark_id(), ""));
            }
        });
    }


    /**
     * 该方法作用于更新或者插入草稿
     * 功能：更新和插入草稿
     */
    public void updateOrInsertMyDraft() {

        // Draft saving is off for entries 7 and 3, as initView labels it, and is also skipped
        // until updataUi has run once.
        if (pageParmer.forumPublishEnterFrom == 7 || pageParmer.forumPublishEnterFrom == 3) {
            return;
        }

        if (isFirstLoad) {
            return;
        }

        // The label shows "saving" at once, and the one-second timer below switches it to "saved".
        // Disposing the previous timer restarts the count, so steady typing keeps the label at
        // "saving" until there is a one-second pause.
        tv_draft_state.setText("草稿保存中...");
        if(disposable != null){
            disposable.dispose();
        }
        disposable = Observable.just("").delay(1l, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                tv_draft_state.setText("草稿已保存");
            }
        });

        // The save itself runs directly in this call on each pass through the guards, serialising
        // the whole model to JSON. The returned id is stored so the next call passes it back.
        NewDraftEntity savedDraft = DraftDbHelper.saveDraft(draftId, 1, JSON.toJSONString(publishForumPageData), 0);
        LogUtils.d("插入返回的resultId" + savedDraft.getDraftId());
        draftId = savedDraft.getDraftId();
        // A draft with an empty title and empty body HTML is deleted right after saving and
        // draftId is reset to -1, so a cleared page leaves no draft and no saved toast on exit.
        // Attachments or a vote alone do not keep the draft.
        if(StringUtils.isEmpty(publishForumPageData.title) && StringUtils.isEmpty(publishForumPageData.items_data.get(0).content)){
            DraftDbHelper.deleteDraft(savedDraft);
            draftId = -1l;
        }
    }
}
