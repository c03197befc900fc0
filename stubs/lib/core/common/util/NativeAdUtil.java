/*
 * Stand-in for the ad library's loader of native (feed) ads of the GDT (Tencent "广点通") ads SDK, which
 * no registry serves: no ad can be had, so a load brings no ad (the callback is never called) and no
 * ad view is valid.
 */
package lib.core.common.util;

import android.content.Context;
import android.view.ViewGroup;

import lib.ad.base.callback.NativeAdCallback;

public class NativeAdUtil {

    private NativeAdUtil() {
    }

    /** Loads the native ad of the slot: here none comes. */
    public static void loadNativeAd(Context context, String adId, NativeAdCallback callback) {
    }

    /** Whether a loaded ad view can still be shown: here no ad view was ever loaded. */
    public static boolean isAdValid(ViewGroup adView) {
        return false;
    }
}
