/*
 * Shows one topic column as a two-column staggered feed, paged from the network, with an optional
 * topic header that opens the tag screen. init wires the views and listeners, then loadCachedData
 * shows any cached first page and calls requestData, whose callbacks pass each result to
 * handleData. The fields page, cursor, loading, hasMore and dataCall are shared by the request
 * callbacks, the load-more listener and the refresh paths. initTopicViews must run before
 * loadCachedData, because it sets cacheKey and the adapter that the cache path uses. resetPaging
 * is called before every fresh page-one load.
 */
package com.pelmevex.app126437.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Pai.PaiTagActivity;
import com.pelmevex.app126437.entity.home.HomeTopicEntity;
import com.pelmevex.app126437.fragment.adapter.column.ColumnTopicAdapter;
import com.pelmevex.app126437.fragment.channel.ChannelFragment;
import com.pelmevex.app126437.util.RequestParamProvider;
import com.pelmevex.app126437.wedgit.behavior.CommonBehavior;
import com.qianfanyun.base.apiservice.HomeService;
import com.pelmevex.app126437.base.BaseColumnFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.wedgit.PreLoader.InfLoaderExecutor;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtils;

import imageloader.DisplayOptions;
import imageloader.ImageLoader;

import retrofit2.Call;

import cache.ForumCacheManager;
import callback.ApiCallback;
import event.TabRefreshEvent;
import network.RetrofitManager;
import prefs.PreferenceHelper;

