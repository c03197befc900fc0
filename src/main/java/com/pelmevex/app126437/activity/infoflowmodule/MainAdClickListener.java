/*
 * Handles a tap on one main banner page. It opens the item's direct target with its need-login
 * flag, using the module adapter's context, then records a general click and an ad click under the
 * main banner's code.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.view.View;

import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowViewPagerAdEntity;

import lib.base.core.util.DensityUtil;
import com.pelmevex.app126437.util.StatUtil;

public class MainAdClickListener implements View.OnClickListener {
    public final MainAdPagerAdapter pagerAdapter;
    public final InfoFlowViewPagerAdEntity.Item item;

    public MainAdClickListener(MainAdPagerAdapter adapter, InfoFlowViewPagerAdEntity.Item item) {
        this.pagerAdapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DensityUtil.openDirect(InfoFlowViewpagerAdMainAdapter.getContext(pagerAdapter.adapter), item.getDirect(), item.getNeed_login());
        StatUtil.reportClick(InfoFlowViewpagerAdMainAdapter.getContext(pagerAdapter.adapter), 0, "4_1", String.valueOf(item.getId()));
        StatUtil.reportAdClick(item.getId(), "4_1", item.getTitle());
    }
}
