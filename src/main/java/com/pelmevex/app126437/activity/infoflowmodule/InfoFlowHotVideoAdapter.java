/*
 * Shows the hot-video module as one row: a top bar configured from the entity, and a horizontal
 * list of its items. Each bind creates a new layout manager and a new HotVideoItemAdapter over
 * entity.items. This adapter is passed in as host so item clicks can reach entity.direct for the
 * final "view more" tile. modulePosition is passed in for the click reports.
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
import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.ClassicModuleTopView;
import com.pelmevex.app126437.activity.infoflowmodule.viewholder.BaseView;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowHotVideoEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.ModuleTopConfig;

import java.util.Random;

public class InfoFlowHotVideoAdapter extends QfModuleAdapter<InfoFlowHotVideoEntity, BaseView> {

    /**
     * 上下文
     */
    public Context context;
    public InfoFlowHotVideoEntity entity;


    public InfoFlowHotVideoAdapter(Context context, InfoFlowHotVideoEntity entity) {
        this.context = context;
        this.entity = entity;
        new Random();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns a new helper on every call.
        return new LinearLayoutHelper();
    }

    @Override
    public InfoFlowHotVideoEntity getModuleData() {
        return entity;
    }

    @Override
    public BaseView onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_info_flow_hot_video, parent, false);
        BaseView baseViewHolder = new BaseView(rootView);
        return baseViewHolder;
    }

    @Override
    public void bindItem(@NonNull BaseView viewHolder, int position, int modulePosition) {
        // Views are looked up through BaseView.getView on every bind rather than cached in the
        // holder.
        ClassicModuleTopView topView = (ClassicModuleTopView) viewHolder.getView(R.id.top);
        ModuleTopConfig.Builder builder = new ModuleTopConfig.Builder();
        builder.setTitle(entity.title);
        builder.setShowTitle(entity.show_title);
        builder.setDescStatus(entity.desc_status);
        builder.setDescContent(entity.desc_content);
        builder.setDescDirect(entity.direct);
        topView.setConfig(builder.build());
        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Rebuilding the item adapter on each bind ties the strip to the current entity and module
        // position. entity.items itself is handed over as the data list.
        HotVideoItemAdapter hotVideoItemAdapter = new HotVideoItemAdapter(this,R.layout.item_info_flow_hot_video_item, entity.items,modulePosition);
        recyclerView.setAdapter(hotVideoItemAdapter);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int itemViewPosition) {
        // The same number is sent first by HotVideoItemClickListener in its click report.
        return 219;
    }


}
