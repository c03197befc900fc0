package com.pelmevex.app126437.activity.My.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import callback.ApiCallback;
import retrofit2.Call;

/**
 * A wallet record list, newest first, one page at a time, pulled to refresh and loaded on as it scrolls to its
 * end. The adapter's footer shows the load state (1103 loading, 1104 more, 1105 no more, 1106 failed) and asks
 * here to load the current page again (1103).
 */
public abstract class WalletRecordsActivity<T> extends BaseActivity {

    public static final int PAGE_SIZE = 10;

    public int page = 1;
    public boolean hasMore;
    public boolean loading;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayoutManager layoutManager;
    private int requestSeq;
    private boolean pageFailed;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1103) {
                getData();
            }
        }
    };

    /** The screen's title, once the extras are read. */
    protected abstract String title();

    /** The list's adapter, made once; its footer messages go to handler. */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    /** The request for one page of the records. */
    protected abstract Call<BaseEntity<List<T>>> request(int page);

    /** Shows a page that came: the first one in place of what was shown, a later one after it. */
    protected abstract void showPage(List<T> list, boolean first);

    protected abstract void setFooterState(int state);

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_records);
        setSlideBack();
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setBaseBackToolbar(toolbar, title());
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(createAdapter());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && hasMore
                        && layoutManager.findLastVisibleItemPosition() + 1 == recyclerView.getAdapter().getItemCount()) {
                    setFooterState(1103);
                    if (!pageFailed) {
                        page++;
                    }
                    getData();
                }
            }
        });
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        getData();
    }

    private void getData() {
        loading = true;
        final int seq = ++requestSeq;
        request(page).enqueue(new ApiCallback<BaseEntity<List<T>>>() {
            @Override
            public void onSuc(BaseEntity<List<T>> response) {
                if (seq != requestSeq) {
                    return;
                }
                pageFailed = false;
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                List<T> list = response.getData();
                showPage(list, page == 1);
                hasMore = list.size() >= PAGE_SIZE;
                setFooterState(hasMore ? 1104 : 1105);
            }

            @Override
            public void onOtherRet(BaseEntity<List<T>> response, int ret) {
                if (seq != requestSeq) {
                    return;
                }
                showFailed(ret);
            }

            @Override
            public void onFail(Call<BaseEntity<List<T>>> call, Throwable t, int httpCode) {
                if (seq != requestSeq) {
                    return;
                }
                showFailed(httpCode);
            }

            @Override
            public void onAfter() {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The first page fails on the whole screen; a later one on the footer, whose retry loads it again.
     */
    private void showFailed(int code) {
        if (page == 1 && mLoadingView != null) {
            mLoadingView.showFailed(code);
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadingView.showLoading(false);
                    getData();
                }
            });
        } else {
            pageFailed = true;
            setFooterState(1106);
        }
    }
}
