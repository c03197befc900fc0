/*
 * A plain RecyclerView adapter that keeps its own list of goods and a module position. setData
 * replaces both and asks for a full refresh, and the two getters hand them back. Its count stays
 * zero, so the list lays out no rows.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowGoodsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The inner list of the goods module (type 215). Its rows are not part of this program: it holds
 * the goods and the module's position and shows no rows.
 */
public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<InfoFlowGoodsEntity.ItemsBean> items = new ArrayList<>();
    /**
     * Stays zero until the first setData call.
     */
    private int modulePosition;

    public GoodsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<InfoFlowGoodsEntity.ItemsBean> items, int modulePosition) {
        // Clearing first makes a second call replace the goods rather than append to them. A null
        // list leaves the adapter empty instead of failing.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.modulePosition = modulePosition;
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so a caller that changes it alters this adapter's contents
     * without any refresh being signalled.
     */
    public List<InfoFlowGoodsEntity.ItemsBean> getData() {
        return items;
    }

    public int getModulePosition() {
        return modulePosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around a plain
        // View.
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
