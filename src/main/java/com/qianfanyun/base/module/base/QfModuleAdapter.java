package com.qianfanyun.base.module.base;


import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

/**
 * One module row of an info flow (a vlayout sub-adapter). The module gives its data
 * ({@link #getModuleData()}) and binds each of its items in {@link #bindItem}, which gets the item's
 * position in the module and its position in the whole list. line: the divider style under the
 * module (see ModuleDivider).
 */
public abstract class QfModuleAdapter<T, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    private int line;

    public abstract T getModuleData();

    /** Binds the item at position of this module; offsetTotal is its position in the whole list. */
    public abstract void bindItem(@NonNull VH holder, int position, int offsetTotal);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }

    @Override
    protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        bindItem(holder, position, offsetTotal);
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    /** Takes the module out of the list the delegate adapter shows, and out of the delegate adapter. */
    public void removeModule(DelegateAdapter delegateAdapter, List<QfModuleAdapter> adapters, QfModuleAdapter module) {
        if (adapters != null) {
            adapters.remove(module);
        }
        if (delegateAdapter != null) {
            delegateAdapter.removeAdapter(module);
            delegateAdapter.notifyDataSetChanged();
        }
    }

    /** A value the module hands with its item changes (null: none). */
    public Object getPayload() {
        return null;
    }

    /** The view type of the module's first item. */
    public int getFirstItemViewType() {
        return getItemViewType(0);
    }

    /**
     * Called when the module's row has been shown (exposed) in the list, with the row's holder and
     * the module's data; answers whether the module handled (reported) the exposure.
     */
    public boolean handleExposure(VH holder, T data) {
        return false;
    }
}
