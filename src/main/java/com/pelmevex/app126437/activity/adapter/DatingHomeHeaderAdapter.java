/*
 * A vlayout module adapter for the head section of a dating home page. getModuleData hands back
 * the header entity given at construction. The module lays out linearly and reports zero rows, so
 * it takes no space in the list, and its holder and bind methods are not called for rows of its
 * own.
 */
package com.pelmevex.app126437.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app126437.entity.home.DatingHomeHeaderEntity;
import com.pelmevex.app126437.entity.home.ExtItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

/**
 * The head module of a dating home page (module 154): the member's card (headerEntity) over the page's extra part.
 * No part of this program holds the module's content: it shows no rows of its own.
 */
public class DatingHomeHeaderAdapter extends QfModuleAdapter<DatingHomeHeaderEntity, RecyclerView.ViewHolder> {

    private final Context context;
    private final DatingHomeHeaderEntity headerEntity;
    private final ExtItemEntity extItem;
    private final RecyclerView.RecycledViewPool recycledViewPool;

    public DatingHomeHeaderAdapter(Context context, DatingHomeHeaderEntity headerEntity, ExtItemEntity extItem, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        this.headerEntity = headerEntity;
        this.extItem = extItem;
        this.recycledViewPool = recycledViewPool;
    }

    @Override
    public DatingHomeHeaderEntity getModuleData() {
        // The module data is the header entity exactly as passed in, and it is null if null was
        // passed.
        return headerEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A linear helper stacks items one per row; with zero items it lays out nothing.
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A bare View wrapped in an anonymous subclass, which is needed because
        // RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position, int offsetTotal) {
    }
}
