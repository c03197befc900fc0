/*
 * Shows a two-column, paged list of friend recommendations from PaiService, with pull-to-refresh,
 * load-on-scroll-end and a greeting flow. initViews builds the adapter over dataList and starts
 * the first load. Refresh, login events and scroll-to-top reset pageIndex and set clearOnLoad, so
 * the next non-empty page replaces the list rather than extending it. loadGoddessList shares two
 * guards with its callers: canLoadMore blocks scroll-triggered loads while a request is pending,
 * and requestSeq makes successes from superseded requests be ignored. The adapter posts messages
 * to FragmentHandler, which either opens the greeting dialog through showHiDialog or triggers
 * another load.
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
import com.pelmevex.app126437.entity.pai.PaiFriendRecommendEntity;
import com.pelmevex.app126437.entity.pai.PaiHiEntity;
import com.pelmevex.app126437.fragment.pai.adapter.PaiFriendGoddessAdapter;
import com.pelmevex.app126437.util.DatingHiUtil;
import com.pelmevex.app126437.wedgit.dialog.PaiFriendRecommendDialog;
import com.pelmevex.app126437.base.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import callback.ApiCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.qianfanyun.base.apiservice.PaiService;

import retrofit2.Call;

import network.RetrofitManager;

import account.UserManager;

import dialog.ProgressDialogs;

/**
 * 交友推荐 - 男生列表
 */
public class PaiFriendManFragment extends BaseLazyFragment {
    /**
     * Passed to the greeting dialog and compared with each PaiGreetEvent tag, so greetings chosen
     * in other screens' dialogs are not sent from here.
     */
    public static final String TAG = "PaiFriendManFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public PaiFriendGoddessAdapter adapter;
    public GridLayoutManager layoutManager;
    public List<PaiFriendRecommendEntity.PaiFriendRecommendData> dataList;
    /**
     * Created at field initialisation so it already exists when initViews hands it to the adapter.
     */
    public FragmentHandler handler = new FragmentHandler(this);
    /**
     * Start time of the latest greeting-list request, which decides whether the greeting dialog is
     * shown at once or after a short delay.
     */
    public long lastRequestTime;
    public ProgressDialog progressDialog;
    /**
     * One-based page that the next request asks for; it only advances after a non-empty page
     * arrives, so an empty or failed page is requested again next time.
     */
    public int pageIndex = 1;
    public boolean canLoadMore = true;
    /**
     * Incremented for every request. Only the response of the latest request is applied.
     */
    private int requestSeq;
    /**
     * When true, the next non-empty response empties dataList before appending. An empty response
     * leaves it set, so the clear waits for real data.
     */
    public boolean clearOnLoad;
    public Custom2btnDialog twoButtonDialog;
    /**
     * updated_at of the last item in the most recent non-empty page; pull-to-refresh resets it to
     * 0.
     */
    public int lastUpdatedAt = 0;

