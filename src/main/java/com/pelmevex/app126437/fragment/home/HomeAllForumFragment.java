package com.pelmevex.app126437.fragment.home;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseHomeFragment;

/**
 * The all-forums tab (module type all_forum). Its content is not part of this program: the tab shows an empty page.
 */
public class HomeAllForumFragment extends BaseHomeFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default;
    }
}
