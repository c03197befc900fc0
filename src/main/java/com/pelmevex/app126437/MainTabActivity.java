package com.pelmevex.app126437;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelmevex.app126437.base.BaseHomeFragment;
import com.pelmevex.app126437.wedgit.HomeFragmentFactory;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.ThemeUtils;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: one bottom tab for each module of the layout config (ConfigProvider), each
 * showing the fragment HomeFragmentFactory builds for that module. Choosing a tab shows its
 * fragment; choosing the shown tab again takes its page back to the top and reloads it. Modules
 * that make no page (publish, define without a direct page) get no tab.
 */
public class MainTabActivity extends BaseActivity {

    private static final String TAG_PREFIX = "main_tab_";
    private static final int COLOR_TAB_NORMAL = Color.parseColor("#999999");

    private LinearLayout tabBar;
    private View tabShadow;
    private final List<BaseHomeFragment> tabFragments = new ArrayList<>();
    private final List<String> tabTags = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private int currentTab = -1;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setIsShowLoadingView(false);
        setContentView(R.layout.activity_main_tab);
        tabBar = findViewById(R.id.ll_main_tabs);
        tabShadow = findViewById(R.id.v_main_tab_shadow);
        // The theme picked on the dark-theme screen arrives with the restart that applies it.
        if (getIntent().hasExtra("new_mode")) {
            ThemeUtils.setNightMode(getIntent().getIntExtra("new_mode", ThemeUtils.MODE_FOLLOW_SYSTEM));
        }
        if (getIntent().getBooleanExtra("account_removed", false)) {
            Toast.makeText(this, R.string.main_tab_account_removed, Toast.LENGTH_SHORT).show();
        }
        initTabs();
    }

    private void initTabs() {
        List<Module> modules = ConfigProvider.getInstance(this).getConfig().getLayout_setting().getModules();
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; modules != null && i < modules.size(); i++) {
            String tag = TAG_PREFIX + i;
            // After a re-creation the fragment manager gives back the tab fragments it kept.
            Fragment kept = fragmentManager.findFragmentByTag(tag);
            BaseHomeFragment fragment = kept instanceof BaseHomeFragment ? (BaseHomeFragment) kept
                    : HomeFragmentFactory.createModuleFragment(this, i);
            if (fragment == null) {
                continue;
            }
            final int index = tabFragments.size();
            tabFragments.add(fragment);
            tabTags.add(tag);
            TextView tabView = new TextView(this);
            tabView.setText(modules.get(i).getTab_name());
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(12);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab(index);
                }
            });
            tabBar.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            tabViews.add(tabView);
        }
        if (!tabFragments.isEmpty()) {
            // A page kept from before a re-creation may still be shown; hide all but the first.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 1; i < tabFragments.size(); i++) {
                if (tabFragments.get(i).isAdded()) {
                    transaction.hide(tabFragments.get(i));
                }
            }
            transaction.commitNowAllowingStateLoss();
            for (int i = 1; i < tabFragments.size(); i++) {
                if (tabFragments.get(i).isAdded()) {
                    tabFragments.get(i).setUserVisibleHint(false);
                }
            }
            switchTab(0);
        }
    }

    /**
     * Shows the tab at index (among the tabs shown, from 0). The tab already shown is taken back to
     * its top and reloaded. An index outside the tabs does nothing.
     */
    public void switchTab(int index) {
        if (index < 0 || index >= tabFragments.size()) {
            return;
        }
        if (index == currentTab) {
            tabFragments.get(index).scrollToTopAndRefresh();
            return;
        }
        BaseHomeFragment previous = currentTab >= 0 ? tabFragments.get(currentTab) : null;
        BaseHomeFragment fragment = tabFragments.get(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (previous != null) {
            transaction.hide(previous);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment, tabTags.get(index));
        }
        transaction.commitNowAllowingStateLoss();
        // The pages load on their first visible hint, and pause and resume with it.
        if (previous != null) {
            previous.setUserVisibleHint(false);
        }
        fragment.setUserVisibleHint(true);
        currentTab = index;
        int selectedColor = ConfigHelper.getColorMainInt(this);
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(i == index ? selectedColor : COLOR_TAB_NORMAL);
        }
    }

    /**
     * The position of the tab shown, -1 while there is none.
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Shows the line above the tab bar that sets it off from a page without a bottom edge.
     */
    public void showshawdon() {
        tabShadow.setVisibility(View.VISIBLE);
    }
}
