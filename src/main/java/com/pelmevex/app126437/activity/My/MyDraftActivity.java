/*
 * Drafts screen with three tabs in a ViewPager: waiting to publish, uploading and failed. It also
 * has helpers that delete a stored draft and post a forum draft. uploadForum keeps publishData and
 * draftId, then stores publishResult from the response. A positive order_id opens PayActivity, and
 * a later successful PayResultEvent finishes the flow; otherwise the flow finishes at once.
 * Finishing opens the forum board, deletes the draft and refreshes the first tab.
 */
package com.pelmevex.app126437.activity.My;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Forum.ForumPlateActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.My.adapter.MyDraftPagerAdapter;
import com.pelmevex.app126437.activity.My.fragment.PublishFailDraftFragment;
import com.pelmevex.app126437.activity.My.fragment.PublishUploadingFragment;
import com.pelmevex.app126437.activity.My.fragment.WaitForPublishDraftFragment;
import com.pelmevex.app126437.activity.My.wallet.PayActivity;
import com.pelmevex.app126437.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app126437.wedgit.PagerSlidingTabStrip;
import com.greendao.ImageEntityDao;
import com.greendao.ImagePathEntityDao;
import com.greendao.Pai_PublishEntityDao;
import com.greendao.PublishVideoEntityDao;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.UpdateDraftEvent;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.wangjing.utilslibrary.AppLaunchUtils;

import java.util.ArrayList;
import java.util.List;

import db.UserDbHelper;

import draft.DraftManager;

import network.RetrofitManager;

import callback.ApiCallback;

import report.ReportUtil;

import account.UserManager;

/**
 * 草稿箱
 */
public class MyDraftActivity extends BaseActivity {

