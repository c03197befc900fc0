package com.qianfanyun.base.wedgit;

import com.pelmevex.app126437.R;
import com.wangjing.utilslibrary.ResUtils;

/**
 * Whether this build runs in debug mode (R.string.debug).
 */
public final class DebugSwitch {
    private DebugSwitch() {
    }

    public static boolean isDebug() {
        return ResUtils.getBoolean(R.string.debug);
    }
}
