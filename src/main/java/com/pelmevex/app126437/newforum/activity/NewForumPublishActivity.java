/*
 * Runs the screen for writing a forum post, either a new one or one opened from a saved draft.
 * Each of the three static entry methods puts a ForumPublishPageParmer into the intent with an
 * entry code: 3 loads post data from the server by id, 4 starts an empty post for a forum id, and
 * 2 restores a draft. init reads that code, builds or loads a PublishForumPageData, then fetches
 * the forum's publish config and stores it in the ForumPublishDataManager singleton before
 * updataUi draws the page. That one model object is shared state: the title watcher, the click
 * handlers and every child-screen callback write into it and call updataUi to redraw. Pressing
 * back checks for body text and offers to save the post through DraftManager, with the whole model
 * stored as JSON.
 */
package com.pelmevex.app126437.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Forum.ForumPublishSelectActivity;
import com.pelmevex.app126437.activity.My.SelectContactsActivity;
import com.pelmevex.app126437.activity.Pai.MapAddressUtils;
import com.pelmevex.app126437.activity.Pai.Pai_Publish_ChooseTopicActivity;
import com.pelmevex.app126437.newforum.adapter.ForumPublishAdapter;
import com.pelmevex.app126437.newforum.adapter.TypesBeanAdapter;
import com.pelmevex.app126437.newforum.callback.PostItemTouchCallback;
import com.pelmevex.app126437.newforum.entity.ForumPublishPageParmer;
import com.pelmevex.app126437.newforum.utils.ForumPublishDataManager;
import com.pelmevex.app126437.newforum.widget.ExpressionView;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.QfConstant;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.forum.newforum.ShowRangeBean;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.qianfanyun.base.retrofit.rx.RxSchedulers;
import com.qianfanyun.base.retrofit.rx.RxSubscriber;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

import draft.DraftManager;

import network.RetrofitManager;

import com.wangjing.utilslibrary.KeyboardUtils;

import account.UserManager;
import io.reactivex.Observable;

/**
 * 帖子发布页面、编辑草稿页面
 */
