/*
 * Picture-navigation module: a single row with a ClassicModuleTopView header above an inner
 * vertical grid whose column count comes from entity.getItem_per_row(). The view holder is an
 * inner class that reads the outer adapter's context, entity and recycled pool when it is created.
 * It builds the grid, its GridLayoutManager and a PicNavigationAdapter from the entity as it is at
 * that moment. Each bind refreshes the header config, resets the span count, passes the items to
 * the inner adapter, and replaces the grid divider with one chosen for the span count.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.BaseModuleTopView;
import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.ClassicModuleTopView;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowPicNavigationEntity;
import com.pelmevex.app126437.wedgit.divider.CustomGridDivider;

import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.ModuleTopConfig;
import lib.base.core.util.DensityUtil;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * Class:组图导航
 */

public class InfoFlowPicNavigationAdapter extends QfModuleAdapter<InfoFlowPicNavigationEntity, InfoFlowPicNavigationAdapter.PicNavigationViewHolder> {
    public Context context;
    public InfoFlowPicNavigationEntity entity;
    /**
     * This pool is supplied by the caller and set on the inner grid when each holder is created.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;


    public InfoFlowPicNavigationAdapter(Context context, InfoFlowPicNavigationEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        this.entity = entity;
        this.recycledViewPool = recycledViewPool;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 2101.
        return 2101;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public PicNavigationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_new_module_template, parent, false);
        return new PicNavigationViewHolder(view);
    }

    @Override
    public void bindItem(@NonNull PicNavigationViewHolder holder, int position, int itemPosition) {
        BaseModuleTopView top = holder.topView;
        ModuleTopConfig.Builder topConfig_1 = new ModuleTopConfig.Builder();
        topConfig_1.setTitle(entity.getTitle());
        topConfig_1.setShowTitle(entity.getShow_title());
        topConfig_1.setDescStatus(entity.getDesc_status());
        topConfig_1.setDescContent(entity.getDesc_content());
        // Here the header's description target comes from getDesc_direct, not from a general
        // direct field.
        topConfig_1.setDescDirect(entity.getDesc_direct());

        top.setConfig(topConfig_1.build());

        // The grid was sized when the holder was created. Setting the span count again here keeps
        // it in step with the entity's current items per row.
        holder.layoutManager.setSpanCount(entity.getItem_per_row());
        holder.picNavigationAdapter.setData(entity.getItems(), entity, itemPosition);

        // The previous divider is removed before a new one is added, so decorations do not stack
        // up when the row is rebound.
        holder.recyclerView.removeItemDecoration(holder.gridDivider);
        holder.addSpanDivider(entity.getItem_per_row());
    }

    @Override
    public InfoFlowPicNavigationEntity getModuleData() {
        return entity;
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    /**
     * This is a non-static inner class, so the constructor reads the outer adapter's context,
     * entity and recycledViewPool fields.
     */
    public class PicNavigationViewHolder extends BaseViewHolder {

        public ClassicModuleTopView topView;
        public RecyclerView recyclerView;


        public PicNavigationAdapter picNavigationAdapter;
        public GridLayoutManager layoutManager;
        /**
         * This holds the decoration currently on the grid. addSpanDivider replaces it, and
         * bindItem removes it before the next one is added.
         */
        public CustomGridDivider gridDivider;

        public PicNavigationViewHolder(View view) {
            super(view);
            topView = (ClassicModuleTopView) this.getView(R.id.top);

            recyclerView = (RecyclerView) this.getView(R.id.rv_normal);
            recyclerView.setRecycledViewPool(recycledViewPool);
            // The initial column count is taken from the entity as it is when the holder is
            // constructed.
            layoutManager = new GridLayoutManager(context, entity.getItem_per_row(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            picNavigationAdapter = new PicNavigationAdapter(context, entity);
            recyclerView.setAdapter(picNavigationAdapter);
        }

        /**
         * Chooses a fully transparent divider whose dp size, converted to pixels, shrinks as the
         * column count grows. Its last argument matches the count for 1 to 4 columns. For example,
         * 3 columns give 10dp and 3, and 6 columns fall to the default of 8dp and 4.
         */
        public final void addSpanDivider(int mSpanCount) {
            switch (mSpanCount) {
                case 1:
                    gridDivider = new CustomGridDivider(Color.parseColor("#00000000"), DensityUtil.dp2px(context, 18.0f), 1);
                    break;
                case 2:
                    gridDivider = new CustomGridDivider(Color.parseColor("#00000000"), DensityUtil.dp2px(context, 15.0f), 2);
                    break;
                case 3:
                    gridDivider = new CustomGridDivider(Color.parseColor("#00000000"), DensityUtil.dp2px(context, 10.0f), 3);
                    break;
                case 4:
                    gridDivider = new CustomGridDivider(Color.parseColor("#00000000"), DensityUtil.dp2px(context, 9.0f), 4);
                    break;
                default:
                    // Any count outside 1 to 4, including zero or a negative value, uses 8dp with
                    // a fixed last argument of 4.
                    gridDivider = new CustomGridDivider(Color.parseColor("#00000000"), DensityUtil.dp2px(context, 8.0f), 4);
                    break;
            }
            recyclerView.addItemDecoration(gridDivider);
        }
    }
}
