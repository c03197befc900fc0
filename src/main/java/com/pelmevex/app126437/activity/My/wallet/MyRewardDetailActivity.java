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
import com.pelmevex.app126437.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app126437.fragment.adapter.MyRewardBalanceAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.ThirdBindService;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The rewards the user received, newest first, one page at a time: the host of MyRewardBalanceAdapter.
 */
public class MyRewardDetailActivity extends BaseActivity {

    public static final int PAGE_SIZE = 10;

    /**
     * The kind of reward records listed (the "type" extra, 0 when absent).
     */
    public int listType;
    public int page = 1;
    public boolean hasMore;
    public boolean loading;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayoutManager layoutManager;
    public MyRewardBalanceAdapter adapter;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1103) {
                getData();
            }
        }
    };

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_records);
        setSlideBack();
        listType = getIntent().getIntExtra("type", 0);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setBaseBackToolbar(toolbar, "奖励明细");
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyRewardBalanceAdapter(mContext, handler, listType);
        recyclerView.setAdapter(adapter);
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
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    adapter.setFooterState(1103);
                    page++;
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
        RetrofitManager.getInstance().create(ThirdBindService.class).getRewardRecords(listType, page)
                .enqueue(new ApiCallback<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>> response) {
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView();
                        }
                        List<MyRewardBalanceEntity.MyRewardBalanceData> list = response.getData();
                        if (page == 1) {
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        hasMore = list.size() >= PAGE_SIZE;
                        adapter.setFooterState(hasMore ? 1104 : 1105);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>> response, int ret) {
                        showFailed(ret);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> call, Throwable t, int httpCode) {
                        showFailed(httpCode);
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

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
            adapter.setFooterState(1106);
        }
    }
}
