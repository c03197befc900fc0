/*
 * Bottom sheet dialog fragment that shows a two-page, non-swipeable pager with a manage page
 * (index 0) and a refresh page (index 1) for a classified entry. One of the show methods first
 * stores the entry, start page and optional pin selection, then adds this fragment. onStart later
 * moves the pager to that page and pushes the entry and mode into the page fragments. Both page
 * fragments receive the shared handler. Through it they ask the dialog to close, to switch to the
 * refresh page in mode 1 or 2, or to close and post a ClassifyManageEvent.
 */
package com.pelmevex.app126437.classify.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.classify.entity.ClassifyBottomEntity;
import com.pelmevex.app126437.classify.fragment.ClassifyManagerFragment;
import com.pelmevex.app126437.classify.fragment.ClassifyRefreshFragment;
import com.pelmevex.app126437.wedgit.vpbs.ViewPagerBottomSheetDialogFragment;

import shared.base.common.event.classify.ClassifyManageEvent;

public class ClassifyBottomSheetDialog extends ViewPagerBottomSheetDialogFragment {

    public CustomViewPager viewPager;

    /**
     * The page index opened in onStart: 0 for the manage page, 1 for the refresh page.
     */
    public int showMode = 0;

    public boolean selected;

    /**
     * Only when true does onStart pass the topLocation, topPosition and selected values to the
     * refresh page, in mode 3.
     */
    public boolean hasSelection = false; //是否是带有选择跳转

    public int topPosition;

    public int topLocation;

    public ClassifyBottomEntity entity;

    public BottomSheetPagerAdapter pagerAdapter;

    /**
     * Messages come from the child fragments. 0 closes the dialog. 1 and 2 set that refresh mode
     * and animate to page 1. 3 closes and posts a manage event built from the entry's id, position
     * and index. Returning false lets Handler's own handleMessage run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dismissAllowingStateLoss();
                    break;
                case 1:
                    pagerAdapter.setShowMode(1);
                    viewPager.setCurrentItem(1, true);
                    break;
                case 2:
                    pagerAdapter.setShowMode(2);
                    viewPager.setCurrentItem(1, true);
                    break;
                case 3:
                    dismissAllowingStateLoss();
                    MyApplication.getBus().post(new ClassifyManageEvent(1, entity.getInfo_id(), entity.getPosition(), entity.getIndex()));
                    break;
            }
            return false;
        }
    });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_classify_bottom_sheet, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        pagerAdapter = new BottomSheetPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both page fragments created, so the adapter's
        // cached references stay populated.
        viewPager.setOffscreenPageLimit(2);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            // The container's background is cleared to transparent so only the inflated layout's
            // own background is visible.
            View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
            if (null != bottomSheet) {
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        }
        // onStart runs on every show, so the page, the entry and the mode are reapplied each time
        // the dialog appears.
        if (null != viewPager) {
            viewPager.setCurrentItem(showMode);
            if (null != pagerAdapter) {
                pagerAdapter.refreshData();
                if (showMode == 1) {
                    if (hasSelection) {
                        pagerAdapter.setShowMode(3);
                        pagerAdapter.setTopSelection(topLocation, topPosition, selected);
                    } else {
                        pagerAdapter.setShowMode(1);
                    }
                }
            }
        }
    }

    /**
     * Opens on the manage page and clears any earlier pin selection. The fragment is added only if
     * it is not already added. commitAllowingStateLoss avoids an exception when the host has
     * already saved its state.
     */
    public void showManage(FragmentManager fm, ClassifyBottomEntity entity) {
        if (null != fm && null != entity) {
            showMode = 0;
            hasSelection = false;
            this.entity = entity;
            FragmentTransaction ft = fm.beginTransaction();
            if (!isAdded()) {
                ft.add(this, ClassifyBottomSheetDialog.class.getSimpleName());
            }
            ft.commitAllowingStateLoss();
            getContext();
        }
    }

