/*
 * Binds search category results, each row showing a category name and its item total formatted
 * with thousands grouping into the classify_num string.
 */
package com.pelmevex.app126437.classify.adapter;

import com.pelmevex.app126437.R;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.pelmevex.app126437.classify.entity.SearchCategoriesEntity;

import java.text.DecimalFormat;
import java.util.List;

public class SearchClassifyAdapter extends BaseQuickAdapter<SearchCategoriesEntity, BaseViewHolder> {
    public SearchClassifyAdapter(int layoutResId, List<SearchCategoriesEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SearchCategoriesEntity item) {
        holder.setText(R.id.tv_content,item.getName());
        int total = item.getTotal();
        // The pattern groups digits by thousands with the default locale's separator; with a comma
        // separator, 1234567 becomes "1,234,567" and 0 becomes "0".
        DecimalFormat df = new DecimalFormat("###,###");
        String num = df.format(total);
        holder.setText(R.id.tv_total,mContext.getResources().getString(R.string.classify_num,num));
    }
}
