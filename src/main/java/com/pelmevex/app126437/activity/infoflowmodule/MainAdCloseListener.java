/*
 * Handles the close button of the main banner: with more than one ad left it removes the ad last
 * selected and rebuilds the pager with the same views, otherwise it stops scrolling and takes the
 * whole module out of the list.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.view.View;

public class MainAdCloseListener implements View.OnClickListener {
    public final MainAdPagerAdapter pagerAdapter;

    public MainAdCloseListener(MainAdPagerAdapter adapter) {
        this.pagerAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (InfoFlowViewpagerAdMainAdapter.getItems(pagerAdapter.adapter).size() > 1) {
            // getCurrentIndex returns an int, so List.remove(int) removes by index, not by object.
            InfoFlowViewpagerAdMainAdapter.getItems(pagerAdapter.adapter).remove(InfoFlowViewpagerAdMainAdapter.getCurrentIndex(pagerAdapter.adapter));
            InfoFlowViewpagerAdMainAdapter.rebindPager(pagerAdapter.adapter, pagerAdapter.pager, pagerAdapter.indicator, pagerAdapter.titleView, pagerAdapter.position);
        } else {
            // Reached when one ad or none remains; the null checks let removal work when either
            // list was never set.
            pagerAdapter.pager.stopAutoScroll();
            if (InfoFlowViewpagerAdMainAdapter.getDelegateAdapters(pagerAdapter.adapter) != null) {
                InfoFlowViewpagerAdMainAdapter.getDelegateAdapters(pagerAdapter.adapter).remove(pagerAdapter.adapter);
            }
            if (InfoFlowViewpagerAdMainAdapter.getModuleAdapters(pagerAdapter.adapter) != null) {
                InfoFlowViewpagerAdMainAdapter.getModuleAdapters(pagerAdapter.adapter).remove(pagerAdapter.adapter);
            }
            InfoFlowViewpagerAdMainAdapter.getDelegateAdapter(pagerAdapter.adapter).removeAdapter(pagerAdapter.adapter);
            // The list is refreshed so the removed module's row disappears.
            InfoFlowViewpagerAdMainAdapter.getDelegateAdapter(pagerAdapter.adapter).notifyDataSetChanged();
        }
    }
}