public class NewForumPublishActivity extends BaseActivity {
    /**
     * Shows the post body items, with the title, paid-post tip and theme-type header added as its
     * adapter header.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_at)
    ImageView ivAt;
    @BindView(R.id.iv_huati)
    ImageView ivHuati;
    @BindView(R.id.iv_emoje)
    ImageView ivEmoje;
    /**
     * Emoji panel, toggled by iv_emoje and hidden whenever the soft keyboard opens.
     */
    @BindView(R.id.expression_view)
    ExpressionView expression_view;
    @BindView(R.id.tv_choose_address)
    TextView tv_choose_address;
    @BindView(R.id.iv_yingyue)
    ImageView ivYingyue;
    @BindView(R.id.iv_delete_address)
    ImageView iv_delete_address;
    @BindView(R.id.iv_fengmian)
    ImageView ivFengmian;
    @BindView(R.id.iv_zaiyao)
    ImageView ivZaiyao;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_forum_preview)
    TextView tv_forum_preview;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.iv_dashang)
    ImageView ivDashang;
    @BindView(R.id.tv_choose_watch_limit)
    TextView tv_choose_watch_limit;
    @BindView(R.id.activity_publish)
    RelativeLayout activityPublish;
    @BindView(R.id.publish_forum_title)
    TextView publishForumTitle;


    /**
     * Null until the first updataUi succeeds; after that the same instance is reused and only
     * notified of changes.
     */
    private ForumPublishAdapter adapter;
    /**
     * Records the last state of the emoji button toggle and decides whether the next tap shows or
     * hides the panel.
     */
    private boolean isShowExpression = false;
    /**
     * Lives inside the list header, so it is assigned in initHeardView and stays null until
     * updataUi builds the adapter.
     */
    private EditText et_title;

    private View heardView;
    private View line;
    private RelativeLayout topTip;
    private TextView zhifu_tip_message;
    /**
     * Horizontal list of the forum's theme types, shown in the header.
     */
    private RecyclerView typeRecycleView;
    /**
     * Points to the same list object as publishForumPageData.items_data, and the adapter and drag
     * callback hold it too, so edits and reorders change the model directly.
     */
    private List<ForumItemEntity> forumItemEntities;
    /**
     * Model written to the draft JSON and passed to the preview screen.
     */
    private PublishForumPageData publishForumPageData;
    /**
     * Read from the "pageParmer" intent extra; its forumPublishEnterFrom picks the loading branch
     * in init.
     */
    private ForumPublishPageParmer pageParmer;
    /**
     * Kept as a field so finishForumPublishActivity can dismiss it before closing.
     */
    private Custom2btnDialog dialog;

    /**
     * Replaced by the draft's own id on entry 2 and passed to insertOrUpdateDraft when saving.
     */
    Long draftId = -1L;//默认-1是新增草稿，其他是更新草稿
    private boolean isWebviewPublishForum = false;
    private boolean finishActiityByPublishBtn = false;
    /**
     * Checked together with the activity count in finishForumPublishActivity to decide whether to
     * open MainTabActivity on exit.
     */
    private boolean isGoToMain = false;

    /**
     * A new adapter is built on every updataUi call in which the forum has theme types.
     */
    TypesBeanAdapter typesBeanAdapter;


    /**
     * Entry code 3: the int goes into forumId and is later sent to publishInfoRx. If
     * FaceAuthLimitUtil reports a limit (argument 0), nothing is started.
     */
    public static void navToActivityWithTid(Context context, int id) {
        if(FaceAuthLimitUtil.Companion.isLimited(0)){
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer forumPublishPageParmer = new ForumPublishPageParmer();
        forumPublishPageParmer.forumId = id;
        forumPublishPageParmer.forumPublishEnterFrom = 3;
        intent.putExtra("pageParmer", forumPublishPageParmer);
        context.startActivity(intent);
    }


    /**
     * Entry code 4: a new post for the given forum fid, with the same face-auth limit check first.
     */
    public static void navToActivityWithFid(Context context, int fid) {
        if(FaceAuthLimitUtil.Companion.isLimited(0)){
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer forumPublishPageParmer = new ForumPublishPageParmer();
        forumPublishPageParmer.fid = fid;
        forumPublishPageParmer.forumPublishEnterFrom = 4;
        intent.putExtra("pageParmer", forumPublishPageParmer);
        context.startActivity(intent);
    }

    /**
     * Entry code 2: carries the stored draft entity, whose publish JSON rebuilds the model in
     * init.
     */
    public static void navToActivityFromDraft(Context context, NewDraftEntity myDraftEntity) {
        if(FaceAuthLimitUtil.Companion.isLimited(0)){
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer forumPublishPageParmer = new ForumPublishPageParmer();
        forumPublishPageParmer.forumPublishEnterFrom = 2;
        forumPublishPageParmer.myDraftEntity = myDraftEntity;
        intent.putExtra("pageParmer", forumPublishPageParmer);
        context.startActivity(intent);
    }


    /**
     * Views must be bound before initView, which uses expression_view and publishForumTitle. The
     * loading view stays up until updataUi dismisses it or a failure callback replaces it.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_forum_publish);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();

        initView();
        pageParmer = (ForumPublishPageParmer) getIntent().getSerializableExtra("pageParmer");

        // Covers the page during the asynchronous load; each branch below ends in updataUi or
        // showFailed.
        mLoadingView.showLoading(true);

        //0.根据不同的进入，各做不同的处理
        if (3 == pageParmer.forumPublishEnterFrom) {
            //根据tid获取发帖数据，再根据fid初始化

            Observable<PublishForumPageData> infoRx = RetrofitManager.getInstance().create(ForumService.class).publishInfoRx(0, pageParmer.forumId);
            // Two chained requests: publishInfoRx(0, forumId) returns the page data, and flatMap
            // saves it and then asks for the config using that response's target_fid. The config
            // request therefore always waits for the first one.
            infoRx.compose(RxSchedulers.main()).flatMap(ans -> {
                publishForumPageData = ans;
                LogUtils.d("currentthread" + Thread.currentThread());
                return RetrofitManager.getInstance().create(ForumService.class).publishInitRx(ans.target_fid, 0, 1).compose(RxSchedulers.main());

            }).compose(RxSchedulers.io()).subscribe(new RxSubscriber<PublishInitConfig>() {

                @Override
                public void onSuccess(PublishInitConfig initConfig) {
                    // The config is stored before updataUi because updataUi reads
                    // publishInitConfig.show_range for the paid-post tip.
                    ForumPublishDataManager.getInstance().publishInitConfig = initConfig;
                    // The body items come from the loaded data, while the forum name and theme
                    // type below are taken from the config and overwrite what the first response
                    // held.
                    forumItemEntities = publishForumPageData.items_data;
                    publishForumPageData.forum_name = initConfig.forum_name;
                    publishForumPageData.themeTypeEntity = initConfig.forum_type;
                    updataUi();
                }

                @Override
                public void onFail(Throwable e, int code) {
                    // Called on failure of either chained request; the loading view shows the
                    // error code.
                    mLoadingView.showFailed(code);
                }

                @Override
                public void onAfter() {

                }

                @Override
                public void onOtherRet(BaseEntity entity, int code) {
                    // Called when the server answers with a non-success return; handled the same
                    // way as a failure.
                    mLoadingView.showFailed(code);
                }

            });

        } else if (4 == pageParmer.forumPublishEnterFrom) {
            //根据fid新建发帖数据并初始化

            publishForumPageData = new PublishForumPageData();
            // Entry 4 has no server post, so an empty model is built locally, aimed at the given
            // fid with target_type 0.
            forumItemEntities = publishForumPageData.items_data;
            publishForumPageData.target_type = 0;
            publishForumPageData.target_fid = pageParmer.fid;
            // Seeds the body with one ForumItemEntity of type 7 and an empty attachment list, so
            // the editor starts with a block to type into.
            ForumItemEntity forumItemEntity = new ForumItemEntity();
            forumItemEntity.setType(7);
            forumItemEntity.attaches = new ArrayList<>();
            forumItemEntities.add(forumItemEntity);

            //初始化
            Observable<PublishInitConfig> initConfigObservable = RetrofitManager.getInstance().create(ForumService.class).publishInitRx(publishForumPageData.target_fid, 0, 1);

            // Only the config request is needed here; its success path matches entry 3.
            initConfigObservable.compose(RxSchedulers.io()).compose(RxSchedulers.main()).subscribe(new RxSubscriber<PublishInitConfig>() {

                @Override
                public void onSuccess(PublishInitConfig initConfig) {

                    ForumPublishDataManager.getInstance().publishInitConfig = initConfig;
                    forumItemEntities = publishForumPageData.items_data;
                    publishForumPageData.forum_name = initConfig.forum_name;
                    publishForumPageData.themeTypeEntity = initConfig.forum_type;
                    updataUi();
                }

                @Override
                public void onFail(Throwable e, int code) {
                    mLoadingView.showFailed(code);
                }

                @Override
                public void onAfter() {

                }

                @Override
                public void onOtherRet(BaseEntity entity, int code) {
                    mLoadingView.showFailed(code);
                }
            });

        } else if (2 == pageParmer.forumPublishEnterFrom) {
            //从草稿进入

            publishForumPageData = JSON.parseObject(pageParmer.myDraftEntity.getPublishJson(),
                    PublishForumPageData.class);
            // The model is rebuilt from the draft's stored JSON, the same JSON insertIntoMyDraft
            // writes. The draft id is kept so that a later save targets that record.
            draftId = pageParmer.myDraftEntity.getDraftId();
            //初始化
            Observable<PublishInitConfig> initConfigObservable = RetrofitManager.getInstance().create(ForumService.class).publishInitRx(publishForumPageData.target_fid, 0, 1);

            initConfigObservable.compose(RxSchedulers.io()).compose(RxSchedulers.main()).subscribe(new RxSubscriber<PublishInitConfig>() {

                @Override
                public void onSuccess(PublishInitConfig initConfig) {
                    // Same success handling as the other entries: store the config, take name and
                    // type from it, then redraw.
                    ForumPublishDataManager.getInstance().publishInitConfig = initConfig;
                    forumItemEntities = publishForumPageData.items_data;
                    publishForumPageData.forum_name = initConfig.forum_name;
                    publishForumPageData.themeTypeEntity = initConfig.forum_type;
                    updataUi();
                }

                @Override
                public void onFail(Throwable e, int code) {
                    mLoadingView.showFailed(code);
                }

                @Override
                public void onAfter() {

                }

                @Override
                public void onOtherRet(BaseEntity entity, int code) {
                    mLoadingView.showFailed(code);
                }
            });
        }
    }

    /**
     * Copies the whole model onto the views. It can run repeatedly: after the first load, after a
     * forum switch, and after each cover, summary, music or watch-limit callback.
     */
    private void updataUi() {
        publishForumTitle.setVisibility(View.VISIBLE);
        mLoadingView.dismissLoadingView();
        //1.列表
        if (adapter == null) {
            adapter = new ForumPublishAdapter(forumItemEntities, recyclerView);
            // initHeardView assigns et_title, zhifu_tip_message, line and typeRecycleView, which
            // the rest of this method uses.
            adapter.addHeaderView(initHeardView());
            // The drag callback gets the same list as the adapter, so reordering rows reorders
            // items_data.
            ItemTouchHelper.Callback callback = new PostItemTouchCallback(adapter, forumItemEntities);
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            recyclerView.setAdapter(adapter);


        } else {
            adapter.notifyDataSetChanged();
        }
        //2.支付贴，要显示提示信息
        if (publishForumPageData.show_range.equals("3")) {
            zhifu_tip_message.setVisibility(View.VISIBLE);
            List<ShowRangeBean> showRangeBeans = ForumPublishDataManager.getInstance().publishInitConfig.show_range;
            for (ShowRangeBean showRangeBean : showRangeBeans) {
                if (showRangeBean.type.equals("3")) {
                    // The tip text is replaced only when need_cash is non-empty; otherwise the
                    // layout's text stays.
                    if (!StringUtils.isEmpty(showRangeBean.need_cash)) {
                        zhifu_tip_message.setText(showRangeBean.need_cash);
                        ConfigHelper.getAnonymous(mContext);
                    }
                }
            }
        } else {
            zhifu_tip_message.setVisibility(View.GONE);
        }
        //3.标题
        publishForumTitle.setText(publishForumPageData.forum_name);
        //4.位置、浏览权限、封面、摘要、音乐
        if (StringUtils.isEmpty(publishForumPageData.address)) {
            tv_choose_address.setText("显示位置");
        } else {
            tv_choose_address.setText(publishForumPageData.address);
        }
        tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
        // A show_type of -1 gets the unselected cover icon; any other value gets the selected one.
        if (publishForumPageData.show_type == -1) {
            ivFengmian.setImageResource(R.mipmap.cover_normal);
        } else {
            ivFengmian.setImageResource(R.mipmap.cover_select);
        }
        // The summary and music icons switch to the selected image whenever the summary or music
        // url is non-empty.
        if (StringUtils.isEmpty(publishForumPageData.summary)) {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_normal);
        } else {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_select);
        }
        if (StringUtils.isEmpty(publishForumPageData.music.url)) {
            ivYingyue.setImageResource(R.mipmap.music_normal);
        } else {
            ivYingyue.setImageResource(R.mipmap.music_select);
        }

        // setText fires the title TextWatcher, which writes the same text back into
        // publishForumPageData.title.
        et_title.setText(publishForumPageData.title);  //   标题
        if (publishForumPageData.themeTypeEntity != null && publishForumPageData.themeTypeEntity.getTypes() != null) {
            line.setVisibility(View.VISIBLE);
            // Marks the type whose id equals target_sid as selected so the restored or loaded
            // choice shows highlighted.
            for (TypesBean typesBean : publishForumPageData.themeTypeEntity.getTypes()) {
                if (publishForumPageData.target_sid == typesBean.getTypeid()) {
                    typesBean.setSelect(true);
                }
            }
            typeRecycleView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            // Tapping a type writes its id into target_sid, which goes into the draft JSON and the
            // preview.
            typesBeanAdapter = new TypesBeanAdapter(publishForumPageData.themeTypeEntity.getTypes(),
                    new GetDataListener<Integer>() {
                        @Override
                        public void getData(Integer integer) {
                            publishForumPageData.target_sid = integer;
                        }
                    });
            typeRecycleView.setAdapter(typesBeanAdapter);
        } else {
            line.setVisibility(View.GONE);
        }

        //标题输入框的提示语
        if (BaseSettingUtils.getInstance().getForumTitleHintType() == 1) {
            et_title.setHint(getResources().getString(R.string.forum_title_hint));
        } else {
            et_title.setHint(getResources().getString(R.string.forum_title_hint_no));
        }


    }


    /**
     * Sets up the emoji panel so a picked emoji goes into the body through the adapter, and hides
     * the panel whenever the keyboard reports a height above zero.
     */
    private void initView() {
        publishForumTitle.setVisibility(View.GONE);
        expression_view.initView(getSupportFragmentManager(), new GetDataListener<Emojicon>() {
            @Override
            public void getData(Emojicon emojicon) {
                LogUtils.d("" + emojicon.getEmojiStr());
                adapter.addEmojicon(emojicon);
            }
        });

        KeyboardUtils.registerSoftInputListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    expression_view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Inflates the list header with no parent and caches its child views in fields for updataUi.
     */
    private View initHeardView() {
        heardView = LayoutInflater.from(this).inflate(R.layout.item_forum_heard, null);
        topTip = heardView.findViewById(R.id.top_tip);
        zhifu_tip_message = (TextView) heardView.findViewById(R.id.zhifu_tip_message);
        et_title = heardView.findViewById(R.id.et_title);
        typeRecycleView = heardView.findViewById(R.id.rv_biao_qian);
        line = heardView.findViewById(R.id.line);
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every title edit goes straight into the model, so saving and preview never need
                // to read the EditText.
                publishForumPageData.title = s.toString();
            }
        });
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        return heardView;
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * super is not called; the screen only closes through the paths in checkInputPublishContent.
     */
    @Override
    public void onBackPressed() {
        checkInputPublishContent();
    }

    @Override
    public void onDestroy() {
        // Matches the bus registration in init, so this activity stops getting events once
        // destroyed.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles a forum selection from the bus. It switches the target forum, resets show_range to
     * "0" and fetches that forum's config again. If Integer.valueOf fails, the catch logs it and
     * the model stays unchanged, because the parse runs before any field is assigned.
     */
    public void onEvent(events.ForumSelectEvent event) {
        try {
            publishForumPageData.target_fid = Integer.valueOf(event.getFid());
            publishForumPageData.forum_name = event.getForumName();
            publishForumPageData.themeTypeEntity = event.getThemeTypeEntity();
            publishForumPageData.show_range = "0";
            //初始化
            Observable<PublishInitConfig> initConfigObservable =
                    RetrofitManager.getInstance().create(ForumService.class).publishInitRx(publishForumPageData.target_fid, 0, 1);

            initConfigObservable.compose(RxSchedulers.io()).compose(RxSchedulers.main()).subscribe(new RxSubscriber<PublishInitConfig>() {

                @Override
                public void onSuccess(PublishInitConfig initConfig) {
                    ForumPublishDataManager.getInstance().publishInitConfig = initConfig;
                    forumItemEntities = publishForumPageData.items_data;
                    // Theme type and name from the new config replace the values just copied from
                    // the event.
                    publishForumPageData.themeTypeEntity = initConfig.forum_type;
                    publishForumPageData.forum_name = initConfig.forum_name;
                    updataUi();
                }

                @Override
                public void onFail(Throwable e, int code) {

                }

                @Override
                public void onAfter() {

                }

                @Override
                public void onOtherRet(BaseEntity entity, int code) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for every toolbar and header button; it reads and writes publishForumPageData
     * directly.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_at, R.id.iv_huati, R.id.iv_emoje, R.id.iv_fengmian, R.id.iv_zaiyao, R.id.iv_yingyue,
            R.id.tv_choose_address, R.id.iv_delete_address, R.id.tv_choose_watch_limit, R.id.tv_forum_preview,R.id.publish_forum_title,
            R.id.iv_dashang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the forum picker with the current target fid and has_classify 0.
            case R.id.publish_forum_title:
                Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
                intent.putExtra("fid", publishForumPageData.target_fid);
                intent.putExtra("has_classify", 0);
                startActivity(intent);

                break;

            case R.id.tv_cancel:
                // Cancel goes through the same draft check as the back key.
                onBackPressed();
                break;
            case R.id.iv_at:
                hideKeyboard();
                // The shared static selection lists are cleared first so earlier picks do not
                // carry into this contact picker.
                BaseSettingUtils.selectContactsList.clear();
                BaseSettingUtils.selectContactsUidList.clear();
                SelectContactsActivity.navToActivityFromForum(this, new GetDataListener<List<ContactsDetailEntity>>() {
                    @Override
                    public void getData(List<ContactsDetailEntity> contactsDetailEntities) {
                        // A null result is ignored. Each returned contact is added as an @ mention
                        // only once the adapter exists.
                        if (contactsDetailEntities == null) {
                            return;
                        }
                        for (ContactsDetailEntity entity : contactsDetailEntities) {
                            if (adapter != null) {
                                adapter.addAtPerson(entity);
                            }
                        }

                    }
                });
                break;
            case R.id.iv_huati:  //话题
                Pai_Publish_ChooseTopicActivity.navToActivity(this, new GetDataListener<InfoFlowTopicEntity>() {
                    @Override
                    public void getData(InfoFlowTopicEntity infoFlowTopicEntity) {
                        adapter.addTopic(infoFlowTopicEntity);
                    }
                });
                break;
            case R.id.iv_emoje:  //表情
                // The first tap shows the panel and hides the keyboard; the next tap hides the
                // panel.
                isShowExpression = !isShowExpression;
                if (isShowExpression) {
                    expression_view.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else {
                    expression_view.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_choose_address:
                // The map picker opens at the post's current latitude and longitude, if any.
                MapAddressUtils.chooseAddress(this,
                        publishForumPageData.latitude,
                        publishForumPageData.longitude,
                        QfConstant.MapAddress.Type.FORUM,
                        new GetDataListener<MapAddressResultData>() {
                            @Override
                            public void getData(MapAddressResultData resultData) {
                                publishForumPageData.latitude = resultData.latitude;
                                // The result field is spelled lontitude, and the model's longitude
                                // field is filled from it.
                                publishForumPageData.longitude = resultData.lontitude;

                                tv_choose_address.setText(resultData.poi_name);
                                // If the picker returns the placeholder label as poi_name, the
                                // address is cleared and the delete icon hidden, but the
                                // coordinates just set are kept.
                                if ("显示位置".equals(resultData.poi_name)) {
                                    publishForumPageData.address = "";
                                    iv_delete_address.setVisibility(View.GONE);
                                } else {
                                    publishForumPageData.address = resultData.poi_name;
                                    iv_delete_address.setVisibility(View.VISIBLE);
                                }
                                LogUtils.e("latitude:======" + publishForumPageData.latitude, "lontitude:======" + publishForumPageData.longitude + "address"
                                        + publishForumPageData.address);

                            }

                        });
                break;
            case R.id.iv_delete_address:
                // Deleting clears the address and both coordinates to empty strings and restores
                // the placeholder label.
                publishForumPageData.address = "";
                publishForumPageData.latitude = "";
                publishForumPageData.longitude = "";
                tv_choose_address.setText("显示位置");
                iv_delete_address.setVisibility(View.GONE);
                break;
            case R.id.iv_fengmian:  //设置封面
                // 获取各个itemEntity的附件
                List<CommonAttachEntity> attachEntityList = new ArrayList<>();

                // Collects the attachments of all body items, in list order, into one list for the
                // cover picker; items with null or empty attachments are skipped.
                for (ForumItemEntity forumItemEntity : forumItemEntities) {
                    if (null != forumItemEntity.attaches && forumItemEntity.attaches.size() != 0) {
                        attachEntityList.addAll(forumItemEntity.attaches);
                    }
                }
                // The cover screen also gets the title. Its callback stores the chosen attachments
                // and show_type, then redraws so the cover icon updates.
                SetCoverActivity.navToActivity(mContext, attachEntityList, publishForumPageData.title, ((attaches, showType) -> {
                    publishForumPageData.attaches = attaches;
                    publishForumPageData.show_type = showType;
                    updataUi();
                }));
                break;
            case R.id.iv_zaiyao:  //摘要
                // The summary screen is told whether a summary already exists. The returned text
                // replaces it and the summary icon is refreshed.
                SummaryActivity.Instance.navToActivity(mContext, !StringUtils.isEmpty(publishForumPageData.summary), publishForumPageData.summary, (summary -> {
                    publishForumPageData.summary = summary;
                    updataUi();
                }));


                break;

            case R.id.iv_yingyue:  //音乐
                // reNewMusic is true when a music url is already set. The callback only replaces
                // the url, and updataUi then picks the music icon from it.
                String url = this.publishForumPageData.music.url;
                boolean reNewMusic = !StringUtils.isEmpty(url);
                ChooseMusicActivity.Instance.navToActivity(mContext, reNewMusic, this.publishForumPageData.music, Position.FORUM, (music) -> {
                    publishForumPageData.music.url = music.getFileUrl();
                    updataUi();

                });
                break;
            case R.id.tv_choose_watch_limit:   //选择浏览权限
                // The label is updated right away, and updataUi then also shows or hides the paid
                // tip for the new range.
                ChooseWatchLimitsActivity.navToActivity(this, publishForumPageData.show_range, ((showType) -> {
                    publishForumPageData.show_range = showType;
                    tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
                    updataUi();
                }));
                break;
            case R.id.tv_forum_preview:    //预览
                // The model checks itself with mode 2; if it is not ready, the reason it returns
                // is shown as a toast.
                if (this.publishForumPageData.judgeIsPublishEnable(2)) {
                    ForumPreviewActivity.navToActivity(mContext, publishForumPageData);
                } else {
                    showToast(this.publishForumPageData.unablePublishTip(2));
                }
                break;

        }
    }


    /**
     * 返回时检查是否有输入内容，有则提示是否保存为草稿
     */
    private void checkInputPublishContent() {
        // Only text in type 7 items counts as content. Example: one type 7 item with empty content
        // closes the screen at once, while content "hi" brings up the save-draft dialog. Any
        // exception inside falls through to a plain finish with no prompt.
        try {
            boolean itemContentHasText = false;
            List<ForumItemEntity> items_data = publishForumPageData.items_data;

            for (ForumItemEntity forumItemEntity : items_data) {
                if (forumItemEntity.getItemType() == 7) {

                    if (StringUtils.isEmpty(forumItemEntity.content)) {

                    } else {
                        itemContentHasText = true;
                    }

                    if (forumItemEntity.getItemType() != 7) {
                        itemContentHasText = true;
                    }
                }
            }


            //是否有内容，有内容弹出提示dialog、没内容直接结束页面
            if (itemContentHasText) {
                //如果是从草稿，则删除后重新保存
                //如果是从其他入口则直接保存

                dialog = new Custom2btnDialog(mContext);
                dialog.showInfo(mContext.getString(R.string.publish_finish_remind_draft), mContext.getString(R.string.ok), mContext.getString(R.string.cancel));
                //是 保存为草稿
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On confirm, a screen opened from a draft first deletes that draft, then
                        // saves the current model as a draft and closes with a toast.
                        if (pageParmer.forumPublishEnterFrom == 2) {
                            DraftManager.deleteDraft(pageParmer.myDraftEntity.getDraftId());
                        }
                        insertIntoMyDraft();
                        finishForumPublishActivity();
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                });
                //否，不保存并结束
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On cancel, the opened draft is deleted as well, so leaving an opened
                        // draft without saving removes it.
                        if (pageParmer.forumPublishEnterFrom == 2) {
                            DraftManager.deleteDraft(pageParmer.myDraftEntity.getDraftId());
                        }
                        finishForumPublishActivity();
                    }
                });

            } else {
                //结束页面
                finishForumPublishActivity();
            }
        } catch (Exception e) {
            // Any error while checking or showing the dialog closes the screen without saving.
            finish();
        }
    }


    /**
     * 结束页面
     */
    private void finishForumPublishActivity() {
        // The dialog is dismissed first so its window is not left on an activity that is
        // finishing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // MainTabActivity is started in a new task only when isGoToMain is set and this is the
        // only activity counted.
        if (isGoToMain && AppLaunchUtils.getActivityCount() == 1) {
            Intent intent = new Intent(mContext, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }
        // Hides the soft keyboard before finishing.
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    private void insertIntoMyDraft() {

        // The draft's list fields come from the first type 7 item: its plain text, plus the type
        // and url of its first attachment. Without one, the defaults are 0 and "".
        int attach_type = 0;
        String url = "";
        String contentWithOutHtml = "";
        for (ForumItemEntity forumItemEntity : publishForumPageData.items_data) {
            if (forumItemEntity.getItemType() == 7) {
                contentWithOutHtml = forumItemEntity.contentWithOutHtml;
                if (forumItemEntity.attaches.size() > 0) {
                    attach_type = forumItemEntity.attaches.get(0).getType();
                    url = forumItemEntity.attaches.get(0).getUrl();
                }
                break;
            }
        }
        // Saves with draftId (-1 for a new draft) and the user id and fid as strings. The whole
        // model goes in as fastjson JSON, and entry 2 later parses that JSON back. The returned id
        // is only logged.
        long resultId = DraftManager.insertOrUpdateDraft(draftId, publishForumPageData.target_id,
                String.valueOf(UserManager.getInstance().getUid()),
                publishForumPageData.title,
                contentWithOutHtml
                , 0, "" + publishForumPageData.target_fid,
                publishForumPageData.forum_name,
                attach_type, url, JSON.toJSONString(publishForumPageData), 2);

        LogUtils.d("插入返回的resultId" + resultId);

    }


    /**
     * Hides the soft keyboard through the window token of the body list.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
    }


}
