package com.pelmevex.app126437.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * The pinned (top) modules of a board or of the stick-top module: the modules that
 * BaseQfDelegateAdapter builds from the items, and no modules of its own.
 */
public class ForumPlateTopDelegateAdapter extends BaseQfDelegateAdapter {

    public ForumPlateTopDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                        VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
    }

    @Override
    public void appendAdapters(List<QfModuleAdapter> adapters, ModuleItemEntity moduleItemEntity) {
    }

    /** Adds the items' modules after the ones shown. */
    public void addData(List<ModuleItemEntity> items) {
        addItems(items);
    }

    /** Takes all modules away; the list shows them until the next rebuild (addData). */
    public void cleanData() {
        clearModuleAdapters();
    }
}
