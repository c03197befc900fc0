package com.pelmevex.app126437.activity.My.fragment;

import androidx.fragment.app.Fragment;

/**
 * The drafts box's third page (publishes that failed) that the program creates and whose content
 * no part of this program holds: it shows nothing of its own.
 */
public class PublishFailDraftFragment extends Fragment {
}
