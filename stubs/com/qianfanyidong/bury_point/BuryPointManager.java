/*
 * Stand-in for QianFan's "bury point" analytics SDK (com.qianfanyidong.bury_point), which reports
 * usage events to the maker's analytics service; no registry serves it. Only the members the app
 * calls; nothing is reported.
 */
package com.qianfanyidong.bury_point;

import android.content.Context;

public class BuryPointManager {

    private static final BuryPointManager INSTANCE = new BuryPointManager();

    private BuryPointManager() {
    }

    public static BuryPointManager getInstance() {
        return INSTANCE;
    }

    /** Would start reporting for this site, user and device. */
    public void init(Context context, String siteHost, String uid, String deviceId, String versionName, String secretKey) {
    }

    /** Would report a tap on a headline (toutiao) message. */
    public void toutiaoClick(Object messageId, String serviceMessageId) {
    }
}
