/*
 * Base for scrollable home pages built on BaseLazyFragment's visibility-driven loading. It retains
 * the fragment instance once the activity is created, and loadData, initData and initListener are
 * empty defaults.
 */
package com.pelmevex.app126437.base;

import android.os.Bundle;

import lib.base.core.hometab.HomeScrollHelper;

public abstract class BaseScrollHomeFragment extends BaseLazyFragment implements HomeScrollHelper.ScrollableContainer {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
    }

    public void loadData() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

}
