/*
 * Binds each cell of the text grid. A cell's title and description are shortened to 5 characters
 * when the grid has 4 columns and to 6 when it has 3. Any other column count leaves the text
 * whole. Each cell gets a click listener that opens its target.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowTextGridEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;

import java.util.List;

public class InfoFlowTextGridItemAdapter extends BaseQuickAdapter<InfoFlowTextGridEntity.ItemsBean, BaseViewHolder> {

    private final InfoFlowTextGridAdapter outerAdapter;
    /**
     * The module index, read by InfoFlowTextGridItemClickListener when it reports a click.
     */
    final int index;

    public InfoFlowTextGridItemAdapter(InfoFlowTextGridAdapter outerAdapter, int layoutResId, @Nullable List<InfoFlowTextGridEntity.ItemsBean> data, int index) {
        super(layoutResId, data);
        this.outerAdapter = outerAdapter;
        this.index = index;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, final InfoFlowTextGridEntity.ItemsBean itemsBean) {
        // Appending an empty string yields a non-null string, so the length checks below cannot
        // hit a null. A null title becomes "null".
        String title = itemsBean.title + "";
        String desc = itemsBean.desc + "";
        // With 4 columns, a title of 8 characters keeps its first 5 characters and a title of 4
        // characters is left unchanged.
        if (InfoFlowTextGridAdapter.getEntity(outerAdapter).item_per_row == 4) {
            if (title.length() > 5) {
                title = title.substring(0, 5);
            }
            if (desc.length() > 5) {
                desc = desc.substring(0, 5);
            }
        }

        if (InfoFlowTextGridAdapter.getEntity(outerAdapter).item_per_row == 3) {
            if (title.length() > 6) {
                title = title.substring(0, 6);
            }
            if (desc.length() > 6) {
                desc = desc.substring(0, 6);
            }
        }

        baseViewHolder.setText(R.id.tv_title, title + "");
        baseViewHolder.setText(R.id.desc, desc + "");

        // A new listener is attached for each bound cell and holds that cell's bean.
        baseViewHolder.itemView.setOnClickListener(new InfoFlowTextGridItemClickListener(this, itemsBean));
    }

    /**
     * Static access to the base adapter's mContext, used by the click listener to open a target.
     */
    public static Context getContext(InfoFlowTextGridItemAdapter adapter) {
        return adapter.mContext;
    }
}
