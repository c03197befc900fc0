/*
 * Creates one ForumPlateTabFragment per tab, from fid, the tab's id, its position, typeId and
 * sortId, and titles each page with the tab's name. The pages array records the live fragment for
 * each position, both when getItem creates it and when instantiateItem returns it. scrollToTop
 * uses that array to reach the fragment that is shown. The page count is fixed by the tab list
 * given to the constructor.
 */
package com.pelmevex.app126437.fragment.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelmevex.app126437.fragment.forum.ForumPlateTabFragment;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.List;

/** The tab pages of a forum plate: one thread list a tab (ForumPlateTabFragment), titled with the tab's name. */
public class ForumPlatePagerAdapter extends FragmentStatePagerAdapter {

    private final String fid;
    private final int typeId;
    private final int sortId;
    private final List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;
    private final ForumPlateTabFragment[] pages;

    public ForumPlatePagerAdapter(FragmentManager fragmentManager, String fid, int typeId,
                                  List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs, int sortId) {
        // With this behaviour only the page in front reaches the resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fid = fid;
        this.typeId = typeId;
        this.tabs = tabs;
        this.sortId = sortId;
        // A null tab list gives no pages, so getItem and getPageTitle, which read tabs, are never
        // called.
        this.pages = new ForumPlateTabFragment[tabs == null ? 0 : tabs.size()];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ForumPlateTabFragment page = ForumPlateTabFragment.newInstance(fid, tabs.get(position).getTab_id(), position, typeId, sortId);
        pages[position] = page;
        return page;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // FragmentStatePagerAdapter can hand back a fragment restored from saved state without
        // calling getItem. Recording the result here keeps pages pointing at the fragment that is
        // shown.
        Object item = super.instantiateItem(container, position);
        if (item instanceof ForumPlateTabFragment) {
            pages[position] = (ForumPlateTabFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        // Uses the array length set in the constructor; later changes to the tab list do not
        // change the count.
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTab_name();
    }

    /** Scrolls the list of the tab page at position to its top. */
    public void scrollToTop(int position) {
        // A position out of range, or a page not yet created, does nothing.
        if (position >= 0 && position < pages.length && pages[position] != null) {
            pages[position].scrollToTop();
        }
    }
}
