/*
 * Stand-in for the ad library's callback of a native (feed) ad of the GDT (Tencent "广点通") ads SDK,
 * which no registry serves: told when the ad view is loaded, shown, clicked and closed.
 */
package lib.ad.base.callback;

import android.view.View;
import android.view.ViewGroup;

public interface NativeAdCallback {

    /** The ad's view has been made (not yet shown). */
    void onAdLoaded(ViewGroup adView);

    /** The user closed the ad. */
    void onClose();

    /** The ad's view is to be shown. */
    void onAdShow(View view);

    /** The user clicked the ad. */
    void onAdClick();
}
