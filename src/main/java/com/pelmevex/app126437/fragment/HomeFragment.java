package com.pelmevex.app126437.fragment;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseHomeFragment;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * The home page's tab fragment; the columns share the home page with homeShareEntity's text when
 * they have none of their own.
 */
public class HomeFragment extends BaseHomeFragment {

    /**
     * What sharing the home page shows; null until the home page's data gives it.
     */
    public static ShareEntity homeShareEntity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default;
    }
}
