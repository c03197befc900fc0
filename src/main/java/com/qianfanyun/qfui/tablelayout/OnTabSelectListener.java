package com.qianfanyun.qfui.tablelayout;

/** Hears the tabs of a QFSlidingTabLayout. */
public interface OnTabSelectListener {
    /** A tab other than the current one was picked. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);

    /** A tab was tapped twice in quick succession. */
    void onDoubleClick(int position);

    /** The publish entry of the tabs was tapped. */
    void onTabPublish(int position);
}
