/*
 * A vlayout module adapter for the body section of a dating home page. getModuleData hands back
 * the extra-item entity given at construction. The module lays out linearly and reports zero rows,
 * so it takes no space, and its holder and bind methods are not called for rows of its own.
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
 * The body module of a dating home page (module 0): the page's extra part (extItem) under the member's card.
 * No part of this program holds the module's content: it shows no rows of its own.
 */
public class DatingHomeInfoAdapter extends QfModuleAdapter<ExtItemEntity, RecyclerView.ViewHolder> {

    private final Context context;
    private final DatingHomeHeaderEntity headerEntity;
    private final ExtItemEntity extItem;
    private final RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * Takes extItem before headerEntity, the reverse of DatingHomeHeaderAdapter's order, so
     * callers that build both adapters must swap these two arguments.
     */
    public DatingHomeInfoAdapter(Context context, ExtItemEntity extItem, DatingHomeHeaderEntity headerEntity, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        this.headerEntity = headerEntity;
        this.extItem = extItem;
        this.recycledViewPool = recycledViewPool;
    }

    @Override
    public ExtItemEntity getModuleData() {
        // The module data is the extra-item entity exactly as passed in.
        return extItem;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Zero rows, so the list asks this module for no holders and binds nothing.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A bare View in an anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position, int offsetTotal) {
    }
}
