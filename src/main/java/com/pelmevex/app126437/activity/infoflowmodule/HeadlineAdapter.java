/*
 * Wraps one HeadlineBannerEntiy as a section of a vlayout list. The constructor stores the entity,
 * getModuleData hands it back, and onCreateLayoutHelper gives the section a linear layout.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.HeadlineBannerEntiy;

/**
 * The headline module (type 2102). Its rows are not part of this program: the module holds its data and shows no rows.
 */
public class HeadlineAdapter extends QfModuleAdapter<HeadlineBannerEntiy, RecyclerView.ViewHolder> {
    private final Context context;
    private final HeadlineBannerEntiy entity;

    /**
     * Keeps the given entity reference itself rather than a copy, so later changes to that object
     * show through getModuleData.
     */
    public HeadlineAdapter(Context context, HeadlineBannerEntiy entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public HeadlineBannerEntiy getModuleData() {
        return entity;
    }

    @Override
    public int getItemCount() {
        // A count of zero gives the section no positions, so onCreateViewHolder and bindItem are
        // not reached for it.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around a plain
        // View from the stored context.
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position, int offsetTotal) {
    }
}
