package com.pelmevex.app126437.activity.My.fragment;

import androidx.fragment.app.Fragment;

/**
 * The "all" page of My collections (every collected item) that the program creates and whose
 * content no part of this program holds: it shows nothing of its own.
 */
public class MyCollectFragment extends Fragment {
}
