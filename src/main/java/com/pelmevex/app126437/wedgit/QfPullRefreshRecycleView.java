package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.wedgit.LoadingView;

/**
 * A paged list of modules (a BaseQfDelegateAdapter) that can be pulled down to reload and loads
 * the next page when scrolled to its end. The page owner asks the server for page getmPage() when
 * the RefreshListener says so and hands the answer back: onLoadSuccess, onLoadFailed, and
 * onRequestFinished in either case. Page 1 replaces the modules, later pages add to them; the
 * footer says whether more follow. A first page that fails or is empty shows on the LoadingView.
 */
public class QfPullRefreshRecycleView extends FrameLayout {

    /**
     * Told to load a page: after a pull (page 1), at the end of the list (the next page) or on a
     * retry (the page that failed).
     */
    public interface RefreshListener {
        void refrishOrLoadMore(int mWhichLoad);
    }

    /** Footer states of BaseQfDelegateAdapter. */
    private static final int FOOTER_LOADING = 1103;
    private static final int FOOTER_RETRY = 1106;

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final VirtualLayoutManager layoutManager;
    private BaseQfDelegateAdapter adapter;
    private LoadingView loadingView;
    private RefreshListener listener;
    private String emptyText;
    private int page = 1;
    private boolean loading = false;

    public QfPullRefreshRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public QfPullRefreshRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loading) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                resetPage();
                load();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy <= 0 || loading || adapter == null || !adapter.isLoadMoreFooter()) {
                    return;
                }
                if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    adapter.setFooterState(FOOTER_LOADING);
                    load();
                }
            }
        });
    }

    private void load() {
        loading = true;
        if (listener != null) {
            listener.refrishOrLoadMore(page);
        }
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public VirtualLayoutManager getmLayoutManager() {
        return layoutManager;
    }

    /**
     * The page to ask for next, from 1.
     */
    public int getmPage() {
        return page;
    }

    /**
     * The next request is for page 1 again.
     */
    public void resetPage() {
        page = 1;
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public QfPullRefreshRecycleView setAdapter(BaseQfDelegateAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        adapter.setFooterListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int footerClickType) {
                if (footerClickType == FOOTER_RETRY && !loading) {
                    QfPullRefreshRecycleView.this.adapter.setFooterState(FOOTER_LOADING);
                    load();
                }
            }
        });
        return this;
    }

    public QfPullRefreshRecycleView setOnRefreshOrLoadMoreListener(RefreshListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The view that shows the first page's loading, failure (tap to retry) and emptiness.
     */
    public QfPullRefreshRecycleView setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
        if (loadingView != null) {
            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QfPullRefreshRecycleView.this.loadingView.showLoading();
                    load();
                }
            });
        }
        return this;
    }

    /**
     * The text an empty first page shows.
     */
    public QfPullRefreshRecycleView setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        return this;
    }

    public QfPullRefreshRecycleView setPullRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
        return this;
    }

    /**
     * Takes in the page asked for: page 1 replaces the modules, a later page adds to them.
     */
    public void onLoadSuccess(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        ModuleDataEntity.DataEntity data = entity == null ? null : entity.getData();
        if (adapter == null) {
            return;
        }
        boolean hasData = data != null && data.hasModuleData();
        if (page == 1) {
            if (data != null) {
                adapter.setData(data);
            } else {
                adapter.clearAndRebuild();
            }
            if (loadingView != null) {
                if (hasData) {
                    loadingView.dismissLoadingView();
                } else if (emptyText != null) {
                    loadingView.showEmpty(emptyText);
                } else {
                    loadingView.showEmpty();
                }
            }
        } else if (data != null) {
            adapter.addDataEntity(data);
        }
        adapter.updateFooterState(data == null ? null : entity);
        if (hasData) {
            page++;
        }
    }

    /**
     * The page asked for could not be loaded (code: the HTTP status or the server's ret).
     */
    public void onLoadFailed(int code) {
        if (page == 1 && (adapter == null || adapter.getAdapters().isEmpty())) {
            if (loadingView != null) {
                loadingView.showFailed(code);
            }
        } else if (adapter != null) {
            adapter.setFooterState(FOOTER_RETRY);
        }
    }

    /**
     * The request for the page is over, whatever its outcome.
     */
    public void onRequestFinished() {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
    }
}
