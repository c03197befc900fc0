/*
 * Builds a tribe page whose tab bar is filled at run time from the server. initData asks
 * ModuleApi.getTribeTabs for the tabs of the tid argument. For each tab returned it creates a
 * DangZhiBuChildFragment, appends it to tabs, and adds an equally weighted TextView to
 * ll_tribe_tabs whose click calls showTab with that tab's index. showTab swaps the chosen child
 * into fl_tribe_content. The click index and the child's position in tabs stay aligned because
 * each index is taken from tabs.size() just before the add.
 */
package com.pelmevex.app126437.fragment.circle;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.ModuleApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The tribe page of a tribe member (module type tribe, and DangZhiBuActivity), optionally opened on
 * one tribe (tid; without it, the member's own tribe): the tribe's tabs from the site, each showing
 * its list (DangZhiBuChildFragment); the first tab shows at once.
 */
public class DangZhiBuFragment extends BaseHomeFragment {

    /**
     * Stores only the main-tab flag, under the key "isInMaintab" as spelled here; with no tid set,
     * initData requests tabs for tid 0.
     */
    public static DangZhiBuFragment newInstance(boolean isInMainTab) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("isInMaintab", isInMainTab);
        DangZhiBuFragment fragment = new DangZhiBuFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Reuses the one-argument factory and adds tid to the Bundle it just set, so getArguments() is
     * not null here.
     */
    public static DangZhiBuFragment newInstance(int tid, boolean isInMainTab) {
        DangZhiBuFragment fragment = newInstance(isInMainTab);
        fragment.getArguments().putInt("tid", tid);
        return fragment;
    }

    /** The tabs' lists, in the tabs' order. */
    public List<DangZhiBuChildFragment> tabs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dang_zhi_bu;
    }

    @Override
    public void initData() {
        // A missing Bundle and a missing "tid" key both give 0.
        int tid = getArguments() == null ? 0 : getArguments().getInt("tid", 0);
        RetrofitManager.getInstance().create(ModuleApi.class).getTribeTabs(tid).enqueue(new ApiCallback<BaseEntity<List<TribeTabEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<TribeTabEntity>> response) {
                // A reply arriving after the fragment is detached is dropped, since it needs the
                // fragment's view root and context; null data also leaves the bar empty.
                if (response.getData() == null || !isAdded()) {
                    return;
                }
                LinearLayout tabBar = getViewRoot().findViewById(R.id.ll_tribe_tabs);
                for (TribeTabEntity tab : response.getData()) {
                    // The index is read before the add, so the first tab gets 0 and the second
                    // gets 1, matching their slots in tabs; it is final so the click lambda can
                    // capture it.
                    final int index = tabs.size();
                    tabs.add(DangZhiBuChildFragment.newInstance(tab.id, tab.tribe_id));
                    TextView tabView = new TextView(getContext());
                    tabView.setText(tab.name);
                    tabView.setGravity(Gravity.CENTER);
                    tabView.setOnClickListener(v -> showTab(index));
                    // Width 0 with weight 1 splits the bar evenly: three tabs each take a third.
                    tabBar.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                }
                // With an empty tab list this call returns at showTab's bounds check.
                showTab(0);
            }

            // Other return codes, failures and completion do nothing, so the page stays without
            // tabs and no retry is made.
            @Override
            public void onOtherRet(BaseEntity<List<TribeTabEntity>> response, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<List<TribeTabEntity>>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /** Shows the list of the tab at index; its first showing loads it. */
    public void showTab(int index) {
        // Rejects any index outside tabs, including 0 when no tabs have loaded.
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        DangZhiBuChildFragment tab = tabs.get(index);
        // replace drops whichever child was shown before; the commit runs synchronously and does
        // not throw if the fragment's state has already been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_tribe_content, tab).commitNowAllowingStateLoss();
        // The hint is set only after the child has been placed in the container by the commit
        // above.
        tab.setUserVisibleHint(true);
    }
}
