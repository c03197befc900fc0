package com.pelmevex.app126437.base;

import lib.base.core.scroll.ScrollHelper;

/**
 * Adds the ScrollHelper container contract to the home base; it declares nothing of its own.
 */
public abstract class BaseScrollFragment extends BaseHomeFragment implements ScrollHelper.ScrollableContainer {

    // ---- hooks of the tab pages under a collapsing header (person: DataListFragment) ----

    /** The page is asked to reload its data (pull to refresh on the host). */
    public void onRefresh() {
    }

    /** The page is asked to put its views back to their first state. */
    public void resetView() {
    }
}
