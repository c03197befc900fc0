/*
 * Shows a two-column grid of recommended users, loaded one page at a time, with an optional
 * full-width ad row at the top of page one. Swipe refresh, reaching the list end, login events,
 * delayed scroll-to-top refreshes and "load more" messages from the adapter all call
 * loadRecommend. That method uses the page counter to clear the list on page one and to drop stale
 * responses. Ads are fetched on their own into topAds and are only merged into the list when a
 * later page-one response arrives. A greeting tap reaches RecommendHandler, which stores the
 * tapped user in recommendData and then opens the greeting dialog; greet events on the app bus
 * that carry this fragment's tag then call sayHi.
 */
package com.pelmevex.app126437.fragment.pai;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.entity.pai.PaiFriendRecommendAdEntity;
import com.pelmevex.app126437.entity.pai.PaiFriendRecommendEntity;
import com.pelmevex.app126437.entity.pai.PaiHiEntity;
import com.pelmevex.app126437.fragment.adapter.PaiFriendRecommendAdapter;
import com.pelmevex.app126437.util.DatingHiUtil;
import com.pelmevex.app126437.wedgit.dialog.PaiFriendRecommendDialog;
import com.pelmevex.app126437.base.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.LogUtils;

import callback.ApiCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.qianfanyun.base.apiservice.PaiService;

import account.UserManager;

import retrofit2.Call;

import dialog.ProgressDialogs;

import network.RetrofitManager;

public class PaiFriendRecommendFragment extends BaseLazyFragment {

