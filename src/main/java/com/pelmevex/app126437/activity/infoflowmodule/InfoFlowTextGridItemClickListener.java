/*
 * Handles a tap on one text grid cell. It opens the bean's direct target with its login flag,
 * using the item adapter's context, then reports the click with type 2106, the module index and
 * the bean id.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.view.View;

import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowTextGridEntity;
import lib.base.core.util.DensityUtil;
import com.pelmevex.app126437.util.StatUtil;
import com.pelmevex.app126437.widget.listener.ViewClickListener;

public class InfoFlowTextGridItemClickListener extends ViewClickListener {

    private final InfoFlowTextGridItemAdapter itemAdapter;
    private final InfoFlowTextGridEntity.ItemsBean bean;

    public InfoFlowTextGridItemClickListener(InfoFlowTextGridItemAdapter infoFlowTextGridItemAdapter, InfoFlowTextGridEntity.ItemsBean itemsBean) {
        this.itemAdapter = infoFlowTextGridItemAdapter;
        this.bean = itemsBean;
    }

    @Override
    public void onViewClick(View v) {
        DensityUtil.openDirect(InfoFlowTextGridItemAdapter.getContext(itemAdapter), bean.direct, bean.need_login);

        // 2106 is the view type that InfoFlowTextGridAdapter returns, so grid clicks are reported
        // under the same type as the module itself.
        StatUtil.reportClick(2106, 0, itemAdapter.index, bean.id);
    }
}
