package com.pelmevex.app126437.activity.My.fragment;

import androidx.fragment.app.Fragment;

/**
 * The drafts box's first page (drafts waiting to be published) that the program creates and whose
 * content no part of this program holds: it shows nothing of its own.
 */
public class WaitForPublishDraftFragment extends Fragment {

    /** Reloads the page's drafts (it shows none of its own). */
    public void refresh() {
    }
}
