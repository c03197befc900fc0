/*
 * Shows the guide's image page; it only supplies its layout resource and sets nothing up in
 * initViews.
 */
package com.pelmevex.app126437.activity.guide;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.BaseFragment;

/**
 * 引导页图片
 */
public class GuideImageFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_image;
    }

    @Override
    public void initViews() {

    }
}
