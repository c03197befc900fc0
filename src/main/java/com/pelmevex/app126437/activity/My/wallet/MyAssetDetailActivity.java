package com.pelmevex.app126437.activity.My.wallet;

import android.content.Context;
import android.content.Intent;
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
import com.pelmevex.app126437.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app126437.fragment.adapter.MyAssetBalanceAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.ThirdBindService;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The records of one of the wallet's assets (0 balance, 1 reward gold, 2 gold), newest first, one page at a
 * time: the host of MyAssetBalanceAdapter.
 */
public class MyAssetDetailActivity extends BaseActivity {

    public static final int PAGE_SIZE = 10;

    public int type;
    public String goldName;
    public int page = 1;
    public boolean hasMore;
    public boolean loading;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayoutManager layoutManager;
    public MyAssetBalanceAdapter adapter;

    /**
     * The adapter's footer asks here to load the current page again (1103).
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1103) {
                getData();
            }
        }
    };

    public static void navToActivity(Context context, int type, String goldName) {
        Intent intent = new Intent(context, MyAssetDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("gold_name", goldName);
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_records);
        setSlideBack();
        type = getIntent().getIntExtra("type", 0);
        goldName = getIntent().getStringExtra("gold_name");
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setBaseBackToolbar(toolbar, title());
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyAssetBalanceAdapter(mContext, handler);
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

    private String title() {
        switch (type) {
            case 1:
                return "奖励金明细";
            case 2:
                return (goldName == null ? "" : goldName) + "明细";
            default:
                return "余额明细";
        }
    }

    private void getData() {
        loading = true;
        RetrofitManager.getInstance().create(ThirdBindService.class).getAssetRecords(type, page)
                .enqueue(new ApiCallback<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>> response) {
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView();
                        }
                        List<MyAssetBalanceEntity.MyAssetBalanceData> list = response.getData();
                        if (page == 1) {
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        hasMore = list.size() >= PAGE_SIZE;
                        adapter.setFooterState(hasMore ? 1104 : 1105);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>> response, int ret) {
                        showFailed(ret);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> call, Throwable t, int httpCode) {
                        showFailed(httpCode);
                    }

                    @Override
                    public void onAfter() {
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
            adapter.setFooterState(1106);
        }
    }
}
