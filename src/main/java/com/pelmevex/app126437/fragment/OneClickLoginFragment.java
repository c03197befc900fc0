package com.pelmevex.app126437.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Login through the carrier's one-click phone login, shown by LoginFragment in its place when that
 * is on; this part of the program doesn't hold its content.
 */
public class OneClickLoginFragment extends Fragment {

    public static OneClickLoginFragment newInstance(Bundle arguments) {
        OneClickLoginFragment fragment = new OneClickLoginFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
