package com.pelmevex.app126437.fragment.circle;

import android.os.Bundle;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseHomeFragment;

/**
 * The tribes list tab for users outside a tribe (module type tribe). Its content is not part of this program: the tab shows an empty page.
 */
public class ZhiBuListFragment extends BaseHomeFragment {

    public static ZhiBuListFragment newInstance(boolean isInMainTab) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("isInMaintab", isInMainTab);
        ZhiBuListFragment fragment = new ZhiBuListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default;
    }
}
