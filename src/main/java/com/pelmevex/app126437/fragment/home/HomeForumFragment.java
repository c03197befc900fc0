/*
 * Shows a forum column as a paged, endlessly scrolling info-flow list under a collapsible forum
 * header, with the first page kept in a disk cache. lazyLoad registers on the event bus, builds
 * the views in initForumViews, paints any cached first page, then calls requestPage. The
 * requestPage callbacks fill or append to the InfoFlowDelegateAdapter, cache a fresh first page,
 * update the header, and advance page and cursor. Pull-to-refresh, both scroll-to-top-and-refresh
 * entry points and matching channel bus events all call resetPaging before requesting page 1
 * again. The fields page, cursor, hasMore, loading and call carry paging state between these
 * paths.
 */
package com.pelmevex.app126437.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Forum.ForumPlateActivity;
import com.pelmevex.app126437.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.pelmevex.app126437.fragment.channel.ChannelFragment;
import com.pelmevex.app126437.util.RequestParamProvider;
import com.pelmevex.app126437.wedgit.behavior.CommonBehavior;
import com.qianfanyun.base.apiservice.HomeService;
import com.pelmevex.app126437.base.BaseColumnFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.infoflowmodule.HomeColumnForumExt;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.wedgit.PreLoader.InfLoaderExecutor;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import imageloader.DisplayOptions;
import imageloader.ImageLoader;

import retrofit2.Call;

import callback.ApiCallback;

import cache.ForumCacheManager;

import network.RetrofitManager;

import prefs.PreferenceHelper;

