/*
 * Binds category entries to a name label and a logo image, loading the logo only when its URL is
 * non-empty.
 */
package com.pelmevex.app126437.classify.adapter;

import com.pelmevex.app126437.R;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.pelmevex.app126437.classify.entity.CategoryDetailEntity;

import com.wangjing.utilslibrary.StringUtils;

import java.util.List;

public class SelectClassifyAdapter extends BaseQuickAdapter<CategoryDetailEntity, BaseViewHolder> {

    public SelectClassifyAdapter(int layoutResId, List<CategoryDetailEntity> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, CategoryDetailEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        // With an empty logo the image call is skipped, so the view keeps whatever it showed
        // before.
        if (!StringUtils.isEmpty(item.getLogo())) {
            helper.setImageUrl(R.id.sdv_image, item.getLogo());
        }
    }
}
