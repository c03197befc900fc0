package com.pelmevex.app126437.fragment.my;

import android.os.Bundle;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseHomeFragment;

/**
 * The "My" page (the current user's centre) that the program creates and whose content no part of
 * this program holds: it shows nothing of its own.
 */
public class MyFragment extends BaseHomeFragment {

    /** isActivity: hosted by MyActivity (not a tab); title: the page title the link gave, or null. */
    public static MyFragment newInstance(boolean isActivity, String title) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_activity", isActivity);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }
}
