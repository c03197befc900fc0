/*
 * Shows the records of the asset chosen by the intent's type by filling in the hooks of
 * WalletRecordsActivity: the title, the adapter, the paged request, how a loaded page is shown and
 * the footer state. Each page request sends the type to the server together with the page number.
 */
package com.pelmevex.app126437.activity.My.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app126437.fragment.adapter.MyAssetBalanceAdapter;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.ThirdBindService;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The records of one of the wallet's assets (0 balance, 1 reward gold, 2 gold): the host of MyAssetBalanceAdapter.
 */
public class MyAssetDetailActivity extends WalletRecordsActivity<MyAssetBalanceEntity.MyAssetBalanceData> {

    public int type;
    public String goldName;
    public MyAssetBalanceAdapter adapter;

    /**
     * type and goldName travel as the extras "type" and "gold_name", which init reads back.
     */
    public static void navToActivity(Context context, int type, String goldName) {
        Intent intent = new Intent(context, MyAssetDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("gold_name", goldName);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The extras are read before super.init, so type and goldName are set when the base's init
        // runs. A missing type falls back to 0, the balance.
        type = getIntent().getIntExtra("type", 0);
        goldName = getIntent().getStringExtra("gold_name");
        super.init(savedInstanceState);
    }

    @Override
    protected String title() {
        // Any type other than 1 or 2 gives the balance title. Type 2 with a null goldName gives
        // just "明细".
        switch (type) {
            case 1:
                return "奖励金明细";
            case 2:
                return (goldName == null ? "" : goldName) + "明细";
            default:
                return "余额明细";
        }
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter is kept in a field because showPage and setFooterState work through it.
        adapter = new MyAssetBalanceAdapter(mContext, handler);
        return adapter;
    }

    @Override
    protected Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> request(int page) {
        return RetrofitManager.getInstance().create(ThirdBindService.class).getAssetRecords(type, page);
    }

    @Override
    protected void showPage(List<MyAssetBalanceEntity.MyAssetBalanceData> list, boolean first) {
        // The first page replaces the adapter's data, and later pages are appended to it.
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
