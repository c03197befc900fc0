/*
 * Renders a text grid module as one row. It holds a module header and a nested grid RecyclerView
 * with entity.item_per_row columns, fed by an InfoFlowTextGridItemAdapter over entity.items. The
 * static getEntity accessor lets that item adapter read the column count when it decides how far
 * to shorten text.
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
import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.ClassicModuleTopView;
import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.ModuleTopConfig;
import com.pelmevex.app126437.activity.infoflowmodule.viewholder.BaseView;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowTextGridEntity;
import lib.base.core.util.DensityUtil;
import com.qianfanyun.qfui.recycleview.divider.SimpleGridDivider;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.Random;

public class InfoFlowTextGridAdapter extends QfModuleAdapter<InfoFlowTextGridEntity, BaseView> {
    private Context context;
    private InfoFlowTextGridEntity entity;

    public InfoFlowTextGridAdapter(Context context, InfoFlowTextGridEntity entity) {
        this.context = context;
        this.entity = entity;
        new Random();
    }

    @Override
    public int getItemViewType(int position) {
        return 2106;
    }

    @Override
    public BaseView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_text_grid, parent, false);
        return new BaseView(view);
    }

    @Override
    public void bindItem(@NonNull BaseView holder, int position, int index) {

        ClassicModuleTopView topView = (ClassicModuleTopView) holder.getView(R.id.top);
        topView.setConfig(new ModuleTopConfig.Builder()
                .setTitle(entity.title)
                .setShowTitle(entity.show_title)
                .setDescStatus(entity.desc_status)
                .setDescContent(entity.desc_content)
                .setDescDirect(entity.desc_direct)
                .build());

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // A new GridLayoutManager is made on every bind, so the column count follows the current
        // entity. GridLayoutManager rejects a span count below 1, so item_per_row must be at least
        // 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, entity.item_per_row));

        // Each bind adds exactly one divider, so this loop removes the divider left by the
        // previous bind before a fresh one is added.
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        // The divider is #E5E5E5, 0.25dp thick after conversion to pixels, and is told the same
        // column count as the layout manager.
        recyclerView.addItemDecoration(new SimpleGridDivider(Color.parseColor("#E5E5E5"), DensityUtil.dp2px(context, 0.25f), entity.item_per_row));
        // The item adapter receives this outer adapter so it can read item_per_row, and the module
        // index for its click reports.
        recyclerView.setAdapter(new InfoFlowTextGridItemAdapter(this, R.layout.item_info_flow_text_grid_item, entity.items, index));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public InfoFlowTextGridEntity getModuleData() {
        return entity;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Static access to the entity for the item adapter, which reads item_per_row through it.
     */
    public static InfoFlowTextGridEntity getEntity(InfoFlowTextGridAdapter adapter) {
        return adapter.entity;
    }
}
