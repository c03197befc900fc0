/*
 * Stand-in for the library's wrapper of the GDT (Tencent "广点通") ads SDK, which no registry serves: no ad
 * can be had, so every splash ad ends with onNoAD and no feed ad is put into its container.
 */
package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.gdt.GDTSplashADListener;

import java.util.List;

public class GDTUtils {

    /** Whether GDT ads are shown at all (only once the SDK is set up, which it can't be here). */
    public static boolean adEnabled = false;

    /** Sets the SDK up with the app's GDT app id. */
    public static void init(Context context, String appId) {
        adEnabled = false;
    }

    /** Shows the splash ad of the slot in the container: here there is none, so onNoAD comes. */
    public static void showSplashAd(Activity activity, ViewGroup container, View skipView, String mediaId, String adId,
                                    final GDTSplashADListener listener, int timeoutMillis) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD();
                }
            }
        });
    }

    /** Loads the feed ad of the top modules into the container: here none comes. */
    public static void loadAd(Activity activity, List<ModuleItemEntity> top, ViewGroup container, String position) {
    }

    /** Frees an ad view. */
    public static void destroyAd(View adView) {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
