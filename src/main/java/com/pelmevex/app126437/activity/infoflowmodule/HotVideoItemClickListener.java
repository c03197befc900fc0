/*
 * Handles a tap on a hot-video tile. The last tile opens the host entity's module-level direct,
 * and any other tile opens its own direct. Both cases then report the click with the module
 * position and the item's sid.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.view.View;

import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowHotVideoEntity;

import lib.base.core.util.DensityUtil;
import com.pelmevex.app126437.util.StatUtil;
import com.pelmevex.app126437.widget.listener.ViewClickListener;

public class HotVideoItemClickListener extends ViewClickListener {

    private final InfoFlowHotVideoEntity.ItemsBean bean;
    private final HotVideoItemAdapter itemAdapter;

    public HotVideoItemClickListener(HotVideoItemAdapter adapter, InfoFlowHotVideoEntity.ItemsBean bean) {
        this.itemAdapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onViewClick(View v) {
        // This is the same last-slot test the adapter uses. In a list of 3, index 2 opens the
        // host's link, and indices 0 and 1 open their own.
        if (itemAdapter.getDataList().indexOf(bean) == itemAdapter.getDataList().size() - 1) {
            DensityUtil.openDirect(itemAdapter.getAdapterContext(), itemAdapter.hostAdapter.entity.direct, 0);
        } else {
            DensityUtil.openDirect(itemAdapter.getAdapterContext(), bean.direct, 0);
        }
        //统计
        StatUtil.reportClick(Integer.valueOf(219), Integer.valueOf(0), Integer.valueOf(itemAdapter.position), Integer.valueOf(bean.sid));
    }
}
