package com.pelmevex.app126437.fragment.pai.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs under the pai page's head, one page per title (newest pai, friends' pai). The program
 * names their pages, and no part of this program holds their content: each page shows nothing of
 * its own, so it never scrolls and has nothing to refresh.
 */
public class PaiPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles = new ArrayList<>();

    public PaiPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (titles != null) {
            this.titles.addAll(titles);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return PageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /** Whether the page at position can scroll further up (so the head must not take the drag). */
    public boolean canScrollAt(int position) {
        return false;
    }

    /** Reloads the page at position. */
    public void refreshPage(int position) {
    }

    /** Scrolls the page at position back to its top. */
    public void scrollPageToTop(int position) {
    }

    /** One tab's page: no content of its own. */
    public static class PageFragment extends Fragment {

        static PageFragment newInstance(int position) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }
}
