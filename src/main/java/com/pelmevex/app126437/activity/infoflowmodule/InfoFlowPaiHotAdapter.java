/*
 * Hot-list module: a single row with a header view and a horizontally scrolling RecyclerView fed
 * by one PaiHotAdapter, which is created in the constructor. Each bind rebuilds the header config
 * from the entity and attaches the caller-supplied recycled view pool. It then installs a new
 * horizontal LinearLayoutManager and the same inner adapter, and pushes the entity's items
 * together with the row's itemPosition.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.infoflowmodule.adapter.PaiHotAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.BaseModuleTopView;
import com.pelmevex.app126437.activity.infoflowmodule.viewholder.BaseView;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowPaiHotEntity;

import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.ModuleTopConfig;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class InfoFlowPaiHotAdapter extends QfModuleAdapter<InfoFlowPaiHotEntity, BaseView> {
    public Context context;
    public PaiHotAdapter paiHotAdapter;
    public InfoFlowPaiHotEntity entity;
    /**
     * This pool is supplied by the caller and attached to the inner list on every bind. Inner
     * lists given the same pool can reuse each other's item views.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;

    public InfoFlowPaiHotAdapter(Context context, InfoFlowPaiHotEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        this.entity = entity;
        this.recycledViewPool = recycledViewPool;
        // There is one inner adapter per module instance, and every bind reuses it with fresh
        // data.
        paiHotAdapter = new PaiHotAdapter(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 213.
        return 213;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void bindItem(@NonNull BaseView holder, int position, int itemPosition) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        BaseModuleTopView top = (BaseModuleTopView) holder.getView(R.id.top);
        ModuleTopConfig.Builder topConfig_1 = new ModuleTopConfig.Builder();
        topConfig_1.setTitle(entity.getTitle());
        topConfig_1.setShowTitle(entity.getShow_title());
        topConfig_1.setDescStatus(entity.getDesc_status());
        topConfig_1.setDescContent(entity.getDesc_content());
        // Here the header's description target comes from the entity's direct value.
        topConfig_1.setDescDirect(entity.getDirect());

        top.setConfig(topConfig_1.build());

        recyclerView.setRecycledViewPool(recycledViewPool);
        // A new layout manager is set on each bind, replacing whatever the recycled holder's list
        // had before.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(paiHotAdapter);
        // The items are pushed after the adapter is attached, along with the row's itemPosition.
        paiHotAdapter.setData(entity.getItems(), itemPosition);
    }

    @Override
    public InfoFlowPaiHotEntity getModuleData() {
        return entity;
    }

    @Override
    public BaseView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_pai_hot, parent, false);
        return new BaseView(view);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
