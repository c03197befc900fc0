package com.pelmevex.app126437.fragment;

import android.os.Bundle;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseHomeFragment;

/**
 * The messages tab (module type message). Its content is not part of this program: the tab shows an empty page.
 */
public class ChatFragment extends BaseHomeFragment {

    public static ChatFragment newInstance(int type, String title) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putString("title", title);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default;
    }
}
