/*
 * Handles the close button of the caller-sized banner: with more than one ad left it removes the
 * ad last selected and rebuilds the pager over the shorter list, otherwise it stops scrolling and
 * removes the module from the list.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.view.View;

public class PaiAdCloseListener implements View.OnClickListener {
    public final PaiAdPagerAdapter pagerAdapter;

    public PaiAdCloseListener(PaiAdPagerAdapter adapter) {
        this.pagerAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (InfoFlowViewpagerAdPaiAdapter.getItems(pagerAdapter.adapter).size() > 1) {
            // currentIndex is an int, so this calls List.remove(int), removing by position.
            InfoFlowViewpagerAdPaiAdapter.getItems(pagerAdapter.adapter).remove(InfoFlowViewpagerAdPaiAdapter.getCurrentIndex(pagerAdapter.adapter));
            InfoFlowViewpagerAdPaiAdapter.rebindPager(pagerAdapter.adapter, pagerAdapter.pager, pagerAdapter.indicator, pagerAdapter.position);
        } else {
            // One ad or none remains; auto scroll stops before the module leaves the list, and the
            // null checks skip lists never set.
            pagerAdapter.pager.stopAutoScroll();
            if (InfoFlowViewpagerAdPaiAdapter.getDelegateAdapters(pagerAdapter.adapter) != null) {
                InfoFlowViewpagerAdPaiAdapter.getDelegateAdapters(pagerAdapter.adapter).remove(pagerAdapter.adapter);
            }
            if (InfoFlowViewpagerAdPaiAdapter.getModuleAdapters(pagerAdapter.adapter) != null) {
                InfoFlowViewpagerAdPaiAdapter.getModuleAdapters(pagerAdapter.adapter).remove(pagerAdapter.adapter);
            }
            InfoFlowViewpagerAdPaiAdapter.getDelegateAdapter(pagerAdapter.adapter).removeAdapter(pagerAdapter.adapter);
            // Redraws the list without this module's row.
            InfoFlowViewpagerAdPaiAdapter.getDelegateAdapter(pagerAdapter.adapter).notifyDataSetChanged();
        }
    }
}
