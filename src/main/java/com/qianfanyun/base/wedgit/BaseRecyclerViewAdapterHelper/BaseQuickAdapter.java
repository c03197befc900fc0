package com.qianfanyun.base.wedgit.BaseRecyclerViewAdapterHelper;

import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;

import java.util.List;

/** A quick adapter whose rows use the plain BaseViewHolder: the subclass only converts each item. */
public abstract class BaseQuickAdapter<T> extends com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter<T, BaseViewHolder> {

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
