package com.pelmevex.app126437.util;

import prefs.PreferenceHelper;

/** Which red dots (new-feature marks) the user has already seen, kept on the device. */
public class RedPointPrefs {

    private static final String KEY_FRIEND_READ = "red_point_friend_read";
    private static final RedPointPrefs INSTANCE = new RedPointPrefs();

    public static RedPointPrefs getInstance() {
        return INSTANCE;
    }

    /** Whether the user opened the pai page's friend entry since its dot appeared. */
    public boolean isFriendRedPointRead() {
        return PreferenceHelper.getInstance().getBoolean(KEY_FRIEND_READ, false);
    }

    public void setFriendRedPointRead(boolean read) {
        PreferenceHelper.getInstance().putBoolean(KEY_FRIEND_READ, read);
    }
}
