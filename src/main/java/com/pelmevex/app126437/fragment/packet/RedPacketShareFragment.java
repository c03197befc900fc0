/*
 * Shows paged red-packet records of one record type in a pull-to-refresh list, fetched from
 * PackageService. Every load goes through requestRedPacketRecords, which reads the shared page and
 * type fields. Swipe refresh, login events and the type switch reset page to 1, while scrolling to
 * the bottom increments it. The loading flag blocks a second scroll-triggered request while one is
 * in flight, and onSuc drops a response for a page that is no longer current. The adapter reports
 * taps back through messageHandler; init registers the fragment on the application bus and
 * onDestroy unregisters it.
 */
package com.pelmevex.app126437.fragment.packet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.fragment.adapter.RedPacketShareAdapter;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.apiservice.PackageService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import callback.ApiCallback;

import retrofit2.Call;

import network.RetrofitManager;

public class RedPacketShareFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public RedPacketShareAdapter adapter;
    /**
     * Next page to request; 1 means the list is replaced rather than appended.
     */
    public int page = 1;
    /**
     * Set only by a successful page: true only when that page held more than five entries.
     */
    public boolean hasMore = false;
    /**
     * False from the moment a request is sent until its callback finishes in onAfter, so while it
     * is false the scroll listener starts no further page.
     */
    public boolean loading;
    public LinearLayoutManager layoutManager;
    /**
     * Record type sent with each request; messageHandler toggles it between 1 and 2.
     */
    public int type = 1;

    private void setupViews() {
        // The adapter gets messageHandler so it can ask for a type switch (what 1) or a re-request
        // (what 1103); the handler is a field initializer, so it already exists when this runs.
        adapter = new RedPacketShareAdapter(mContext, messageHandler);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    public static RedPacketShareFragment newInstance() {
        Bundle args = new Bundle();
        RedPacketShareFragment fragment = new RedPacketShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refresh() {
        page = 1;
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        requestRedPacketRecords();
    }

    private void bindListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1; the indicator is cleared in whichever
                // callback answers.
                page = 1;
                requestRedPacketRecords();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int scrollDy = 0;
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling stops with the last adapter item
                // visible, no request is pending, the last page reported more, and the final
                // movement was downward; e.g. with 11 items, lastVisiblePosition 10 gives 10 + 1
                // == 11.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (loading) {
                        if (hasMore) {
                            if (scrollDy > 0) {
                                // footer state 1103: loading the next page
                                adapter.setFooterState(1103);
                                page++;
                                requestRedPacketRecords();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Kept for onScrollStateChanged, which gets no position or delta of its own;
                // scrollDy holds only the latest delta, so a positive value means the last
                // movement was downward.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                this.scrollDy = dy;
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void init() {
        setupViews();
        bindListeners();
        // Shows the full-screen loading state for the first fetch; later pages report through the
        // list footer instead.
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        // Registration lets onEvent reload the list after a login.
        MyApplication.getBus().register(this);
        requestRedPacketRecords();
    }

    /**
     * Reloads from the first page when a LoginEvent arrives, showing the loading view first.
     */
    public void onEvent(LoginEvent loginEvent) {
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        page = 1;
        requestRedPacketRecords();
    }

    private void requestRedPacketRecords() {
        // Cleared before sending and set again in onAfter, so a scroll cannot queue a second page
        // while this one is pending.
        loading = false;
        // Captures the page this request is for, so onSuc can tell whether page has moved on, for
        // example back to 1 after a refresh, before the answer came.
        final int requestPage = page;
        RetrofitManager.getInstance().create(PackageService.class).getRedPacketRecord(type,
                page).enqueue(new ApiCallback<BaseEntity<RedPacketShareEntity.DataBean>>() {
            @Override
            public void onAfter() {
                loading = true;
            }

            @Override
            public void onFail(Call<BaseEntity<RedPacketShareEntity.DataBean>> call, Throwable th, int httpCode) {
                // On a network failure the refresh indicator is stopped; if the loading view
                // exists it shows the HTTP code and offers a retry of the current page, otherwise
                // the footer shows the failure.
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                if (mLoadingView != null) {
                    mLoadingView.showFailed(httpCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestRedPacketRecords();
                        }
                    });
                } else {
                    // footer state 1106: loading failed
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onSuc(BaseEntity<RedPacketShareEntity.DataBean> rootData) {
                // Drops a stale answer: if page 3 was requested but a refresh has since set page
                // to 1, this reply must not be appended.
                if (requestPage != page) {
                    return;
                }
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                // Page 1 replaces the whole data set together with the current type; later pages
                // append their list, and a null data body appends nothing.
                if (requestPage == 1) {
                    adapter.setData(type, rootData.getData());
                } else if (rootData.getData() != null) {
                    adapter.addData(rootData.getData().getList());
                }
                // A page with more than five entries is taken to mean another page exists: six
                // entries set hasMore, while five or fewer, or a missing list, end paging.
                if (rootData.getData() != null && rootData.getData().getList() != null && rootData.getData().getList().size() > 5) {
                    // footer state 1104: more pages can be loaded
                    adapter.setFooterState(1104);
                    hasMore = true;
                } else {
                    // footer state 1105: no more pages
                    adapter.setFooterState(1105);
                    hasMore = false;
                }
            }

            @Override
            public void onOtherRet(BaseEntity<RedPacketShareEntity.DataBean> rootData, int i) {
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                if (mLoadingView != null) {
                    mLoadingView.showFailed(rootData.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestRedPacketRecords();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init.
        MyApplication.getBus().unregister(this);
    }

    /**
     * Receives requests from the adapter; it is created at construction, so it is ready before
     * init hands it to the adapter.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // switch between record types 1 and 2 and reload from the first page
                    if (type == 1) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                    page = 1;
                    requestRedPacketRecords();
                    break;
                // Re-sends the request for the current page and type without changing either.
                case 1103:
                    requestRedPacketRecords();
                    break;
            }
        }
    };
}
