/*
 * Shows the icon-entrance module as a single row whose layout and binding are left to
 * InfoFlowIconEntranceViewHolder. This adapter only inflates the row. On each bind it hands the
 * holder the context, the entity and the shared pool for nested lists, so changes to how icons
 * appear belong in that holder.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.infoflowmodule.viewholder.InfoFlowIconEntranceViewHolder;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowIconEntranceEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class InfoFlowIconEntranceAdapter extends QfModuleAdapter<InfoFlowIconEntranceEntity, InfoFlowIconEntranceViewHolder> {

    /**
     * 上下文
     */
    public Context context;
    /**
     * 实体
     */
    public InfoFlowIconEntranceEntity entity;
    /**
     * Shared pool handed to the holder on every bind.
     */
    public RecyclerView.RecycledViewPool viewPool;

    public InfoFlowIconEntranceAdapter(Context context, InfoFlowIconEntranceEntity entity, RecyclerView.RecycledViewPool viewPool) {
        this.context = context;
        this.entity = entity;
        this.viewPool = viewPool;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public InfoFlowIconEntranceEntity getModuleData() {
        return entity;
    }

    @Override
    public InfoFlowIconEntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_info_flow_icon_entrance, parent, false);
        InfoFlowIconEntranceViewHolder baseViewHolder = new InfoFlowIconEntranceViewHolder(rootView);
        return baseViewHolder;
    }

    @Override
    public void bindItem(@NonNull InfoFlowIconEntranceViewHolder viewHolder, int position, int modulePosition) {
        // Runs on each bind, including rebinds of a recycled holder, always with the same entity.
        viewHolder.bindData(context, entity, viewPool);
    }

    @Override
    public int getItemCount() {
        // The module always occupies exactly one row.
        return 1;
    }

    @Override
    public int getItemViewType(int itemViewPosition) {
        return 201;
    }

}