    /**
     * Opens on the refresh page in its plain mode 1, with no pin selection.
     */
    public void showRefresh(FragmentManager fm, ClassifyBottomEntity entity) {
        if (null != fm && null != entity) {
            showMode = 1;
            hasSelection = false;
            this.entity = entity;
            FragmentTransaction ft = fm.beginTransaction();
            if (!isAdded()) {
                ft.add(this, ClassifyBottomSheetDialog.class.getSimpleName());
            }
            ft.commitAllowingStateLoss();
            getContext();
        }
    }

    /**
     * Opens on the refresh page and stores the pin selection. onStart then sets mode 3 and
     * forwards topLocation, topPosition and selected.
     */
    public void showSelected(FragmentManager fm, ClassifyBottomEntity entity, int topPosition, int topLocation, boolean selected) {
        if (null != fm && null != entity) {
            showMode = 1;
            hasSelection = true;
            this.topPosition = topPosition;
            this.topLocation = topLocation;
            this.entity = entity;
            this.selected = selected;
            FragmentTransaction ft = fm.beginTransaction();
            if (!isAdded()) {
                ft.add(this, ClassifyBottomSheetDialog.class.getSimpleName());
            }
            ft.commitAllowingStateLoss();
            getContext();
        }
    }

    /**
     * Creates and caches one manager fragment and one refresh fragment. Mode and pin-selection
     * calls made before the refresh fragment exists are stored in its fields, and getItem passes
     * them in through the fragment's bundle.
     */
    public class BottomSheetPagerAdapter extends FragmentStatePagerAdapter {

        public String[] titles = {"审核中", "显示中"};

        public int showMode;

        public ClassifyManagerFragment managerFragment;

        public ClassifyRefreshFragment refreshFragment;

        public int topLocation = 1;

        public int topPosition = 0;

        public boolean isSelected;

        /**
         * Once the refresh fragment exists the mode goes to it directly, and every mode except 3
         * also triggers a refresh. Before that, the mode is only stored for getItem.
         */
        public void setShowMode(int mode) {
            if (null != refreshFragment) {
                refreshFragment.setShowMode(mode);
                if (mode != 3) {
                    refreshFragment.refresh();
                }
            } else {
                showMode = mode;
            }
        }

        /**
         * The selection goes straight to an existing refresh fragment; otherwise it is stored for
         * the creation bundle.
         */
        public void setTopSelection(int topLocation, int topPosition, boolean isSelected) {
            if (null != refreshFragment) {
                refreshFragment.setTopSelection(topLocation, topPosition, isSelected);
            } else {
                this.topLocation = topLocation;
                this.topPosition = topPosition;
                this.isSelected = isSelected;
            }
        }

        public BottomSheetPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Any index other than 1 returns the manage fragment. Each fragment is built once and
            // then reused from its field.
            if (i != 1) {
                if (managerFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bottomEntity", entity);
                    managerFragment = ClassifyManagerFragment.newInstance(bundle, handler);
                }
                return managerFragment;
            } else {
                if (refreshFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("showMode", showMode);
                    bundle.putSerializable("bottomEntity", entity);
                    bundle.putSerializable("topLocation", topLocation);
                    bundle.putSerializable("topPosition", topPosition);
                    bundle.putBoolean("isSelected", isSelected);
                    refreshFragment = ClassifyRefreshFragment.newInstance(bundle, handler);
                }
                return refreshFragment;
            }
        }

        /**
         * The creation bundles carry only the entry from that moment, so this pushes the current
         * entry into fragments that already exist.
         */
        public void refreshData() {
            if (null != managerFragment) {
                managerFragment.setBottomEntity(entity);
            }
            if (null != refreshFragment) {
                refreshFragment.setBottomEntity(entity);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed directly by position, which works because getCount is fixed at 2.
            return titles[position];
        }

        // 不恢复父类保存的状态
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }


        /**
         * 销毁子view
         * @param container
         * @param position
         * @param object
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // After the default handling, the fragment is also removed through its own fragment
            // manager in a separate transaction.
            super.destroyItem(container, position, object);
            Fragment fragment = (Fragment) object;
            FragmentTransaction mCurTransaction = fragment.getFragmentManager().beginTransaction();
            mCurTransaction.remove(fragment);
            mCurTransaction.commit();
        }


    }
}
