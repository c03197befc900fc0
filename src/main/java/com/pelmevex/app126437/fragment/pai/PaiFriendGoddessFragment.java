/*
 * Shows a two-column grid of recommended users, loaded page by page from the friend recommendation
 * service, with pull-to-refresh, paging when scrolling reaches the end, and a greeting flow. Every
 * reload path (pull-to-refresh, scroll paging, the two scroll-to-top methods, login events and
 * handler messages) adjusts page and reloading, then calls loadGoddessPage. Its callback appends
 * results, advances page and re-enables canLoadMore. FragmentHandler, which is also passed to the
 * adapter, reloads on message 1103; on message 0 it either records the chosen user and opens the
 * greeting dialog, or sends a logged-out user to login. The fragment registers with the
 * application event bus in init and unregisters in onDestroy.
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
import com.qianfanyun.base.wedgit.LoadingView;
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

import dialog.ProgressDialogs;

import account.UserManager;

public class PaiFriendGoddessFragment extends BaseLazyFragment {

    public FragmentHandler handler = new FragmentHandler(this);

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created once in initViews and shared with the adapter, so the success callback clears and
     * refills this same instance instead of replacing it.
     */
    public List<PaiFriendRecommendEntity.PaiFriendRecommendData> dataList;
    public PaiFriendGoddessAdapter adapter;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public Custom2btnDialog loginDialog;
    /**
     * One-based number of the next page to request. It rises only after a non-empty result and is
     * reset to 1 by refresh, scroll-to-top and login.
     */
    public int page = 1;
    public GridLayoutManager layoutManager;
    /**
     * Cleared while a request is in flight, so the scroll listener cannot start a second one.
     * onAfter sets it back.
     */
    public boolean canLoadMore = true;
    /**
     * Holds updated_at of the last item in the most recent non-empty page; pull-to-refresh resets
     * it to 0.
     */
    public int lastUpdatedAt = 0;
    /**
     * When set, the next non-empty result empties dataList before appending, then clears this
     * flag.
     */
    public boolean reloading;
    public ProgressDialog progressDialog;
    public long lastRequestTime;

    /**
     * The entry delivered with handler message 0. Its avatar and name go into the greeting dialog,
     * so it must be set before showHiDialog runs.
     */
    public PaiFriendRecommendEntity.PaiFriendRecommendData currentUser;

    public static final String TAG = "PaiFriendGoddessFragment";

    @Override
    public void initViews() {
        // mLoadingView may be null here, and every use of it is guarded.
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        dataList = new ArrayList<>();
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // The adapter gets the same list and the handler, so list changes and item messages flow
        // through this fragment.
        adapter = new PaiFriendGoddessAdapter(context, dataList, handler);

        layoutManager = new GridLayoutManager(context, 2);
        // Span lookup over the two-column grid: each item takes one of the two spans unless the
        // lookup below returns two.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // view type 3 spans the whole row
                return viewType == 3 ? 2 : 1;
            }
        });

        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Listeners are attached before the first load, so a refresh or scroll during that request
        // is already handled.
        initListeners();
        loadGoddessPage();
    }

    private void loadGoddessPage() {
        // Set before enqueueing, which blocks scroll paging until onAfter restores it.
        canLoadMore = false;
        // Captures the page this request was made for, so a late response can be recognised.
        final int requestedPage = page;
        RetrofitManager.getInstance().create(PaiService.class).getFriendRecommendList(page, 2, 0).enqueue(new ApiCallback<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>>() {
            @Override
            public void onSuc(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> result) {
                // Drops a stale response. For example, page 3 is in flight when a refresh resets
                // page to 1; the page 3 result then arrives with 3 != 1 and is ignored.
                if (requestedPage != page) {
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
                if (result.getData() != null && result.getData().size() > 0) {
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    } else {
                        if (reloading) {
                            dataList.clear();
                            reloading = false;
                        }
                    }
                    // On page 1 the adapter is also cleared before the new data is appended.
                    if (page == 1) {
                        if (adapter != null) {
                            adapter.clear();
                        }
                    }
                    dataList.addAll(result.getData());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        adapter.setFooterState(PaiFriendGoddessAdapter.FOOTER_LOAD_MORE);
                    }
                    lastUpdatedAt = result.getData().get(result.getData().size() - 1).getUpdated_at();
                    // Only a non-empty page advances the counter. An empty page shows the no-more
                    // footer and keeps page unchanged, so a later scroll asks for the same page
                    // again.
                    page++;
                } else {
                    adapter.setFooterState(PaiFriendGoddessAdapter.FOOTER_NO_MORE);
                }
            }

            @Override
            public void onAfter() {
                // Re-enables scroll paging and stops the refresh spinner.
                canLoadMore = true;
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> call, Throwable t, int id) {
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                // While the loading view exists, a failure shows its failed state, and tapping it
                // retries the same page. Otherwise the list footer shows the failure.
                if (mLoadingView != null) {
                    mLoadingView.showFailed(id);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadGoddessPage();
                        }
                    });
                } else {
                    adapter.setFooterState(PaiFriendGoddessAdapter.FOOTER_FAILED);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> data, int id) {
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                if (mLoadingView != null) {
                    // Same handling as onFail, but the failed state gets the server's ret code
                    // instead of a request id.
                    mLoadingView.showFailed(data.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadGoddessPage();
                        }
                    });
                } else {
                    adapter.setFooterState(PaiFriendGoddessAdapter.FOOTER_FAILED);
                }
            }

        });
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and marks the next result to replace the
                // list.
                reloading = true;
                page = 1;
                lastUpdatedAt = 0;
                loadGoddessPage();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Recorded on every scroll, because onScrollStateChanged only receives the state and
            // reads this stored value.
            public int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && canLoadMore) {
                    adapter.setFooterState(PaiFriendGoddessAdapter.FOOTER_LOADING);
                    loadGoddessPage();
                }
            }
        });
    }

    public final void showHiDialog(int position) {
        // Created on first use and reused for later greetings.
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.create(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在加载中...");
        }
        lastRequestTime = System.currentTimeMillis();
        if (progressDialog != null) {
            progressDialog.show();
        }
        // Fetches greeting options for the tapped position; the callback receives the result and
        // an error code.
        DatingHiUtil.INSTANCE.fetchHiList(position, new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> entity, Integer errorCode) {
                // Only error code 0 can open the dialog; other codes fall through to the final
                // dismiss.
                if (errorCode == 0) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        // TAG is passed to the dialog; onEvent(PaiGreetEvent) acts only on events
                        // whose tag equals TAG.
                        PaiFriendRecommendDialog dialog = new PaiFriendRecommendDialog(context, TAG);
                        if (System.currentTimeMillis() - lastRequestTime < 1000) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            dialog.showGreet(position, entity.getData(), currentUser.getAvatar(), currentUser.getUser_name(), false);
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            dialog.showGreet(position, entity.getData(), currentUser.getAvatar(), currentUser.getUser_name(), false);
                        }

                    } else {
                        Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
                // Ensures the spinner is gone on every path, including non-zero error codes.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The Kotlin Function2 contract requires a return value; null is returned in place
                // of Unit.
                return null;
            }
        });
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            // Skipped while a refresh is already showing, so repeated calls do not queue more
            // loads. Page and reloading are reset here, so the delayed load replaces the list
            // with page one.
            if (!swipeRefreshLayout.isRefreshing()) {
                reloading = true;
                page = 1;
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadGoddessPage();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_friend_goddess;
    }

    @Override
    public void init() {
        MyApplication.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter releases its hold on the views and the handler it was given.
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        // Animated version of scrollToTopAndRefresh, with the same guard, page reset and 1000 ms
        // delayed load.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                reloading = true;
                page = 1;
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadGoddessPage();
                    }
                }, 1000);
            }
        }
    }

    /**
     * A login reloads page 1 and replaces the list; lastUpdatedAt is left as it is.
     */
    public void onEvent(LoginEvent loginEvent) {
        page = 1;
        reloading = true;
        loadGoddessPage();
    }

    public void onEvent(PaiGreetEvent event) {
        // Greeting events from other screens carry a different tag and are ignored.
        if (event.getTag().equals(TAG)) {
            DatingHiUtil.INSTANCE.sayHi(event.getUid(), event.getNotifytext_id());
        }
    }

    public class FragmentHandler extends Handler {
        /**
         * Holds the fragment weakly, so queued messages do not keep it reachable.
         */
        public WeakReference<PaiFriendGoddessFragment> fragmentRef;

        public FragmentHandler(PaiFriendGoddessFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null) {
                switch (msg.what) {
                    // Message 1103 reloads the current page.
                    case 1103:
                        loadGoddessPage();
                        break;
                    case 0:
                        if (UserManager.getInstance().isLogin()) {
                            // For message 0, msg.obj must be the tapped PaiFriendRecommendData,
                            // and msg.arg1 is the position passed to showHiDialog.
                            currentUser = (PaiFriendRecommendEntity.PaiFriendRecommendData) msg.obj;
                            showHiDialog(msg.arg1);
                        } else {
                            // A logged-out user is sent to LoginActivity instead of the greeting
                            // dialog.
                            Intent i = new Intent(context, LoginActivity.class);
                            startActivity(i);
                        }
                        break;
                }
            }
        }
    }

}
