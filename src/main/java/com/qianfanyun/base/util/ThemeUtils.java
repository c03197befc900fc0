package com.qianfanyun.base.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import com.tencent.mmkv.MMKV;

/**
 * The app's day/night theme. The chosen mode is kept in MMKV: -1 follows the system, 1 is day,
 * 2 is night. {@link #init()} applies it at start; a change takes effect after a restart.
 */
public class ThemeUtils {

    public static final int MODE_FOLLOW_SYSTEM = -1;
    public static final int MODE_DAY = 1;
    public static final int MODE_NIGHT = 2;

    private static final String KEY_NIGHT_MODE = "night_mode";

    public static int getNightMode() {
        return MMKV.defaultMMKV().getInt(KEY_NIGHT_MODE, MODE_FOLLOW_SYSTEM);
    }

    /** Stores the mode chosen on the dark-theme screen and applies it. */
    public static void setNightMode(int mode) {
        MMKV.defaultMMKV().putInt(KEY_NIGHT_MODE, mode);
        init();
    }

    /** Applies the stored mode to every AppCompat screen. */
    public static void init() {
        switch (getNightMode()) {
            case MODE_DAY:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case MODE_NIGHT:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
    }

    /** Whether the app shows night colours now: chosen night, or following a system in night mode. */
    public static boolean isNight() {
        int mode = getNightMode();
        if (mode == MODE_NIGHT) {
            return true;
        }
        if (mode == MODE_DAY) {
            return false;
        }
        int uiMode = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Icons on the title bars need a white tint on the dark (night) theme. */
    public static boolean needWhiteTint() {
        return isNight();
    }

    /** Renders web pages dark on the night theme. */
    public static void applyWebView(WebView webView) {
        if (webView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        webView.getSettings().setForceDark(isNight() ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
    }

    /** The X5 web view's own night switch. */
    public static void applyX5WebView(com.tencent.smtt.sdk.WebView webView) {
        if (webView == null) {
            return;
        }
        webView.setDayOrNight(!isNight());
    }
}
