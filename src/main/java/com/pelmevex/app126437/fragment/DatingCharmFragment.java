package com.pelmevex.app126437.fragment;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.BaseFragment;

/**
 * A tab of the charm ranking (DatingCharmListActivity; arguments "type" 0 week / 1 total and
 * "uid"). Its content is not part of this program: the tab shows an empty page.
 */
public class DatingCharmFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default;
    }
}
