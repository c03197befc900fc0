/*
 * Backs a nested RecyclerView for the make-friend module. It keeps its own copy of the people and
 * the outer module's position. setData replaces both and triggers a full refresh, while
 * getItemCount stays at zero, so no rows are built however many people are held.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowMakeFriendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The inner list of the make-friend module (type 218). Its rows are not part of this program: it holds
 * the people and the module's position and shows no rows.
 */
public class MakeFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Owned list: setData copies into it, so later changes to the caller's list are not seen here;
     * getData returns this live list, not a copy.
     */
    private final List<InfoFlowMakeFriendEntity.ItemsBean> items = new ArrayList<>();
    private int modulePosition;

    public MakeFriendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears the list first, so a null argument leaves it empty instead of keeping old people; for
     * example, two items and then null gives zero.
     */
    public void setData(List<InfoFlowMakeFriendEntity.ItemsBean> items, int modulePosition) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.modulePosition = modulePosition;
        // A full refresh, because the whole list may have been replaced.
        notifyDataSetChanged();
    }

    public List<InfoFlowMakeFriendEntity.ItemsBean> getData() {
        return items;
    }

    public int getModulePosition() {
        // Position of the outer module, as last given to setData; it is 0 before any call.
        return modulePosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty View in an anonymous holder, since ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Zero rows no matter how many items setData stored.
        return 0;
    }
}