    /**
     * Also passed to PaiFriendRecommendDialog as its tag, and compared against PaiGreetEvent tags
     * so that only this screen's greetings are handled.
     */
    private static final String TAG = "PaiFriendRecommendFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private GridLayoutManager layoutManager;
    private Custom2btnDialog customDialog;
    /**
     * Handed to the adapter so that item views can post greeting and load-more messages back to
     * this fragment.
     */
    private RecommendHandler handler = new RecommendHandler(this);
    private PaiFriendRecommendAdapter adapter;
    private boolean refreshing;
    private ProgressDialog progressDialog;
    /**
     * Start time of the latest greeting-list request, compared against 1000 ms when the list
     * arrives.
     */
    private long requestTime;
    /**
     * 统计加载
     */
    private int page = 1;
    /**
     * 标志是否可以加载（控制整个板块的加载，包括广告和推荐）
     */
    private boolean loadable = true;
    /**
     * The user whose greeting button was tapped. It is set by RecommendHandler before openHiDialog
     * reads its avatar and name.
     */
    private PaiFriendRecommendEntity.PaiFriendRecommendData recommendData;
    /**
     * Held while the adapter is cleared and filled with a response page.
     */
    private Object lock = new Object();
    /**
     * updated_at of the last item in the latest non-empty page; swipe refresh resets it to 0.
     */
    private int updatedAt = 0;
    /**
     * Created empty in initTopAds before any ad request, so handleTopAds can clear and refill it
     * in place.
     */
    private List<PaiFriendRecommendAdEntity.DataBean> topAds;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_friend_recommend;
    }


    @Override
    public void init() {
        MyApplication.getBus().register(this);
    }

    @Override
    public void initViews() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        adapter = new PaiFriendRecommendAdapter(context, handler,swipeRefreshLayout);
        layoutManager = new GridLayoutManager(context, 2);
        // View types 2 and 3 span both columns as full-width rows, and every other item takes one
        // of the two columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == 2) {
                    return 2;
                } else if (adapter.getItemViewType(position) == 3) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Must run before loadTopAds, because handleTopAds calls clear on this list.
        initTopAds();

        initListeners();

        // Ads and page one are requested in parallel. The ad row appears only if the ad response
        // is handled before the page-one response, since topAds is read when page one arrives.
        if (loadable) {
            loadTopAds();
            loadRecommend();
        }

        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        MyApplication.getBus().unregister(this);
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and reloads both ads and recommendations, so onSuc clears the
                // adapter and re-inserts the ad row.
                refreshing = true;
                page = 1;
                updatedAt = 0;
                loadTopAds();
                loadRecommend();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the final adapter position visible. For
                // example, with 21 items the last visible position must be 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (loadable) {
                        adapter.setFooterState(PaiFriendRecommendAdapter.FOOTER_LOADING);
                        loadRecommend();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept on every scroll, because onScrollStateChanged does not report positions.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }


    /**
     * 加载广告
     */
    private void loadTopAds() {
        RetrofitManager.getInstance().create(PaiService.class).getFriendRecommendAds().enqueue(new ApiCallback<BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onSuc(BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>> entity) {
               // Only success is handled; on failure or another ret the previously held ads stay
               // in topAds.
               handleTopAds(entity);
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>>> call, Throwable tr, int responseCode) {

            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>> sV, int ret) {

            }
        });
    }

    private void loadRecommend() {
        loadable = false;
        // Captured so that onSuc can tell whether page changed, for example through a refresh,
        // while this request was in flight.
        final int requestPage = page;
        RetrofitManager.getInstance().create(PaiService.class).getFriendRecommendList(page, 2, 1).enqueue(new ApiCallback<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>>() {
            @Override
            public void onAfter() {
                // Runs after the request finishes; it stops any refresh spinner started by a swipe
                // or by scrollToTopAndRefresh.
                loadable = true;
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onSuc(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> sV) {
                // A response for a page other than the current one belongs to an older request.
                if (requestPage != page) {
                    return;
                }
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }

                if (sV.getData() != null) {
                    synchronized (lock) {
                        List<PaiFriendRecommendEntity.PaiFriendRecommendData> data = sV.getData();
                        // On page one the adapter is emptied, and a synthetic item carrying topAds
                        // is inserted at the front of the response list itself. The ad row
                        // therefore travels through addData like any user item.
                        if (page == 1) {
                            adapter.clear();
                            if (topAds != null && topAds.size() > 0) {
                                PaiFriendRecommendEntity.PaiFriendRecommendData data1 = new PaiFriendRecommendEntity.PaiFriendRecommendData();
                                data1.setTopAds(topAds);
                                data.add(0,data1);
                            }
                        }
                        // This size includes the inserted ad item. With ads held, an empty
                        // page-one response still has size 1, so the footer shows load-more and
                        // page advances to 2.
                        if (data.size() > 0) {
                            adapter.addData(data);
                            adapter.setFooterState(PaiFriendRecommendAdapter.FOOTER_LOAD_MORE);
                            // sV.getData() is the same list as data, so the last element is the
                            // last user, or the ad item when no users came back.
                            updatedAt = sV.getData().get(sV.getData().size() - 1).getUpdated_at();
                            page++;
                        } else {
                            adapter.setFooterState(PaiFriendRecommendAdapter.FOOTER_NO_MORE);
                        }
                    }

                } else {
                    // A null data list is treated the same as an empty page: no more pages.
                    adapter.setFooterState(PaiFriendRecommendAdapter.FOOTER_NO_MORE);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> call, Throwable tr, int responseCode) {
                // When the full-screen loading view exists, the failure replaces the content and a
                // tap retries loadRecommend; otherwise only the footer shows the failure.
                if (mLoadingView != null) {
                    mLoadingView.showFailed(responseCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRecommend();
                        }
                    });
                } else {
                    adapter.setFooterState(PaiFriendRecommendAdapter.FOOTER_FAILED);
                }
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> sV, int ret) {
                // Reached when the server answers with a non-success ret. The failed view shows
                // that ret, and a tap retries.
                if (mLoadingView != null) {
                    mLoadingView.showFailed(sV.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRecommend();
                        }
                    });
                } else {
                    adapter.setFooterState(PaiFriendRecommendAdapter.FOOTER_FAILED);
                }
            }
        });

    }

    @Override
    public void scrollToTopAndRefresh() {
        // Ignored while a refresh is already showing. The spinner appears at once and the request
        // starts 1000 ms later. The page is reset, so page 1 is requested.
        if (!swipeRefreshLayout.isRefreshing()) {
            recyclerView.scrollToPosition(0);
            // This path does not reload ads, so page one is rebuilt with whatever topAds already
            // holds.
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    loadRecommend();
                }
            }, 1000);
        }
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        // Same as refresh: ignored while refreshing, and loads page 1 after 1000 ms.
        if (!swipeRefreshLayout.isRefreshing()) {
            recyclerView.smoothScrollToPosition(0);
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    loadRecommend();
                }
            }, 1000);
        }
    }

    public final void handleTopAds(BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>> sV) {
        // Only a response with ret 0 and a non-empty list replaces the ads; anything else keeps
        // the previous ones.
        if (sV != null && sV.getRet() == 0 && sV.getData() != null && sV.getData().size() > 0) {
            topAds.clear();
            topAds.addAll(sV.getData());
        }
    }

    public final void initTopAds() {
        topAds = new ArrayList<>();

    }

    private void openHiDialog(int type) {
        if (progressDialog == null) {
            // Created once and reused for later greetings.
            progressDialog = ProgressDialogs.create(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在加载中...");
        }
        requestTime = System.currentTimeMillis();
        if (progressDialog != null) {
            progressDialog.show();
        }
        // The callback gets the response and its ret. Only ret 0 with a non-empty list opens the
        // greeting dialog, and an empty list shows a toast.
        DatingHiUtil.INSTANCE.fetchHiList(type, new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> sV, Integer ret) {
                if (ret == 0) {
                    if (sV.getData() != null && sV.getData().size() > 0) {
                        final PaiFriendRecommendDialog dialog = new PaiFriendRecommendDialog(context, TAG);
                        // Both branches dismiss the spinner and show the greeting list with
                        // recommendData's avatar and name.
                        if ((System.currentTimeMillis() - requestTime) < 1000) {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            dialog.showGreet(type, sV.getData(), recommendData.getAvatar(), recommendData.getUser_name(), false);
                        } else {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            dialog.showGreet(type, sV.getData(), recommendData.getAvatar(), recommendData.getUser_name(), false);
                        }
                    } else {
                        Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                }

                // Dismisses the spinner for every outcome, including a non-zero ret, where nothing
                // else is shown.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // Kotlin Function2 expects Unit; returning null from Java is accepted for Unit.
                return null;
            }
        });
    }

    public class RecommendHandler extends Handler {
        private WeakReference<PaiFriendRecommendFragment> fragmentRef;

        public RecommendHandler(PaiFriendRecommendFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null) {
                // 0：打招呼，1103：加载更多
                switch (msg.what) {
                    // Greeting: arg1 carries the greeting type and obj the tapped user. A
                    // logged-out user is sent to LoginActivity instead.
                    case 0: {
                        if (!UserManager.getInstance().isLogin()) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            recommendData = (PaiFriendRecommendEntity.PaiFriendRecommendData) msg.obj;
                            openHiDialog(msg.arg1);
                        }
                        break;
                    }
                    // Load-more request from the adapter; it is sent without checking loadable.
                    case 1103: {
                        loadRecommend();
                        break;
                    }
                }
            }
        }
    }

    /**
     * After login, page one is reloaded so the list is rebuilt; ads are not refetched.
     */
    public void onEvent(LoginEvent event) {
        refreshing = true;
        page = 1;
        loadRecommend();
    }

    public void onEvent(PaiGreetEvent event) {
        LogUtils.e(TAG, "PaiGreetEvent");
        // Only greetings from a dialog created with this fragment's TAG are sent, so events from
        // other screens are ignored.
        if (event.getTag().equals(TAG)) {
            DatingHiUtil.INSTANCE.sayHi(event.getUid(), event.getNotifytext_id());
        }
    }
}
