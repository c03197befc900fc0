/*
 * Lists the upload tasks in state 1 from the UploadTaskManager singleton in a pull-to-refresh
 * view. reloadTasks rebuilds that list whenever the fragment becomes visible after lazyLoad,
 * whenever the bus delivers a file or upload event, and every 3 seconds from a Handler runnable
 * that reposts itself. initData must run first: it registers with the bus, builds the adapter over
 * uploadingTasks and starts the timer. onDestroy undoes both the registration and the timer.
 */
package com.pelmevex.app126437.activity.My.fragment;

import android.os.Handler;

import event.UploadEventC;
import event.UploadEventE;
import event.UploadEventF;
import event.UploadEventG;

import butterknife.BindView;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.LinearSpacesBottomItemDecoration;
import com.pelmevex.app126437.base.BaseLazyFragment;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import upload.UploadTask;
import upload.UploadTaskManager;

/**
 * List of uploading entries.
 */
public class PublishUploadingFragment extends BaseLazyFragment {


    /**
     * The adapter is built over this list in initList. reloadTasks only clears and refills it
     * before notifying, and never assigns a new list.
     */
    public List<UploadTask> uploadingTasks = new ArrayList<>();
    @BindView(R.id.pull_recyclerView)
    PullRefreshRecycleView pullRecyclerView;
    /**
     * Stays false until lazyLoad has run, so onVisible neither resets nor reloads the list before
     * then.
     */
    public boolean isInitilized = false;

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        isInitilized = true;
    }

    @Override
    public void onVisible() {
        if (isInitilized) {
            pullRecyclerView.reset();
            reloadTasks();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_uploading;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Both fields are null if initData never ran. Removing the callback stops the runnable,
        // which otherwise reposts itself every 3 seconds after the fragment is gone.
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    public void onEvent(FileEntity file) {
        reloadTasks();
    }

    @Override
    public void initData() {
        MyApplication.getBus().register(this);
        mLoadingView.showLoading(false);

        initList();

        // Handler() uses the looper of the thread running initData, so reloadTasks runs on that
        // thread. The first refresh comes 3000 ms after setup, and each run schedules the next.
        refreshHandler = new Handler();
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                reloadTasks();
                refreshHandler.postDelayed(this, 3000);
            }
        };

        refreshHandler.postDelayed(refreshRunnable, 3000);
    }

    public void onEvent(UploadEventE event) {
        reloadTasks();
    }

    public void onEvent(UploadEventF event) {
        reloadTasks();
    }

    public void onEvent(UploadEventC event) {
        reloadTasks();
    }

    public void onEvent(UploadEventG event) {
        reloadTasks();
    }

    public Handler refreshHandler;

    public Runnable refreshRunnable;

    private void initList() {
        for (UploadTask task : UploadTaskManager.getInstance().uploadTasks) {
            if (task.getTaskState() == 1) {
                uploadingTasks.add(task);
            }
        }
        if (uploadingTasks.size() == 0) {
            mLoadingView.showEmpty("取消发送或发送失败的内容可以被存为草稿");
        } else {
            mLoadingView.dismissLoadingView();
        }

        pullRecyclerView.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        pullRecyclerView.setAdapter(new UploadingTaskAdapter(PublishUploadingFragment.this, R.layout.item_my_draft_uploading, uploadingTasks));
        // 这个页面就不需要分页了，一次性全部请求过来
        pullRecyclerView.setmPageSize(999);
        pullRecyclerView.addItemDecoration(new LinearSpacesBottomItemDecoration(DensityUtils.dp2px(getActivity(), 14.0F), true));
    }

    private void reloadTasks() {
        // Clearing first drops tasks that have left state 1 and keeps any task from being listed
        // twice.
        uploadingTasks.clear();
        for (UploadTask task : UploadTaskManager.getInstance().uploadTasks) {
            if (task.getTaskState() == 1) {
                uploadingTasks.add(task);
            }
        }
        pullRecyclerView.notifyDataSetChanged();
        if (uploadingTasks.size() == 0) {
            mLoadingView.showEmpty("取消发送或发送失败的内容可以被存为草稿");
        } else {
            mLoadingView.dismissLoadingView();
        }
    }
}
