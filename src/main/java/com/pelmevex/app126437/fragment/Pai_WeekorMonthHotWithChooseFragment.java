package com.pelmevex.app126437.fragment;

import android.os.Bundle;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseHomeFragment;
import com.pelmevex.app126437.util.StaticUtil;

/**
 * The weekly or monthly hot Pai tab (module type paihot). Its content is not part of this program: the tab shows an empty page.
 */
public class Pai_WeekorMonthHotWithChooseFragment extends BaseHomeFragment {

    public static Pai_WeekorMonthHotWithChooseFragment newInstance(int type, StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE from) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putSerializable("from", from);
        Pai_WeekorMonthHotWithChooseFragment fragment = new Pai_WeekorMonthHotWithChooseFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default;
    }
}
