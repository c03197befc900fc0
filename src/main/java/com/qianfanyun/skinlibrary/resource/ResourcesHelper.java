package com.qianfanyun.skinlibrary.resource;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.qianfanyun.skinlibrary.ConfigProvider;
import com.wangjing.utilslibrary.LogUtils;

import java.io.File;

/**
 * The resources of the applied skin (the apk SkinApkManager keeps): a skin resource stands in for
 * the app's resource of the same type and name. Without a skin, the app's own resources are used.
 */
public class ResourcesHelper {

    private static Resources skinResources;
    private static String skinPackage;

    private ResourcesHelper() {
    }

    /**
     * (Re)loads the skin: its resources when the skin apk is there, none otherwise; the config is
     * read again too.
     */
    public static synchronized void loadResource(Context context) {
        skinResources = null;
        skinPackage = null;
        String path = SkinApkManager.getApkPath(context);
        if (new File(path).isFile()) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(path, 0);
                if (info != null && info.applicationInfo != null) {
                    ApplicationInfo app = info.applicationInfo;
                    app.sourceDir = path;
                    app.publicSourceDir = path;
                    skinResources = pm.getResourcesForApplication(app);
                    skinPackage = info.packageName;
                }
            } catch (Exception e) {
                LogUtils.e("ResourcesHelper", "skin not loaded: " + e);
            }
        }
        ConfigProvider.getInstance(context).reload();
    }

    /** The skin's drawable named as the app's drawable {@code resId}, or the app's own. */
    public static synchronized Drawable getSkinDrawableByAppResId(Context context, int resId) {
        int skinId = skinId(context, resId);
        if (skinId != 0) {
            try {
                return skinResources.getDrawable(skinId, null);
            } catch (Resources.NotFoundException e) {
                LogUtils.e("ResourcesHelper", "skin drawable missing: " + e.getMessage());
            }
        }
        return ContextCompat.getDrawable(context, resId);
    }

    /** The skin's colour named as the app's colour {@code resId}, or the app's own. */
    public static synchronized int getSkinColorByAppResId(Context context, int resId) {
        int skinId = skinId(context, resId);
        if (skinId != 0) {
            try {
                return skinResources.getColor(skinId, null);
            } catch (Resources.NotFoundException e) {
                LogUtils.e("ResourcesHelper", "skin colour missing: " + e.getMessage());
            }
        }
        return ContextCompat.getColor(context, resId);
    }

    private static int skinId(Context context, int resId) {
        if (skinResources == null) {
            return 0;
        }
        Resources app = context.getResources();
        return skinResources.getIdentifier(app.getResourceEntryName(resId), app.getResourceTypeName(resId), skinPackage);
    }
}
