package com.pelmevex.app126437.util;

import com.pelmevex.app126437.MainTabActivity;

/**
 * Moves the running main screen to one of its bottom tabs.
 */
public class MainTabUtils {

    /**
     * position counts the tabs shown from 1 (the first tab); a position without a tab does nothing.
     */
    public static void switchTab(MainTabActivity mainTabActivity, int position) {
        if (mainTabActivity == null) {
            return;
        }
        mainTabActivity.switchTab(position - 1);
    }
}
