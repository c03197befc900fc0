/*
 * Stand-in for the app's manager of GDT (Tencent "广点通") native video ads, whose SDK no registry
 * serves: no ad can be had, so every load ends with loadFail and nothing is put into the container.
 */
package ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qianfanyun.base.gdt.GDTNativeADUnifiedListener;

public class GdtAdManager {

    private static final GdtAdManager INSTANCE = new GdtAdManager();

    private GdtAdManager() {
    }

    public static GdtAdManager getInstance() {
        return INSTANCE;
    }

    /** Would load the native video ad of the slot into the container: here none comes. */
    public void loadNativeADUnifiedVideoAd(Context context, String adId, ViewGroup container,
                                           final GDTNativeADUnifiedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.loadFail();
                }
            }
        });
    }

    /** Would pause the playing video ads. */
    public void videoAdPause() {
    }
}