    public static final String TABINDEX = "tabIndex";
    public static String TAG = MyDraftActivity.class.getSimpleName();
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_clean)
    TextView tv_clean;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.view_page)
    ViewPager view_page;
    public MyDraftPagerAdapter pagerAdapter;
    /**
     * Order matters: publishForumSuccess casts index 0 to WaitForPublishDraftFragment.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public int tabIndex = 0;
    /**
     * -1 means there is no saved draft to delete after publishing.
     */
    public Long draftId = -1L;
    public ForumPublishResultData publishResult;
    public PublishForumPageData publishData;

    @Override
    public void setAppTheme() {

    }

    private void initView() {
        toolbar.setContentInsetsAbsolute(0, 0);
        fragments.add(new WaitForPublishDraftFragment());
        fragments.add(new PublishUploadingFragment());
        fragments.add(new PublishFailDraftFragment());
        // With three pages, a limit of 3 keeps every tab alive once it has been created.
        view_page.setOffscreenPageLimit(3);
        pagerAdapter = new MyDraftPagerAdapter(getSupportFragmentManager(), fragments);
        view_page.setAdapter(pagerAdapter);
        tabLayout.setViewPager(view_page);
        // The tabIndex extra picks the starting tab and defaults to 0. Indexes 0 to 2 follow the
        // order the fragments were added.
        tabIndex = getIntent().getIntExtra(TABINDEX, 0);
        view_page.setCurrentItem(tabIndex);
    }

    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_my_draft);
        ButterKnife.bind(this);
        // Registers before the login check, so a logged-out visit also registers; onDestroy
        // unregisters in both cases.
        MyApplication.getBus().register(this);
        setSlideBack();
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return;
        }
        initView();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.rl_finish, R.id.tv_clean})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_finish) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Expects id to name an existing draft, since the looked-up entity is used directly. If the
     * draft has a pid, this deletes the linked publish entity's video, the entity itself and its
     * image paths. It then deletes the draft row and the images whose Pid equals the draft id.
     */
    public void deleteDateById(Long id) {
        MyDraftEntity myDraftEntity = DraftManager.getDraftById(id);
        if (myDraftEntity.getPid() != null) {
            // The publish entity is read first only to get its video id before it is deleted
            // below.
            Pai_PublishEntity pai_publishEntity = UserDbHelper.getPaiPublishDao().queryBuilder().where(Pai_PublishEntityDao.Properties.Id.eq(myDraftEntity.getPid())).unique();
            if (pai_publishEntity != null) {
                UserDbHelper.getPublishVideoDao().queryBuilder().where(PublishVideoEntityDao.Properties.Id.eq(pai_publishEntity.getVideo())).buildDelete().executeDeleteWithoutDetachingEntities();
            }
            UserDbHelper.getPaiPublishDao().queryBuilder().where(Pai_PublishEntityDao.Properties.Id.eq(myDraftEntity.getPid())).buildDelete().executeDeleteWithoutDetachingEntities();
            UserDbHelper.getImagePathDao().queryBuilder().where(ImagePathEntityDao.Properties.PaiPublish.eq(myDraftEntity.getPid())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        UserDbHelper.getMyDraftDao().delete(myDraftEntity);
        UserDbHelper.getImageDao().queryBuilder().where(ImageEntityDao.Properties.Pid.eq(myDraftEntity.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void onEvent(UpdateDraftEvent updateDraftEvent) {

    }

    /**
     * Keeps the data and draft id so publishForumSuccess, which may run only after payment, knows
     * which board to open and which draft to delete.
     */
    public void uploadForum(final PublishForumPageData items, Long draftId) {
        publishData = items;
        this.draftId = draftId;
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage("正在加载...");
        // Cancelling the dialog does not cancel the enqueued request; onAfter dismisses the
        // dialog.
        dialog.setCancelable(true);
        dialog.show();
        RetrofitManager.getInstance().create(ForumService.class).addForum(items).enqueue(new ApiCallback<BaseEntity<ForumPublishResultData>>() {
            @Override
            public void onSuc(BaseEntity<ForumPublishResultData> data) {
                // Logs the publish with the user id, target id, the items as JSON and the title.
                ReportUtil.getInstance().reportLogV2(UserManager.getInstance().getUid() + "", items.target_id + "", JSON.toJSONString(items.items_data), items.title, "4");
                publishResult = data.getData();
                // A positive order_id means payment is required, so completion waits for
                // PayResultEvent; zero or less completes at once. For example, order_id 57 opens
                // PayActivity with pay_info 57.
                if (data.getData().order_id > 0) {
                    Intent intent = new Intent(getIntentContext(MyDraftActivity.this), PayActivity.class);
                    intent.putExtra("pay_info", data.getData().order_id);
                    getStartContext(MyDraftActivity.this).startActivity(intent);
                } else {
                    notifyPublishSuccess(MyDraftActivity.this);
                }
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<ForumPublishResultData>> call, Throwable t, int code) {
                Toast.makeText(mContext, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<ForumPublishResultData> data, int code) {
            }

            @Override
            public void onAfter() {
                dialog.dismiss();
            }
        });
    }

    public final void publishForumSuccess() {
        // Closes the publish editor screen, then opens the board for target_fid. REORDER_TO_FRONT
        // brings an existing board screen forward instead of stacking a new one.
        AppLaunchUtils.finishActivity(NewForumPublish2Activity.class);
        Intent intent = new Intent(mContext, ForumPlateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("fid", publishData.target_fid + "");
        intent.putExtra("FNAME", publishData.forum_name + "");
        // Copies the new post id into publishData.target_id when a result is present.
        if (publishResult != null) {
            publishData.target_id = publishResult.id;
        }
        intent.putExtra("isGoToMain", false);
        startActivity(intent);
        // Only a real draft id is deleted; -1 skips the deletion.
        if (draftId != -1) {
            DraftManager.deleteDraft(draftId);
        }
        // The size check passes once initView has filled the list, and index 0 is the waiting tab.
        if (fragments.size() > 1) {
            WaitForPublishDraftFragment waitForPublishDraftFragment = (WaitForPublishDraftFragment) fragments.get(0);
            waitForPublishDraftFragment.refresh();
        }
    }

    /**
     * 付款交易事件刷新
     */
    public void onEvent(PayResultEvent event) {
        // A null or unpaid (result code not 9000) event, or one with no paid upload pending from
        // this screen, is ignored.
        if (event == null || event.getResultCode() != 9000 || publishData == null || publishResult == null || publishResult.order_id <= 0) {
            return;
        }
        // publishResult is cleared afterwards, so a repeated success event finds it null and does
        // not publish twice.
        publishForumSuccess();
        publishResult = null;
    }


    /**
     * Lets the anonymous callback reach the activity's context; getStartContext does the same.
     */
    public static Context getIntentContext(MyDraftActivity activity) {
        return activity.mContext;
    }

    /**
     * Sends the callback's no-payment case into publishForumSuccess.
     */
    public static void notifyPublishSuccess(MyDraftActivity activity) {
        activity.publishForumSuccess();
    }

    public static Context getStartContext(MyDraftActivity activity) {
        return activity.mContext;
    }
}
