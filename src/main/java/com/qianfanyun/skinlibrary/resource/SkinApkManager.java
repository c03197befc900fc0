/*
 * Gives the fixed path of the skin package, skin.apk in a skin folder under the app's private
 * files directory, and deletes it there.
 */
package com.qianfanyun.skinlibrary.resource;

import android.content.Context;

import java.io.File;

/**
 * Where the downloaded skin package is kept.
 */
public final class SkinApkManager {
    private SkinApkManager() {
    }

    /**
     * Only builds the path; it neither creates the folder nor checks that the file exists.
     */
    public static String getApkPath(Context context) {
        return new File(new File(context.getFilesDir(), "skin"), "skin.apk").getAbsolutePath();
    }

    public static void deleteApk(Context context) {
        File apk = new File(getApkPath(context));
        if (apk.exists()) {
            apk.delete();
        }
    }
}
