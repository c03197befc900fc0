/*
 * Builds the make-friends tab as a three-page pager with a sliding tab strip above it. initViews
 * creates the three child fragments and their titles, places them in a DatingCharmPagerAdapter on
 * the child fragment manager, and then binds the tab layout to the pager.
 */
package com.pelmevex.app126437.fragment.pai;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.adapter.DatingCharmPagerAdapter;
import com.pelmevex.app126437.base.BaseHomeFragment;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The make-friends tab (module type make_friend): the recommended users, the women (goddess) and the
 * men, one page each.
 */
public class PaiFriendFragment extends BaseHomeFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_friend;
    }

    @Override
    public void initViews() {
        // The fragments and titles are paired by index: recommend, goddess, then man. A new page
        // needs its title at the same index in titles.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new PaiFriendRecommendFragment());
        fragments.add(new PaiFriendGoddessFragment());
        fragments.add(new PaiFriendManFragment());
        String[] titles = {getString(R.string.pai_friend_tab_recommend), getString(R.string.pai_friend_tab_goddess),
                getString(R.string.pai_friend_tab_man)};
        ViewPager viewPager = mRootView.findViewById(R.id.viewPager);
        // The child fragment manager makes the three pages children of this fragment rather than
        // of its activity.
        viewPager.setAdapter(new DatingCharmPagerAdapter(getChildFragmentManager(), fragments, titles));
        ((QFSlidingTabLayout) mRootView.findViewById(R.id.tabLayout)).setViewPager(viewPager);
    }
}
