package com.pelmevex.app126437.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * The head modules of a forum plate (above its tabs): the modules that BaseQfDelegateAdapter
 * builds from the items, and no modules of its own.
 */
public class ForumPlateHeadDelegateAdapter extends BaseQfDelegateAdapter {

    public ForumPlateHeadDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                         VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
    }

    @Override
    public void appendAdapters(List<QfModuleAdapter> adapters, ModuleItemEntity moduleItemEntity) {
    }

    /** Shows the head modules of the items (after cleanData, in their place). */
    public void setData(List<ModuleItemEntity> items) {
        addItems(items);
    }

    /** Takes all modules away; the list shows them until the next rebuild (setData). */
    public void cleanData() {
        clearModuleAdapters();
    }
}
