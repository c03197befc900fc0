/*
 * Holds, in one shared instance, the delegate the app registers to build and fill the module
 * adapter at the top of a board's page. The delegate is null until setDelegate is called, and a
 * later call replaces the earlier one.
 */
package com.qianfanyun.base.module;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

import delegate.DelegateAdapterHolder;

/**
 * Builds the module adapter at the top of a board's page; the app hands in how, at its start.
 */
public final class ForumPlateTopAdapterCreator {
    public static final ForumPlateTopAdapterCreator INSTANCE = new ForumPlateTopAdapterCreator();
    private ForumPlateTopDelegate delegate;

    private ForumPlateTopAdapterCreator() {
    }

    public void setDelegate(ForumPlateTopDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * createAdapter builds the holder from a context, a shared view pool and the layout manager;
     * addData appends module items to an adapter, and cleanData empties it.
     */
    public interface ForumPlateTopDelegate {
        void addData(RecyclerView.Adapter<?> adapter, List<ModuleItemEntity> list);

        void cleanData(RecyclerView.Adapter<?> adapter);

        DelegateAdapterHolder createAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                            VirtualLayoutManager layoutManager);
    }
}
