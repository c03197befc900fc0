/*
 * Serves one fragment per company-activity tab to a view pager, pairing tabs and fragments by
 * index: tab i gives page i its title and fragments.get(i) gives its content.
 */
package com.pelmevex.app126437.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevex.app126437.base.BaseScrollFragment;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;

import java.util.List;

public class CompanyActivityPagerAdapter extends FragmentPagerAdapter {
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs;
    public List<BaseScrollFragment> fragments;

    public CompanyActivityPagerAdapter(FragmentManager fm, List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs, List<BaseScrollFragment> fragments) {
        super(fm);
        this.tabs = tabs;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count comes from tabs alone, so fragments must hold at least as many entries or
        // getItem throws.
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getText();
    }

}
