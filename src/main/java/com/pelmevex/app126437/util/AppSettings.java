package com.pelmevex.app126437.util;

import prefs.PreferenceHelper;

/**
 * The app's settings kept on the device by the older screens: how the pai page's entry blocks show
 * (hidden, the friend entry's kind and link, whether "nearby" opens the radar) and the count of
 * failed logins. Unset settings read as their defaults: blocks shown, the built-in friend entry, no
 * link, no radar.
 */
public class AppSettings {

    private static final String KEY_BLOCK_HIDDEN = "pai_block_hidden";
    private static final String KEY_FRIEND_BLOCK_TYPE = "pai_friend_block_type";
    private static final String KEY_FRIEND_BLOCK_URL = "pai_friend_block_url";
    private static final String KEY_RADAR_ENABLED = "pai_radar_enabled";
    private static final String KEY_LOGIN_FAIL_TIMES = "login_fail_times";

    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /** 1 hides the pai page's entry blocks. */
    public int getBlockHidden() {
        return PreferenceHelper.getInstance().getInt(KEY_BLOCK_HIDDEN, 0);
    }

    /** 0: the friend entry opens the built-in friend and meet screens; otherwise its link. */
    public int getFriendBlockType() {
        return PreferenceHelper.getInstance().getInt(KEY_FRIEND_BLOCK_TYPE, 0);
    }

    public String getFriendBlockUrl() {
        return PreferenceHelper.getInstance().getString(KEY_FRIEND_BLOCK_URL, "");
    }

    /** Whether the pai page's nearby entry opens the radar. */
    public boolean isRadarEnabled() {
        return PreferenceHelper.getInstance().getBoolean(KEY_RADAR_ENABLED, false);
    }

    /** A login succeeded: the count of failed logins starts again. */
    public void resetLoginFailTimes() {
        PreferenceHelper.getInstance().putInt(KEY_LOGIN_FAIL_TIMES, 0);
    }
}
