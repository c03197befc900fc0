package com.pelmevex.app126437.fragment.pangolin;

import android.os.Bundle;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseHomeFragment;

/**
 * The novel or short-video content tab (module type cloud). Its content is not part of this program: the tab shows an empty page.
 */
public class BottomNovelOrVideoFragment extends BaseHomeFragment {

    public static BottomNovelOrVideoFragment newInstance(Bundle arguments) {
        BottomNovelOrVideoFragment fragment = new BottomNovelOrVideoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default;
    }
}
