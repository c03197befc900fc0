/*
 * Pages the guide screen through two fragments: an image page and a video page. Both are created
 * once in the constructor, so getItem hands the pager the same two instances on every call.
 */
package com.pelmevex.app126437.activity.guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 引导页的分页
 */
public class GuideAdapter extends FragmentPagerAdapter {

    private GuideImageFragment imageFragment;//引导页图片
    private GuideSurfaceViewFragment surfaceViewFragment;//引导页视频

    public GuideAdapter(FragmentManager fm) {
        super(fm);
        imageFragment = new GuideImageFragment();
        surfaceViewFragment = new GuideSurfaceViewFragment();
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the image page. Every other position gives the video page, and with
        // getCount fixed at 2 that can only be position 1.
        if (position == 0) {
            return imageFragment;
        } else {
            return surfaceViewFragment;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

}
