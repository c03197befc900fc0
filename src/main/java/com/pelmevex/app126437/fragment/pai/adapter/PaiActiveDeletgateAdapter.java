package com.pelmevex.app126437.fragment.pai.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * The 24-hour active users list (PaiActiveFragment): the modules that BaseQfDelegateAdapter builds
 * from each page of pai/hot-users, and no modules of its own.
 */
public class PaiActiveDeletgateAdapter extends BaseQfDelegateAdapter {

    public PaiActiveDeletgateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                     VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
    }

    @Override
    public void appendAdapters(List<QfModuleAdapter> adapters, ModuleItemEntity moduleItemEntity) {
    }
}
