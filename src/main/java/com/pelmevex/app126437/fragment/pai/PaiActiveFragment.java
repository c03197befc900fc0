/*
 * Shows a pull-to-refresh, paged list of hot users for one tab, loaded from PaiService. Paging and
 * refresh state live in QfPullRefreshRecycleView: requestHotUsers asks it for the page number and
 * hands every result, failure and finish back to it. ActiveEvent messages from the application bus
 * update single items of pai24hAdapter, and onDestroy undoes the bus registration made in
 * lazyLoad.
 */
package com.pelmevex.app126437.fragment.pai;

import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.fragment.pai.adapter.Pai24hActiveAdapter;
import com.pelmevex.app126437.fragment.pai.adapter.PaiActiveDeletgateAdapter;
import com.pelmevex.app126437.wedgit.QfPullRefreshRecycleView;
import com.qianfanyun.base.apiservice.PaiService;
import com.pelmevex.app126437.base.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.wangjing.utilslibrary.LogUtils;

import callback.ApiCallback;

import retrofit2.Call;

import event.ActiveEvent;

import network.RetrofitManager;

/**
 * A lazily loaded list of hot users for one tab. Setup happens in `lazyLoad`, and `initViews`
 * stays empty.
 */
public class PaiActiveFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;

    public Pai24hActiveAdapter pai24hAdapter;
    public PaiActiveDeletgateAdapter delegateAdapter;
    /**
     * Read from the tab_id argument in lazyLoad and sent with every request.
     */
    public int tabId = 0;

    /**
     * Stores the tab id in the arguments, which Android keeps when it recreates the fragment.
     */
    public static PaiActiveFragment newInstance(int tabId) {
        PaiActiveFragment fragment = new PaiActiveFragment();
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai24hactive;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(PaiActiveFragment.this);
    }

    public void onEventMainThread(ActiveEvent event) {
        LogUtils.e("onEventMainThread", "24 active: " + event.isValid());
        // Only valid events change the adapter; the key and value are passed to updateItem
        // unchanged.
        if (event.isValid()) {
            pai24hAdapter.updateItem(event.getKey(), event.getValue());
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            // Beyond position 20 the list first jumps to 20, so the smooth scroll to the top
            // animates at most 20 rows; e.g. from row 150 it jumps to 20, then animates up to 0.
            if (recyclerView.getmLayoutManager().findFirstVisibleItemPosition() > 20) {
                recyclerView.getRecycleView().scrollToPosition(20);
            }
            recyclerView.getRecycleView().smoothScrollToPosition(0);
            recyclerView.setRefreshing(true);
            // After a one-second delay it resets the footer, moves the pager back to its first
            // page and reloads.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pai24hAdapter.setFooterState(5);
                    recyclerView.resetPage();
                    requestHotUsers();
                }
            }, 1000);
        }
    }

    @Override
    public void lazyLoad() {
        MyApplication.getBus().register(this);
        initRecyclerView();
        // Read before the first request, which sends it.
        tabId = getArguments().getInt("tab_id");
        mLoadingView.showLoading(false);
        requestHotUsers();
    }

    private void requestHotUsers() {
        // The page comes from the pull-refresh view, which tracks it across refresh and load-more.
        RetrofitManager.getInstance().create(PaiService.class).getHotUserList(recyclerView.getmPage(), tabId).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                // Runs after each outcome, so the view can end its refresh or load-more state.
                recyclerView.onRequestFinished();
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable th, int httpCode) {
                recyclerView.onLoadFailed(httpCode);
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> rootData) {
                mLoadingView.dismissLoadingView();
                recyclerView.onLoadSuccess(rootData);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> rootData, int i) {
                // A non-success return code goes to the view's failure handling as i.
                mLoadingView.dismissLoadingView();
                recyclerView.onLoadFailed(i);
            }
        });
    }

    private void initRecyclerView() {
        // 屏蔽recyclerview刷新动画的核心代码
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        pai24hAdapter = new Pai24hActiveAdapter();
        // The delegate adapter shares the inner RecyclerView's view pool and layout manager.
        delegateAdapter = new PaiActiveDeletgateAdapter(getActivity(), recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager());
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.setOnRefreshOrLoadMoreListener(new QfPullRefreshRecycleView.RefreshListener() {
            @Override
            public void refrishOrLoadMore(int mWhichLoad) {
                requestHotUsers();
            }
        });
        recyclerView.setLoadingView(mLoadingView);
    }
}
