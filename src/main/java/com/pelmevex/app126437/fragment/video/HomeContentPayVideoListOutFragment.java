package com.pelmevex.app126437.fragment.video;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseHomeFragment;

/**
 * The paid videos tab (module type video). Its content is not part of this program: the tab shows an empty page.
 */
public class HomeContentPayVideoListOutFragment extends BaseHomeFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default;
    }
}
