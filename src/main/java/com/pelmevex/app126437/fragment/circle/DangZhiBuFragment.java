package com.pelmevex.app126437.fragment.circle;

import android.os.Bundle;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseHomeFragment;

/**
 * The tribe page of a tribe member (module type tribe, and DangZhiBuActivity), optionally opened on
 * one tribe (tid). Its content is not part of this program: the page is empty.
 */
public class DangZhiBuFragment extends BaseHomeFragment {

    public static DangZhiBuFragment newInstance(boolean isInMainTab) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("isInMaintab", isInMainTab);
        DangZhiBuFragment fragment = new DangZhiBuFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static DangZhiBuFragment newInstance(int tid, boolean isInMainTab) {
        DangZhiBuFragment fragment = newInstance(isInMainTab);
        fragment.getArguments().putInt("tid", tid);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default;
    }
}
