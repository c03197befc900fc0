/*
 * Backs a nested RecyclerView for the picture-navigation module. It holds the module entity, a
 * copy of its items and the outer module's position. The constructor sets only the entity, so the
 * items stay empty until setData fills all three and notifies. getItemCount is zero, so no cells
 * are created whatever is held.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowPicNavigationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The inner list of the picture-navigation module (type 2101). Its cells are not part of this
 * program: it holds the module, its items and its position and shows no cells.
 */
public class PicNavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Owned copy: setData copies into this list, so later changes to the caller's list do not show
     * here; getData returns this live list.
     */
    private final List<InfoFlowPicNavigationEntity.ItemsBean> items = new ArrayList<>();
    private int modulePosition;

    /**
     * Not final: set first by the constructor, then replaced by each setData call.
     */
    private InfoFlowPicNavigationEntity entity;

    public PicNavigationAdapter(Context context, InfoFlowPicNavigationEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    /**
     * The entity is replaced even when items is null; the item list is then left empty, not kept
     * from before.
     */
    public void setData(List<InfoFlowPicNavigationEntity.ItemsBean> items, InfoFlowPicNavigationEntity entity, int modulePosition) {
        this.entity = entity;
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.modulePosition = modulePosition;
        // A full refresh, because the items, the entity and the position may all change at once.
        notifyDataSetChanged();
    }

    public List<InfoFlowPicNavigationEntity.ItemsBean> getData() {
        return items;
    }

    public InfoFlowPicNavigationEntity getEntity() {
        // Whichever entity was last given, by the constructor or by setData, so it can be null if
        // null was passed.
        return entity;
    }

    public int getModulePosition() {
        // 0 until setData is first called.
        return modulePosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty View in an anonymous holder, because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Zero cells, whatever setData stored.
        return 0;
    }
}
