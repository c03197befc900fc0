package com.pelmevex.app126437.fragment.person;

import android.os.Bundle;
import android.view.View;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseScrollFragment;

/**
 * The album tab of the person home page (tab type 2) that the program creates and whose content no
 * part of this program holds: it shows nothing of its own.
 */
public class AlbumFragment extends BaseScrollFragment {

    public static AlbumFragment newInstance(int uid, int userListWho, int userListHowLong, int isFollow, int isBeFollowed) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putInt("user_list_who", userListWho);
        args.putInt("user_list_how_long", userListHowLong);
        args.putInt("is_follow", isFollow);
        args.putInt("is_be_followed", isBeFollowed);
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
