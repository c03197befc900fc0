/*
 * Binds each plain string of the list into the tv_content text view of the given item layout, for
 * a single-choice list.
 */
package com.pelmevex.app126437.classify.adapter;

import com.pelmevex.app126437.R;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 类说明: 单选adapter
 */
public class SingleSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SingleSelectAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
