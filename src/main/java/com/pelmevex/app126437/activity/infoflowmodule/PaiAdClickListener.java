/*
 * Handles a tap on one page of the caller-sized banner. It opens the item's direct target with its
 * need-login flag, using the module adapter's context, then records a general click and an ad
 * click. Both use a code picked from the current activity.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.view.View;

import com.pelmevex.app126437.activity.Forum.ForumPlateActivity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowViewPagerAdEntity;

import lib.base.core.util.DensityUtil;
import com.pelmevex.app126437.util.StatUtil;
import com.wangjing.utilslibrary.AppLaunchUtils;

public class PaiAdClickListener implements View.OnClickListener {
    public final PaiAdPagerAdapter pagerAdapter;
    public final InfoFlowViewPagerAdEntity.Item item;

    public PaiAdClickListener(PaiAdPagerAdapter adapter, InfoFlowViewPagerAdEntity.Item item) {
        this.pagerAdapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DensityUtil.openDirect(InfoFlowViewpagerAdPaiAdapter.getContext(pagerAdapter.adapter), item.getDirect(), item.getNeed_login());
        String statCode = "5_1";
        // Picked at click time: 8_1 when ForumPlateActivity is current, 5_1 otherwise, and the
        // same code goes to both reports.
        if (AppLaunchUtils.getCurrentActivity() != null && AppLaunchUtils.getCurrentActivity() instanceof ForumPlateActivity) {
            statCode = "8_1";
        }
        StatUtil.reportClick(InfoFlowViewpagerAdPaiAdapter.getContext(pagerAdapter.adapter), 0, statCode, String.valueOf(item.getId()));
        StatUtil.reportAdClick(item.getId(), statCode, item.getTitle());
    }
}
