package com.pelmevex.app126437.activity.infoflowmodule;

import android.view.View;

import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowTextGridEntity;
import com.pelmevex.app126437.util.DensityUtil;
import com.pelmevex.app126437.util.StatUtil;
import com.pelmevex.app126437.widget.listener.SingleClickListener;

public class InfoFlowTextGridItemClickListener extends SingleClickListener {

    private final InfoFlowTextGridItemAdapter itemAdapter;
    private final InfoFlowTextGridEntity.ItemsBean bean;

    public InfoFlowTextGridItemClickListener(InfoFlowTextGridItemAdapter infoFlowTextGridItemAdapter, InfoFlowTextGridEntity.ItemsBean itemsBean) {
        this.itemAdapter = infoFlowTextGridItemAdapter;
        this.bean = itemsBean;
    }

    @Override
    public void onSingleClick(View v) {
        DensityUtil.jump(InfoFlowTextGridItemAdapter.getContext(itemAdapter), bean.direct, bean.need_login);

        StatUtil.reportClick(2106, 0, itemAdapter.index, bean.id);
    }
}
