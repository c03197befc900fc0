/*
 * Shows the master-recommend module as one row: a top bar built from the entity, and a horizontal
 * list whose MasterRecommendAdapter gets the entity's items. Each view holder creates its inner
 * adapter and horizontal layout manager once and links its list to the shared pool. bindItem then
 * rebuilds the top-bar config and hands over the items with modulePosition, so a recycled holder
 * shows the current entity. The row count lives in a public field that the constructor sets to 1.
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
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowMasterEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.ModuleTopConfig;

public class InfoFlowMasterAdapter extends QfModuleAdapter<InfoFlowMasterEntity, InfoFlowMasterAdapter.MasterViewHolder> {
    /**
     * Returned by getItemCount. It is 0 until the constructor sets it, and a value of 0 leaves the
     * module with no rows.
     */
    public int itemCount = 0;

    /**
     * 上下文
     */
    public Context context;
    /**
     * 实体
     */
    public InfoFlowMasterEntity entity;
    /**
     * Created once and handed back on each call to onCreateLayoutHelper.
     */
    public LayoutHelper layoutHelper;


    /**
     * Given to each holder's inner list so item views can be reused across rows.
     */
    public RecyclerView.RecycledViewPool viewPool;
    public LayoutInflater inflater;

    public InfoFlowMasterAdapter(Context context, InfoFlowMasterEntity entity, RecyclerView.RecycledViewPool viewPool) {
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
    public void bindItem(@NonNull MasterViewHolder holder, int position, int modulePosition) {
        // A new config is built on every bind, so nothing from an earlier bind carries over to the
        // top bar.
        BaseModuleTopView topView = ((BaseModuleTopView) holder.topView);
        ModuleTopConfig.Builder builder = new ModuleTopConfig.Builder();
        builder.setTitle(entity.getTitle());
        builder.setShowTitle(entity.getShow_title());
        builder.setDescStatus(entity.getDesc_status());
        builder.setDescContent(entity.getDesc_content());
        builder.setDescDirect(entity.getDirect());
        topView.setConfig(builder.build());
        holder.masterAdapter.setData(entity.getItems(), modulePosition);
    }

    @Override
    public InfoFlowMasterEntity getModuleData() {
        return entity;
    }

    @Override
    public MasterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MasterViewHolder(inflater.inflate(R.layout.item_module_master, parent, false), context, viewPool);
    }

    @Override
    public int getItemViewType(int itemViewPosition) {
        return 211;
    }


    public static class MasterViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public MasterRecommendAdapter masterAdapter;
        public BaseModuleTopView topView;

        /**
         * The inner adapter, layout manager and pool link are set up once per holder, not on every
         * bind.
         */
        public MasterViewHolder(View itemView, Context context, RecyclerView.RecycledViewPool viewPool) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            topView = itemView.findViewById(R.id.top);

            masterAdapter = new MasterRecommendAdapter(context);
            recyclerView.setRecycledViewPool(viewPool);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(masterAdapter);
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }

    }

}
