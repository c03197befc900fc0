/*
 * Shows the make-friend module as one row: a classic top bar configured from the entity, and a
 * horizontal list fed by a MakeFriendAdapter. The view holder is an inner class, so it reads this
 * adapter's context and shared pool when it is built. Both are set in the constructor, before any
 * holder can be created. Each holder wires its list once, and each bind only refreshes the top-bar
 * config and pushes the entity's items with the module position.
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
import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.ClassicModuleTopView;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowMakeFriendEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.ModuleTopConfig;

public class InfoFlowMakeFriendAdapter extends QfModuleAdapter<InfoFlowMakeFriendEntity, InfoFlowMakeFriendAdapter.MakeFriendViewHolder> {

    /**
     * 上下文
     */
    public Context context;
    /**
     * 实体
     */
    public InfoFlowMakeFriendEntity entity;
    /**
     * Pool given to each holder's inner list so horizontal item views can be reused across rows.
     */
    public RecyclerView.RecycledViewPool viewPool;

    public InfoFlowMakeFriendAdapter(Context context, InfoFlowMakeFriendEntity entity, RecyclerView.RecycledViewPool viewPool) {
        this.context = context;
        this.entity = entity;
        this.viewPool = viewPool;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns a new helper on every call.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public MakeFriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_info_flow_new_module_template, parent, false);
        MakeFriendViewHolder viewHolder = new MakeFriendViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void bindItem(@NonNull MakeFriendViewHolder holder, int position, int modulePosition) {
        // The holder stores the top view as ClassicModuleTopView; here it is configured through
        // its BaseModuleTopView type.
        BaseModuleTopView topView = ((BaseModuleTopView) holder.topView);
        ModuleTopConfig.Builder builder = new ModuleTopConfig.Builder();
        builder.setTitle(entity.getTitle());
        builder.setShowTitle(entity.getShow_title());
        builder.setDescStatus(entity.getDesc_status());
        builder.setDescContent(entity.getDesc_content());
        builder.setDescDirect(entity.getDirect());
        topView.setConfig(builder.build());
        // The same items list and modulePosition are pushed on each bind into the inner adapter
        // created with the holder.
        holder.makeFriendAdapter.setData(entity.getItems(), modulePosition);
    }

    @Override
    public InfoFlowMakeFriendEntity getModuleData() {
        return entity;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int itemViewPosition) {
        return 218;
    }

    /**
     * This class is not static, so a holder can only be made through an adapter instance and keeps
     * a reference to it.
     */
    public class MakeFriendViewHolder extends BaseViewHolder {

        public MakeFriendAdapter makeFriendAdapter;
        public ClassicModuleTopView topView;
        public RecyclerView recyclerView;


        /**
         * getView looks views up by id. The cast throws ClassCastException if the layout's top
         * view is of another type.
         */
        public MakeFriendViewHolder(View itemView) {
            super(itemView);
            topView = (ClassicModuleTopView) getView(R.id.top);
            recyclerView = (RecyclerView) getView(R.id.rv_normal);
            recyclerView.setRecycledViewPool(viewPool);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            makeFriendAdapter = new MakeFriendAdapter(context);
            recyclerView.setAdapter(makeFriendAdapter);
        }
    }

}
