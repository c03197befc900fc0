package com.pelmevex.app126437.classify.adapter;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.pelmevex.app126437.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.pelmevex.app126437.classify.entity.CategoryDetailEntity;

import shared.utils.text.StringUtil;

import java.util.List;

public class SelectClassifyAdapter extends BaseQuickAdapter<CategoryDetailEntity> {

    public SelectClassifyAdapter(int layoutResId, List<CategoryDetailEntity> data) {
        super(layoutResId, data);
    }


    /**
     * The logo is loaded only when non-empty. Otherwise the image view keeps whatever it showed
     * before.
     */
    @Override
    public void convert(BaseViewHolder helper, CategoryDetailEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        if (!StringUtil.isEmpty(item.getLogo())) {
            helper.b(R.id.sdv_image, item.getLogo());
        }
    }
}
