package com.pelmevex.app126437.fragment.pai;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseHomeFragment;

/**
 * The make-friends tab (module type make_friend). Its content is not part of this program: the tab shows an empty page.
 */
public class PaiFriendFragment extends BaseHomeFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default;
    }
}
