package com.pelmevex.app126437.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pelmevex.app126437.R;

/**
 * Where the older screens go: a link (an app-scheme link or a web address, opened by
 * ActivityMelsaNo), and the pai page's publish icon (the pai publishing route, which checks login,
 * the phone binding and the publishing limit itself).
 */
public class Navigator {

    /** Opens the link, handing the bundle to the screen it opens. */
    public static void openUrl(Context context, String url, Bundle bundle) {
        ActivityMelsaNo.openUrl(context, url, false, bundle, false);
    }

    /** A tap on the pai page's publish icon: publishing a pai (pictures or a video). */
    public static void handlePaiIconClick(Activity activity) {
        if (activity == null) {
            return;
        }
        ActivityMelsaNo.openUrl(activity, activity.getString(R.string.app_name_pinyin) + "://paipublish", false);
    }
}
