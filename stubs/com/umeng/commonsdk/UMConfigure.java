/* Stand-in for Umeng's common SDK (no registry serves it, no service here): no device id is issued. */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private UMConfigure() {
    }

    public static String getUMIDString(Context context) {
        return "";
    }
}
