/*
 * Shows a goods module as one row: a top bar built from the entity's title and description
 * settings, and below it a horizontal list fed by a GoodsAdapter. The inner adapter and layout
 * manager are created once per view holder and kept, so bindItem only pushes current data into
 * them. The pool passed in is given to every such inner list so their item views can be reused
 * across rows.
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
import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.BaseModuleTopView;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowGoodsEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.ModuleTopConfig;

public class InfoFlowGoodsAdapter extends QfModuleAdapter<InfoFlowGoodsEntity, InfoFlowGoodsAdapter.GoodsViewHolder> {

    /**
     * Row count reported by getItemCount. The constructor sets it to 1; a value of 0 would make
     * the module show nothing.
     */
    public int itemCount = 0;

    /**
     * 上下文
     */
    public Context context;
    /**
     * 实体
     */
    public InfoFlowGoodsEntity entity;
    /**
     * One helper is made in the constructor and returned on every call.
     */
    public LayoutHelper layoutHelper;
    public RecyclerView.RecycledViewPool viewPool;
    public LayoutInflater inflater;

    public InfoFlowGoodsAdapter(Context context, InfoFlowGoodsEntity entity, RecyclerView.RecycledViewPool viewPool) {
        this.context = context;
        layoutHelper = new LinearLayoutHelper();
        itemCount = 1;
        this.entity = entity;
        this.viewPool = viewPool;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void bindItem(@NonNull GoodsViewHolder holder, int position, int modulePosition) {
        // A fresh top-bar config is built on every bind, so a recycled holder shows the current
        // entity's title and description.
        BaseModuleTopView topView = ((BaseModuleTopView) holder.topView);
        ModuleTopConfig.Builder builder = new ModuleTopConfig.Builder();
        builder.setTitle(entity.getTitle());
        builder.setShowTitle(entity.getShow_title());
        builder.setDescStatus(entity.getDesc_status());
        builder.setDescContent(entity.getDesc_content());
        builder.setDescDirect(entity.getDirect());
        topView.setConfig(builder.build());
        // Hands the entity's items, together with modulePosition, to the inner adapter that was
        // created with this holder.
        holder.goodsAdapter.setData(entity.getItems(), modulePosition);
    }

    @Override
    public InfoFlowGoodsEntity getModuleData() {
        return entity;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(inflater.inflate(R.layout.item_module_recommend_goods, parent, false), context, viewPool);
    }

    @Override
    public int getItemViewType(int itemViewPosition) {
        return 215;
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        public BaseModuleTopView topView;
        public RecyclerView recyclerView;


        public GoodsAdapter goodsAdapter;

        /**
         * Wires the inner horizontal list once per holder. Sharing the external pool lets inner
         * lists in different rows reuse each other's item views.
         */
        public GoodsViewHolder(View itemView, Context context, RecyclerView.RecycledViewPool viewPool) {
            super(itemView);
            topView = itemView.findViewById(R.id.top);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            goodsAdapter = new GoodsAdapter(context);
            recyclerView.setRecycledViewPool(viewPool);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(goodsAdapter);
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }

    }

}
