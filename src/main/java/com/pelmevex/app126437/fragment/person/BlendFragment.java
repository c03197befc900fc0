package com.pelmevex.app126437.fragment.person;

import android.os.Bundle;
import android.view.View;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseScrollFragment;

/**
 * A tab of the person home page (the user's posts of one kind: tab type 1, 4 or 5) that the program
 * creates and whose content no part of this program holds: it shows nothing of its own.
 */
public class BlendFragment extends BaseScrollFragment {

    public static BlendFragment newInstance(int uid, int type) {
        BlendFragment fragment = new BlendFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_tab;
    }

    @Override
    public View getScrollableView() {
        return getViewRoot();
    }
}
