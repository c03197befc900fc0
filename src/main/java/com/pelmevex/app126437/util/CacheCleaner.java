/*
 * clear looks up the application context and hands the cache folder to delete, which removes it
 * depth first, the folder itself included.
 */
package com.pelmevex.app126437.util;

import android.content.Context;

import com.wangjing.utilslibrary.AppLaunchUtils;

import java.io.File;

/** Empties the app's web and picture cache folder (its cache directory's "webview_poster" part). */
public final class CacheCleaner {

    private static final CacheCleaner INSTANCE = new CacheCleaner();

    private CacheCleaner() {
    }

    public static CacheCleaner getInstance() {
        return INSTANCE;
    }

    public void clear() {
        Context context = AppLaunchUtils.getContext();
        if (context == null) {
            return;
        }
        delete(new File(context.getCacheDir(), "webview_poster"));
    }

    private static void delete(File file) {
        // A plain file or a missing path lists as null, which ends the recursion; children go
        // first because a directory must be empty before File.delete can remove it.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