public class HomeForumFragment extends BaseColumnFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts true; the first time a scroll settles to idle, the scroll listener dismisses the
     * loading view and clears this flag, so that happens once per fragment.
     */
    public boolean showSearchBar = true;
    /**
     * Server-issued paging cursor sent with every request; "0" starts from the top, resetPaging
     * restores it, and each successful page replaces it with getCursors().
     */
    public String cursor = "0";
    /**
     * Used only by updateFooterState for cached data: a cached feed of 20 or more items counts as
     * possibly having more, while 19 or fewer means the end was reached.
     */
    public static final int PAGE_SIZE = 20;
    public InfoFlowDelegateAdapter infoFlowAdapter;
    /**
     * Snapshot of the cached first page; showForumData dereferences it, so it must be non-null
     * when that method runs.
     */
    public ModuleDataEntity.DataEntity forumData;

    @BindView(R.id.rl_top_forum)
    RelativeLayout rl_top_forum;
    /**
     * 是否正在加载中
     */
    public boolean loading;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Latest request, kept so resetPaging can cancel it before paging restarts.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> call;

    /**
     * Stores the four values under tab_id, channel_id, is_in_channel and channel_auth; getLayoutId
     * reads is_in_channel back from these arguments.
     */
    public static HomeForumFragment newInstance(int columnTag, int showTitle, boolean isInChannel, ChannelAuthEntity channelAuthEntity) {
        Bundle arguments = new Bundle();
        arguments.putInt("tab_id", columnTag);
        arguments.putInt("channel_id", showTitle);
        arguments.putBoolean("is_in_channel", isInChannel);
        arguments.putSerializable("channel_auth", channelAuthEntity);
        HomeForumFragment fragment = new HomeForumFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {

        if (getArguments() != null) {
            // Read from the arguments here because initViews and onEvent branch on inChannel.
            inChannel = getArguments().getBoolean("is_in_channel", false);
        }
        return R.layout.fragment_home_forum;
    }


    @BindView(R.id.img_forum)
    RImageView img_forum;
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;
    @BindView(R.id.tv_describe)
    TextView tv_describe;

    @Override
    public void lazyLoad() {
        // The isRegistered guard keeps a repeated lazyLoad from registering this fragment on the
        // bus twice; onDestroy unregisters it.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // One cache entry per tab, e.g. tabId 5 gives "forum_cache_key5", so columns do not
        // overwrite each other's first page.
        cacheKey = "forum_cache_key" + tabId;
        mLoadingView.showLoading(false);
        forumCache = ForumCacheManager.getInstance(context);
        // Must run before showForumData below, because it creates infoFlowAdapter and the layout
        // manager.
        initForumViews();

        try {
            forumData = (ModuleDataEntity.DataEntity) forumCache.getAsObject(cacheKey);
        } catch (ClassCastException e) {
            forumData = null;
            e.printStackTrace();
        }
        if (forumData != null) {
            // The cached page is shown at once with the spinner on; the network result then
            // replaces it, and onAfter turns the spinner off.
            swipeRefreshLayout.setRefreshing(true);
            showForumData();
        }
        requestPage(page);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    /**
     * A message with what 1 requests the current page; the same handler also posts the 200 ms
     * loading-view dismissal in onSuc.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                requestPage(page);
            }
        }
    };

    public void onEvent(event.EventMessage message) {
        // Only a fragment inside a channel reacts, and only to a message whose tag equals its
        // channel's tag; it then restarts from page 1 at the top.
        if (inChannel && channelAuth != null) {
            if (message.getTag().equals(channelAuth.getTag())) {
                resetPaging();
                scrollToTop();
                requestPage(page);
            }
        }
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        try {
            if (recyclerView != null) {
                // When the list is more than 20 items down, it first jumps to item 20 so the
                // smooth scroll animates over at most 20 items, e.g. first visible 150 jumps to
                // 20, then glides to 0.
                if (layoutManager.findFirstVisibleItemPosition() > 20) {
                    recyclerView.scrollToPosition(20);
                }
                recyclerView.smoothScrollToPosition(0);

                if (commonBehavior != null) {
                    commonBehavior.show();
                }

                // Skipped while a refresh is already showing, so repeated taps do not queue extra
                // reloads; the reload itself waits 1000 ms after the spinner appears.
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetPaging();
                            requestPage(page);
                        }
                    }, 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CoordinatorLayout mainContent;
    public CommonBehavior commonBehavior;
    public VirtualLayoutManager layoutManager;

    /**
     * Calls getView(), so it can only run once the fragment's view exists, as it does from
     * lazyLoad.
     */
    private void initForumViews() {

        mainContent = (CoordinatorLayout) getView().findViewById(R.id.main_content);
        // Makes the header rl_top_forum hide and show with scrolling, using the 80 and 100
        // distances and a 400 ms animation.
        commonBehavior = CommonBehavior.from(rl_top_forum).setInChannel(inChannel).setMinDistance(80)
                .setMaxDistance(100)
                .setDuration(400)
                .setInterpolator(new LinearOutSlowInInterpolator());
        layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemAnimator() != null) {
            // Disable the change animation
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        // The adapter shares the RecyclerView's recycled view pool and the VirtualLayoutManager,
        // and ModuleDivider is given its list of sub-adapters to draw separators between modules.
        infoFlowAdapter = new InfoFlowDelegateAdapter(context, recyclerView.getRecycledViewPool(),
                layoutManager);
        recyclerView.setAdapter(infoFlowAdapter);
        recyclerView.addItemDecoration(new ModuleDivider(context, infoFlowAdapter.getAdapters()));

        swipeRefreshLayout.setColorSchemeResources(
                R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light
        );
        // A pull clears paging, repaints the cached first page if there is one, then requests page
        // 1.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPaging();
                forumData = (ModuleDataEntity.DataEntity) forumCache.getAsObject(cacheKey);
                if (forumData != null) {
                    showForumData();
                }
                requestPage(page);
            }
        });
        // Inside a channel, pull-to-refresh stays off when ChannelFragment reports that it handles
        // refresh for this fragment; outside a channel, onScrolled toggles it instead.
        if (inChannel) {
            swipeRefreshLayout.setEnabled(!ChannelFragment.isRefreshHandledByChannel(HomeForumFragment.this));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (showSearchBar) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mLoadingView.dismissLoadingView();
                        showSearchBar = false;
                        LogUtils.e("ForumFragment", "hideSearchBarScrollStateChanged");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (!inChannel) {
                    // Refresh is allowed only while the first item is fully visible, so pulling
                    // down mid-list scrolls rather than refreshing.
                    swipeRefreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                }
            }
        });
        // The executor turns preloading on with an offset of 4 and lets RecyclerViewMoreLoader ask
        // for more only while hasMore is true and loading is false.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {
            @Override
            public boolean openPreLoad() {
                return true;
            }

            @Override
            public int getPreLoadOffset() {
                return 4;
            }

            @Override
            public boolean hasMoreData() {
                return hasMore;
            }

            @Override
            public void getMoreData() {
                // Set here and cleared in onAfter, so no second load-more starts while this one is
                // in flight; footer state 1103 stays until a callback replaces it.
                loading = true;
                infoFlowAdapter.setFooterState(1103);
                requestPage(page);
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        }));

        rl_top_forum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // forumId stays -1 until updateForumHeaderView reads a fid from server data, so
                // clicks before then do nothing.
                if (forumId != -1) {
                    Intent intent = new Intent(context, ForumPlateActivity.class);
                    intent.putExtra("fid", String.valueOf(forumId));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Returns to page 1 and cursor "0" and cancels any request in flight.
     */
    private void resetPaging() {
        page = 1;
        cursor = "0";
        if (call != null) {
            call.cancel();
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            // Same 20-item jump as the smooth variant, but the final move to 0 is instant.
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Null until lazyLoad builds it from tabId; clearCache and every cache read use it.
     */
    public String cacheKey = null;
    public ForumCacheManager forumCache;
    public int forumId = -1;

    /**
     * currentPage only chooses the error handling; the request itself sends the fields page and
     * cursor, plus the channel tag stored under "select_name" (default empty).
     */
    private void requestPage(final int currentPage) {
        String channelTag = PreferenceHelper.getInstance().getString("select_name", "");
        call = RetrofitManager.getInstance().create(HomeService.class)
                .getColumData(tabId, channelId, page, cursor, channelTag, RequestParamProvider.INSTANCE.getRequestParam());

        call.enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable throwable, int code) {
                try {
                    // A failed first page falls back to the cache, and only with no cache does it
                    // show the failure screen, whose retry re-requests the current page; a failed
                    // later page only sets footer state 1106.
                    if (currentPage == 1) {
                        forumData = (ModuleDataEntity.DataEntity) forumCache.getAsObject(cacheKey);
                        if (forumData == null) {
                            mLoadingView.showFailed(false, code);
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLoadingView.showLoading(false);
                                    requestPage(page);
                                }
                            });
                        } else {
                            showForumData();
                        }
                    } else {
                        infoFlowAdapter.setFooterState(1106);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                try {
                    // ret 0 with data is the success path; whether module data came back decides
                    // both the footer state and hasMore.
                    if (data.getRet() == 0 && data.getData() != null) {
                        if (data.getData().hasModuleData()) {
                            infoFlowAdapter.setFooterState(1104);
                            hasMore = true;
                        } else {
                            infoFlowAdapter.setFooterState(1105);
                            hasMore = false;
                        }

                        if (page == 1) {
                            onFirstPageLoaded(data.getData());
                            // 如果当前 tab 中没有 module_data，则跳过本 tab 显示
                            if (!data.getData().hasModuleData() && data.getData().getExt() != null && data.getData().getExt().getForum() != null) {
                                if (inChannel) {
                                    if (ChannelFragment.isRefreshHandledByChannel(HomeForumFragment.this)) {
                                        mLoadingView.dismissLoadingView();
                                    } else {
                                        mLoadingView.showEmpty(false);
                                    }
                                } else {
                                    mLoadingView.showEmpty(false);
                                }
                                return;
                            } else {
                                // Only a first page is cached and it replaces the whole list, so
                                // the cached snapshot always starts from the top.
                                infoFlowAdapter.cleanDataWithNotify();
                                forumCache.put(cacheKey, data.getData());
                                infoFlowAdapter.setData(data.getData());
                            }
                        } else {
                            // Later pages are appended without clearing.
                            infoFlowAdapter.addData(data.getData());
                        }

                        if (data.getData().getExt() != null) {
                            HomeColumnForumExt forum_info = data.getData().getExt().getForumInfo();
                            updateForumHeaderView(forum_info);
                        }

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingView.dismissLoadingView();
                            }
                        }, 200);

                        // Page and cursor advance only on success, so a failed load-more retries
                        // the same page: after page 1 succeeds, page becomes 2 and cursor takes
                        // the server's value.
                        cursor = data.getData().getCursors();
                        page++;

                    } else {
                        // A non-zero ret or missing data is handled like a network failure,
                        // including the cache fallback on the first page.
                        infoFlowAdapter.setFooterState(1106);
                        if (page == 1) {
                            forumData = (ModuleDataEntity.DataEntity) forumCache.getAsObject(cacheKey);
                            if (forumData == null) {
                                mLoadingView.showFailed(false, data.getRet());
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mLoadingView.showLoading(false);
                                        requestPage(page);
                                    }
                                });
                            } else {
                                showForumData();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int ret) {
                try {
                    if (ret == 1211) {// 1211：话题错误提示
                        // This branch sets no retry listener and leaves the footer and cache as
                        // they are.
                        mLoadingView.showFailed(false, getString(R.string.pai_topic_error));
                    } else {
                        infoFlowAdapter.setFooterState(1106);
                        if (page == 1) {
                            forumData = (ModuleDataEntity.DataEntity) forumCache.getAsObject(cacheKey);
                            if (forumData == null) {
                                mLoadingView.showFailed(false, data.getRet());
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mLoadingView.showLoading(false);
                                        requestPage(page);
                                    }
                                });
                            } else {
                                showForumData();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {

                try {
                    // Stops the spinner and clears loading whatever the outcome, so
                    // pull-to-refresh and load-more can run again, then lets the base class finish
                    // via onLoadFinished.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loading = false;
                    onLoadFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requires forumData to be non-null. It replaces the whole list with the cached
     * data.
     */
    public final void showForumData() {
        // The header is updated only when the cached data carries forum info; the footer comes
        // from the feed size through updateFooterState.
        HomeColumnForumExt forum_info = forumData.getExt() != null ? forumData.getExt().getForumInfo() : null;
        if (forum_info != null) {
            updateForumHeaderView(forum_info);
        }
        mLoadingView.dismissLoadingView();
        infoFlowAdapter.cleanDataWithNotify();
        infoFlowAdapter.addData(forumData);
        updateFooterState(forumData.getFeed().size());
    }


    /**
     * 更新顶部话题视图
     */
    public final void updateForumHeaderView(HomeColumnForumExt forum_info) {
        if (forum_info != null) {
            // With show_entrance 1 the header is shown and the list gets a 70 dp top padding so
            // its first item is not hidden under the header; otherwise the padding goes back to 0.
            if (forum_info.getShow_entrance() == 1) {
                rl_top_forum.setVisibility(View.VISIBLE);
                recyclerView.setPadding(recyclerView.getPaddingLeft(), DensityUtils.dp2px(context, 70.0F),
                        recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            } else {
                rl_top_forum.setVisibility(View.GONE);
                recyclerView.setPadding(recyclerView.getPaddingLeft(), 0,
                        recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            }

            tv_forum_name.setText(forum_info.getFname());
            tv_describe.setText(forum_info.getDescrip());
            // An empty logo leaves the current image untouched; otherwise the default forum icon
            // serves as placeholder and error image.
            if (!StringUtils.isEmpty(forum_info.getLogo())) {
                ImageLoader.INSTANCE.loadImage(img_forum, forum_info.getLogo(), DisplayOptions.Companion.builder()
                        .placeholder(R.mipmap.icon_forum_default)
                        .error(R.mipmap.icon_forum_default).build());
            }
            // Enables the header click, which opens the forum with this fid.
            forumId = forum_info.getFid();
        }
    }

    /**
     * 记录当前的页数，便于下次加载更多接口使用
     */
    public int page = 1;

    /**
     * 是否还有更多的内容
     */
    public boolean hasMore = true;

    /**
     * e.g. 25 items sets footer 1104 and hasMore true, 7 items sets 1105 and hasMore false; a
     * negative size changes nothing.
     */
    private void updateFooterState(int size) {
        if (size >= PAGE_SIZE) {
            infoFlowAdapter.setFooterState(1104);
            hasMore = true;
        } else if (size >= 0 && size < PAGE_SIZE) {
            infoFlowAdapter.setFooterState(1105);
            hasMore = false;
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        try {
            scrollToTop();

            if (commonBehavior != null) {
                commonBehavior.show();
            }

            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetPaging();
                        requestPage(page);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void clearCache() {
        // Drops this column's cached first page; before lazyLoad forumCache is null and nothing
        // happens.
        if (forumCache != null) {
            forumCache.remove(cacheKey);
        }

    }

    @Override
    public String getColumnTitle() {
        return columnTitle;
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public int getContentHeight() {
        // 0 while the refresh layout is not bound, otherwise its last measured height.
        if (swipeRefreshLayout == null) {
            return 0;
        } else {
            return swipeRefreshLayout.getMeasuredHeight();
        }
    }

    @Override
    public void setModuleData(Module module) {

    }

}
