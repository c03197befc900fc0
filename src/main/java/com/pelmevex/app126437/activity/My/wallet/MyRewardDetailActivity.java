/*
 * Lists the user's reward records one page at a time on top of WalletRecordsActivity: init reads
 * the type extra, then the base init builds the screen, which calls createAdapter and then request
 * for page 1. Each page that comes back for listType goes to the adapter, replacing its rows on
 * the first page and appending after them on later ones, and footer states go straight to the
 * adapter.
 */
package com.pelmevex.app126437.activity.My.wallet;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app126437.fragment.adapter.MyRewardBalanceAdapter;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.ThirdBindService;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The rewards the user received: the host of MyRewardBalanceAdapter.
 */
public class MyRewardDetailActivity extends WalletRecordsActivity<MyRewardBalanceEntity.MyRewardBalanceData> {

    /**
     * The kind of reward records listed (the "type" extra, 0 when absent).
     */
    public int listType;
    public MyRewardBalanceAdapter adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        listType = getIntent().getIntExtra("type", 0);
        // listType is set before this call because the base init calls createAdapter and request
        // right away; read after it, both would see 0.
        super.init(savedInstanceState);
    }

    @Override
    protected String title() {
        return "奖励明细";
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        adapter = new MyRewardBalanceAdapter(mContext, handler, listType);
        return adapter;
    }

    @Override
    protected Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> request(int page) {
        return RetrofitManager.getInstance().create(ThirdBindService.class).getRewardRecords(listType, page);
    }

    @Override
    protected void showPage(List<MyRewardBalanceEntity.MyRewardBalanceData> list, boolean first) {
        if (first) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    protected void setFooterState(int state) {
        adapter.setFooterState(state);
    }
}
