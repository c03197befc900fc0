package com.pelmevex.app126437.fragment.adapter.column;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of a topic column (HomeTopicFragment): the feed items of its pages and the state of its
 * footer (the BaseQfDelegateAdapter footer codes, 1103 loading ... 1109). What a cell shows is not
 * part of this program: it holds the items and shows no cells.
 */
public class ColumnTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ModuleItemEntity> items = new ArrayList<>();
    private int footerState = 1107;

    public ColumnTopicAdapter(Context context) {
        this.context = context;
    }

    /** Shows the page's feed items in place of the ones shown. */
    public void setData(ModuleDataEntity.DataEntity data) {
        items.clear();
        addData(data);
    }

    /** Adds the page's feed items after the ones shown. */
    public void addData(ModuleDataEntity.DataEntity data) {
        if (data != null && data.getFeed() != null) {
            items.addAll(data.getFeed());
        }
        notifyDataSetChanged();
    }

    public List<ModuleItemEntity> getItems() {
        return items;
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    public int getFooterState() {
        return footerState;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
