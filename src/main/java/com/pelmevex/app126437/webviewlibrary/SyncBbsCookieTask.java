/*
 * Runnable that passes the stored activity and cookie string to SystemCookieUtil.syncBBSCookie
 * when run.
 */
package com.pelmevex.app126437.webviewlibrary;

import com.pelmevex.app126437.js.system.SystemCookieUtil;

public class SyncBbsCookieTask implements Runnable {
    public final String val$cookie;

    public final SystemWebviewActivity val$activity;

    public SyncBbsCookieTask(SystemWebviewActivity systemWebviewActivity, String str) {
        val$activity = systemWebviewActivity;
        val$cookie = str;
    }

    @Override
    public void run() {
        // Concatenating "" always passes a String, and a null cookie arrives as the text "null".
        SystemCookieUtil.syncBBSCookie(val$activity, val$cookie+"");
    }
}
