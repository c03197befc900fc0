package com.pelmevex.app126437.fragment;

import android.os.Bundle;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseHomeFragment;
import com.pelmevex.app126437.util.StaticUtil;

/**
 * The short videos tab (module type tiny_video). Its content is not part of this program: the tab shows an empty page.
 */
public class ShortVideoFragment extends BaseHomeFragment {

    public static ShortVideoFragment newInstance(StaticUtil.ShortVideoFragment.TYPE from) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("from", from);
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default;
    }
}
