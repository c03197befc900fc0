/*
 * Stand-in for the WeChat OpenSDK's mini program launch (WXLaunchMiniProgram through IWXAPI), which no
 * registry serves: there is no WeChat here to open a mini program in, so nothing opens.
 */
package com.qianfanyun.base.util;

import com.wangjing.utilslibrary.LogUtils;

public class MiniProgramUtils {

    /**
     * Would open the mini program whose original id is pid at the page path.
     */
    public static void open(String pid, String path) {
        LogUtils.e("MiniProgramUtils", "no WeChat to open mini program " + pid + " at " + path);
    }
}