public class HomeTopicFragment extends BaseColumnFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "HomeTopicFragment";
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout topLayout;
    private ColumnTopicAdapter adapter;
    private RImageView topicIcon;
    private TextView topicNameView;
    private TextView topicContentView;
    private StaggeredGridLayoutManager layoutManager;
    ForumCacheManager dataCache;
    private String cacheKey = null;
    /**
     * Next page to request; it starts at 1, and handleData adds one after each non-null result it
     * handles.
     */
    private int page = 1;
    /**
     * Paging cursor sent with each request; it is reset to "0" for page one and replaced by the
     * server's cursor on each handled success.
     */
    private String cursor = "0";
    /**
     * The last request is kept so resetPaging can cancel it.
     */
    private Call<BaseEntity<ModuleDataEntity.DataEntity>> dataCall;
    /**
     * Read by the load-more listener so that no second page is requested while one is in flight;
     * onAfter clears it.
     */
    private boolean loading = false;
    /**
     * Set from whether the last response had module data; the load-more listener stops asking for
     * pages once it is false.
     */
    private boolean hasMore = true;
    private CoordinatorLayout coordinatorLayout;
    CommonBehavior behavior;

    @Override
    public int getLayoutId() {
        // inChannel is read here because getLayoutId runs before init, and the views and
        // listeners depend on it.
        if (getArguments() != null) {
            inChannel = getArguments().getBoolean("is_in_channel", false);
        }
        return R.layout.fragment_home_topic;
    }

    /**
     * Puts the ids, channel flag and channel auth into the arguments bundle, so the fragment can
     * read them again if it is recreated.
     */
    public static HomeTopicFragment newInstance(int tabId, int channelId, boolean isInChannel, ChannelAuthEntity channelAuthEntity) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        bundle.putInt("channel_id", channelId);
        bundle.putBoolean("is_in_channel", isInChannel);
        bundle.putSerializable("channel_auth", channelAuthEntity);
        HomeTopicFragment fragment = new HomeTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
    }

    public void initHeader() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded register in init, so a destroyed view no longer receives bus
        // events.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public String getColumnTitle() {
        return columnTitle;
    }

    @Override
    public void setModuleData(Module module) {

    }

    @Override
    public void clearCache() {
        // Before loadCachedData runs, dataCache is null and this does nothing. Otherwise only this
        // tab's key is removed.
        if (dataCache != null) {
            dataCache.remove(cacheKey);
        }
    }

    @Override
    public void init() {
        mLoadingView.showLoading(false);
        // The isRegistered check stops a second register when init runs again for a new view.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        initTopicViews();
        initListeners();
        loadCachedData();
    }

    /**
     * After a login, shows the spinner and reloads from page one through onRefresh.
     */
    public void onEvent(LoginEvent event) {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    public void onEvent(TabRefreshEvent event) {
        // Only reacts inside a channel, and only when the event's tag equals this channel's auth
        // tag. It reloads from page one without turning on the spinner.
        if (this.inChannel && null != this.channelAuth && event.getTag().equals(this.channelAuth.getTag())) {
            //刷新
            resetPaging();
            scrollToTop();
            requestData();
        }
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public int getContentHeight() {
        // Returns 0 until initTopicViews has found the refresh layout.
        return refreshLayout == null ? 0 : refreshLayout.getMeasuredHeight();
    }


    private void initListeners() {
        // Posted instead of called directly, so the spinner is turned on after the layout is
        // attached and measured.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Outside a channel, pull-to-refresh is allowed only when the list cannot scroll
                // further up. Inside a channel, the enabled state set in initTopicViews stays as
                // it is.
                if (!inChannel) {
                    if (!recyclerView.canScrollVertically(-1)) {
                        refreshLayout.setEnabled(true); //如果滑动到顶部
                    } else {
                        refreshLayout.setEnabled(false); //否则不可用
                    }
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Asks for the next page when the listener judges the end near, using the preload offset
        // of 4, but only while hasMore is true and loading is false.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {

            @Override
            public boolean hasMoreData() {
                return hasMore;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public int getPreLoadOffset() {
                return 4;
            }

            @Override
            public void getMoreData() {
                // loading is set before requestData, so a scroll callback in between cannot start
                // a second request.
                loading = true;
                adapter.setFooterState(1103);
                requestData();
            }

            @Override
            public boolean openPreLoad() {
                return true;
            }
        }));
    }


    private void initTopicViews() {
        refreshLayout = getViewRoot().findViewById(R.id.swiperefreshlayout_topic);
        recyclerView = getViewRoot().findViewById(R.id.recyclerview_topic);
        topLayout = getViewRoot().findViewById(R.id.ll_topic_top);
        topicIcon = getViewRoot().findViewById(R.id.smv_topic);
        topicNameView = getViewRoot().findViewById(R.id.tv_topic_name);
        topicContentView = getViewRoot().findViewById(R.id.tv_topic_content);
        coordinatorLayout = getViewRoot().findViewById(R.id.nested_coordinatorlayout);
        initHeader();
        // Builds a separate cache entry per tab; for example, tabId 5 gives "topic_cache_key5".
        cacheKey = "topic_cache_key" + tabId;
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
        adapter = new ColumnTopicAdapter(context);
        // Two columns that stack vertically. findFirstVisibleItemPositions later fills one slot
        // per column, so the arrays passed to it have length 2.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The behavior is kept in a field so the scroll-to-top methods can call show() on the
        // header.
        behavior = CommonBehavior.from(topLayout).setGravity(Gravity.BOTTOM).setInChannel(inChannel)
                .setOffset(100)
                .setDuration(400)
                .setInterpolator(new LinearOutSlowInInterpolator());

        if (inChannel) {
            // Inside a channel, this list's own pull-to-refresh is turned off when the channel
            // handles refresh itself.
            refreshLayout.setEnabled(!ChannelFragment.isRefreshHandledByChannel(this));
        }
    }

    /**
     * Handles one page of results. cache is false when the data came from the cache and true when
     * it came from the network, so only fresh page-one data is written back. Null data shows the
     * empty view and leaves page unchanged.
     */
    private void handleData(ModuleDataEntity.DataEntity data, boolean cache) {
        if (data != null) {
            // The topic header is updated only from page one. Later pages only append items.
            if (page == 1) {
                if (data.getExt() != null) {
                    ModuleDataEntity.DataEntity.ExtEntity.TopicEntity topic = data.getExt().getTopic();
                    if (topic != null) {
                        // When the entrance is shown, the list gets 70dp of top padding so its
                        // first items sit below the header; otherwise the padding goes back to 0.
                        if (topic.getShow_entrance() == 1) {
                            topLayout.setVisibility(View.VISIBLE);
                            recyclerView.setPadding(recyclerView.getPaddingLeft(), DensityUtils.dp2px(context, 70f), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                        } else {
                            topLayout.setVisibility(View.GONE);
                            recyclerView.setPadding(recyclerView.getPaddingLeft(), DensityUtils.dp2px(context, 0f), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                        }

                        ImageLoader.INSTANCE.loadImage(topicIcon, topic.getIcon(), DisplayOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_f2f2f2).build());
                        topicNameView.setText(topic.getName());
                        topicContentView.setText(topic.getJoin_img_numStr());
                        topLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent topicIntent = new Intent(getContext(), PaiTagActivity.class);
                                // The id is sent as a String extra under "tag_id".
                                topicIntent.putExtra("tag_id", "" + topic.getId());
                                startActivity(topicIntent);
                            }
                        });
                    }
                }
                if (cache) {
                    dataCache.put(cacheKey, data);
                }
                adapter.setData(data);
            } else {
                adapter.addData(data);
            }


            // For example, after page one is handled, page becomes 2, so the next load-more
            // request asks for page 2.
            page++;
        } else {
            mLoadingView.showEmpty(false);
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Any exception on this path is printed and otherwise ignored.
        try {
            scrollToTop();
            if (behavior != null) {
                behavior.show();
            }
            // The isRefreshing check stops a second delayed reload from being queued while a
            // refresh is already showing.
            if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
                // The page-one reload starts 500 ms after the jump to the top. resetPaging runs
                // inside that delay, so paging is not reset until the reload starts.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        resetPaging();
                        requestData();
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the request in flight, because its response would otherwise be handled as page one
     * now that page is back to 1.
     */
    private void resetPaging() {
        page = 1;
        cursor = "0";
        if (dataCall != null) {
            dataCall.cancel();
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            // Reads the first column's first visible position. When it is past 11, the list first
            // moves to position 11 and then to 0.
            if (layoutManager.findFirstVisibleItemPositions(new int[2])[0] > 11) {
                recyclerView.scrollToPosition(11);
            }
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        try {
            if (recyclerView != null) {
                int firstVisiblePosition;
                firstVisiblePosition = layoutManager.findFirstVisibleItemPositions(new int[2])[0];
                if (firstVisiblePosition > 11) {
                    recyclerView.smoothScrollToPosition(11);
                }
                recyclerView.smoothScrollToPosition(0);
                if (behavior != null) {
                    behavior.show();
                }
                if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(true);
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(true);
                            resetPaging();
                            requestData();
                        }
                    }, 500);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows cached data first, then loads from the network
    public final void loadCachedData() {
        dataCache = ForumCacheManager.getInstance(context);
        // An entry stored as the older HomeTopicEntity type would fail the cast below, so the
        // whole cache is cleared, not just this key.
        if (dataCache.getAsObject(cacheKey) instanceof HomeTopicEntity.DataEntity) {
            //清除旧数据
            dataCache.clear();
        }
        ModuleDataEntity.DataEntity dataEntity = (ModuleDataEntity.DataEntity) dataCache.getAsObject(cacheKey);
        // Cached data is used only when it has at least one feed item; otherwise the screen waits
        // for the network.
        if (dataEntity != null && dataEntity.getFeed() != null && dataEntity.getFeed().size() != 0) {
            page = 1;
            // handleData raises page to 2, so page is set back to 1 afterwards. The network
            // request then fetches page one again, replaces the cached items and refreshes the
            // cache.
            handleData(dataEntity, false);
            page = 1;
            mLoadingView.dismissLoadingView();
            refreshLayout.setRefreshing(true);
            requestData();
        } else {
            requestData();
        }
    }

    public void requestData() {
        loading = true;
        // The saved "select_name" preference is sent as the keyword; it defaults to an empty
        // string.
        String keyWords = PreferenceHelper.getInstance().getString("select_name", "");
        dataCall = RetrofitManager.getInstance().create(HomeService.class).getColumData(tabId, channelId, page, cursor, keyWords, RequestParamProvider.INSTANCE.getRequestParam());
        dataCall.enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                try {
                    loading = false;
                    // onAfter clears loading whether the request succeeded or failed.
                    onLoadFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable cause, int code) {
                try {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    mLoadingView.showFailed(false, code);
                    // Retry asks again with the current page and cursor, so a failed load-more
                    // repeats the same page.
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingView.showLoading(false);
                            requestData();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> baseEntity) {
                try {
                    mLoadingView.dismissLoadingView();
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (baseEntity.getData() != null) {
                        if (page == 1) {
                            // onFirstPageLoaded gets every non-null page-one result, including one
                            // that is then shown as empty below.
                            onFirstPageLoaded(baseEntity.getData());
                        }

                        // Whether the response has module data sets both the footer state and
                        // hasMore, so an empty page stops further load-more calls.
                        if (baseEntity.getData().hasModuleData()) {
                            adapter.setFooterState(1104);
                            hasMore = true;
                        } else {
                            adapter.setFooterState(1105);
                            hasMore = false;
                        }

                        // A page-one result with no module data but with topic info shows the
                        // empty view. That result is not passed to handleData, so the cursor,
                        // header and cache stay as they were. Inside a channel that handles
                        // refresh itself, the empty view is not shown.
                        if (page == 1 && !baseEntity.getData().hasModuleData() && baseEntity.getData().getExt() != null && baseEntity.getData().getExt().getTopic() != null) {
                            if (inChannel) {
                                if (!ChannelFragment.isRefreshHandledByChannel(HomeTopicFragment.this)) {
                                    mLoadingView.showEmpty(false);
                                }
                            } else {
                                mLoadingView.showEmpty(false);
                            }
                        } else {
                            // The cursor is saved before handleData raises page, so the next
                            // request sends this response's cursor with the next page number.
                            cursor = baseEntity.getData().getCursors();
                            handleData(baseEntity.getData(), true);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> baseEntity, int ret) {
                try {
                    // Return code 1211 shows the topic error text with no retry listener. Any
                    // other return code shows a failure with retry, but only on page one; a failed
                    // later page shows nothing.
                    if (ret == 1211) {
                        mLoadingView.showFailed(false, getString(R.string.pai_topic_error));
                    } else {
                        if (page == 1) {
                            mLoadingView.showFailed(false, baseEntity.getRet());
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLoadingView.showLoading(false);
                                    requestData();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        resetPaging();
        requestData();
    }
}
