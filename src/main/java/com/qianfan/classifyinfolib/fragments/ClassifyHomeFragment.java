package com.qianfan.classifyinfolib.fragments;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseHomeFragment;

/**
 * The classified-information tab (module type category_message_native). Its content is not part
 * of this program: the tab shows an empty page.
 */
public class ClassifyHomeFragment extends BaseHomeFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default;
    }
}
