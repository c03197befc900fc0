/*
 * Holds the server host string, read once at class load from a string resource or, for one package
 * name, from a saved preference that updateHost overwrites at runtime.
 */
package com.pelmevex.app126437.base.retrofit;

import com.pelmevex.app126437.R;
import com.wangjing.utilslibrary.ResUtils;

import prefs.PreferenceHelper;

public class HostManager {
    public static String HOST = initHost();

    private static String initHost() {
        if (ResUtils.getString(R.string.package_name).equals("com.qianfanyidong.forum")) {
            return PreferenceHelper.getInstance().getString("local_host", ResUtils.getString(R.string.host));
        }
        return ResUtils.getString(R.string.host);
    }

    public static void updateHost(String newHost) {
        HOST = newHost;
        PreferenceHelper.getInstance().putString("local_host", newHost);
    }
}
