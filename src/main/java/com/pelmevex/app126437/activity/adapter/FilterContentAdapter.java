/*
 * Shows filter categories, each a name above a four-column grid of options drawn by a
 * FilterSelectAdapter over that category's own option list. Binding copies the category's sortid
 * and kindid onto every option and selects the first option when none is selected. Tapping an
 * option makes it the only selected one in its category. It then posts a FilterSelectEvent
 * carrying that option on the application bus, so listeners learn both the category and the value
 * from the option alone.
 */
package com.pelmevex.app126437.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.qianfanyun.base.entity.forum.SortData;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;

import java.util.List;

import event.FilterSelectEvent;

/**
 * 筛选内容适配器
 */

public class FilterContentAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SortData> sortList;

    public FilterContentAdapter(Context context, List<SortData> sortList) {
        this.context = context;
        this.sortList = sortList;
    }

    @Override
    public int getItemCount() {
        return sortList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilterClassifyViewHolder holder = (FilterClassifyViewHolder) viewHolder;
        final List<SortData.DataEntity> selects = sortList.get(position).getSelect();
        // A category without an option list keeps whatever name and grid its recycled row last
        // showed.
        if (selects == null) {
            return;
        }
        SortData tempSort = sortList.get(position);
        int currentCateId = tempSort.getSortid();
        int currentModelId = tempSort.getKindid();
        // 若没有已选中的筛选条件，默认选中第一项
        boolean hasSelectedItem = false;
        for (int i = 0; i < selects.size(); i++) {
            SortData.DataEntity dataEntity = selects.get(i);
            // Stamping the ids here lets the posted option name its category without a back
            // reference.
            dataEntity.setSortid(currentCateId);
            dataEntity.setKindid(currentModelId);
            if (dataEntity.isSelect()) {
                hasSelectedItem = true;
            }
        }
        // Example: for options A, B and C with none selected, the first bind marks A selected, and
        // this change stays on the data.
        if (!hasSelectedItem && !selects.isEmpty()) {
            selects.get(0).setSelect(true);
        }
        // A new inner adapter and grid manager are made on every bind; setItemAnimator(null) stops
        // the grid from animating when it is refreshed after a tap.
        FilterSelectAdapter filterSelectAdapter = new FilterSelectAdapter(context, selects);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        holder.getSelectList().setLayoutManager(layoutManager);
        holder.getSelectList().setAdapter(filterSelectAdapter);
        holder.getSelectList().setItemAnimator(null);
        filterSelectAdapter.setListener(new FilterSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TextView labelView = (TextView) view;
                // 界面更新
                for (int i = 0; i < selects.size(); i++) {
                    SortData.DataEntity dataEntity = selects.get(i);
                    // Example: with A selected, tapping C clears A and B, recolors C's label at
                    // once, marks C selected and posts it. Tapping the option that is already
                    // selected stops the loop there, with no event and no refresh.
                    if (i == position) {
                        if (dataEntity.isSelect()) {
                            return;
                        }
                        labelView.setTextColor(ConfigHelper.getColorMainInt(context));
                        labelView.setBackground(ResourcesHelper.getSkinDrawableByAppResId(context, R.drawable.single_select_selected));
                        dataEntity.setSelect(true);

                        FilterSelectEvent event = new FilterSelectEvent();
                        event.setType("fliter_select");
                        event.setEntity(dataEntity);
                        MyApplication.getBus().post(event);
                    } else {
                        dataEntity.setSelect(false);
                    }
                }
                // Rebinding the grid redraws every label from its select flag, so the labels that
                // were cleared lose their highlight.
                filterSelectAdapter.notifyDataSetChanged();
            }
        });
        holder.getNameText().setText(sortList.get(position).getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterClassifyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_content, parent, false));
    }

    public class FilterClassifyViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public RecyclerView selectList;

        public FilterClassifyViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_classify_name);
            selectList = (RecyclerView) itemView.findViewById(R.id.rv_select);
        }

        public TextView getNameText() {
            return nameText;
        }

        public RecyclerView getSelectList() {
            return selectList;
        }

    }
}
