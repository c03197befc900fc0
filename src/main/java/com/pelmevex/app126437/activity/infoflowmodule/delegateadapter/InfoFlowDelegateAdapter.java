package com.pelmevex.app126437.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * The info flow of a home column: the modules that BaseQfDelegateAdapter builds from each page, and
 * no modules of its own.
 */
public class InfoFlowDelegateAdapter extends BaseQfDelegateAdapter {

    public InfoFlowDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                   VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
    }

    @Override
    public void appendAdapters(List<QfModuleAdapter> adapters, ModuleItemEntity moduleItemEntity) {
    }

    /** Adds the page's head and feed modules after the ones shown. */
    public void addData(ModuleDataEntity.DataEntity dataEntity) {
        addDataEntity(dataEntity);
    }

    /** Takes all modules away and shows the empty list. */
    public void cleanDataWithNotify() {
        clearAndRebuild();
    }
}
