package com.pelmevex.app126437.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * A list of pai (short post) rows: the modules that BaseQfDelegateAdapter builds from each page, and
 * no modules of its own. It keeps no second lists of rows (swipe, animation): those getters give
 * null.
 */
public class PaiDelegateAdapter extends BaseQfDelegateAdapter {

    public PaiDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                              VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
    }

    @Override
    public void appendAdapters(List<QfModuleAdapter> adapters, ModuleItemEntity moduleItemEntity) {
    }

    /** Shows the row at the (list) position again. */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public List<QfModuleAdapter> getSwipeAdapters() {
        return null;
    }

    public List<QfModuleAdapter> getAnimationAdapters() {
        return null;
    }
}