    /**
     * Item the user tapped to greet, stored by the handler and read later for the avatar and name
     * shown in the greeting dialog.
     */
    public PaiFriendRecommendEntity.PaiFriendRecommendData selectedData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_friend_goddess;
    }


    @Override
    public void initViews() {
        // mLoadingView comes from the base class; the full-screen loading state stays up until the
        // first response dismisses it or turns it into a failure view.
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        dataList = new ArrayList<>();

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        adapter = new PaiFriendGoddessAdapter(context, dataList, handler);

        layoutManager = new GridLayoutManager(context, 2);
        // Items of view type 3 fill both columns of the two-column grid; every other type takes
        // one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (adapter.getItemViewType(position) == 3) ? 2 : 1;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        setupListeners();

        loadGoddessList();
    }

    private void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and asks for the old rows to be replaced
                // once the new page arrives.
                clearOnLoad = true;
                pageIndex = 1;
                lastUpdatedAt = 0;
                loadGoddessList();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when scrolling stops with the final adapter item visible;
                // for example, with 10 items, position 9 must be the last visible one. canLoadMore
                // is false while a request is pending, so this cannot start a duplicate load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount() && canLoadMore) {
                    adapter.setFooterState(1103);
                    loadGoddessList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Cached on every scroll event because onScrollStateChanged only learns the new
                // state, not the visible range.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadGoddessList() {
        // Closed here and reopened in onAfter, but only by the newest request.
        canLoadMore = false;
        // Each call takes a new id. If a refresh (id 5) starts while page 3 (id 4) is loading, the
        // page 3 success is ignored because requestSeq is now 5.
        final int requestId = ++requestSeq;
        RetrofitManager.getInstance().create(PaiService.class).getFriendRecommendList(pageIndex, 1, 0)
                .enqueue(new ApiCallback<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>>() {
                    @Override
                    public void onFail(Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> call, Throwable ex, int code) {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // With a loading view the failure is shown full-screen with a
                        // tap-to-retry; otherwise the list footer shows state 1106.
                        if (mLoadingView != null) {
                            mLoadingView.showFailed(code);
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadGoddessList();
                                }
                            });
                        } else {
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> data) {
                        // Drops a success from a request that a later call has superseded, so it
                        // cannot append rows or advance pageIndex.
                        if (requestId != requestSeq) {
                            return;
                        }
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView();
                        }
                        // A non-empty page is appended and pageIndex advances. An empty page only
                        // sets footer state 1105 and leaves pageIndex and clearOnLoad unchanged.
                        if (data.getData() != null && data.getData().size() > 0) {
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            } else {

                                // The old rows are cleared only now, after replacement data has
                                // arrived, so they stay visible during the refresh.
                                if (clearOnLoad) {
                                    dataList.clear();
                                    clearOnLoad = false;
                                }
                            }
                            dataList.addAll(data.getData());
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                                adapter.setFooterState(1104);
                            }
                            lastUpdatedAt = data.getData().get(data.getData().size() - 1).getUpdated_at();
                            pageIndex++;
                        } else {
                            adapter.setFooterState(1105);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> ret, int code) {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (mLoadingView != null) {
                            // The server's ret value, not the HTTP callback code, decides the
                            // failure display here.
                            mLoadingView.showFailed(ret.getRet());
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadGoddessList();
                                }
                            });
                        } else {
                            adapter.setFooterState(1106);
                        }

                    }

                    @Override
                    public void onAfter() {
                        // A stale request's completion must not reopen paging while a newer
                        // request is still pending.
                        if (requestId == requestSeq) {
                            canLoadMore = true;
                        }
                        // Runs for every outcome, so the refresh spinner stops even when a stale
                        // success returned early.
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Message 0 is a greeting tap carrying the item in obj and the target user id in arg1; message
     * 1103 requests another page.
     */
    public class FragmentHandler extends Handler {
        public WeakReference<PaiFriendManFragment> fragmentRef;

        public FragmentHandler(PaiFriendManFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // Greeting needs a logged-in user; otherwise LoginActivity opens and nothing
                    // is stored.
                    if (UserManager.getInstance().isLogin()) {
                        selectedData = (PaiFriendRecommendEntity.PaiFriendRecommendData) msg.obj;
                        int userId = msg.arg1;
                        showHiDialog(userId);
                    } else {
                        Intent intent = new Intent(PaiFriendManFragment.this.context, LoginActivity.class);
                        PaiFriendManFragment.this.startActivity(intent);
                    }
                    break;
                case 1103:
                    loadGoddessList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取招呼语列表
     */
    private void showHiDialog(final int userId) {
        // Built once and reused for later greeting requests.
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.create(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置进度条的形式为圆形转动的进度条
            progressDialog.setMessage("正在加载中...");
        }
        lastRequestTime = System.currentTimeMillis();
        if (progressDialog != null) {
            progressDialog.show();
        }
        DatingHiUtil.INSTANCE.fetchHiList(userId, new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> data, Integer status) {
                // Only status 0 with a non-empty list opens the greeting dialog. Status 0 with an
                // empty list shows a toast, and any other status only closes the spinner.
                if (status == 0) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        final PaiFriendRecommendDialog recommendDialog = new PaiFriendRecommendDialog(context, TAG);
                        // If the list arrived within 1000 ms of the request, showing the dialog is
                        // postponed by 200 ms; for example, a reply after 300 ms brings the dialog
                        // up about 500 ms after the request.
                        if (System.currentTimeMillis() - lastRequestTime < 1000) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    recommendDialog.showGreet(userId, data.getData(), selectedData.getAvatar(), selectedData.getUser_name(), false);
                                }
                            }, 200);
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            recommendDialog.showGreet(userId, data.getData(), selectedData.getAvatar(), selectedData.getUser_name(), false);

                        }
                    } else {
                        Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
                // Closes the spinner for every status, including failures that showed nothing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                return null;
            }
        });
    }

    @Override
    public void init() {
        // Registration is needed for the onEvent callbacks and is undone in onDestroy.
        MyApplication.getBus().register(this);
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Does nothing if a refresh is already running, so repeated taps do not queue loads.
        // Otherwise it shows the spinner and reloads page 1 with clearing after 1000 ms; unlike
        // pull-to-refresh, lastUpdatedAt is kept.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearOnLoad = true;
                        pageIndex = 1;
                        loadGoddessList();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        if (recyclerView != null) {
            // Same as scrollToTopAndRefresh but with an animated scroll.
            recyclerView.smoothScrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearOnLoad = true;
                        pageIndex = 1;
                        loadGoddessList();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            // Detaches the adapter so the RecyclerView releases it when the fragment is destroyed.
            recyclerView.setAdapter(null);
        }
        MyApplication.getBus().unregister(this);
    }


    /**
     * =================== EventBus回调 ===================
     */

    public void onEvent(LoginEvent loginEvent) {
        // A login changes what the list may show, so it is reloaded from page 1 with replacement.
        pageIndex = 1;
        clearOnLoad = true;
        loadGoddessList();
    }

    public void onEvent(PaiGreetEvent paiGreetEvent) {
        // Sends a greeting only for events whose tag matches this fragment's TAG, using the chosen
        // greeting's id.
        if (paiGreetEvent.getTag().equals(TAG)) {
            DatingHiUtil.INSTANCE.sayHi(paiGreetEvent.getUid(), paiGreetEvent.getNotifytext_id());
        }
    }

}
